/*
 * Fills the job-detail screen from a Job delivered as the obj of a what=1 Message; other what
 * values are ignored.
 */
package cn.zenvinex.yiliaoq.activity;

import android.os.Handler;
import android.os.Message;
import android.text.Html;

import cn.zenvinex.yiliaoq.domain.Job;
import cn.zenvinex.yiliaoq.util.FormatUtil;

class EmployeeDetailHandler extends Handler {
	final EmplyeeDetailActivity activity;

	EmployeeDetailHandler(EmplyeeDetailActivity activity)	{
		this.activity=activity;
	}

	@Override
	public void handleMessage(Message msg) {
		switch (msg.what){
		case 1:
			Job job=(Job) msg.obj;
			// Each field is passed through FormatUtil.nullToEmpty before display, and the views
			// map one-to-one to Job fields, with jArea going to address and jAddress going to
			// detailArea.
			activity.jobName.setText(FormatUtil.nullToEmpty(job.jName));
			activity.resourceType.setText(FormatUtil.nullToEmpty(job.jSourceType));
        	activity.org.setText(FormatUtil.nullToEmpty(job.jOrg));
        	activity.salary.setText(FormatUtil.nullToEmpty(job.jSalary));
        	activity.address.setText(FormatUtil.nullToEmpty(job.jArea));
        	activity.publishTime.setText(FormatUtil.nullToEmpty(job.jCreate));
        	activity.type.setText(FormatUtil.nullToEmpty(job.jTimeType));
        	activity.experience.setText(FormatUtil.nullToEmpty(job.jWorkExp));
        	activity.degree.setText(FormatUtil.nullToEmpty(job.jDegree));
        	activity.num.setText(FormatUtil.nullToEmpty(job.jNum));
        	activity.workType.setText(FormatUtil.nullToEmpty(job.jPostType));
        	activity.telephone.setText(FormatUtil.nullToEmpty(job.jPhone));
        	activity.email.setText(FormatUtil.nullToEmpty(job.jEmail));
        	// Description and qualification go through Html.fromHtml, so markup in those two
        	// fields is shown as styled text; all other fields are set as plain strings.
        	activity.describe.setText(Html.fromHtml(FormatUtil.nullToEmpty(job.jDescribe)));
        	activity.qualification.setText(Html.fromHtml(FormatUtil.nullToEmpty(job.jQualification)));
        	activity.detailArea.setText(FormatUtil.nullToEmpty(job.jAddress));
        	break;
        default:
        	break;}
	}
	
}
