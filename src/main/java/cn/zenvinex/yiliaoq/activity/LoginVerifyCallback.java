package cn.zenvinex.yiliaoq.activity;

import android.content.Intent;

import cn.jpush.android.api.JPushInterface;
import cn.zenvinex.yiliaoq.MyApplication;
import cn.zenvinex.yiliaoq.R;
import cn.zenvinex.yiliaoq.domain.LoginComplete;
import cn.zenvinex.yiliaoq.net.HttpCallback;
import cn.zenvinex.yiliaoq.util.AppUtil;
import cn.zenvinex.yiliaoq.util.FormatUtil;
import cn.zenvinex.yiliaoq.util.RongCloudManager;
import cn.zenvinex.yiliaoq.util.ToastUtil;
import com.alibaba.fastjson.JSON;

class LoginVerifyCallback extends HttpCallback {
    final LoginVerificationCodeActivity activity;

    private final Intent intent;

    LoginVerifyCallback(LoginVerificationCodeActivity activity, Intent intent) {
        this.activity = activity;
        this.intent = intent;
    }

    @Override
    public void onFailure() {
        activity.isLoggingIn = false;
        ToastUtil.showToast(activity, activity.getResources().getString(R.string.net_error));
    }

    @Override
    public void onSuccess(String result) {
        activity.isLoggingIn = false;
        LoginComplete loginComplete = MyApplication.gson.fromJson(result, LoginComplete.class);
        if (activity.getResources().getString(R.string.service_successde)
                .equals(loginComplete.code)) {
            String userFocusListStr = JSON.toJSONString(loginComplete.userfocus);
            // 将登录后的用户关注信息写入配置文件
            MyApplication.getInstance().prefsEditor.putString("UserFocusAreaListStr", userFocusListStr)
                    .commit();

            MyApplication.getInstance().prefsEditor.putString("token", loginComplete.token.tToken).commit();// token记录
            MyApplication.getInstance().prefsEditor.putString("Username", loginComplete.user.uName).commit();// username记录
            MyApplication.getInstance().prefsEditor.putString("uId", loginComplete.token.tUid + "").commit();// uid记录

            JPushInterface.setAlias(activity, loginComplete.token.tUid + "", new AliasFailCallback(this));
            MyApplication.getInstance().prefsEditor.putString("password", FormatUtil.md5(activity.code)).commit();// Passwrod记录
            MyApplication.getInstance().prefsEditor.putString("PhoneNum", activity.phone).commit();// PhoneNum
            MyApplication.getInstance().prefsEditor.putBoolean("isLogin", true).commit();
            MyApplication.getInstance().prefsEditor.putString("courtCid", loginComplete.cid).commit();
            MyApplication.getInstance().prefsEditor.putString("rc_token", loginComplete.imtoken).commit();
            RongCloudManager.connect(loginComplete.imtoken);
            RongCloudManager.loadFriendList(loginComplete.token.tUid + "");

            MyApplication.getInstance().finishNonRoot();
            intent.setClass(AppUtil.getAppContext(), MainActivity.class);
            activity.startActivity(intent);
            activity.finish();
        } else if (loginComplete.code.equals("1002")) {
            ToastUtil.showToast(activity, "您还未注册，请先注册！");
        } else {
            ToastUtil.showToast(activity, "您输入的验证码有误！");
        }
    }
}
