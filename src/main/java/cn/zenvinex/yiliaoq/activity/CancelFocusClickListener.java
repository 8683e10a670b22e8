/*
 * Runs when the user picks cancel-focus in the long-press dialog. It closes the dialog, builds a
 * PostCancelConference from the chosen conference's cId and the activity's userId, and posts it.
 * The reply is left to CancelFocusCallback.
 */
package cn.zenvinex.yiliaoq.activity;

import android.app.AlertDialog;
import android.view.View;

import cn.zenvinex.yiliaoq.domain.ConferenceItem;
import cn.zenvinex.yiliaoq.domain.PostCancelConference;
import cn.zenvinex.yiliaoq.net.ApiRequest;

class CancelFocusClickListener
        implements android.view.View.OnClickListener {

    final MyCourtsItemLongClickListener owner;
    private final AlertDialog dialog;
    private final ConferenceItem item;

    CancelFocusClickListener(MyCourtsItemLongClickListener owner, AlertDialog alertDialog, ConferenceItem conferenceItem) {

        super();
        this.owner = owner;
        dialog = alertDialog;
        item = conferenceItem;
    }

    @Override
    public void onClick(View v) {

        // The dialog is dismissed first, so it closes whatever the request outcome.
        dialog.dismiss();
        PostCancelConference cancelRequest = new PostCancelConference();
        cancelRequest.setCid(item.cId);
        cancelRequest.setUid(owner.activity.userId);
        ApiRequest apiRequest = new ApiRequest("http://www.app.example/med/api/conference/focus/delete",
                cancelRequest, new CancelFocusCallback(this));
        apiRequest.post();

    }
}
