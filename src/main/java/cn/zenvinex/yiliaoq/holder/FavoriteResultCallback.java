/*
 * Handles the server reply to an ArticleHolder's favorite request by parsing the JSON into
 * GetAddSave and comparing its code against string resources. A success code shows a toast. Any of
 * three identity or token error codes logs the user out and opens LoginActivity, and every other
 * code shows a data-error toast. A network failure shows a net-error toast. All feedback goes
 * through host.context, which the logout path also finishes as an Activity.
 */
package cn.zenvinex.yiliaoq.holder;

import android.app.Activity;
import android.widget.Toast;

import cn.zenvinex.yiliaoq.MyApplication;
import cn.zenvinex.yiliaoq.R;
import cn.zenvinex.yiliaoq.activity.LoginActivity;
import cn.zenvinex.yiliaoq.domain.GetAddSave;
import cn.zenvinex.yiliaoq.net.HttpCallback;

class FavoriteResultCallback extends HttpCallback {
    final ArticleHolder host;
    FavoriteResultCallback(ArticleHolder articleHolder) {
        this.host=articleHolder;
    }

    @Override
    public void onFailure() {
        Toast.makeText(this.host.context,  this.host.context.getResources().getString(R.string.net_error), Toast.LENGTH_SHORT).show();
    }

    @Override
    public void onSuccess(String result) {
        GetAddSave pbj = MyApplication.gson.fromJson(result, GetAddSave.class);
        if (this.host.context.getResources().getString(R.string.service_successde).equals(pbj.code)) {
            Toast.makeText(this.host.context, "已收藏！", Toast.LENGTH_SHORT).show();
            return;
        }
        if (this.host.context.getResources().getString(R.string.error_Identify_is_null).equals(pbj.code) || this.host.context.getResources().getString(R.string.error_Indentify_wrong).equals(pbj.code) || this.host.context.getResources().getString(R.string.err_token_outdata).equals(pbj.code)) {
            Toast.makeText(this.host.context, "请重新登录！", Toast.LENGTH_SHORT).show();
            // The cleared uId, isLogin and token prefs are committed before LoginActivity starts,
            // and the host Activity is finished last, so it leaves the back stack.
            this.host.intent.setClass(this.host.context, LoginActivity.class);
            MyApplication.getInstance().prefsEditor.putString("uId", "").commit();
            MyApplication.getInstance().prefsEditor.putBoolean("isLogin", false).commit();
            MyApplication.getInstance().prefsEditor.putString("token", "").commit();
            this.host.context.startActivity(this.host.intent);
            ((Activity) this.host.context).finish();
            return;
        }
        Toast.makeText(this.host.context, this.host.context.getResources().getString(R.string.data_error), Toast.LENGTH_SHORT).show();
    }
}
