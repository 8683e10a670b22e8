/*
 * On touch, closes the holder's comment popup if it is showing. Before that, on API 19 and up, it
 * scrolls the owning screen's list by the offset stored in the holder.
 */
package cn.zenvinex.yiliaoq.holder;

import android.annotation.SuppressLint;
import android.view.MotionEvent;
import android.view.View;

import cn.zenvinex.yiliaoq.activity.HomeActivity;
import cn.zenvinex.yiliaoq.activity.HomeMessageDetailActivity;
import cn.zenvinex.yiliaoq.activity.MyNewsActivity;

/**
 * 消除Comment弹框
 */
class PopupDismissTouchListener implements View.OnTouchListener {
    final ArticleHolder holder;

    PopupDismissTouchListener(ArticleHolder holder) {
        super();
        this.holder = holder;
    }
    
    @Override
    @SuppressLint("NewApi")
	public boolean onTouch(View v, MotionEvent event) {
        if ((holder.commentPopup != null) && holder.commentPopup.isShowing()) {
            // scrollListBy needs API 19, so older devices skip the scroll; sourceType picks which
            // activity's list. Example: oldScrollY 100 and newScrollY 340 scroll the list by 240
            // pixels.
            if (android.os.Build.VERSION.SDK_INT >= 19 && holder.sourceType == 1) {
            	((HomeActivity) holder.context).listView.scrollListBy(holder.newScrollY - holder.oldScrollY);
            } else if (android.os.Build.VERSION.SDK_INT >= 19 && holder.sourceType == 2) {
            	((MyNewsActivity) holder.context).listView.scrollListBy(holder.newScrollY - holder.oldScrollY);
            } else if (android.os.Build.VERSION.SDK_INT >= 19 && holder.sourceType == 3) {
            	((HomeMessageDetailActivity) holder.context).listView.scrollListBy(holder.newScrollY - holder.oldScrollY);
            }
            holder.commentPopup.dismiss();
            // Nulling the field lets later checks such as the one above see that no comment popup
            // exists.
            holder.commentPopup = null;
        }
        // False leaves the touch unconsumed for the view's own handling.
        return false;
    }
}
