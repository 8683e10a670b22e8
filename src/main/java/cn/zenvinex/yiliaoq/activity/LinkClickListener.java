/*
 * Switches the publish screen from the link preview back to the link editor, refilling the edit
 * box with the last submitted text from draftText so it can be changed and sent again.
 */
package cn.zenvinex.yiliaoq.activity;

import android.view.View;

class LinkClickListener implements View.OnClickListener {

    private final PublishHandler owner;

    LinkClickListener(PublishHandler owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(View v) {
        owner.activity.linkShowLayout.setVisibility(View.GONE);
        owner.activity.linkLayout.setVisibility(View.VISIBLE);
        owner.activity.linkEdit.setText(owner.activity.draftText);
    }
}
