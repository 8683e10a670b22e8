/*
 * Handles the unread-counts reply for UserActivity and updates its badges. Code "0" clears
 * needRefreshUnread and sets each badge from a count field parsed as an integer, where a null
 * field counts as none, and from chat flags stored in preferences. A positive article count also
 * passes the whole reply as message 2 to the activity's handler. Identity or token error codes
 * clear the stored login, open LoginActivity and finish this screen. Other codes and network
 * failures show a toast.
 */
package cn.zenvinex.yiliaoq.activity;

import android.content.SharedPreferences;
import android.os.Message;
import android.view.View;
import android.view.animation.AnimationUtils;

import cn.zenvinex.yiliaoq.MyApplication;
import cn.zenvinex.yiliaoq.R;
import cn.zenvinex.yiliaoq.domain.GetUnReadInfo;
import cn.zenvinex.yiliaoq.net.HttpCallback;
import cn.zenvinex.yiliaoq.util.ToastUtil;

class UnReadInfoCallback extends HttpCallback {
	final UserActivity activity;

	UnReadInfoCallback(UserActivity paramUserActivity) {
		this.activity = paramUserActivity;
	}

	@Override
	public void onFailure() {
		ToastUtil.showToast(this.activity,
				this.activity.getString(R.string.net_error));
	}

	@Override
	public void onSuccess(String paramString) {
		GetUnReadInfo localGetUnReadInfo = (GetUnReadInfo) MyApplication.gson
				.fromJson(paramString, GetUnReadInfo.class);
		if ("0".equals(localGetUnReadInfo.code)) {
			this.activity.needRefreshUnread = false;
			AnimationUtils.loadAnimation(
					this.activity, R.anim.option_entry_from_bottom);
			// A non-numeric count such as an empty string makes Integer.valueOf throw
			// NumberFormatException. Only null is treated as zero.
			if ((localGetUnReadInfo.articlenum != null)
					&& (Integer.valueOf(localGetUnReadInfo.articlenum)
							.intValue() > 0))
				this.activity.tvNoticeNum1.setVisibility(View.VISIBLE);
			else
				this.activity.tvNoticeNum1.setVisibility(View.INVISIBLE);
			if ((localGetUnReadInfo.friendnum != null)
					&& (Integer.valueOf(localGetUnReadInfo.friendnum)
							.intValue() > 0))
				this.activity.tvNoticeNum2.setVisibility(View.VISIBLE);
			else
				this.activity.tvNoticeNum2.setVisibility(View.INVISIBLE);

			// extraFlag and extraCount come from preferences, not from this reply, and are kept on
			// the activity.
			this.activity.extraFlag = MyApplication.getInstance().getPrefs()
					.getBoolean("rong_new_msg", false);
			this.activity.extraCount = MyApplication.getInstance().getPrefs()
					.getInt("rong_new_number", 0);
			if (this.activity.extraFlag)
				this.activity.ivMyInfoNum.setVisibility(View.VISIBLE);
			else
				this.activity.ivMyInfoNum.setVisibility(View.INVISIBLE);
			// A stored count of 3 shows "3". Zero or a negative count clears the label and hides
			// it.
			if (this.activity.extraCount > 0) {
				this.activity.tvMyMessageNum.setText(String.valueOf(this.activity.extraCount));
				this.activity.tvMyMessageNum.setVisibility(View.VISIBLE);
			} else {
				this.activity.tvMyMessageNum.setText(null);
				this.activity.tvMyMessageNum.setVisibility(View.INVISIBLE);
			}

			if ((localGetUnReadInfo.noticenum != null)
					&& (Integer.valueOf(localGetUnReadInfo.noticenum)
							.intValue() > 0)) {
				// noticenum is displayed exactly as received, so "05" shows as "05" while still
				// passing the greater-than-zero test.
				this.activity.tvNoticeBadge
						.setText(localGetUnReadInfo.noticenum);
				this.activity.tvNoticeBadge.setVisibility(View.VISIBLE);
			} else {
				this.activity.tvNoticeBadge.setText(null);
				this.activity.tvNoticeBadge.setVisibility(View.INVISIBLE);
			}

			// tvNoticeNum5 is visible when either the chat flag is set or notices are pending.
			if ((this.activity.extraFlag)
					|| ((localGetUnReadInfo.noticenum != null) && (Integer
							.valueOf(localGetUnReadInfo.noticenum).intValue() > 0)))
				this.activity.tvNoticeNum5.setVisibility(View.VISIBLE);
			else
				this.activity.tvNoticeNum5.setVisibility(View.INVISIBLE);

			if ((localGetUnReadInfo.articlenum != null)
					&& (Integer.valueOf(localGetUnReadInfo.articlenum).intValue() > 0)) {
				Message localMessage = Message.obtain();
				localMessage.what = 2;
				localMessage.obj = localGetUnReadInfo;
				// handleMessage is called directly, so message 2 is handled immediately on the
				// callback's thread.
				this.activity.messageHandler.handleMessage(localMessage);
			}
		} else if (this.activity.getString(R.string.error_Identify_is_null)
				.equals(localGetUnReadInfo.code)
				|| this.activity.getString(R.string.error_Indentify_wrong)
						.equals(localGetUnReadInfo.code)
				|| this.activity.getString(R.string.err_token_outdata).equals(
						localGetUnReadInfo.code)) {
			ToastUtil.showToast(this.activity, "请重新登录！");
			// The activity's existing intent object is reused and pointed at LoginActivity.
			this.activity.intent.setClass(this.activity, LoginActivity.class);
			SharedPreferences.Editor localEditor = MyApplication.getInstance().prefsEditor;
			localEditor.putString("uId", "");
			localEditor.commit();
			MyApplication.getInstance().prefsEditor.putBoolean("isLogin", false)
					.commit();
			MyApplication.getInstance().prefsEditor.putString("token", "")
					.commit();
			this.activity.startActivity(this.activity.intent);
			// finish removes the user screen from the back stack, so Back does not return to it
			// after the login has been cleared.
			this.activity.finish();
		} else {
			ToastUtil.showToast(this.activity,
					this.activity.getString(R.string.data_error));
		}
	}
}
