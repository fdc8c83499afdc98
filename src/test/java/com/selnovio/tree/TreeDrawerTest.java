/*
 * Draws test drawables onto a 100x100 bitmap and reads the pixels back. doDrawElement must draw
 * each id, x, y triple at its position unchanged; doDrawTree must reshape the image by a matrix
 * and multiply its position by a factor.
 */
package com.selnovio.tree;

import static org.junit.Assert.assertEquals;

import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;

import com.selnovio.tree.tools.TreeDrawer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class TreeDrawerTest {

	/**
	 * Opaque colours of the kong and qing drawables, compared exactly with the pixels.
	 */
	private static final int KONG = 0xffe1e1d7;
	private static final int QING = 0xff3cc83c;

	private final Resources res = RuntimeEnvironment.getApplication().getResources();
	private final Bitmap bm = Bitmap.createBitmap(100, 100, Bitmap.Config.ARGB_8888);
	private final Canvas canvas = new Canvas(bm);

	@Test
	public void eachTripleDrawsItsImageAtItsPosition() {
		new TreeDrawer().doDrawElement(res, canvas, new Paint(), new int[] {
				R.drawable.kong, 10, 10, R.drawable.qing, 40, 0, R.drawable.kong, 60, 70});
		assertEquals(KONG, bm.getPixel(20, 20));
		assertEquals(QING, bm.getPixel(50, 10));
		assertEquals(KONG, bm.getPixel(70, 80));
		// Untouched pixels keep the bitmap's starting value of 0.
		assertEquals(0, bm.getPixel(50, 50));
		// A null array must draw nothing and not throw.
		new TreeDrawer().doDrawElement(res, canvas, new Paint(), null);
	}

	@Test
	public void treeImagesAreReshapedAndTheirPositionsScaled() {
		Matrix twice = new Matrix();
		twice.setScale(2, 2);
		// Position 80, 40 times 0.5 gives 40, 20, where the doubled image starts. 55, 35 falls
		// inside it; 38, 18 lies before it, and 81, 41 stays empty.
		new TreeDrawer().doDrawTree(res, canvas, new Paint(), new int[] {R.drawable.kong, 80, 40},
				twice, 0.5f);
		assertEquals(KONG, bm.getPixel(55, 35));
		assertEquals(0, bm.getPixel(38, 18));
		assertEquals(0, bm.getPixel(81, 41));

		// A null matrix with factor 1 draws the image as it is, at its own position.
		new TreeDrawer().doDrawTree(res, canvas, new Paint(), new int[] {R.drawable.qing, 80, 80},
				null, 1);
		assertEquals(QING, bm.getPixel(85, 85));
	}
}
