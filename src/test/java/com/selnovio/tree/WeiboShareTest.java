/*
 * Drives the weibo button of the tree screen. A tap at the top right shows a connecting dialog,
 * and once that dialog closes either the share screen has been started or a toast tells why not.
 * The share text is built from the tree's indexes and ends with the picture's name. Its wording
 * for the last index depends on the response values. A missing network and an unwritable picture
 * each give their own toast.
 */
package com.selnovio.tree;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.os.Environment;
import android.view.ViewGroup;
import android.widget.TextView;

import com.selnovio.tree.activity.TreeMedolActivity;
import com.selnovio.tree.view.TreeModel;
import com.weibo.net.ShareActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class WeiboShareTest {

	/**
	 * Prefix expected for Trees.USER with the sample indexes; the last index follows it.
	 */
	private static final String SHARED = "快来看，我的婚姻树是这样子的，上面说我的稳定系数:72，幸福指数:65，魅力指数:80，";

	@Test
	public void weiboButtonOpensTheShareScreenWithTheTreeText() throws Exception {
		String text = shareScreenText(share(Trees.open(Trees.USER)));
		assertTrue(text, text.startsWith(SHARED + "旺夫指数:75。"));
		// The text ends with the .jpeg name of the written picture.
		assertTrue(text, text.endsWith(".jpeg"));

		// With the sample values the last index reads 旺夫指数 from WomanToManIndex, 75; setting
		// ManToWomanIndex to 60 turns it into 旺妻指数:60.
		text = shareScreenText(share(Trees.open(Trees.USER, "ManToWomanIndex", "60")));
		assertTrue(text, text.startsWith(SHARED + "旺妻指数:60。"));
	}

	@Test
	public void withoutANetworkTheShareShowsNetFail() throws Exception {
		ConnectivityManager cm = (ConnectivityManager) RuntimeEnvironment.getApplication()
				.getSystemService(Context.CONNECTIVITY_SERVICE);
		// With no active network, SinaWeiBoDealer.login returns null, and the screen shows 网络连接失败.
		shadowOf(cm).setActiveNetworkInfo(null);
		share(Trees.open(Trees.USER));
		assertEquals("网络连接失败", ShadowToast.getTextOfLatestToast());
	}

	@Test
	public void withoutAPictureTheShareShowsCreatePicFail() throws Exception {
		// A plain file named DCIM stops the picture being written.
		assertTrue(new File(Environment.getExternalStorageDirectory(), "DCIM").createNewFile());
		share(Trees.open(Trees.USER));
		assertEquals("生成图片失败", ShadowToast.getTextOfLatestToast());
	}

	/** Taps the weibo button and returns the activity once the worker's result has been handled. */
	private static TreeMedolActivity share(TreeMedolActivity activity) throws Exception {
		TreeModel tm = Trees.tree(activity);
		// The weibo button sits in the top bar at 90% of the width, 30 pixels down.
		Trees.tap(tm, tm.getWidth() * 0.9f, 30);
		ProgressDialog wait = (ProgressDialog) ShadowDialog.getLatestDialog();
		assertEquals("正在连接…", shadowOf(wait).getMessage().toString());
		// The wait dialog closes only after the worker's result has been handled on the main
		// thread.
		Trees.waitFor(() -> !wait.isShowing());
		return activity;
	}

	private static String shareScreenText(TreeMedolActivity activity) {
		Intent intent = shadowOf(activity).getNextStartedActivity();
		assertEquals(ShareActivity.class.getName(), intent.getComponent().getClassName());
		ShareActivity share = Robolectric.buildActivity(ShareActivity.class, intent).setup().get();
		ViewGroup content = (ViewGroup) share.findViewById(android.R.id.content);
		// The share screen's text view is the first child of its content view.
		return ((TextView) content.getChildAt(0)).getText().toString();
	}
}
