/*
 * Shows the current user's conferences with a keyword search. initViews reads the stored user id
 * and posts the first list request with no keyword. initData then binds ConferenceAdapter to the
 * conferences list, which the adapter holds by reference, so the ListView draws whatever ends up
 * in that list. The search button posts the request again with the trimmed keyword. The back icon
 * only finishes the activity, while the hardware back key opens FindActivity first.
 */
package cn.zenvinex.yiliaoq.activity;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Handler;
import android.text.TextUtils;
import android.view.KeyEvent;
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
import cn.zenvinex.yiliaoq.util.AppUtil;

import java.util.ArrayList;
import java.util.List;

@SuppressLint("HandlerLeak")
public class ConferenceActivity extends BaseActivity implements View.OnClickListener {

	// 返回按钮
	private ImageView backButton;
	
	private EditText searchEdit;
	
	private Button searchButton;

	private ListView listView;

	private String keyword;

	ConferenceAdapter adapter;
	
	List<ConferenceItem> conferences = new ArrayList<>();

	int selectedIndex;

	String userId;

	Handler handler = new ConferenceHandler(this);

	/**
	 * Builds the request body from userId and the app name with an "_A" suffix, then posts it with
	 * a ConferenceCallback that gets this activity. The keyword field is set only when non-empty,
	 * so a null or empty keyword asks for the unfiltered list.
	 */
	private void loadConferences(String keyword) {
		PostMyConferenceList data = new PostMyConferenceList();
		data.setUid(userId);
		data.setAppname(getResources().getString(R.string.app_name) + "_A");
		if (!TextUtils.isEmpty(keyword)) {
			data.setKeyword(keyword);
		}
		String url = "http://www.app-backend.example/med/api/con/list";
		new ApiRequest(url, data, new ConferenceCallback(this)).post();

	}

	@Override
	protected void initViews() {
		// Read before the first request because loadConferences puts userId in the body; a missing
		// preference gives an empty string, not null.
		userId = MyApplication.getInstance().getPrefs().getString("uId", "");
		setContentView(R.layout.activity_conference);
		loadConferences("");
		backButton = (ImageView) findViewById(R.id.iv_back);
		searchEdit = (EditText) findViewById(R.id.et_courts_search);
		searchButton = (Button) findViewById(R.id.bt_my_courts_search);
		listView = (ListView) findViewById(R.id.lv_my_courts);

	}

	@Override
	protected void initData() {
		backButton.setOnClickListener(this);
		searchButton.setOnClickListener(this);
		// The adapter keeps this same list object rather than a copy, so later changes to
		// conferences appear once the adapter is notified.
		adapter = new ConferenceAdapter(conferences);
		listView.setAdapter(adapter);
		listView.setOnItemClickListener(new ConferenceItemClickListener(this));
		listView.setOnItemLongClickListener(new ConferenceItemLongClickListener(this));
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		/**
		 * 返回按钮
		 */
		case R.id.iv_back:
			finish();
			break;
			
		case R.id.bt_my_courts_search:
			// Trimming turns whitespace-only input into an empty keyword, which loadConferences
			// then leaves out of the request.
			keyword = searchEdit.getText().toString().trim();
			loadConferences(keyword);
			break;

		default:
			break;
		}

	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		boolean b = false;
		// Only the first back event is handled here; auto-repeat events, with a repeat count above
		// zero, fall through to the default handling. Returning true marks the key as consumed.
		if (event.getKeyCode() == KeyEvent.KEYCODE_BACK
				&& event.getRepeatCount() == 0) {

			// 按下返回键，跳转到发现页
			Intent intent = new Intent();
			intent.setClass(AppUtil.getAppContext(), FindActivity.class);
			AppUtil.startActivityFromIntent(intent);
			finish();
			b = true;
		} else {
			b = super.onKeyDown(keyCode, event);
		}
		return b;
	}

	/**
	 * Caches a row's child views so that recycled rows skip the findViewById lookups.
	 */
	class ConferenceViewHolder {
		ImageView picView;
		TextView titleView;
		TextView timeView;
		TextView locationView;
	}
	
	public class ConferenceAdapter extends BaseAdapter {
		private List<ConferenceItem> items;

		public ConferenceAdapter(List<ConferenceItem> items) {
			this.items = items;
		}

		@Override
		public int getCount() {
			return items.size();
		}

		@Override
		public Object getItem(int position) {
			return items.get(position);
		}

		@Override
		public long getItemId(int position) {
			// The row position doubles as the id, so an id follows the position rather than the
			// conference when the list changes.
			return position;
		}

		@Override
		public View getView(int position, View convertView, ViewGroup parent) {

			// Rows are recycled. A reused convertView carries its holder in the tag set below, so
			// inflation and view lookups run only for a fresh row.
			ConferenceViewHolder viewHolder = null;
			if (convertView != null) {
				viewHolder = (ConferenceViewHolder) convertView.getTag();

			} else {
				viewHolder = new ConferenceViewHolder();
				convertView = View.inflate(ConferenceActivity.this, R.layout.item_courts, null);
				viewHolder.picView = (ImageView) convertView.findViewById(R.id.iv_pic);
				viewHolder.titleView = (TextView) convertView.findViewById(R.id.tv_court_name);
				viewHolder.timeView = (TextView) convertView.findViewById(R.id.tv_time);
				viewHolder.locationView = (TextView) convertView.findViewById(R.id.tv_location);
				convertView.setTag(viewHolder);
			}

			ConferenceItem conference = items.get(position);
			MyApplication.imageLoader.displayImage(conference.cIcon, viewHolder.picView);
			viewHolder.titleView.setText(conference.cTitle);
			viewHolder.timeView.setText(conference.conDay);
			viewHolder.locationView.setText(conference.cArea);
			return convertView;
		}

	}

}
