/*
 * Handler for StartSplashActivity that turns image results into download-service starts. Message 1
 * carries a launch image URL and starts DownloadLauchImageService with it as "downUrl". Message 2
 * carries the guide Image list: its non-empty URLs are joined with "|" and passed to
 * DownloadWelcomeImgService as "downImags". The image callbacks call handleMessage directly, so
 * this code runs on their thread.
 */
package cn.zenvinex.yiliaoq.activity;

import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;

import cn.zenvinex.yiliaoq.domain.Image;
import cn.zenvinex.yiliaoq.service.DownloadLauchImageService;
import cn.zenvinex.yiliaoq.service.DownloadWelcomeImgService;

import java.util.Iterator;
import java.util.List;

class StartSplashHandler extends Handler
{
  final StartSplashActivity activity;

  StartSplashHandler(StartSplashActivity paramStartSplashActivity)
  {
    this.activity = paramStartSplashActivity;
  }

  @Override
  public void handleMessage(Message paramMessage)
  {
    List localList;
    switch (paramMessage.what)
    {
    default:
      return;
    case 1:
      String str2 = (String)paramMessage.obj;
      Intent localIntent4 = new Intent(this.activity, DownloadLauchImageService.class);
      localIntent4.putExtra("downUrl", str2);
      activity.startService(localIntent4);
      return;
    case 2:
      StringBuffer localStringBuffer = new StringBuffer();
      localList = (List)paramMessage.obj;
      // Joins the image URLs with "|"
      Iterator localIterator = localList.iterator();
      while (localIterator.hasNext())
      {
        Image localImage = (Image)localIterator.next();
        // Images with a null or empty URL are skipped, so they leave no empty segment between
        // separators.
        if ((localImage.imgUrl == null) || (TextUtils.isEmpty(localImage.imgUrl)))
          continue;
        localStringBuffer.append(localImage.imgUrl + "|");
      }
      // If every URL was empty, no service is started.
      if (localStringBuffer.length() == 0)
        return;
      // Dropping the last character removes the trailing separator: URLs a and b build "a|b|",
      // which becomes "a|b".
      String str1 = localStringBuffer.substring(0, -1 + localStringBuffer.length());
      if ((str1 != null) && (!TextUtils.isEmpty(str1)))
      {
        Intent localIntent3 = new Intent(this.activity, DownloadWelcomeImgService.class);
        localIntent3.putExtra("downImags", str1);
        activity.startService(localIntent3);
      }
    }
  }
}
