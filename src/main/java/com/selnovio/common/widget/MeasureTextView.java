/*
 * A view that wraps plain text by hand. onMeasure rebuilds the list of lines for the measured
 * width, and onDraw paints them. Each line keeps its baseline offset from the top of the text
 * block. The view height is the wrapped text height plus padding on top and bottom. setText
 * triggers a new measure, so lines always match the latest text and width.
 */
package com.selnovio.common.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.View;

import java.util.ArrayList;

public class MeasureTextView extends View {
	private String mText;
	private Paint textPaint;
	private int linePadding;
	private ArrayList<OneLine> lines;
	private boolean measured = false;
	private int padding;
	
	class OneLine {
		int x;
		int y;
		String text;
	}

	public MeasureTextView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		initView();
	}

	public MeasureTextView(Context context) {
		this(context, null);
	}

	public MeasureTextView(Context context, AttributeSet attrs) {
		this(context, attrs, 0);
	}
	
	private void initView() {
		textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
		lines = new ArrayList<OneLine>();
	}

	@Override
	protected void onLayout(boolean changed, int l, int t, int r, int b) {
		
	}
	
	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		lines.clear();
		int w = View.getDefaultSize(getSuggestedMinimumWidth(), widthMeasureSpec);
		// padding<<1 is twice the padding, so the wrap width excludes both the left and right
		// padding.
		int h = getTextMiniHeight(mText, w-(padding<<1), textPaint, lines);
		// Padding is added to both ends of the text height; only an EXACTLY spec replaces the sum.
		h = getDefaultSize(h + (padding<<1), heightMeasureSpec);
		setMeasuredDimension(w, h);
	}

	/**
	 * Unlike the View version, AT_MOST returns the requested size even when it exceeds the spec
	 * size.
	 */
	public static int getDefaultSize(int size, int measureSpec) {
        int result = size;
        int specMode = View.MeasureSpec.getMode(measureSpec);
        int specSize = View.MeasureSpec.getSize(measureSpec);

        switch (specMode) {
        case View.MeasureSpec.UNSPECIFIED:
        case View.MeasureSpec.AT_MOST:
            result = size;
            break;
        case View.MeasureSpec.EXACTLY:
            result = specSize;
            break;
        }
        return result;
    }
	
	/** Splits the text into wrapped lines for the given width and returns the total height. */
	private int getTextMiniHeight(String text, int width, Paint p, ArrayList<OneLine> lineList) {
		// No lines are produced in this case, so the measured height is only the two paddings.
		if (text == null || "".equals(text) || width <= 0) return 0;
		// lp is the gap after each line, half the text size. For example, size 20 gives lp 10, so
		// a line with bounds height 24 advances h by 34.
		int lp = (int)p.getTextSize() >> 1;
        int h = 0;
        String paraStr;
        int paraLen;
        // Limit -1 keeps trailing empty paragraphs; an empty paragraph adds no line, only the
        // height of a blank line.
        String[] texts = text.split("\n", -1);
        paraLen = texts.length;
        Rect rect = new Rect();
        int bi;
        int ei;
        int oneLineNum;
        int x;
        int y;
        String line;
        OneLine oneLine;
        for (int i = 0; i < paraLen; i++) {
        	paraStr = texts[i];
        	bi = 0;
        	ei = paraStr.length();
        	if (ei == 0) h += (int)p.getTextSize() + lp;
        	while (bi < ei) {
        		// measureForwards true counts how many characters starting at bi fit within the
        		// width.
        		oneLineNum = p.breakText(paraStr, bi, ei, true, width, null);
        		// A width narrower than one character still takes one character a line.
        		oneLineNum = bi + Math.max(oneLineNum, 1);
        		p.getTextBounds(paraStr, bi, oneLineNum, rect);
        		line = paraStr.substring(bi, oneLineNum);
        		x = 0;
        		// rect.top is negative for glyphs above the baseline. With h 0 and rect.top -15,
        		// the baseline lands at y 15, just below the tallest glyph.
        		y = h - rect.top;
        		bi = oneLineNum;
        		h += (rect.height() + lp);
        		
        		oneLine = new OneLine();
        		oneLine.x = x;
        		oneLine.y = y;
        		oneLine.text = line;
        		lineList.add(oneLine);
        	}
        }
		return h;
	}
	
	@Override
	protected void onDraw(Canvas canvas) {
		doDrawText(canvas);
	}
	
	private void doDrawText(Canvas canvas) {
		int size = lines.size();
		for (int i = 0; i < size; i++) {
			OneLine oneLine = lines.get(i);
			// Padding shifts every line right and down by the same amount, matching the two
			// paddings added in onMeasure.
			canvas.drawText(oneLine.text, padding + oneLine.x, padding + oneLine.y, textPaint);
		}
	}
	
	public void setTextSize(float size) {
		textPaint.setTextSize(size);
	}
	
	public void setTextColor(int color) {
		textPaint.setColor(color);
	}
	
	public void setPadding(int padding) {
		this.padding = padding;
	}
	
	public void setText(String text) {
		measured = false;
		mText = text;
		// requestLayout reruns onMeasure, which rebuilds the line list, and invalidate redraws it.
		requestLayout();
		invalidate();
	}
}
