/*
 * Handler for UserActivity. Message 1 carries a User, and the view update is wrapped in a
 * UserInfoUpdater and run through AppUtil.runOnUiThread. Other message codes are ignored.
 */
package cn.zenvinex.yiliaoq.activity;

import android.os.Handler;
import android.os.Message;

import cn.zenvinex.yiliaoq.domain.User;
import cn.zenvinex.yiliaoq.util.AppUtil;

class UserHandler extends Handler
{
  final UserActivity activity;

  UserHandler(UserActivity paramUserActivity)
  {
    this.activity = paramUserActivity;
  }

  @Override
  public void handleMessage(Message paramMessage)
  {
    switch (paramMessage.what)
    {
    default:
      return;
    case 1:
      User localUser = (User)paramMessage.obj;
      AppUtil.runOnUiThread(new UserInfoUpdater(this, localUser));
    }
  }
}
