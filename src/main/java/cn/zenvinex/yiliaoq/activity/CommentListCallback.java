/*
 * Handles the server reply to a comment list request for CommentActivity. Both outcomes first hide
 * the loading layout. A parsed reply is split by code: "0" hands the comments to the activity's
 * handler, three identity or token error codes log the user out and open LoginActivity, and any
 * other code shows a data error toast.
 */
package cn.zenvinex.yiliaoq.activity;

import android.os.Message;
import android.view.View;
import android.widget.Toast;

import cn.zenvinex.yiliaoq.MyApplication;
import cn.zenvinex.yiliaoq.R;
import cn.zenvinex.yiliaoq.domain.GetCommentListNew;
import cn.zenvinex.yiliaoq.net.HttpCallback;

class CommentListCallback extends HttpCallback {
    final CommentActivity activity;

    CommentListCallback(CommentActivity parent) {
        super();
        activity = parent;
    }

    @Override public void onFailure() {
        activity.loadingLayout.setVisibility(View.GONE);
        Toast.makeText(activity, activity.getString(R.string.net_error), Toast.LENGTH_SHORT).show();
    }

    @Override public void onSuccess(String response) {
        activity.loadingLayout.setVisibility(View.GONE);
        GetCommentListNew result = MyApplication.gson.fromJson(response, GetCommentListNew.class);
        // Success here is the literal "0", not a string resource.
        String CODE = "0";
        if (CODE.equals(result.code)) {
            Message m = Message.obtain();
            m.what = 1;
            m.obj = result.comment;
            // Commenting is enabled only after a successful load, before the handler receives the
            // list.
            activity.commentAllowed = true;
            // handleMessage is called directly, so message 1 is processed at once on the thread
            // running this callback rather than queued.
            activity.handler.handleMessage(m);
        } else if (activity.getString(R.string.error_Identify_is_null).equals(result.code) ||
            activity.getString(R.string.error_Indentify_wrong).equals(result.code) ||
            activity.getString(R.string.err_token_outdata).equals(result.code)) {
            Toast.makeText(activity, "请重新登录！", Toast.LENGTH_SHORT).show();
            // setClass only changes the target of the reused resultIntent, so any extras already
            // on it also reach LoginActivity.
            activity.resultIntent.setClass(activity, LoginActivity.class);
            MyApplication.getInstance().prefsEditor.putString("uId", "").commit();
            MyApplication.getInstance().prefsEditor.putBoolean("isLogin", false).commit();
            MyApplication.getInstance().prefsEditor.putString("token", "").commit();
            activity.startActivity(activity.resultIntent);
            activity.finish();
        } else {
            Toast.makeText(activity, activity.getString(R.string.data_error), Toast.LENGTH_SHORT).show();
        }
    }
}
