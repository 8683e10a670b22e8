/*
 * Handles the reply to a follow request from MyCardActivity. Unlike the other card callbacks,
 * success is the literal code "0" rather than the service_successde string. On success it shows a
 * toast, refreshes the follow count label, sends what 3 to the activity handler and restyles
 * focusButton. Any other code, or a failed request, shows an error toast.
 */
package cn.zenvinex.yiliaoq.activity;

import android.graphics.Color;
import android.os.Message;

import cn.zenvinex.yiliaoq.MyApplication;
import cn.zenvinex.yiliaoq.R;
import cn.zenvinex.yiliaoq.domain.GetAdd;
import cn.zenvinex.yiliaoq.net.HttpCallback;
import cn.zenvinex.yiliaoq.util.AppUtil;

class MyCardFollowCallback extends HttpCallback {
    final MyCardActivity activity;

    MyCardFollowCallback(MyCardActivity activity) {

        super();
        this.activity = activity;
    }

    @Override
    public void onFailure() {

        AppUtil.showToastOnUiThread(activity.getString(R.string.net_error));
    }

    @Override
    public void onSuccess(String response) {

        GetAdd result =  MyApplication.gson.fromJson(response, GetAdd.class);
        if (("0").equals(result.code)) {
            AppUtil.showToastOnUiThread("已添加关注");
            // Uses user.uFollowNum as it stands at this point, before the what 3 message is
            // handled.
            activity.focusNum.setText("关注："+ activity.user.uFollowNum);
            Message message = Message.obtain();
            message.what = 3;
            activity.handler.handleMessage(message);
            activity.focusButton.setBackgroundResource(R.drawable.item_mycard_button_nor);
            activity.focusButton.setTextColor(Color.parseColor("#00A1E0"));
        } else {
            AppUtil.showToastOnUiThread(activity.getString(R.string.data_error));
        }
    }
}
