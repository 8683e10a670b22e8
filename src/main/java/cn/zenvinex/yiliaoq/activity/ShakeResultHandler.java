/*
 * Applies shake results to ShakeActivity's views. Message what=1 carries a prize_cnt string and
 * only refreshes the count label. Message what=2 carries a whole GetShakeInformation: it refreshes
 * the count, replaces the contents of items with the result array and then notifies the adapter.
 * Other what values are ignored.
 */
package cn.zenvinex.yiliaoq.activity;

import android.os.Handler;
import android.os.Message;

import cn.zenvinex.yiliaoq.domain.GetShakeInformation;

import java.util.ArrayList;
import java.util.List;

class ShakeResultHandler extends Handler
{
    final ShakeActivity activity;

    /**
     * The no-argument Handler constructor binds to the looper of the thread that creates this
     * object.
     */
    ShakeResultHandler(ShakeActivity activity)
    {
        super();
        this.activity = activity;
    }

    @Override
    public void handleMessage( Message msg )
    {
        switch(msg.what)
        {
            case 1:
                String prize_cnt = (String)msg.obj;
                // For example, prize_cnt "3" is shown as "(3)".
                activity.tvLeftNum.setText("("+prize_cnt+")");
                break;
            case 2:
                GetShakeInformation getShakeInformation = (GetShakeInformation) msg.obj;
                activity.tvLeftNum.setText("(" + getShakeInformation.prize_cnt + ")");
                // items is cleared and refilled in place rather than replaced, so the adapter
                // keeps pointing at the same list; with result {"a","b"} it ends up holding
                // exactly those two.
                activity.items.clear();
                String[] result = getShakeInformation.result;
                List<String> strings = new ArrayList<String>();
                for (int i = 0; i < result.length; i++) {
                    strings.add(result[i]);
                }
                activity.items.addAll(strings);
                activity.adapter.notifyDataSetChanged();
                break;
        }
    }
}
