/*
 * Handles the server reply to a common-friends request for CommonFriendsActivity. Failure shows a
 * network error toast through AppUtil.showToastOnUiThread. A reply is parsed with the shared Gson
 * instance; the service_successde code passes cmlist to the activity's handler as message 1, three
 * identity or token error codes clear the stored login and open LoginActivity, and any other code
 * shows a data error toast.
 */
package cn.zenvinex.yiliaoq.activity;

import android.content.Intent;
import android.os.Message;

import cn.zenvinex.yiliaoq.MyApplication;
import cn.zenvinex.yiliaoq.R;
import cn.zenvinex.yiliaoq.domain.Friend;
import cn.zenvinex.yiliaoq.domain.GetCommonFriendsList;
import cn.zenvinex.yiliaoq.net.HttpCallback;
import cn.zenvinex.yiliaoq.util.AppUtil;

import java.util.List;

class CommonFriendsCallback extends HttpCallback {
    final CommonFriendsActivity activity;

    CommonFriendsCallback(CommonFriendsActivity parent) {
        super();
        activity = parent;
    }

    @Override public void onFailure() {
        AppUtil.showToastOnUiThread(activity.getResources().getString(R.string.net_error));
    }

    @Override public void onSuccess(String response) {
        GetCommonFriendsList result = MyApplication.gson.fromJson(response, GetCommonFriendsList.class);
        String code = result.code;
        if (activity.getResources().getString(R.string.service_successde).equals(code)) {
            List<Friend> list = result.cmlist;
            Message msg = Message.obtain();
            msg.obj = list;
            msg.what = 1;
            // Called directly rather than sent, so the list updates immediately on this callback's
            // thread.
            activity.handler.handleMessage(msg);
        } else if (activity.getResources().getString(R.string.error_Identify_is_null).equals(code) ||
            activity.getResources().getString(R.string.error_Indentify_wrong).equals(code) ||
            activity.getResources().getString(R.string.err_token_outdata).equals(code)) {
            AppUtil.showToastOnUiThread("请重新登录！");
            // The new intent is stored in activity.intent, replacing whatever that field held.
            activity.intent = new Intent(activity, LoginActivity.class);
            // Blanking uId and token and clearing isLogin marks the user logged out before the
            // login screen starts; each put is committed separately.
            MyApplication.getInstance().prefsEditor.putString("uId", "").commit();
            MyApplication.getInstance().prefsEditor.putBoolean("isLogin", false).commit();
            MyApplication.getInstance().prefsEditor.putString("token", "").commit();
            activity.startActivity(activity.intent);
            activity.finish();
        } else {
            AppUtil.showToastOnUiThread(activity.getResources().getString(R.string.data_error));
        }
    }
}
