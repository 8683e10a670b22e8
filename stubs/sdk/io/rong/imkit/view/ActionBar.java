/*
 * Stand-in for RongCloud IMKit's io.rong.imkit.view.ActionBar, the title bar of the IMKit screens:
 * a plain container view, inflatable from a layout.
 */
package io.rong.imkit.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

public class ActionBar extends FrameLayout {

	public ActionBar(Context context, AttributeSet attrs) {
		super(context, attrs);
	}
}
