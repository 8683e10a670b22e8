/*
 * Handles the reply to a link-preview request from the publish screen, hiding the loading layout
 * on every outcome. On the success code, the editor is swapped for the preview and the reset
 * button, and the parsed link goes to the activity's handler as a what=2 message. Identity or
 * token error codes clear the stored login and open LoginActivity. Any other code reports that the
 * link could not be fetched.
 */
package cn.zenvinex.yiliaoq.activity;

import android.os.Message;
import android.view.View;
import android.widget.Toast;

import cn.zenvinex.yiliaoq.MyApplication;
import cn.zenvinex.yiliaoq.R;
import cn.zenvinex.yiliaoq.domain.GetLink;
import cn.zenvinex.yiliaoq.net.HttpCallback;

class LinkFetchCallback extends HttpCallback {
    final PublishActivity activity;

    LinkFetchCallback(PublishActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onFailure() {
        activity.linkLoadingLayout.setVisibility(View.GONE);
        Toast.makeText(activity, activity.getString(R.string.net_error), Toast.LENGTH_SHORT).show();
    }

    @Override
    public void onSuccess(String bodyAsString) {
        activity.linkLoadingLayout.setVisibility(View.GONE);
        GetLink result = MyApplication.gson.fromJson(bodyAsString, GetLink.class);
        if (activity.getString(R.string.service_successde).equals(result.code)) {
            activity.linkLayout.setVisibility(View.GONE);
            activity.linkShowLayout.setVisibility(View.VISIBLE);
            activity.resetButton.setVisibility(View.VISIBLE);
            Message msg = Message.obtain();
            msg.what = 2;
            msg.obj = result.link;
            // handleMessage is called directly rather than through sendMessage, so the preview is
            // filled in on this thread before onSuccess returns.
            activity.handler.handleMessage(msg);
        } else if (activity.getString(R.string.error_Identify_is_null).equals(result.code)
                || activity.getString(R.string.error_Indentify_wrong).equals(result.code)
                || activity.getString(R.string.err_token_outdata).equals(result.code)) {
            Toast.makeText(activity, "请重新登录!", Toast.LENGTH_SHORT).show();
            activity.navIntent.setClass(activity, LoginActivity.class);
            // Blanking uId and token and clearing isLogin logs the user out before the login
            // screen opens; finish() then keeps back navigation from returning here.
            MyApplication.getInstance().prefsEditor.putString("uId", "").commit();
            MyApplication.getInstance().prefsEditor.putBoolean("isLogin", false).commit();
            MyApplication.getInstance().prefsEditor.putString("token", "").commit();
            activity.startActivity(activity.navIntent);
            activity.finish();
        } else {
            Toast.makeText(activity, "无法获取，请检查链接地址是否存在", Toast.LENGTH_SHORT).show();
        }
    }
}
