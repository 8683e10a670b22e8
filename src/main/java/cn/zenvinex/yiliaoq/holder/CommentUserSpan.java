/*
 * Clickable span over a comment author's name. It works like the reply-name span but uses the
 * comment's own author: the own profile for the signed-in user, and the card screen with uid and
 * name for anyone else.
 */
package cn.zenvinex.yiliaoq.holder;

import android.graphics.Color;
import android.text.TextPaint;
import android.text.style.ClickableSpan;
import android.view.View;

import cn.zenvinex.yiliaoq.activity.MyCardActivity;
import cn.zenvinex.yiliaoq.activity.UserActivity;
import cn.zenvinex.yiliaoq.domain.CommentItem;

class CommentUserSpan extends ClickableSpan {
    final ArticleHolder.CommentAdapter parent;
    private final int position;

    CommentUserSpan(ArticleHolder.CommentAdapter parent, int position) {
        this.parent = parent;
        this.position = position;
    }

    @Override
    public void onClick(View widget) {
        // The author id is made a string with + "" before the equals check; currentUserId must be
        // non-null.
        if (parent.holder.currentUserId.equals(((CommentItem) parent.comments.get(position)).comtUid + "")) {
            parent.holder.intent.setClass(parent.holder.context, UserActivity.class);
            parent.holder.intent.putExtra("myCard", "myCard");
            parent.holder.context.startActivity(parent.holder.intent);
        } else {
            parent.holder.intent.setClass(parent.holder.context, MyCardActivity.class);
            parent.holder.intent.putExtra("uid", ((CommentItem) parent.comments.get(position)).comtUid + "");
            parent.holder.intent.putExtra("name", ((CommentItem) parent.comments.get(position)).comtUName);
            parent.holder.context.startActivity(parent.holder.intent);
        }
    }

    @Override
    public void updateDrawState(TextPaint ds) {
        super.updateDrawState(ds);
        // Same blue-grey, no-underline style as the reply name, applied after the default span
        // styling.
        ds.setColor(Color.parseColor("#566C93"));
        ds.setUnderlineText(false);
    }
}
