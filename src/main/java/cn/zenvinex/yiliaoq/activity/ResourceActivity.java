/*
 * Shows media items in an AutoListView, loaded 10 at a time from the media list endpoint.
 * loadMedia(10) restarts at offset 0 for pull-to-refresh, and loadMedia(11) continues from the
 * current size of mediaList for load-more. Each request sends requestParams and hands the reply to
 * ResourceCallback2 together with the type. mediaList is the same list object the adapter
 * displays. A search replaces requestParams with one carrying the keyword and a null uid, then
 * refreshes, so later load-more calls page through the search results.
 */
package cn.zenvinex.yiliaoq.activity;

import android.annotation.SuppressLint;
import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Handler;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import cn.zenvinex.yiliaoq.MyApplication;
import cn.zenvinex.yiliaoq.R;
import cn.zenvinex.yiliaoq.base.BaseActivity;
import cn.zenvinex.yiliaoq.domain.Media;
import cn.zenvinex.yiliaoq.domain.PostResource;
import cn.zenvinex.yiliaoq.net.ApiRequest;
import cn.zenvinex.yiliaoq.util.FormatUtil;
import cn.zenvinex.yiliaoq.view.AutoListView;

import java.util.ArrayList;
import java.util.List;

/**
 * Suppresses lint's HandlerLeak check for the handler field below.
 */
