/*
 * Submit handler for ResourceWebActivity's comment box. It uses the activity's shareEnabled as an
 * in-flight flag. The flag is set before sending, cleared here on empty input, and cleared by
 * CommentAddCallback on every reply, so taps made during a post only show a wait toast.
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

class CommentSubmitClickListener implements View.OnClickListener
{
	final ResourceWebActivity activity;
	private final EditText input;

	CommentSubmitClickListener(ResourceWebActivity activity,
			EditText input)
	{
		this.activity = activity;
		this.input = input;
	}

	@Override
	public void onClick(View v)
	{
		if (!activity.shareEnabled)
		{
			activity.shareEnabled = true;
			// The text is trimmed, so input made only of spaces counts as empty.
			String commentStr = input.getText().toString().trim();
			if (TextUtils.isEmpty(commentStr))
			{
				AppUtil.showToastOnUiThread("请输入信息");
				activity.shareEnabled = false;
			}
			else
			{
				PostAddComment comment = new PostAddComment();
				comment.setUid(MyApplication.getInstance()
						.getPrefs().getString("uId", ""));
				// Type "4" is sent with relid set to the current media's crId, turned into a
				// string.
				comment.setType("4");
				comment.setRelid(activity.media.crId + "");
				comment.setContent(commentStr);
				new ApiRequest(
						"http://www.server.example/app/api/common/comment/add",
						comment, new CommentAddCallback(this)).post();
			}
		}
		else
		{
			ToastUtil.showToast(activity, "正在发布中，请稍等！");
		}
	}
}
