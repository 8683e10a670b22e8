/*
 * Handler that applies talker-detail results to TalkerDetailActivity. Message 1 carries a
 * GetHosterDetail: the person is stored and shown, or a load-failure toast appears when it is
 * missing. In both cases the session calendar list is replaced and its adapter refreshed. Message
 * 2 carries an Integer line limit for the introduction text.
 */
package cn.zenvinex.yiliaoq.activity;

import android.os.Handler;
import android.os.Message;
import android.widget.Toast;

import cn.zenvinex.yiliaoq.domain.Concalendar;
import cn.zenvinex.yiliaoq.domain.GetHosterDetail;

import java.util.List;

class TalkerDetailHandler extends Handler
{
  final TalkerDetailActivity activity;

  TalkerDetailHandler(TalkerDetailActivity paramTalkerDetailActivity)
  {
    this.activity = paramTalkerDetailActivity;
  }

  @Override
  public void handleMessage(Message paramMessage)
  {
    switch (paramMessage.what)
    {
    default:
      return;
    case 1:
      GetHosterDetail localGetHosterDetail = (GetHosterDetail)paramMessage.obj;
      if (localGetHosterDetail.person == null)
      {
        // The literal 1 has the value of Toast.LENGTH_LONG.
        Toast.makeText(this.activity, "信息加载失败！", 1).show();
      } else {
    	  this.activity.person = localGetHosterDetail.person;
    	  activity.showPerson(localGetHosterDetail.person);
      }
      this.activity.calendars.clear();
      List<Concalendar> list = localGetHosterDetail.concalendar;
      this.activity.calendars.addAll(list);
      this.activity.sessionAdapter.notifyDataSetChanged();
      return;
    case 2:
      // The Integer is applied as the maximum line count, and postInvalidate asks for a redraw
      // with the new limit.
      int i = ((Integer)paramMessage.obj).intValue();
      this.activity.introText.setMaxLines(i);
      this.activity.introText.postInvalidate();
      return;
    }
  }
}
