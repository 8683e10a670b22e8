/*
 * Handles the reply to a media request made by MediaAdapter2 for one resource type. A reply is
 * parsed with the shared Gson into GetMedia. On the success code, the type string chooses a PPT
 * viewer, a video player or a web screen, and the media object reaches it through the adapter's
 * shared Intent. Identity or token error codes log the user out, other codes show a data error
 * toast, and a failed request shows a network error toast.
 */
package cn.zenvinex.yiliaoq.adapter;

import android.app.Activity;
import android.content.Intent;

import cn.zenvinex.yiliaoq.MyApplication;
import cn.zenvinex.yiliaoq.R;
import cn.zenvinex.yiliaoq.activity.LoginActivity;
import cn.zenvinex.yiliaoq.activity.ResourceWebActivity;
import cn.zenvinex.yiliaoq.activity.VideoActivity;
import cn.zenvinex.yiliaoq.activity.ViewPPTActivity;
import cn.zenvinex.yiliaoq.domain.GetMedia;
import cn.zenvinex.yiliaoq.net.HttpCallback;
import cn.zenvinex.yiliaoq.util.ToastUtil;

class MediaResponseCallback extends HttpCallback {
    
    /**
     * Chooses the screen opened on success, and values other than "1", "2", "4" and "6" open
     * nothing.
     */
    private final String type;
    final MediaAdapter2 adapter;
    
    MediaResponseCallback(MediaAdapter2 adapter, String type) {
        this.adapter = adapter;
        this.type = type;
    }

    
    @Override
    public void onFailure() {
        // 没有网络或网络不稳定
        ToastUtil.showToast(adapter.context, adapter.context.getString(R.string.net_error));
        }

    @Override
    public void onSuccess(String response) {
        GetMedia getMedia = MyApplication.gson.fromJson(response, GetMedia.class);
        
        // Response codes are compared against string resources, so the success and error codes are
        // defined in the app's resources, not in this class.
        if (adapter.context.getString(R.string.service_successde).equals(getMedia.code)) {
            // 返回成功
            // 1:PPT ; 2 :视频
            if ("1".equals(type)) {
                // The adapter's shared Intent is reused, so extras from earlier launches stay on
                // it next to the new media extra.
                adapter.intent.setClass(adapter.context, ViewPPTActivity.class);
                adapter.intent.putExtra("media", getMedia.media);
                adapter.context.startActivity(adapter.intent);
            } else if ("2".equals(type)) {
                adapter.intent.setClass(adapter.context, VideoActivity.class);
                adapter.intent.putExtra("media", getMedia.media);
                adapter.context.startActivity(adapter.intent);
            } else if ("4".equals(type) || "6".equals(type)) {
                adapter.intent.setClass(adapter.context, ResourceWebActivity.class);
                adapter.intent.putExtra("media", getMedia.media);
                adapter.context.startActivity(adapter.intent);
            }

        } else if (adapter.context.getString(R.string.error_Identify_is_null).equals(getMedia.code) || adapter.context.getString(R.string.error_Indentify_wrong).equals(getMedia.code) || adapter.context.getString(R.string.err_token_outdata).equals(getMedia.code)) {
            // Any of the three identity or token codes logs the user out. uId, isLogin and token
            // are each committed empty or false before the login screen opens, and the screen
            // holding the adapter is finished.
            ToastUtil.showToast(adapter.context, "请重新登录！");
            Intent intent = new Intent(adapter.context,
                    LoginActivity.class);
            MyApplication.getInstance().prefsEditor.putString("uId", "")
                    .commit(); // 若重新登录,则清空uid
            MyApplication.getInstance()
                    .prefsEditor.putBoolean("isLogin", false).commit();
            MyApplication.getInstance().prefsEditor.putString("token", "")
                    .commit();
            // The cast requires the adapter's context to be an Activity, which is finished after
            // the login screen starts.
            adapter.context.startActivity(intent);
            ((Activity) adapter.context).finish();

        } else {

            // Any other code only shows a data error toast, and nothing is opened.
            ToastUtil.showToast(adapter.context, adapter.context.getString(R.string.data_error));

        }
    }
}
