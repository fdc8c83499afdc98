/*
 * A view that callers switch on or off through one boolean.
 */
package com.selnovio.common.widget;

public interface ToggleView {
	void toggle(boolean on);
}
