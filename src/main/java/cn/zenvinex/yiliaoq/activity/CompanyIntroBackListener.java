/*
 * Click listener that finishes CompanyIntroduceActivity on any click, whichever view it is
 * attached to.
 */
package cn.zenvinex.yiliaoq.activity;

import android.view.View;

class CompanyIntroBackListener implements View.OnClickListener {

    final CompanyIntroduceActivity activity;

    CompanyIntroBackListener(CompanyIntroduceActivity parent) {
        this.activity = parent;
    }

    @Override
    public void onClick(View view) {
        activity.finish();
    }
}
