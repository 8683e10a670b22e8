/*
 * Click listener that closes its dialog and opens PublishActivity prefilled with the article's
 * link title, image and address.
 */
package cn.zenvinex.yiliaoq.holder;

import android.app.AlertDialog;
import android.view.View;

import cn.zenvinex.yiliaoq.activity.PublishActivity;

class PublishLinkListener implements View.OnClickListener {


    private final AlertDialog dialog;
    final ArticleHolder host;
    PublishLinkListener(ArticleHolder articleHolder, AlertDialog mDialog) {
        this.host=articleHolder;
        this.dialog=mDialog;
    }

    @Override
    public void onClick(View view) {
        dialog.dismiss();
        // host.intent is the holder's shared Intent, also used by FavoriteResultCallback, so its
        // target class and these extras are overwritten on each click.
        host.intent.setClass(host.context, PublishActivity.class);
        host.intent.putExtra("PostType", 3);
        host.intent.putExtra("linkTitle", host.article.aLinkTitle);
        host.intent.putExtra("linkImg", host.article.aLinkImg);
        host.intent.putExtra("linkAddress", host.article.aLink);
        host.context.startActivity(host.intent);
    }
}
