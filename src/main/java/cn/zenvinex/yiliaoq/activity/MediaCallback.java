/*
 * Handles the reply for one resource that ExhibisionActivity requested. The media type captured at
 * construction picks the screen to open: "1" opens ViewPPTActivity, "2" VideoActivity, and "4" or
 * "6" ResourceWebActivity, each with the returned media as an extra. Identity or token errors
 * clear the session and open LoginActivity, and other codes show a data-error toast.
 */
package cn.zenvinex.yiliaoq.activity;

import android.content.Intent;

import cn.zenvinex.yiliaoq.MyApplication;
import cn.zenvinex.yiliaoq.R;
import cn.zenvinex.yiliaoq.domain.GetMedia;
import cn.zenvinex.yiliaoq.net.HttpCallback;
import cn.zenvinex.yiliaoq.util.ToastUtil;

//获取ppt、video或网页资源
class MediaCallback extends HttpCallback {


    private final String mediaType;
    final ExhibisionActivity activity;

    MediaCallback(ExhibisionActivity activity, String mediaType) {
        this.activity = activity;
        this.mediaType = mediaType;
    }


    @Override
    public void onFailure() {
        ToastUtil.showToast(activity, activity.getString(R.string.net_error));
    }

    @Override
    public void onSuccess(String result) {
        GetMedia media = MyApplication.gson.fromJson(result, GetMedia.class);
        if (activity.getString(R.string.service_successde).equals(media.code)) {

            if ("1".equals(mediaType)) {//ppt
                // The activity's shared intent is reused: setClass changes only its target, and
                // any extras left from earlier launches stay on it, with "media" overwritten each
                // time.
                activity.intent.setClass(activity, ViewPPTActivity.class);
                activity.intent.putExtra("media", media.media);
                activity.startActivity(activity.intent);
            } else if ("2".equals(mediaType)) {//video
                activity.intent.setClass(activity, VideoActivity.class);
                activity.intent.putExtra("media", media.media);
                activity.startActivity(activity.intent);
            } else if ("4".equals(mediaType) || "6".equals(mediaType)) {//web
                activity.intent.setClass(activity, ResourceWebActivity.class);
                activity.intent.putExtra("media", media.media);
                activity.startActivity(activity.intent);
            }


        } else if (activity.getString(R.string.error_Identify_is_null).equals(media.code)
                || activity.getString(R.string.error_Indentify_wrong).equals(media.code)
                || activity.getString(R.string.err_token_outdata).equals(media.code)) {

            ToastUtil.showToast(activity, "请重新登录！");
            Intent intent = new Intent(activity, LoginActivity.class);
            MyApplication.getInstance().prefsEditor.putString("uId", "").commit();
            MyApplication.getInstance().prefsEditor.putBoolean("isLogin", false).commit();
            MyApplication.getInstance().prefsEditor.putString("token", "").commit();
            activity.startActivity(intent);
            // The exhibition screen is finished after LoginActivity starts.
            activity.finish();
        } else {

            ToastUtil.showToast(activity, activity.getString(R.string.data_error));
        }
    }
}
