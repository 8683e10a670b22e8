/*
 * Page-change listener for SplashActivity's guide pager. It uses scroll-state changes to spot a
 * swipe beyond the last page. hasGuide is cleared when a drag starts (state 1) and set again on
 * settling (2) or idle (0). An idle state that arrives with hasGuide still false, on the last
 * page, therefore means a drag that ended without a settling phase. Leaving writes isFirst as
 * false and opens MainActivity. When target_app_name differs from app_name, it also needs the
 * non-empty imageUrl that CidCallback fills, and without it a toast asks for a network connection.
 */
package cn.zenvinex.yiliaoq.activity;

import android.content.Intent;
import android.content.SharedPreferences;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.widget.Toast;

import cn.zenvinex.yiliaoq.MyApplication;
import cn.zenvinex.yiliaoq.R;

class SplashPageListener implements ViewPager.OnPageChangeListener {

    final SplashActivity activity;

    SplashPageListener(SplashActivity paramSplashActivity) {
        this.activity = paramSplashActivity;
    }

    @Override
    public void onPageScrollStateChanged(int paramInt) {
        switch (paramInt) {
            case 0:
                // Swiping past the last page leaves the guide
                if ((this.activity.viewPager.getCurrentItem() == (-1 + this.activity.viewPager.getAdapter().getCount()))
                        && (!this.activity.hasGuide)) {
                    // When the two app names match, no cid is needed and leaving always proceeds.
                    if (this.activity.getString(R.string.target_app_name).equals(
                            this.activity.getString(R.string.app_name))) {
                        SharedPreferences.Editor localEditor3 = MyApplication
                                .getInstance().prefsEditor;
                        localEditor3.putBoolean("isFirst", false);
                        localEditor3.commit();
                        this.activity.nextIntent = new Intent();
                        this.activity.nextIntent.setClass(this.activity,
                                MainActivity.class);
                        this.activity.startActivity(this.activity.nextIntent);
                        this.activity.finish();
                    } else if ((this.activity.imageUrl != null)
                            && (!TextUtils.isEmpty(this.activity.imageUrl))) {
                        SharedPreferences.Editor localEditor2 = MyApplication
                                .getInstance().prefsEditor;
                        localEditor2.putBoolean("isFirst", false);
                        localEditor2.commit();
                        this.activity.nextIntent = new Intent();
                        this.activity.nextIntent.setClass(this.activity,
                                MainActivity.class);
                        this.activity.startActivity(this.activity.nextIntent);
                        this.activity.finish();
                    } else {
                        Toast.makeText(this.activity, "请先连接网络！", Toast.LENGTH_SHORT)
                                .show();
                    }
                }
                // Set back to true so that a later idle without a fresh drag cannot trigger
                // leaving again.
                this.activity.hasGuide = true;
                break;
            case 1:
                this.activity.hasGuide = false;
                break;
            case 2:
                this.activity.hasGuide = true;
                break;
            default:
                break;
        }
        // Runs on every state change. dotsLayout holds one dot per page, or none for a single page.
        this.activity.currentPage = this.activity.viewPager.getCurrentItem();

        // With three pages and currentPage 1, only the second dot is selected and the other two
        // are cleared.
        for (int i = 0; i < this.activity.dotsLayout.getChildCount(); ++i) {
            if (i == this.activity.currentPage) {
                this.activity.dotsLayout.getChildAt(i).setSelected(true);
            } else {
                this.activity.dotsLayout.getChildAt(i).setSelected(false);
            }
        }
    }

    @Override
    public void onPageScrolled(int arg1, float arg2, int paramInt3) {
        return;
    }

    @Override
    public void onPageSelected(int arg1) {
        return;
    }

}
