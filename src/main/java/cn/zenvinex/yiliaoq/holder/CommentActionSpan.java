/*
 * Clickable span over a comment's text. Tapping your own comment opens a dialog whose delete
 * button goes to CommentDeleteClickListener. Tapping anyone else's comment lets the holder prepare
 * its comment popup for that item, then shows the popup below the article view at an offset chosen
 * by the holder's source type.
 */
package cn.zenvinex.yiliaoq.holder;

import android.app.AlertDialog;
import android.graphics.Color;
import android.text.TextPaint;
import android.text.style.ClickableSpan;
import android.view.View;
import android.widget.TextView;

import cn.zenvinex.yiliaoq.R;
import cn.zenvinex.yiliaoq.domain.CommentItem;
import cn.zenvinex.yiliaoq.util.AppUtil;

class CommentActionSpan extends ClickableSpan {
    final ArticleHolder.CommentAdapter parent;
    private final int position;

    CommentActionSpan(ArticleHolder.CommentAdapter parent, int position) {
        this.parent = parent;
        this.position = position;
    }

    @Override
    public void onClick(View widget) {
        // The author id is made a string with + "" so it can be compared with the string
        // currentUserId.
        String uid = parent.holder.article.comments.get(position).comtUid + "";
        if (parent.holder.currentUserId.equals(uid)) {
            AlertDialog.Builder alert_dialog = new AlertDialog.Builder(parent.holder.context, R.style.dialog);
            View self_view = View.inflate(parent.holder.context, R.layout.alertdialog_comment_self, null);
            AlertDialog dialog = alert_dialog.create();
            TextView delete = (TextView) self_view.findViewById(R.id.delete);
            dialog.setCancelable(true);
            delete.setOnClickListener(new CommentDeleteClickListener(this, dialog, position));
            dialog.setView(self_view, 0, 0, 0, 0);
            dialog.show();
        } else {
            // position indexes both the article's comment list and the adapter's list, so the two
            // must hold the same comments in the same order.
            parent.holder.toggleCommentPopup((CommentItem) parent.comments.get(position));
            // Source type 1 anchors the popup at the bottom edge of itemView, and types 2 and 3
            // lift it by dpToPx(49); any other value prepares the popup but shows nothing.
            if (parent.holder.sourceType == 1) {
                parent.holder.commentPopup.showAsDropDown(parent.holder.itemView, 0, 0);
            } else if (parent.holder.sourceType == 2) {
                parent.holder.commentPopup.showAsDropDown(parent.holder.itemView, 0, -AppUtil.dpToPx(49));
            } else if (parent.holder.sourceType == 3) {
                parent.holder.commentPopup.showAsDropDown(parent.holder.itemView, 0, -AppUtil.dpToPx(49));
            }
        }
    }

    @Override
    public void updateDrawState(TextPaint ds) {
        // Runs the default span styling first, then overrides its colour and underline so the
        // comment reads as plain dark grey text.
        super.updateDrawState(ds);
        ds.setColor(Color.parseColor("#333333"));
        ds.setUnderlineText(false);
    }
}
