/*
 * Stand-in for the Weibo SDK's share screen (outside code and a sign-in service, not rebuilt
 * here). It shows the text and the picture path stored under its preference keys; nothing is
 * posted anywhere.
 */
package com.weibo.net;

import android.app.Activity;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.widget.TextView;

public class ShareActivity extends Activity {

	public static final String SP_WEIBO_IMG_PATH_NAME = "SP_WEIBO_IMG_PATH_NAME";
	public static final String SP_WEIBO_IMG_PATH = "SP_WEIBO_IMG_PATH";
	public static final String SP_WEIBO_CONTENT = "SP_WEIBO_CONTENT";

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		SharedPreferences sp = getSharedPreferences(SP_WEIBO_IMG_PATH_NAME, MODE_PRIVATE);
		TextView textView = new TextView(this);
		textView.setText(sp.getString(SP_WEIBO_CONTENT, "") + "\n" + sp.getString(SP_WEIBO_IMG_PATH, ""));
		setContentView(textView);
	}
}
