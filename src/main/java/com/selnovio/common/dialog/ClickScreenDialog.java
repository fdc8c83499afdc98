package com.selnovio.common.dialog;

import android.app.Dialog;
import android.content.Context;
import android.view.View;

import com.selnovio.tree.R;

/**
 * The daily tip: tells the user to tap the tree. OK closes it and calls the listener back.
 */
public class ClickScreenDialog extends Dialog {

	private OnOKClickLintener onOKClickLintener;

	public interface OnOKClickLintener {
		public void onOKClick();
	}

	public ClickScreenDialog(Context context, int theme) {
		super(context, theme);
		setContentView(R.layout.click_screen_dialog);
		findViewById(R.id.ok_btn).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				dismiss();
				if (onOKClickLintener != null) {
					onOKClickLintener.onOKClick();
				}
			}
		});
	}

	public void setOnOKClickLintener(OnOKClickLintener onOKClickLintener) {
		this.onOKClickLintener = onOKClickLintener;
	}
}
