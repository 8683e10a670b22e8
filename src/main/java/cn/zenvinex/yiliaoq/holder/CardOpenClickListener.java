/*
 * Opens a user's card when an article's author area is tapped: if the author is the signed-in
 * user, the own-profile screen opens with a myCard extra, otherwise the card screen opens with the
 * author's uid and name.
 */
package cn.zenvinex.yiliaoq.holder;

import android.view.View;

import cn.zenvinex.yiliaoq.activity.MyCardActivity;
import cn.zenvinex.yiliaoq.activity.UserActivity;

class CardOpenClickListener implements View.OnClickListener {
    final ArticleHolder holder;

    CardOpenClickListener(ArticleHolder holder) {
        this.holder = holder;
    }

    @Override
    public void onClick(View view) {
        // currentUserId must be non-null, because equals is called on it.
        if (holder.currentUserId.equals(holder.userId)) {
            holder.intent.setClass(holder.context, UserActivity.class);
            holder.intent.putExtra("myCard", "myCard");
            holder.context.startActivity(holder.intent);
        } else {
            holder.intent.setClass(holder.context, MyCardActivity.class);
            holder.intent.putExtra("uid", holder.userId);
            holder.intent.putExtra("name", holder.userName);
            holder.context.startActivity(holder.intent);
        }
    }
}
