/*
 * Clickable span over the name of the user a comment replies to. Tapping it opens the own-profile
 * screen if that user is the signed-in one; otherwise it opens the card screen with the replied-to
 * user's uid and name.
 */
package cn.zenvinex.yiliaoq.holder;

import android.graphics.Color;
import android.text.TextPaint;
import android.text.style.ClickableSpan;
import android.view.View;

import cn.zenvinex.yiliaoq.activity.MyCardActivity;
import cn.zenvinex.yiliaoq.activity.UserActivity;
import cn.zenvinex.yiliaoq.domain.CommentItem;

class CommentReplyUserSpan extends ClickableSpan {
    final ArticleHolder.CommentAdapter parent;
    private final int position;
    CommentReplyUserSpan(ArticleHolder.CommentAdapter parent, int position) {
        this.parent = parent;
        this.position = position;
    }

    @Override
    public void onClick(View widget) {
        // comtReplyUid is made a string to match the string currentUserId; position indexes the
        // adapter's comment list.
        if (parent.holder.currentUserId.equals(((CommentItem) parent.comments.get(position)).comtReplyUid + "")) {
            parent.holder.intent.setClass(parent.holder.context, UserActivity.class);
            parent.holder.intent.putExtra("myCard", "myCard");
            parent.holder.context.startActivity(parent.holder.intent);
        } else {
            parent.holder.intent.setClass(parent.holder.context, MyCardActivity.class);
            parent.holder.intent.putExtra("uid", ((CommentItem) parent.comments.get(position)).comtReplyUid + "");
            parent.holder.intent.putExtra("name", ((CommentItem) parent.comments.get(position)).comtReplyUName);
            parent.holder.context.startActivity(parent.holder.intent);
        }
    }

    @Override
    public void updateDrawState(TextPaint ds) {
        super.updateDrawState(ds);
        // After the default link styling, sets a blue-grey colour and drops the underline, so the
        // name stands out from comment text without looking like a web link.
        ds.setColor(Color.parseColor("#566C93"));
        ds.setUnderlineText(false);
    }
}
