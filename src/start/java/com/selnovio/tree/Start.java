package com.selnovio.tree;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;

import com.selnovio.tree.activity.TreeMedolActivity;
import com.selnovio.tree.bean.TreeBean;
import com.selnovio.tree.connection.MerriageTreeSoapResolver;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.ksoap2.serialization.SoapObject;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowToast;
import org.w3c.dom.Element;
import org.w3c.dom.Node;

import java.io.File;
import java.io.FileOutputStream;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

import javax.xml.parsers.DocumentBuilderFactory;

/**
 * The app's start, with Robolectric as the host: reads a tree response (-Dresponse=FILE) and a
 * user entry (-Duser=FILE), resolves the response as the service's reply, opens the tree screen
 * with the bean and draws that screen once into a PNG (-Dout=FILE), whose path it prints.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w480dp-h800dp")
public class Start {

	@Test
	public void start() throws Exception {
		String userString = new String(Files.readAllBytes(new File(System.getProperty("user",
				"samples/user.txt")).toPath()), StandardCharsets.UTF_8).trim();
		Activity activity = open(toSoapObject(read(new File(System.getProperty("response",
				"samples/tree_response.xml")))), userString);
		if (activity.isFinishing()) {
			System.out.println("The tree screen closed: " + ShadowToast.getTextOfLatestToast());
			return;
		}
		Bitmap bm = draw(activity);
		File out = new File(System.getProperty("out", "target/tree.png")).getAbsoluteFile();
		FileOutputStream fos = new FileOutputStream(out);
		bm.compress(Bitmap.CompressFormat.PNG, 100, fos);
		fos.close();
		System.out.println(out);
	}

	/**
	 * Resolves the response as the service's reply and opens the tree screen with the bean, as the
	 * screen that asks the service does.
	 */
	static TreeMedolActivity open(SoapObject response, String userString) {
		TreeBean tb = (TreeBean) new MerriageTreeSoapResolver().resolveResult(response);
		if (tb != null) {
			tb.userString = userString;
		}
		return open(tb);
	}

	/** Opens the tree screen with the bean as its Intent extra. */
	static TreeMedolActivity open(TreeBean tb) {
		Intent intent = new Intent(RuntimeEnvironment.getApplication(), TreeMedolActivity.class);
		intent.putExtra(TreeBean.INTENT_USER_INFO, tb);
		return Robolectric.buildActivity(TreeMedolActivity.class, intent).setup().get();
	}

	/** Draws the activity's window once. */
	static Bitmap draw(Activity activity) {
		View window = activity.getWindow().getDecorView();
		Bitmap bm = Bitmap.createBitmap(window.getWidth(), window.getHeight(), Bitmap.Config.ARGB_8888);
		window.draw(new Canvas(bm));
		return bm;
	}

	static Element read(File response) throws Exception {
		return DocumentBuilderFactory.newInstance().newDocumentBuilder().parse(response)
				.getDocumentElement();
	}

	/** An element with child elements becomes a nested SoapObject, any other its text. */
	static SoapObject toSoapObject(Element element) {
		SoapObject so = new SoapObject(element.getNamespaceURI(), element.getTagName());
		for (Node n = element.getFirstChild(); n != null; n = n.getNextSibling()) {
			if (n instanceof Element) {
				Element child = (Element) n;
				so.addProperty(child.getTagName(), child.getElementsByTagName("*").getLength() > 0
						? toSoapObject(child) : child.getTextContent());
			}
		}
		return so;
	}
}
