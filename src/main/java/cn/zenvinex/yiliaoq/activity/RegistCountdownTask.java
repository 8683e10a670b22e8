/*
 * Drives the resend-code countdown on the second registration screen, one tick per second. Each
 * run decrements countdown and shows the number in grey text. Above zero it reposts countdownTask.
 * At zero it makes the text clickable and white again, resets countdown to 60 and clears
 * isCounting.
 */
package cn.zenvinex.yiliaoq.activity;

import android.graphics.Color;

class RegistCountdownTask implements Runnable {
    final RegistSecondActivity activity;

    RegistCountdownTask(RegistSecondActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        activity.countdown = activity.countdown - 1;
        activity.regetText.setSelected(true);
        activity.regetText.setTextColor(Color.parseColor("#d9d9d9"));
        activity.regetText.setText(String.valueOf(activity.countdown) + "s后重新获取");
        if (activity.countdown > 0) {
            // From 60, the first tick shows 59, and the sixtieth tick reaches 0 and ends the
            // countdown.
            activity.handler.postDelayed(activity.countdownTask, 1000);
        } else {
            activity.regetText.setSelected(false);
            activity.regetText.setClickable(true);
            activity.regetText.setText("重新获取");
            activity.regetText.setTextColor(Color.parseColor("#FFFFFF"));
            activity.countdown = 60;
            activity.isCounting = false;
        }
    }
}
