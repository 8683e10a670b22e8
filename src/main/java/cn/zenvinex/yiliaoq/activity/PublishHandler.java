/*
 * Handles messages for the publish screen on the Looper of the thread that created it. what=1
 * increments saveFailCount; once that count equals the number of selected images, it re-enables
 * the controls, reports success and returns to HomeActivity. what=2 carries a GetLink.Link from
 * LinkFetchCallback and fills the link preview image, title and address, then wires the reset
 * button to reopen the editor.
 */
package cn.zenvinex.yiliaoq.activity;

import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.widget.Toast;

import cn.zenvinex.yiliaoq.MyApplication;
import cn.zenvinex.yiliaoq.R;
import cn.zenvinex.yiliaoq.domain.GetLink;
import cn.zenvinex.yiliaoq.util.FormatUtil;

class PublishHandler extends Handler {
    final PublishActivity activity;

    PublishHandler(PublishActivity activity) {
        this.activity = activity;
    }

    @Override
    public void handleMessage(Message msg) {
        switch (msg.what) {
            case 1: {
                activity.saveFailCount++;

                // Uses ==, so the screen leaves only on the message whose count matches the list
                // size, for example the third of three.
                if (activity.saveFailCount == PublishActivity.selectedImages.size()) {
                    activity.loadingLayout.setVisibility(View.GONE);
                    // 置返回按钮可单击
                    activity.backButton.setClickable(true);
                    // 置发布按钮可单击
                    activity.postButton.setClickable(true);
                    // 置图片列表可单击
                    activity.imageGrid.setClickable(true);

                    Toast.makeText(activity, "发布成功", Toast.LENGTH_SHORT).show();
                    activity.navIntent.setClass(activity, HomeActivity.class);
                    activity.exitEnabled = true;
                    activity.startActivity(activity.navIntent);
                    activity.finish();
                }

                break;
            }
            case 2: {
                GetLink.Link linkResult = (GetLink.Link) msg.obj;
                activity.linkImageUrl = linkResult.thumbUrl;

                // A null or empty thumbUrl falls back to the morentupian drawable.
                if (activity.linkImageUrl != null && !TextUtils.isEmpty(activity.linkImageUrl)) {
                    MyApplication.imageLoader.displayImage(activity.linkImageUrl, activity.linkPreviewImage,
                            MyApplication.displayOptions);
                } else {
                    activity.linkPreviewImage.setImageResource(R.drawable.morentupian);
                }

                activity.linkTitle = linkResult.title;
                activity.linkIntroText.setText(FormatUtil.nullToEmpty(activity.linkTitle));
                activity.linkAddress = linkResult.linkUrl;
                // A new listener is set each time a preview arrives, replacing the previous one.
                activity.resetButton.setOnClickListener(new LinkClickListener(this));
                break;

            }
            default:
                break;
        }
    }
}
