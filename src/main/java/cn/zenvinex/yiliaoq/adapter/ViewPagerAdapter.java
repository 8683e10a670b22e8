package cn.zenvinex.yiliaoq.adapter;

import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import cn.zenvinex.yiliaoq.domain.Image;

import java.util.List;

/**
 * Endless pager over a fixed list of image views; every position maps to one of them by modulo,
 * e.g. position 5 with 3 views uses view 2.
 */
public class ViewPagerAdapter extends PagerAdapter {

	/**
	 * Should hold as many views as images holds entries, because pages are created by
	 * imageViews.size() and removed by images.size(). A view can have only one parent, so the same
	 * view cannot be added twice at once.
	 */
	private List<ImageView> imageViews;
	private List<Image> images;

	public ViewPagerAdapter(List<ImageView> imageViews, List<Image> images) {
		this.imageViews = imageViews;
		this.images = images;
	}

	/**
	 * Clean up pages that are no more necessary.
	 */
	@Override
	public void destroyItem(ViewGroup container, int position, Object object) {
		((ViewPager) container).removeView(imageViews.get(position
				% images.size()));
	}

	/**
	 * The number of page listed in the pager
	 * 
	 * @return Integer.MAX_VALUE to enable circulation
	 */
	@Override
	public int getCount() {
		// very large count to enable circulation
		return Integer.MAX_VALUE;
	}

	/**
	 * Initialize a page using modulus calculation
	 */
	@Override
	public Object instantiateItem(ViewGroup container, int position) {
		// Calculated modulus position
		final ImageView v = imageViews.get(position % imageViews.size());
		// Add the image view to the pager
		container.addView(v);
		return v;
	}

	/**
	 * Compare given object and view
	 */
	@Override
	public boolean isViewFromObject(View view, Object obj) {
		return view == obj;
	}
}
