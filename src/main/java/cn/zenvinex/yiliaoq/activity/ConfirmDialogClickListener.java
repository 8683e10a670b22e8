/*
 * One click closes the given AlertDialog and then asks the SettingActivity to share the app, so
 * the prompt is gone before sharing starts.
 */
package cn.zenvinex.yiliaoq.activity;

import android.app.AlertDialog;
import android.view.View;

class ConfirmDialogClickListener implements View.OnClickListener
{
    final SettingActivity activity;

    private final AlertDialog dialog;

    ConfirmDialogClickListener(SettingActivity activity, AlertDialog dialog)
    {
        this.activity = activity;
        this.dialog = dialog;
    }

    @Override
    public void onClick( View v )
    {
        dialog.dismiss();
        activity.shareApp();
    }
}
