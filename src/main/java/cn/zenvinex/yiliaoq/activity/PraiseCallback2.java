/*
 * Handles the reply to a praise request from ResourceWebActivity. Code "0" shows a success toast
 * and passes message 1 straight to the activity handler's handleMessage, so the update runs at
 * once on this thread. Identity or token error codes clear the stored uId, isLogin and token, open
 * LoginActivity and finish this activity. Any other code shows a failure toast, and a network
 * failure only shows a toast.
 */
package cn.zenvinex.yiliaoq.activity;

import android.content.Intent;
import android.os.Message;
import android.widget.Toast;

import cn.zenvinex.yiliaoq.MyApplication;
import cn.zenvinex.yiliaoq.R;
import cn.zenvinex.yiliaoq.domain.GetPostPraise;
import cn.zenvinex.yiliaoq.net.HttpCallback;

class PraiseCallback2 extends HttpCallback
{
	final ResourceWebActivity activity;

	PraiseCallback2(ResourceWebActivity activity)
	{
		this.activity = activity;
	}

	@Override
	public void onFailure()
	{
		Toast.makeText(activity,
				activity.getString(R.string.net_error), Toast.LENGTH_SHORT).show();
	}

	@Override
	public void onSuccess(String responseContent)
	{
		GetPostPraise praise = MyApplication.gson.fromJson(responseContent,
				GetPostPraise.class);
		String code = praise.code;
		if ("0".equals(code))
		{
			Toast.makeText(activity, "点赞成功！", Toast.LENGTH_SHORT).show();
			// No obj is attached; message code 1 alone signals success.
			Message msg = Message.obtain();
			msg.what = 1;
			activity.handler.handleMessage(msg);
		}
		else if (activity.getString(R.string.error_Identify_is_null).equals(code)
				|| activity.getString(R.string.error_Indentify_wrong).equals(code)
				|| activity.getString(R.string.err_token_outdata).equals(code))
		{
			Toast.makeText(activity, "请重新登录！", Toast.LENGTH_SHORT)
					.show();
			Intent intent = new Intent(activity, LoginActivity.class);
			MyApplication.getInstance().prefsEditor.putString("uId", "")
					.commit();
			MyApplication.getInstance().prefsEditor
					.putBoolean("isLogin", false).commit();
			MyApplication.getInstance().prefsEditor
					.putString("token", "").commit();
			activity.startActivity(intent);
			activity.finish();
		}
		else
		{
			Toast.makeText(activity, "点赞失败！", Toast.LENGTH_SHORT).show();
		}
	}
}
