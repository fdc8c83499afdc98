/*
 * Reuses the text dialog layout as a full screen. ExplainDialog.showTitleAndText fills this
 * activity's own window from the two string extras, and the close button finishes the activity.
 */
package com.selnovio.common.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.selnovio.common.dialog.ExplainDialog;
import com.selnovio.tree.R;

/**
 * Explains one element of the tree: shows the extras TITLE_INTENT and CONTENT. Close finishes it.
 */
public class ExplainActivity extends Activity {

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Must come before the fill, which finds the title and text views in this window.
		setContentView(R.layout.tree_text_dialog);
		Intent intent = getIntent();
		ExplainDialog.showTitleAndText(getWindow(), intent.getStringExtra("TITLE_INTENT"),
				intent.getStringExtra("CONTENT"));
		findViewById(R.id.text_dialog_close_btn).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				finish();
			}
		});
	}
}
