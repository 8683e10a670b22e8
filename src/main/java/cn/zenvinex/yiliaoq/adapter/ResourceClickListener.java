/*
 * Opens a resource according to its crType. "1" opens ViewPPTActivity, "4" or "6" opens
 * ResourceWebActivity, and "2" opens VideoActivity directly on Wi-Fi. Off Wi-Fi, "2" first shows a
 * confirm dialog whose buttons are VideoDialogClickListener and DialogDismissListener. Any other
 * type, or a null one, does nothing. The Media object travels to the chosen activity as the
 * "media" extra.
 */
package cn.zenvinex.yiliaoq.adapter;

import android.app.AlertDialog;
import android.content.Intent;
import android.view.View;
import android.widget.Button;

import cn.zenvinex.yiliaoq.R;
import cn.zenvinex.yiliaoq.activity.ResourceWebActivity;
import cn.zenvinex.yiliaoq.activity.VideoActivity;
import cn.zenvinex.yiliaoq.activity.ViewPPTActivity;
import cn.zenvinex.yiliaoq.domain.Media;

class ResourceClickListener implements View.OnClickListener {
	final ResourceAdapter resourceAdapter;
	private final int position;

	ResourceClickListener(ResourceAdapter resourceAdapter, int position) {
		this.resourceAdapter = resourceAdapter;
		this.position = position;
	}

	@Override
	public void onClick(View v) {

		// The position was fixed when the listener was bound to the row.
		Media media = resourceAdapter.medias.get(position);
		Intent intent = new Intent();
		// 查看PPT
		if ("1".equals(media.crType)) {
			intent.setClass(resourceAdapter.context, ViewPPTActivity.class);
			intent.putExtra("media", media);
			resourceAdapter.context.startActivity(intent);
		}
		// 查看视频
		else if ("2".equals(media.crType)) {

			if (ResourceAdapter.isWifiConnected(resourceAdapter.context)) {
				intent.setClass(resourceAdapter.context, VideoActivity.class);
				intent.putExtra("media", media);
				resourceAdapter.context.startActivity(intent);
			} else {
				View mPopView = View.inflate(resourceAdapter.context,
						R.layout.alertdialog_resource_tip, null);
				AlertDialog dialog = new AlertDialog.Builder(
						resourceAdapter.context, R.style.dialog).create();
				Button yes = (Button) mPopView.findViewById(R.id.yes);
				// The yes handler receives this same intent and sets the video target on it
				// itself.
				yes.setOnClickListener(new VideoDialogClickListener(this, dialog, intent, media));
				Button no = (Button) mPopView.findViewById(R.id.no);
				no.setOnClickListener(new DialogDismissListener(this, dialog));
				// A cancelable dialog can also be closed with the back key.
				dialog.setCancelable(true);
				// Zero spacing lets the custom layout fill the dialog.
				dialog.setView(mPopView, 0, 0, 0, 0);
				dialog.show();
			}
		}
		// 查看網頁
		else if ("4".equals(media.crType) || "6".equals(media.crType)) {
			intent.setClass(resourceAdapter.context, ResourceWebActivity.class);
			intent.putExtra("media", media);
			resourceAdapter.context.startActivity(intent);
		}
	}
}
