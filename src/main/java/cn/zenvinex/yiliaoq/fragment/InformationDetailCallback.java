/*
 * Maps the information detail reply to a GetInformationDetail with Gson and routes it by its
 * string code. Code "0" sends the whole object to the detail fragment's handler as what 1. Codes
 * 1203, 1003 and 9999 clear uId, isLogin and token before opening LoginActivity. Any other code
 * shows a data-error toast. Unlike the JsonParser-based callbacks, this one catches no exception.
 */
package cn.zenvinex.yiliaoq.fragment;

import android.content.Intent;
import android.os.Message;
import android.widget.Toast;

import cn.zenvinex.yiliaoq.MyApplication;
import cn.zenvinex.yiliaoq.activity.LoginActivity;
import cn.zenvinex.yiliaoq.domain.GetInformationDetail;
import cn.zenvinex.yiliaoq.net.HttpCallback;

class InformationDetailCallback extends HttpCallback {
    final MessageDetailFragment fragment;

    InformationDetailCallback(MessageDetailFragment mdf) {
        fragment = mdf;
    }

    @Override
    public void onFailure() {
        Toast.makeText(fragment.context, "网络异常", Toast.LENGTH_SHORT).show();
    }

    @Override
    public void onSuccess(String result) {
        GetInformationDetail gid = MyApplication.gson.fromJson(result, GetInformationDetail.class);
        if ("0".equals(gid.code)) {
            // obtainMessage takes a recycled Message already bound to this handler, so the
            // sendMessage below queues it rather than running it now.
            Message message = fragment.handler.obtainMessage();
            message.what = 1;
            message.obj = gid;
            fragment.handler.sendMessage(message);
        } else if ("1203".equals(gid.code) || "1003".equals(gid.code) || "9999".equals(gid.code)) {
            Toast.makeText(fragment.context, "请重新登录！", Toast.LENGTH_SHORT).show();
            MyApplication.getInstance().prefsEditor.putString("uId", "").commit();
            MyApplication.getInstance().prefsEditor.putBoolean("isLogin", false).commit();
            MyApplication.getInstance().prefsEditor.putString("token", "").commit();
            Intent intent = new Intent(fragment.context, LoginActivity.class);
            fragment.startActivity(intent);
        } else {
            Toast.makeText(fragment.context, "数据异常", Toast.LENGTH_SHORT).show();
        }
    }
}
