/*
 * A dialog with a title and a message, which setTitleAndText sets once the layout is inflated; its
 * OK button only dismisses it.
 */
package com.selnovio.common.dialog;

import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.selnovio.tree.R;

/**
 * Tells whether the tree picture was saved. OK closes it.
 */
public class SaveImgRetDialog extends Dialog {

	public SaveImgRetDialog(Context context, int theme, String title, String text) {
		super(context, theme);
		setContentView(R.layout.save_img_ret_dilaog);
		// Needs the layout above, because it finds title_tv and text_tv in it.
		setTitleAndText(title, text);
		findViewById(R.id.ok_btn).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				dismiss();
			}
		});
	}

	/**
	 * Can be called again to change the texts of a dialog that is already built.
	 */
	public void setTitleAndText(String title, String text) {
		((TextView) findViewById(R.id.title_tv)).setText(title);
		((TextView) findViewById(R.id.text_tv)).setText(text);
	}
}
