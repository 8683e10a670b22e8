/*
 * Flips the publish screen's funSelected flag on each click and mirrors the new value onto
 * funSelectIcon's selected state, so the flag and the icon stay in step.
 */
package cn.zenvinex.yiliaoq.activity;

import android.view.View;

class AnonymousToggleListener implements View.OnClickListener {
    final PublishActivity activity;

    AnonymousToggleListener(PublishActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.funSelected = !activity.funSelected;
        activity.funSelectIcon.setSelected(activity.funSelected);
    }
}
