/*
 * Handles the server reply to a favorite request made from ViewPhotoActivity, reporting each
 * outcome with a Toast. Network failure and unknown codes show error strings and the success code
 * shows a confirmation; three identity or token error codes also log out by blanking uId and token
 * and clearing isLogin, then open LoginActivity and finish the viewer.
 */
package cn.zenvinex.yiliaoq.activity;

import android.content.Intent;
import android.widget.Toast;

import cn.zenvinex.yiliaoq.MyApplication;
import cn.zenvinex.yiliaoq.R;
import cn.zenvinex.yiliaoq.domain.GetAddSave;
import cn.zenvinex.yiliaoq.net.HttpCallback;

class FavoriteCallback extends HttpCallback {
    final ViewPhotoActivity activity;

    FavoriteCallback(ViewPhotoActivity parent) {
        super();
        activity = parent;
    }

    @Override public void onFailure() {
        Toast.makeText(activity, activity.getResources().getString(R.string.net_error), Toast.LENGTH_SHORT).show();
    }

    @Override public void onSuccess(String response) {
        GetAddSave result = MyApplication.gson.fromJson(response, GetAddSave.class);
        String code = result.code;
        // Success is matched against the service_successde string resource, so the server code
        // must equal that resource's text exactly.
        if (activity.getResources().getString(R.string.service_successde).equals(code)) {
            Toast.makeText(activity, "已收藏！", Toast.LENGTH_SHORT).show();
        } else if (activity.getResources().getString(R.string.error_Identify_is_null).equals(code) ||
            activity.getResources().getString(R.string.error_Indentify_wrong).equals(code) ||
            activity.getResources().getString(R.string.err_token_outdata).equals(code)) {
            Toast.makeText(activity, "请重新登录！", Toast.LENGTH_SHORT).show();
            // A fresh Intent is built here, so nothing from the viewer is passed to the login
            // screen.
            Intent intent = new Intent(activity, LoginActivity.class);
            MyApplication.getInstance().prefsEditor.putString("uId", "").commit();
            MyApplication.getInstance().prefsEditor.putBoolean("isLogin", false).commit();
            MyApplication.getInstance().prefsEditor.putString("token", "").commit();
            activity.startActivity(intent);
            activity.finish();
        } else {
            Toast.makeText(activity, activity.getResources().getString(R.string.data_error), Toast.LENGTH_SHORT).show();
        }
    }
}
