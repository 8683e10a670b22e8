/*
 * Handles the button of the welcome dialog built by WelcomePersonCallback. It copies the returned
 * person's pName and pOrg into the true-name and employer inputs, then cancels the dialog.
 */
package cn.zenvinex.yiliaoq.activity;

import android.app.AlertDialog;
import android.view.View;

class WelcomeDialogClickListener implements View.OnClickListener {
    private final WelcomePersonCallback owner;
    private final AlertDialog dialog;

    WelcomeDialogClickListener(WelcomePersonCallback owner, AlertDialog dialog) {
        this.owner = owner;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        owner.activity.trueNameInput.setText(owner.activity.person.pName);
        owner.activity.employerInput.setText(owner.activity.person.pOrg);
        // cancel() is the only way out, because the dialog is built non-cancelable.
        dialog.cancel();
    }
}
