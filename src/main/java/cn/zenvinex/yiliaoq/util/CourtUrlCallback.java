/*
 * Parses the geturl response with the shared Gson and, when code is "0", saves its url under
 * courtUrl; a failure leaves any saved value in place.
 */
package cn.zenvinex.yiliaoq.util;

import android.util.Log;

import cn.zenvinex.yiliaoq.MyApplication;
import cn.zenvinex.yiliaoq.domain.GetUrl;
import cn.zenvinex.yiliaoq.net.HttpCallback;

class CourtUrlCallback extends HttpCallback {

    @Override
    public void onSuccess(String result) {
        Log.d("Kai", "result:" + result);
        GetUrl getUrl = MyApplication.gson.fromJson(result, GetUrl.class);
        if ("0".equals(getUrl.code)) {
            String courtUrl = getUrl.url;
            // commit writes synchronously on the calling thread.
            MyApplication.getInstance().prefsEditor
                    .putString("courtUrl", courtUrl).commit();
        }

    }

    @Override
    public void onFailure() {

    }

}
