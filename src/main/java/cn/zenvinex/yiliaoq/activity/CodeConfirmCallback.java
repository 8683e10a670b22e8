/*
 * Acts on the server's verdict on the verification code entered on the second registration screen.
 * The body is parsed as GetCodeConfirm, and only a code equal to service_successde together with
 * isvalid set leads on: the phone number is saved under "NUMBERNEW" and RegistThirdNewActivity
 * opens with phoneNumber and verifyCode as extras. Every other reply shows the same wrong-code
 * toast, and a network failure shows net_error.
 */
package cn.zenvinex.yiliaoq.activity;

import cn.zenvinex.yiliaoq.MyApplication;
import cn.zenvinex.yiliaoq.R;
import cn.zenvinex.yiliaoq.domain.GetCodeConfirm;
import cn.zenvinex.yiliaoq.net.HttpCallback;
import cn.zenvinex.yiliaoq.util.AppUtil;
import cn.zenvinex.yiliaoq.util.ToastUtil;

class CodeConfirmCallback extends HttpCallback {
    final RegistSecondActivity activity;

    CodeConfirmCallback(RegistSecondActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onFailure() {
        ToastUtil.showToast(activity, activity.getResources()
                .getString(R.string.net_error));
    }

    @Override
    public void onSuccess(String bodyAsString) {
        GetCodeConfirm result = MyApplication.gson.fromJson(bodyAsString,
                GetCodeConfirm.class);
        /**
         * 接口返回提示
         */
        if (activity.getResources().getString(R.string.service_successde).equals(result.code)) {// 请求验证码成功
            if (result.isvalid) {// 验证码一致
                // Reuses the activity's own intent object, so any extras already on it are carried
                // along as well.
                activity.intent.setClass(AppUtil.getAppContext(), RegistThirdNewActivity.class);
                MyApplication.getInstance().prefsEditor.putString("NUMBERNEW", activity.phoneNumber).commit();
                activity.intent.putExtra("phoneNumber", activity.phoneNumber);
                activity.intent.putExtra("verifyCode", activity.verifyCode);
                // Started through the application context; this screen is not finished here and
                // stays beneath the next one.
                AppUtil.startActivityFromIntent(activity.intent);
            } else {// 验证码不一致
                ToastUtil.showToast(activity, "您输入的验证码有误！");
            }
        } else {
            ToastUtil.showToast(activity, "您输入的验证码有误！");
        }
    }
}
