package cn.zenvinex.yiliaoq.activity;

import android.os.Message;
import android.view.View;
import android.widget.Toast;

import cn.zenvinex.yiliaoq.MyApplication;
import cn.zenvinex.yiliaoq.R;
import cn.zenvinex.yiliaoq.domain.GetMeetingMsgList;
import cn.zenvinex.yiliaoq.net.HttpCallback;

class ChannelMeetingCallback extends HttpCallback {
		final HomeChannelActivity activity;

		ChannelMeetingCallback(HomeChannelActivity activity) {
			this.activity = activity;
		}

		@Override
		public void onFailure() {

			activity.newsIdle = true;
			Toast.makeText(activity, activity.getString(R.string.net_error), Toast.LENGTH_SHORT).show();

		}

		@Override
		public void onSuccess(String result) {
			GetMeetingMsgList getMeetMsgList = MyApplication.gson.fromJson(result, GetMeetingMsgList.class);
			if (activity.getString(R.string.service_successde).equals(getMeetMsgList.code)) {
				activity.newsIdle = true;
				activity.moreNewsTip.setTextColor(activity.getResources().getColor(R.color.conference_container_pressed));
				if (getMeetMsgList.coninfo == null || (getMeetMsgList.coninfo != null && getMeetMsgList.coninfo.size() == 0)) {
					activity.newsEnabled = false;
					activity.moreNewsTip.setText("已加载全部资讯");
					activity.moreNewsIcon.setVisibility(View.GONE);
					activity.moreNewsTip.setTextColor(activity.getResources().getColor(R.color.resource_has_read));
				} else {
					if (getMeetMsgList.coninfo.size() < 5) {
						activity.newsEnabled = false;
						activity.moreNewsTip.setText("已加载全部资讯");
						activity.moreNewsIcon.setVisibility(View.GONE);
						activity.moreNewsTip.setTextColor(activity.getResources().getColor(R.color.resource_has_read));
						activity.coninfos.addAll(getMeetMsgList.coninfo);
						Message msg2 = Message.obtain();
						msg2.what = 3;
						activity.handler.handleMessage(msg2);
					} else {
						activity.coninfos.addAll(getMeetMsgList.coninfo);
						Message msg2 = Message.obtain();
						activity.moreNewsIcon.setVisibility(View.VISIBLE);
						msg2.what = 3;
						activity.handler.handleMessage(msg2);
					}
				}
			} else if (activity.getString(R.string.error_Identify_is_null).equals(getMeetMsgList.code)
					|| activity.getString(R.string.error_Indentify_wrong).equals(getMeetMsgList.code)
					|| activity.getString(R.string.err_token_outdata).equals(getMeetMsgList.code)) {
				Toast.makeText(activity, "请重新登录！", Toast.LENGTH_SHORT).show();
				activity.intent.setClass(activity, LoginActivity.class);
				MyApplication.getInstance().prefsEditor.putString("uId", "").commit();
				MyApplication.getInstance().prefsEditor.putBoolean("isLogin", false).commit();
				MyApplication.getInstance().prefsEditor.putString("token", "").commit();
				activity.startActivity(activity.intent);
				activity.finish();
			} else {
				activity.newsIdle = true;
				Toast.makeText(activity, activity.getString(R.string.data_error), Toast.LENGTH_SHORT).show();

			}
		}
	}
