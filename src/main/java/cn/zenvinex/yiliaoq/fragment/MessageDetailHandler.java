/*
 * Applies results to a MessageDetailFragment by message code. Code 1 marks the data ready and
 * shows a GetInformationDetail. Code 2 records a successful praise. Code 3 inserts a new
 * CommentItem. The praise and comment counters on the fragment's info object are bumped locally,
 * and their labels are rewritten from those counters.
 */
package cn.zenvinex.yiliaoq.fragment;

import android.os.Handler;
import android.os.Message;
import android.view.View;

import cn.zenvinex.yiliaoq.R;
import cn.zenvinex.yiliaoq.domain.CommentItem;
import cn.zenvinex.yiliaoq.domain.GetInformationDetail;

class MessageDetailHandler extends Handler {

    final MessageDetailFragment fragment;

    MessageDetailHandler(MessageDetailFragment messageDetailFragment) {
        this.fragment = messageDetailFragment;
    }

    @Override
    public void handleMessage(Message msg) {
        switch (msg.what) {
        case 1:
            // 加载资讯详情
            fragment.dataReady = true;
            GetInformationDetail detail = (GetInformationDetail) msg.obj;
            fragment.showDetail(detail);
            break;
        case 2:
            // 点赞
            fragment.canPraise = false;
           fragment. info.infoUpNum++;
           fragment.praiseText.setText("(" + fragment.info.infoUpNum + ")" + "点赞");
           fragment.info.infoCurPraiseId = Integer.valueOf(fragment.userId);
            fragment.praiseIcon.setImageResource(R.drawable.dianzan_hl);
            break;
        case 3:
            // 提交评论
            CommentItem comment = (CommentItem) msg.obj;
           // The new comment goes to index 0, so it heads both allComments and the shown list.
           fragment.allComments.add(0, comment);
            fragment.info.infoComtNum += 1;
            fragment.commentText.setText("评论" + "(" + fragment.info.infoComtNum + ")");
            fragment.commentCountText.setText(fragment.allComments.size() + "条评论");
            fragment.hasMore = true;
            fragment.moreTipText.setText("查看更多评论");
            // With 20 or fewer comments, every comment is shown and the more row is hidden. For
            // example, a 21st comment keeps the more row visible and calls appendComments from
            // offset 0 instead of copying everything.
            if (fragment.allComments.size() <= 20) {
                fragment.moreLayout.setVisibility(View.GONE);
                fragment.comments.clear();
               fragment.comments.addAll(fragment.allComments);
            } else {
                fragment.moreLayout.setVisibility(View.VISIBLE);
                fragment.appendComments(fragment.comments, fragment.allComments, 0);
            }
            fragment.commentAdapter.notifyDataSetChanged();
            break;
        default:
            break;
        }
    }
}
