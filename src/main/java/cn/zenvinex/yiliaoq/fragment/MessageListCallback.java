/*
 * Handles the reply for a page of meeting messages for MessageFragment. The type given at
 * construction becomes Message.what, so one class serves both a fresh load and a load-more. On
 * code "0" the coninfo list, possibly null, goes to the fragment's handler. Codes 1203, 1003 and
 * 9999 clear uId, isLogin and token and open LoginActivity. Other codes show a data-error toast,
 * and onFailure shows a network-error toast without sending any message.
 */
package cn.zenvinex.yiliaoq.fragment;

import android.content.Intent;
import android.os.Message;
import android.widget.Toast;

import cn.zenvinex.yiliaoq.MyApplication;
import cn.zenvinex.yiliaoq.activity.LoginActivity;
import cn.zenvinex.yiliaoq.domain.Coninfo;
import cn.zenvinex.yiliaoq.domain.GetMeetingMsgList;
import cn.zenvinex.yiliaoq.net.HttpCallback;

import java.util.List;

class MessageListCallback extends HttpCallback {
    final MessageFragment fragment;
    /**
     * Copied unchanged into Message.what; the handler decides from it how the page is applied.
     */
    private final int messageType;

    MessageListCallback(MessageFragment mf, int type) {
        fragment = mf;
        messageType = type;
    }

    @Override
    public void onFailure() {
        Toast.makeText(fragment.context, "网络异常", Toast.LENGTH_SHORT).show();
    }

    @Override
    public void onSuccess(String result) {
        GetMeetingMsgList pglist = MyApplication.gson.fromJson(
                result, GetMeetingMsgList.class);

        if ("0".equals(pglist.code)) {
            List<Coninfo> pagelist = pglist.coninfo;
            Message message = fragment.handler.obtainMessage();
            message.what = messageType;
            // A null coninfo is still sent, so the handler must treat it as an empty page.
            message.obj = pagelist;
            fragment.handler.sendMessage(message);
        } else if ("1203".equals(pglist.code) || "1003".equals(pglist.code) || "9999".equals(pglist.code)) {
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
    }
}
