/*
 * Handles the server reply to a comment post sent by CommentSubmitClickListener, reaching the
 * item's state through listener.holder. A success code hands the new comment to the holder's
 * handler and closes the comment popup. Any of three identity or token error codes clears the
 * saved login and moves to LoginActivity. Any other code, or a network failure, only shows a
 * toast.
 */
package cn.zenvinex.yiliaoq.holder;

import android.app.Activity;
import android.os.Message;
import android.widget.Toast;

import cn.zenvinex.yiliaoq.MyApplication;
import cn.zenvinex.yiliaoq.R;
import cn.zenvinex.yiliaoq.activity.LoginActivity;
import cn.zenvinex.yiliaoq.domain.GetAddComment;
import cn.zenvinex.yiliaoq.net.HttpCallback;
import cn.zenvinex.yiliaoq.util.AppUtil;

/**
 * 添加评论回调
 */
class CommentAddCallback extends HttpCallback {

    /**
     * Used only to reach the ArticleHolder through listener.holder for its context, handler, popup
     * and intent.
     */
    final CommentSubmitClickListener listener;

    CommentAddCallback(CommentSubmitClickListener listener)
    {
        super();
        this.listener = listener;
    }

    @Override
    public void onFailure()
    {
        AppUtil.showToastOnUiThread(listener.holder.context.getResources().getString(R.string.net_error));
    }
    
    @Override
    public void onSuccess(String json)
    {
        // result.code is compared with string resources, so the expected codes come from the app's
        // resources.
        GetAddComment result = MyApplication.gson.fromJson(json, GetAddComment.class);
        if (listener.holder.context.getResources().getString(R.string.service_successde).equals(result.code))
        {
            Toast.makeText(listener.holder.context, "发布成功！", Toast.LENGTH_SHORT).show();
            Message msg = Message.obtain();
            // 3 is the code DetailMessageHandler treats as a new comment: it appends msg.obj to
            // holder.comments and rebinds them.
            msg.what = 3;
            msg.obj = result.comment;
            listener.holder.handler.handleMessage(msg);
            // The popup is closed and nulled only on success, so on any other code it stays open
            // with the typed text.
            listener.holder.commentPopup.dismiss();
            listener.holder.commentPopup = null;
        }
        else if (listener.holder.context.getResources().getString(R.string.error_Identify_is_null).equals(result.code)
                || listener.holder.context.getResources().getString(R.string.error_Indentify_wrong).equals(result.code)
                || listener.holder.context.getResources().getString(R.string.err_token_outdata).equals(result.code))
        {
            //令牌过期或用户ID不存在等，需重新登录
            Toast.makeText(listener.holder.context, "请重新登录！", Toast.LENGTH_SHORT).show();
            listener.holder.intent.setClass(listener.holder.context, LoginActivity.class);
            // The three prefs writes each commit on their own, clearing uId, isLogin and token
            // before LoginActivity starts and this activity is finished.
            MyApplication.getInstance().editor.putString("uId", "").commit();
            MyApplication.getInstance().editor.putBoolean("isLogin", false).commit();
            MyApplication.getInstance().editor.putString("token", "").commit();
            listener.holder.context.startActivity(listener.holder.intent);
            ((Activity) listener.holder.context).finish();
        }
        else
        {
            AppUtil.showToastOnUiThread("发布失败请重试！");
        }
    }

}
