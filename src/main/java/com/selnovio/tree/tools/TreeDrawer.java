/*
 * Draws bitmap resources onto a canvas from a flat array of (resource id, x, y) triples. Each
 * distinct id is decoded only once, drawn at all of its positions, and then recycled. doDrawTree
 * also transforms each decoded bitmap by a matrix and scales the positions by a stretch fraction.
 */
package com.selnovio.tree.tools;

import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;

import java.util.ArrayList;

public class TreeDrawer {

	public TreeDrawer() {
	}

	/**
	 * 画树，先生成位图缓存，然后把位图画在画布上即可。
	 * 
	 * @param canvas
	 *            画布
	 * @param id_pos
	 *            画树元素的规划，比如：id_pos[] = {R.drawable.he,10,10,
	 *            R.drawable.he,10,20}，即R.drawable.he图片分别在(10,10)和(10,20)处画
	 */
	public void doDrawElement(Resources res, Canvas canvas, Paint paint,
			int[] id_pos) {
		if (id_pos == null) {
			return;
		}
		// 画各个元素
		ArrayList<Integer> createdList = new ArrayList<Integer>();
		int len = id_pos.length;
		// id_pos.length must be a multiple of three, or reading x and y at j + 1 and j + 2
		// overruns the array.
		for (int i = 0; i < len; i = i + 3) {
			int bmId = id_pos[i];
			// Ids already drawn at all their positions are skipped, so repeated ids cause no
			// second decode.
			if (createdList.contains(bmId)) {
				continue;
			}

			createdList.add(bmId);
			Bitmap bm = BitmapFactory.decodeResource(res, bmId);
			// Starting at i is enough, because earlier triples never hold this id or it would
			// already be in createdList.
			for (int j = i; j < len; j = j + 3) {
				if (bmId == id_pos[j]) {
					canvas.drawBitmap(bm, id_pos[j + 1], id_pos[j + 2], paint);
				}
			}
			bm.recycle();
		}
	}

	/**
	 * 画树，先生成位图缓存，然后把位图画在画布上即可。
	 * 
	 * @param canvas
	 *            画布
	 * @param id_pos
	 *            画树元素的规划，比如：id_pos[] = {R.drawable.he,10,10,
	 *            R.drawable.he,10,20}，即R.drawable.he图片分别在(10,10)和(10,20)处画
	 * @param m
	 *            变形
	 * @param stretchPercent
	 *            伸展百分比
	 */
	public void doDrawTree(Resources res, Canvas canvas, Paint paint,
			int[] id_pos, Matrix m, float stretchPercent) {
		if (id_pos == null) {
			return;
		}
		// 画各个元素
		ArrayList<Integer> createdList = new ArrayList<Integer>();
		int len = id_pos.length;
		for (int i = 0; i < len; i = i + 3) {
			int bmId = id_pos[i];// 图片id
			if (createdList.contains(bmId)) {
				continue;
			}

			createdList.add(bmId);
			Bitmap acBm = BitmapFactory.decodeResource(res, bmId);
			// The matrix reshapes the bitmap once per id, before any drawing.
			Bitmap bm = Bitmap.createBitmap(acBm, 0, 0, acBm.getWidth(),
					acBm.getHeight(), m, false);
			// A null or identity matrix hands back acBm itself, which is still to be drawn.
			if (bm != acBm) {
				acBm.recycle();
			}
			for (int j = i; j < len; j = j + 3) {
				if (bmId == id_pos[j]) {
					// Only the positions are scaled. For the triple (id, 10, 20) with
					// stretchPercent 0.5, the bitmap is drawn at (5, 10).
					canvas.drawBitmap(bm, id_pos[j + 1] * stretchPercent,
							id_pos[j + 2] * stretchPercent, paint);
				}
			}
			bm.recycle();
		}
	}

}
