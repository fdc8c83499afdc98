/*
 * Draws a tree picture inside a custom Android View, built from a TreeBean's elements and framed
 * by four bitmap toolbars: a title bar with a back button and a SINA_WEIBO_BTN button, a date
 * strip, a translucent panel of four percentage bars, and a bottom bar with a save button. On the
 * first draw the view sizes everything to its own width and height. It paints the elements onto
 * the tree background, scales the result once, places a tappable marker for each element that is
 * present, and builds the toolbars. A tap on the tree area slides the title and bottom bars off
 * screen over 250 ms and enlarges the tree; the markers then show, and a tap off them or doBack
 * slides the bars back. Toolbar and marker taps are reported through OnButtonClickListener, and
 * saveImg renders the tree, date strip and panel into a JPEG.
 */
package com.selnovio.tree.view;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.Bitmap.Config;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.Path.Direction;
import android.graphics.PorterDuff.Mode;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.Typeface;
import android.os.Environment;
import android.util.AttributeSet;
import android.util.DisplayMetrics;
import android.util.TypedValue;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;
import android.view.animation.Interpolator;
import android.widget.Scroller;

import com.selnovio.tree.R;
import com.selnovio.tree.bean.TreeBean;
import com.selnovio.tree.tools.ImageFileNameToResId;
import com.selnovio.tree.tools.TreeDrawer;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.Vector;

/**
 * Touch goes through a GestureDetector to the OnGestureListener methods below, and viewState
 * decides what is drawn and which hit tests apply. setTreeInfo must be called before the view
 * first draws, because the first draw reads the bean to build every bitmap.
 */
public class TreeModel extends View implements GestureDetector.OnGestureListener {

	public static final int NUM_ONELINE = 20;
	private static final int textPadding = 15;
	
	/**
	 * Moves from 1 to 2 in StretchRunnable.startStretch, from 2 to 3 when its scroller finishes,
	 * and back to 1 in reduceTree.
	 */
	private int viewState = 1; // 1: normal; 2: stretching; 3: stretched

	/** A button is pressed down and not yet released */
	private boolean btnPressed = false;

	/**
	 * Date parts shown in the date strip. initDateTitle reads indexes 0 to 7 and shortens entry 0
	 * in place, so the caller's array changes too.
	 */
	private String[] dateTitleStrs;
	/**
	 * Popup text for each marker, indexed by the same 0-11 marker number as TreeBtnBean.type;
	 * filled by setTreeInfo and read by doTreeBtnClick.
	 */
	private String[] texts = new String[12];
	private String[] titles = {
			"","树根","树干","","","","","","","","","","","","",
	};

	/**
	 * Read on the first draw by initTreeBm and initToolbarView, and later by doTreeBtnClick for
	 * the leaf type.
	 */
	private TreeBean tb;

	// Bitmap
	private Bitmap originalBgBm;
	/**
	 * Tree with all elements painted in, scaled to fit the whole view. It is null until the first
	 * draw and again after recycleBm, and a null value makes doDraw rebuild everything in states 1
	 * and 2.
	 */
	private Bitmap originalBm;
	private Bitmap textBm;

	/**
	 * The background source covers the whole view-sized background bitmap; computeTreeCache sets
	 * the destination to run from the date strip's top to the bottom bar's top.
	 */
	private Rect srcBgRect = new Rect();
	private Rect dstBgRect = new Rect();

	/**
	 * The source spans the whole scaled tree. computeTreeCache recomputes the destination so the
	 * tree fits between the visible bars, which draws it smaller in state 1.
	 */
	private Rect srcModelRect = new Rect();
	private Rect dstModelRect = new Rect();

	/**
	 * Size of the unscaled tree background, the base for every fit-scale computation.
	 */
	private int modelW;
	private int modelH;
	/**
	 * Where the scaled tree sits when centred in the whole view; markers and saveImg are
	 * positioned from this, not from dstModelRect.
	 */
	private int modelStartX;
	private int modelStartY;
	/**
	 * Top-left of the tree's current, possibly smaller, placement, as set by computeTreeCache.
	 */
	private int modelStartX_Small;
	private int modelStartY_Small;

	/**
	 * Markers for the elements present on the tree, in marker-number order; initTreeBm clears and
	 * refills it.
	 */
	private Vector<TreeBtnBean> btnVector = new Vector<TreeBtnBean>();
	private GestureDetector mGestureDetector;
	private StretchRunnable stretchRunnable = new StretchRunnable();

	/**
	 * Paint for the text dialog, created lazily by computeTextDialogWH.
	 */
	private Paint textPaint;
	/**
	 * All four bars are built by initToolbarView during the first draw and are null before that,
	 * which the draw and hit-test code checks.
	 */
	private ToolBar topToolBar;
	private ToolBar dateToolBar;
	private ToolBar buttomToolBar;
	private ToolBar paramsToolBar;


	/**
	 * Forwards with null attributes; every constructor ends in initView.
	 */
	public TreeModel(Context context) {
		this(context, null);
	}

	public TreeModel(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		initView();
	}

	public TreeModel(Context context, AttributeSet attrs) {
		this(context, attrs, 0);
	}

	/**
	 * Long press is turned off, so onLongPress is not called; onDown, onSingleTapUp, onScroll and
	 * onFling do the work.
	 */
	private void initView() {
		mGestureDetector = new GestureDetector(getContext(), this);
		mGestureDetector.setIsLongpressEnabled(false);
	}


	// / Listener Begin /////////////////////////
	public void setOnButtonClickListener(OnButtonClickListener listener) {
		// Receives toolbar button ids and marker taps; while it is null, taps have no effect
		// beyond the pressed look.
		btnClickListener = listener;
	}

	// / Listener Ending /////////////////////////

	//////////////////////////////////////////////////////////////////////////////////////
	public void setTreeInfo(TreeBean tb, String[] dateTitleStrs) {
		// Must run before the first draw. Both references are stored as given, so later changes to
		// the caller's array or bean are seen here.
		this.dateTitleStrs = dateTitleStrs;
		this.tb = tb;
		
		// Slot order matches the marker numbers listed in initTreeBm, so texts[i] is the text for
		// marker i.
		this.texts[0] = tb.rootMainText;
		this.texts[1] = tb.trunkText;
		this.texts[2] = tb.branchText;
		this.texts[3] = tb.leafText;
		this.texts[4] = tb.flowerCaiZhiText;
		this.texts[5] = tb.flowerDaTaoText;
		this.texts[6] = tb.flowerShuiText;
		this.texts[7] = tb.flowerXiaoTaoText;
		this.texts[8] = tb.fruitText;
		this.texts[9] = tb.bugBigText;
		this.texts[10] = tb.bugSmallText;
		this.texts[11] = tb.knifeText;
	}

	public TreeBean getTreeBean() {
		return this.tb;
	}
	
	/**
	 * Writes a solid red 480x800 picture under a fixed file name through saveBitmap and returns
	 * its path, or null if saving failed.
	 */
	public String saveImg1() {
		Bitmap bm = Bitmap.createBitmap(480, 800, Bitmap.Config.ARGB_8888);
		Canvas canvas = new Canvas(bm);
		canvas.drawColor(Color.RED);
		String name = "易奇八卦_婚姻树_未填写名字_男_公历___1980年6月15日_12时午";
		String imgPath = saveBitmap(name, bm);
		bm.recycle();
		
		return imgPath;
	}
	
	/**
	 * Renders the saved picture off screen and returns the file path, or null. It draws the
	 * background stretched to the picture, the tree at its on-screen place, the date strip moved
	 * to the top edge, the parameter panel, a logo at bottom right and two lines of text at bottom
	 * left. The view must already have been drawn in state 1 or 2, because it reuses the tree
	 * bitmap, the toolbars and their caches.
	 */
	public String saveImg() {
		String name = this.getResources().getString(
				R.string.save_hunyinshu_img_start_str);
		// The date strip holds only its text button, so that text is appended to the file name;
		// saveBitmap later turns its full-width spaces into underscores.
		if (this.dateToolBar != null && this.dateToolBar.list.size() == 1) {
			name += this.dateToolBar.list.get(0).text;
		}
		
		Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
		paint.setTextSize(15);
		paint.setColor(Color.BLACK);
		int picW = this.getWidth();
		// The view must have been drawn once, since originalBm, the toolbars and their caches are
		// built during the first draw. The tree keeps its place on screen, so the picture reaches
		// down to its bottom.
		int picH = this.modelStartY + this.originalBm.getHeight();
		Bitmap imgBm = Bitmap.createBitmap(picW, picH, Config.ARGB_8888);
		Canvas canvas = new Canvas(imgBm);
		
		Bitmap bgBmTemp = BitmapFactory.decodeResource(this.getResources(),
					R.drawable.tree_main_bg);
		Bitmap bgBm = Bitmap.createScaledBitmap(bgBmTemp, picW, picH, false);
		bgBmTemp.recycle();
		canvas.drawBitmap(bgBm, 0, 0, paint);
		bgBm.recycle();
		
		this.doDrawTree(canvas, this.originalBm, this.modelStartX, this.modelStartY);
		
		// 上toolbar
		float height = this.topToolBar.bottom - this.topToolBar.top;
		// The strip is moved up by the title bar's height, so the part that the title bar hides on
		// screen falls above the picture and the visible part starts at the top edge. With reDraw
		// false the cache from the last on-screen draw is reused, and the offset is reset
		// afterwards so the screen layout is untouched.
		this.dateToolBar.scrollY = -height;
		this.doDrawToolBar(canvas, dateToolBar, false);
		this.dateToolBar.scrollY = 0;
		
		// 参数toolbar
		this.doDrawToolBar(canvas, paramsToolBar, false);
		
		// 右下角logo
		Bitmap yiqiLogoBm = BitmapFactory.decodeResource(this.getResources(),
				R.drawable.yiqi_logo);
		// Logo inset 5 px from the right and bottom edges.
		canvas.drawBitmap(yiqiLogoBm, picW-yiqiLogoBm.getWidth()-5, picH-yiqiLogoBm.getHeight()-5, paint);
		yiqiLogoBm.recycle();
		//左下角天时
		final String tianShu1 = "己 庚 癸 乙";
		final String tianShu2 = "巳 午 丑 卯";
		Rect bounds1 = new Rect();
		paint.getTextBounds(tianShu1, 0, tianShu1.length(), bounds1);
		Rect bounds2 = new Rect();
		paint.getTextBounds(tianShu2, 0, tianShu2.length(), bounds2);
		int padding = 5;
		int textMargin = 2;
		int xText2 = padding;
		// Baselines come from the text bounds. Line two's lowest glyph ends 5 px above the bottom,
		// and line one sits a full line-two height plus 2 px higher. With picH 750 and both bounds
		// having height 14 and bottom 3, line two's baseline is 750-3-5 = 742 and line one's is
		// 750-5-14-2-3 = 726.
		int yText2 = picH - bounds2.bottom - padding;
		int xText1 = padding;
		int yText1 = picH - padding - bounds2.height() - textMargin - bounds1.bottom;
		canvas.drawText(tianShu1, xText1, yText1, paint);
		canvas.drawText(tianShu2, xText2, yText2, paint);
				
		String imgPath = saveBitmap(name, imgBm);
		imgBm.recycle();
		
		return imgPath;
	}
	
