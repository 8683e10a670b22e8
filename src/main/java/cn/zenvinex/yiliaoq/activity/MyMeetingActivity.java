/*
 * Shows two meeting lists for a user, published and joined, switched by two tab buttons on one
 * screen. initData decides whether another user is being viewed and labels the title and tabs to
 * match. It then fires two requests: loadPublishConfig for the published list and loadMeetings for
 * the first page of joined meetings. The joined list pages through AutoListView refresh and
 * load-more callbacks. onClick swaps which list, or the shared empty layout, is visible according
 * to the publishEmpty and joinedEmpty flags.
 */
package cn.zenvinex.yiliaoq.activity;

import android.annotation.SuppressLint;
import android.graphics.Color;
import android.os.Handler;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.zenvinex.yiliaoq.MyApplication;
import cn.zenvinex.yiliaoq.R;
import cn.zenvinex.yiliaoq.adapter.PartitionAdapter;
import cn.zenvinex.yiliaoq.adapter.PublishAdapter;
import cn.zenvinex.yiliaoq.base.BaseActivity;
import cn.zenvinex.yiliaoq.domain.Partionconf;
import cn.zenvinex.yiliaoq.domain.PostMyCourts;
import cn.zenvinex.yiliaoq.domain.PostPublishconf;
import cn.zenvinex.yiliaoq.domain.Publishconf;
import cn.zenvinex.yiliaoq.net.ApiRequest;
import cn.zenvinex.yiliaoq.view.AutoListView;

import java.util.ArrayList;
import java.util.List;

