/*
 * Click listener that closes the photo viewer: any click finishes the activity held by the
 * PhotoPagerAdapter it was built with.
 */
package cn.zenvinex.yiliaoq.activity;

import android.view.View;

import cn.zenvinex.yiliaoq.activity.ViewPhotoActivity.PhotoPagerAdapter;

class BackClickListener2 implements View.OnClickListener {

    final PhotoPagerAdapter parent;

    BackClickListener2(PhotoPagerAdapter parent) {
        this.parent = parent;
    }

    @Override public void onClick(View arg0) {
        parent.activity.finish();
    }
}
