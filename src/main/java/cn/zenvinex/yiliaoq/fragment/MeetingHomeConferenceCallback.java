/*
 * Receives the conference-list HTTP response for a MeetingHomeFragment. The JSON is parsed with
 * the shared Gson into GetMyConferenceList. When code is "0", the result goes to the fragment's
 * handler as a what-1 message; other codes and network failures show a short toast.
 */
package cn.zenvinex.yiliaoq.fragment;

import android.os.Message;
import android.widget.Toast;

import cn.zenvinex.yiliaoq.MyApplication;
import cn.zenvinex.yiliaoq.domain.GetMyConferenceList;
import cn.zenvinex.yiliaoq.net.HttpCallback;

class MeetingHomeConferenceCallback extends HttpCallback {

    final MeetingHomeFragment fragment;

    MeetingHomeConferenceCallback(MeetingHomeFragment meetingHomeFragment) {
        this.fragment = meetingHomeFragment;
    }

    @Override
    public void onFailure() {
        Toast.makeText(fragment.activity, "网络异常", Toast.LENGTH_SHORT).show();
    }

    @Override
    public void onSuccess(String result) {
        GetMyConferenceList ncl = MyApplication.gson.fromJson(result, GetMyConferenceList.class);
        if ("0".equals(ncl.code)) {
            Message msg = Message.obtain();
            msg.what = 1;
            msg.obj = ncl;
            // handleMessage is called directly rather than sent, so MeetingHomeHandler runs at
            // once on the thread that called onSuccess.
            fragment.handler.handleMessage(msg);
        } else {
            Toast.makeText(fragment.activity, "数据异常", Toast.LENGTH_SHORT).show();
        }
    }
}
