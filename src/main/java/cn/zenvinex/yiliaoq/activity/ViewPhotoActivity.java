/*
 * Shows the article images from the ImageList extra as a full-screen pager, opened at the
 * CurrentPosition index with a short "n/total" toast. Setup is split: a() inflates the layout and
 * finds the pager, and b() uses that pager when it reads the stored user id and the intent extras
 * and attaches the adapter. Each page's ImageView gets a tap listener and a long-press listener
 * that holds its position. The package-visible fields, the handler and the helpers for timestamped
 * names, PNG bytes and favourites are open to those companion classes in the package.
 */
package cn.zenvinex.yiliaoq.activity;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Handler;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import cn.zenvinex.yiliaoq.MyApplication;
import cn.zenvinex.yiliaoq.R;
import cn.zenvinex.yiliaoq.base.BaseActivity;
import cn.zenvinex.yiliaoq.domain.ArticleImage;
import cn.zenvinex.yiliaoq.domain.PostAddSave;
import cn.zenvinex.yiliaoq.net.ApiRequest;
import cn.zenvinex.yiliaoq.util.AppUtil;
import cn.zenvinex.yiliaoq.util.Downloader;
import cn.zenvinex.yiliaoq.util.ToastUtil;

import java.io.ByteArrayOutputStream;
import java.util.ArrayList;
import java.util.List;

@SuppressLint("HandlerLeak")
public class ViewPhotoActivity extends BaseActivity {
	/**
	 * Read once at class initialisation from the application's resources, so MyApplication must be
	 * set up before this class first loads.
	 */
	private static final String wechatAppId = MyApplication.getInstance()
			.appContext.getResources()
			.getString(R.string.weichat_regiset);
	List<ArticleImage> images;
	int startPosition, pageIndex = 0;
	private ViewPager viewPager;
	private PhotoPagerAdapter pagerAdapter;
	Downloader downloader;
	private String userId;
	private String authorId;
	com.tencent.b.b.f.a_2 wxApi;

	Handler handler = new SaveImageHandler(this);

	private ViewPager.OnPageChangeListener pageChangeListener = new ViewPhotoPageListener(
			this);

	/**
	 * Appends the current time in milliseconds to the name, or uses the time alone for null; e.g.
	 * "img" at 12345 ms gives "img12345".
	 */
	final String appendTimestamp(String imageName) {
		if (imageName == null) {
			return String.valueOf(System.currentTimeMillis());
		} else {
			return imageName + String.valueOf(System.currentTimeMillis());
		}
	}

	/**
	 * Posts a favourite built from the arguments plus the stored userId and the author_id extra;
	 * FavoriteCallback handles the reply.
	 */
	final void saveFavorite(String content, String imageId, String title,
			String iconUrl, String url) {

		PostAddSave postData = new PostAddSave();
		postData.uid = userId;
		postData.author_id = this.authorId;
		postData.content = content;
		postData.img_id = imageId;
		postData.title = title;
		postData.icon = iconUrl;
		postData.url = url;
		ApiRequest request = new ApiRequest("http://www.health-app.example/med/api/common/favor/add", postData,
				new FavoriteCallback(this));
		request.post();
	}

	/**
	 * Encodes the bitmap as PNG, for which quality 100 has no effect, into a byte array. With
	 * isFinished true the bitmap is recycled after encoding, so the caller must not use it again.
	 */
	byte[] compressToPng(Bitmap wxBitmap, boolean isFinished) {
		ByteArrayOutputStream outputStream = new ByteArrayOutputStream();
		wxBitmap.compress(Bitmap.CompressFormat.PNG, 100, outputStream);
		if (isFinished) {
			wxBitmap.recycle();
		}
		byte[] bytes = outputStream.toByteArray();
		try {
			outputStream.close();
		} catch (Exception e) {
			e.printStackTrace();
		}
		return bytes;
	}

	@Override
	protected void a() {
		setContentView(R.layout.activity_photo_show);
		viewPager = (ViewPager) findViewById(R.id.viewpager);
	}

	@Override
	protected void b() {
		wxApi = com.tencent.b.b.f.c.a(this, wechatAppId);
		wxApi.a(wechatAppId);

		userId = MyApplication.getInstance().getPrefs().getString("uId", "");

		Intent intentData = getIntent();
		images = (List<ArticleImage>) intentData.getSerializableExtra(
				"ImageList");
		authorId = intentData.getStringExtra("author_id");
		// A missing CurrentPosition opens the first image; the toast counts from 1, so position 2
		// of 5 images shows "3/5".
		startPosition = intentData.getIntExtra("CurrentPosition", 0);

		viewPager.setOnPageChangeListener(pageChangeListener);
		pagerAdapter = new PhotoPagerAdapter(images);
		viewPager.setAdapter(pagerAdapter);
		viewPager.setCurrentItem(startPosition);

		ToastUtil.showToast(this, String.valueOf(startPosition + 1) + "/"
				+ images.size(), 200);
	}

	/**
	 * Keeps a reference to the list it is given, not a copy; each page is a fresh ImageView whose
	 * long-press listener keeps the position the page was created for.
	 */
	class PhotoPagerAdapter extends PagerAdapter {
		final ViewPhotoActivity activity = ViewPhotoActivity.this;
		List<ArticleImage> images = new ArrayList<ArticleImage>();

		public PhotoPagerAdapter(List<ArticleImage> images) {
			this.images = images;
		}

		@Override
		public void destroyItem(ViewGroup container, int position, Object object) {
			container.removeView((View) object);
		}

		@Override
		public int getCount() {
			return images.size();
		}

		@Override
		public Object instantiateItem(ViewGroup container, int position) {

			ImageView imageView = new ImageView(AppUtil.getAppContext());
			imageView.setOnClickListener(new BackClickListener2(this));
			imageView.setOnLongClickListener(
					new ImageLongClickListener(this, position));
			MyApplication.imageLoader.displayImage(images.get(position).imgUrl,
					imageView, MyApplication.displayOptions);

			container.addView(imageView);
			return imageView;
		}

		@Override
		public boolean isViewFromObject(View view, Object object) {
			return view == object;
		}
	}
}
