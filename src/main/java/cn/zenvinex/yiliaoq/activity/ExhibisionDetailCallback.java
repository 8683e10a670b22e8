/*
 * Handles the reply for one exhibition's details. A success code posts the parsed
 * GetExhibisionDetail to the activity's handler as message 1. Identity or token errors clear the
 * stored session and open LoginActivity, and other codes show a data-error toast.
 */
package cn.zenvinex.yiliaoq.activity;

import android.content.Intent;
import android.os.Message;
import android.widget.Toast;

import cn.zenvinex.yiliaoq.MyApplication;
import cn.zenvinex.yiliaoq.R;
import cn.zenvinex.yiliaoq.domain.GetExhibisionDetail;
import cn.zenvinex.yiliaoq.net.HttpCallback;

class ExhibisionDetailCallback extends HttpCallback {
    final ExhibisionDetailActivity activity;

    ExhibisionDetailCallback(ExhibisionDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onFailure() {
        Toast.makeText(activity, activity.getResources().getString(R.string.net_error), Toast.LENGTH_SHORT).show();
    }

    @Override
    public void onSuccess(String result) {
        GetExhibisionDetail r = MyApplication.gson.fromJson(result, GetExhibisionDetail.class);
        // A null code skips both matching branches and lands in the data-error toast.
        if (activity.getResources().getString(R.string.service_successde).equals(r.code)) {
            Message msg = Message.obtain();
            msg.what = 1;
            msg.obj = r;
            // sendMessage queues the result on the handler's looper instead of running it here, so
            // the detail is shown when that thread reaches the message.
            activity.handler.sendMessage(msg);
        } else if (activity.getResources().getString(R.string.error_Identify_is_null).equals(r.code)
                || activity.getResources().getString(R.string.error_Indentify_wrong).equals(r.code)
                || activity.getResources().getString(R.string.err_token_outdata).equals(r.code)) {
            Toast.makeText(activity, "请重新登录！", Toast.LENGTH_SHORT).show();
            Intent intent = new Intent(activity, LoginActivity.class);
            MyApplication.getInstance().prefsEditor.putString("uId", "").commit();
            MyApplication.getInstance().prefsEditor.putBoolean("isLogin", false).commit();
            MyApplication.getInstance().prefsEditor.putString("token", "").commit();
            // The detail screen is not finished on this path and stays beneath LoginActivity.
            activity.startActivity(intent);
        } else {
            Toast.makeText(activity, activity.getResources().getString(R.string.data_error), Toast.LENGTH_SHORT).show();
        }
    }
}
