/*
 * Opens the article author's profile: UserActivity with the "myCard" extra when the stored uId
 * equals holder.userId, otherwise MyCardActivity with the author's id and name.
 */
package cn.zenvinex.yiliaoq.holder;

import android.view.View;

import cn.zenvinex.yiliaoq.MyApplication;
import cn.zenvinex.yiliaoq.activity.MyCardActivity;
import cn.zenvinex.yiliaoq.activity.UserActivity;

/**
 * 跳转到用户名片
 */
class UserCardClickListener implements View.OnClickListener {
    final ArticleHolder holder;

    UserCardClickListener(ArticleHolder holder) {
        super();
        this.holder = holder;
    }
    @Override
    public void onClick(View v) {
        // The stored uId defaults to "" when missing, and "" equals only an empty userId, so a
        // logged-out user always gets the card page.
        if (MyApplication.getInstance().getPrefs().getString("uId", "").equals(holder.userId))
        {
            this.holder.intent.setClass(holder.context, UserActivity.class);
            holder.intent.putExtra("myCard", "myCard");
            holder.context.startActivity(holder.intent);
        } else {
            holder.intent.setClass(holder.context, MyCardActivity.class);
            // Extras go on the holder's shared intent, so values from earlier clicks stay on it
            // until replaced.
            holder.intent.putExtra("uid", holder.userId);
            holder.intent.putExtra("name", holder.userName);
            holder.context.startActivity(holder.intent);
        }
    }
}
