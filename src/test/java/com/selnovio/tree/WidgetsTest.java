/*
 * Robolectric tests, run with native graphics, drive two custom widgets. Radio buttons linked
 * through addToggle are checked by their on state, text color and background color.
 * MeasureTextView is measured at set width specs to derive one line's height, and that height is
 * then used to check wrapping, blank lines, empty text, an AT_MOST width and where drawn pixels
 * land.
 */
package com.selnovio.tree;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.View.MeasureSpec;

import com.selnovio.common.widget.CustomRadioBtn;
import com.selnovio.common.widget.MeasureTextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class WidgetsTest {

	private final Context context = RuntimeEnvironment.getApplication();

	@Test
	public void turnOnSwitchesTheOtherRadioButtonsOff() {
		CustomRadioBtn man = radio(), woman = radio(), other = radio();
		// Only man is given links, so the check on woman and other relies on man's turnOn reaching
		// them.
		man.addToggle(woman);
		man.addToggle(other);
		man.turnOn(true);
		assertTrue(man.isOn());
		assertEquals(Color.WHITE, man.getCurrentTextColor());
		assertEquals(context.getColor(android.R.color.holo_green_light), background(man));
		for (CustomRadioBtn off : new CustomRadioBtn[] {woman, other}) {
			assertFalse(off.isOn());
			assertEquals(Color.DKGRAY, off.getCurrentTextColor());
			assertEquals(context.getColor(android.R.color.darker_gray), background(off));
		}
		man.toggle(false);
		assertFalse(man.isOn());
		assertEquals(Color.DKGRAY, man.getCurrentTextColor());
	}

	@Test(timeout = 60000)
	public void measureTextViewWrapsItsTextToItsWidth() {
		MeasureTextView view = new MeasureTextView(context);
		view.setTextSize(20);
		view.setTextColor(Color.BLACK);
		view.setPadding(5);
		String line = "一二三四五六七八九";
		// Padding of 5 on top and bottom gives the 10 removed, leaving the height of one line of
		// nine characters.
		int oneLine = measure(view, line) - 10;
		assertTrue(oneLine > 20);
		// Thirty-six characters wrap to four lines at width 200, with padding counted once.
		assertEquals(4 * oneLine + 10, measure(view, line + line + line + line));
		// The assertion expects the two newlines to add 30 on top of two text lines.
		assertEquals(2 * oneLine + 30 + 10, measure(view, line + "\n\n" + line));
		// Empty text measures as padding alone.
		assertEquals(10, measure(view, ""));
		int atMost = measure(view, line + line, MeasureSpec.makeMeasureSpec(200, MeasureSpec.AT_MOST));
		assertEquals(200, view.getMeasuredWidth());
		assertEquals(2 * oneLine + 10, atMost);
		int narrow = MeasureSpec.makeMeasureSpec(25, MeasureSpec.EXACTLY);
		// If "四" measures h, "四四" must measure 2h - 10, two text rows under one padding.
		assertEquals(2 * measure(view, "四", narrow) - 10, measure(view, "四四", narrow));

		measure(view, line + line);
		view.layout(0, 0, 200, view.getMeasuredHeight());
		Bitmap bm = Bitmap.createBitmap(200, view.getMeasuredHeight(), Bitmap.Config.ARGB_8888);
		view.draw(new Canvas(bm));
		// Pixel (2, 2) lies inside the 5-pixel padding, so it stays transparent.
		assertEquals(0, bm.getPixel(2, 2));
		// The second band starts at oneLine + 5 because the top padding shifts the second line
		// down.
		assertTrue(inked(bm, 0, oneLine) && inked(bm, oneLine + 5, 2 * oneLine + 5));
	}

	private CustomRadioBtn radio() {
		CustomRadioBtn button = new CustomRadioBtn(context);
		button.setOnBgResId(android.R.color.holo_green_light, android.R.color.darker_gray,
				Color.WHITE, Color.BLACK, Color.DKGRAY, Color.WHITE);
		return button;
	}

	private static int background(CustomRadioBtn button) {
		return ((ColorDrawable) button.getBackground()).getColor();
	}

	/** Measured height at a width of 200, which fits nine characters of size 20 a line (as ExplainDialog asks). */
	private static int measure(MeasureTextView view, String text) {
		return measure(view, text, MeasureSpec.makeMeasureSpec(200, MeasureSpec.EXACTLY));
	}

	private static int measure(MeasureTextView view, String text, int widthSpec) {
		view.setText(text);
		view.measure(widthSpec, MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED));
		return view.getMeasuredHeight();
	}

	/**
	 * Rows run from top inclusive to bottom exclusive, and any non-zero ARGB pixel counts as ink.
	 */
	private static boolean inked(Bitmap bm, int top, int bottom) {
		for (int y = top; y < bottom; y++) {
			for (int x = 0; x < bm.getWidth(); x++) {
				if (bm.getPixel(x, y) != 0) {
					return true;
				}
			}
		}
		return false;
	}
}
