package com.selnovio.common.dialog;

import android.app.Dialog;
import android.content.Context;
import android.util.DisplayMetrics;
import android.util.TypedValue;
import android.view.View;
import android.view.Window;
import android.widget.TextView;

import com.selnovio.common.widget.MeasureTextView;
import com.selnovio.tree.R;

/**
 * Shows a title and a long text (layout tree_text_dialog). The close button dismisses it.
 */
public class ExplainDialog extends Dialog {

	public ExplainDialog(Context context, int theme, String title, String text) {
		super(context, theme);
		setContentView(R.layout.tree_text_dialog);
		setTitleAndText(title, text);
		findViewById(R.id.text_dialog_close_btn).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				dismiss();
			}
		});
	}

	public void setTitleAndText(String title, String text) {
		showTitleAndText(getWindow(), title, text);
	}

	/**
	 * Fills a window whose content is tree_text_dialog; the text view is measured again for the
	 * new text.
	 */
	public static void showTitleAndText(Window window, String title, String text) {
		((TextView) window.findViewById(R.id.text_dialog_title)).setText(title);
		MeasureTextView textView = (MeasureTextView) window.findViewById(R.id.text_dialog_text);
		DisplayMetrics dm = window.getContext().getResources().getDisplayMetrics();
		textView.setTextSize(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 16, dm));
		textView.setTextColor(0xff333333);
		textView.setPadding((int) (10 * dm.density));
		textView.setText(text);
	}
}
