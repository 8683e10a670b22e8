/*
 * Handles the server reply to a praise request from CommentActivity. Network failure shows the
 * net_error toast. A parsed reply with code "0" shows a success toast and gives message 2, without
 * data, to the activity's handler; three identity or token error codes log the user out and open
 * LoginActivity through the activity's resultIntent; any other code shows a failure toast.
 */
package cn.zenvinex.yiliaoq.activity;

import android.os.Message;
import android.widget.Toast;

import cn.zenvinex.yiliaoq.MyApplication;
import cn.zenvinex.yiliaoq.R;
import cn.zenvinex.yiliaoq.domain.GetPostPraise;
import cn.zenvinex.yiliaoq.net.HttpCallback;

class PraiseCallback3 extends HttpCallback {
    final CommentActivity activity;

    PraiseCallback3(CommentActivity parent) {
        super();
        activity = parent;
    }

    @Override public void onFailure() {
        Toast.makeText(activity, activity.getString(R.string.net_error), Toast.LENGTH_SHORT).show();
    }

    @Override public void onSuccess(String response) {
        GetPostPraise result = MyApplication.gson.fromJson(response, GetPostPraise.class);
        String CODE = "0";
        if (CODE.equals(result.code)) {
            Toast.makeText(activity, "点赞成功！", Toast.LENGTH_SHORT).show();
            Message m = Message.obtain();
            // Message 2 carries no obj, so the handler must act on the code alone.
            m.what = 2;
            activity.handler.handleMessage(m);
        } else if (activity.getString(R.string.error_Identify_is_null).equals(result.code) ||
            activity.getString(R.string.error_Indentify_wrong).equals(result.code) ||
            activity.getString(R.string.err_token_outdata).equals(result.code)) {
            Toast.makeText(activity, "请重新登录！", Toast.LENGTH_SHORT).show();
            // resultIntent keeps any extras it already had; only its target class changes.
            activity.resultIntent.setClass(activity, LoginActivity.class);
            MyApplication.getInstance().prefsEditor.putString("uId", "").commit();
            MyApplication.getInstance().prefsEditor.putBoolean("isLogin", false).commit();
            MyApplication.getInstance().prefsEditor.putString("token", "").commit();
            activity.startActivity(activity.resultIntent);
            activity.finish();
        } else {
            Toast.makeText(activity, "点赞失败！", Toast.LENGTH_SHORT).show();
        }
    }
}
