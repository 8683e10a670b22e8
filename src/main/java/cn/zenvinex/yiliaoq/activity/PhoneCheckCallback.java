/*
 * Acts on the server's check of the phone number entered on the first registration screen, parsed
 * as GetHasPhone. A success code opens RegistSecondActivity with the number. "1001" means the
 * number is already registered, so the session is logged out and the login screen opens. The
 * error_phone_is_null code reports an empty number, any other code shows data_error, and a network
 * failure shows net_error.
 */
package cn.zenvinex.yiliaoq.activity;

import android.content.Intent;

import cn.zenvinex.yiliaoq.MyApplication;
import cn.zenvinex.yiliaoq.R;
import cn.zenvinex.yiliaoq.domain.GetHasPhone;
import cn.zenvinex.yiliaoq.net.HttpCallback;
import cn.zenvinex.yiliaoq.util.AppUtil;
import cn.zenvinex.yiliaoq.util.ToastUtil;

class PhoneCheckCallback extends HttpCallback {
    final RegistActivity activity;

    PhoneCheckCallback(RegistActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onFailure() {
        ToastUtil.showToast(activity, activity.getResources()
                .getString(R.string.net_error));
    }

    @Override
    public void onSuccess(String bodyAsString) {
        GetHasPhone result = MyApplication.gson.fromJson(bodyAsString, GetHasPhone.class);
        /**
         * 接口返回提示
         */
        if (activity.getResources().getString(R.string.service_successde).equals(result.code)) {
            // 跳转至第二次注册页面
            Intent intent = new Intent(AppUtil.getAppContext(), RegistSecondActivity.class);
            intent.putExtra("phoneNumber", activity.phone);
            // Started from the application context; RegistActivity is not finished and stays
            // beneath the next screen.
            AppUtil.startActivityFromIntent(intent);
        } else if ("1001".equals(result.code)) {// 数据库中已有注册手机号码
            ToastUtil.showToast(activity, "号码已注册！");
            Intent intent = new Intent();
            // Clears the stored session before the login screen opens, and finish() then drops
            // this screen from the back stack.
            MyApplication.getInstance().logout();
            intent.setClass(AppUtil.getAppContext(), LoginActivity.class);
            activity.startActivity(intent);
            activity.finish();
        } else if (activity.getResources().getString(R.string.error_phone_is_null)
                .equals(result.code)) {
            ToastUtil.showToast(activity, "手机号码为空！");
        } else {
            ToastUtil.showToast(
                    activity,
                    activity.getResources().getString(
                            R.string.data_error));
        }
    }
}
