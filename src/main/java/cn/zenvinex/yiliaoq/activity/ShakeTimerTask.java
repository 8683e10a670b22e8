/*
 * Counts the one-second ticks of a shake round on the activity's shared shakeCount and ends the
 * round by clearing isShaking.
 */
package cn.zenvinex.yiliaoq.activity;

class ShakeTimerTask implements Runnable
{
    final ShakeActivity activity;

    ShakeTimerTask(ShakeActivity activity)
    {
        this.activity = activity;
    }

    @Override
    public void run()
    {
        activity.shakeCount++;
        // Ticks 1 and 2 repost; tick 3 resets the count to 0 and ends the round, about three
        // seconds after the shake.
        if( activity.shakeCount <= 2 )
        {
            activity.handler.postDelayed( activity.tickTask, 1000 );
        }
        else
        {
            activity.shakeCount = 0;
            activity.isShaking = false;
        }
    }
}
