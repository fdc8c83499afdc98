package com.selnovio.tree;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;

import com.selnovio.tree.activity.TreeMedolActivity;
import com.selnovio.tree.view.TreeModel;

import org.ksoap2.serialization.SoapObject;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowSystemClock;
import org.w3c.dom.Element;

import java.io.File;
import java.lang.reflect.Field;
import java.time.Duration;
import java.util.function.BooleanSupplier;

/** Test helpers: the sample response with changes, the tree screen opened as the start opens it. */
final class Trees {

	static final String USER = "张三|男|公历|1985|6|15|12|0|否";

	/** The sample response; each pair names an element and its new text, or null to drop it. */
	static SoapObject response(String... changes) throws Exception {
		Element root = Start.read(new File("samples/tree_response.xml"));
		for (int i = 0; i < changes.length; i += 2) {
			Element element = (Element) root.getElementsByTagName(changes[i]).item(0);
			if (changes[i + 1] == null) {
				root.removeChild(element);
			} else {
				element.setTextContent(changes[i + 1]);
			}
		}
		return Start.toSoapObject(root);
	}

	/** Opens the tree screen with the changed sample response and draws it once. */
	static TreeMedolActivity open(String userString, String... changes) throws Exception {
		TreeMedolActivity activity = Start.open(response(changes), userString);
		Start.draw(activity);
		return activity;
	}

	static TreeModel tree(Activity activity) {
		return (TreeModel) activity.findViewById(R.id.tree_model);
	}

	static void tap(View view, float x, float y) {
		long t = SystemClock.uptimeMillis();
		view.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, y, 0));
		view.dispatchTouchEvent(MotionEvent.obtain(t, t + 10, MotionEvent.ACTION_UP, x, y, 0));
	}

	/**
	 * Runs the tree's stretch (state 2), which reposts itself with no delay, one task at a time on
	 * a moving clock: idle() would never see the queue empty.
	 */
	static void runStretch(TreeModel tm) throws Exception {
		ShadowLooper looper = shadowOf(Looper.getMainLooper());
		for (int i = 0; i < 1000 && (Integer) field(tm, "viewState") == 2; i++) {
			ShadowSystemClock.advanceBy(Duration.ofMillis(10));
			looper.runOneTask();
		}
	}

	/** Lets a worker thread finish and runs what it posted to the main thread. */
	static void waitFor(BooleanSupplier done) throws InterruptedException {
		for (int i = 0; i < 200 && !done.getAsBoolean(); i++) {
			Thread.sleep(50);
			shadowOf(Looper.getMainLooper()).idle();
		}
	}

	static Object field(Object object, String name) throws Exception {
		Field field = object.getClass().getDeclaredField(name);
		field.setAccessible(true);
		return field.get(object);
	}
}
