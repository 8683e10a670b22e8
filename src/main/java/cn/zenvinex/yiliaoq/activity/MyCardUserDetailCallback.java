/*
 * Loads the profile shown by MyCardActivity. The parsed reply is stored in the activity's
 * userDetail before its code is checked. On success the same object goes to the activity handler
 * as message what 1; otherwise a toast is shown.
 */
package cn.zenvinex.yiliaoq.activity;

import android.os.Message;

import cn.zenvinex.yiliaoq.MyApplication;
import cn.zenvinex.yiliaoq.R;
import cn.zenvinex.yiliaoq.domain.GetUserDetailInformation;
import cn.zenvinex.yiliaoq.net.HttpCallback;
import cn.zenvinex.yiliaoq.util.AppUtil;

class MyCardUserDetailCallback extends HttpCallback {

    final MyCardActivity activity;

    MyCardUserDetailCallback(MyCardActivity activity) {

        super();
        this.activity = activity;
    }

    @Override
    public void onFailure() {

        AppUtil.showToastOnUiThread(activity.getString(R.string.net_error));
    }

    @Override
    public void onSuccess(String response) {

        // Stored even when the code is an error, so in that case userDetail holds the error reply.
        activity.userDetail =  MyApplication.gson.fromJson(response,
                GetUserDetailInformation.class);

        if (activity.getResources().getString(R.string.service_successde).equals(activity.userDetail.code)) {
            Message message = Message.obtain();
            message.what = 1;
            message.obj = activity.userDetail;
            activity.handler.handleMessage(message);
        } else {
            AppUtil.showToastOnUiThread(activity.getString(R.string.data_error));
        }
    }
}
