package com.selnovio.common.calendardealer;

public class CalendarDealer {

	/**
	 * Earthly-branch name of each clock hour 0-23: 子 covers 23 and 0, 丑 1-2, … 亥 21-22.
	 */
	public static final String[] hourNames = {
		"子", "丑", "丑", "寅", "寅", "卯", "卯", "辰", "辰", "巳", "巳", "午",
		"午", "未", "未", "申", "申", "酉", "酉", "戌", "戌", "亥", "亥", "子" };
}
