/*
 * Main-thread handler that applies comment-screen events to state shared with CommentActivity:
 * allComments holds every loaded comment and comments holds the subset on screen. Message 1
 * installs a freshly loaded list and shows at most its first 20 entries. Message 2 marks a praise
 * as done. Message 3 puts a newly posted comment at the top. Message 4 expands to the full list
 * after a "more" request. Case 3 adds to allComments, so case 1 must have run first, and
 * commentLoaded decides which list it shows.
 */
package cn.zenvinex.yiliaoq.activity;

import android.os.Handler;
import android.os.Message;
import android.view.View;

import cn.zenvinex.yiliaoq.R;
import cn.zenvinex.yiliaoq.domain.CommentItem;

import java.util.ArrayList;
import java.util.List;

class CommentHandler extends Handler {
	final CommentActivity activity;

	CommentHandler(CommentActivity paramCommentActivity) {
		this.activity = paramCommentActivity;
	}

	@Override
	public void handleMessage(Message paramMessage) {
		switch (paramMessage.what) {
		case 1:
			this.activity.allComments = ((List) paramMessage.obj);
			if (this.activity.allComments == null) {
				this.activity.allComments = new ArrayList<CommentItem>();
			}
			// After the null replacement above, this condition only tests for a non-empty list. An
			// empty result shows nullLayout in place of the scroll area.
			if ((this.activity.allComments != null)
					&& ((this.activity.allComments == null) || (this.activity.allComments
							.size() != 0))) {
				this.activity.nullLayout.setVisibility(View.GONE);
				this.activity.totalScroll.setVisibility(View.VISIBLE);
			} else {
				this.activity.nullLayout.setVisibility(View.VISIBLE);
				this.activity.totalScroll.setVisibility(View.GONE);
			}
			this.activity.comments.clear();
			// Only the first 20 comments are shown until more are requested
			if (this.activity.allComments.size() > 20) {
				// With 35 comments, indices 0 to 19 are copied and moreLayout offers the remaining
				// 15.
				for (int i = 0; i < 20; ++i) {
					this.activity.comments
							.add((CommentItem) this.activity.allComments
									.get(i));
				}
				this.activity.moreLayout.setVisibility(View.VISIBLE);
			} else {
				this.activity.comments.addAll(this.activity.allComments);
				this.activity.moreLayout.setVisibility(View.GONE);
			}
			this.activity.showComments(this.activity.comments);
			break;
		// Praise succeeded. Praising is disabled, and the label shows praiseNum + 1 without
		// changing praiseNum.
		case 2:
			this.activity.praising = false;
			this.activity.canPraise = false;
			this.activity.praiseChanged = true;
			this.activity.praiseText.setText("(" + (this.activity.praiseNum + 1) + ")点赞");
			this.activity.praiseIcon.setImageResource(R.drawable.dianzan_hl);
			break;
		case 3:
			this.activity.commentChanged = true;
			this.activity.nullLayout.setVisibility(View.GONE);
			this.activity.totalScroll.setVisibility(View.VISIBLE);
			CommentActivity localCommentActivity2 = this.activity;
			// commentChangeNum counts the comments posted while this screen is open. The new item
			// goes to index 0 of both lists so it appears first.
			localCommentActivity2.commentChangeNum += 1;
			CommentItem localCommentItem2 = (CommentItem) paramMessage.obj;
			this.activity.allComments.add(0, localCommentItem2);
			this.activity.insertTopComment(this.activity.comments,
					localCommentItem2);
			// After the full list has been expanded (case 4), the new item is shown along with
			// every comment. Otherwise only the truncated list is redrawn, and moreLayout appears
			// once the insert pushes the total past 20, for example from 20 to 21.
			if (this.activity.commentLoaded) {
				this.activity.showComments(this.activity.allComments);
			} else {
				if (this.activity.allComments.size() > 20) {
					this.activity.moreLayout.setVisibility(View.VISIBLE);
				} else {
					this.activity.moreLayout.setVisibility(View.GONE);
				}
				this.activity.showComments(this.activity.comments);
			}
			break;
		case 4:
			// Setting commentLoaded makes later inserts from case 3 keep showing the full list.
			this.activity.commentLoaded = true;
			this.activity.moreLayout.setVisibility(View.GONE);
			this.activity.showComments(this.activity.allComments);
			break;
		default:
			return;
		}
	}
}
