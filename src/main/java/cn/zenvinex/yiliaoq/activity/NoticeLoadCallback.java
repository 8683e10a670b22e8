/*
 * Fetches notices for NewStationActivity, parsing the body into GetNotice, where code "0" means
 * success. On success it may record the current time as noticedt, then queues what 1 with the
 * notice list on the activity's handler. Identity or token error codes clear the login state and
 * reopen LoginActivity. Any other code, or any exception thrown while handling the reply, shows
 * data_error.
 */
package cn.zenvinex.yiliaoq.activity;

import android.content.Intent;
import android.os.Message;
import android.text.TextUtils;
import android.widget.Toast;

import cn.zenvinex.yiliaoq.MyApplication;
import cn.zenvinex.yiliaoq.R;
import cn.zenvinex.yiliaoq.domain.GetNotice;
import cn.zenvinex.yiliaoq.net.HttpCallback;
import cn.zenvinex.yiliaoq.util.AppUtil;

class NoticeLoadCallback extends HttpCallback {
	final NewStationActivity activity;
	NoticeLoadCallback(NewStationActivity activity) {
		this.activity=activity;
	}

	@Override
	public void onFailure() {
		//弹出Toast消息
		Toast.makeText(activity,
				activity.getResources().getString(R.string.net_error), Toast.LENGTH_SHORT).show();
	}

	@Override
	public void onSuccess(String s) {
		try {
			GetNotice response = MyApplication.gson.fromJson(s,GetNotice.class);
			// A null response or a null code throws here and ends in the catch block, which shows
			// data_error.
			if(response.code.equals("0")){
				// 拿到数据，将时间保存起来
				if(activity.getString(R.string.app_name).equals(activity.getString(R.string.target_app_name))){
					MyApplication.getInstance().prefsEditor.putString("noticedt", System.currentTimeMillis()+ "").commit();
				}else{
					if(activity.cid==null){
						MyApplication.getInstance().prefsEditor.putString("noticedt", System.currentTimeMillis()+ "").commit();
					}else{
						String courtCid = MyApplication.getInstance().prefs.getString("courtCid", "");
						if(!TextUtils.isEmpty(courtCid) && courtCid.equals(activity.cid)){
							MyApplication.getInstance().prefsEditor.putString("noticedt", System.currentTimeMillis()+ "").commit();
						}
					}
				}

				Message addMsg = new Message();
				addMsg.what = 1;
				addMsg.obj = response.notice;
				// Queued with sendMessage, so the list is handled later on the handler's looper,
				// not inside this call.
				activity.handler.sendMessage(addMsg);
			}else if(activity.getResources().getString(R.string.error_Identify_is_null).equals(response.code)||
					activity.getResources().getString(R.string.error_Indentify_wrong).equals(response.code) || activity.getResources().getString(R.string.err_token_outdata).equals(response.code)){
				AppUtil.showToastOnUiThread("请重新登录！");
				Intent intent = new Intent(activity,LoginActivity.class);
				MyApplication.getInstance().prefsEditor.putString("uId", "").commit();
				MyApplication.getInstance().prefsEditor.putBoolean("isLogin", false).commit();
				MyApplication.getInstance().prefsEditor.putString("token", "").commit();
				activity.startActivity(intent);
				activity.finish();
			}else {
				AppUtil.showToastOnUiThread(activity.getResources().getString(R.string.data_error));
			}
		} catch (Exception e) {
			e.printStackTrace();
			//弹出Toast消息
			Toast.makeText(activity,
					activity.getResources().getString(R.string.data_error), Toast.LENGTH_SHORT).show();
		}
	}
}
