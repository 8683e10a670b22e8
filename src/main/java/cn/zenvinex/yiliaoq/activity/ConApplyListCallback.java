/*
 * Handles the reply for the user's list of conference applications on EnternameSuccessActivity. A
 * success code hands the ConApply list to the activity's handler as message 1. An identity or
 * token error sends the user to LoginActivity, and any other code shows a data-error toast. Toasts
 * here use a duration argument of 1000.
 */
package cn.zenvinex.yiliaoq.activity;

import android.content.Intent;
import android.os.Message;

import cn.zenvinex.yiliaoq.MyApplication;
import cn.zenvinex.yiliaoq.R;
import cn.zenvinex.yiliaoq.domain.ConApply;
import cn.zenvinex.yiliaoq.domain.GetConApply;
import cn.zenvinex.yiliaoq.net.HttpCallback;
import cn.zenvinex.yiliaoq.util.ToastUtil;

import java.util.List;

//我的申请列表
class ConApplyListCallback extends HttpCallback {


    final EnternameSuccessActivity activity;

    ConApplyListCallback(EnternameSuccessActivity activity) {
        this.activity = activity;
    }


    @Override
    public void onFailure() {
        ToastUtil.showToast(activity, activity.getString(R.string.net_error), 1000);
    }

    @Override
    public void onSuccess(String result) {


        GetConApply getConApply = MyApplication.gson.fromJson(result, GetConApply.class);

        // Only an exact match with the success string counts, so a null code falls through to the
        // data-error toast.
        if (activity.getResources().getString(R.string.service_successde).equals(getConApply.code)) {
            List<ConApply> con_apply = getConApply.con_apply;
            Message message = Message.obtain();
            message.what = 1;
            message.obj = con_apply;
            // handleMessage is called directly, so the message is processed immediately on the
            // thread running this callback instead of being queued on the handler's looper.
            activity.handler.handleMessage(message);

        } else if (activity.getResources().getString(R.string.error_Identify_is_null).equals(getConApply.code)
                || activity.getResources().getString(R.string.error_Indentify_wrong).equals(getConApply.code)
                || activity.getResources().getString(R.string.err_token_outdata).equals(getConApply.code)) {
            ToastUtil.showToast(activity, "请重新登录！", 1000);
            Intent intent = new Intent(activity, LoginActivity.class);
            // Only the user id is cleared on this path; the login flag and token keep their stored
            // values.
            MyApplication.getInstance().prefsEditor.putString("uId", "").commit();
            activity.startActivity(intent);
            activity.finish();
        } else {
            ToastUtil.showToast(activity, activity.getString(R.string.data_error), 1000);
        }


    }
}
