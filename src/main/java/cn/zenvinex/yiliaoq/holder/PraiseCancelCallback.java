/*
 * Handles the server reply to cancelling the current user's praise. A success code sends what 2
 * with no payload to the holder's handler, which removes the user's praise and resets aCurPraiseId
 * to "0". Identity or token error codes clear the saved login, start LoginActivity and finish the
 * current activity. Other codes and network failures show a toast, shown through the application
 * context rather than the holder's.
 */
package cn.zenvinex.yiliaoq.holder;

import android.app.Activity;
import android.os.Message;
import android.widget.Toast;

import cn.zenvinex.yiliaoq.MyApplication;
import cn.zenvinex.yiliaoq.R;
import cn.zenvinex.yiliaoq.activity.LoginActivity;
import cn.zenvinex.yiliaoq.domain.GetCommon;
import cn.zenvinex.yiliaoq.net.HttpCallback;

/**
 * 取消赞回调
 */
class PraiseCancelCallback extends HttpCallback {

    final PraiseClickListener listener;

    PraiseCancelCallback(PraiseClickListener listener)
    {
        super();
        this.listener = listener;
    }

    @Override
    public void onFailure()
    {
        // The toast uses the application context, while the message text still comes from the
        // holder's context resources.
        Toast.makeText(MyApplication.getInstance().appContext,
                listener.holder.context.getResources().getString(R.string.net_error),
                Toast.LENGTH_SHORT).show();
    }

    @Override
    public void onSuccess(String json)
    {
        GetCommon result = MyApplication.gson.fromJson(json,GetCommon.class);
        if (listener.holder.context.getResources().getString(R.string.service_successde).equals(result.code))
        {
            Message msg = Message.obtain();
            // No obj is needed because DetailMessageHandler case 2 finds the user's praise by
            // matching currentUserId.
            msg.what = 2;
            listener.holder.handler.handleMessage(msg);
        }
        else if (listener.holder.context.getResources().getString(R.string.error_Identify_is_null).equals(result.code)
                || listener.holder.context.getResources().getString(R.string.error_Indentify_wrong).equals(result.code)
                || listener.holder.context.getResources().getString(R.string.err_token_outdata).equals(result.code))
        {
            //令牌过期或用户ID不存在等，需重新登录
            Toast.makeText(listener.holder.context, "请重新登录！", Toast.LENGTH_SHORT).show();
            // Each prefs write commits on its own before the activity switch.
            listener.holder.intent.setClass(listener.holder.context, LoginActivity.class);
            MyApplication.getInstance().editor.putString("uId", "").commit();
            MyApplication.getInstance().editor.putBoolean("isLogin", false).commit();
            MyApplication.getInstance().editor.putString("token", "").commit();
            listener.holder.context.startActivity(listener.holder.intent);
            ((Activity) listener.holder.context).finish();
        } else {
            // On failure aCurPraiseId keeps its id, so the next click tries the cancel again.
            Toast.makeText(MyApplication.getInstance().appContext, "取消失败！", Toast.LENGTH_SHORT).show();
        }
    }

}
