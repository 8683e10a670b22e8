/*
 * Handles the reply to a praise request from the detail fragment. Code "0" shows a success toast
 * and runs the handler with what 2 at once. Codes 1203, 1003 and 9999 clear uId, isLogin and
 * token, open LoginActivity and finish the hosting activity. Any other code shows a failure toast.
 */
package cn.zenvinex.yiliaoq.fragment;

import android.app.Activity;
import android.content.Intent;
import android.os.Message;
import android.widget.Toast;

import cn.zenvinex.yiliaoq.MyApplication;
import cn.zenvinex.yiliaoq.activity.LoginActivity;
import cn.zenvinex.yiliaoq.domain.GetPostPraise;
import cn.zenvinex.yiliaoq.net.HttpCallback;

class PraiseCallback extends HttpCallback {
    final MessageDetailFragment fragment;

    PraiseCallback(MessageDetailFragment mdf) {
        fragment = mdf;
    }

    @Override
    public void onFailure() {
        Toast.makeText(fragment.context, "网络异常", Toast.LENGTH_SHORT).show();
    }

    @Override
    public void onSuccess(String result) {
        Message message;
        GetPostPraise gpr = MyApplication.gson.fromJson(result, GetPostPraise.class);
        if ("0".equals(gpr.code)) {
            Toast.makeText(fragment.context, "点赞成功！", Toast.LENGTH_SHORT).show();
            message = Message.obtain();
            message.what = 2;
            // handleMessage is called directly, not through sendMessage, so the what 2 message
            // runs synchronously on this thread and carries no obj.
            fragment.handler.handleMessage(message);
        } else if ("1203".equals(gpr.code) || "1003".equals(gpr.code) || "9999".equals(gpr.code)) {
            Toast.makeText(fragment.context, "请重新登录！", Toast.LENGTH_SHORT).show();
            Intent intent = new Intent(fragment.context, LoginActivity.class);
            MyApplication.getInstance().prefsEditor.putString("uId", "").commit();
            MyApplication.getInstance().prefsEditor.putBoolean("isLogin", false).commit();
            MyApplication.getInstance().prefsEditor.putString("token", "").commit();
            // Right after LoginActivity starts, the context is cast to Activity and finished, so
            // back does not lead to the detail screen.
            fragment.startActivity(intent);
            ((Activity) fragment.context).finish();
        } else {
            Toast.makeText(fragment.context, "点赞失败！", Toast.LENGTH_SHORT).show();
        }
    }
}
