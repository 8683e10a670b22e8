/*
 * Shows a full-screen, swipeable pager of images chosen on another screen, starting at the image
 * index passed in the launching intent. onCreate reads the intent to pick which image list to
 * show, then builds an adapter that creates one ImageView per item up front and hands those views
 * to the ViewPager. The activity and the adapter hold the same list object, so removeImage and
 * clearImages change what getCount reports. The adapter's separate imageViews list has to be
 * trimmed with removeImageView at the same index to keep positions aligned.
 */
package cn.zenvinex.yiliaoq.activity;

import android.app.Activity;
import android.os.Bundle;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import cn.zenvinex.yiliaoq.MyApplication;
import cn.zenvinex.yiliaoq.R;
import cn.zenvinex.yiliaoq.domain.ImageItem;
import cn.zenvinex.yiliaoq.util.ImageLoader2;

import com.analytics.agent.StatsAgent;

import java.util.ArrayList;
import java.util.List;

public class ImageZoomActivity extends Activity {
	private RelativeLayout photoLayout;
	ViewPager viewPager;
	int currentPosition;
	ImagePagerAdapter2 pagerAdapter;
	/**
	 * Stays an empty list unless loadIntentData swaps in another activity's static selection list;
	 * after the swap, removals and clears here change that list as well.
	 */
	List<ImageItem> imageItems=new ArrayList<ImageItem>();

	private void initLayout() {
	}
	
	/**
	 * 删除图片
	 */
	final void removeImage(int currentPosition) {
		// Valid indices are 0 to size-1: index 3 on a 3-item list gives 4 > 3, so nothing is
		// removed.
		if (currentPosition + 1 > imageItems.size()) {
		} else {
			imageItems.remove(currentPosition);
		}
	}
	
	private void loadIntentData() {
		currentPosition = getIntent().getIntExtra("current_img_position", 0);
		// Flags 1 and 2 pick the source list. Any other value, including the default 0 when the
		// extra is absent, keeps the empty list, so the pager has no pages.
		switch (getIntent().getIntExtra("Flag", 0)) {
		case 1://PublishActivity
			imageItems=PublishActivity.selectedImages;
			break;
		case 2://SelectPictureActivity
			imageItems=SelectPictureActivity.selectedImages;
		default:
			break;
		} 
	}

	/**
	 * 清空传过来的所有图片
	 */
	final void clearImages() {
		imageItems.clear();
	}
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		MyApplication.getInstance().pushActivity(this);// 把activity放入application中管理
		setContentView(R.layout.act_zoom);
		initLayout();

		photoLayout = (RelativeLayout) findViewById(R.id.photo_relativeLayout);
		// This ARGB value is black with alpha 0x70, giving a semi-transparent dark backdrop.
		photoLayout.setBackgroundColor(0x70000000);

		// Must run before the adapter is built, because the adapter keeps this list reference and
		// sizes its views from it at construction.
		loadIntentData();

		((Button) findViewById(R.id.photo_bt_exit)).setOnClickListener(new ImageZoomCloseListener(this));

		((Button) findViewById(R.id.photo_bt_del)).setOnClickListener(new ImageZoomDeleteListener(this));

		viewPager = (ViewPager) findViewById(R.id.viewpager);
		viewPager.setOnPageChangeListener(pageChangeListener );

		pagerAdapter = new ImagePagerAdapter2(imageItems);
		viewPager.setAdapter(pagerAdapter);
		// Set after setAdapter so the pager already has pages when it selects the starting one.
		viewPager.setCurrentItem(currentPosition);
	}

	/**
	 * Field initializers run before onCreate, so this listener already exists when onCreate
	 * registers it on the pager.
	 */
	private ViewPager.OnPageChangeListener pageChangeListener =new ImageZoomPageListener(this);

	

	class ImagePagerAdapter2 extends PagerAdapter {
		private List<ImageItem> imageItems = new ArrayList<ImageItem>();
		private ArrayList<ImageView> imageViews = new ArrayList<ImageView>();

		public ImagePagerAdapter2(List<ImageItem> imageItems) {
			this.imageItems = imageItems;
			int size = imageItems.size();
			// Every page view is created and its image load started here, so instantiateItem only
			// has to fetch a ready view by index.
			for (int i = 0; i != size; i++) {
				ImageView imageView = new ImageView(ImageZoomActivity.this);
				ImageLoader2.getInstance(ImageZoomActivity.this).displayImage(imageView, null,
						imageItems.get(i).path, false);
				imageView.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));

				imageViews.add(imageView);
			}
		}

		public void removeImageView(int position) {
			if (position + 1 > imageViews.size()) {
			} else {
				imageViews.remove(position);
			}
		}

		@Override
		public void destroyItem(View container, int position, Object object) {

			// Only detaches the view when its index still exists in imageViews. A destroy call for
			// a position already dropped by removeImageView is skipped.
			if (imageViews.size() >= position + 1) {
				((ViewPager) container).removeView(imageViews.get(position));
			}
		}

		@Override
		public int getCount() {
			// Counts the shared item list, not imageViews. Because instantiateItem indexes
			// imageViews across this range, the two lists must stay the same length.
			return imageItems.size();
		}

		@Override
		public int getItemPosition(Object object) {
			// Marking every page as gone makes the pager rebuild all pages whenever
			// notifyDataSetChanged is called, so a removed image no longer appears.
			return POSITION_NONE;
		}

		@Override
		public Object instantiateItem(View container, int position) {
			ImageView imageView = imageViews.get(position);
			((ViewPager) container).addView(imageView);
			return imageView;
		}

		@Override
		public boolean isViewFromObject(View container, Object object) {
			// The first parameter is the page view. It matches when it is the same ImageView that
			// instantiateItem returned.
			return container == object;
		}
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		// Pairs with the pushActivity call in onCreate, so the application stops tracking this
		// screen.
		MyApplication.getInstance().popActivity(this);
	}
	
	@Override
	protected void onPause() {
		super.onPause();
		StatsAgent.onPause(this);
	};

	@Override
	protected void onResume() {
		super.onResume();
		StatsAgent.onResume(this);
	};

}
