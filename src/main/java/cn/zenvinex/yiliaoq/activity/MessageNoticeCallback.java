package cn.zenvinex.yiliaoq.activity;

import android.os.Message;
import android.widget.Toast;

import cn.zenvinex.yiliaoq.MyApplication;
import cn.zenvinex.yiliaoq.R;
import cn.zenvinex.yiliaoq.domain.GetAritleNoticeList;
import cn.zenvinex.yiliaoq.net.HttpCallback;

class MessageNoticeCallback extends HttpCallback {
		final HomeMessageActivity activity;

		MessageNoticeCallback(HomeMessageActivity activity) {
			this.activity = activity;
		}

		@Override
		public void onFailure() {
			Toast.makeText(activity, activity.getString(R.string.net_error), 0).show();
		}

		@Override
		public void onSuccess(String result) {
			GetAritleNoticeList getAritleNoticeList = MyApplication.gson.fromJson(result,
					GetAritleNoticeList.class);
			if ("0".equals(getAritleNoticeList.code)) {
				Message msg = Message.obtain();
				msg.what = 1;
				msg.obj = getAritleNoticeList.notice;
				activity.handler.handleMessage(msg);
			} else if (activity.getString(R.string.error_Identify_is_null).equals(getAritleNoticeList.code)
					|| activity.getString(R.string.error_Indentify_wrong).equals(getAritleNoticeList.code)
					|| activity.getString(R.string.err_token_outdata).equals(getAritleNoticeList.code)) {
				Toast.makeText(activity, "请重新登录！", 0).show();
				activity.intent.setClass(activity, LoginActivity.class);
				MyApplication.getInstance().prefsEditor.putString("uId", "").commit();
				MyApplication.getInstance().prefsEditor.putBoolean("isLogin", false).commit();
				MyApplication.getInstance().prefsEditor.putString("token", "").commit();
				activity.startActivity(activity.intent);
				activity.finish();
			} else {
				Toast.makeText(activity, activity.getString(R.string.data_error), 0).show();
			}
		}
	}
