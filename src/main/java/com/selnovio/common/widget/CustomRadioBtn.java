/*
 * A text view that works as one radio button in a group. turnOn applies the "on" text colour,
 * shadow and background, and can switch every registered ToggleView off through toggle(false).
 * setOnBgResId supplies the style values and should be called before any state change. addToggle
 * links the peers. toggle(false) changes only this button, so a group switch does not cascade
 * further.
 */
package com.selnovio.common.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.TextView;

import java.util.ArrayList;

public class CustomRadioBtn extends TextView implements ToggleView {
	public static final int ON = 1;
	public static final int OFF = 2;
	/**
	 * Starts at 0, matching neither ON nor OFF, so the first turnOn or turnOff always applies its
	 * styling instead of returning early.
	 */
	private int mOn = 0;
	private int mOnBgId;
	private int mOffBgId;
	private int mTextColor1;
	private int mShadowColor1;
	private int mTextColor2;
	private int mShadowColor2;
	private ArrayList<ToggleView> toggleList = new ArrayList<ToggleView>();
	
	public CustomRadioBtn(Context context) {
		super(context);
	}
	
	public CustomRadioBtn(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public CustomRadioBtn(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
	}
	
	public void setOnBgResId(int onBgId, int offBgId, int textColor1, int shadowColor1, int textColor2, int shadowColor2) {
		mOnBgId = onBgId;
		mOffBgId = offBgId;
		mTextColor1 = textColor1;
		mShadowColor1 = shadowColor1;
		mTextColor2 = textColor2;
		mShadowColor2 = shadowColor2;
	}
	
	public void addToggle(ToggleView tgv) {
		toggleList.add(tgv);
	}
	
	public boolean isOn() {
		return (mOn == ON);
	}
	
	public void turnOn(boolean changeOther) {
		if (mOn == ON) return;
		mOn = ON;
		setTextColor(mTextColor1);
		setShadowLayer(0, 0, 3, mShadowColor1);
		setBackgroundResource(mOnBgId);
		
		// toggle(true) passes false here, so a button switched on by a peer never walks its own
		// list.
		if (!changeOther) return;
		
		int size = toggleList.size();
		for (int i = 0; i < size; i++) {
			toggleList.get(i).toggle(false);
		}
	}
	
	private void turnOff() {
		if (mOn == OFF) return;
		mOn = OFF;
		setTextColor(mTextColor2);
		setShadowLayer(5, 0, 0.7f, mShadowColor2);
		setBackgroundResource(mOffBgId);
	}
	
	@Override
	public void toggle(boolean on) {
		if (on) {
			turnOn(false);
		} else {
			turnOff();
		}
	}
}
