/*
 * Starts one shake round when the sensor reports a shake, but only while canShake is true and no
 * round is running. isShaking is set before anything else so that repeated sensor callbacks are
 * ignored.
 */
package cn.zenvinex.yiliaoq.activity;

import cn.zenvinex.yiliaoq.util.ShakeSensorManager;

class ShakeSensorListener implements ShakeSensorManager.ShakeListener
{
    final ShakeActivity activity;

    ShakeSensorListener(ShakeActivity activity)
    {
        this.activity = activity;
    }

    @Override
    public void onShakeReady()
    {
        if( activity.canShake )
        {
            if( !activity.isShaking )
            {
                activity.isShaking = true;
                // Starts the tick chain in ShakeTimerTask, which clears isShaking about three
                // seconds later.
                activity.handler.postDelayed( activity.tickTask, 1000 );
                activity.rockShake();
                activity.playShakeAnimation();
                activity.playShakeEffect();
            }
        }
    }
}
