/*
 * Shows the full details of one job posting. The job id arrives in the "jid" extra. initViews
 * binds the sixteen detail text views, and initData then posts a PostJobDetail request whose reply
 * goes to EmployeeDetailCallback. The back button finishes the activity.
 */
package cn.zenvinex.yiliaoq.activity;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Handler;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.ImageView;
import android.widget.TextView;

import cn.zenvinex.yiliaoq.R;
import cn.zenvinex.yiliaoq.base.BaseActivity;
import cn.zenvinex.yiliaoq.domain.PostJobDetail;
import cn.zenvinex.yiliaoq.net.ApiRequest;

/**
 * 就业详细信息介绍(招聘详细信息)
 */
@SuppressLint("HandlerLeak")
public class EmplyeeDetailActivity extends BaseActivity implements OnClickListener {

	private ImageView backButton;
	TextView jobName;//职位名称
	TextView resourceType;//来源
	TextView org;//公司/单位名称
	TextView salary;//薪酬
	TextView address;//上班地点
	TextView publishTime;//发布时间
	TextView type;//职位类别
	TextView experience;//工作经验要求
	TextView degree;//学历要求
	TextView num;//招聘人数
	TextView workType;//工作性质
	TextView telephone;//联系方式
	TextView email;//电子邮箱
	TextView describe;//职位描述
	TextView qualification;//任职资格
	TextView detailArea;//详细地区	
	/**
	 * Set only in initData from the launching intent. It stays null when the caller did not supply
	 * "jid".
	 */
	private String jobId;
	
	@Override
	protected void initViews() {
		setContentView(R.layout.activity_emplyee_detail);
		backButton = (ImageView) super.findViewById(R.id.back);
		
		jobName=(TextView) super.findViewById(R.id.tv_job_name);
		resourceType=(TextView) super.findViewById(R.id.tv_job_resource_type);
		org=(TextView) super.findViewById(R.id.tv_job_org);
		salary=(TextView) super.findViewById(R.id.tv_job_salary);
		address=(TextView) super.findViewById(R.id.tv_job_address);
		publishTime=(TextView) super.findViewById(R.id.tv_job_publish_time);
		type=(TextView) super.findViewById(R.id.tv_job_type);
		experience=(TextView) super.findViewById(R.id.tv_job_experience);
		degree=(TextView) super.findViewById(R.id.tv_job_degree);
		num=(TextView) super.findViewById(R.id.tv_job_num);
		workType=(TextView) super.findViewById(R.id.tv_job_work_type);
		telephone=(TextView) super.findViewById(R.id.tv_job_telephone);
		email=(TextView) super.findViewById(R.id.tv_job_email);
		describe=(TextView) super.findViewById(R.id.tv_job_describe);
		qualification=(TextView) super.findViewById(R.id.tv_job_qualification);
		detailArea=(TextView) super.findViewById(R.id.tv_job_detail_area);
	}

	@Override
	protected void initData() {
		Intent intent=EmplyeeDetailActivity.this.getIntent();
		// Read before loadDetail runs, because the request below is built from this value.
		jobId=intent.getStringExtra("jid");
		
		backButton.setOnClickListener(this);
		// Must come after jobId is read, since loadDetail copies it into the request at call time.
		loadDetail();
	}

	/**
	 * Created during field initialisation with this activity, so it exists before initViews and
	 * initData are called.
	 */
	Handler handler=new EmployeeDetailHandler(this);
	
	private void loadDetail(){
		// A fresh request is built on each call, and only the job id is set on it.
		PostJobDetail request=new PostJobDetail();
		request.setJid(jobId);
		String url="http://www.appserver.example/med/api/common/job/get";
		// The reply is handled by EmployeeDetailCallback, which is given this activity.
		new ApiRequest(url, request,new EmployeeDetailCallback(this)).post();
	}
	
	/**
	 * Only the back button is registered with this listener, so other ids fall through with no
	 * action.
	 */
	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		// 返回按钮
		case R.id.back:
			finish();
			break;
		}
	}
}
