/*
 * Click handler that closes the given NewStationActivity when any view it is attached to is
 * clicked.
 */
package cn.zenvinex.yiliaoq.activity;

import android.view.View;

class StationBackClickListener implements View.OnClickListener {
	final NewStationActivity activity;
	StationBackClickListener(NewStationActivity activity) {
		this.activity=activity;
	}
	@Override
	public void onClick(View v) {
		activity.finish();
	}
}
