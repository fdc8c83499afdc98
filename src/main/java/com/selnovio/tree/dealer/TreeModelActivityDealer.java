/*
 * Builds the tree screen's display strings from the tree data and wires the tree view's buttons to
 * explanation pages, image saving and weibo sharing. Saving and sharing each call the view's
 * saveImg on a new thread and report back through handler messages, so the results are shown on
 * the handler's looper thread. The owner supplies the listener that shows and dismisses the
 * progress and result dialogs. initView must run first, because it is what sets the tree view that
 * stretchTree and doBack use.
 */
package com.selnovio.tree.dealer;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.res.Resources;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.Toast;

import com.weibo.net.ShareActivity;
import com.selnovio.common.activity.ExplainActivity;
import com.selnovio.common.calendardealer.CalendarDealer;
import com.selnovio.common.weibo.SinaWeiBoDealer;
import com.selnovio.tree.R;
import com.selnovio.tree.bean.TreeBean;
import com.selnovio.tree.view.TreeModel;

public class TreeModelActivityDealer {
	public static final int TREE_TEXT_DIALOG = 1;
	public static final int SAVE_IMG_RET_DIALOG = 2;
	public static final int CLICK_NOTE_DIALOG = 3;
	public static final int PROGRESS_DIALOG = 4;
	public static final int SAVE_IMG_MESSAGE = 1;
	public static final int LOGIN_WEIBO_MESSAGE = 2;
	private Activity activity;
	private OnShowDialogListener onShowDialogListener;
	private TreeModel tm;
	private View titleBarV;// 标题栏
	/**
	 * Receives the worker threads' results: a save result becomes a result dialog, and a login
	 * result becomes a toast or a launched activity. The progress dialog is dismissed in both
	 * branches.
	 */
	private Handler handler = new Handler() {
		public void handleMessage(Message msg) {
			if (msg.what == SAVE_IMG_MESSAGE) {
				// The worker sends whether saveImg returned a non-null path, boxed as a Boolean.
				boolean rlt = (Boolean) msg.obj;
				String title = "";
				String text = "";
				Resources res = activity.getResources();
				if (rlt) {
					title = res.getString(R.string.save_img_success_title);
					text = res.getString(R.string.save_img_success_note);
				} else {
					title = res.getString(R.string.save_img_faile_title);
					text = res.getString(R.string.save_img_faile_note);
				}
				onShowDialogListener.dismessDialog(PROGRESS_DIALOG);
				onShowDialogListener.onShowDialog(SAVE_IMG_RET_DIALOG, title,
						text);
			} else if (msg.what == LOGIN_WEIBO_MESSAGE) {
				onShowDialogListener.dismessDialog(PROGRESS_DIALOG);
				// Codes set by doClickSinaWeiBoBtn: 1 means the image was not saved, 2 means login
				// returned no intent, and 3 means obj carries the intent to start.
				int rlt = msg.arg1;
				Resources res = activity.getResources();
				if (rlt == 1) {
					Toast toast = Toast.makeText(activity,
							res.getString(R.string.create_pic_fail),
							Toast.LENGTH_LONG);
					toast.show();
				} else if (rlt == 2) {
					Toast toast = Toast.makeText(activity,
							res.getString(R.string.net_fail),
							Toast.LENGTH_LONG);
					toast.show();
				} else {
					Intent intent = (Intent) msg.obj;
					// The launched activity is not kept in the back stack once the user leaves it.
					intent.addFlags(Intent.FLAG_ACTIVITY_NO_HISTORY);
					activity.startActivity(intent);
				}
			}
		};
	};

	/**
	 * Implemented by the owning activity, using the dialog type constants above.
	 */
	public interface OnShowDialogListener {
		public void onShowDialog(int type, String title, String content);

		public void dismessDialog(int type);
	}

	public TreeModelActivityDealer(Activity activity,
			OnShowDialogListener onShowDialogListener) {
		this.activity = activity;
		this.onShowDialogListener = onShowDialogListener;
	}

