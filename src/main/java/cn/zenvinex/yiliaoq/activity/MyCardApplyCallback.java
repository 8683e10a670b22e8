/*
 * Handles the reply to a card application sent from MyCardActivity. A success code shows a
 * pending-verification toast and restyles messageButton. Any of three identity or token error
 * codes logs the user out. Other codes show a data-error toast, and a failed request shows a
 * network-error toast.
 */
package cn.zenvinex.yiliaoq.activity;

import android.content.Intent;
import android.graphics.Color;

import cn.zenvinex.yiliaoq.MyApplication;
import cn.zenvinex.yiliaoq.R;
import cn.zenvinex.yiliaoq.domain.GetCommon;
import cn.zenvinex.yiliaoq.net.HttpCallback;
import cn.zenvinex.yiliaoq.util.AppUtil;

class MyCardApplyCallback extends HttpCallback {
    final MyCardActivity activity;

    MyCardApplyCallback(MyCardActivity activity) {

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
            AppUtil.showToastOnUiThread("已发送申请，正等待对方验证");
            // Only the look of messageButton changes here; its click handling is left as it was.
            activity.messageButton.setBackgroundResource(R.drawable.item_mycard_button_nor);
            activity.messageButton.setTextColor(Color.parseColor("#00A1E0"));
        } else if (activity.getResources().getString(R.string.error_Identify_is_null)
                .equals(result.code)
                || activity.getResources().getString(R.string.error_Indentify_wrong)
                .equals(result.code)||activity.getResources().getString(R.string.err_token_outdata)
                .equals(result.code)){
            // Logging out empties uId and token and sets isLogin false in the shared preferences,
            // committing after each put. It then opens LoginActivity and finishes this screen so
            // it does not stay on the back stack.
            AppUtil.showToastOnUiThread("请重新登录！");
            Intent intent = new Intent(activity, LoginActivity.class);
            MyApplication.getInstance().prefsEditor.putString("uId", "").commit();
            MyApplication.getInstance().prefsEditor.putBoolean("isLogin", false)
                    .commit();
            MyApplication.getInstance().prefsEditor.putString("token", "")
                    .commit();
            activity.startActivity(intent);
            activity.finish();

        } else {
            AppUtil.showToastOnUiThread(activity.getString(R.string.data_error));
        }
    }
}
