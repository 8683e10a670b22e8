/*
 * Handles the reply to a like request from the slide viewer, parsing the JSON with the shared Gson
 * instance. Code "0" toasts success and runs message 1 on hideHandler to update the count and
 * icon. Any of three login-error codes clears the stored session and opens the login screen; any
 * other code toasts a failure.
 */
package cn.zenvinex.yiliaoq.activity;

import android.os.Message;
import android.widget.Toast;

import cn.zenvinex.yiliaoq.MyApplication;
import cn.zenvinex.yiliaoq.R;
import cn.zenvinex.yiliaoq.domain.GetPostPraise;
import cn.zenvinex.yiliaoq.net.HttpCallback;

class PptPraiseCallback extends HttpCallback {

	final ViewPPTActivity activity;

	PptPraiseCallback(ViewPPTActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onFailure() {
		Toast.makeText(activity, activity.getString(R.string.net_error),
				Toast.LENGTH_SHORT).show();
	}

	@Override
	public void onSuccess(String tokenString) {
		GetPostPraise praiseResult = MyApplication.gson.fromJson(tokenString,
				GetPostPraise.class);

		// 数据结果判断
		if ("0".equals(praiseResult.code)) {
			Toast.makeText(activity, "点赞成功！", Toast.LENGTH_SHORT).show();
			// 调用点赞的结果
			Message m = Message.obtain();
			m.what = 1;
			// handleMessage is called directly, so the update runs at once on this callback's
			// thread instead of being queued.
			activity.hideHandler.handleMessage(m);
		} else if (activity.getString(R.string.error_Identify_is_null).equals(praiseResult.code)
				|| activity.getString(R.string.error_Indentify_wrong).equals(praiseResult.code)
				|| activity.getString(R.string.err_token_outdata).equals(praiseResult.code)) {
			Toast.makeText(activity, "请重新登录！", Toast.LENGTH_SHORT).show();
			// The activity's reusable intent is retargeted to the login screen; uId, isLogin and
			// token are cleared before it starts and this activity finishes.
			activity.reusableIntent.setClass(activity, LoginActivity.class);
			// 清空uId, isLogin[false], token
			MyApplication.getInstance().prefsEditor.putString("uId", "")
					.commit();
			MyApplication.getInstance().prefsEditor.putBoolean("isLogin", false)
					.commit();
			MyApplication.getInstance().prefsEditor.putString("token", "")
					.commit();
			activity.startActivity(activity.reusableIntent);
			activity.finish();
		} else {
			Toast.makeText(activity, "点赞失败！", Toast.LENGTH_SHORT).show();
		}

	}
}
