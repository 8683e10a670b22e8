/*
 * Handles the server reply to a comment posted by CommentSubmitClickListener, and reaches the
 * activity's state through that listener. Every outcome, network failure included, sets
 * shareEnabled back to false so that the submit button can post again. A "0" code adds one to the
 * shown comment count, closes the comment popup and runs the page's refresh_comm script. The three
 * identity or token error codes wipe the stored login data and send the user to LoginActivity.
 */
package cn.zenvinex.yiliaoq.activity;

import android.content.Intent;
import android.widget.Toast;

import cn.zenvinex.yiliaoq.MyApplication;
import cn.zenvinex.yiliaoq.R;
import cn.zenvinex.yiliaoq.domain.GetAddComment;
import cn.zenvinex.yiliaoq.net.HttpCallback;

class CommentAddCallback extends HttpCallback
{
	final CommentSubmitClickListener owner;

	CommentAddCallback(CommentSubmitClickListener owner)
	{
		this.owner = owner;
	}

	@Override
	public void onFailure()
	{
		// Clearing the in-flight flag here lets the user retry after a network error.
		owner.activity.shareEnabled = false;
		Toast.makeText(owner.activity,
				owner.activity.getString(R.string.net_error), Toast.LENGTH_SHORT)
				.show();
	}

	@Override
	public void onSuccess(String responseContent)
	{
		GetAddComment addComment = MyApplication.gson.fromJson(
				responseContent, GetAddComment.class);
		String code = addComment.code;
		if ("0".equals(code))
		{
			owner.activity.shareEnabled = false;
			Toast.makeText(owner.activity, "发布成功！", Toast.LENGTH_SHORT)
					.show();
			owner.activity.media.crComtnum++;
			owner.activity.commentCountText.setText("评论("
					+ owner.activity.media.crComtnum + ")");
			owner.activity.commentPopup.dismiss();
			owner.activity.commentPopup = null;
			owner.activity.webView.loadUrl("javascript:refresh_comm()");
		}
		else if (owner.activity.getString(R.string.error_Identify_is_null).equals(code)
				|| owner.activity.getString(R.string.error_Indentify_wrong).equals(code)
				|| owner.activity.getString(R.string.err_token_outdata).equals(code))
		{
			owner.activity.shareEnabled = false;
			Toast.makeText(owner.activity, "请重新登录！", Toast.LENGTH_SHORT)
					.show();
			Intent intent = new Intent(owner.activity, LoginActivity.class);
			// Each key is committed on its own: uId and token are emptied and isLogin is set
			// false, all before LoginActivity starts and this activity finishes.
			MyApplication.getInstance().prefsEditor.putString("uId", "")
					.commit();
			MyApplication.getInstance().prefsEditor
					.putBoolean("isLogin", false).commit();
			MyApplication.getInstance().prefsEditor
					.putString("token", "").commit();
			owner.activity.startActivity(intent);
			owner.activity.finish();
		}
		else
		{
			owner.activity.shareEnabled = false;
			Toast.makeText(owner.activity, "发布失败请重试！", Toast.LENGTH_SHORT)
					.show();
		}
	}
}
