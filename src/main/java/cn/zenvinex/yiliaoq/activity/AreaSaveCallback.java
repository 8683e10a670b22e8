/*
 * Handles the reply to an HTTP request made from the second registration screen: a failure shows
 * the net_error toast, and a success stores the raw response body, unparsed, under the "MediArea"
 * preference key.
 */
package cn.zenvinex.yiliaoq.activity;

import cn.zenvinex.yiliaoq.MyApplication;
import cn.zenvinex.yiliaoq.R;
import cn.zenvinex.yiliaoq.net.HttpCallback;
import cn.zenvinex.yiliaoq.util.ToastUtil;

class AreaSaveCallback extends HttpCallback {
    final RegistSecondActivity activity;

    AreaSaveCallback(RegistSecondActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onFailure() {
        ToastUtil.showToast(activity, activity.getResources()
                .getString(R.string.net_error));
    }

    @Override
    public void onSuccess(String bodyAsString) {
        // commit() writes synchronously, so the stored body can be read as soon as this returns.
        MyApplication.getInstance().prefsEditor.putString("MediArea", bodyAsString).commit();
    }
}
