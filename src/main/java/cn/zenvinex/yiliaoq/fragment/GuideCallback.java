/*
 * Parses the guide reply for a BasicFragment with JsonParser rather than Gson. Code 0 posts the
 * Guide beans found under the "guide" key to the fragment's handler as what 1. Codes 1203, 1003
 * and 9999 clear the stored uId, isLogin and token and open LoginActivity without finishing the
 * current activity. Other codes show a data-error toast. Any exception while parsing, such as a
 * missing field, is caught and reported as a network-error toast.
 */
package cn.zenvinex.yiliaoq.fragment;

import android.content.Intent;
import android.os.Message;
import android.widget.Toast;

import cn.zenvinex.yiliaoq.MyApplication;
import cn.zenvinex.yiliaoq.activity.LoginActivity;
import cn.zenvinex.yiliaoq.domain.Guide;
import cn.zenvinex.yiliaoq.net.HttpCallback;
import cn.zenvinex.yiliaoq.util.JsonParser;

class GuideCallback extends HttpCallback {
    final BasicFragment fragment;

    GuideCallback(BasicFragment bf) {
        fragment = bf;
    }

    @Override
    public void onFailure() {
        Toast.makeText(fragment.context, "连接服务器失败！", Toast.LENGTH_SHORT).show();
    }

    @Override
    public void onSuccess(String result) {
        try {
            JsonParser parser = JsonParser.fromString(result);
            // code is read as an int, so the later checks turn it back into a string with code +
            // "", e.g. 1203 becomes "1203".
            int code = parser.getInt("code");
            if (code == 0) {
                Message msg = new Message();
                msg.what = 1;
                msg.obj = parser.getBeanList("guide", Guide.class);// 导航栏
                // sendMessage queues the message, so the handler receives the list later on its
                // looper thread.
                fragment.handler.sendMessage(msg);
            } else if ("1203".toString().equals(code + "") || "1003".toString().equals(code + "") ||
                    "9999".toString().equals(code + "")) {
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
            Toast.makeText(fragment.context, "网络异常", Toast.LENGTH_SHORT).show();
        }
    }
}
