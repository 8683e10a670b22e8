/*
 * Handles the image-version reply on the start splash screen and chooses the follow-up requests.
 * With code "0" it stores the homepage type under "ShowHomeType" when target_app_name differs from
 * app_name. It then starts the launch-image fetch, the guide-image fetch, or both, according to
 * the two flags. Failures and other codes do nothing.
 */
package cn.zenvinex.yiliaoq.activity;

import android.content.SharedPreferences;

import cn.zenvinex.yiliaoq.MyApplication;
import cn.zenvinex.yiliaoq.R;
import cn.zenvinex.yiliaoq.domain.GetImgVersion;
import cn.zenvinex.yiliaoq.net.HttpCallback;

class ImgVersionCallback extends HttpCallback
{
  final StartSplashActivity activity;

  ImgVersionCallback(StartSplashActivity paramStartSplashActivity)
  {
    this.activity = paramStartSplashActivity;
  }

  @Override
  public void onFailure()
  {
  }

  @Override
  public void onSuccess(String paramString)
  {
    GetImgVersion localGetImgVersion = (GetImgVersion)MyApplication.gson.fromJson(paramString, GetImgVersion.class);
    if ("0".equals(localGetImgVersion.code))
    {
      if (!activity.getString(R.string.target_app_name).equals(this.activity.getString(R.string.app_name)))
      {
        SharedPreferences.Editor localEditor = MyApplication.getInstance().prefsEditor;
        localEditor.putString("ShowHomeType", localGetImgVersion.homepage);
        localEditor.commit();
      }
      if (localGetImgVersion.launch)
        this.activity.fetchLaunchImage();
      if (localGetImgVersion.guide)
        this.activity.fetchGuideImages();
    }
  }
}