	/**
	 * Collapses the stretched view and returns true, so the caller can treat Back as handled. In
	 * states 1 and 2 it returns false and changes nothing.
	 */
	public boolean doBack() {
		boolean retValue = false;
		
		if (viewState == 3) {
			this.reduceTree();
			retValue = true;
		} 

		return retValue;
	}
	
	/**
	 * Writes bm as a quality-100 JPEG named imgName plus ".jpeg" in the DCIM folder of external
	 * storage and returns its absolute path. FileOutputStream truncates an existing file of the
	 * same name. Any failure is printed or swallowed and yields null.
	 */
	private String saveBitmap(String imgName, Bitmap bm) {
		String imgPath = null;
		// Full-width spaces, used as separators in the date strip text, become underscores in the
		// file name.
		imgName = imgName.replaceAll("\u3000", "_");
		
		try {
			try {
				String folder = Environment.getExternalStorageDirectory().getAbsolutePath();
				folder += "/DCIM";
				File dir = new File(folder);
				// The result of mkdir is ignored. If the folder still does not exist,
				// createNewFile throws IOException and the method returns null.
				dir.mkdir();
				File file = new File(folder + "/" + imgName + ".jpeg");
				file.createNewFile();
				FileOutputStream fos = new FileOutputStream(file);   
				// The stream is closed even when compression throws, and imgPath is set only after
				// the write and close have succeeded.
				try {
					bm.compress(Bitmap.CompressFormat.JPEG, 100, fos);
					fos.flush();
				} finally {
					fos.close();
				}
				imgPath = file.getAbsolutePath();
			} catch (FileNotFoundException e) {
				e.printStackTrace();
			} catch (IOException e) {
				e.printStackTrace();
			}
		} catch (Throwable e) {
			// any other failure leaves imgPath as null
		}
		
		return imgPath;
	}
	
	/**
	 * Frees the tree, close-icon and marker bitmaps. Because originalBm becomes null, the next
	 * draw in state 1 or 2 rebuilds the tree and all toolbars.
	 */
	public void recycleBm() {
		if (originalBm != null) {
			this.originalBm.recycle();
			this.originalBm = null;
		}
		if (delBm != null) {
			this.delBm.recycle();
			this.delBm = null;
		}
		{
			Iterator<TreeBtnBean> iter = btnVector.iterator();
			while (iter.hasNext()) {
				TreeBtnBean tbb = iter.next();
				tbb.bm.recycle();
				tbb.bm = null;
				tbb.bmPressed.recycle();
				tbb.bmPressed = null;
			}
		}
	}
	
	/**
	 * Marker images, scaled with the tree's matrix and used by every marker except the root and
	 * branch ones.
	 */
	private Bitmap treeBtnBm;
	private Bitmap treeBtnBmPressed;
	/**
	 * Called from the first draw with the view size. Elements are painted onto a mutable copy of
	 * the tree background at its own resolution, at positions given by ImageFileNameToResId, and
	 * the finished picture is then scaled once, so element coordinates never need scaling
	 * themselves. Marker positions are scaled separately. It ends by building the toolbars, so
	 * everything the view draws exists once it returns.
	 */
	private void initTreeBm(TreeBean tb, int width, int height) {
		Resources res = this.getResources();
		Bitmap tempBm = BitmapFactory.decodeResource(res, R.drawable.tree_bg);
		
		// 树背景
		originalBm = tempBm.copy(Config.ARGB_8888, true);
		tempBm.recycle();
		modelW = originalBm.getWidth();
		modelH = originalBm.getHeight();
		
		// 树缩放
		float scale;
		float scaleView = (float)width/height;
		float scaleTree = (float)modelW/modelH;
		// Fits the tree inside the view and keeps its aspect ratio; the relatively tighter side
		// sets the scale. For a 480x800 view and a 600x900 tree, 0.6 < 0.667, so scale is 480/600
		// = 0.8, the tree becomes 480x720 and it is centred at (0, 40).
		if (scaleView < scaleTree) {
			scale = (float)width/modelW;
		} else {
			scale = (float)height/modelH;
		}
		Matrix matrix = new Matrix();
		matrix.setScale(scale, scale);
		int newModelW = (int)(modelW*scale);
		int newModelH = (int)(modelH*scale);
		
		// 树起始位置
		modelStartX = (width - newModelW)/2;
		modelStartY = (height - newModelH)/2;
		
		// 树背景
		this.originalBgBm = BitmapFactory
				.decodeResource(res, R.drawable.tree_main_bg);
		tempBm = originalBgBm;
		// The background is stretched to exactly the view size, ignoring its aspect ratio.
		this.originalBgBm = Bitmap.createScaledBitmap(tempBm, width, height,
				false);
		tempBm.recycle();
		this.srcBgRect.set(0, 0, width, height);
		
		// 树上各项填充
		ImageFileNameToResId imgToId = new ImageFileNameToResId();
		boolean[] showBtn = new boolean[12];
		Canvas canvas = new Canvas(originalBm);
		TreeDrawer treeDrawer = new TreeDrawer();
		int[] id_pos;
		// 树根
		int[] rootMainId_Pos = imgToId.nameToId("m_"+tb.rootMain, ImageFileNameToResId.ROOT);
		treeDrawer.doDrawElement(res, canvas, paint, rootMainId_Pos);
		int[] rootBigId_Pos = imgToId.nameToId("b_"+tb.rootBig, ImageFileNameToResId.ROOT);
		treeDrawer.doDrawElement(res, canvas, paint, rootBigId_Pos);
		int[] rootNormalId_Pos = imgToId.nameToId("n_"+tb.rootNormal, ImageFileNameToResId.ROOT);
		treeDrawer.doDrawElement(res, canvas, paint, rootNormalId_Pos);
		int[] rootSmallId_Pos = imgToId.nameToId("s_"+tb.rootSmall, ImageFileNameToResId.ROOT);
		treeDrawer.doDrawElement(res, canvas, paint, rootSmallId_Pos);
		// One root marker stands for all four root sizes and shows if any of them has an image.
		if (rootSmallId_Pos != null || rootNormalId_Pos != null 
				|| rootMainId_Pos != null || rootBigId_Pos != null) {
			showBtn[0] = true;
		}
		
		// 树干
		tempBm = BitmapFactory.decodeResource(res, R.drawable.stump);
		canvas.drawBitmap(tempBm, ImageFileNameToResId.STUMP_XY[0], ImageFileNameToResId.STUMP_XY[1], paint);
		tempBm.recycle();
		int[] trunkId_Pos = imgToId.nameToId("t_"+tb.trunk, ImageFileNameToResId.TRUNK);
		treeDrawer.doDrawElement(res, canvas, paint, trunkId_Pos);
		if (trunkId_Pos != null) {
			showBtn[1] = true;
		}
		
		// 树枝
		int lenBra = tb.branch.length;
		// Each branch slot uses its own position table, so ImageFileNameToResId.BRANCH must have
		// at least as many entries as tb.branch. The single branch marker shows if any slot has an
		// image.
		for ( int i = 0; i < lenBra; ++i) {
			int[] branchId_Pos = imgToId.nameToId(tb.branch[i], ImageFileNameToResId.BRANCH[i]);
			treeDrawer.doDrawElement(res, canvas, paint, branchId_Pos);
			if (branchId_Pos != null) {
				showBtn[2] = true;
			}
		}
		
		// 树叶
		int[] leafId_Pos = imgToId.nameToId(tb.leafType+"_"+tb.leafNum, ImageFileNameToResId.LEAF);
		treeDrawer.doDrawElement(res, canvas, paint, leafId_Pos);
		if (leafId_Pos != null) {
			showBtn[3] = true;
		}
		
		// 花
		int[] caiZhiId_Pos = imgToId.nameToId("caizhi"+tb.flowerCaiZhi, ImageFileNameToResId.FLOWER);
		treeDrawer.doDrawElement(res, canvas, paint, caiZhiId_Pos);
		if (caiZhiId_Pos != null) {
			showBtn[4] = true;
		}
		int[] daTaoId_Pos = imgToId.nameToId("datao"+tb.flowerDaTao, ImageFileNameToResId.FLOWER);
		treeDrawer.doDrawElement(res, canvas, paint, daTaoId_Pos);
		if (daTaoId_Pos != null) {
			showBtn[5] = true;
		}
		int[] shuiId_Pos = imgToId.nameToId("shui"+tb.flowerShui, ImageFileNameToResId.FLOWER);
		treeDrawer.doDrawElement(res, canvas, paint, shuiId_Pos);
		if (shuiId_Pos != null) {
			showBtn[6] = true;
		}
		int[] xiaoTaoId_Pos = imgToId.nameToId("xiaotao"+tb.flowerXiaoTao, ImageFileNameToResId.FLOWER);
		treeDrawer.doDrawElement(res, canvas, paint, xiaoTaoId_Pos);
		if (xiaoTaoId_Pos != null) {
			showBtn[7] = true;
		}
		
		// 果
		int[] fruitId_Pos = imgToId.nameToId(tb.fruit, ImageFileNameToResId.FRUIT);
		treeDrawer.doDrawElement(res, canvas, paint, fruitId_Pos);
		if (fruitId_Pos != null) {
			showBtn[8] = true;
		}
		
		// 虫
		int[] bugBigId_Pos = imgToId.nameToId("b_big"+tb.bugBig, ImageFileNameToResId.BUG);
		treeDrawer.doDrawElement(res, canvas, paint, bugBigId_Pos);
		if (bugBigId_Pos != null) {
			showBtn[9] = true;
		}
		int[] bugSmallId_Pos = imgToId.nameToId("b_small"+tb.bugSmall, ImageFileNameToResId.BUG);
		treeDrawer.doDrawElement(res, canvas, paint, bugSmallId_Pos);
		// The small-bug marker shows only when there is no big-bug image, so at most one bug
		// marker appears.
		if (bugBigId_Pos == null && bugSmallId_Pos != null) {
			showBtn[10] = true;
		}
		
		// 刀
		int[] knifeId_Pos = imgToId.nameToId("k_"+tb.knife, ImageFileNameToResId.KNIFE);
		treeDrawer.doDrawElement(res, canvas, paint, knifeId_Pos);
		if (knifeId_Pos != null) {
			showBtn[11] = true;
		}
		
		// 缩放后树
		tempBm = originalBm;
		originalBm = Bitmap.createBitmap(tempBm, 0, 0, tempBm.getWidth(), tempBm.getHeight(), matrix, false);
		tempBm.recycle();
		// srcModelRect spans the scaled tree so that doDrawModel can map it into dstModelRect.
		this.srcModelRect.set(0, 0, newModelW, newModelH);
		// end of 树
		
		// Btn start of
		// 树上按钮背景
		tempBm = BitmapFactory.decodeResource(res, R.drawable.tree_button);
		treeBtnBm = Bitmap.createBitmap(tempBm, 0, 0, tempBm.getWidth(), tempBm.getHeight(), matrix, false);
		tempBm.recycle();
		// 树枝按钮背景
		tempBm = BitmapFactory.decodeResource(res, R.drawable.branch_button);
		Bitmap branchBtnBm = Bitmap.createBitmap(tempBm, 0, 0, tempBm.getWidth(), tempBm.getHeight(), matrix, false);
		tempBm.recycle();
		tempBm = BitmapFactory.decodeResource(res, R.drawable.branch_button1);
		Bitmap branchBtnBm1 = Bitmap.createBitmap(tempBm, 0, 0, tempBm.getWidth(), tempBm.getHeight(), matrix, false);
		tempBm.recycle();
		// 树根按钮背景
		tempBm = BitmapFactory.decodeResource(res, R.drawable.root_button);
		Bitmap rootBtnBm = Bitmap.createBitmap(tempBm, 0, 0, tempBm.getWidth(), tempBm.getHeight(), matrix, false);
		tempBm.recycle();
		tempBm = BitmapFactory.decodeResource(res, R.drawable.root_button1);
		Bitmap rootBtnBm1 = Bitmap.createBitmap(tempBm, 0, 0, tempBm.getWidth(), tempBm.getHeight(), matrix, false);
		tempBm.recycle();
		// pressed
		tempBm = BitmapFactory.decodeResource(res, R.drawable.tree_button1);
		treeBtnBmPressed = Bitmap.createBitmap(tempBm, 0, 0, tempBm.getWidth(), tempBm.getHeight(), matrix, false);
		tempBm.recycle();
		int treeBtnBmW = treeBtnBm.getWidth();
		int treeBtnBmH = treeBtnBm.getHeight();
		// Cleared so that a rebuild after recycleBm does not add duplicate markers.
		btnVector.removeAllElements();
		int lenShowBtn = showBtn.length;
		for (int i = 0; i < lenShowBtn; ++i) {
			if (!showBtn[i]) continue;
			// 按钮号
			/* 0:树根
			 * 1:树干
			 * 2:树枝
			 * 3:树叶
			 * 4:花 caizhi
			 * 5:花 datao
			 * 6:花 shui
			 * 7:花 xiaotao
			 * 8:果实
			 * 9:大虫
			 * 10:小虫
			 * 11:刀
			 */
			String name = "";
			String oriName = ""; // 树叶用
			if (i == 3) {
				name = tb.leafType+"_"+tb.leafNum;
				oriName = tb.leafType;
			} else if (i == 8) {
				name = tb.fruit;
				oriName = tb.fruit;
			} else if (i == 9) {
				name = "b_big"+tb.bugBig;
			} else if (i == 10) {
				name = "b_small"+tb.bugSmall;
			}
			
			TreeBtnBean tbb = new TreeBtnBean();
			tbb.type = i;
			// Only the leaf and fruit markers pass a sub-name, so only their popup titles can
			// depend on the variety.
			tbb.typeStr = imgToId.getTreeElemStr(i, oriName);
			
			// getTreeElemBtn gives the element's image id at [0] and its unscaled top-left at [1]
			// and [2]. The compound multiply casts back to int, which truncates the scaled
			// coordinate.
			id_pos = imgToId.getTreeElemBtn(i, name);
			// 坐标转换，适合当前手机
			id_pos[1] *= scale;
			id_pos[2] *= scale;
			
			{
				// The element image is decoded and scaled only to learn its size, so the marker
				// can be centred on the element; it is recycled at once.
				tempBm = BitmapFactory.decodeResource(res, id_pos[0]);
				Bitmap elemBm = Bitmap.createBitmap(tempBm, 0, 0, tempBm.getWidth(), tempBm.getHeight(), matrix, false);
				tempBm.recycle();
				int w = elemBm.getWidth();
				int h = elemBm.getHeight();
				elemBm.recycle();
				int cX = id_pos[1] + (w>>1);
				int cY;
				// For the trunk, the marker's centre is placed one and a half element heights
				// below the element's top instead of half a height. With a scaled top of 100 and a
				// height of 40, cY is 160 instead of 120.
				if (i == 1) {
					cY = id_pos[2] + (h>>1)*3;
				} else {
					cY = id_pos[2] + (h>>1);
				}
				// x and y are offsets from the tree's top-left that put the marker's centre on cX,
				// cY; drawing and hit testing add modelStartX and modelStartY.
				tbb.x = cX-(treeBtnBmW>>1);
				tbb.y = cY-(treeBtnBmH>>1);
				tbb.bm = treeBtnBm;
				tbb.bmPressed = treeBtnBmPressed;
				if (i == 0) {	//树根
					tbb.bm = rootBtnBm;
					tbb.bmPressed = rootBtnBm1;
				} else if (i == 2) { //树枝
					tbb.bm = branchBtnBm;
					tbb.bmPressed = branchBtnBm1;
				}
			}
			
			btnVector.add(tbb);
		}
		// Btn end of
		
		this.initToolbarView(width, height);
	}
	
