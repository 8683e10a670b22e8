/*
 * Handles the server reply to deleting the comment at a given list position. A success code passes
 * that position to the holder's handler, which removes the comment. Identity or token error codes
 * clear the saved login, open LoginActivity and finish the current activity. Other codes and
 * network failures show a toast.
 */
package cn.zenvinex.yiliaoq.holder;

import android.app.Activity;
import android.os.Message;
import android.widget.Toast;

import cn.zenvinex.yiliaoq.MyApplication;
import cn.zenvinex.yiliaoq.R;
import cn.zenvinex.yiliaoq.activity.LoginActivity;
import cn.zenvinex.yiliaoq.domain.GetCommon;
import cn.zenvinex.yiliaoq.net.HttpCallback;

/**
 * 删除评论回调
 */
class DeleteCommentCallback extends HttpCallback {

	final ArticleHolder holder;
	/**
	 * Index into holder.comments fixed at construction; it must still point at the same comment
	 * when the reply arrives.
	 */
	private final int position;

	DeleteCommentCallback(ArticleHolder ah,
			final int position)
	{
		super();
		holder = ah;
		this.position = position;
	}
	
	@Override
	public void onFailure()
	{
		Toast.makeText(holder.context, holder.context.getResources().getString(R.string.net_error),
				Toast.LENGTH_SHORT).show();
	}

	@Override
	public void onSuccess(final String json)
	{
		GetCommon result = MyApplication.gson.fromJson(json, GetCommon.class);
		if (holder.context.getResources().getString(R.string.service_successde).equals(result.code))
		{
			Message msg = Message.obtain();
			msg.what = 4;
			// The int is boxed to Integer; DetailMessageHandler case 4 unboxes it and removes by
			// index.
			msg.obj = position;
			holder.handler.handleMessage(msg);
		}
		else if (holder.context.getResources().getString(R.string.error_Identify_is_null).equals(result.code)
				|| holder.context.getResources().getString(R.string.error_Indentify_wrong).equals(result.code)
				|| holder.context.getResources().getString(R.string.err_token_outdata).equals(result.code))
		{
			//令牌过期或用户ID不存在等，需重新登录
			Toast.makeText(holder.context, "请重新登录！", Toast.LENGTH_SHORT).show();
			// The shared holder intent is reused, so any extras already on it go with it; the cast
			// below requires holder.context to be an Activity.
			holder.intent.setClass(holder.context, LoginActivity.class);
			MyApplication.getInstance().editor.putString("uId", "").commit();
			MyApplication.getInstance().editor.putBoolean("isLogin", false).commit();
			MyApplication.getInstance().editor.putString("token", "").commit();
			holder.context.startActivity(holder.intent);
			((Activity) holder.context).finish();
		}
		else
		{
			Toast.makeText(holder.context, holder.context.getResources().getString(R.string.data_error),
					Toast.LENGTH_SHORT).show();
		}
	}

}
