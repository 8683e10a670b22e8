/*
 * Dismisses the share dialog and opens a messaging app with the sm_apply string prefilled as the
 * SMS body, using an ACTION_VIEW intent typed for SMS and MMS.
 */
package cn.zenvinex.yiliaoq.activity;

import android.app.AlertDialog;
import android.content.Intent;
import android.view.View;

import cn.zenvinex.yiliaoq.R;

class ShareSmsClickListener implements View.OnClickListener
{
    final SettingActivity activity;

    private final AlertDialog dialog;

    ShareSmsClickListener(SettingActivity activity, AlertDialog dialog)
    {
        this.activity = activity;
        this.dialog = dialog;
    }

    @Override
    public void onClick( View arg0 )
    {
        dialog.dismiss();
        String shareContent = activity.getResources().getString( R.string.sm_apply );
        Intent intent = new Intent( Intent.ACTION_VIEW );
        intent.putExtra( "sms_body", shareContent );
        // The MIME type vnd.android-dir/mms-sms lets the intent resolve to a messaging app, which
        // reads the sms_body extra as the draft text.
        intent.setType( "vnd.android-dir/mms-sms" );
        activity.startActivity( intent );
    }
}
