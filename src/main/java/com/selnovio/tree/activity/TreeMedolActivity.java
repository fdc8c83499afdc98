/*
 * Shows the tree screen for a TreeBean passed in the launching intent, and hands all tree setup
 * and tree actions to a TreeModelActivityDealer. The dealer reports back through
 * OnShowDialogListener. The activity turns those callbacks into managed dialogs or a progress
 * dialog, storing each dialog's title and text in fields first so onCreateDialog and
 * onPrepareDialog can read them. On the first resume it checks a month and day pair saved in
 * SharedPreferences and, once per calendar day, shows a note dialog whose OK button makes the
 * dealer stretch the tree. Back presses go to the dealer first, and the activity finishes only
 * when the dealer does not handle them.
 */
package com.selnovio.tree.activity;

import android.app.Activity;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.SharedPreferences.Editor;
import android.os.Bundle;
import android.util.Log;
import android.view.KeyEvent;
import android.view.Window;

import com.selnovio.common.dialog.ClickScreenDialog;
import com.selnovio.common.dialog.ClickScreenDialog.OnOKClickLintener;
import com.selnovio.common.dialog.ExplainDialog;
import com.selnovio.common.dialog.SaveImgRetDialog;
import com.selnovio.tree.R;
import com.selnovio.tree.bean.TreeBean;
import com.selnovio.tree.dealer.TreeModelActivityDealer;
import com.selnovio.tree.dealer.TreeModelActivityDealer.OnShowDialogListener;

import java.util.Calendar;

/**
 * 姻缘树
 */
public class TreeMedolActivity extends Activity{

