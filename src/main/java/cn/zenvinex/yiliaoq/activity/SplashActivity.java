/*
 * First-run guide pager. initData fills pageViews with three bundled drawables unless
 * "welcomeImgsUrl" is set and "guideDownloaded" is true. In that case loadGuideImages decodes
 * downloaded files, ordered by the image list stored as JSON under "WelcomeImageJson". If loading
 * throws, the flag is cleared and StartSplashActivity is opened. With more than one page, one dot
 * per page is added, and onResume selects the dot for the current page. SplashPageListener and
 * SplashStartClickListener handle paging and the skip button, and the back key needs two presses
 * within two seconds to finish every activity.
 */
package cn.zenvinex.yiliaoq.activity;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.ImageView.ScaleType;
import android.widget.LinearLayout;
import android.widget.LinearLayout.LayoutParams;
import android.widget.TextView;
import android.widget.Toast;

import cn.zenvinex.yiliaoq.MyApplication;
import cn.zenvinex.yiliaoq.R;
import cn.zenvinex.yiliaoq.base.BaseActivity;
import cn.zenvinex.yiliaoq.domain.GetGuideImages;
import cn.zenvinex.yiliaoq.domain.Image;
import cn.zenvinex.yiliaoq.domain.PostAppName;
import cn.zenvinex.yiliaoq.net.ApiRequest;
import cn.zenvinex.yiliaoq.util.AppUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * 第一次安装 引导页面
 */
public class SplashActivity extends BaseActivity {
	ViewPager viewPager;
	LinearLayout dotsLayout;
	private MyAdapter pagerAdapter;
	int currentPage;
	long lastBackPressTime = 0;
	/**
	 * Shared by the pager adapter, the dot row and onResume. It is filled once, in initData.
	 */
	List<ImageView> pageViews;
	// 本地引导图片
	private int[] guideImageRes;
	/**
	 * Records whether pageViews came from bundled drawables or from downloaded files.
	 */
	boolean usingLocalImages = true;
	private TextView ignoreButton;
	boolean hasGuide;
	Intent nextIntent;
	List<Image> guideImages;
	String imageUrl;

	/**
	 * 展示下载的引导页引导页图片
	 * 
	 * @throws Exception
	 */
	private void loadGuideImages(String imgsUrl) throws Exception {
		// Input is a single path or several paths joined by "|". Page order follows the stored
		// JSON list, not the input. For each image entry, every path containing its imgName is
		// appended, so a path matching two names appears twice and one matching none is dropped.
		// Example: "d/2.png|d/1.png" with names "1" then "2" gives pages 1.png, then 2.png.
		usingLocalImages = false;
		String[] imagesUrl;
		if (imgsUrl.contains("|")) {
			imagesUrl = imgsUrl.split("\\|");
		} else {
			imagesUrl = new String[] { imgsUrl };
		}
		String image = MyApplication.getInstance().prefs.getString(
				"WelcomeImageJson", "");
		// An empty stored string leaves no object to read image from. The resulting exception,
		// like any other here, reaches the catch in initData.
		guideImages = MyApplication.gson.fromJson(image,
				GetGuideImages.class).image;
		List<String> imagesSort = new ArrayList<String>();
		for (Image image2 : guideImages) {
			for (int i = 0; i < imagesUrl.length; i++) {
				if (imagesUrl[i].contains(image2.imgName)) {
					imagesSort.add(imagesUrl[i]);
				}
			}
		}
		for (int i = 0; i < imagesSort.size(); i++) {
			ImageView iv = new ImageView(this);
			// decodeFile returns null for a missing or undecodable file, which gives a blank page
			// rather than an error.
			Bitmap bm = BitmapFactory.decodeFile(imagesSort.get(i));
			iv.setImageBitmap(bm);
			iv.setScaleType(ScaleType.FIT_XY);
			pageViews.add(iv);
		}
	}

	/**
	 * 展示本地引导页
	 */
	private void loadDefaultGuide() {
		usingLocalImages = true;
		for (int i = 0; i < guideImageRes.length; i++) {
			ImageView iv = new ImageView(this);
			iv.setBackgroundResource(guideImageRes[i]);
			iv.setScaleType(ScaleType.FIT_XY);
			pageViews.add(iv);
		}
	}

	/** 获取应用配置*/
	private void fetchAppConfig(){
		PostAppName post = new PostAppName();
		post.setAppname(getResources().getString(R.string.app_name)+"_A");
		ApiRequest apiRequest = new ApiRequest("http://www.health-app.example/med/api/register/getcon", post, new CidCallback(this));
		apiRequest.post();
	}

