/*
 * Shows a paged, searchable list of job postings. initData reads the stored user id, builds a
 * search request with no keyword and asks for the first page. Pull-to-refresh, load-more and the
 * search button all go through loadJobs, which turns its code into a row offset, puts the offset
 * and page size into the request path, and posts the current searchRequest with the code handed to
 * EmployeeListCallback. The jobs list is shared by reference with JobAdapter, so the rows drawn
 * reflect whatever that list holds when the list view redraws.
 */
package cn.zenvinex.yiliaoq.activity;

import android.annotation.SuppressLint;
import android.os.Handler;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import cn.zenvinex.yiliaoq.MyApplication;
import cn.zenvinex.yiliaoq.R;
import cn.zenvinex.yiliaoq.base.BaseActivity;
import cn.zenvinex.yiliaoq.domain.Job;
import cn.zenvinex.yiliaoq.domain.PostEmplyee;
import cn.zenvinex.yiliaoq.net.ApiRequest;
import cn.zenvinex.yiliaoq.view.AutoListView;
import cn.zenvinex.yiliaoq.view.AutoListView.OnLoadMoreListener;
import cn.zenvinex.yiliaoq.view.AutoListView.OnRefreshListener;

import java.util.ArrayList;
import java.util.List;

/**
 * 就业
 */
@SuppressLint("HandlerLeak")
public class EmplyeeActivity extends BaseActivity implements
		OnClickListener, OnLoadMoreListener, OnRefreshListener {

	private ImageView backButton;
	private EditText searchEditText;
	private Button searchButton;
	/**
	 * Row index sent as the first path segment: 0 for a fresh load, the current jobs count for the
	 * next page.
	 */
	private int offset;
	AutoListView listView;
	JobAdapter adapter;
	List<Job> jobs;

	/**
	 * Filter body sent with every list request. It is replaced only on search, so refresh and
	 * load-more keep using the last searched keyword.
	 */
	private PostEmplyee searchRequest;

	private String uid;

	@Override
	protected void initViews() {
		setContentView(R.layout.activity_emplyee);
		backButton = (ImageView) super.findViewById(R.id.back);
		searchButton = (Button) super.findViewById(R.id.bt_emplyee_search);
		searchEditText = (EditText) super.findViewById(R.id.et_search_content);
		listView = (AutoListView) super.findViewById(R.id.lv_emplyee);
	}

	@Override
	protected void initData() {
		uid = MyApplication.getInstance().getPrefs().getString("uId", "");

		backButton.setOnClickListener(this);
		searchButton.setOnClickListener(this);
		listView.setOnRefreshListener((OnRefreshListener) this);
		listView.setOnLoadMoreListener((OnLoadMoreListener) this);

		// Created before JobAdapter, which stores this same list instance rather than a copy.
		jobs = new ArrayList<Job>();
		this.searchRequest = new PostEmplyee();
		searchRequest.setUid(uid);
		searchRequest.setKeyword(null);
		loadJobs(10);
		adapter = new JobAdapter(jobs);
		listView.setAdapter(adapter);
	}

	@Override
	public void onLoadMore() {
		loadJobs(11);
	}

	@Override
	public void onRefresh() {
		loadJobs(10);
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		// 返回按钮
		case R.id.back:
			finish();
			break;
		// 搜索按钮
		case R.id.bt_emplyee_search:
			String keyword = searchEditText.getText().toString().trim();
			// A new request object is built instead of editing the old one, so uid must be set
			// again. An empty search box sends the empty string as keyword, not null as in
			// initData.
			this.searchRequest = new PostEmplyee();
			searchRequest.setKeyword(keyword);
			searchRequest.setUid(uid);
			loadJobs(10);
			break;
		}
	}

	Handler handler = new EmployeeListHandler(this);

	// code 10: reload from the start, 11: append the next page
	private void loadJobs(int code) {
		switch (code) {
		case 10:
			offset = 0;
			break;
		case 11:
			offset = jobs.size();
			break;
		}

		int pageSize = 10;
		String url = "http://www.appserver.example/med/api/common/job/list/"
				+ offset + "/" + pageSize;
		// The code is passed on to the callback, so the reply can be told apart as a reload (10)
		// or a next page (11).
		new ApiRequest(url, this.searchRequest, new EmployeeListCallback(this,
				code)).post();
	}

	/**
	 * 列表适配器
	 */
	public class JobAdapter extends BaseAdapter {
		final EmplyeeActivity activity = EmplyeeActivity.this;

		private List<Job> jobs;

		/**
		 * Keeps the caller's list reference, so changes to the activity's jobs show through
		 * getCount and getView.
		 */
		public JobAdapter(List<Job> jobs) {
			this.jobs = jobs;
		}

		@Override
		public int getCount() {
			return jobs.size();
		}

		@Override
		public Object getItem(int position) {
			return jobs.get(position);
		}

		@Override
		public long getItemId(int position) {
			return position;
		}

		class ViewHolder {
			TextView jobName;
			TextView company;
			TextView area;
			TextView date;
		}

		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			ViewHolder holder = null;
			// Recycled rows already carry their ViewHolder as the tag, so findViewById only runs
			// when a row is first inflated.
			if (convertView != null) {
				holder = (ViewHolder) convertView.getTag();
			} else {
				holder = new ViewHolder();
				convertView = View.inflate(EmplyeeActivity.this,
						R.layout.item_emplyee, null);
				holder.jobName = (TextView) convertView
						.findViewById(R.id.tv_emplyee_position);
				holder.company = (TextView) convertView
						.findViewById(R.id.tv_company);
				holder.area = (TextView) convertView.findViewById(R.id.tv_area);
				holder.date = (TextView) convertView.findViewById(R.id.tv_date);
				convertView.setTag(holder);
			}

			Job job = jobs.get(position);
			holder.jobName.setText(job.jName);
			holder.company.setText(job.jOrg);
			holder.area.setText(job.jArea);
			holder.date.setText(job.jCreate);

			// A new listener is attached on every bind, so a recycled row always opens the job it
			// currently shows.
			convertView.setOnClickListener(new EmployeeJobClickListener(this,
					job));
			return convertView;
		}
	}

}