public class MyMeetingActivity extends BaseActivity implements View.OnClickListener,
												AutoListView.OnLoadMoreListener,AutoListView.OnRefreshListener{

	private TextView titleText;
	private Button publishButton,joinedButton;
	private ImageView backButton;
	
	ListView publishListView;
	List<Publishconf> publishConfs; 
	PublishAdapter publishAdapter; 
	/**
	 * Start index of the next joined-meetings page: reset to 0 on refresh and set to the loaded
	 * count on load-more.
	 */
	private int pageOffset;  
	
	RelativeLayout emptyLayout;
	TextView emptyTipText;
	
	/**
	 * 判断我发布的页面是否显示空页面标志
	 */
	boolean publishEmpty = false;
	String targetUid;//被查看用户的uid
	String userFlag;//查看他人的标志
	
	AutoListView joinedListView; 
	/**
	 * Loaded joined meetings; its size drives the load-more offset, and the same list object is
	 * given to joinedAdapter.
	 */
	List<Partionconf> joinedConfs = new ArrayList<Partionconf>();
	PartitionAdapter joinedAdapter;
	
	//判断我参与的页面是否显示空页面标志
	boolean joinedEmpty = false;
	String currentUid = "";
	
	@SuppressLint("HandlerLeak")
	Handler handler = new MyMeetingHandler(MyMeetingActivity.this);

	@Override
	protected void initView() {
		setContentView(R.layout.activity_mymeetings);
		titleText = (TextView)findViewById(R.id.tv_mymeeting_title);
		publishButton = (Button)findViewById(R.id.bt_fabu);
		joinedButton = (Button)findViewById(R.id.bt_canyu);
		backButton = (ImageView)findViewById(R.id.iv_back);
		emptyLayout = (RelativeLayout)findViewById(R.id.rl_null);
		emptyTipText = (TextView)findViewById(R.id.tv_alltiptext);
		publishListView = (ListView)findViewById(R.id.lv_mycourts);
		joinedListView = (AutoListView)findViewById(R.id.lv_mycourts_two); 
		
	}

	@Override
	protected void initData() {
		// 获取自己的uid
		currentUid = MyApplication.getInstance().getPrefs().getString("uId", "");
		targetUid = getIntent().getStringExtra("newuid");
		userFlag = getIntent().getStringExtra("Uflag");
		//判断是否在查看他人的会议
		if(targetUid != null&&!targetUid.equals(currentUid) && userFlag!= null && userFlag.equals("111")){
			titleText.setText("Ta的会议");	
			publishButton.setText("Ta发布的");	
			joinedButton.setText("Ta参与的");
			
		}else{
			titleText.setText("我的会议");	
			publishButton.setText("我发布的");	
			joinedButton.setText("我参与的");	
		}

		publishButton.setOnClickListener(this);
		joinedButton.setOnClickListener(this);
		backButton.setOnClickListener(this);
		
		// The joined-meetings request is sent before joinedAdapter is created and attached below.
		loadPublishConfig();
		loadMeetings(10);
	
		joinedAdapter = new PartitionAdapter(this, joinedConfs);   //适配器
		joinedListView.setAdapter(joinedAdapter);
		
		// These anonymous listeners do the same as this activity's own onRefresh and onLoadMore:
		// 10 reloads from the start and 11 fetches the next page.
		joinedListView.setOnRefreshListener(new AutoListView.OnRefreshListener() {
			
			@Override
			public void onRefresh() {
				loadMeetings(10);
				
			}
		});
		
		joinedListView.setOnLoadMoreListener(new AutoListView.OnLoadMoreListener() {
			
			@Override
			public void onLoadMore() {
				loadMeetings(11);
				
			}
		});
	}

	@Override
	public void onLoadMore() {
		loadMeetings(11);
	}

	@Override
	public void onRefresh() {
		loadMeetings(10);
	}
	/**
	 * 获取会议列表信息
	 * @param type 10为刷新，11为加载更多
	 */
	final void loadMeetings(int type){
		// Any type other than 10 or 11 leaves pageOffset at its previous value. For example, with
		// 20 meetings loaded a load-more requests offset 20 with a page size of 10, while a
		// refresh requests offset 0.
		switch (type) {
		case 10:
			pageOffset = 0;
			break;
		case 11:
			pageOffset = joinedConfs.size();
			break;
		}
		//会议列表地址，每页10条
		String url = "http://www.healthapp.example/med/api/con/partinconf/" + pageOffset + "/10";
		// The application name with an "_A" suffix is sent as appname; loadPublishConfig builds it
		// the same way.
		String appname = getResources().getString(R.string.app_name)+"_A";
		
		PostMyCourts postMyMeeting = new PostMyCourts();
		// uid selects whose meetings are listed, while localuid always carries the logged-in user.
		if(targetUid != null&&!targetUid.equals(currentUid) && userFlag!= null && userFlag.equals("111")){
			postMyMeeting.setUid(targetUid);
		}else{
			postMyMeeting.setUid(currentUid);
		}
		
		postMyMeeting.setAppname(appname);
		postMyMeeting.setLocaluid(currentUid);
		ApiRequest apiRequest = new ApiRequest(url,postMyMeeting,
				new MeetingCourtsCallback(this,type));
		apiRequest.post();
	}

	/**
	 * 请求会议发布配置信息
	 */
	public void loadPublishConfig(){
		
		//加载发布会议配置信息
		String appname = getResources().getString(R.string.app_name)+"_A";
		PostPublishconf postPublishconf = new PostPublishconf();
		//判断是否在查看他人的会议
		if(targetUid != null&&!targetUid.equals(currentUid) && userFlag!= null && userFlag.equals("111")){
			postPublishconf.setUid(targetUid);
		}else{
			postPublishconf.setUid(currentUid);
		}
		postPublishconf.setAppname(appname);
		ApiRequest apiRequest = new ApiRequest("http://www.healthapp.example/med/api/con/publishconf",postPublishconf,
				new MeetingPublishConfCallback(this));
		apiRequest.post();
	}	
	@Override
	public void onClick(View v) {
		switch (v.getId())
		{
		case R.id.iv_back:
			finish();
			break;
		case R.id.bt_fabu:
			//我发布的
			joinedListView.setVisibility(View.GONE);
			publishListView.setVisibility(View.VISIBLE);
			// The selected tab gets the highlighted background and white text, the other the
			// normal background and dark grey text; the bt_canyu branch mirrors this.
			publishButton.setBackgroundResource(R.drawable.background_mycourts_itemselc);
			publishButton.setTextColor(Color.parseColor("#FFFFFF"));
			joinedButton.setBackgroundResource(R.drawable.background_mycourts_itemnor);
			joinedButton.setTextColor(Color.parseColor("#333333"));
			// When the published list is flagged empty, the shared empty layout replaces the list
			// and its tip refers to 'Ta' or to the viewer depending on whose meetings are shown.
			// Otherwise the layout is hidden and the list stays visible.
			if (publishEmpty) {
				//判断是否在查看他人的会议
				if(targetUid != null&&!targetUid.equals(currentUid) && userFlag != null && userFlag.equals("111")){
					emptyLayout.setVisibility(View.VISIBLE);
					emptyTipText.setText("Ta尚未发布过任何会议");
				}else{
					emptyLayout.setVisibility(View.VISIBLE);
					emptyTipText.setText("您尚未发布过任何会议");
				}
				publishListView.setVisibility(View.GONE);
			} else {
				emptyLayout.setVisibility(View.GONE);
			}
			break;
		case R.id.bt_canyu:
			//我参与的
			joinedListView.setVisibility(View.VISIBLE);
			publishListView.setVisibility(View.GONE);
			joinedButton.setBackgroundResource(R.drawable.background_mycourts_itemselc);
			joinedButton.setTextColor(Color.parseColor("#FFFFFF"));
			publishButton.setBackgroundResource(R.drawable.background_mycourts_itemnor);
			publishButton.setTextColor(Color.parseColor("#333333"));
			// Same empty-state handling for the joined list, driven by joinedEmpty.
			if (joinedEmpty) {
				if(targetUid != null&&!targetUid.equals(currentUid) && userFlag != null && userFlag.equals("111")){
					emptyLayout.setVisibility(View.VISIBLE);
					emptyTipText.setText("Ta尚未参与过任何会议");
				}else{
					emptyLayout.setVisibility(View.VISIBLE);
					emptyTipText.setText("您尚未参与过任何会议");				
				}
				joinedListView.setVisibility(View.GONE);
			} else {
				emptyLayout.setVisibility(View.GONE);
			}
			break;
		default:
			break;
		}
	}

	
	@Override
	protected void onResume() {	
		super.onResume();
	}
}
