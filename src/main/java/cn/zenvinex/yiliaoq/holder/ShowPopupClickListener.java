/*
 * Opens the comment popup with holder.toggleCommentPopup(null), places it under the item by screen
 * type, then closes the action popup.
 */
package cn.zenvinex.yiliaoq.holder;

import android.view.View;

import cn.zenvinex.yiliaoq.util.AppUtil;

/**
 * 处理弹框
 */
class ShowPopupClickListener implements View.OnClickListener {
    final ArticleHolder holder;

    ShowPopupClickListener(ArticleHolder holder) {
        super();
        this.holder = holder;
    }
    @Override
    public void onClick(View v) {
        holder.toggleCommentPopup(null);
        // Screens 2 and 3 lift the popup by 49 dp converted to pixels; screen 1 puts it right
        // under the item.
        if (holder.sourceType == 1) {
            holder.commentPopup.showAsDropDown(holder.itemView, 0, 0);
        } else if (holder.sourceType == 2){
            holder.commentPopup.showAsDropDown(holder.itemView, 0, -AppUtil.dpToPx(49));
        } else if (holder.sourceType == 3) {
            holder.commentPopup.showAsDropDown(holder.itemView, 0, -AppUtil.dpToPx(49));
        }
        // The action popup must be non-null here; it is nulled after dismiss so later touch
        // handlers skip it.
        holder.actionPopup.dismiss();
    	holder.actionPopup = null;
    }
}
