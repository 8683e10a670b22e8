/*
 * Clickable name in the praise list. A tap opens UserActivity with the "myCard" extra when the
 * praise's uId matches holder.currentUserId, otherwise MyCardActivity for that user. The name is
 * drawn in a fixed color with no underline.
 */
package cn.zenvinex.yiliaoq.holder;

import android.graphics.Color;
import android.text.TextPaint;
import android.text.style.ClickableSpan;
import android.view.View;

import cn.zenvinex.yiliaoq.activity.MyCardActivity;
import cn.zenvinex.yiliaoq.activity.UserActivity;
import cn.zenvinex.yiliaoq.domain.Praises;

class UserNameSpan extends ClickableSpan {
    final ArticleHolder holder;
    private final Praises praise;

    UserNameSpan(ArticleHolder holder, Praises praises) {
        super();
        this.holder = holder;
        this.praise = praises;
    }
    @Override
    public void onClick(View widget) {
        // uId is turned into a string to compare with currentUserId, which must be non-null.
        if(holder.currentUserId.equals(this.praise.uId + ""))
        {
            holder.intent.setClass(holder.context, UserActivity.class);
            holder.intent.putExtra("myCard", "myCard");
            holder.context.startActivity(holder.intent);
        } else {
            holder.intent.setClass(holder.context, MyCardActivity.class);
            holder.intent.putExtra("uid", this.praise.uId + "");
            holder.intent.putExtra("name", praise.uName);
            holder.context.startActivity(holder.intent);
        }
    }

    @Override
    public void updateDrawState(TextPaint ds) {
        // super sets the link color and turns the underline on; the two lines after override both.
        super.updateDrawState(ds);
        ds.setColor(Color.parseColor("#566C93"));
        ds.setUnderlineText(false);
    }
}
