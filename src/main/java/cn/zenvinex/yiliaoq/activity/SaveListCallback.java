/*
 * Handles the favourites-list response for MySaveActivity. The success code passes the whole
 * GetSaveList as message 1 straight to the activity's handler, which rebuilds favorites, and then
 * swaps the list for the empty layout when favor is null or empty. Identity or token error codes
 * clear the stored session, open LoginActivity and finish the activity. Other codes and network
 * failure show toasts via AppUtil.
 */
package cn.zenvinex.yiliaoq.activity;

import android.content.Intent;
import android.os.Message;
import android.view.View;

import cn.zenvinex.yiliaoq.MyApplication;
import cn.zenvinex.yiliaoq.R;
import cn.zenvinex.yiliaoq.domain.GetSaveList;
import cn.zenvinex.yiliaoq.net.HttpCallback;
import cn.zenvinex.yiliaoq.util.AppUtil;

/**
 * 收藏列表请求
 * 
 */
class SaveListCallback extends HttpCallback {
    final MySaveActivity saveActivity;

    SaveListCallback(MySaveActivity activity) {
        saveActivity = activity;
    }

    @Override
    public void onFailure() {
        AppUtil.showToastOnUiThread(saveActivity.getResources().getString(R.string.net_error));
    }

    @Override
    public void onSuccess(String jsonString) {
        GetSaveList db = MyApplication.gson.fromJson(jsonString, GetSaveList.class);
        if (saveActivity.getResources().getString(R.string.service_successde).equals(db.code)) {
            // 显示列表
            Message message = Message.obtain();
            message.what = 1;
            message.obj =db;
            // Called directly, so favorites is already rebuilt when the empty check below runs.
            saveActivity.handler.handleMessage(message);
            // For example, favor of size 0 hides the list and shows emptyLayout; size 3 leaves
            // both views as they were, so this branch never shows the list again.
            if(db.favor==null||db.favor.size()<1){
            	saveActivity.listView.setVisibility(View.GONE);
            	saveActivity.emptyLayout.setVisibility(View.VISIBLE);
            }

        } else {
            if(saveActivity.getResources().getString(R.string.error_Identify_is_null).equals(db.code)
                    ||saveActivity.getResources().getString(R.string.error_Indentify_wrong).equals(db.code)
                    ||saveActivity.getResources().getString(R.string.err_token_outdata).equals(db.code)){

                AppUtil.showToastOnUiThread("\u8bf7\u91cd\u65b0\u767b\u5f55\uff01");
                Intent intent=new Intent(saveActivity,LoginActivity.class);
                // Clearing uId, isLogin and token leaves the stored session logged out before
                // LoginActivity starts.
                MyApplication.getInstance().prefsEditor.putString("uId", "").commit();// 清空用户id
                MyApplication.getInstance().prefsEditor.putBoolean("isLogin", false).commit();// 未登录状态
                MyApplication.getInstance().prefsEditor.putString("token", "").commit();// 清空token
                saveActivity.startActivity(intent);
                saveActivity.finish();

            }else{
                AppUtil.showToastOnUiThread(saveActivity.getResources().getString(R.string.data_error));
            }

        }

    }

}
