/*
 * Handles the user detail response for the user screen. On success it stores the raw JSON on the
 * activity and shows either a saved tip or a summary of the user's focus areas. It then passes the
 * parsed user to the activity's message handler as message 1 and caches the JSON. Login-error
 * codes clear the stored session and open the login screen, other codes toast a data error, and a
 * network failure toasts and sets up the description's expand arrow.
 */
package cn.zenvinex.yiliaoq.activity;

import android.content.Intent;
import android.os.Message;
import android.view.View;

import cn.zenvinex.yiliaoq.MyApplication;
import cn.zenvinex.yiliaoq.R;
import cn.zenvinex.yiliaoq.domain.GetUserDetailInformation;
import cn.zenvinex.yiliaoq.net.HttpCallback;
import cn.zenvinex.yiliaoq.util.FileUtils;
import cn.zenvinex.yiliaoq.util.ToastUtil;

/**
 * 获取用户信息的回调
 */
class UserDetailCallback3 extends HttpCallback {
	final UserActivity activity;

	UserDetailCallback3(UserActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onFailure() {
		ToastUtil.showToast(activity, activity.getString(R.string.net_error));
		
		// If the description already spans more than three lines, it is collapsed to three with
		// the divider and arrow shown. Otherwise both are hidden.
		if(activity.tvContentDetail.getLineCount() > 3)
		{
			activity.ivContentDivider.setVisibility(View.VISIBLE);
			activity.ivContentArrow.setVisibility(View.VISIBLE);
			activity.tvContentDetail.setMaxLines(3);
		}
		else {
			activity.ivContentDivider.setVisibility(View.GONE);
			activity.ivContentArrow.setVisibility(View.GONE);
		}
	}

	@Override
	public void onSuccess(String tokenString) {
		// The raw response is stored before parsing, whatever its code.
		activity.userDetail = tokenString;
		GetUserDetailInformation userDetails = MyApplication.gson.fromJson(
				tokenString, GetUserDetailInformation.class);
		// data response
		if (activity.getResources().getString(R.string.service_successde).equals(userDetails.code)) {
			String lingyuTip = MyApplication.getInstance().getPrefs().getString("LingyuTip", "");
			// A non-empty saved LingyuTip takes priority over the focus-area summary. For example,
			// with no tip and three focus areas whose first is named A, the text becomes
			// "A等3个专业领域"; with no focus areas the text is left unchanged.
			if (null != lingyuTip && !lingyuTip.isEmpty()) {
				activity.tvFinishTask.setText(lingyuTip);
			} else {
				activity.focusList = userDetails.userfocus;
				if (activity.focusList != null && !activity.focusList.isEmpty()) {
					String domainName = activity.focusList.get(0).fcsAreaName;
					domainName = domainName + "等" + activity.focusList.size()
							+ "个专业领域";
					activity.tvFinishTask.setText(domainName);
				}
			}
			activity.tvContentDetail.setMaxLines(4);

			activity.user = userDetails.user;

			Message m = Message.obtain();
			m.what = 1;
			m.obj = activity.user;
			activity.messageHandler.handleMessage(m);
			
			// 用户数据写入缓存
			activity.cacheString(tokenString, FileUtils.getCachePath(),
					"ylquaa");
			
		} else if (activity.getResources().getString(R.string.error_Identify_is_null)
				.equals(userDetails.code)
				|| activity.getResources().getString(R.string.error_Indentify_wrong)
						.equals(userDetails.code)
				|| activity.getResources().getString(R.string.err_token_outdata)
						.equals(userDetails.code)) {
			ToastUtil.showToast(activity, "请重新登录！");
			Intent intent = new Intent(activity, LoginActivity.class);
			// 清空uId，isLogin[false], token
			MyApplication.getInstance().prefsEditor.putString("uId", "")
					.commit();
			MyApplication.getInstance().prefsEditor.putBoolean("isLogin", false)
					.commit();
			MyApplication.getInstance().prefsEditor.putString("token", "")
					.commit();
			activity.startActivity(intent);
			activity.finish();
		} else {
			ToastUtil.showToast(activity, activity.getString(R.string.data_error));
		}
	}

}
