/*
 * Handles the response of a cancel-favourite request made for one row of MySaveActivity. On the
 * success code the row position given at construction goes as message 2 to the activity's handler,
 * which removes that row. Identity or token error codes clear the stored login, open LoginActivity
 * and close this screen. Other codes and network failure show toasts through
 * AppUtil.showToastOnUiThread.
 */
package cn.zenvinex.yiliaoq.activity;

import android.content.Intent;
import android.os.Message;

import cn.zenvinex.yiliaoq.MyApplication;
import cn.zenvinex.yiliaoq.R;
import cn.zenvinex.yiliaoq.domain.GetCommon;
import cn.zenvinex.yiliaoq.net.HttpCallback;
import cn.zenvinex.yiliaoq.util.AppUtil;

/***
 * 取消收藏
 *
 */
class CancelSaveCallback extends HttpCallback {

    final MySaveActivity saveActivity;
    /**
     * Index into the activity's favorites list, fixed when the request starts; it must still point
     * at the same row when the reply arrives.
     */
    private final int position;

    CancelSaveCallback(MySaveActivity activity,int position) {
        saveActivity = activity;
        this.position=position;
    }

    @Override
    public void onFailure() {
        AppUtil.showToastOnUiThread(saveActivity.getResources().getString(R.string.net_error));
    }

    @Override
    public void onSuccess(String jsonString) {
        GetCommon db = MyApplication.gson.fromJson(jsonString, GetCommon.class);
        // The constant is the receiver of equals, so a null code goes to the else branch instead
        // of throwing.
        if (saveActivity.getResources().getString(R.string.service_successde).equals(db.code)) {
            Message message=Message.obtain();
            message.what=2;
            message.obj=position;
            // Called directly, so the row is removed synchronously before onSuccess returns.
            saveActivity.handler.handleMessage(message);

        } else {
            if(saveActivity.getResources().getString(R.string.error_Identify_is_null).equals(db.code)
                    ||saveActivity.getResources().getString(R.string.error_Indentify_wrong).equals(db.code)
                    ||saveActivity.getResources().getString(R.string.err_token_outdata).equals(db.code)){

                AppUtil.showToastOnUiThread("\u8bf7\u91cd\u65b0\u767b\u5f55\uff01");
                Intent intent=new Intent(saveActivity,LoginActivity.class);
                MyApplication.getInstance().prefsEditor.putString("uId", "").commit();// 清空用户id
                MyApplication.getInstance().prefsEditor.putBoolean("isLogin", false).commit();// 未登录状态
                MyApplication.getInstance().prefsEditor.putString("token", "").commit();// 清空token
                saveActivity.startActivity(intent);
                // finish() drops this screen from the back stack, so going back from the login
                // screen does not land on it.
                saveActivity.finish();

            }else{
                AppUtil.showToastOnUiThread(saveActivity.getResources().getString(R.string.data_error));
            }

        }

    }
}