	@Override
	protected void initView() {
		setContentView(R.layout.welcome_activity);
		viewPager = (ViewPager) findViewById(R.id.iv_welcome);
		dotsLayout = (LinearLayout) findViewById(R.id.ll_dots);
		ignoreButton = (TextView) findViewById(R.id.tv_ignore);
	}

	@Override
	protected void initData() {
		String guideImgFolder = MyApplication.getInstance().prefs
				.getString("welcomeImgsUrl", "");
		pageViews = new ArrayList<ImageView>();
		guideImageRes = new int[] { R.drawable.welcome_page1,
				R.drawable.welcome_page2, R.drawable.welcome_page3, };
		// 判断之前是否下载过新版引导页
		boolean downloaded = MyApplication.getInstance().prefs
				.getBoolean("guideDownloaded", false);
		// Equivalent to: no folder value, or a folder value that was never flagged as downloaded.
		if (TextUtils.isEmpty(guideImgFolder)
				|| (!TextUtils.isEmpty(guideImgFolder) && !downloaded)) {
			loadDefaultGuide();
		} else {
			try {
				loadGuideImages(guideImgFolder);
			} catch (Exception ex) {
				// Clearing the flag makes the next start use the bundled images, and the startup
				// screen opens in place of the guide.
				MyApplication.getInstance().prefsEditor
						.putBoolean("guideDownloaded", false).commit();
				nextIntent = new Intent();
				nextIntent.setClass(this, StartSplashActivity.class);
				startActivity(nextIntent);
				finish();
			}
		}
		// 循环的选中的点及未选中的点
		if (pageViews.size() > 1) {
			for (int i = 0; i < pageViews.size(); i++) {
				View view = new View(this);
				view.setBackgroundDrawable(getResources().getDrawable(
						R.drawable.welcome_dots_selector));
				LayoutParams layoutParams = new LayoutParams(
						AppUtil.dpToPx(8), AppUtil.dpToPx(8));
				layoutParams.leftMargin = AppUtil.dpToPx(10);
				layoutParams.rightMargin = AppUtil.dpToPx(10);
				view.setLayoutParams(layoutParams);
				view.setSelected(false);
				dotsLayout.addView(view);
			}
		}
		ignoreButton.setOnClickListener(new SplashStartClickListener(this));
		pagerAdapter = new MyAdapter();
		viewPager.setAdapter(pagerAdapter);
		viewPager.setOnPageChangeListener(new SplashPageListener(this));
	}

	public class MyAdapter extends PagerAdapter {
		final SplashActivity activity = SplashActivity.this;

		@Override
		public int getCount() {
			return pageViews.size();
		}

		@Override
		public Object instantiateItem(View container, int position) {
			// The same ImageView objects are reused on every instantiation, and each time a click
			// listener carrying the page index is attached.
			ImageView currentView = pageViews.get(position);
			currentView.setOnClickListener(new ImageClickListener(this, position));
			((ViewPager) container).addView(currentView);
			return currentView;
		}

		@Override
		public void destroyItem(View container, int position, Object object) {
			((ViewPager) container).removeView((View) object);
		}

		@Override
		public boolean isViewFromObject(View view, Object object) {
			// Pages are the ImageViews themselves, so identity comparison is enough.
			return view == object;
		}
	}

	/**
	 * 再按一次退出
	 */
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// A repeat count of 0 ignores auto-repeats from a held key. Example: presses at 0 ms and
		// 1500 ms exit the app; at 0 ms and 2500 ms the second press only shows the toast again
		// and resets the timer. Returning true keeps back from reaching the default handler.
		if (keyCode == KeyEvent.KEYCODE_BACK && event.getRepeatCount() == 0) {
			long currentTime = System.currentTimeMillis();
			if (currentTime - lastBackPressTime > 2000) {
				Toast.makeText(
						this,
						"再按一次返回键退出"
								+ getResources().getString(R.string.app_name),
						Toast.LENGTH_SHORT).show();
				lastBackPressTime = currentTime;
			} else {
				MyApplication.getInstance().finishAll();
			}
			return true;
		}
		return super.onKeyDown(keyCode, event);
	}

	@Override
	protected void onResume() {
		super.onResume();
		// The config request is sent on every resume when the build's target name differs from its
		// app name.
		if (!getString(R.string.target_app_name).equals(getString(R.string.app_name))) {
			fetchAppConfig();
		}
		if (pageViews.size() > 1) {
			if (pageViews.size() > 1) {
				// Marks only the dot at the pager's current index as selected, so resuming
				// restores the correct highlight.
				currentPage = viewPager.getCurrentItem();
				for (int i = 0; i < pageViews.size(); i++) {
					if (i == currentPage) {
						dotsLayout.getChildAt(i).setSelected(true);
					} else {
						dotsLayout.getChildAt(i).setSelected(false);
					}
				}
			}
		}
	}
}
