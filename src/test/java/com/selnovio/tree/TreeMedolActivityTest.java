/*
 * Robolectric tests of the tree screen, opened through Trees and Start in the same way as the
 * app's start opens it. The tests drive it with taps at computed points and check drawn pixels,
 * dialogs, toasts and started Intents. They read the private state of TreeModel (btnVector,
 * viewState, modelStartX, modelStartY) and of the dealer by reflection, so renaming those fields
 * breaks them. Some helpers depend on order: stretch taps and then runs the animation while
 * viewState is 2, and save waits for the worker before it reads the result dialog.
 */
package com.selnovio.tree;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.PointF;
import android.os.Environment;
import android.view.KeyEvent;
import android.widget.TextView;

import com.selnovio.common.activity.ExplainActivity;
import com.selnovio.common.dialog.ClickScreenDialog;
import com.selnovio.common.dialog.ExplainDialog;
import com.selnovio.common.dialog.SaveImgRetDialog;
import com.selnovio.tree.activity.TreeMedolActivity;
import com.selnovio.tree.bean.TreeBean;
import com.selnovio.tree.connection.MerriageTreeSoapResolver;
import com.selnovio.tree.dealer.TreeModelActivityDealer.OnShowDialogListener;
import com.selnovio.tree.view.TreeModel;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.lang.reflect.Method;
import java.nio.file.Files;
import java.util.Vector;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class TreeMedolActivityTest {

	/**
	 * Exact ARGB colours sampled from the drawn screen: the two bars, trunk, root and the
	 * stretched tree's buttons.
	 */
	private static final int TITLE_BAR = 0xff2e5d1e;
	private static final int TOOLBAR = 0xff3b3b2a;
	private static final int TRUNK = 0xff774b1e;
	private static final int ROOT = 0xff503214;
	private static final int TREE_BUTTON = 0xfffffae6;
	/**
	 * Where save writes the picture for Trees.USER under external storage; the name is built from
	 * that entry's fields.
	 */
	private static final String SAVED = "DCIM/婚姻树_张三_男_公历___1985年6月15日_12时午.jpeg";

	@Test
	public void openDrawsTheTreeBetweenItsBars() throws Exception {
		TreeMedolActivity activity = Trees.open(Trees.USER);
		Bitmap screen = Start.draw(activity);
		assertFalse(activity.isFinishing());
		int w = screen.getWidth();
		assertEquals(TITLE_BAR, screen.getPixel(2, 2));
		// Looks for white pixels in the middle third of the top 40 rows.
		assertTrue(count(Bitmap.createBitmap(screen, w / 3, 0, w / 3, 40), Color.WHITE) > 0);
		assertEquals(TOOLBAR, screen.getPixel(2, screen.getHeight() - 2));
		assertTrue(count(screen, TRUNK) > 0);
	}

	@Test
	public void dateTitleIsBuiltFromTheUserEntry() throws Exception {
		TreeModel tm = Trees.tree(Trees.open("欧阳娜娜娜娜|女|农历|1990|2|3|23|0|是"));
		// Expects the long name to be cut to four characters plus "...", leap field 是 to add 闰,
		// and hour 23 to take 子, as in CalendarDealer.hourNames[23].
		assertEquals("婚姻树_欧阳娜娜..._女_农历_闰_1990年2月3日_23时子.jpeg", new File(tm.saveImg()).getName());
		tm = Trees.tree(Trees.open("请输入名字|男|公历|1985|6|15|1|0|否"));
		// Expects 请输入名字 to be treated as no name and replaced by 未填写名字. Hour 1 gives 丑, and the
		// empty leap slot leaves a run of underscores.
		assertEquals("婚姻树_未填写名字_男_公历___1985年6月15日_1时丑.jpeg", new File(tm.saveImg()).getName());
	}

	@Test
	public void aResponseLackingAPropertyShowsTheLoadFailureAndFinishes() throws Exception {
		// Dropping Knife makes the resolver return null, so the screen is opened with a null bean.
		TreeMedolActivity activity = Start.open(Trees.response("Knife", null), Trees.USER);
		assertEquals("网络加载失败", ShadowToast.getTextOfLatestToast());
		assertTrue(activity.isFinishing());
	}

	@Test
	public void firstResumeOfTheDayShowsTheTipWhoseOkStretchesTheTree() throws Exception {
		TreeMedolActivity activity = Trees.open(Trees.USER);
		// The tip shows on the first resume of a day; the second open below must add no dialog.
		Dialog tip = ShadowDialog.getLatestDialog();
		assertTrue(tip instanceof ClickScreenDialog);
		tip.findViewById(R.id.ok_btn).performClick();
		assertFalse(tip.isShowing());
		Trees.runStretch(Trees.tree(activity));
		// After a stretch, back shrinks the tree instead of finishing.
		back(activity);
		assertFalse(activity.isFinishing());

		int shown = ShadowDialog.getShownDialogs().size();
		Trees.open(Trees.USER);
		assertEquals(shown, ShadowDialog.getShownDialogs().size());
	}

	@Test
	public void tapStretchesTheTreeAndTapOffTheButtonsOrBackShrinksIt() throws Exception {
		TreeMedolActivity activity = Trees.open(Trees.USER);
		TreeModel tm = stretch(activity);
		Bitmap stretched = Start.draw(activity);
		// The stretched tree covers the title bar and shows the element buttons.
		assertNotEquals(TITLE_BAR, stretched.getPixel(2, 2));
		assertTrue(count(stretched, TREE_BUTTON) > 0);

		// A tap at the left edge, halfway down, hits no button and so shrinks the tree.
		Trees.tap(tm, 1, tm.getHeight() / 2);
		Bitmap normal = Start.draw(activity);
		assertEquals(TITLE_BAR, normal.getPixel(2, 2));
		assertEquals(0, count(normal, TREE_BUTTON));

		stretch(activity);
		// In the stretched state the first back only shrinks; the second one finishes.
		back(activity);
		assertFalse(activity.isFinishing());
		assertEquals(TITLE_BAR, Start.draw(activity).getPixel(2, 2));
		back(activity);
		assertTrue(activity.isFinishing());
	}

	@Test
	public void tapOnAnElementButtonOpensItsExplanation() throws Exception {
		TreeMedolActivity activity = Trees.open(Trees.USER);
		TreeModel tm = stretch(activity);
		// Type 8's button, whose explanation carries fruitText from the sample response.
		PointF fruit = treeButton(tm, 8);
		Trees.tap(tm, fruit.x, fruit.y);
		Intent intent = shadowOf(activity).getNextStartedActivity();
		assertEquals(ExplainActivity.class.getName(), intent.getComponent().getClassName());
		assertEquals("　　结了蜜果，婚姻甜美。", intent.getStringExtra("CONTENT"));

		ExplainActivity explain = Robolectric.buildActivity(ExplainActivity.class, intent).setup().get();
		// TITLE_INTENT carries the element's name, 蜜果 for the sample's fruit.
		assertEquals("蜜果", text(explain.findViewById(R.id.text_dialog_title)));
		// A positive height shows that the MeasureTextView was measured for the new text.
		assertTrue(explain.findViewById(R.id.text_dialog_text).getHeight() > 0);
		explain.findViewById(R.id.text_dialog_close_btn).performClick();
		assertTrue(explain.isFinishing());

		// With no big bug the small bug has the button, and it opens the small bug's own text.
		TreeBean tb = (TreeBean) new MerriageTreeSoapResolver().resolveResult(Trees.response("BugBig", "0"));
		// Start.open(tb) skips the resolver, so the user entry has to be set here.
		tb.userString = Trees.USER;
		// A distinct text shows that the tap reads bugSmallText and no other field.
		tb.bugSmallText = "　　树上有一条小虫。";
		activity = Start.open(tb);
		// Drawn once before the stretch, as Trees.open does, so the view has its size.
		Start.draw(activity);
		tm = stretch(activity);
		PointF bug = treeButton(tm, 10);
		Trees.tap(tm, bug.x, bug.y);
		assertEquals(tb.bugSmallText, shadowOf(activity).getNextStartedActivity().getStringExtra("CONTENT"));
	}

	@Test
	@Config(qualifiers = "w360dp-h800dp")
	public void saveWritesThePictureAndReportsSuccess() throws Exception {
		TreeMedolActivity activity = Trees.open(Trees.USER);
		// The screen is narrower than the tree, which therefore starts lower down.
		Bitmap screen = Start.draw(activity);
		// Scans up from the last row to the lowest row that holds root colour; the saved picture
		// must be taller than that row.
		int bottom = screen.getHeight() - 1;
		while (count(Bitmap.createBitmap(screen, 0, bottom, screen.getWidth(), 1), ROOT) == 0) {
			bottom--;
		}
		Dialog result = save(activity);
		assertEquals("保存成功", text(result.findViewById(R.id.title_tv)));
		byte[] jpeg = Files.readAllBytes(new File(Environment.getExternalStorageDirectory(), SAVED).toPath());
		// FF D8 is the JPEG start-of-image marker.
		assertEquals((byte) 0xff, jpeg[0]);
		assertEquals((byte) 0xd8, jpeg[1]);
		assertTrue(BitmapFactory.decodeByteArray(jpeg, 0, jpeg.length).getHeight() > bottom);
	}

	@Test
	public void aPictureThatCannotBeWrittenReportsFailure() throws Exception {
		// A plain file named DCIM stops the directory being created, so writing the picture fails.
		assertTrue(new File(Environment.getExternalStorageDirectory(), "DCIM").createNewFile());
		Dialog result = save(Trees.open(Trees.USER));
		assertEquals("保存失败", text(result.findViewById(R.id.title_tv)));
		assertEquals("婚姻树图片保存失败，请检查存储卡。", text(result.findViewById(R.id.text_tv)));
	}

	@Test
	public void backButtonOfTheTopBarFinishes() throws Exception {
		TreeMedolActivity activity = Trees.open(Trees.USER);
		TreeModel tm = Trees.tree(activity);
		// The top bar is part of the TreeModel, so its back button is hit at 13% of the width, 30
		// pixels down.
		Trees.tap(tm, tm.getWidth() * 0.13f, 30);
		assertTrue(activity.isFinishing());
	}

	@Test
	public void explainDialogShowsTheTextsOfEachShow() throws Exception {
		TreeMedolActivity activity = Trees.open(Trees.USER);
		// Reaches the dealer's dialog callback by reflection, so managed dialog 1 can be shown
		// directly.
		OnShowDialogListener dealerDialogs = (OnShowDialogListener) Trees.field(
				Trees.field(activity, "dealer"), "onShowDialogListener");
		dealerDialogs.onShowDialog(1, "树根", "　　根基稳固。");
		Dialog dialog = ShadowDialog.getLatestDialog();
		assertTrue(dialog instanceof ExplainDialog);
		assertEquals("树根", text(dialog.findViewById(R.id.text_dialog_title)));
		dialog.findViewById(R.id.text_dialog_close_btn).performClick();
		assertFalse(dialog.isShowing());

		dealerDialogs.onShowDialog(1, "树干", "　　树干笔直。");
		// Android prepares a managed dialog on every show; Robolectric's showDialog only on the first.
		Method prepare = Activity.class.getDeclaredMethod("onPrepareDialog", int.class, Dialog.class);
		prepare.setAccessible(true);
		prepare.invoke(activity, 1, dialog);
		// The same dialog object is reused, so the prepare step must have put in the new title.
		assertSame(dialog, ShadowDialog.getLatestDialog());
		assertTrue(dialog.isShowing());
		assertEquals("树干", text(dialog.findViewById(R.id.text_dialog_title)));
	}

	/** Taps Save and returns the result dialog shown once the worker is done. */
	private static Dialog save(TreeMedolActivity activity) throws Exception {
		TreeModel tm = Trees.tree(activity);
		// Save is tapped halfway across, 20 pixels above the bottom.
		Trees.tap(tm, tm.getWidth() / 2, tm.getHeight() - 20);
		ProgressDialog wait = (ProgressDialog) ShadowDialog.getLatestDialog();
		assertEquals("保存图片中…", shadowOf(wait).getMessage().toString());
		// The worker runs off the main thread; waitFor sleeps and idles the looper until the
		// result dialog is the latest.
		Trees.waitFor(() -> ShadowDialog.getLatestDialog() instanceof SaveImgRetDialog);
		// The wait dialog must be closed by the time the result shows.
		assertFalse(wait.isShowing());
		return ShadowDialog.getLatestDialog();
	}

	private static TreeModel stretch(TreeMedolActivity activity) throws Exception {
		TreeModel tm = Trees.tree(activity);
		// A tap at three quarters of the width, halfway down, starts the stretch, which then runs
		// to its end.
		Trees.tap(tm, tm.getWidth() * 3 / 4, tm.getHeight() / 2);
		Trees.runStretch(tm);
		return tm;
	}

	private static void back(TreeMedolActivity activity) {
		activity.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
	}

	/** The centre of the stretched tree's button for an element type (0-11). */
	private static PointF treeButton(TreeModel tm, int type) throws Exception {
		// Button x, y are relative to the model's start point, so that offset and half the bitmap
		// size are added to reach the centre.
		for (Object button : (Vector<?>) Trees.field(tm, "btnVector")) {
			if ((Integer) Trees.field(button, "type") == type) {
				Bitmap bm = (Bitmap) Trees.field(button, "bm");
				return new PointF((Integer) Trees.field(tm, "modelStartX") + (Float) Trees.field(button, "x")
						+ bm.getWidth() / 2f, (Integer) Trees.field(tm, "modelStartY")
						+ (Float) Trees.field(button, "y") + bm.getHeight() / 2f);
			}
		}
		// Fails the test when the stretched tree has no button of that type.
		throw new AssertionError("no button of type " + type);
	}

	private static String text(Object textView) {
		return ((TextView) textView).getText().toString();
	}

	/**
	 * Counts exact ARGB matches over every pixel, to check that a colour appears at all or not at
	 * all.
	 */
	private static int count(Bitmap bm, int color) {
		int n = 0;
		for (int y = 0; y < bm.getHeight(); y++) {
			for (int x = 0; x < bm.getWidth(); x++) {
				if (bm.getPixel(x, y) == color) {
					n++;
				}
			}
		}
		return n;
	}
}
