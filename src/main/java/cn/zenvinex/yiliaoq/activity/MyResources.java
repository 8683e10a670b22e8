/*
 * Lists a user's resources: the logged-in user's own, or another user's when the 'newuid' extra
 * differs from the logged-in uid and the 'Rflag' extra is "111". initData sets the title and tip
 * for that case. loadResources then posts the uid and the suffixed app name to the resource-list
 * endpoint, and ResourceCallback receives the reply. ResourceListHandler is created with a
 * reference to this activity.
 */
package cn.zenvinex.yiliaoq.activity;

import android.annotation.SuppressLint;
import android.os.Handler;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.zenvinex.yiliaoq.MyApplication;
import cn.zenvinex.yiliaoq.R;
import cn.zenvinex.yiliaoq.adapter.MediaAdapter2;
import cn.zenvinex.yiliaoq.adapter.ResourceAdapter;
import cn.zenvinex.yiliaoq.base.BaseActivity;
import cn.zenvinex.yiliaoq.domain.Media;
import cn.zenvinex.yiliaoq.domain.PostResourceMine;
import cn.zenvinex.yiliaoq.net.ApiRequest;

import java.util.ArrayList;
import java.util.List;

public class MyResources extends BaseActivity implements View.OnClickListener{

	private ImageView backButton;
	private TextView tipText;
	ListView listView;
	String resFlag;
	String targetUid;
	String currentUid;
	List<Media> mediaList = new ArrayList<Media>();
	MediaAdapter2 resourceAdapter;
	ResourceAdapter mediaAdapter;
	private TextView titleText;
	RelativeLayout emptyLayout;
	TextView emptyTipText;
	
	@SuppressLint("HandlerLeak")
	Handler handler = new ResourceListHandler(MyResources.this);
	
	@Override
	protected void initView() {
		setContentView(R.layout.activity_myresources);
		backButton = (ImageView)findViewById(R.id.iv_back);
		tipText = (TextView)findViewById(R.id.tv_myresource_tip);
		listView = (ListView)findViewById(R.id.lv_my_resource);
		titleText = (TextView)findViewById(R.id.tv_myresources_title);
		emptyLayout = (RelativeLayout)findViewById(R.id.rl_null);
		emptyTipText = (TextView)findViewById(R.id.tv_alltiptext);
	}

	@Override
	protected void initData() {
		backButton.setOnClickListener(this);
		// 获取自己的uid
		currentUid = MyApplication.getInstance().getPrefs().getString("uId", "");
		targetUid = getIntent().getStringExtra("newuid");
		resFlag = getIntent().getStringExtra("Rflag");
		// When another user is viewed, currentUid is overwritten with targetUid. From here on the
		// field holds the viewed user's uid, so loadResources requests that user's resources, and
		// the own-resource tip is cleared and hidden.
		if(targetUid != null&&!targetUid.equals(currentUid) && resFlag!= null && resFlag.equals("111")){
			currentUid = targetUid;
			tipText.setText("");
			titleText.setText("Ta的资源");
			tipText.setVisibility(View.GONE);
		}else{
			titleText.setText("我的资源");
			tipText.setText("您可以设置您的资源是否向您的粉丝开发");
			tipText.setVisibility(View.VISIBLE);
		}
		loadResources();
		
	}
	
	/**
	 * 加载资源列表信息
	 */
	public void loadResources(){

		// The app name with an "_A" suffix is sent as appname, alongside whichever uid initData
		// left in currentUid.
		String appname = getResources().getString(R.string.app_name) + "_A";
		PostResourceMine postResourceMine = new PostResourceMine();
		postResourceMine.setUid(currentUid);
		postResourceMine.setAppname(appname);
		ApiRequest apiRequest = new ApiRequest("http://www.healthapp.example/med/api/user/resource/list", postResourceMine,
				new ResourceCallback(MyResources.this));
		apiRequest.post();
	}
	
	@Override
	public void onClick(View v) {
		// Only the back arrow closes the screen; other ids are ignored.
		switch (v.getId()) {
		case R.id.iv_back:
			finish();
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
