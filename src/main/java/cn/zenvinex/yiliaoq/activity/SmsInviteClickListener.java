/*
 * Closes its dialog, then opens a messaging app with the sm_apply invite text. It uses an
 * ACTION_VIEW intent of type vnd.android-dir/mms-sms, with the text in the sms_body extra.
 */
package cn.zenvinex.yiliaoq.activity;

import android.app.AlertDialog;
import android.content.Intent;
import android.view.View;

import cn.zenvinex.yiliaoq.R;

class SmsInviteClickListener implements View.OnClickListener {
    final ContactActivity activity;
    private final AlertDialog dialog;

    SmsInviteClickListener(ContactActivity activity, AlertDialog dialog) {
        this.activity = activity;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        dialog.dismiss();
        String smInivte = activity.getResources().getString(R.string.sm_apply);
        Intent it = new Intent(Intent.ACTION_VIEW);
        it.putExtra("sms_body", smInivte);
        it.setType("vnd.android-dir/mms-sms");
        activity.startActivity(it);
    }
}
