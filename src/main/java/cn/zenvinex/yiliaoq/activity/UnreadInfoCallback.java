/*
 * Updates the contact screen's unread badges from the unread-info response. On code "0",
 * articlenum, friendnum and noticenum are parsed as integers, and each badge is shown only when
 * its count is above zero. noticeNum5 is also shown when the stored rong_new_msg preference is
 * true. The three session-error codes clear the stored login data and redirect to LoginActivity
 * through the activity's shared intent; other codes and network failures show toasts.
 */
package cn.zenvinex.yiliaoq.activity;

import android.view.View;
import android.view.animation.AnimationUtils;

import cn.zenvinex.yiliaoq.MyApplication;
import cn.zenvinex.yiliaoq.R;
import cn.zenvinex.yiliaoq.domain.GetUnReadInfo;
import cn.zenvinex.yiliaoq.net.HttpCallback;
import cn.zenvinex.yiliaoq.util.ToastUtil;

class UnreadInfoCallback extends HttpCallback {

	final ContactActivity activity;

	UnreadInfoCallback(ContactActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onFailure() {
		ToastUtil.showToast(activity, activity.getString(R.string.net_error));
	}

	@Override
	public void onSuccess(String result) {
		GetUnReadInfo getUnReadInfo = MyApplication.gson.fromJson(result,
				GetUnReadInfo.class);
		// Success here is the literal "0", whereas the other branches compare against string
		// resources.
		if ("0".equals(getUnReadInfo.code)) {
			activity.isFirstResume = false;
			AnimationUtils.loadAnimation(activity,
					R.anim.option_entry_from_bottom);
			// The null check runs before parsing; text that is not a number would make
			// Integer.valueOf throw NumberFormatException.
			if (getUnReadInfo.articlenum != null
					&& Integer.valueOf(getUnReadInfo.articlenum) > 0) {
				activity.noticeNum1.setVisibility(View.VISIBLE);
			} else {
				activity.noticeNum1.setVisibility(View.INVISIBLE);
			}

			if (getUnReadInfo.friendnum != null
					&& Integer.valueOf(getUnReadInfo.friendnum) > 0) {
				// The count is shown as received, so friendnum "3" displays as 3.
				activity.newFriendNum.setText(getUnReadInfo.friendnum);
				activity.newFriendNum.setVisibility(View.VISIBLE);
				activity.noticeNum2.setVisibility(View.VISIBLE);
			} else {
				activity.newFriendNum.setVisibility(View.INVISIBLE);
				activity.noticeNum2.setVisibility(View.INVISIBLE);
			}

			// The preference value is kept in activity.loaded and combined with noticenum just
			// below.
			activity.loaded = MyApplication.getInstance().getPrefs()
					.getBoolean("rong_new_msg", false);

			if (activity.loaded
					|| (getUnReadInfo.noticenum != null && Integer
							.valueOf(getUnReadInfo.noticenum) > 0)) {
				activity.noticeNum5.setVisibility(View.VISIBLE);
			} else {
				activity.noticeNum5.setVisibility(View.INVISIBLE);
			}

		} else if (activity.getString(R.string.error_Identify_is_null).equals(
				getUnReadInfo.code)
				|| activity.getString(R.string.error_Indentify_wrong).equals(
						getUnReadInfo.code)
				|| activity.getString(R.string.err_token_outdata).equals(
						getUnReadInfo.code)) {
			ToastUtil.showToast(activity, "请重新登录！");
			// activity.intent is reused rather than a new Intent, so any extras already on it go
			// along to LoginActivity.
			activity.intent.setClass(activity, LoginActivity.class);
			MyApplication.getInstance().prefsEditor.putString("uId", "")
					.commit();
			MyApplication.getInstance().prefsEditor.putBoolean("isLogin", false)
					.commit();
			MyApplication.getInstance().prefsEditor.putString("token", "")
					.commit();
			activity.startActivity(activity.intent);
			activity.finish();
		} else {
			ToastUtil.showToast(activity,
					activity.getString(R.string.data_error));
		}
	}

}
