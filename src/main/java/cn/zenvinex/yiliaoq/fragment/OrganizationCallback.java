/*
 * Handles the organization list reply for OrganizationFragment. The reply is read twice:
 * JsonParser checks the integer code, and on 0 Gson maps the same text to GetConorg, whose list is
 * sent to the fragment's handler as what 1. Codes 1203, 1003 and 9999 clear uId, isLogin and token
 * and open LoginActivity. Other codes show a data-error toast, as does any exception from either
 * parser.
 */
package cn.zenvinex.yiliaoq.fragment;

import android.content.Intent;
import android.os.Message;
import android.widget.Toast;

import cn.zenvinex.yiliaoq.MyApplication;
import cn.zenvinex.yiliaoq.activity.LoginActivity;
import cn.zenvinex.yiliaoq.domain.GetConorg;
import cn.zenvinex.yiliaoq.net.HttpCallback;
import cn.zenvinex.yiliaoq.util.JsonParser;

class OrganizationCallback extends HttpCallback {
    final OrganizationFragment fragment;

    OrganizationCallback(OrganizationFragment of) {
        fragment = of;
    }

    @Override
    public void onFailure() {
        Toast.makeText(fragment.context, "网络异常", Toast.LENGTH_SHORT).show();
    }

    @Override
    public void onSuccess(String result) {
        try {
            JsonParser parser = JsonParser.fromString(result);

            if (parser.getInt("code") == 0) {
                // A new Message is queued with sendMessage, so the handler runs it later on its
                // looper thread.
                Message message = new Message();
                message.what = 1;
                GetConorg gco = MyApplication.gson.fromJson(result, GetConorg.class);
                message.obj = gco.getConorg();
                fragment.handler.sendMessage(message);
            } else if ("1203".equals(parser.getInt("code") + "")
                    || "1003".equals(parser.getInt("code") + "") ||
                    "9999".equals(parser.getInt("code") + "")) {
                Toast.makeText(fragment.context, "请重新登录！",
                        Toast.LENGTH_SHORT).show();
                Intent intent = new Intent(fragment.context,
                        LoginActivity.class);
                MyApplication.getInstance().prefsEditor
                        .putString("uId", "").commit();
                MyApplication.getInstance().prefsEditor
                        .putBoolean("isLogin", false).commit();
                MyApplication.getInstance().prefsEditor
                        .putString("token", "").commit();
                fragment.startActivity(intent);
            } else {
                Toast.makeText(fragment.context, "数据异常", Toast.LENGTH_SHORT).show();
            }
        } catch (Exception e) {
            e.printStackTrace();
            Toast.makeText(fragment.context, "数据异常", Toast.LENGTH_SHORT).show();
        }
    }
}
