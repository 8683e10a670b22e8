/*
 * Handles the reply to a post submission from the publish screen. On the success code it
 * re-enables submit. If uploadImages is set, it decodes and caches each selected image and starts
 * one FileUploadThread per image against a URL built from the new article id and the user id.
 * Without images it returns straight to HomeActivity. Identity or token errors log the user out
 * and open login, other codes allow a retry, and a network failure schedules refreshTask.
 */
package cn.zenvinex.yiliaoq.activity;

import android.graphics.Bitmap;
import android.view.View;
import android.widget.Toast;

import cn.zenvinex.yiliaoq.MyApplication;
import cn.zenvinex.yiliaoq.R;
import cn.zenvinex.yiliaoq.domain.GetPostNews;
import cn.zenvinex.yiliaoq.domain.ImageItem;
import cn.zenvinex.yiliaoq.net.HttpCallback;
import cn.zenvinex.yiliaoq.util.AppUtil;
import cn.zenvinex.yiliaoq.util.FileUploadThread;

class PostNewsCallback extends HttpCallback {
    final PublishActivity activity;
    /**
     * Chooses what success does: start the image uploads, or report success and go home at once.
     */
    private final boolean uploadImages;

    PostNewsCallback(PublishActivity activity, boolean uploadImages) {
        this.activity = activity;
        this.uploadImages = uploadImages;
    }

    @Override
    public void onFailure() {
        // Defers the reaction by one second through the activity's refreshTask rather than showing
        // an error here.
        activity.handler.postDelayed(activity.refreshTask, 1000);
    }

    @Override
    public void onSuccess(String bodyAsString) {
        GetPostNews postResult = MyApplication.gson.fromJson(bodyAsString, GetPostNews.class);
        /**
         * 接口返回提示
         */
        if (activity.getString(R.string.service_successde).equals(postResult.code)) {
            activity.submitEnabled = true;
            if (uploadImages) {
                // For example, article id 57 and user id 9 give a URL ending in /57/9.
                String uploadUrl = "http://upload.example/med/api/common/upload/1/"
                        + postResult.article.aId + "/" + activity.userId;
                for (ImageItem image : PublishActivity.selectedImages) {
                    // Decoding and writing the cache file happen on this thread, one image at a
                    // time, before each upload thread starts; only the upload itself runs on the
                    // new thread.
                    Bitmap bitmap = activity.decodeSampledBitmap(image.path);
                    String bitmapSavedPath = activity.saveBitmapToCache(bitmap);
                    FileUploadThread uploadThread = new FileUploadThread(uploadUrl,
                            bitmapSavedPath, activity.handler);
                    // Nothing in this branch waits for the uploads or leaves the screen; the
                    // activity's handler is passed to each thread instead.
                    uploadThread.start();
                }
            } else {
                Toast.makeText(activity, "发布成功！", Toast.LENGTH_SHORT).show();
                activity.navIntent.setClass(AppUtil.getAppContext(), HomeActivity.class);
                activity.exitEnabled = true;
                activity.startActivity(activity.navIntent);
                activity.finish();
            }
        } else if (activity.getString(R.string.error_Identify_is_null).equals(postResult.code)
                || activity.getString(R.string.error_Indentify_wrong).equals(postResult.code)
                || activity.getString(R.string.err_token_outdata).equals(postResult.code)) {
            activity.submitEnabled = true;
            activity.exitEnabled = true;
            Toast.makeText(activity, "请重新登录!", Toast.LENGTH_SHORT).show();
            activity.navIntent.setClass(activity, LoginActivity.class);
            MyApplication.getInstance().prefsEditor.putString("uId", "").commit();
            MyApplication.getInstance().prefsEditor.putBoolean("isLogin", false).commit();
            MyApplication.getInstance().prefsEditor.putString("token", "").commit();
            activity.startActivity(activity.navIntent);
            activity.finish();
        } else {
            // The loading overlay is hidden only in this branch, because the other branches leave
            // the screen.
            activity.submitEnabled = true;
            activity.exitEnabled = true;
            Toast.makeText(activity, "请重试!", Toast.LENGTH_SHORT).show();
            activity.loadingLayout.setVisibility(View.GONE);
        }
    }
}
