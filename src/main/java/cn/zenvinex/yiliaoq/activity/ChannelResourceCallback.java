package cn.zenvinex.yiliaoq.activity;

import android.os.Message;
import android.view.View;
import android.widget.Toast;

import cn.zenvinex.yiliaoq.MyApplication;
import cn.zenvinex.yiliaoq.R;
import cn.zenvinex.yiliaoq.domain.GetResourceList;
import cn.zenvinex.yiliaoq.net.HttpCallback;

class ChannelResourceCallback extends HttpCallback{
		final HomeChannelActivity activity;

		ChannelResourceCallback(HomeChannelActivity activity) {
			this.activity = activity;
		}

		@Override
		public void onFailure() {
			activity.resourceIdle = true;
			Toast.makeText(activity, activity.getString(R.string.net_error), 0).show();
		}

		@Override
		public void onSuccess(String result) {
			GetResourceList getResourceList = MyApplication.gson.fromJson(result,
					GetResourceList.class);
			if (activity.getString(R.string.service_successde).equals(getResourceList.code)) {
				activity.moreResourceTip.setTextColor(activity.getResources().getColor(
						R.color.conference_container_pressed));
				activity.resourceIdle = true;
				if (getResourceList.media == null
						|| (getResourceList.media != null && getResourceList.media.size() == 0)) {
					activity.resourceEnabled = false;
					activity.moreResourceTip.setText("已加载全部资源");
					activity.moreResourceIcon.setVisibility(View.GONE);
					activity.moreResourceTip.setTextColor(activity.getResources().getColor(
							R.color.resource_has_read));
				} else {
					if (getResourceList.media.size() < 5) {
						activity.resourceEnabled = false;
						activity.moreResourceTip.setText("已加载全部资源");
						activity.moreResourceTip.setTextColor(activity.getResources().getColor(
								R.color.resource_has_read));
						activity.medias.addAll(getResourceList.media);
						activity.moreResourceIcon.setVisibility(View.GONE);
						Message msg1 = Message.obtain();
						msg1.what = 4;
						activity.handler.handleMessage(msg1);
					} else {
						activity.medias.addAll(getResourceList.media);
						activity.moreResourceIcon.setVisibility(View.VISIBLE);
						Message msg1 = Message.obtain();
						msg1.what = 4;
						activity.handler.handleMessage(msg1);
					}
				}
			} else if (activity.getString(R.string.error_Identify_is_null).equals(getResourceList.code)
					|| activity.getString(R.string.error_Indentify_wrong).equals(getResourceList.code)
					|| activity.getString(R.string.err_token_outdata).equals(getResourceList.code)) {
				Toast.makeText(activity, "请重新登录！", 0).show();
				activity.intent.setClass(activity, LoginActivity.class);
				MyApplication.getInstance().prefsEditor.putString("uId", "").commit();
				MyApplication.getInstance().prefsEditor.putBoolean("isLogin", false).commit();
				MyApplication.getInstance().prefsEditor.putString("token", "").commit();
				activity.startActivity(activity.intent);
				activity.finish();
			} else {
				activity.resourceIdle = true;
				Toast.makeText(activity, activity.getString(R.string.data_error), 0).show();
			}
		}
	}
