/*
 * Handles the reply for the user's conference list on EnternameSuccessActivity. A success code
 * hands the whole GetMyConferenceList to the activity's handler, while identity or token errors
 * clear the stored session and open LoginActivity. Any other code shows the data-error toast.
 */
package cn.zenvinex.yiliaoq.activity;

import android.content.Intent;
import android.os.Message;

import cn.zenvinex.yiliaoq.MyApplication;
import cn.zenvinex.yiliaoq.R;
import cn.zenvinex.yiliaoq.domain.GetMyConferenceList;
import cn.zenvinex.yiliaoq.net.HttpCallback;
import cn.zenvinex.yiliaoq.util.ToastUtil;

//我的会议列表
class ConferenceListCallback2 extends HttpCallback {


    final EnternameSuccessActivity activity;

    ConferenceListCallback2(EnternameSuccessActivity activity) {
        this.activity = activity;
    }


    @Override
    public void onFailure() {
        ToastUtil.showToast(activity, activity.getString(R.string.net_error));
    }

    @Override
    public void onSuccess(String result) {
        GetMyConferenceList myConferenceList = MyApplication.gson.fromJson(result, GetMyConferenceList.class);

        if (activity.getResources().getString(R.string.service_successde).equals(myConferenceList.code)) {
            Message message = Message.obtain();
            // What 2 marks the object as the full GetMyConferenceList, which sets it apart from
            // the what 1 application list that ConApplyListCallback delivers to the same handler.
            message.what = 2;
            message.obj = myConferenceList;
            // Called directly rather than sent, so handling happens at once on the callback's
            // thread.
            activity.handler.handleMessage(message);

        } else if (activity.getResources().getString(R.string.error_Identify_is_null).equals(myConferenceList.code)
                || activity.getResources().getString(R.string.error_Indentify_wrong).equals(myConferenceList.code)
                || activity.getResources().getString(R.string.err_token_outdata).equals(myConferenceList.code)) {

            ToastUtil.showToast(activity, "请重新登录！");
            Intent intent = new Intent(activity, LoginActivity.class);
            // The user id, login flag and token are each committed separately before LoginActivity
            // starts and this screen finishes.
            MyApplication.getInstance().prefsEditor.putString("uId", "").commit();
            MyApplication.getInstance().prefsEditor.putBoolean("isLogin", false).commit();
            MyApplication.getInstance().prefsEditor.putString("token", "").commit();
            activity.startActivity(intent);
            activity.finish();
        } else {
            ToastUtil.showToast(activity, activity.getString(R.string.data_error));
        }

    }
}