	/**
	 * Order matters. The date strip is placed from the title bar's bottom and from its title
	 * text's bottom, and computeTreeCache needs all the bars to size the tree area.
	 */
	private void initToolbarView(int width, int height) {
		final Resources res = this.getResources();

		// top toolbar
		this.initTopToolbar(res, width, height);

		// date toolbar
		this.initDateTitle(res, width, height, (int)topToolBar.bottom, (int)topToolBar.list.get(0).buttom);
		
		// parameters toolbar
		final int stableParam = Integer.parseInt(tb.stableIndex);
		final int happinessParam = Integer.parseInt(tb.happyIndex);
		final int charmParam = Integer.parseInt(tb.charmIndex);
		int wangFuParam = Integer.parseInt(tb.manToWomanIndex);
		boolean fuOrQi = false;
		// A man-to-woman index of 0 switches the fourth bar to the woman-to-man index and, through
		// fuOrQi, to the wangfu_note label; otherwise the wangqi_note label is used.
		if (wangFuParam == 0) {
			wangFuParam = Integer.parseInt(tb.womanToManIndex);
			fuOrQi = true;
		}
		this.initParameterBar(res, width, height, stableParam, happinessParam,
				charmParam, wangFuParam, fuOrQi);

		// buttom toolbar
		this.initButtomToolBar(res, width, height);
		
		// 重新开辟树缓存
		this.computeTreeCache(width, height);
	}
	
	/**
	 * Builds the title bar: centred title text, a back button on the left and a SINA_WEIBO_BTN
	 * button on the right. Sizes come from the measured text height and from fixed fractions of
	 * the view width and the bar height.
	 */
	private void initTopToolbar(Resources res, int width, int height) {
		final float TEXT_SIZE_DP_CHINESE = 30;
		final float BACK_BTN_W_K = 0.21666667f;
		final float BACK_BTN_H_K = 0.6111111f;
		final float BACK_BTN_X_K = 0.027083334f;
		final float WEIBO_BTN_W_K = 0.13125f;
		final float WEIBO_BTN_H_K = 0.6111111f;
		final float WEIBO_BTN_X_K_R = BACK_BTN_X_K;
		float textSize = TEXT_SIZE_DP_CHINESE;
		DisplayMetrics dm = res.getDisplayMetrics();
		// Converted from sp, so the title follows the user's font scale; the bar's height then
		// follows from the measured text.
		textSize = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, textSize, dm);

		// title
		String titleStr = res.getString(R.string.zi_hun_yin_shu);
		Paint titlePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
		titlePaint.setColor(android.graphics.Color.WHITE);
		titlePaint.setTextSize(textSize);
		Rect titleBounds = new Rect();
		titlePaint.getTextBounds(titleStr, 0, titleStr.length(), titleBounds);
		int titleTextW = titleBounds.width();
		int titleTextH = titleBounds.height();
		// The padding above and below the title is 0.63 of the text height, which makes the bar
		// about 2.26 text heights tall.
		int titlePaddingTop = (int) (titleTextH * 0.6296296f);
		int titlePaddingButtom = titlePaddingTop;
		int leftTitleText = (width - titleTextW) >> 1;
		int topTitleText = titlePaddingTop;
		int rightTitleText = leftTitleText + titleTextW;
		int buttomTitleText = topTitleText + titleTextH;
		// Drawing at yText = -bounds.top puts the top of the glyphs at the button's top edge.
		final int titleTextY = -titleBounds.top;
		ToolBtn textTitleBtn = new ToolBtn();
		textTitleBtn.left = leftTitleText;
		textTitleBtn.top = topTitleText;
		textTitleBtn.right = rightTitleText;
		textTitleBtn.buttom = buttomTitleText;
		textTitleBtn.text = titleStr;
		textTitleBtn.textPaint = titlePaint;
		textTitleBtn.textColor = android.graphics.Color.WHITE;
		textTitleBtn.yText = titleTextY;
		textTitleBtn.clickAble = false;
		final int titleW = width;
		final int titleH = titleTextH + titlePaddingTop + titlePaddingButtom;
		Bitmap tempBm = BitmapFactory.decodeResource(res,
				R.drawable.title_bar_bg);
		final Bitmap titleBgBm = Bitmap.createScaledBitmap(tempBm, titleW,
				titleH, false);
		tempBm.recycle();

