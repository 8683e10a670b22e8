/*
 * Runnable that finishes the ShakeActivity reached through its callback; ShakeInformationCallback
 * posts it 3000 ms after a win.
 */
package cn.zenvinex.yiliaoq.activity;

class ShakeFinishTask implements Runnable
{
    final ShakeInformationCallback parent;

    ShakeFinishTask(ShakeInformationCallback parent)
    {
        this.parent = parent;
    }

    @Override
    public void run()
    {
        parent.activity.finish();
    }
}
