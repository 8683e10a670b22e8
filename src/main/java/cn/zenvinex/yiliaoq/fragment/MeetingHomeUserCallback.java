/*
 * Receives the user-detail HTTP response for a MeetingHomeFragment, parsing the JSON with the
 * shared Gson into GetUserDetailInformation. Code "0" passes the User to the fragment's handler as
 * a what-2 message. Codes "1203", "1003" and "9999" log the user out and open LoginActivity. Any
 * other code, or a network failure, shows a toast.
 */
package cn.zenvinex.yiliaoq.fragment;

import android.os.Message;
import android.widget.Toast;

import cn.zenvinex.yiliaoq.MyApplication;
import cn.zenvinex.yiliaoq.activity.LoginActivity;
import cn.zenvinex.yiliaoq.domain.GetUserDetailInformation;
import cn.zenvinex.yiliaoq.domain.User;
import cn.zenvinex.yiliaoq.net.HttpCallback;
import cn.zenvinex.yiliaoq.util.AppUtil;

class MeetingHomeUserCallback extends HttpCallback {

    final MeetingHomeFragment fragment;

    MeetingHomeUserCallback(MeetingHomeFragment meetingHomeFragment) {
        this.fragment = meetingHomeFragment;
    }

    @Override
    public void onFailure() {
        Toast.makeText(fragment.activity, "网络异常", Toast.LENGTH_SHORT).show();
    }

    @Override
    public void onSuccess(String result) {
        GetUserDetailInformation information = MyApplication.gson.fromJson(result, GetUserDetailInformation.class);
        if ("0".equals(information.code)) {
            User u = information.user;
            Message msg = Message.obtain();
            msg.what = 2;
            msg.obj = u;
            // Called directly, so updateUserInfo runs before onSuccess returns.
            fragment.handler.handleMessage(msg);
        } else if ("1203".equals(information.code) || "1003".equals(information.code) || "9999".equals(information.code)) {
            AppUtil.showToastOnUiThread("请重新登录！");
            fragment.intent.setClass(fragment.activity, LoginActivity.class);
            // uId and token are blanked and isLogin is set to false, each with its own commit,
            // before LoginActivity starts. After this the navigation button treats the user as
            // logged out.
            MyApplication.getInstance().prefsEditor.putString("uId", "").commit();
            MyApplication.getInstance().prefsEditor.putBoolean("isLogin", false).commit();
            MyApplication.getInstance().prefsEditor.putString("token", "").commit();
            fragment.startActivity(fragment.intent);
        } else {
            Toast.makeText(fragment.activity, "数据异常", Toast.LENGTH_SHORT).show();
        }
    }
}
