/*
 * Reads and trims the link typed on the publish screen and stores it in draftText, then either
 * warns that it is empty or passes it to fetchLinkInfo.
 */
package cn.zenvinex.yiliaoq.activity;

import android.text.TextUtils;
import android.view.View;
import android.widget.Toast;

class LinkSubmitClickListener implements View.OnClickListener {
    final PublishActivity activity;

    LinkSubmitClickListener(PublishActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.draftText = activity.linkEdit.getText().toString().trim();
        // Whitespace-only input trims to empty and is rejected here.
        if (activity.draftText == null || TextUtils.isEmpty(activity.draftText)) {
            Toast.makeText(activity, "请先输入链接", Toast.LENGTH_SHORT).show();
        } else {
            activity.fetchLinkInfo(activity.draftText);
        }
    }
}