		// back btn
		float btnTextSize = 16;
		btnTextSize = TypedValue.applyDimension(
				TypedValue.COMPLEX_UNIT_SP, btnTextSize, dm);
		Paint btnPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
		btnPaint.setColor(android.graphics.Color.WHITE);
		btnPaint.setTextSize(btnTextSize);
		String backText = res.getString(R.string.zi_fan_hui);
		Rect backTextBounds = new Rect();
		btnPaint.getTextBounds(backText, 0, backText.length(), backTextBounds);
		
		// The back button is 21.7% of the view width wide and 61% of the bar height tall, starts
		// 2.7% of the width from the left edge, and is centred vertically. Its label is centred in
		// the area to the right of the first 21% of the button width. For a 480 px view the button
		// is 104 px wide and starts at x 13.
		float backBtnW = width*BACK_BTN_W_K;
		float backBtnH = titleH*BACK_BTN_H_K;
		float leftText_BackBtn = backBtnW*0.21153846f;
		float xText_BackBtn = leftText_BackBtn + (backBtnW-leftText_BackBtn - backTextBounds.width()) / 2;
		float yText_BackBtn = (backBtnH - backTextBounds.height()) / 2 - backTextBounds.top;
		float leftBackBtn = width*BACK_BTN_X_K;
		float topBackBtn = (titleH-backBtnH) / 2;
		float rightBackBtn = leftBackBtn + backBtnW;
		float buttomBackBtn = topBackBtn + backBtnH;
	
		tempBm = BitmapFactory.decodeResource(res, R.drawable.left_btn_bg);
		Bitmap backBtnBm = Bitmap.createScaledBitmap(tempBm, (int)backBtnW,
				(int)backBtnH, false);
		tempBm.recycle();
		tempBm = BitmapFactory.decodeResource(res, R.drawable.left_btn_bg1);
		Bitmap backBtnBm1 = Bitmap.createScaledBitmap(tempBm, (int)backBtnW,
				(int)backBtnH, false);
		tempBm.recycle();
		
		ToolBtn backBtn = new ToolBtn();
		backBtn.id = OnButtonClickListener.BACK_BTN;
		backBtn.left = leftBackBtn;
		backBtn.top = topBackBtn;
		backBtn.right = rightBackBtn;
		backBtn.buttom = buttomBackBtn;
		backBtn.textPaint = btnPaint;
		backBtn.text = backText;
		backBtn.xText = xText_BackBtn;
		backBtn.yText = yText_BackBtn;
		backBtn.shadeText = true;
		backBtn.textColor = 0xff955b00;
		backBtn.textColor1 = 0xffd7b67d;
		backBtn.textColorPressed = android.graphics.Color.WHITE;
		backBtn.textColorPressed1 = 0xff936f3b;
		backBtn.backGroundBm = backBtnBm;
		backBtn.pressedBm = backBtnBm1;
		backBtn.clickAble = true;
		
		// sinaweibo btn
		float weiboBtnW = width*WEIBO_BTN_W_K;
		float weiboBtnH = titleH*WEIBO_BTN_H_K;
		// Uses the same margin as the back button, measured from the right edge.
		float leftWeiboBtn = width - width*WEIBO_BTN_X_K_R - weiboBtnW;
		float topWeiboBtn = (titleH-weiboBtnH) / 2;
		float rightWeiboBtn = leftWeiboBtn + weiboBtnW;
		float buttomWeiboBtn = topWeiboBtn + weiboBtnH;
	
		tempBm = BitmapFactory.decodeResource(res, R.drawable.sina_weibo_btn);
		// Scaled to the hit box, weiboBtnW x weiboBtnH.
		Bitmap weiboBtnBm = Bitmap.createScaledBitmap(tempBm, (int)weiboBtnW, (int)weiboBtnH, false);
		tempBm = BitmapFactory.decodeResource(res, R.drawable.sina_weibo_btn1);
		Bitmap weiboBtnBm1 = Bitmap.createScaledBitmap(tempBm, (int)weiboBtnW, (int)weiboBtnH, false);
		
		ToolBtn weiboBtn = new ToolBtn();
		weiboBtn.id = OnButtonClickListener.SINA_WEIBO_BTN;
		weiboBtn.left = leftWeiboBtn;
		weiboBtn.top = topWeiboBtn;
		weiboBtn.right = rightWeiboBtn;
		weiboBtn.buttom = buttomWeiboBtn;
		weiboBtn.backGroundBm = weiboBtnBm;
		weiboBtn.pressedBm = weiboBtnBm1;
		weiboBtn.clickAble = true;

		topToolBar = new ToolBar();
		topToolBar.backGroundBm = titleBgBm;
		topToolBar.left = 0;
		topToolBar.top = 0;
		topToolBar.right = titleW;
		topToolBar.bottom = titleH;

