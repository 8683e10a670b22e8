/*
 * Handles the server reply after feedback is submitted. A success code shows a confirmation and
 * closes the feedback screen. Identity or token errors clear the stored session, open
 * LoginActivity and close the screen. Any other code only shows a data-error toast and leaves the
 * screen open so the text is kept.
 */
package cn.zenvinex.yiliaoq.activity;

import android.content.Intent;

import cn.zenvinex.yiliaoq.MyApplication;
import cn.zenvinex.yiliaoq.R;
import cn.zenvinex.yiliaoq.domain.GetCommon;
import cn.zenvinex.yiliaoq.net.HttpCallback;
import cn.zenvinex.yiliaoq.util.AppUtil;

class FeedbackCallback extends HttpCallback {

    final FeedbackActivity activity;

    FeedbackCallback(FeedbackActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onFailure() {
        AppUtil.showToastOnUiThread(activity.getResources().getString(R.string.net_error));
    }

    @Override
    public void onSuccess(String result) {

        GetCommon getCommon = MyApplication.gson.fromJson(result, GetCommon.class);
        // The success string is the equals receiver, so a null code is treated as unrecognised.
        if (activity.getResources().getString(R.string.service_successde).equals(getCommon.code)) {

            AppUtil.showToastOnUiThread("提交成功！");
            // The screen is closed only on success.
            activity.finish();
        } else if (activity.getResources().getString(R.string.error_Identify_is_null).equals(getCommon.code)
                || activity.getResources().getString(R.string.error_Indentify_wrong).equals(getCommon.code)
                || activity.getResources().getString(R.string.err_token_outdata).equals(getCommon.code)) {

            AppUtil.showToastOnUiThread("请重新登录！");

            Intent intent = new Intent(activity, LoginActivity.class);
            MyApplication.getInstance().prefsEditor.putString("uId", "").commit();
            MyApplication.getInstance().prefsEditor.putBoolean("isLogin", false).commit();
            MyApplication.getInstance().prefsEditor.putString("token", "").commit();
            activity.startActivity(intent);
            // The feedback screen is finished after LoginActivity starts, so it is not on the back
            // stack after login.
            activity.finish();

        } else {

            AppUtil.showToastOnUiThread(activity.getResources().getString(R.string.data_error));
        }
    }
}