	/**
	 * A null bean closes the activity. Otherwise userString must hold at least nine pipe-separated
	 * fields, and field 6 must be an integer index into CalendarDealer.hourNames.
	 */
	public void initView(TreeBean tb) {
		if (tb == null) {
			Toast toast = Toast.makeText(activity, "网络加载失败",
					Toast.LENGTH_LONG);
			toast.show();
			activity.finish();
		} else {
			String userString = tb.userString;
			// The limit of -1 keeps trailing empty fields, so an empty last field still exists as
			// infos[8].
			String[] infos = userString.split("\\|", -1);
			String[] distInfos = new String[8];
			Resources res = activity.getResources();
			// The placeholder name left in the input is swapped for the display text.
			if (infos[0].equals(res.getString(R.string.please_input_name_str))) {
				distInfos[0] = res.getString(R.string.zi_wei_tian_xie_ming_zi);
			} else {
				distInfos[0] = infos[0];
			}
			distInfos[1] = infos[1];
			distInfos[2] = infos[2];
			// Field 8 chooses the leap-month label. Any other value gives a full-width space,
			// which keeps the slot from being empty.
			if (infos[8].equals("是")) {
				distInfos[3] = res.getString(R.string.zi_run);
			} else {
				distInfos[3] = "　";
			}
			// For fields 3 to 5 of "1990", "5" and "12", slots 4 to 6 become "1990年", "5月" and
			// "12日".
			distInfos[4] = infos[3] + "年";
			distInfos[5] = infos[4] + "月";
			distInfos[6] = infos[5] + "日";
			// A non-numeric field throws NumberFormatException, and a value outside hourNames
			// throws ArrayIndexOutOfBoundsException.
			distInfos[7] = infos[6] + "时"
					+ CalendarDealer.hourNames[Integer.parseInt(infos[6])];
			tm = (TreeModel) activity.findViewById(R.id.tree_model);
			tm.setTreeInfo(tb, distInfos);
			tm.setOnButtonClickListener(new TreeModel.OnButtonClickListener() {
				@Override
				public void onTreeBtnClick(String title, String str, int linkId) {
					Intent intent = new Intent(activity, ExplainActivity.class);
					intent.putExtra("TITLE_INTENT", title);
					intent.putExtra("CONTENT", str);
					intent.putExtra("LINK_INTENT", linkId);
					activity.startActivity(intent);
				}

				@Override
				public void onButtonClick(final int btnType, final TreeModel tm) {
					if (btnType == SAVE_BTN) {
						final Resources res = activity.getResources();
						onShowDialogListener.onShowDialog(PROGRESS_DIALOG, "",
								res.getString(R.string.zi_bao_cun_tu_pian_zhong));
						// saveImg runs off the calling thread, and the handler carries the result
						// back.
						Thread thread = new Thread(new Runnable() {
							@Override
							public void run() {
								handler.obtainMessage(SAVE_IMG_MESSAGE,
										tm.saveImg() != null).sendToTarget();
							}
						});
						thread.start();
					} else if (btnType == BACK_BTN) {
						activity.finish();
					} else if (btnType == SINA_WEIBO_BTN) {
						doClickSinaWeiBoBtn(activity, tm);
					}
				}

			});
		}
	}

	/**
	 * Saves the image, builds the share text, stores both and asks for a login intent. Every
	 * outcome ends in exactly one LOGIN_WEIBO_MESSAGE.
	 */
	private void doClickSinaWeiBoBtn(final Activity activity, final TreeModel tm) {
		Resources res = activity.getResources();
		onShowDialogListener.onShowDialog(PROGRESS_DIALOG, "",
				res.getString(R.string.net_connecting));
		Thread thread = new Thread(new Runnable() {
			@Override
			public void run() {
				String imgPath = tm.saveImg();
				if (imgPath == null) {
					handler.obtainMessage(LOGIN_WEIBO_MESSAGE, 1, -1, null)
							.sendToTarget();
				} else {
					TreeBean tb = tm.getTreeBean();
					StringBuilder sb = new StringBuilder();
					sb.append("快来看，我的婚姻树是这样子的，上面说我的稳定系数:")
							.append(tb.stableIndex)
							.append("，幸福指数:" + tb.happyIndex)
							.append("，魅力指数:" + tb.charmIndex);
					String wangNoteStr = "，旺夫指数:";
					String wangStr = tb.womanToManIndex;
					// The wife-benefit index is used unless manToWomanIndex is null, empty or "0".
					// Then the husband-benefit index is used. For example, "0" falls back to
					// womanToManIndex.
					if (tb.manToWomanIndex != null
							&& !"".equals(tb.manToWomanIndex)
							&& !"0".equals(tb.manToWomanIndex)) {
						wangNoteStr = "，旺妻指数:";
						wangStr = tb.manToWomanIndex;
					}
					sb.append(wangNoteStr)
							.append(wangStr)
							.append("。呵呵，有意思，还有很多很多好玩的信息，大家也快来测试下吧!http://app.marriage-tree.example/sina/tree.aspx");
					// The image path and text are committed under ShareActivity's keys before
					// login, so they are stored before the intent can be started.
					SharedPreferences sp = activity.getSharedPreferences(
							ShareActivity.SP_WEIBO_IMG_PATH_NAME,
							Context.MODE_PRIVATE);
					SharedPreferences.Editor ed = sp.edit();
					ed.putString(ShareActivity.SP_WEIBO_IMG_PATH, imgPath);
					ed.putString(ShareActivity.SP_WEIBO_CONTENT, sb.toString());
					ed.commit();
					SinaWeiBoDealer sinaWeiBoDealer = new SinaWeiBoDealer();
					Intent intent = sinaWeiBoDealer.login(activity);
					if (intent == null) {
						handler.obtainMessage(LOGIN_WEIBO_MESSAGE, 2, -1, null)
								.sendToTarget();
					} else {
						handler.obtainMessage(LOGIN_WEIBO_MESSAGE, 3, -1,
								intent).sendToTarget();
					}
				}
			}
		});
		thread.start();
	}

	/**
	 * Safe to call before initView, because tm is only touched when set.
	 */
	public void recycleBm() {
		if (tm != null) {
			tm.recycleBm();
		}
	}

	public void stretchTree() {
		tm.startStretch();
	}

	public boolean doBack() {
		return tm.doBack();
	}

}
