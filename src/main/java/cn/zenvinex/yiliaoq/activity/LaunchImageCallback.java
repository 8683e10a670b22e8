/*
 * Handles the launch-image reply on the start splash screen. With code "0" and a non-empty image
 * URL, launchdate is stored under "LaunchVersion" and the URL is passed as message 1 to the
 * activity's handler, which starts the download service. Failures, other codes and an empty URL
 * are ignored.
 */
package cn.zenvinex.yiliaoq.activity;

import android.os.Message;
import android.text.TextUtils;

import cn.zenvinex.yiliaoq.MyApplication;
import cn.zenvinex.yiliaoq.domain.GetLaunchImg;
import cn.zenvinex.yiliaoq.net.HttpCallback;

class LaunchImageCallback extends HttpCallback
{
  final StartSplashActivity activity;

  LaunchImageCallback(StartSplashActivity paramStartSplashActivity)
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
    GetLaunchImg localGetLaunchImg = (GetLaunchImg)MyApplication.gson.fromJson(paramString, GetLaunchImg.class);
    if ("0".equals(localGetLaunchImg.code))
    {
      if ((localGetLaunchImg.image.imgUrl == null) || (TextUtils.isEmpty(localGetLaunchImg.image.imgUrl)))
        return;
      Message localMessage = Message.obtain();
      localMessage.what = 1;
      MyApplication localMyApplication = MyApplication.getInstance();
      localMyApplication.prefsEditor.putLong("LaunchVersion", localGetLaunchImg.launchdate).commit();
      localMessage.obj = localGetLaunchImg.image.imgUrl;
      // The handler is invoked directly, so the service is started from the callback's own thread.
      this.activity.handler.handleMessage(localMessage);
    }
  }
}
