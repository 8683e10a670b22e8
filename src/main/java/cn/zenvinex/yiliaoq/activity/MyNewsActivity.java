/*
 * Shows a paged feed of posts for a given user in an AutoListView with pull-to-refresh and
 * load-more. initData sets the title, computes listHeight, creates the articles list, asks for the
 * first page and attaches NewsAdapter over that same list. loadNews posts currentUid, newsType and
 * the viewed uid as ownid, and NewsListCallback2 receives the reply along with the request type.
 * touchY and listHeight are kept in public fields together with the list, adapter and empty views.
 */
package cn.zenvinex.yiliaoq.activity;

import android.annotation.SuppressLint;
import android.content.Context;
import android.os.Handler;
import android.view.MotionEvent;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.zenvinex.yiliaoq.MyApplication;
import cn.zenvinex.yiliaoq.R;
import cn.zenvinex.yiliaoq.base.BaseActivity;
import cn.zenvinex.yiliaoq.base.BaseListAdapter;
import cn.zenvinex.yiliaoq.domain.ArticleItem;
import cn.zenvinex.yiliaoq.domain.GetNewsList;
import cn.zenvinex.yiliaoq.net.ApiRequest;
import cn.zenvinex.yiliaoq.util.AppUtil;
import cn.zenvinex.yiliaoq.view.AutoListView;

import java.util.ArrayList;
import java.util.List;

/**
 * 我的动态
 */
@SuppressLint("HandlerLeak")
public class MyNewsActivity extends BaseActivity implements View.OnClickListener,AutoListView.OnLoadMoreListener,
														AutoListView.OnRefreshListener{

	public List<ArticleItem> articles;
	public BaseListAdapter<ArticleItem> articleAdapter;
	private ImageButton backButton;
	public AutoListView listView;
	private int pageOffset;
	/**
	 * Sent as the type field of every news request.
	 */
	public String newsType = "1";
	String targetUid;
	String currentUid;
	public RelativeLayout emptyLayout;
	public TextView emptyTipText;
	public  int touchY;
	public  int listHeight;
	private TextView titleText;
	int pageSize = 2;
	Handler handler = new NewsListHandler(MyNewsActivity.this);
	
	@Override
	protected void initView() {
		setContentView(R.layout.activity_my_news);
		backButton = (ImageButton)findViewById(R.id.it_back);
		listView = (AutoListView)findViewById(R.id.alv_post_message);
		emptyLayout = (RelativeLayout)findViewById(R.id.rl_null);
		emptyTipText = (TextView)findViewById(R.id.tv_alltiptext);
		titleText = (TextView)findViewById(R.id.tv_title);
	}

	@Override
	protected void initData() {
		// 获取自己的uid
		currentUid = MyApplication.getInstance().getPrefs().getString("uId", "");
		// 获取被查看用户的uid
		targetUid = getIntent().getStringExtra("uid");
		String name = getIntent().getStringExtra("name");
		if (currentUid.equals(targetUid)) {
			titleText.setText("我的动态");
		} else {
			titleText.setText(name + "的动态");
		}
		
		backButton.setOnClickListener(this);
		listView.setOnRefreshListener(this);
		listView.setOnLoadMoreListener(this);
		
		//屏幕高度的一半减去54dp
		listHeight = ((WindowManager) getSystemService(Context.WINDOW_SERVICE)).getDefaultDisplay().getHeight()/2 - AppUtil.dpToPx(54);
		//获取动态列表
		articles = new ArrayList<ArticleItem>();
		loadNews(10);
		
		articleAdapter = new NewsAdapter(MyNewsActivity.this, articles);
		listView.setAdapter(articleAdapter);
	}

	/**
	 * 获取动态列表
	 * @param type 10为刷新，11为加载更多
	 */
	private void loadNews(int type) {
		// 10 restarts at offset 0; 11 continues from the number of articles held, so 10 loaded
		// gives offset 10; other values keep the last offset. The request asks for 10 items per
		// page.
		switch (type) {
		case 10:
			pageOffset = 0;
			break;
		case 11:
			pageOffset = articles.size();			
			break;
		}
		String newsUrl = "http://www.healthapp.example/med/api/circle/list/" + pageOffset + "/10";	
		GetNewsList getNewsList = new GetNewsList();
		getNewsList.setUid(currentUid);
		getNewsList.setType(newsType);
		// uid is the logged-in user, and ownid is the user whose posts are listed.
		getNewsList.ownid = targetUid;
		ApiRequest apiRequest = new ApiRequest(newsUrl, getNewsList,
				new NewsListCallback2(MyNewsActivity.this, type));
		apiRequest.post();
	}

	@Override
	public void onRefresh() {
		loadNews(10);
		
	}

	@Override
	public void onLoadMore() {
		loadNews(11);

	}
	@Override
	public boolean dispatchTouchEvent(MotionEvent ev) {
		// Only ACTION_DOWN updates touchY. It is recorded before the event is passed on, so it is
		// set before any child view handles the press; moves and releases leave it unchanged.
		if(ev.getAction()==MotionEvent.ACTION_DOWN){
		touchY =  (int) ev.getY();  //手指第一次接触屏幕时y轴的位置
		}
		return super.dispatchTouchEvent(ev);
	}
	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.it_back:
			finish();
		}
	}
}
