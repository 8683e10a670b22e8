/*
 * Parses the friend-apply list response into GetApplyList and routes it by code. Success passes
 * the whole parsed object as message 1 to the activity's friendHandler, which fills the list. One
 * of the three identity or token error codes wipes uId, isLogin and token from the preferences,
 * opens LoginActivity and finishes this screen. Other codes and network failure show toasts
 * through AppUtil.
 */
package cn.zenvinex.yiliaoq.activity;

import android.content.Intent;
import android.os.Message;

import cn.zenvinex.yiliaoq.MyApplication;
import cn.zenvinex.yiliaoq.R;
import cn.zenvinex.yiliaoq.domain.GetApplyList;
import cn.zenvinex.yiliaoq.net.HttpCallback;
import cn.zenvinex.yiliaoq.util.AppUtil;

/**
 * 申请通知列表请求
 */
class FriendApplyCallback extends HttpCallback {
    final NewFriendActivity friendActivity;


    FriendApplyCallback(NewFriendActivity activity) {
        friendActivity = activity;

    }

    @Override
    public void onFailure() {
        AppUtil.showToastOnUiThread(friendActivity.getResources().getString(R.string.net_error));
    }

    @Override
    public void onSuccess(String jsonString) {
        GetApplyList db = MyApplication.gson.fromJson(jsonString, GetApplyList.class);
        if (friendActivity.getResources().getString(R.string.service_successde).equals(db.code)) {
            // 显示列表
            Message message = Message.obtain();
            message.what = 1;
            // The whole db is passed, not just the list, so the handler reads friend_apply itself
            // and handles a null list.
            message.obj =db;
            // Called directly, so the list is rebuilt synchronously on the thread that runs
            // onSuccess.
            friendActivity. friendHandler.handleMessage(message);
        } else {
            if(friendActivity.getResources().getString(R.string.error_Identify_is_null).equals(db.code)
                    ||friendActivity.getResources().getString(R.string.error_Indentify_wrong).equals(db.code)
                    ||friendActivity.getResources().getString(R.string.err_token_outdata).equals(db.code)){

                AppUtil.showToastOnUiThread("\u8bf7\u91cd\u65b0\u767b\u5f55\uff01");
                Intent intent=new Intent(friendActivity,LoginActivity.class);
                // Each commit writes at once, so any screen started afterwards sees the cleared
                // session.
                MyApplication.getInstance().prefsEditor.putString("uId", "").commit();// 清空用户id
                MyApplication.getInstance().prefsEditor.putBoolean("isLogin", false).commit();// 未登录状态
                MyApplication.getInstance().prefsEditor.putString("token", "").commit();// 清空token
                friendActivity.startActivity(intent);
                friendActivity.finish();

            }else{
                AppUtil.showToastOnUiThread(friendActivity.getResources().getString(R.string.data_error));
            }
        }

    }
}
