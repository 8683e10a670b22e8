/*
 * Lists the conferences the current user takes part in, with an optional keyword search. initView
 * reads the user id from preferences and sends the first request with no keyword, and initData
 * binds CourtAdapter over the conferences list. The search button resends the request with the
 * trimmed input. Replies go to MyCourtsListCallback, and item clicks and long clicks go to
 * listener classes that hold this activity.
 */
package cn.zenvinex.yiliaoq.activity;

import android.os.Handler;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import cn.zenvinex.yiliaoq.MyApplication;
import cn.zenvinex.yiliaoq.R;
import cn.zenvinex.yiliaoq.base.BaseActivity;
import cn.zenvinex.yiliaoq.domain.ConferenceItem;
import cn.zenvinex.yiliaoq.domain.PostMyConferenceList;
import cn.zenvinex.yiliaoq.net.ApiRequest;

import java.util.ArrayList;
import java.util.List;

public class MyCourtsActivity extends BaseActivity implements View.OnClickListener {

	/**
	 * An empty keyword leaves the keyword field unset, so the first load and a blank search both
	 * request the full list.
	 */
	private void loadConferences(String keyword) {
		PostMyConferenceList post = new PostMyConferenceList();
		post.setUid(userId);
		if (!TextUtils.isEmpty(keyword)) {
			post.setKeyword(keyword);
		}
		ApiRequest request = new ApiRequest(
				"http://www.clinic-app.example/med/api/conference/mylist", post,
				new MyCourtsListCallback(MyCourtsActivity.this));
		request.execute();
	}
	
	// 关闭当前页面
	private ImageView backIcon;

	// 我参与的会议基地列表
	private ListView listView;

	// 搜索输入框
	private EditText searchInput;
	// 搜索点击
	private Button searchButton;
	String userId;
	
	// 会议基地列表
	List<ConferenceItem> conferences = new ArrayList<ConferenceItem>();
	
	Handler handler = new MyCourtsHandler(this); 
	
	//adapter
	CourtAdapter adapter;

	int selectedIndex;
	
	@Override
	protected void initView() {
		// userId must be read before loadConferences, which puts it in the request.
		userId = MyApplication.getInstance().getPrefs()
				.getString("uId", "");
		setContentView(R.layout.activity_my_courts);

		// 加载会议基地列表
		loadConferences("");

		// 关闭当前页面
		backIcon = (ImageView) findViewById(R.id.iv_back);

		// 搜索输入框
		searchInput = (EditText) findViewById(R.id.et_courts_search);
		// 搜索点击
		searchButton = (Button) findViewById(R.id.bt_my_courts_search);
		// 基地列表
		listView = (ListView) findViewById(R.id.lv_my_courts);
	}

	@Override
	protected void initData() {
		// initListener
		backIcon.setOnClickListener(this);
		searchButton.setOnClickListener(this);

		// The adapter holds the same list object as conferences rather than a copy, so entries
		// added to that list appear once the adapter is notified.
		adapter = new CourtAdapter(conferences);

		listView.setAdapter(adapter);
		listView.setOnItemClickListener(new MyCourtsItemClickListener(this));
		listView.setOnItemLongClickListener(new MyCourtsItemLongClickListener(this));
	}

	@Override
	public void onClick(View view) {
		switch (view.getId()) {
		case R.id.iv_back:
			finish();
			break;
		case R.id.bt_my_courts_search:
			// Input made only of spaces trims to "" and so reloads the full list.
			loadConferences(searchInput.getText().toString().trim());
			break;
		default:
			break;
		}
	}

	public class CourtAdapter extends BaseAdapter {

		private List<ConferenceItem> items;

		public CourtAdapter(List<ConferenceItem> items) {
			this.items = items;
		}

		@Override
		public int getCount() {
			return this.items.size();
		}

		@Override
		public Object getItem(int position) {
			return this.items.get(position);
		}

		@Override
		public long getItemId(int position) {
			// Positions serve as ids, so an id follows the row's place in the list, not the
			// conference.
			return position;
		}

		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			CourtViewHolder holder;
			// Recycled rows carry their holder in the tag, so findViewById runs only when a row is
			// first inflated.
			if (convertView != null) {
				holder = (CourtViewHolder) convertView.getTag();
			} else {
				holder = new CourtViewHolder();
				convertView = View.inflate(MyCourtsActivity.this,
						R.layout.item_courts, null);
				holder.icon = (ImageView) convertView.findViewById(R.id.iv_pic);
				holder.nameText = (TextView) convertView
						.findViewById(R.id.tv_court_name);
				holder.timeText = (TextView) convertView
						.findViewById(R.id.tv_time);
				holder.locationText = (TextView) convertView
						.findViewById(R.id.tv_location);
				convertView.setTag(holder);
			}
			ConferenceItem court = this.items.get(position);

			MyApplication.imageLoader.displayImage(court.cIcon, holder.icon);
			holder.nameText.setText(court.cTitle);
			holder.timeText.setText(court.conDay);
			holder.locationText.setText(court.cArea);

			return convertView;
		}

	}

	/**
	 * Caches the four row views found in getView.
	 */
	class CourtViewHolder {
		ImageView icon;
		TextView nameText;
		TextView timeText;
		TextView locationText;
	}
}
