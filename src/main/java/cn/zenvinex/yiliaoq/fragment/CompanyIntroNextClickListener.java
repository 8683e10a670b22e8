/*
 * Calls goBack on the hosting NewMeetingActivity when clicked. The fragment's context must be that
 * activity, or the cast throws.
 */
package cn.zenvinex.yiliaoq.fragment;

import android.view.View;

import cn.zenvinex.yiliaoq.activity.NewMeetingActivity;

class CompanyIntroNextClickListener implements View.OnClickListener {
	final CompanyIntroduceFragment fragment;

	CompanyIntroNextClickListener(CompanyIntroduceFragment companyIntroduceFragment) {
		this.fragment = companyIntroduceFragment;
	}

	@Override
	public void onClick(View v) {
		((NewMeetingActivity) fragment.context).goBack();
	}
}
