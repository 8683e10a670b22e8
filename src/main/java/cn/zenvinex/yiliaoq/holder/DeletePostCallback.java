/*
 * Handles the server reply to deleting the holder's article. A success code shows a toast and
 * sends what 5 to the holder's handler, which removes the article from the owning screen's list.
 * Identity or token error codes clear uId, isLogin and token, start LoginActivity and finish the
 * current activity. Any other code shows a failure toast, and a network failure shows the
 * net_error string.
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
 * 删除动态回调
 */
class DeletePostCallback extends HttpCallback {

    final ArticleHolder holder;
    
    DeletePostCallback(ArticleHolder holder)
    {
        super();
        this.holder = holder;
    }

    @Override
    public void onFailure()
    {
        Toast.makeText(holder.context, holder.context.getResources().getString(R.string.net_error),
                Toast.LENGTH_SHORT).show();
    }

    @Override
    public void onSuccess(String json)
    {
        GetCommon result = MyApplication.gson.fromJson(json, GetCommon.class);
        if (holder.context.getResources().getString(R.string.service_successde).equals(result.code))
        {
            Toast.makeText(holder.context, "删除动态成功！", Toast.LENGTH_SHORT).show();
            Message msg = Message.obtain();
            // No obj is set because DetailMessageHandler case 5 finds the article through
            // holder.article and the screen through holder.sourceType.
            msg.what = 5;
            holder.handler.handleMessage(msg);
        }
        else if (holder.context.getResources().getString(R.string.error_Identify_is_null).equals(result.code)
                || holder.context.getResources().getString(R.string.error_Indentify_wrong).equals(result.code)
                || holder.context.getResources().getString(R.string.err_token_outdata).equals(result.code))
        {
            //令牌过期或用户ID不存在等，需重新登录
            Toast.makeText(holder.context, "请重新登录！", Toast.LENGTH_SHORT).show();
            // The three prefs are cleared, one commit each, before startActivity and finish run.
            holder.intent.setClass(holder.context, LoginActivity.class);
            MyApplication.getInstance().editor.putString("uId", "").commit();
            MyApplication.getInstance().editor.putBoolean("isLogin", false).commit();
            MyApplication.getInstance().editor.putString("token", "").commit();
            holder.context.startActivity(holder.intent);
            ((Activity) holder.context).finish();
        } else {
            Toast.makeText(holder.context, "删除动态失败！", Toast.LENGTH_SHORT).show();
        }
    }
}
