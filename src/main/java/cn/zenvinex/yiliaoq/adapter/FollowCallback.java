/*
 * Handles the reply to followConference and parses it with the shared Gson into GetCommon. The
 * success code marks the captured Concalendar as focused ("1") and redraws the list, so the focus
 * icon changes. Either identity error code asks the user to log in again and opens LoginActivity.
 * Any other code shows a data error toast, and a network failure shows a network error toast.
 */
package cn.zenvinex.yiliaoq.adapter;

import android.content.Intent;
import android.widget.Toast;

import com.google.gson.Gson;

import cn.zenvinex.yiliaoq.MyApplication;
import cn.zenvinex.yiliaoq.R;
import cn.zenvinex.yiliaoq.activity.LoginActivity;
import cn.zenvinex.yiliaoq.domain.Concalendar;
import cn.zenvinex.yiliaoq.domain.GetCommon;
import cn.zenvinex.yiliaoq.net.HttpCallback;

class FollowCallback extends HttpCallback {
	private final Concalendar concalendar;
	final ConcalendarAdapter adapter;

	FollowCallback(ConcalendarAdapter adapter, Concalendar concalendar) {
		this.adapter = adapter;
		this.concalendar = concalendar;
	}

	@Override
	public void onFailure() {
		Toast.makeText(adapter.context,
				adapter.context.getResources().getString(R.string.net_error),
				Toast.LENGTH_SHORT).show();
	}

	@Override
	public void onSuccess(String result) {
		Gson gson = MyApplication.gson;
		GetCommon commonMD = gson.fromJson(result, GetCommon.class);
		// Codes are compared against string resources. A null code fails every equals check and
		// falls through to the data error toast.
		if (adapter.context.getResources().getString(R.string.service_successde).equals(commonMD.code)) {
			Toast.makeText(adapter.context, "关注成功！", Toast.LENGTH_SHORT)
					.show();
			concalendar.calFocusFl = "1";
			adapter.notifyDataSetChanged();
		} else if (adapter.context.getResources().getString(R.string.error_Identify_is_null)
				.equals(commonMD.code)
				|| adapter.context.getResources().getString(
						R.string.error_Indentify_wrong).equals(commonMD.code)) {
			Toast.makeText(adapter.context, "请重新登录！", Toast.LENGTH_SHORT).show();
			Intent intent = new Intent(adapter.context, LoginActivity.class);
			adapter.context.startActivity(intent);
		} else
			Toast.makeText(adapter.context, adapter.context.getResources().getString(R.string.data_error),
					Toast.LENGTH_SHORT).show();
	}
}
