/*
 * Turns an update-check message into a system notification that opens AboutActivity.
 * UpdateReceiver's checker thread sends what=1 when a newer version is recorded. This handler
 * reads the receiver's context, which onReceive sets before that thread starts.
 */
package cn.zenvinex.yiliaoq.receiver;

import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.Message;

import cn.zenvinex.yiliaoq.R;
import cn.zenvinex.yiliaoq.activity.AboutActivity;

class UpdateHandler extends Handler {
    final UpdateReceiver receiver;
    UpdateHandler(UpdateReceiver updateReceiver) {
        this.receiver=updateReceiver;
    }

    @Override
    public void handleMessage(Message message) {

        switch (message.what) {
            // Only what=1 is handled; any other value goes straight to the base handler.
            case 1:
                String ns = Context.NOTIFICATION_SERVICE;
                NotificationManager mNotificationManager = (NotificationManager) this.receiver.context.getSystemService(ns);

                int icon = R.drawable.ic_launcher;
                CharSequence tickerText = "有新版本啦，请更新。";
                long when = System.currentTimeMillis();
                Notification notification = new Notification(icon, tickerText, when);
                // FLAG_AUTO_CANCEL removes the notification once tapped.
                notification.flags = Notification.FLAG_AUTO_CANCEL;
                Intent intent = new Intent(this.receiver.context, AboutActivity.class);
                // Request code 0 with FLAG_UPDATE_CURRENT reuses one PendingIntent, and notify id
                // 0 below replaces the earlier notice, so checks repeated every six hours show one
                // notification rather than a stack.
                PendingIntent pendingIntent = PendingIntent.getActivity(this.receiver.context, 0, intent, PendingIntent.FLAG_UPDATE_CURRENT);
                CharSequence contentTitle = "有新版本了！";
                CharSequence contentText = "请尽快更新。";
                notification.setLatestEventInfo(this.receiver.context, contentTitle, contentText, pendingIntent);
                mNotificationManager.notify(0, notification);
                break;
            default:
                break;
        }
        super.handleMessage(message);
    }

}
