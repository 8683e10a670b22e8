/*
 * Handles the server reply to a cancel-focus request sent by CancelFocusClickListener. A failed
 * request shows a network-error toast. A reply whose code matches the service_successde string
 * sends message what 2 to the courts activity's handler, which removes the selected conference.
 * Any other code shows a data-error toast.
 */
package cn.zenvinex.yiliaoq.activity;

import android.os.Message;

import cn.zenvinex.yiliaoq.MyApplication;
import cn.zenvinex.yiliaoq.R;
import cn.zenvinex.yiliaoq.domain.GetCommon;
import cn.zenvinex.yiliaoq.net.HttpCallback;
import cn.zenvinex.yiliaoq.util.AppUtil;

class CancelFocusCallback extends HttpCallback {

    final CancelFocusClickListener owner;

    CancelFocusCallback(CancelFocusClickListener owner) {

        super();
        this.owner = owner;
    }

    @Override
    public void onFailure() {

        AppUtil.showToastOnUiThread(owner.owner.activity.getResources().getString(R.string.net_error));
    }

    @Override
    public void onSuccess(String response) {

        GetCommon cancelResponse =  MyApplication.gson.fromJson(response,
                GetCommon.class);
        if (owner.owner.activity.getResources().getString(R.string.service_successde)
                .equals(cancelResponse.code)) {
            Message msg = Message.obtain();
            msg.what = 2;
            // handleMessage is called directly, so the list update runs inside this callback
            // rather than being queued.
            owner.owner.activity.handler.handleMessage(msg);
        } else {
            AppUtil.showToastOnUiThread(owner.owner.activity.getResources().getString(R.string.data_error));
        }
    }
}
