/*
 * Per-row click listener from the job list adapter: it opens EmplyeeDetailActivity for the bound
 * Job, passing its jId as the "jid" extra and starting it from the adapter's activity.
 */
package cn.zenvinex.yiliaoq.activity;

import android.content.Intent;
import android.view.View;

import cn.zenvinex.yiliaoq.domain.Job;

class EmployeeJobClickListener implements View.OnClickListener {
	private final Job job;
	final EmplyeeActivity.JobAdapter holder;
	
	EmployeeJobClickListener(EmplyeeActivity.JobAdapter holder, Job job)	{
		this.holder=holder;
		this.job=job;
	}
	
	
	@Override
	public void onClick(View v) {
		Intent floatIntent=new Intent(holder.activity,EmplyeeDetailActivity.class);
		floatIntent.putExtra("jid", job.jId);
		holder.activity.startActivity(floatIntent);
	}
}