@SuppressLint("HandlerLeak")
public class ResourceActivity extends BaseActivity implements
		View.OnClickListener, AutoListView.OnLoadMoreListener, AutoListView.OnRefreshListener {

	private ImageView backView;
	private EditText searchInput;
	private Button searchButton;
	AutoListView listView;

	private String uid;
	List<Media> mediaList;
	MediaAdapter adapter;
	
	private int offset;
	private PostResource requestParams;
	/**
	 * Built with this activity, so the handler can reach the list, adapter and other
	 * package-visible fields.
	 */
	Handler handler = new ResourceMessageHandler(this) ;
	
	
	/**
	 * 加载自媒体数据， type == 10 刷新，type == 11加载更多
	 */
	private void loadMedia(int type) {
		switch (type) {
		case 10:
			// 下拉刷新
			offset = 0;
			break;
		case 11:
			// 上拉加载
			offset = mediaList.size();
			break;
		}
		
		// Offset and page size are path segments: a refresh requests .../media/list/0/10.
		String url = "http://www.healthapp.example/med/api/common/media/list/" + offset + "/10" ;
		ApiRequest request = new ApiRequest(url, requestParams,
				new ResourceCallback2(this, type));
		request.post();
	}

	/**
	 * 判断是否为wifi网络 true -- wifi； false -- 移动数据流量连接
	 */
	public static boolean isWifiConnected(Context context) {
		
		ConnectivityManager manager = (ConnectivityManager) context
				.getSystemService(Context.CONNECTIVITY_SERVICE);
		NetworkInfo info = manager.getActiveNetworkInfo();
		// True only when an active network exists, is connected and is of wifi type. No active
		// network also returns false, not only mobile data.
		if (info != null && info.isConnected()
				&& (ConnectivityManager.TYPE_WIFI == info.getType())) {
			return true;
		} else
			return false;
	}

	@Override
	protected void initViews() {
		setContentView(R.layout.activity_resource);

		backView = (ImageView) this.findViewById(R.id.back);
		searchButton = (Button) this.findViewById(R.id.bt_resource_search);
		searchInput = (EditText) this.findViewById(R.id.et_search_content);
		listView = (AutoListView) this.findViewById(R.id.lv_resource);
	}

	@Override
	protected void setListeners() {
		uid = MyApplication.getInstance().getPrefs()
				.getString("uId", "");
		
		backView.setOnClickListener(this);
		searchButton.setOnClickListener(this);
		listView.setOnRefreshListener((AutoListView.OnRefreshListener) this);
		listView.setOnLoadMoreListener((AutoListView.OnLoadMoreListener) this);
		// The list must exist before loadMedia(11) reads its size and before the adapter wraps it.
		mediaList = new ArrayList<Media>();
		
		requestParams = new PostResource();
		requestParams.setUid(uid);
		requestParams.setKeyword(null);
		requestParams.setType(null);
		
		loadMedia(10);
		// The adapter keeps this same list object, so items added to mediaList appear once the
		// adapter is notified.
		adapter = new MediaAdapter(mediaList);
		listView.setAdapter(adapter);
	}

	@Override
	public void onLoadMore() {
		loadMedia(11);
	}

	@Override
	public void onRefresh() {
		loadMedia(10);		
	}

	@Override
	public void onClick(View view) {
		switch (view.getId()) {
		case R.id.back:
			ResourceActivity.this.finish();
			break;
		case R.id.bt_resource_search:
			String keyword = searchInput.getText().toString().trim();
			requestParams = new PostResource();
			// The search sends a null uid and leaves the type unset. An empty input is sent as an
			// empty keyword, and loadMedia(10) resets the offset to 0.
			requestParams.setUid(null);
			requestParams.setKeyword(keyword);
			
			loadMedia(10);
			break;
		}
	}

	public class MediaAdapter extends BaseAdapter {
		final ResourceActivity activity = ResourceActivity.this;
		
		private List<Media> mediaList;
		
		public MediaAdapter(List<Media> mList) {
			this.mediaList = mList;
		}

		@Override
		public int getCount() {
			return mediaList.size();
		}

		@Override
		public Object getItem(int position) {
			return mediaList.get(position);
		}

		@Override
		public long getItemId(int position) {
			return position;
		}

		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			MediaViewHolder holder;
			// A recycled row already holds its MediaViewHolder in the tag, so the findViewById
			// lookups run only for newly inflated rows.
			if (convertView != null) {
				holder = (MediaViewHolder)convertView.getTag();
			} else {
				holder = new MediaViewHolder();
				convertView = View.inflate(ResourceActivity.this, R.layout.item_resource, null);
				
				holder.icon = (ImageView)convertView.findViewById(R.id.iv_icon);
				holder.titleText = (TextView)convertView.findViewById(R.id.tv_resource_name);
				holder.authorText = (TextView)convertView.findViewById(R.id.tv_name);
				holder.orgText = (TextView)convertView.findViewById(R.id.tv_org);
				holder.timeText = (TextView)convertView.findViewById(R.id.tv_time);
				convertView.setTag(holder);
			}
			
			Media media = mediaList.get(position);
			// PPT还是视频？
			String crType = media.crType;
			// crType "1" shows the PPT icon. "2" shows the video picture through the shared image
			// loader, or the default media icon when the picture URL is empty.
			if ("1".equals(crType)) {
				holder.icon.setImageResource(R.drawable.ppt);
			} else if ("2".equals(crType)) {
				if (TextUtils.isEmpty(media.crVideopic)) {
					holder.icon.setImageResource(R.drawable.media);
				} else {
					MyApplication.imageLoader.displayImage(media.crVideopic, holder.icon);
				}
			}
			holder.titleText.setText(media.crTitle);
			holder.authorText.setText(media.crAuthor);
			holder.orgText.setText(media.crAuthororg);
			holder.timeText.setText(FormatUtil.formatRelativeTime(media.crCreatedt));

			// A new listener is attached on every bind, so a recycled row always opens the item
			// now at this position.
			convertView.setOnClickListener(new ResourceMediaClickListener(this, crType,
					media));
			return convertView;
		}
		
		/**
		 * Caches the row's child views so that rebinding a recycled row needs no further lookups.
		 */
		class MediaViewHolder {
			ImageView icon;
			TextView titleText;
			TextView authorText;
			TextView orgText;
			TextView timeText;
		}
		
	}
}
