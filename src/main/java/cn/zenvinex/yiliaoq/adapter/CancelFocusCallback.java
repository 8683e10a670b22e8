/*
 * Handles the server reply to an unfollow request for one calendar entry. onFailure only shows a
 * network-error toast. onSuccess parses the JSON into GetCommon and compares its code against
 * string resources. On success the entry is set to unfollowed; either identity error logs the user
 * out and opens LoginActivity; any other code shows a data-error toast.
 */
package cn.zenvinex.yiliaoq.adapter;

import android.content.Intent;
import android.widget.Toast;

import cn.zenvinex.yiliaoq.MyApplication;
import cn.zenvinex.yiliaoq.R;
import cn.zenvinex.yiliaoq.activity.LoginActivity;
import cn.zenvinex.yiliaoq.domain.Concalendar;
import cn.zenvinex.yiliaoq.domain.GetCommon;
import cn.zenvinex.yiliaoq.net.HttpCallback;

class CancelFocusCallback extends HttpCallback {
    final ConcalendarAdapter adapter;
    private final Concalendar calendar;

    CancelFocusCallback(ConcalendarAdapter adapter, Concalendar calendar) {
        this.adapter = adapter;
        this.calendar = calendar;
    }

    @Override
    public void onFailure() {
        Toast.makeText(adapter.context, adapter.context.getResources().getString(R.string.net_error),
                Toast.LENGTH_SHORT).show();
    }

    @Override
    public void onSuccess(String data) {
        GetCommon getFocus = MyApplication.gson.fromJson(data, GetCommon.class);
        if (adapter.context.getResources().getString(R.string.service_successde).equals(getFocus.code)) {
            Toast.makeText(adapter.context, "取消关注成功！", Toast.LENGTH_SHORT).show();
            // Setting calFocusFl back to "0" makes the focus listeners call followConference on
            // the next tap, and notifyDataSetChanged redraws the row in its new state.
            calendar.calFocusFl = "0";
            adapter.notifyDataSetChanged();
        } else if (adapter.context.getResources().getString(R.string.error_Identify_is_null).equals(getFocus.code)
                || adapter.context.getResources().getString(R.string.error_Indentify_wrong)
                .equals(getFocus.code)) {
            Toast.makeText(adapter.context, "请重新登录！", Toast.LENGTH_SHORT).show();
            Intent intent = new Intent(adapter.context, LoginActivity.class);
            // Clears the stored uId, login flag and token, committing each one separately, before
            // LoginActivity is started.
            MyApplication.getInstance().prefsEditor.putString("uId", "").commit();
            MyApplication.getInstance().prefsEditor.putBoolean("isLogin", false).commit();
            MyApplication.getInstance().prefsEditor.putString("token", "").commit();
            adapter.context.startActivity(intent);
        } else {
            Toast.makeText(adapter.context, adapter.context.getResources().getString(R.string.data_error),
                    Toast.LENGTH_SHORT).show();
        }
    }
}
