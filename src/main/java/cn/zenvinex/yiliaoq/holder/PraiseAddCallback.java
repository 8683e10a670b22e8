/*
 * Handles the server reply to a praise add sent by PraiseClickListener. A success code shows a
 * toast and passes the whole reply to the holder's handler, which adds the praise and stores its
 * id. Identity or token error codes clear uId, isLogin and token, start LoginActivity and finish
 * the current activity. Other codes and network failures show a toast.
 */
package cn.zenvinex.yiliaoq.holder;

import android.app.Activity;
import android.os.Message;
import android.widget.Toast;

import cn.zenvinex.yiliaoq.MyApplication;
import cn.zenvinex.yiliaoq.R;
import cn.zenvinex.yiliaoq.activity.LoginActivity;
import cn.zenvinex.yiliaoq.domain.GetPostPraise;
import cn.zenvinex.yiliaoq.net.HttpCallback;

/**
 * 添加点赞回调
 */
class PraiseAddCallback extends HttpCallback {

    final PraiseClickListener listener;

    PraiseAddCallback(PraiseClickListener listener)
    {
        super();
        this.listener = listener;
    }

    @Override
    public void onFailure()
    {
        Toast.makeText(listener.holder.context, listener.holder.context.getResources().getString(R.string.net_error),
                Toast.LENGTH_SHORT).show();
    }

    @Override
    public void onSuccess(String json)
    {
        // The same GetPostPraise object is later read by DetailMessageHandler for the praise id,
        // user id and name.
        GetPostPraise result = MyApplication.gson.fromJson(json, GetPostPraise.class);
        if (listener.holder.context.getResources().getString(R.string.service_successde).equals(result.code))
        {
            Toast.makeText(listener.holder.context, "点赞成功！", Toast.LENGTH_SHORT).show();
            Message msg = Message.obtain();
            // 1 is the code DetailMessageHandler treats as an added praise.
            msg.what = 1;
            msg.obj = result;
            listener.holder.handler.handleMessage(msg);
        }
        else if (listener.holder.context.getResources().getString(R.string.error_Identify_is_null).equals(result.code)
                || listener.holder.context.getResources().getString(R.string.error_Indentify_wrong).equals(result.code)
                || listener.holder.context.getResources().getString(R.string.err_token_outdata).equals(result.code))
        {
            //令牌过期或用户ID不存在等，需重新登录
            Toast.makeText(listener.holder.context, "请重新登录！", Toast.LENGTH_SHORT).show();
            // The shared holder intent is reused for the login screen; the context cast below
            // requires an Activity.
            listener.holder.intent.setClass(listener.holder.context, LoginActivity.class);
            MyApplication.getInstance().editor.putString("uId", "").commit();
            MyApplication.getInstance().editor.putBoolean("isLogin", false).commit();
            MyApplication.getInstance().editor.putString("token", "").commit();
            listener.holder.context.startActivity(listener.holder.intent);
            ((Activity) listener.holder.context).finish();
        } else {
            // On any other code aCurPraiseId is left unchanged, so the article still counts as not
            // praised.
            Toast.makeText(listener.holder.context, "点赞失败！", Toast.LENGTH_SHORT).show();
        }
    }

}
