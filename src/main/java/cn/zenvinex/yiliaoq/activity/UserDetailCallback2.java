/*
 * Loads the user's detail record into SelfInformationActivity. The raw reply is parsed into
 * detailInformation and saved under "Detail" in preferences before the code is checked, so an
 * error reply is cached too. On success, user and userFocusList are set, defaultText sums up the
 * focus areas, and message 1 goes straight to the handler. Identity or token errors clear the
 * login data and open LoginActivity.
 */
package cn.zenvinex.yiliaoq.activity;

import android.content.Intent;
import android.os.Message;

import cn.zenvinex.yiliaoq.MyApplication;
import cn.zenvinex.yiliaoq.R;
import cn.zenvinex.yiliaoq.domain.GetUserDetailInformation;
import cn.zenvinex.yiliaoq.net.HttpCallback;
import cn.zenvinex.yiliaoq.util.ToastUtil;

class UserDetailCallback2 extends HttpCallback
{
	final SelfInformationActivity activity;

	UserDetailCallback2(SelfInformationActivity activity)
	{
		this.activity = activity;
	}

	@Override
	public void onFailure()
	{
		// A network failure leaves detailInformation and the cached "Detail" value unchanged.
		ToastUtil.showToast(activity, activity.getString(R.string.net_error));
	}

	@Override
	public void onSuccess(String responseContent)
	{
		activity.detailInformation = MyApplication.gson.fromJson(
				responseContent, GetUserDetailInformation.class);
		MyApplication.getInstance().prefsEditor
				.putString("Detail", responseContent).commit();
		String code = activity.detailInformation.code;
		if (activity.getResources().getString(R.string.service_successde)
				.equals(code))
		{
			activity.user = activity.detailInformation.user;
			activity.userFocusList = activity.detailInformation.userfocus;
			// Set only when there is a focus area. Three areas give the first name plus "等3个专业领域".
			if (activity.userFocusList != null
					&& activity.userFocusList.size() > 0)
			{
				activity.defaultText = activity.userFocusList.get(0).fcsAreaName
						+ "等" + activity.userFocusList.size() + "个专业领域";
			}
			// handleMessage runs synchronously here, so the fields set above are already in place
			// when the handler reads them.
			Message msg = Message.obtain();
			msg.what = 1;
			activity.handler.handleMessage(msg);
		}
		else if (activity.getResources()
				.getString(R.string.error_Identify_is_null).equals(code)
				|| activity.getResources()
						.getString(R.string.error_Indentify_wrong).equals(code)
				|| activity.getResources().getString(R.string.err_token_outdata)
						.equals(code))
		{
			ToastUtil.showToast(activity, "请重新登录！");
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
			ToastUtil.showToast(activity, activity.getString(R.string.data_error));
		}
	}
}
