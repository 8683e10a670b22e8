/*
 * Opens the first image of an information detail when its view is clicked, passing it with the
 * fragment's context to AppUtil.handleImageMessage.
 */
package cn.zenvinex.yiliaoq.fragment;

import android.view.View;

import cn.zenvinex.yiliaoq.domain.GetInformationDetail;
import cn.zenvinex.yiliaoq.util.AppUtil;

class DetailImageClickListener implements View.OnClickListener {
    final MessageDetailFragment fragment;
    private final GetInformationDetail data;

    DetailImageClickListener(MessageDetailFragment mdf, GetInformationDetail gid) {
        fragment = mdf;
        data = gid;
    }

    @Override
    public void onClick(View v) {
        // The image list must hold at least one entry, since get(0) is read without a check.
        AppUtil.handleImageMessage(data.image.get(0), fragment.context);
    }
}
