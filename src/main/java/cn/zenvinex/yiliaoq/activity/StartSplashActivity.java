/*
 * Launch screen that waits 1.5 seconds. initData resets the stored launch and guide image versions
 * to 0 when their downloaded flags are false. It then shows the downloaded launch image if that
 * file exists, or the bundled one otherwise, and posts both versions to the image update check
 * handled by ImgVersionCallback. fetchGuideImages and fetchLaunchImage are package-visible and
 * post to the guide and launch image endpoints. After the delay, NavigateRunnable sets
 * "isLaunched" and picks the next screen from the build names, the login flag and "ShowHomeType".
 */
package cn.zenvinex.yiliaoq.activity;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Handler;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.widget.ImageView;

import cn.zenvinex.yiliaoq.MyApplication;
import cn.zenvinex.yiliaoq.R;
import cn.zenvinex.yiliaoq.base.BaseActivity;
import cn.zenvinex.yiliaoq.domain.PostAppName;
import cn.zenvinex.yiliaoq.domain.PostImgVersion;
import cn.zenvinex.yiliaoq.net.ApiRequest;
import cn.zenvinex.yiliaoq.util.AppUtil;

import java.io.File;

/** 启动页*/
public class StartSplashActivity extends BaseActivity {
	private ImageView splashImage;

	/** 检查本地的启动页和引导页图片是否有更新*/
	private void checkImageUpdate() {
		PostImgVersion post = new PostImgVersion();
		post.setAppname(getString(R.string.app_name)+"_A");
		// A version of 0 is what initData stores when the matching image was never downloaded.
		post.setLaunchdate(MyApplication.getInstance().prefs.getLong(
				"LaunchVersion", 0));
		post.setGuidedate(MyApplication.getInstance().prefs.getLong(
				"GuideVersion", 0));
		ApiRequest apiRequest = new ApiRequest("http://www.health-app.example/med/api/common/checkimgupdate", post,
				new ImgVersionCallback(this));
		apiRequest.post();
	}

	/**获取引导页*/
	final void fetchGuideImages() {
		PostAppName post = new PostAppName();
		post.setAppname(getString(R.string.app_name)+"_A");
		ApiRequest apiRequest = new ApiRequest("http://www.health-app.example/med/api/common/guideimg", post,
				new GuideImagesCallback(this));
		apiRequest.post();
	}

	/**获取启动页*/
	final void fetchLaunchImage() {
		PostAppName post = new PostAppName();
		post.setAppname(getString(R.string.app_name)+"_A");
		ApiRequest apiRequest = new ApiRequest("http://www.health-app.example/med/api/common/launchimg", post,
				new LaunchImageCallback(this));
		apiRequest.post();
	}

	/** 展示启动页图片*/
	private void showLaunchImage() {
		Bitmap bm = null;
		String downloadUrl = MyApplication.getInstance().getPrefs().getString(
				"launchUrl", "");
		// An empty path and a missing file both fall back to the bundled drawable. An existing
		// file is decoded and set as the image rather than the background.
		if (TextUtils.isEmpty(downloadUrl)) {
			splashImage.setBackgroundResource(R.drawable.launch_splash);
		} else {
			File file = new File(downloadUrl);
			if (file.exists()) {
				bm = BitmapFactory.decodeFile(downloadUrl);
				splashImage.setImageBitmap(bm);
			} else {
				splashImage.setBackgroundResource(R.drawable.launch_splash);
			}
		}
	}

	/**初始化UI*/
	@Override
	protected void initView() {
		setContentView(R.layout.start_splash_activity);
		splashImage = (ImageView) findViewById(R.id.iv_splash_img);
	}
	
	/**加载启动页和引导页图片*/
	@Override
	protected void initData() {
		boolean downloaded = MyApplication.getInstance().prefs.getBoolean("launchDownloaded", false);  
		boolean guidedownloaded = MyApplication.getInstance().prefs.getBoolean("guideDownloaded", false);
		// These resets must come before checkImageUpdate so that the request carries the reset
		// versions.
		if (!downloaded) {
		    MyApplication.getInstance().prefsEditor.putLong("LaunchVersion", 0).commit();
		}
		if (!guidedownloaded) {
			MyApplication.getInstance().prefsEditor.putLong("GuideVersion", 0).commit();
		}
		showLaunchImage();
		checkImageUpdate();
		// The Handler posts to the current thread's looper, and the runnable holds this activity
		// until it fires after 1500 ms.
		new Handler().postDelayed(new NavigateRunnable(), 1500);
	}
	
	@SuppressLint("HandlerLeak")
	Handler handler = new StartSplashHandler(this);

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// Back is swallowed completely, so the launch screen cannot be left before navigation
		// runs.
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			return true;
		} else {
			return super.onKeyDown(keyCode, event);
		}
	}
	
	/** 在启动页停留1.5s*/
	class NavigateRunnable implements Runnable {
			@Override
			public void run() {
				boolean isLogin = MyApplication.getInstance().getPrefs()
						.getBoolean("isLogin", false);
				Intent intent = new Intent();
				MyApplication.getInstance().prefsEditor
						.putBoolean("isLaunched", true).commit();
				// When the target and app names match, the next screen is HomeActivity if logged
				// in, else LoginActivity. Otherwise "0", which is also the default, opens
				// NewMeetingActivity with the stored "courtCid" and OpenType "1". "1" opens
				// HomeChannelActivity or LoginActivity depending on the login flag.
				if(getString(R.string.target_app_name).equals(getString(R.string.app_name))) {
					if(isLogin) {
						intent.setClass(AppUtil.getAppContext(), HomeActivity.class);
					} else {
						intent.setClass(AppUtil.getAppContext(), LoginActivity.class);
					}
				} else {
					String showHomeType = MyApplication.getInstance().prefs.getString("ShowHomeType", "0");
					if("0".equals(showHomeType)) {
						intent.setClass(AppUtil.getAppContext(), NewMeetingActivity.class);
						intent.putExtra("cid", MyApplication.getInstance().getPrefs().getString("courtCid", ""));
						intent.putExtra("OpenType", "1");
					} else if("1".equals(showHomeType)) {
						if(isLogin) {
							intent.setClass(StartSplashActivity.this, HomeChannelActivity.class);
						} else {
							intent.setClass(AppUtil.getAppContext(), LoginActivity.class);
						}
					} 
				}
				// Finishing after the start keeps the launch screen off the back stack.
				AppUtil.startActivityFromIntent(intent);
				finish();
			}
		}
	
}
