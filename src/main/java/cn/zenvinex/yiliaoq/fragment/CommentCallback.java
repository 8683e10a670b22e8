/*
 * Handles the server reply to a comment post, reaching the detail fragment through the
 * CommentSubmitClickListener that started it. Every outcome clears the fragment's loaded flag so
 * the submit button accepts taps again. Code "0" hands the new comment to the fragment's handler
 * and closes the popup. Codes 1203, 1003 and 9999 wipe the stored login and open LoginActivity.
 * Any other code only shows a failure toast.
 */
package cn.zenvinex.yiliaoq.fragment;

import android.app.Activity;
import android.content.Intent;
import android.os.Message;
import android.widget.Toast;

import cn.zenvinex.yiliaoq.MyApplication;
import cn.zenvinex.yiliaoq.activity.LoginActivity;
import cn.zenvinex.yiliaoq.domain.GetAddComment;
import cn.zenvinex.yiliaoq.net.HttpCallback;

class CommentCallback extends HttpCallback {
    final CommentSubmitClickListener listener;

    CommentCallback(CommentSubmitClickListener l) {
        listener = l;
    }

    @Override
    public void onFailure() {
        // Clearing loaded here lets the user submit again after a network failure; without it the
        // listener would keep answering with its wait toast.
        listener.fragment.loaded = false;
        Toast.makeText(listener.fragment.context, "网络异常", Toast.LENGTH_SHORT).show();
    }

    @Override
    public void onSuccess(String result) {
        Message message;
        GetAddComment gac = MyApplication.gson.fromJson(
                result, GetAddComment.class);
        if ("0".equals(gac.code)) {
            listener.fragment.loaded = false;
            Toast.makeText(listener.fragment.context, "发布成功！",
                    Toast.LENGTH_SHORT).show();
            message = Message.obtain();
            message.what = 3;
            message.obj = gac.comment;
            // handleMessage is called directly, not through sendMessage, so the what 3 message
            // carrying the new comment in obj runs at once on this thread instead of being queued.
            listener.fragment.handler.handleMessage(message);
            listener.fragment.popupWindow.dismiss();
            listener.fragment.popupWindow = null;
        } else if ("1203".equals(gac.code) || "1003".equals(gac.code) || "9999".equals(gac.code)) {
            listener.fragment.loaded = false;
            Toast.makeText(listener.fragment.context, "请重新登录！",
                    Toast.LENGTH_SHORT).show();
            Intent intent = new Intent(listener.fragment.context,
                    LoginActivity.class);
            // Each preference write commits separately, leaving uId and token empty and isLogin
            // false before LoginActivity starts; the hosting activity is then finished so back
            // does not return to it.
            MyApplication.getInstance().prefsEditor
                    .putString("uId", "").commit();
            MyApplication.getInstance().prefsEditor
                    .putBoolean("isLogin", false).commit();
            MyApplication.getInstance().prefsEditor
                    .putString("token", "").commit();
            listener.fragment.startActivity(intent);
            ((Activity) listener.fragment.context).finish();
        } else {
            listener.fragment.loaded = false;
            Toast.makeText(listener.fragment.context, "发布失败请重试！",
                    Toast.LENGTH_SHORT).show();
        }
    }
}
