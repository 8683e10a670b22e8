package cn.zenvinex.yiliaoq.activity;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Handler;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import cn.zenvinex.yiliaoq.MyApplication;
import cn.zenvinex.yiliaoq.R;
import cn.zenvinex.yiliaoq.base.BaseActivity;
import cn.zenvinex.yiliaoq.domain.PostUpdateVersion;
import cn.zenvinex.yiliaoq.net.ApiRequest;
import cn.zenvinex.yiliaoq.util.AppUtil;

@SuppressLint("HandlerLeak")
public class AboutActivity extends BaseActivity implements View.OnClickListener {
	
	private RelativeLayout productIntroduce;
	private RelativeLayout feedback;
	private RelativeLayout update;
	private ImageView backButton;
	
	private PackageManager packageManager;
	private String versionName;
	private String appName;
	private String uid;

	Handler handler = new AboutHandler(this);

	private void checkUpdate(){
		PostUpdateVersion postUpdateVersion = new PostUpdateVersion();
		postUpdateVersion.setUid(uid);
		postUpdateVersion.setVersion(versionName);
		postUpdateVersion.setAppname(appName);
		ApiRequest apiRequest = new ApiRequest("http://www.app-server.example/med/api/common/version/check",
                postUpdateVersion, new AboutUpdateCallback(this));
		apiRequest.post();
		
	}
	

	@Override
	protected void initView() {
		
	     setContentView(R.layout.activity_about);
		 productIntroduce = (RelativeLayout) findViewById(R.id.product_introduce);
		 feedback = (RelativeLayout) findViewById(R.id.feedback);
		 update = (RelativeLayout) findViewById(R.id.update);
		 backButton = (ImageView) findViewById(R.id.iv_back);
		
	}

	@Override
	protected void initData() {
		uid=MyApplication.getInstance().prefs.getString("uId", "");
		appName=getString(R.string.app_name)+"_A";
		
		packageManager = getPackageManager();
		try {
			versionName = packageManager.getPackageInfo(getPackageName(), 0).versionName;
		} catch (PackageManager.NameNotFoundException e) {
			e.printStackTrace();
		}
		
		productIntroduce.setOnClickListener(this);
		feedback.setOnClickListener(this);
		update.setOnClickListener(this);
		backButton.setOnClickListener(this);
		
	}

	@Override
	public void onClick(View v) {
		Intent tm = new Intent();
		switch (v.getId()) {
		case R.id.iv_back:
			finish();
			break;
		case R.id.product_introduce:
			tm.setClass(AppUtil.getAppContext(),ProductIntroduceActivity.class);
			startActivity(tm);
			break;
		case R.id.feedback:
			tm.setClass(AppUtil.getAppContext(),FeedbackActivity.class);
			startActivity(tm);
			break;
		case R.id.update:
			checkUpdate();
			break;
		}
	}

}
