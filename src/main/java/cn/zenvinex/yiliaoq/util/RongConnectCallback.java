/*
 * Logs whether the RongIM connection succeeded or, with its error code, failed, under the tag
 * imlog.
 */
package cn.zenvinex.yiliaoq.util;

import android.util.Log;

import io.rong.imlib.RongIMClient;

class RongConnectCallback implements RongIMClient.ConnectCallback {
    @Override
    public void onSuccess(String userId) {
        Log.i("imlog", "融云连接成功");
    }

    @Override
    public void onError(RongIMClient.ConnectCallback.ErrorCode errorCode) {
        Log.i("imlog", "融云连接失败===" + errorCode);
    }
}
