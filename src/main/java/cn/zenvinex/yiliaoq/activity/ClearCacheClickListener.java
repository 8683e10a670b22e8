/*
 * Click handler holding a SettingActivity; each click only calls finishAll on the MyApplication
 * singleton and does nothing else with the activity or the clicked view.
 */
package cn.zenvinex.yiliaoq.activity;

import android.view.View;

import cn.zenvinex.yiliaoq.MyApplication;

class ClearCacheClickListener implements View.OnClickListener
{
    final SettingActivity activity;

    ClearCacheClickListener(SettingActivity activity)
    {
        this.activity = activity;
    }

    @Override
    public void onClick( View v )
    {
        MyApplication.getInstance().finishAll();
    }
}
