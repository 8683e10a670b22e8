/*
 * Handles the server reply after CommentSubmitListener posts a new comment. Every path, failure
 * included, clears activity.posting, so the flag is never left set. On code "0" the new comment
 * goes to the activity's handler as message 3 and the comment popup is closed and dropped;
 * identity or token error codes log the user out and open LoginActivity; any other code asks the
 * user to try again.
 */
package cn.zenvinex.yiliaoq.activity;

import android.content.Intent;
import android.os.Message;
import android.widget.Toast;

import cn.zenvinex.yiliaoq.MyApplication;
import cn.zenvinex.yiliaoq.R;
import cn.zenvinex.yiliaoq.domain.GetAddComment;
import cn.zenvinex.yiliaoq.net.HttpCallback;

class PublishCommentCallback extends HttpCallback {
    final CommentSubmitListener parent;

    PublishCommentCallback(CommentSubmitListener parent) {
        super();
        this.parent = parent;
    }

    @Override public void onFailure() {
        // Clears the in-progress flag even when the request never reached the server.
        parent.activity.posting = false;
        Toast.makeText(parent.activity, parent.activity.getString(R.string.net_error), Toast.LENGTH_SHORT).show();
    }

    @Override public void onSuccess(String response) {
        GetAddComment result = MyApplication.gson.fromJson(response, GetAddComment.class);
        String CODE = "0";
        if (CODE.equals(result.code)) {
            parent.activity.posting = false;
            Toast.makeText(parent.activity, "发布成功！", Toast.LENGTH_SHORT).show();
            Message m = Message.obtain();
            m.what = 3;
            m.obj = result.comment;
            // The handler runs before the popup is dismissed, so the new comment is applied first.
            parent.activity.handler.handleMessage(m);
            parent.activity.commentPopup.dismiss();
            // Nulling the field after dismiss leaves no closed popup for later code to reuse.
            parent.activity.commentPopup = null;
        } else if (parent.activity.getString(R.string.error_Identify_is_null).equals(result.code) ||
            parent.activity.getString(R.string.error_Indentify_wrong).equals(result.code) ||
            parent.activity.getString(R.string.err_token_outdata).equals(result.code)) {
            parent.activity.posting = false;
            Toast.makeText(parent.activity, "请重新登录！", Toast.LENGTH_SHORT).show();
            Intent intent = new Intent(parent.activity, LoginActivity.class);
            MyApplication.getInstance().prefsEditor.putString("uId", "").commit();
            MyApplication.getInstance().prefsEditor.putBoolean("isLogin", false).commit();
            MyApplication.getInstance().prefsEditor.putString("token", "").commit();
            parent.activity.startActivity(intent);
            parent.activity.finish();
        } else {
            parent.activity.posting = false;
            Toast.makeText(parent.activity, "发布失败请重试！", Toast.LENGTH_SHORT).show();
        }
    }
}
