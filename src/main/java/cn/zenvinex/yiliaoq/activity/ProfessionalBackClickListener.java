/*
 * Back button handler that closes ProfessionalActivity by calling finish.
 */
package cn.zenvinex.yiliaoq.activity;

import android.view.View;

class ProfessionalBackClickListener implements View.OnClickListener {
	final ProfessionalActivity activity;
	ProfessionalBackClickListener(ProfessionalActivity activity) {
		this.activity=activity;
	}
	@Override
	public void onClick(View v) {
		activity.finish();
	}
}
