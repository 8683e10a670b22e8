/*
 * Handles a tap on the comment publish button. It blocks double submission through the activity's
 * shared posting flag and rejects blank input with a toast. Otherwise it builds a comment for the
 * activity's resource and posts it, handing the reply to PublishCommentCallback.
 */
package cn.zenvinex.yiliaoq.activity;

import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;

import cn.zenvinex.yiliaoq.MyApplication;
import cn.zenvinex.yiliaoq.domain.PostAddComment;
import cn.zenvinex.yiliaoq.net.ApiRequest;
import cn.zenvinex.yiliaoq.util.AppUtil;
import cn.zenvinex.yiliaoq.util.ToastUtil;

class CommentSubmitListener implements View.OnClickListener {
	final CommentActivity activity;

	private final EditText textInput;

	CommentSubmitListener(CommentActivity activity, EditText textInput) {
		this.activity = activity;
		this.textInput = textInput;
	}

	// 点击发布按钮
	@Override
	public void onClick(View v) {
		// The posting flag is set before any work, so a tap during a request only shows the wait
		// toast. Within this method it is cleared again only when the input is blank.
		if (!activity.posting) {
			activity.posting = true;
			String content = textInput.getText().toString().trim();
			if (TextUtils.isEmpty(content)) {
				AppUtil.showToastOnUiThread("请输入信息");
				activity.posting = false;
			} else {
				PostAddComment postComment = new PostAddComment();
				// The user id comes from stored preferences and is sent as an empty string when
				// none is saved.
				postComment.setUid(MyApplication.getInstance().getPrefs()
						.getString("uId", ""));
				postComment.setType("4");
				postComment.setRelid(activity.resourceId + "");
				postComment.setContent(content);

				ApiRequest request = new ApiRequest(
						"http://server.example/base/api/common/comment/add", postComment,
						new PublishCommentCallback(this));
				request.post();
			}
		} else {
			ToastUtil.showToast(activity,
					"正在发布中，请稍等！", 1000);
		}
	}
}
