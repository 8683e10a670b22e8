/*
 * Handles the reply to an unfollow request from MyCardActivity. A code equal to service_successde
 * shows an unfollowed toast, hands what 2 to the activity handler and restyles focusButton. Other
 * codes show a data-error toast, and a failed request shows a network-error toast.
 */
package cn.zenvinex.yiliaoq.activity;

import android.graphics.Color;
import android.os.Message;

import cn.zenvinex.yiliaoq.MyApplication;
import cn.zenvinex.yiliaoq.R;
import cn.zenvinex.yiliaoq.domain.GetCommon;
import cn.zenvinex.yiliaoq.net.HttpCallback;
import cn.zenvinex.yiliaoq.util.AppUtil;

class MyCardUnfollowCallback extends HttpCallback {

    final MyCardActivity activity;

    MyCardUnfollowCallback(MyCardActivity activity) {

        super();
        this.activity = activity;
    }

    @Override
    public void onFailure() {

        AppUtil.showToastOnUiThread(activity.getString(R.string.net_error));
    }

    @Override
    public void onSuccess(String response) {

        GetCommon result =  MyApplication.gson.fromJson(response,
                GetCommon.class);
        if (activity.getResources().getString(R.string.service_successde).equals(result.code)) {
            AppUtil.showToastOnUiThread("已取消关注");
            Message message = Message.obtain();
            message.what = 2;
            // handleMessage is invoked directly, so the what 2 update finishes before focusButton
            // is restyled.
            activity.handler.handleMessage(message);
            activity.focusButton.setBackgroundResource(R.drawable.item_mycard_button_nor);
            activity.focusButton.setTextColor(Color.parseColor("#00A1E0"));

        } else {
            AppUtil.showToastOnUiThread(activity.getString(R.string.data_error));
        }
    }
}
