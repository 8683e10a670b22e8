/*
 * Keeps the slide counters in step with the pager. On each page selection it records the
 * zero-based index and writes a one-based "current/total" label to both the portrait and landscape
 * page texts.
 */
package cn.zenvinex.yiliaoq.activity;

import android.support.v4.view.ViewPager;

class PptPageChangeListener implements ViewPager.OnPageChangeListener {
	final ViewPPTActivity activity;

	PptPageChangeListener(ViewPPTActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onPageScrollStateChanged(int state) {
	}

	@Override
	public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
	}

	@Override
	public void onPageSelected(int index) {
		activity.currentPage = index;
		// For example, index 2 of 10 pages shows "3/10".
		activity.pagesText.setText(new StringBuilder().append(activity.currentPage + 1)
				.append("/").append(activity.pageUrls.size()).toString());
		activity.pagesTextHor.setText(activity.pagesText.getText());// 横屏的页码
	}
}
