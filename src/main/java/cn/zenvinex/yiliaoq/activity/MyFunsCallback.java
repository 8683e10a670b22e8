/*
 * Handles the reply to the followers request for MyFunsActivity. On a success code it shows the
 * empty-state layout when the follow list is null or empty. The wording depends on whether the
 * list is one's own or another user's. It then hands the reply to the activity handler as message
 * what 1 so the list is rebuilt. Login error codes clear the stored session and return to
 * LoginActivity. Other codes and failures show toasts.
 */
package cn.zenvinex.yiliaoq.activity;

import android.content.Intent;
import android.os.Message;
import android.view.View;

import cn.zenvinex.yiliaoq.MyApplication;
import cn.zenvinex.yiliaoq.R;
import cn.zenvinex.yiliaoq.domain.GetMyFocusPeople;
import cn.zenvinex.yiliaoq.net.HttpCallback;
import cn.zenvinex.yiliaoq.util.ToastUtil;

class MyFunsCallback extends HttpCallback {
    final MyFunsActivity activity;

    MyFunsCallback(MyFunsActivity activity) {

        super();
        this.activity = activity;
    }

    @Override
    public void onFailure() {

        ToastUtil.showToast(activity, activity.getString(R.string.net_error));
    }

    @Override
    public void onSuccess(String response) {

        GetMyFocusPeople result =  MyApplication.gson.fromJson(response,
                GetMyFocusPeople.class);

        if (activity.getResources().getString(R.string.service_successde).equals(result.code)) {

            if (result.follow == null || result.follow.size() < 1) {
                activity.listView.setVisibility(View.GONE);
                activity.emptyLayout.setVisibility(View.VISIBLE);

                if (activity.currentUid.equals(activity.targetUid)) {
                    activity.emptyTipText.setText("您尚未被任何人关注");

                } else {
                    activity.emptyTipText.setText("Ta尚未被任何人关注");
                }
            }
            // Sent even for an empty reply, so the handler clears any followers shown before.
            Message msg = Message.obtain();
            msg.what = 1;
            msg.obj = result;
            activity.handler.handleMessage(msg);
        } else if (activity.getResources().getString(R.string.error_Indentify_wrong)
                .equals(result.code)
                || activity.getResources().getString(R.string.error_Identify_is_null).equals(result.code)
                 ||activity.getResources().getString(R.string.err_token_outdata).equals(result.code)) {
            // uId and token are emptied and isLogin is set false, each committed at once, before
            // LoginActivity opens and this screen finishes.
            ToastUtil.showToast(activity, "请重新登录！");
            Intent intent = new Intent(activity, LoginActivity.class);
            MyApplication.getInstance().prefsEditor.putString("uId", "").commit();
            MyApplication.getInstance().prefsEditor.putBoolean("isLogin", false)
                    .commit();
            MyApplication.getInstance().prefsEditor.putString("token", "").commit();
            activity.startActivity(intent);
            activity.finish();
        } else {
            ToastUtil.showToast(activity, activity.getString(R.string.data_error));
        }
    }
}
