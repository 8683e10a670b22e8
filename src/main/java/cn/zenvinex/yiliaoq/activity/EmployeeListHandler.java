/*
 * Applies a job page to EmplyeeActivity: what 10 ends the pull-to-refresh and replaces the list,
 * and 11 ends load-more and appends. In every case the list view gets the page size and the
 * adapter is refreshed.
 */
package cn.zenvinex.yiliaoq.activity;

import android.os.Handler;
import android.os.Message;

import cn.zenvinex.yiliaoq.domain.Job;

import java.util.List;

class EmployeeListHandler extends Handler {
	final EmplyeeActivity activity;

	EmployeeListHandler(EmplyeeActivity activity)	{
		this.activity=activity;
	}

	@Override
	public void handleMessage(Message msg) {
		@SuppressWarnings("unchecked")
		List<Job> jobs = (List<Job>) msg.obj;
		switch (msg.what){
		case 10:
			activity.listView.stopRefresh();
			activity.jobs.clear();
			activity.jobs.addAll(jobs);
			break;
		case 11:
			activity.listView.stopLoadMore();
			activity.jobs.addAll(jobs);
			break;
		default:
			break;}
		activity.listView.setLoadedCount(jobs.size());
		activity.adapter.notifyDataSetChanged();
	}

}
