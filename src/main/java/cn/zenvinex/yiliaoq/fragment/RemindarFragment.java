/*
 * Shows the meeting's schedule reminder list. initData reads the meeting id, user id and "Flag"
 * argument, then binds ConcalendarAdapter to reminders. The reminder request goes out from
 * onResume, not from initData, so the list is requested again every time the fragment resumes.
 * RemindarCallback gets the fragment for the reply.
 */
package cn.zenvinex.yiliaoq.fragment;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ListView;
import android.widget.RelativeLayout;

import cn.zenvinex.yiliaoq.R;
import cn.zenvinex.yiliaoq.activity.NewMeetingActivity;
import cn.zenvinex.yiliaoq.adapter.ConcalendarAdapter;
import cn.zenvinex.yiliaoq.base.NewBaseFragment;
import cn.zenvinex.yiliaoq.domain.Concalendar;
import cn.zenvinex.yiliaoq.domain.PostCalenderReminderList;
import cn.zenvinex.yiliaoq.net.ApiRequest;

import java.util.ArrayList;
import java.util.List;

/**
 * 会议日程提醒界面
 * 
 */
@SuppressLint("InflateParams")
public class RemindarFragment extends NewBaseFragment {
	ListView listView;
	ConcalendarAdapter adapter;
	RelativeLayout emptyLayout;

	/**
	 * The backing list of ConcalendarAdapter, passed to the adapter with the meeting id and a mode
	 * value of 1.
	 */
	List<Concalendar> reminders = new ArrayList<Concalendar>();
	@SuppressLint("HandlerLeak")
	Handler handler = new RemindarHandler(this);

	private String cid;
	private String uid;
	String flag;

	// 获取会议提醒列表
	private void loadReminders() {
		PostCalenderReminderList post = new PostCalenderReminderList();
		post.setCid(cid);
		// uid must be a decimal integer string, or Integer.valueOf throws NumberFormatException.
		post.setUid(Integer.valueOf(uid));
		new ApiRequest("http://www.app-server.example/med/api/con/calfocus/list", post,
				new RemindarCallback(RemindarFragment.this)).execute();
	}

	@Override
	protected View createView(LayoutInflater inflater) {
		View view = inflater.inflate(R.layout.fragement_reminder, null);
		listView = (ListView) view.findViewById(R.id.lv_cal_reminder);
		emptyLayout = (RelativeLayout) view.findViewById(R.id.rl_null);
		return view;
	}

	@Override
	protected void initData(Bundle savedInstanceState) {
		setupTitleBar();
		cid = ((NewMeetingActivity) activity).getMeetingId();
		uid = ((NewMeetingActivity) activity).getUid();
		// The arguments must exist; a missing "Flag" becomes an empty string.
		flag = getArguments().getString("Flag", "");
		adapter = new ConcalendarAdapter(activity, reminders, cid, 1);
		listView.setAdapter(adapter);
	}

	@Override
	protected void setupTitleBar() {
		((NewMeetingActivity) activity).setTitle("日程提醒");
		((NewMeetingActivity) activity).setBackButton(R.drawable.fanhuijiantou,
				new RemindarClickListener(this));
		((NewMeetingActivity) activity).getOptionButton().setVisibility(View.GONE);
	}

	@Override
	public void onResume() {
		// Requests the list on each resume, so changes made on another screen appear when the user
		// returns; it relies on initData having set cid and uid first.
		loadReminders();
		super.onResume();
	}

}
