package cn.zenvinex.yiliaoq.activity;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ListView;
import android.widget.TextView;

import cn.zenvinex.yiliaoq.MyApplication;
import cn.zenvinex.yiliaoq.R;
import cn.zenvinex.yiliaoq.adapter.ChannelNewsAdapter;
import cn.zenvinex.yiliaoq.adapter.MediaAdapter;
import cn.zenvinex.yiliaoq.base.BaseActivity;
import cn.zenvinex.yiliaoq.domain.Coninfo;
import cn.zenvinex.yiliaoq.domain.Media;
import cn.zenvinex.yiliaoq.domain.PostChannelInfo;
import cn.zenvinex.yiliaoq.domain.PostUnReadInfo;
import cn.zenvinex.yiliaoq.net.ApiRequest;

import java.util.ArrayList;
import java.util.List;

/**
 * 频道首页：资讯、资源
 */
@SuppressLint("HandlerLeak")
public class HomeChannelActivity extends BaseActivity implements View.OnClickListener, AdapterView.OnItemClickListener {

	boolean newsIdle = true;
	boolean newsEnabled = true;
	boolean resourceIdle = true;
	boolean resourceEnabled = true;
	/**
	 * 首次onResume不再查未读数（initData里已查）
	 */
	boolean resumeSkipped = true;
	boolean skipRefresh;
	TextView moreNewsTip;
	TextView moreResourceTip;
	View moreNewsIcon;
	View moreResourceIcon;
	List<Coninfo> coninfos = new ArrayList<Coninfo>();
	List<Media> medias = new ArrayList<Media>();
	TextView noticeNum1;
	TextView noticeNum2;
	TextView noticeNum5;
	Intent intent = new Intent();
	private BaseAdapter newsAdapter;
	private BaseAdapter resourceAdapter;
	private String uid;
	private String appName;

	Handler handler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			if (msg.what == 3) {
				newsAdapter.notifyDataSetChanged();
			} else if (msg.what == 4) {
				resourceAdapter.notifyDataSetChanged();
			}
		}
	};

	@Override
	protected void initView() {
		setContentView(R.layout.activity_home_channel);
		View moreNews = findViewById(R.id.ll_more_news);
		moreNewsTip = (TextView) moreNews.findViewById(R.id.tv_more_tip);
		moreNewsIcon = findViewById(R.id.iv_more_news);
		View moreResource = findViewById(R.id.ll_more_resource);
		moreResourceTip = (TextView) moreResource.findViewById(R.id.tv_more_tip);
		moreResourceIcon = findViewById(R.id.iv_more_resource);
		noticeNum1 = (TextView) findViewById(R.id.tv_my_notice_num1);
		noticeNum2 = (TextView) findViewById(R.id.tv_my_notice_num2);
		noticeNum5 = (TextView) findViewById(R.id.tv_my_notice_num5);
		moreNews.setOnClickListener(this);
		moreResource.setOnClickListener(this);
		findViewById(R.id.ll_home).setOnClickListener(this);
		findViewById(R.id.ll_contact).setOnClickListener(this);
		findViewById(R.id.ll_find).setOnClickListener(this);
		findViewById(R.id.ll_user).setOnClickListener(this);

		ListView newsList = (ListView) findViewById(R.id.lv_channel_list);
		newsAdapter = new ChannelNewsAdapter(this, coninfos);
		newsList.setAdapter(newsAdapter);
		ListView resourceList = (ListView) findViewById(R.id.lv_resource);
		resourceAdapter = new MediaAdapter(this, medias);
		resourceList.setAdapter(resourceAdapter);
		resourceList.setOnItemClickListener(this);
	}

	@Override
	protected void initData() {
		uid = MyApplication.getInstance().getPrefs().getString("uId", "");
		appName = getString(R.string.app_name) + "_A";
		loadNews();
		loadResources();
		checkUnread();
	}

	// 资讯，每次5条
	private void loadNews() {
		newsIdle = false;
		new ApiRequest("http://www.healthapp.example/med/api/channel/coninfo/" + coninfos.size() + "/5",
				channelPost(), new ChannelMeetingCallback(this)).post();
	}

	// 资源，每次5条
	private void loadResources() {
		resourceIdle = false;
		new ApiRequest("http://www.healthapp.example/med/api/common/resource/search/" + medias.size() + "/5",
				channelPost(), new ChannelResourceCallback(this)).post();
	}

	private PostChannelInfo channelPost() {
		PostChannelInfo post = new PostChannelInfo();
		post.setUid(uid);
		post.setAppname(appName);
		return post;
	}

	// 未读数
	private void checkUnread() {
		new ApiRequest("http://www.server.example/med/api/common/checkunread", unreadPost(uid, appName),
				new ChannelUnreadCallback(this)).execute();
	}

	/** 未读数的请求：上次看过的时间，没有时为 "0" */
	static PostUnReadInfo unreadPost(String uid, String appName) {
		String articleDt = MyApplication.getInstance().prefs.getString("articledt", "");
		String friendDt = MyApplication.getInstance().prefs.getString("frienddt", "");
		String noticeDt = MyApplication.getInstance().prefs.getString("noticedt", "");
		PostUnReadInfo postUnReadInfo = new PostUnReadInfo();
		postUnReadInfo.setUid(Integer.valueOf(uid));
		postUnReadInfo.setAppname(appName);
		postUnReadInfo.setArticledt(TextUtils.isEmpty(articleDt) ? "0" : articleDt);
		postUnReadInfo.setFrienddt(TextUtils.isEmpty(friendDt) ? "0" : friendDt);
		postUnReadInfo.setNoticedt(TextUtils.isEmpty(noticeDt) ? "0" : noticeDt);
		return postUnReadInfo;
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.ll_more_news:
			if (newsIdle && newsEnabled) {
				loadNews();
			}
			break;
		case R.id.ll_more_resource:
			if (resourceIdle && resourceEnabled) {
				loadResources();
			}
			break;
		default:
			HomeActivity.openTab(this, v.getId());
			break;
		}
	}

	// 打开资源：1为PPT，2为视频
	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		Media media = medias.get(position);
		if ("1".equals(media.crType)) {
			intent.setClass(this, ViewPPTActivity.class);
		} else if ("2".equals(media.crType)) {
			intent.setClass(this, VideoActivity.class);
		} else if ("4".equals(media.crType) || "6".equals(media.crType)) {
			intent.setClass(this, ResourceWebActivity.class);
		} else {
			return;
		}
		intent.putExtra("media", media);
		startActivity(intent);
	}

	@Override
	protected void onResume() {
		super.onResume();
		if (!resumeSkipped) {
			checkUnread();
		}
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		return HomeActivity.exitOnBack(this, keyCode, event) || super.onKeyDown(keyCode, event);
	}
}
