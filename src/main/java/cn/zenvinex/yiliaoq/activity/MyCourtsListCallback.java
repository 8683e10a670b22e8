/*
 * Handles the reply to the request for the user's followed conferences. A success code passes the
 * parsed GetMyConferenceList to the activity handler as message what 1. Identity-missing,
 * identity-wrong or token-outdated codes log the user out. Other codes and network failures show
 * error toasts.
 */
package cn.zenvinex.yiliaoq.activity;

import android.content.Intent;
import android.os.Message;

import cn.zenvinex.yiliaoq.MyApplication;
import cn.zenvinex.yiliaoq.R;
import cn.zenvinex.yiliaoq.domain.GetMyConferenceList;
import cn.zenvinex.yiliaoq.net.HttpCallback;
import cn.zenvinex.yiliaoq.util.AppUtil;

class MyCourtsListCallback extends HttpCallback {

    final MyCourtsActivity activity;

    MyCourtsListCallback(MyCourtsActivity activity) {

        super();
        this.activity = activity;
    }

    @Override
    public void onFailure() {

        AppUtil.showToastOnUiThread(activity.getResources().getString(R.string.net_error));
    }

    @Override
    public void onSuccess(String response) {

        GetMyConferenceList result =  MyApplication.gson.fromJson(response,
                GetMyConferenceList.class);
        if (activity.getResources().getString(R.string.service_successde).equals(result.code)) {
            // Message.obtain takes a message from the shared pool instead of allocating a new one.
            Message message = Message.obtain();
            message.what = 1;
            message.obj = result;
            // The handler then replaces the activity's conference list with result.conference.
            activity.handler.handleMessage(message);
        } else if (activity.getResources().getString(R.string.error_Identify_is_null)
                .equals(result.code)
                || activity.getResources().getString(R.string.error_Indentify_wrong)
                .equals(result.code)||activity.getResources().getString(R.string.err_token_outdata)
                .equals(result.code)) {
            // Logout empties uId and token and sets isLogin false, committing after each put. It
            // then opens LoginActivity and finishes this screen.
            AppUtil.showToastOnUiThread("请重新登录！");
            Intent intent = new Intent(activity, LoginActivity.class);
            MyApplication.getInstance().prefsEditor.putString("uId", "").commit();
            MyApplication.getInstance().prefsEditor.putBoolean("isLogin", false)
                    .commit();
            MyApplication.getInstance().prefsEditor.putString("token", "")
                    .commit();
            activity.startActivity(intent);
            activity.finish();
        } else {
            AppUtil.showToastOnUiThread(activity.getResources().getString(R.string.data_error));
        }
    }
}
