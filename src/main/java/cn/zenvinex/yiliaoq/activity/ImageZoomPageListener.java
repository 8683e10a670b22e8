package cn.zenvinex.yiliaoq.activity;

import android.support.v4.view.ViewPager;

class ImageZoomPageListener implements ViewPager.OnPageChangeListener {

    final ImageZoomActivity activity;

    ImageZoomPageListener(ImageZoomActivity activity) {
        this.activity = activity;
    }

    @Override public void onPageScrollStateChanged(int arg0) {

    }

    @Override public void onPageScrolled(int arg0, float arg1, int arg2) {

    }

    @Override public void onPageSelected(int position) {
        // 记录当前页，删除按钮删的就是这一张
        activity.currentPosition = position;
    }
}