		// List order is also hit priority in isInToolBtn; the title is not clickable, so it never
		// takes a tap.
		topToolBar.list.add(textTitleBtn);
		topToolBar.list.add(weiboBtn);
		topToolBar.list.add(backBtn);
	}
	
	/**
	 * Builds the date strip. Its top is deepTopForShade, the bottom of the title text, so its
	 * upper hForShade pixels lie behind the title bar's lower padding. The visible part is two
	 * text heights tall, with the text centred in it.
	 */
	private void initDateTitle(Resources res, int width, int height, int yStart,
			int deepTopForShade) {
		float dateTextSize = width/24;
		Paint paintDateTitle = new Paint(Paint.ANTI_ALIAS_FLAG);
		paintDateTitle.setTypeface(Typeface.DEFAULT_BOLD);
		paintDateTitle.setTextSize(dateTextSize);
		// An entry 0 longer than five characters is cut to its first four plus "...", so "abcdefg"
		// becomes "abcd..."; entries of five characters or fewer stay as they are.
		if (dateTitleStrs[0].length() > 5) {
			dateTitleStrs[0] = dateTitleStrs[0].substring(0, 4)+"...";
		}
		
		String dateTitle;
		final String sepStr = "\u3000";
		// The parts are joined with full-width spaces, except that parts 4, 5 and 6 run together
		// with no separator.
		StringBuilder sb = new StringBuilder(dateTitleStrs[0]);
		sb.append(sepStr).append(dateTitleStrs[1]);
		sb.append(sepStr).append(dateTitleStrs[2]);
		sb.append(sepStr).append(dateTitleStrs[3]);
		sb.append(sepStr).append(dateTitleStrs[4]);
		sb.append(dateTitleStrs[5]);
		sb.append(dateTitleStrs[6]);
		sb.append(sepStr).append(dateTitleStrs[7]);
		dateTitle = sb.toString();
		Rect bounds = new Rect();
		paintDateTitle.getTextBounds(dateTitle, 0, dateTitle.length(), bounds);
		final int wDateText = bounds.width();
		final int hDateText = bounds.height();
		
		// 阴影高度
		final int hForShade = yStart - deepTopForShade;
		// dateToolBar 宽高坐标
		final int wDateToolBar = width;
		// The bar is two text heights plus the hidden strip. With a 20 px text and a 30 px hidden
		// strip, the bar is 70 px tall and the text's top is at 30 + (70-30-20)/2 = 40 within the
		// bar.
		final int hDateToolBar = (hDateText<<1)+hForShade;
		final int leftDateToolBar = 0;
		final int topDateToolBar = deepTopForShade;
		final int rightDateToolBar = leftDateToolBar + wDateToolBar;
		final int bottomDateToolBar = topDateToolBar + hDateToolBar;

		// dateToolBarText 宽高坐标,为dateToolBar局部坐标
		final int leftDateText = (wDateToolBar-wDateText)>>1;
		final int rightDateText = leftDateText +wDateText;
		final int topDateText = hForShade + ((hDateToolBar-hForShade-hDateText)>>1);
		final int bottomDateText = topDateText + hDateText;
		final int xDateText = 0;
		// xText is 0 because the button's left already centres the text; yText aligns the glyph
		// top with the button top.
		final int yDateText = -bounds.top;

		final ToolBtn dateTextToolBtn = new ToolBtn();
		dateTextToolBtn.left = leftDateText;
		dateTextToolBtn.top = topDateText;
		dateTextToolBtn.right = rightDateText;
		dateTextToolBtn.buttom = bottomDateText;
		dateTextToolBtn.xText = xDateText;
		dateTextToolBtn.yText = yDateText;
		dateTextToolBtn.shadeText = false;
		dateTextToolBtn.text = dateTitle;
		dateTextToolBtn.textPaint = paintDateTitle;
		dateTextToolBtn.textColor = Color.BLACK;

		dateToolBar = new ToolBar();
		dateToolBar.left = leftDateToolBar;
		dateToolBar.top = topDateToolBar;
		dateToolBar.right = rightDateToolBar;
		dateToolBar.bottom = bottomDateToolBar;

		Bitmap dateBarBg = Bitmap.createBitmap((int) (dateToolBar.right
				- dateToolBar.left), (int) (dateToolBar.bottom - dateToolBar.top),
				Config.ARGB_8888);
		Canvas canvas = new Canvas(dateBarBg);
		// Translucent white fill behind the date text.
		canvas.drawColor(0x44ffffff);
		dateToolBar.backGroundBm = dateBarBg;

		dateToolBar.list.add(dateTextToolBtn);
	}
	
	/**
	 * Builds the left-hand panel as one bitmap placed at 40% of the view height. It has four rows,
	 * each with a label and a bar filled to the given percentage with the number centred on it,
	 * all on a translucent black rounded rectangle.
	 */
	private void initParameterBar(Resources res, int width, int height,
			int stableParam, int happinessParam, int charmParam, int wangFuParam, boolean fuOrQi) {
		int padding;
		int paddingLine;
		{
			// The padding is 1/48 of the view width (10 px for 480), and half of it separates
			// lines.
			padding = (int) (width / 48f);
			paddingLine = padding >> 1;
		}
		float textSize = 13;
		DisplayMetrics dm = res.getDisplayMetrics();
		textSize = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, textSize, dm);
		Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
		paint.setTextSize(textSize);
		paint.setColor(Color.WHITE);

		// stable
		Rect stableBounds = new Rect();
		String stableStr = res.getString(R.string.stable_note);
		paint.getTextBounds(stableStr, 0, stableStr.length(), stableBounds);
		int hStableText = stableBounds.height();
		Rect stableNumBounds = new Rect();
		String stableNumStr = Integer.toString(stableParam);
		paint.getTextBounds(stableNumStr, 0, stableNumStr.length(), stableNumBounds);
		int wStableNumText = stableNumBounds.width();
		int hStableNumText = stableNumBounds.height();
		Bitmap stableBgBm = BitmapFactory.decodeResource(res,
				R.drawable.per_bar);
		// Bar images are enlarged 1.3 times in width and 1.5 times in height.
		stableBgBm = Bitmap.createScaledBitmap(stableBgBm, (int) (stableBgBm
				.getWidth() * 1.3f), (int) (stableBgBm.getHeight() * 1.5f),
				false);
		Bitmap stablePerBm = BitmapFactory.decodeResource(res,
				R.drawable.per_bar1);
		stablePerBm = Bitmap.createScaledBitmap(stablePerBm, (int) (stablePerBm
				.getWidth() * 1.3f), (int) (stablePerBm.getHeight() * 1.5f),
				false);
		int wStablePerBm = stablePerBm.getWidth();
		int hStablePerBm = stablePerBm.getHeight();
		// The fill is drawn shifted left by its width minus the filled part, so its right end sits
		// at param% of the width and the bar's canvas clips the rest. For a 130 px bar and a value
		// of 60, perStable is 78 and the fill is drawn at x -52.
		int perStable = (int) (wStablePerBm * (stableParam / 100.0f));
		Canvas canvas = new Canvas(stableBgBm);		
		canvas.drawBitmap(stablePerBm, perStable - wStablePerBm, 0, paint);
		stablePerBm.recycle();

		
		// happiness
		Rect happinessBounds = new Rect();
		String happinessStr = res.getString(R.string.happiness_note);
		paint.getTextBounds(happinessStr, 0, happinessStr.length(), happinessBounds);
		int hHappinessText = happinessBounds.height();
		Rect happinessNumBounds = new Rect();
		String happinessNumStr = Integer.toString(happinessParam);
		paint.getTextBounds(happinessNumStr, 0, happinessNumStr.length(), happinessNumBounds);
		int wHappinessNumText = happinessNumBounds.width();
		int hHappinessNumText = happinessNumBounds.height();
		Bitmap happinessBgBm = BitmapFactory.decodeResource(res,
				R.drawable.per_bar);
		happinessBgBm = Bitmap.createScaledBitmap(happinessBgBm, (int) (happinessBgBm
				.getWidth() * 1.3f), (int) (happinessBgBm.getHeight() * 1.5f),
				false);
		Bitmap happinessPerBm = BitmapFactory.decodeResource(res,
				R.drawable.per_bar1);
		happinessPerBm = Bitmap.createScaledBitmap(happinessPerBm,
				(int) (happinessPerBm.getWidth() * 1.3f), (int) (happinessPerBm
						.getHeight() * 1.5f), false);
		int wHappinessPerBm = happinessBgBm.getWidth();
		int hHappinessPerBm = happinessBgBm.getHeight();
		int perHappiness = (int) (wHappinessPerBm * (happinessParam / 100.0f));
		canvas = new Canvas(happinessBgBm);
		canvas.drawBitmap(happinessPerBm, perHappiness - wHappinessPerBm, 0, paint);
		happinessPerBm.recycle();		

		// charm
		Rect charmBounds = new Rect();
		String charmStr = res.getString(R.string.charm_note);
		paint.getTextBounds(charmStr, 0, charmStr.length(), charmBounds);
		int hCharmText = charmBounds.height();
		Rect charmNumBounds = new Rect();
		String charmNumStr = Integer.toString(charmParam);
		paint.getTextBounds(charmNumStr, 0, charmNumStr.length(), charmNumBounds);
		int wCharmNumText = charmNumBounds.width();
		int hCharmNumText = charmNumBounds.height();
		Bitmap charmBgBm = BitmapFactory.decodeResource(res,
				R.drawable.per_bar);
		charmBgBm = Bitmap.createScaledBitmap(charmBgBm, (int) (charmBgBm
				.getWidth() * 1.3f), (int) (charmBgBm.getHeight() * 1.5f),
				false);
		Bitmap charmPerBm = BitmapFactory.decodeResource(res,
				R.drawable.per_bar1);
		charmPerBm = Bitmap.createScaledBitmap(charmPerBm, (int) (charmPerBm
				.getWidth() * 1.3f), (int) (charmPerBm.getHeight() * 1.5f),
				false);
		int wCharmPerBm = charmBgBm.getWidth();
		int hCharmPerBm = charmBgBm.getHeight();
		int perCharm = (int) (wCharmPerBm * (charmParam / 100.0f));
		canvas = new Canvas(charmBgBm);
		canvas.drawBitmap(charmPerBm, perCharm - wCharmPerBm, 0, paint);
		charmPerBm.recycle();

		// wangFu/wangQi
		Rect wangFuBounds = new Rect();
		String wangFuStr;
		if (fuOrQi) {
			wangFuStr = res.getString(R.string.wangfu_note);
		} else {
			wangFuStr = res.getString(R.string.wangqi_note);
		}
		paint.getTextBounds(wangFuStr, 0, wangFuStr.length(), wangFuBounds);
		int hWangFuText = wangFuBounds.height();
		Rect wangFuNumBounds = new Rect();
		String wangFuNumStr = Integer.toString(wangFuParam);
		paint.getTextBounds(wangFuNumStr, 0, wangFuNumStr.length(), wangFuNumBounds);
		int wWangFuNumText = wangFuNumBounds.width();
		int hWangFuNumText = wangFuNumBounds.height();
		Bitmap wangFuBgBm = BitmapFactory.decodeResource(res,
				R.drawable.per_bar);
		wangFuBgBm = Bitmap.createScaledBitmap(wangFuBgBm, (int) (wangFuBgBm
				.getWidth() * 1.3f), (int) (wangFuBgBm.getHeight() * 1.5f),
				false);
		Bitmap wangFuPerBm = BitmapFactory.decodeResource(res,
				R.drawable.per_bar1);
		wangFuPerBm = Bitmap.createScaledBitmap(wangFuPerBm, (int) (wangFuPerBm
				.getWidth() * 1.3f), (int) (wangFuPerBm.getHeight() * 1.5f),
				false);
		int wWangFuPerBm = wangFuBgBm.getWidth();
		int hWangFuPerBm = wangFuBgBm.getHeight();
		int perWangFu = (int) (wWangFuPerBm * (wangFuParam / 100.0f));
		canvas = new Canvas(wangFuBgBm);
		canvas.drawBitmap(wangFuPerBm, perWangFu - wWangFuPerBm, 0, paint);
		wangFuPerBm.recycle();

		
		
		// Rows stack downward. Each label's baseline is placed paddingLine below the previous
		// bar's bottom, each bar sits paddingLine below its label's bounds, and each number is
		// centred on its bar using its own text bounds.
		final int stableTextX = padding;
		final int stableTextY = padding - stableBounds.top;
		final int stableBgBmX = padding;
		final int stableBgBmY = stableTextY+stableBounds.bottom+paddingLine;
		final int stableNumX = stableBgBmX + ((wStablePerBm - wStableNumText) >> 1);
		final int stableNumY = stableBgBmY + ((hStablePerBm - hStableNumText) >> 1) 
					- stableNumBounds.top;
		final int happinessTextX = padding;
		final int happinessTextY = stableBgBmY + hStablePerBm +paddingLine - happinessBounds.top;
		final int happinessBgBmX = padding;
		final int happinessBgBmY = happinessTextY+happinessBounds.bottom+paddingLine;
		final int happinessNumX = happinessBgBmX + ((wHappinessPerBm - wHappinessNumText) >> 1);
		final int happinessNumY = happinessBgBmY + ((hHappinessPerBm - hHappinessNumText) >> 1) 
					- happinessNumBounds.top;
		final int charmTextX = padding;
		final int charmTextY = happinessBgBmY + hHappinessPerBm +paddingLine - charmBounds.top;
		final int charmBgBmX = padding;
		final int charmBgBmY = charmTextY+charmBounds.bottom+paddingLine;
		final int charmNumX = charmBgBmX + ((wCharmPerBm - wCharmNumText) >> 1);
		final int charmNumY = charmBgBmY + ((hCharmPerBm - hCharmNumText) >> 1) 
					- charmNumBounds.top;
		final int wangFuTextX = padding;
		final int wangFuTextY = charmBgBmY + hCharmPerBm +paddingLine - wangFuBounds.top;
		final int wangFuBgBmX = padding;
		final int wangFuBgBmY = wangFuTextY+wangFuBounds.bottom+paddingLine;
		final int wangFuNumX = wangFuBgBmX + ((wWangFuPerBm - wWangFuNumText) >> 1);
		final int wangFuNumY = wangFuBgBmY + ((hWangFuPerBm-hWangFuNumText) >> 1) 
					- wangFuNumBounds.top;	
		
		
		// The height adds four label heights, four bar heights, padding above and below, and seven
		// paddingLine gaps: one between each label and its bar and one between consecutive rows.
		final int wParamBar = wWangFuPerBm + (padding << 1);
		final int hParamBar = hStableText + hStablePerBm + hHappinessText
				+ hHappinessPerBm + hCharmText + hCharmPerBm + hWangFuText
				+ hWangFuPerBm + (padding << 1) + (paddingLine << 3)
				- paddingLine;
		float[] rad = {
				10, 10, 10, 10, 10, 10, 10, 10
		};
		RectF rectf = new RectF(0, 0, wParamBar, hParamBar);
		Path path = new Path();
		path.addRoundRect(rectf, rad, Direction.CW);
		Bitmap paramBm = Bitmap.createBitmap(wParamBar, hParamBar,
				Config.ARGB_8888);
		Canvas paraCanvas = new Canvas(paramBm);
		
		// Mode.DST_IN with a fully transparent colour clears the bitmap to transparent. The clip
		// path then keeps the fill and the content inside rounded corners of radius 10.
		paraCanvas.drawColor(0x00000000, Mode.DST_IN);
		paraCanvas.save();
		paraCanvas.clipPath(path);
		paraCanvas.drawColor(0x44000000);
		paraCanvas.drawText(stableStr, stableTextX, stableTextY, paint);
		paraCanvas.drawBitmap(stableBgBm, stableBgBmX, stableBgBmY, paint);
		stableBgBm.recycle();
		paraCanvas.drawText(happinessStr, happinessTextX, happinessTextY, paint);
		paraCanvas.drawBitmap(happinessBgBm, happinessBgBmX, happinessBgBmY,
				paint);
		happinessBgBm.recycle();
		paraCanvas.drawText(charmStr, charmTextX, charmTextY, paint);
		paraCanvas.drawBitmap(charmBgBm, charmBgBmX, charmBgBmY, paint);
		charmBgBm.recycle();
		paraCanvas.drawText(wangFuStr, wangFuTextX, wangFuTextY, paint);
		paraCanvas.drawBitmap(wangFuBgBm, wangFuBgBmX, wangFuBgBmY, paint);
		wangFuBgBm.recycle();
		
		// The numbers are drawn last, in dark green, so they lie on top of the bars.
		paint.setColor(0xff2d4c00);
		paraCanvas.drawText(stableNumStr, stableNumX, stableNumY, paint);
		paraCanvas.drawText(happinessNumStr, happinessNumX, happinessNumY, paint);
		paraCanvas.drawText(charmNumStr, charmNumX, charmNumY, paint);
		paraCanvas.drawText(wangFuNumStr, wangFuNumX, wangFuNumY, paint);

		paraCanvas.restore();

		paramsToolBar = new ToolBar();
		paramsToolBar.backGroundBm = paramBm;
		paramsToolBar.left = 0;
		paramsToolBar.top = height * 0.4f;
		paramsToolBar.right = paramBm.getWidth();
		paramsToolBar.bottom = paramsToolBar.top + paramBm.getHeight();
	}
	
	/**
	 * Builds the bottom bar, three save-text heights tall and pinned to the view's bottom. It
	 * holds a centred save button, padded by one text height left and right and half a text height
	 * above and below.
	 */
	private void initButtomToolBar(Resources res, int width, int height) {
		// save btn
		final float SAVE_BTN_TEXT_SIZE_DP_CHINESE = 16;
		final float TOOLBAR_PADDING_LEFT_K = 1f;
		final float TOOLBAR_PADDING_TOP_K = 0.5f;	// saveTextH*0.5
		final float TOOLBAR_PADDING_RIGHT_K = 1f;
		final float TOOLBAR_PADDING_BUTTOM_K = 0.5f;
		float textSize = SAVE_BTN_TEXT_SIZE_DP_CHINESE;
		DisplayMetrics dm = res.getDisplayMetrics();
		textSize = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, textSize, dm);

		String saveStr = res.getString(R.string.zi_bao_cun_tu_pian);
		Paint saveTextPaint = new Paint(
				Paint.ANTI_ALIAS_FLAG);
		saveTextPaint.setColor(Color.WHITE);
		saveTextPaint.setTextSize(textSize);
		Rect saveTextBounds = new Rect();
		saveTextPaint.getTextBounds(saveStr, 0, saveStr.length(),
				saveTextBounds);
		final int saveTextW = saveTextBounds.right - saveTextBounds.left;
		final int saveTextH = saveTextBounds.bottom - saveTextBounds.top;
		
		final int toolbarW = width;
		// A 20 px text height gives a 60 px bar and a 40 px tall button whose top sits 10 px down.
		final int toolbarH = saveTextH * 3;
		final int saveBtnPaddingLeft = (int)(saveTextH * TOOLBAR_PADDING_LEFT_K);
		final int saveBtnPaddingTop = (int)(saveTextH * TOOLBAR_PADDING_TOP_K);
		final int saveBtnPaddingRight = (int)(saveTextH * TOOLBAR_PADDING_RIGHT_K);
		final int saveBtnPaddingButtom = (int)(saveTextH * TOOLBAR_PADDING_BUTTOM_K);
		final int saveBtnW = saveTextW + saveBtnPaddingLeft + saveBtnPaddingRight;
		final int saveBtnH = saveTextH + saveBtnPaddingTop + saveBtnPaddingButtom;
		final int leftSaveBtn = (toolbarW-saveBtnW)>>1;
		final int topSaveBtn = (toolbarH - saveBtnH)>>1;
		final int rightSaveBtn = leftSaveBtn + saveBtnW;
		final int buttomSaveBtn = topSaveBtn + saveBtnH;
		
		final int xSaveText = saveBtnPaddingLeft;
		final int ySaveText = saveBtnPaddingTop - saveTextBounds.top;

		Bitmap tempBm = BitmapFactory.decodeResource(res,
				R.drawable.toolbar_bg);
		final Bitmap toolbarBm = Bitmap.createScaledBitmap(tempBm,
				toolbarW, toolbarH, false);
		tempBm.recycle();
		tempBm = BitmapFactory.decodeResource(res,
				R.drawable.save_img_btn_bg);
		final Bitmap saveBtnBm = Bitmap.createScaledBitmap(tempBm, saveBtnW,
				saveBtnH, false);
		tempBm.recycle();
		tempBm = BitmapFactory.decodeResource(res,
				R.drawable.save_img_btn_bg1);
		final Bitmap saveBtnBm1 = Bitmap.createScaledBitmap(tempBm, saveBtnW,
				saveBtnH, false);
		tempBm.recycle();
		ToolBtn saveBtn = new ToolBtn();
		saveBtn.id = OnButtonClickListener.SAVE_BTN;
		saveBtn.left = leftSaveBtn;
		saveBtn.top = topSaveBtn;
		saveBtn.right = rightSaveBtn;
		saveBtn.buttom = buttomSaveBtn;
		saveBtn.backGroundBm = saveBtnBm;
		saveBtn.pressedBm = saveBtnBm1;
		saveBtn.text = saveStr;
		saveBtn.textPaint = saveTextPaint;
		saveBtn.xText = xSaveText;
		saveBtn.yText = ySaveText;
		saveBtn.shadeText = true;
		saveBtn.textColor = 0xff955b00;
		saveBtn.textColor1 = 0xffd7b67d;
		saveBtn.textColorPressed = Color.WHITE;
		saveBtn.textColorPressed1 = 0xff936f3b;
		saveBtn.clickAble = true;

		buttomToolBar = new ToolBar();
		buttomToolBar.left = 0;
		buttomToolBar.top = height-toolbarH;
		buttomToolBar.right = toolbarW;
		buttomToolBar.bottom = height;
		buttomToolBar.backGroundBm = toolbarBm;
		
		buttomToolBar.list.add(saveBtn);
	}
	
	/**
	 * Close icon and geometry of the text dialog, read by the dialog drawing code and its hit
	 * tests.
	 */
	private Bitmap delBm;
	private int textDialogX = 0;
	private int textDialogY = 0;
	private int textDialogW = 0;
	private int textDialogH = 0;
	private float delBmX;
	private float delBmY;
	private float textDialogH_W = 1.0f;
	private int[] textBreakPoints;

	/**
	 * Shared paint for the background, tree, element and marker bitmaps.
	 */
	private Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
	
	private OnButtonClickListener btnClickListener;
	/**
	 * BACK_BTN, SAVE_BTN and SINA_WEIBO_BTN arrive through onButtonClick as the id of the tapped
	 * toolbar button. onTreeBtnClick carries a marker's title, its text from texts, and the link
	 * id chosen in doTreeBtnClick.
	 */
	public interface OnButtonClickListener {
		public static final int BACK_BTN = 1;
		public static final int SAVE_BTN = 2;
		public static final int SINA_WEIBO_BTN = 3;
		public static final int TENCENT_WEIBO_BTN = 4;	//暂时没有
		
		public void onButtonClick(int btnType, TreeModel view);
		public void onTreeBtnClick(String title, String text, int proId);
	}
	
	/**
	 * One tap target on the stretched tree; x and y are offsets from modelStartX and modelStartY.
	 */
	private class TreeBtnBean {
		int type; // 按钮号 0-11
		String typeStr;
		Bitmap bm;
		Bitmap bmPressed;
		float x;
		float y;
		/**
		 * Set by onDown; doDrawTreeBtn shows bmPressed for one draw and then clears this flag.
		 */
		boolean pressed = false;

		public void setPressed(boolean flag) {
			pressed = flag;
		}
	}

	/**
	 * Drives the stretch animation. A Scroller runs a value from 0 to 100 over 250 ms, which is
	 * read as the fraction by which the bars have slid away, and each step reposts itself on the
	 * view's queue until the scroller finishes.
	 */
	private class StretchRunnable implements Runnable {
		private Scroller mScroller;
		private float per = 0f;

		public StretchRunnable() {
			// Identity interpolator, so the bars move at constant speed.
			mScroller = new Scroller(getContext(), new Interpolator() {
				public float getInterpolation(float t) {
					return t;
				}
			});
		}

		private void stopAllPost() {
			TreeModel.this.removeCallbacks(this);
		}

		/**
		 * Acts only from state 1, so a second tap while stretching or stretched does not restart
		 * it; the dialog size is reset first.
		 */
		private void startStretch() {
			if (viewState == 1) {
				stopAllPost();
				textDialogW = 0;
				textDialogH = 0;
				viewState = 2;
				mScroller.startScroll(0, 0, 100, 0, 250);
				TreeModel.this.post(this);
			}
		}

		public void stop(boolean scrollIntoSlots) {
			TreeModel.this.removeCallbacks(this);
			endStretch(scrollIntoSlots);
		}

		/**
		 * forceFinished only marks the scroller as done; it does not move any bar.
		 */
		private void endStretch(boolean finished) {
			mScroller.forceFinished(finished);
		}

		public void run() {
			Scroller scroller = mScroller;
			// computeScrollOffset advances the scroller to the current time and returns false once
			// the 250 ms have passed, which switches the view to state 3.
			boolean more = scroller.computeScrollOffset();
			if (more == false) {
				viewState = 3;
			} else {
				int x = scroller.getCurrX();
				// The scroller position 0-100 becomes a fraction: 40 gives per 0.4, which slides
				// each bar by 40% of its height.
				per = x / 100.0f;
				computeSizeAndPosition(per);
			}
			TreeModel.this.reflashMyView();
			try {
				// Sleeps 5 ms on the UI thread, which runs posted callbacks, before the next step
				// is posted.
				Thread.sleep(5);
			} catch (InterruptedException e) {
				e.printStackTrace();
			}
			if (more) {
				TreeModel.this.post(this);
			} else {
				endStretch(true);

			}
		}
	}

	/**
	 * A horizontal strip drawn through a cached bitmap of its own size. left, top, right and
	 * bottom are in view coordinates, scrollX and scrollY shift the strip while it slides, and its
	 * buttons use coordinates local to the strip.
	 */
	private class ToolBar {
		Bitmap backGroundBm;
		Bitmap cacheBm;
		float left;
		float top;
		float right;
		float bottom;
		float scrollX = 0;
		float scrollY = 0;
		ArrayList<ToolBtn> list = new ArrayList<ToolBtn>();
		Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);

		/**
		 * Converts a view point into strip coordinates, edges included, and returns the first
		 * clickable button in list order that contains it, or null.
		 */
		public ToolBtn isInToolBtn(int x, int y) {
			int left_act = (int) (left + scrollX);
			int right_act = (int) (right + scrollX);
			int top_act = (int) (top + scrollY);
			int buttom_act = (int) (bottom + scrollY);
			if (y < top_act || y > buttom_act || x < left_act 
					|| x > right_act) return null;
			x -= left_act;
			y -= top_act;
			for (int size = this.list.size(), index = 0; index < size; ++index) {
				ToolBtn tbtn = this.list.get(index);
				if (tbtn.isInside(x, y)) {
					return tbtn;
				}
			}
			return null;
		}

		/**
		 * With reDraw true, the cache is cleared, rebuilt from the background and buttons, and
		 * then drawn. With false, the existing cache is drawn as it is, so the strip must have
		 * been drawn once with true before. The cache is created on first use and keeps that size.
		 */
		public void doDrawToolBar(Canvas canvas, boolean reDraw) {
			if (reDraw) {
				if (cacheBm == null) {
					cacheBm = Bitmap.createBitmap((int) (right - left),
							(int) (bottom - top), Bitmap.Config.ARGB_8888);
				}
				Canvas cv = new Canvas(cacheBm);
				// Clearing first matters because the background may be translucent, as the date
				// strip's is.
				cv.drawColor(0, Mode.DST_IN);
				if (backGroundBm != null) {
					cv.drawBitmap(backGroundBm, 0, 0, paint);
				}
				for (int size = this.list.size(), i = 0; i < size; ++i) {
					list.get(i).doDrawBtn(cv);
				}
				canvas.drawBitmap(cacheBm, left + scrollX, top + scrollY, paint);
			} else {
				canvas.drawBitmap(cacheBm, left + scrollX, top + scrollY, paint);
			}
		}
	}

	/**
	 * A button or label inside a ToolBar, in strip-local coordinates; the text and image offsets
	 * are relative to its left and top.
	 */
	private class ToolBtn {
		int id;
		Bitmap backGroundBm;
		Bitmap pressedBm;
		Bitmap img;
		float left;
		float top;
		float right;
		float buttom;
		float xText;
		float yText;
		float xImg;
		float yImg;
		String text;
		Paint textPaint;
		int textColor;
		int textColor1;
		int textColorPressed;
		int textColorPressed1;
		boolean pressed = false;
		boolean clickAble = false;
		boolean shadeText = false;

		public void setPressed(boolean flag) {
			pressed = flag;
		}

		/**
		 * The background is the pressed image while pressed and the normal one otherwise. The text
		 * gets a shadow offset by 1 px, always when pressed and otherwise only with shadeText. The
		 * pressed flag is cleared after drawing, so the pressed look lasts for this one draw and a
		 * later redraw shows the button released.
		 */
		public void doDrawBtn(Canvas canvas) {
			if (pressed && pressedBm != null) {
				canvas.drawBitmap(pressedBm, left, top, textPaint);
			} else if (!pressed && backGroundBm != null) {
				canvas.drawBitmap(backGroundBm, left, top, textPaint);
			}
			if (text != null && !"".equals(text)) {
				if (pressed) {
					textPaint.setColor(textColorPressed1);
					canvas.drawText(text, left + xText + 1, top + yText + 1,
							textPaint);
					textPaint.setColor(textColorPressed);
					canvas.drawText(text, left + xText, top + yText, textPaint);
				} else {
					if (shadeText) {
						textPaint.setColor(textColor1);
						canvas.drawText(text, left + xText + 1, top + yText + 1,
								textPaint);
					}
					textPaint.setColor(textColor);
					canvas.drawText(text, left + xText, top + yText, textPaint);
				}
			}
			if (img != null) {
				canvas.drawBitmap(img, left + xImg, top + yImg, textPaint);
			}
			if (pressed) {
				pressed = false;
			}
		}

		/**
		 * Non-clickable buttons, such as titles, never match; edges count as inside.
		 */
		public boolean isInside(int x, int y) {
			if (!clickAble) return false;
			return (left <= x && x <= right && top <= y && y <= buttom);
		}
	}
	
	/**
	 * Splits text into lines that fit w minus two paddings and returns [w, height, break
	 * indexes...], where height is the line count times the text size plus two paddings. Null or
	 * empty text is replaced by a fixed placeholder. For 45 characters with 20 fitting per line,
	 * the breaks are 0, 20, 40, 45, giving three lines.
	 */
	private int[] computeTextDialogWH(String text, int w, int h, int padding) {
		if (text == null || text.equals("")) {
			text = "暂无数据";
		}
		final int textSize = w/20;
		int textWidth = w - (padding << 1);
		// Created once, with the first call's size and a bold face.
		if (textPaint == null) {
			textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
			textPaint.setTextSize(textSize);
			textPaint.setTypeface(Typeface.DEFAULT_BOLD);
		}
		
		ArrayList<Integer> breakPointList = new ArrayList<Integer>();
		int startIndex = 0;
		final int len = text.length();
		for (int count=0; startIndex<len-1; startIndex+=count) {
			breakPointList.add(startIndex);
			count = textPaint.breakText(
					text, startIndex, len, true, textWidth, null);
		}
		breakPointList.add(len);
		int size = breakPointList.size();
		int[] wh = new int[size+2];
		wh[0] = w;
		wh[1] = (breakPointList.size()-1)*textSize + (padding<<1);
		for (int k = 0; k < size; ++k) {
			wh[k+2] = breakPointList.get(k);
		}
		return wh; 
	}
	
	/**
	 * Applies a slide fraction. At 0 every bar is at its home; at 1 the title and date bars are
	 * moved up by the title bar's height and the bottom bar down by its own height. The tree area
	 * is then refitted to the space between them.
	 */
	private void computeSizeAndPosition(float per) {
		computeTop_DateToolBar(topToolBar, dateToolBar, per);
		computeButtomToolBar(buttomToolBar, per);
		
		this.computeTreeCache(this.getWidth(), this.getHeight());
	}
	
	private void computeTop_DateToolBar(ToolBar topToolBar,
			ToolBar dateToolBar, float per) {
		float height = topToolBar.bottom-topToolBar.top;
		float scrollY = height*per;
		topToolBar.scrollY = -scrollY;
		dateToolBar.scrollY = -scrollY;
	}
	
	private void computeButtomToolBar(ToolBar buttomToolBar, float per) {
		float height = buttomToolBar.bottom-buttomToolBar.top;
		float scrollY = height*per;
		buttomToolBar.scrollY = scrollY;
	}
	
	/**
	 * Fits the tree between the title bar's bottom and the bottom bar's top, both including their
	 * slide offsets, and centres it in that gap; the background runs from the date strip's top to
	 * the bottom bar's top. At a fraction of 1 the gap is the whole view, so dstModelRect matches
	 * the placement from initTreeBm and the markers drawn at modelStartX/Y line up with the tree.
	 */
	private void computeTreeCache(int width, int height) {
		float top = 0;
		float bottom = height;
		if (dateToolBar != null) {
			top = dateToolBar.top+dateToolBar.scrollY;
		}
		if (buttomToolBar != null) {
			bottom = buttomToolBar.top+buttomToolBar.scrollY;
		}
		this.dstBgRect.set(0, (int)top, width, (int)bottom);

		if (topToolBar != null) {
			top = topToolBar.bottom+topToolBar.scrollY;
		}
		float modelSmallW = width;
		float modelSmallH = (bottom-top);
		// 树缩放
		float scale;
		float scaleView = modelSmallW/modelSmallH;
		float scaleModel = (float)modelW/modelH;
		// Uses the same fit rule as initTreeBm. For a 480x800 view whose gap is 640 tall and a
		// 600x900 tree, 0.75 > 0.667, so scale is 640/900 and the tree is about 426x640 at x 27.
		if (scaleView < scaleModel) {
			scale = (float)width/modelW;
		} else {
			scale = modelSmallH/modelH;
		}
		int newModelW = (int)(modelW*scale);
		int newModelH = (int)(modelH*scale);
		
		// 树起始位置
		int newModelX = (int)((modelSmallW - newModelW)/2);
		int newModelY = (int)((modelSmallH - newModelH)/2);
		this.modelStartX_Small = newModelX;
		this.modelStartY_Small = (int)top+newModelY;
		this.dstModelRect.set(modelStartX_Small, modelStartY_Small,
				modelStartX_Small+newModelW, modelStartY_Small+newModelH);
	}

	/**
	 * invalidate schedules an onDraw on the UI thread.
	 */
	private void reflashMyView() {
		invalidate();
	}
	
	// Draw Begin //////////////////////////////////////////////////////////////////////////////
	@Override
	protected void onDraw(Canvas canvas) {
		doDraw(canvas);
	}
	
	/**
	 * States 1 and 2 build everything on the first draw. In state 2 the date strip and panel are
	 * rebuilt each frame while the sliding title and bottom bars reuse their caches. In state 3
	 * those two bars are off screen and not drawn, and the markers appear.
	 */
	private void doDraw(Canvas canvas) {
		if (viewState == 1) {
			if (this.originalBm == null) {
				this.initTreeBm(tb, this.getWidth(), this.getHeight());
			}
			this.doDrawBg(canvas, originalBgBm, srcBgRect, dstBgRect);
			this.doDrawModel(canvas, originalBm, srcModelRect, dstModelRect);
			
			if (this.dateToolBar != null) {
				this.doDrawToolBar(canvas, this.dateToolBar, true);
			}
			if (this.topToolBar != null) {
				this.doDrawToolBar(canvas, this.topToolBar, true);
			}
			if (this.buttomToolBar != null) {
				this.doDrawToolBar(canvas, this.buttomToolBar, true);
			}
			if (this.paramsToolBar != null) {
				this.doDrawToolBar(canvas, this.paramsToolBar, true);
			}
		} else if (viewState == 2) {
			if (this.originalBm == null) {
				this.initTreeBm(tb, this.getWidth(), this.getHeight());
			}
			this.doDrawBg(canvas, originalBgBm, srcBgRect, dstBgRect);
			this.doDrawModel(canvas, originalBm, srcModelRect, dstModelRect);
			if (this.dateToolBar != null) {
				this.doDrawToolBar(canvas, this.dateToolBar, true);
			}
			if (this.topToolBar != null) {
				this.doDrawToolBar(canvas, this.topToolBar, false);
			}
			if (this.buttomToolBar != null) {
				this.doDrawToolBar(canvas, this.buttomToolBar, false);
			}
			if (this.paramsToolBar != null) {
				this.doDrawToolBar(canvas, this.paramsToolBar, true);
			}
		} else if (viewState == 3) {
			this.doDrawBg(canvas, originalBgBm, srcBgRect, dstBgRect);
			this.doDrawModel(canvas, originalBm, srcModelRect, dstModelRect);
			this.doDrawTreeBtn(canvas, this.modelStartX, this.modelStartY);
			
			if (this.dateToolBar != null) {
				this.doDrawToolBar(canvas, this.dateToolBar, true);
			}
			if (this.paramsToolBar != null) {
				this.doDrawToolBar(canvas, this.paramsToolBar, true);
			}
		}
	}
	
	private void doDrawToolBar(Canvas canvas, ToolBar toolBar,
			boolean reDraw) {
		toolBar.doDrawToolBar(canvas, reDraw);
	}
	
	/**
	 * Markers are drawn at modelStartX/Y plus their offsets. A pressed marker shows its pressed
	 * image for this draw and is then released.
	 */
	private void doDrawTreeBtn(Canvas canvas, int modelStartX, int modelStartY) {
		Iterator<TreeBtnBean> iter = btnVector.iterator();
		while (iter.hasNext()) {
			TreeBtnBean tbb = iter.next();
			Bitmap bm = tbb.bm;
			if (tbb.pressed) {
				bm = tbb.bmPressed;
				tbb.pressed = false;
			}
			canvas.drawBitmap(bm, modelStartX+tbb.x, modelStartY+tbb.y, paint);
		}
	}
	
	private void doDrawShowingTextDialog(Canvas canvas) {
		canvas.save();
		canvas.clipRect(textDialogX, textDialogY, textDialogX + textDialogW,
				textDialogY + textDialogH);
		canvas.drawColor(Color.WHITE);

		canvas.restore();
	}
	
	/**
	 * Fills the dialog white and draws each line from breakPoints[i] to breakPoints[i+1], stacking
	 * the lines by their measured ascent and descent. The close icon is drawn after restore, so it
	 * is not limited to the dialog's clip.
	 */
	private void doDrawTextDialog(Canvas canvas, 
			int x, int y, int w, int h, int padding, String text, int[] breakPoints) {
		canvas.save();
		canvas.clipRect(x, y, x + w, y + h);
		canvas.drawColor(Color.WHITE);
		
		int textX, textY;
		Rect bounds = new Rect();
		for (int i=0, yTemp=0, len=breakPoints.length; i<len-1; ++i) {
			int start = breakPoints[i];
			int end = breakPoints[i+1];
			textPaint.getTextBounds(text, start, end, bounds);
			textX = x + padding + bounds.left;
			// yTemp moves down by the line's ascent to reach the baseline and later by its
			// descent, so lines touch without extra spacing.
			yTemp += -bounds.top;
			textY = y + yTemp + padding;
			canvas.drawText(text, start, end, textX, textY, textPaint);
			yTemp += bounds.bottom;
		}
	
		canvas.restore();
		canvas.drawBitmap(delBm, this.delBmX, this.delBmY, paint);
	}
	
	private void doDrawBg(Canvas canvas, Bitmap bgBm, Rect srcRect,
			Rect dstRect) {
		canvas.drawBitmap(bgBm, srcRect, dstRect, paint);
	}
	
	private void doDrawModel(Canvas canvas, Bitmap modelBm, Rect srcRect,
			Rect dstRect) {
		canvas.drawBitmap(modelBm, srcRect, dstRect, paint);
	}

	private void doDrawTree(Canvas canvas, Bitmap treeBm, int modelStartX, int modelStartY) {
		canvas.drawBitmap(treeBm, modelStartX, modelStartY, paint);
	}
	
	private void doDrawDateTitle(Canvas canvas, String text, Paint paint) {
		
	}
	
	// Draw Ending ///////////////////////////////////////////////////////////////////////////

	// Logical Begin /////////////////////////////////////////////////////////////////////////
	private boolean isInTreeModel(int x, int y) {
		// Any tap in the background area, from the date strip's top to the bottom bar's top,
		// counts as on the tree.
		return dstBgRect.contains(x, y);
	}

	/**
	 * Only the title and bottom bars hold clickable buttons, and the title bar wins where both
	 * match.
	 */
	private ToolBtn isInToolBarBtn(int x, int y) {
		ToolBtn tbtn = null;
		if (topToolBar != null) {
			tbtn = topToolBar.isInToolBtn(x, y);
			if (tbtn != null) {
				return tbtn;
			}
		}
		if (buttomToolBar != null) {
			tbtn = buttomToolBar.isInToolBtn(x, y);
		}
		return tbtn;
	}
	
	/**
	 * Converts the point to tree offsets from modelStartX/Y and returns the first marker, in
	 * marker-number order, whose normal image contains it, or null.
	 */
	private TreeBtnBean isInTreeBtn(int x, int y) {
		x = x-modelStartX;
		y = y-modelStartY;
		Iterator<TreeBtnBean> iter = btnVector.iterator();
		while (iter.hasNext()) {
			TreeBtnBean tbb = iter.next();
			int x_sub = (int)(x-tbb.x);
			int y_sub = (int)(y-tbb.y);
			if (x_sub>=0 && y_sub>=0 && x_sub<tbb.bm.getWidth() 
					&& y_sub<tbb.bm.getHeight()) {
				return tbb;
			}
		}
		return null;
	}
	
	private boolean clickTreeBtn(int x, int y) {
		return false;
	}

	/**
	 * True when the point lies within the close icon at delBmX, delBmY; its right and bottom edges
	 * are excluded.
	 */
	private boolean clickCloseTextBtn(int x, int y) {
		int dx = (int) (x - delBmX);
		int dy = (int) (y - delBmY);
		if (dx < delBm.getWidth() && dx >= 0 && dy >= 0
				&& dy < delBm.getHeight()) {
			return true;
		}
		return false;
	}

	/**
	 * True when the point is outside the dialog rectangle; its edges count as inside.
	 */
	private boolean clickTextElse(int x, int y) {
		if (x < textDialogX || x > textDialogX + textDialogW
				|| y < textDialogY || y > textDialogY + textDialogH) {
			return true;
		}
		return false;
	}

	// Logical Ending /////////////////////////////////////////////////////////////////////////

	// Gesture Begin //////////////////////////////////////////////////////////////////////////
	@Override
	public boolean onTouchEvent(MotionEvent event) {
		// Every touch event goes to the detector, and onDown returning true keeps the detector
		// receiving the rest of each gesture.
		return mGestureDetector.onTouchEvent(event);
	}

	private void doBtnClick(ToolBtn tb) {
		if (btnClickListener != null) {
			btnClickListener.onButtonClick(tb.id, this);
		}
	}

	/**
	 * The link id is 1 for the leaf marker when the leaf type is "5" or "7", 3 for either bug, 2
	 * for the knife, and -1 otherwise. The title comes from the marker and the text from texts at
	 * the marker number.
	 */
	private void doTreeBtnClick(TreeBtnBean tbb) {
		if (btnClickListener != null) {
			int clickIndex = -1;
			int linkId = -1;
			int type = tbb.type;
			if (type >= 0) {
				clickIndex = type;
				if (type == 3 && 
						(tb.leafType.equals("5") || tb.leafType.equals("7"))) {
					linkId = 1;
				} else if ((type == 10) || type == 9) {
					linkId = 3;
				} else if ((type == 11)) {
					linkId = 2;
				}
				btnClickListener.onTreeBtnClick(tbb.typeStr, texts[clickIndex],
						linkId);
			}
		}
	}
	
	/**
	 * Puts all bars back with a fraction of 0 before returning to state 1, so the next draw shows
	 * the smaller, framed tree.
	 */
	private void reduceTree() {
		computeSizeAndPosition(0f);
		viewState = 1;
		reflashMyView();
	}

	/**
	 * A new runnable is made on each call, and its own state check keeps it from running unless
	 * the view is in state 1.
	 */
	public void startStretch() {
		StretchRunnable t = new StretchRunnable();
		t.startStretch();
	}

	@Override
	public boolean onDown(MotionEvent e) {
		// Only presses are shown here: toolbar buttons in state 1 and markers in state 3. Nothing
		// reacts in state 2.
		int x = (int) e.getX();
		int y = (int) e.getY();
		if (viewState == 1) {
			ToolBtn tbtn = this.isInToolBarBtn(x, y);
			if (tbtn != null) {
				btnPressed = true;
				tbtn.setPressed(true);
				reflashMyView();
			}
		} else if (viewState == 3) {
			TreeBtnBean tbb = isInTreeBtn(x, y);
			if (tbb != null) {
				this.btnPressed = true;
				tbb.setPressed(true);
				this.reflashMyView();
			} 
		}

		return true;
	}

	@Override
	public void onShowPress(MotionEvent e) {

	}

	@Override
	public boolean onSingleTapUp(MotionEvent e) {
		int x = (int) e.getX();
		int y = (int) e.getY();
		// The press is cleared with a redraw first, and then the tap is resolved. A toolbar button
		// fires its id; otherwise a tap in the tree area starts the stretch.
		if (viewState == 1) {
			if (this.btnPressed) {
				btnPressed = false;
				reflashMyView();
			}
			ToolBtn tbtn = this.isInToolBarBtn(x, y);
			if (tbtn != null) {
				doBtnClick(tbtn);
			} else if (this.isInTreeModel(x, y)) {
				startStretch();
			}
		} else if (viewState == 3) {
			// In state 3 a marker tap sends its text to the listener, and any other tap collapses
			// the view.
			if (this.btnPressed) {
				btnPressed = false;
				reflashMyView();
			}
			TreeBtnBean tbb = isInTreeBtn(x, y);
			if (tbb != null) {
				doTreeBtnClick(tbb);
			} else {
				this.reduceTree();
			}
		}

		return true;
	}

	@Override
	public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX,
			float distanceY) {
		// Dragging cancels the pressed look; no scrolling happens.
		if (this.btnPressed) {
			btnPressed = false;
			reflashMyView();
		}
		return true;
	}

	@Override
	public void onLongPress(MotionEvent e) {

	}

	@Override
	public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX,
			float velocityY) {
		// A fling likewise only cancels the pressed look.
		if (this.btnPressed) {
			btnPressed = false;
			reflashMyView();
		}
		return true;
	}
}
