/*
 * Toggles the current user's praise on the holder's article. When aCurPraiseId is "0" it posts a
 * new praise; otherwise it posts a delete for that praise id. Either way the action popup is
 * closed at once, before any reply.
 */
package cn.zenvinex.yiliaoq.holder;

import android.view.View;

import cn.zenvinex.yiliaoq.domain.PostPraise;
import cn.zenvinex.yiliaoq.net.ApiRequest;

/**
 * 处理点赞点击事件
 */
class PraiseClickListener implements View.OnClickListener {
    final ArticleHolder holder;
    private final String uid;

    PraiseClickListener(ArticleHolder holder,String uid) {
        super();
        this.holder = holder;
        this.uid = uid;
    }

    @Override
    public void onClick(View v) {
        // aCurPraiseId is updated by DetailMessageHandler after each successful reply, so it
        // decides add or cancel.
        if ("0".equals(holder.article.aCurPraiseId))
        {//点赞
            PostPraise bRequest = new PostPraise();
            bRequest.uid = uid;
            bRequest.relid = holder.article.aId+"";
            bRequest.type = "1";
            ApiRequest addr = new ApiRequest("https://www.server.example/app/api/circle/praise/add",
                    bRequest, new PraiseAddCallback(this));
            addr.post();
        }
        else
        {//取消点赞
            // Example: aCurPraiseId "57" gives a URL ending in /delete/57, sent with an empty
            // body.
            String url = "https://www.server.example/app/api/circle/praise/delete/"
                    + holder.article.aCurPraiseId;
            ApiRequest adr = new ApiRequest(url,new PraiseCancelCallback(this));
            adr.postEmptyBody();
        }
        // Runs right after the request is sent; actionPopup must be non-null here.
        holder.actionPopup.dismiss();
        holder.actionPopup = null;
    }
}
