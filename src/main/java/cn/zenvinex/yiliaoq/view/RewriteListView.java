/*
 * ListView that measures to the full height of its rows rather than a scrolled window, by passing
 * ListView an AT_MOST spec with a very large size.
 */
package cn.zenvinex.yiliaoq.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ListView;

public class RewriteListView extends ListView {
    public RewriteListView(Context context) {
        super(context);
    }

    public RewriteListView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public RewriteListView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Integer.MAX_VALUE >> 2 stays within the size bits of a MeasureSpec, so the mode bits are
        // not disturbed.
        int newHeight = Integer.MAX_VALUE >> 2;
        super.onMeasure(widthMeasureSpec, View.MeasureSpec.makeMeasureSpec(newHeight, View.MeasureSpec.AT_MOST));
    }
}
