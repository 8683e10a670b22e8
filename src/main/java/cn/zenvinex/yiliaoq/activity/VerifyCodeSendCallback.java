/*
 * Handles the reply to a request for a verification code on the second registration screen. A
 * success code sets isCounting, disables the resend text and posts countdownTask to run one second
 * later. Separate codes report an already-registered or empty phone number, any other code shows
 * data_error, and a network failure shows net_error.
 */
package cn.zenvinex.yiliaoq.activity;

import cn.zenvinex.yiliaoq.MyApplication;
import cn.zenvinex.yiliaoq.R;
import cn.zenvinex.yiliaoq.domain.RequestVerifyCode;
import cn.zenvinex.yiliaoq.net.HttpCallback;
import cn.zenvinex.yiliaoq.util.ToastUtil;

class VerifyCodeSendCallback extends HttpCallback {
    final RegistSecondActivity activity;

    VerifyCodeSendCallback(RegistSecondActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onFailure() {
        ToastUtil.showToast(activity, activity.getResources().getString(R.string.net_error));
    }

    @Override
    public void onSuccess(String bodyAsString) {
        RequestVerifyCode requestResult = MyApplication.gson.fromJson(bodyAsString,
                RequestVerifyCode.class);
        /**
         * 接口返回提示
         */
        if (activity.getResources().getString(R.string.service_successde).equals(requestResult.code)) {
            activity.isCounting = true;
            // Stays unclickable until the countdown reaches zero and enables it again.
            activity.regetText.setClickable(false);
            activity.handler.postDelayed(activity.countdownTask, 1000);
            ToastUtil.showToast(activity, "验证码已发送，请注意查收!");
        } else if (activity.getResources().getString(R.string.error_phone_already_regist)
                .equals(requestResult.code)) {
            ToastUtil.showToast(activity, "号码已注册！");
        } else if (activity.getResources().getString(R.string.error_phone_is_null)
                .equals(requestResult.code)) {
            ToastUtil.showToast(activity, "手机号码为空！");
        } else {
            ToastUtil.showToast(activity,
                    activity.getResources().getString(
                            R.string.data_error));
        }
    }
}
