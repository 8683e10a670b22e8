/*
 * Handles the date-option request. It parses the JSON into GetConferenceDate and, if that has a
 * date list, stores the list on the activity. It then marks the option whose val equals
 * activity.selectedDate and records it as selectedDateOption. No handler message is sent.
 */
package cn.zenvinex.yiliaoq.activity;

import cn.zenvinex.yiliaoq.MyApplication;
import cn.zenvinex.yiliaoq.R;
import cn.zenvinex.yiliaoq.domain.GetConferenceDate;
import cn.zenvinex.yiliaoq.domain.SearchDate;
import cn.zenvinex.yiliaoq.net.HttpCallback;
import cn.zenvinex.yiliaoq.util.ToastUtil;

class ConferenceDateCallback extends HttpCallback {

	final ConferenceChannelActivity activity;

	ConferenceDateCallback(ConferenceChannelActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onFailure() {
		ToastUtil.showToast(activity, activity.getString(R.string.net_error),
				1000);
	}

	@Override
	public void onSuccess(String result) {
		GetConferenceDate getConferenceDate = MyApplication.gson.fromJson(
				result, GetConferenceDate.class);
		// A null date list leaves dateOptions and selectedDateOption as they were.
		if (getConferenceDate.date == null) {
			return;
		}
		activity.dateOptions = getConferenceDate.date;
		//判断默认是哪个选择
		for (SearchDate date : activity.dateOptions) {
			// If several vals match, each is marked and the last one becomes selectedDateOption.
			if(date.val.equals(activity.selectedDate)){
				date.isSelected = true;
				activity.selectedDateOption = date;
			}
		}
	}

}
