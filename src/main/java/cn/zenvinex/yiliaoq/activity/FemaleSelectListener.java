/*
 * Gender-dialog option that shows 女 in the profile's sex field, passes the same value to
 * updateGender, and then closes the dialog it was built with.
 */
package cn.zenvinex.yiliaoq.activity;

import android.app.AlertDialog;
import android.view.View;

class FemaleSelectListener implements View.OnClickListener
{
	final SelfInformationActivity activity;
	private final AlertDialog dialog;

	FemaleSelectListener(SelfInformationActivity activity, AlertDialog dialog)
	{
		this.activity = activity;
		this.dialog = dialog;
	}

	@Override
	public void onClick(View arg0)
	{
		activity.sexText.setText("女");
		activity.updateGender("女");
		dialog.dismiss();
	}
}
