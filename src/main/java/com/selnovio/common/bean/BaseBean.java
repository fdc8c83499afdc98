package com.selnovio.common.bean;

import java.io.Serializable;

/**
 * Base of the beans passed between screens as Serializable Intent extras.
 */
public class BaseBean implements Serializable {
	private static final long serialVersionUID = 1L;
	/**
	 * The person's entry, fields joined by "|": name|sex|calendar|year|month|day|hour|…|leap.
	 * Field 6 is the hour 0-23, and field 8 "是" marks a leap month.
	 */
	public String userString;
}
