/*
 * Page listener for the photo viewer: only page selection acts, recording the new page in
 * activity.startPosition and showing its 1-based number over the image count.
 */
package cn.zenvinex.yiliaoq.activity;

import android.support.v4.view.ViewPager;

import cn.zenvinex.yiliaoq.util.ToastUtil;

class ViewPhotoPageListener implements ViewPager.OnPageChangeListener {

    final ViewPhotoActivity activity;

    ViewPhotoPageListener(ViewPhotoActivity activity) {
        this.activity = activity;
    }

    @Override public void onPageScrollStateChanged(int arg0) {

    }

    @Override public void onPageScrolled(int arg0, float arg1, int arg2) {

    }

    @Override public void onPageSelected(int position) {
        activity.startPosition = position;
        // Example: selecting position 2 of 5 images shows "3/5".
        ToastUtil.showToast(activity, (activity.startPosition + 1) + "/" + activity.images.size(), 200);
    }
}
