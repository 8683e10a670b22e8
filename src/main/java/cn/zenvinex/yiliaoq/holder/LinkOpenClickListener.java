/*
 * Opens the in-app link page for an article's shared link, passing its title, address, preview
 * image and the author's id from the holder's current article.
 */
package cn.zenvinex.yiliaoq.holder;

import android.view.View;

import cn.zenvinex.yiliaoq.activity.ViewLinkActivity;

class LinkOpenClickListener implements View.OnClickListener {
    final ArticleHolder holder;

    LinkOpenClickListener(ArticleHolder holder) {
        this.holder = holder;
    }

    @Override
    public void onClick(View v) {
        holder.intent.setClass(holder.context, ViewLinkActivity.class);
        holder.intent.putExtra("linkTitle", holder.article.aLinkTitle);
        holder.intent.putExtra("linkAddress", holder.article.aLink);
        holder.intent.putExtra("linkImg", holder.article.aLinkImg);
        holder.intent.putExtra("author_ID", holder.article.user.uId);
        holder.context.startActivity(holder.intent);
    }
}
