/*
 * Handles the server reply to a conference list request for ConferenceActivity. Network failure
 * shows a toast via AppUtil.showToastOnUiThread. A parsed reply with the service_successde code
 * goes whole to the activity's handler as message 1; three identity or token error codes wipe the
 * stored uId, isLogin and token and open LoginActivity; any other code shows a data error toast.
 */
package cn.zenvinex.yiliaoq.activity;

import android.content.Intent;
import android.os.Message;

import cn.zenvinex.yiliaoq.MyApplication;
import cn.zenvinex.yiliaoq.R;
import cn.zenvinex.yiliaoq.domain.GetMyConferenceList;
import cn.zenvinex.yiliaoq.net.HttpCallback;
import cn.zenvinex.yiliaoq.util.AppUtil;

class ConferenceCallback extends HttpCallback {
    final ConferenceActivity activity;

    ConferenceCallback(ConferenceActivity parent) {
        super();
        activity = parent;
    }

    @Override public void onFailure() {
        AppUtil.showToastOnUiThread(activity.getResources().getString(R.string.net_error));
    }

    @Override public void onSuccess(String response) {
        GetMyConferenceList result = MyApplication.gson.fromJson(response, GetMyConferenceList.class);
        String code = result.code;
        if (activity.getResources().getString(R.string.service_successde).equals(code)) {
            Message m = Message.obtain();
            m.what = 1;
            // The whole parsed reply goes as msg.obj, so the handler reads its conference field
            // itself.
            m.obj = result;
            activity.handler.handleMessage(m);
        } else if (activity.getResources().getString(R.string.error_Identify_is_null).equals(code)
            || activity.getResources().getString(R.string.error_Indentify_wrong).equals(code)
            || activity.getResources().getString(R.string.err_token_outdata).equals(code)) {
            AppUtil.showToastOnUiThread("请重新登录！");
            Intent intent = new Intent(activity, LoginActivity.class);
            MyApplication.getInstance().prefsEditor.putString("uId", "").commit();
            MyApplication.getInstance().prefsEditor.putBoolean("isLogin", false).commit();
            MyApplication.getInstance().prefsEditor.putString("token", "").commit();
            activity.startActivity(intent);
            // Finishing after startActivity removes this screen, so back from the login screen
            // does not return to it.
            activity.finish();
        } else {
            AppUtil.showToastOnUiThread(activity.getResources().getString(R.string.data_error));
        }
    }
}
