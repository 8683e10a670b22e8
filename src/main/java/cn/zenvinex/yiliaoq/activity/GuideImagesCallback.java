/*
 * Handles the guide-image reply for the start splash screen. When the code is "0" and the image
 * list is non-empty, the raw JSON is cached under "WelcomeImageJson" and guidedate under
 * "GuideVersion". The list is then handed as message 2 to the activity's handler, which starts the
 * image download. Failures and other codes are ignored silently.
 */
package cn.zenvinex.yiliaoq.activity;

import android.os.Message;

import cn.zenvinex.yiliaoq.MyApplication;
import cn.zenvinex.yiliaoq.domain.GetGuideImages;
import cn.zenvinex.yiliaoq.net.HttpCallback;

class GuideImagesCallback extends HttpCallback
{
  final StartSplashActivity activity;

  GuideImagesCallback(StartSplashActivity paramStartSplashActivity)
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
    GetGuideImages localGetGuideImages = (GetGuideImages)MyApplication.gson.fromJson(paramString, GetGuideImages.class);
    if ("0".equals(localGetGuideImages.code))
    {
      if ((localGetGuideImages.image == null) || (localGetGuideImages.image.size() <= 0))
        return;
      Message localMessage = Message.obtain();
      localMessage.what = 2;
      MyApplication localMyApplication = MyApplication.getInstance();
      localMyApplication.prefsEditor.putString("WelcomeImageJson", paramString).commit();
      localMyApplication.prefsEditor.putLong("GuideVersion", localGetGuideImages.guidedate).commit();
      localMessage.obj = localGetGuideImages.image;
      // handleMessage is called directly rather than sent, so it runs at once on the thread that
      // delivers this callback.
      this.activity.handler.handleMessage(localMessage);
    }
  }
}
