/*
 * Builds a comment on the holder's article from the text in commentInput, as a reply when a
 * comment was given, and posts it with CommentAddCallback handling the reply.
 */
package cn.zenvinex.yiliaoq.holder;

import android.text.TextUtils;
import android.view.View;

import cn.zenvinex.yiliaoq.MyApplication;
import cn.zenvinex.yiliaoq.domain.CommentItem;
import cn.zenvinex.yiliaoq.domain.PostAddComment;
import cn.zenvinex.yiliaoq.net.ApiRequest;
import cn.zenvinex.yiliaoq.util.AppUtil;

/**
 * 处理评论提交事件
 */
class CommentSubmitClickListener implements View.OnClickListener {
    final ArticleHolder holder;
    /**
     * The comment being replied to, or null for a plain comment on the article.
     */
    private final CommentItem comment;

    CommentSubmitClickListener(ArticleHolder holder, CommentItem comment) {
        super();
        this.holder = holder;
        this.comment = comment;
    }

    @Override
    public void onClick(View v)
    {
        // The trimmed text is kept in holder.tagName, so whitespace-only input trims to empty and
        // is refused below.
        holder.tagName = holder.commentInput.getText().toString().trim();
        if (TextUtils.isEmpty(holder.tagName))
        {
            AppUtil.showToastOnUiThread("请输入信息");
            return;
        }
        PostAddComment argument = new PostAddComment();
        argument.setUid(MyApplication.getInstance().getPrefs().getString("uId", ""));
        // Type "1" is the same value PraiseClickListener sends alongside the article id as relid.
        argument.setType("1");
        argument.setRelid(holder.article.aId+"");
        argument.setContent(holder.tagName);
        if (comment != null)
        {
            // The reply target's comment id and author id are sent as strings, made by
            // concatenation with an empty string.
            argument.setReplyid(comment.comtId+"");
            argument.setReplyuid(comment.comtUid+"");
        }
        ApiRequest requester = new ApiRequest("https://www.server.example/app/api/common/comment/add",argument,
                                 new CommentAddCallback(this));
        requester.post();
    }
}
