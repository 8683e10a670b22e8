/*
 * On any touch, closes the holder's action popup if it exists and is showing, then clears the
 * reference.
 */
package cn.zenvinex.yiliaoq.holder;

import android.view.MotionEvent;
import android.view.View;

class DismissPopupTouchListener implements View.OnTouchListener {
    final ArticleHolder holder;

    DismissPopupTouchListener(ArticleHolder holder) {
        super();
        this.holder = holder;
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        if ((holder.actionPopup != null) && holder.actionPopup.isShowing())
        {
            holder.actionPopup.dismiss();
            holder.actionPopup = null;
        }
        // Returning false leaves the touch unconsumed, so the view still handles it as usual.
        return false;
    }
}