	private TreeModelActivityDealer dealer ;
	private static final String tag = "TreeMedolActivity";
	private ProgressDialog dialog;
	/**
	 * Title and text for the explain dialog, set before showDialog and copied into the dialog by
	 * onPrepareDialog.
	 */
	private String mTitle = "", mText = "";
	private String mTitle_S = "", mText_S = "";
	/**
	 * Limits the new-day check to the first onResume of this instance.
	 */
	private boolean first = true;
	private int day = 0;
	public static final String TREE_MONTH_AND_DAY_NAME = "TREE_MONTH_AND_DAY_NAME";
	public static final String TREE_MONTH_KEY = "TREE_MONTH_KEY";
	public static final String TREE_DAY_KEY = "TREE_DAY_KEY";

	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		this.requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.tree_info);
		Intent intent = getIntent();
		TreeBean tb = (TreeBean)intent.getSerializableExtra(TreeBean.INTENT_USER_INFO);
		initViewTree(tb);
	}

	
	
	/**
	 * 初始大树上显示的全部语句
	 * 
	 */
	private void initViewTree(TreeBean tb) {
		// The listener is in place before initView, so dialogs the dealer requests during setup
		// already reach the activity.
		dealer = new TreeModelActivityDealer(this,new OnShowDialogListener(){

			@Override
			public void onShowDialog(int id, String title, String text) {
				// 1: 说明对话框，2: 保存结果对话框，4: 等待条
				if (id == TreeModelActivityDealer.TREE_TEXT_DIALOG) {
					mTitle = title;
					mText = text;
					showDialog(id);
				}else if (id == TreeModelActivityDealer.SAVE_IMG_RET_DIALOG) {
					mTitle_S = title;
					mText_S =  text;
					showDialog(id);
				}else if (id == TreeModelActivityDealer.PROGRESS_DIALOG) {
					showWaitDialog(text);
				}
				
			}

			@Override
			public void dismessDialog(int id) {
				if (id == TreeModelActivityDealer.PROGRESS_DIALOG) {
					dismissProgressDialog();
				}
			}});
		
		dealer.initView(tb);
	}


	
	
	/**
	 * 等待条
	 */
	private void showWaitDialog(String text) {
		// A new dialog is built only when none is visible, so a request made while one is showing
		// keeps the first message.
		if (dialog == null || (!dialog.isShowing())) {
			dialog = new ProgressDialog(TreeMedolActivity.this, R.style.mzh_Dialog);
			dialog.setMessage(text);
			dialog.setIndeterminate(false);
			// It closes only through dismissProgressDialog, when the dealer reports
			// PROGRESS_DIALOG.
			dialog.setCancelable(false);
			dialog.show();
		}
	}
	

	private void dismissProgressDialog() {
		if (dialog != null && dialog.isShowing()) {
			dialog.dismiss();
		}
	}
	
	/**
	 * Called once per id; later showDialog calls reuse the instance, so changed text has to go
	 * through onPrepareDialog. Any other id gets null.
	 */
	@Override
	protected Dialog onCreateDialog(int id) {
		Dialog dialog = null;
		if (id == TreeModelActivityDealer.TREE_TEXT_DIALOG) {
			dialog = new ExplainDialog(TreeMedolActivity.this,
					R.style.Theme_NoBgDialog, mTitle, mText);
		} else if (id == TreeModelActivityDealer.SAVE_IMG_RET_DIALOG) {
			dialog = new SaveImgRetDialog(TreeMedolActivity.this,
					R.style.Theme_CustomDialog, mTitle_S, mText_S);
		}  else if (id == TreeModelActivityDealer.CLICK_NOTE_DIALOG) {
			ClickScreenDialog clickScreenDialog = new ClickScreenDialog(TreeMedolActivity.this,
					R.style.Theme_CustomDialog);
			clickScreenDialog.setOnOKClickLintener(new OnOKClickLintener() {

				@Override
				public void onOKClick() {
					dealer.stretchTree();
				}
			});
			dialog = clickScreenDialog;
		}
		return dialog;
	}

	@Override
	protected void onStart() {
		super.onStart();
	}

	@Override
	protected void onResume() {
		super.onResume();
		if (first) {
			first = false ;
			// isNewDay also saves today's date, so the note shows at most once per calendar day,
			// across restarts too.
			if (isNewDay()) {
				showDialog(TreeModelActivityDealer.CLICK_NOTE_DIALOG);
			}
		}
	}

	/**
	 * The defaults of 0 never match a day of month, which starts at 1, so the first run counts as
	 * new. Example: saved month 3 day 14 and today 3/15 gives true and stores 3/15; a second call
	 * that day gives false. The year is not compared.
	 */
	private boolean isNewDay() {
		boolean flag = false ;
		SharedPreferences sp = getSharedPreferences(TREE_MONTH_AND_DAY_NAME, Context.MODE_PRIVATE);
		int monthSP = sp.getInt(TREE_MONTH_KEY, 0);
		int daySP = sp.getInt(TREE_DAY_KEY, 0);
		Calendar c = Calendar.getInstance();
		int month = c.get(Calendar.MONTH);
		int day = c.get(Calendar.DAY_OF_MONTH);
		if (monthSP != month || daySP != day) {
			flag = true;
		}
		if (flag) {
			Editor editor = sp.edit();
			editor.putInt(TREE_MONTH_KEY, month);
			editor.putInt(TREE_DAY_KEY,day);
			editor.commit();
		}
		return flag;
	}

	
	/**
	 * Runs before each display, pushing the latest stored title and text into the reused dialog;
	 * the casts match the types built in onCreateDialog.
	 */
	@Override
	protected void onPrepareDialog(int id, Dialog dialog) {
		super.onPrepareDialog(id, dialog);
		if (id == TreeModelActivityDealer.TREE_TEXT_DIALOG) {
			ExplainDialog eDialog = (ExplainDialog) dialog;
			eDialog.setTitleAndText(mTitle, mText);
		} else if (id == TreeModelActivityDealer.SAVE_IMG_RET_DIALOG) {
			SaveImgRetDialog treeSaveDialog = (SaveImgRetDialog) dialog;
			treeSaveDialog.setTitleAndText(mTitle_S, mText_S);
		}
	}

	
	@Override
	protected void onDestroy() {
		super.onDestroy();
		Log.i(tag, "-----------onDestroy");
		if (dealer != null) {
			dealer.recycleBm();
		}
	}
	
	
	@Override
	public boolean onKeyUp(int keyCode, KeyEvent event) {
		return true;
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// false from doBack means the dealer did not take the press, so the activity finishes.
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			boolean back = dealer.doBack();
			if(!back){
				finish();
			}
		}
		// Every key, not only back, is consumed here and in onKeyUp.
		return true;
	}

	
	
}
