/*
 * Reacts to a tap on a live-list row by reading the status, URL and title back from the row's
 * TextViews instead of from adapter data. Status "0" shows a not-started toast, "1" opens the live
 * video screen with the URL and title, and "2" shows an ended toast. Any other text does nothing.
 */
package cn.zenvinex.yiliaoq.fragment;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemClickListener;
import android.widget.TextView;
import android.widget.Toast;

import cn.zenvinex.yiliaoq.R;
import cn.zenvinex.yiliaoq.activity.VideoZhiboActivity;

class LivelistItemClickListener implements OnItemClickListener {
	final LivelistFragment fragment;

	LivelistItemClickListener(LivelistFragment livelistFragment) {
		this.fragment = livelistFragment;
	}

	@SuppressLint("ShowToast")
	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position,
			long id) {
		String bofangzhuangtai = ((TextView) view
				.findViewById(R.id.tv_bofangzhuangtai)).getText().toString();
		String liveURL = ((TextView) view.findViewById(R.id.id_live)).getText()
				.toString();
		String title = ((TextView) view.findViewById(R.id.tv_title)).getText()
				.toString();
		// The row layout must keep tv_bofangzhuangtai filled with exactly "0", "1" or "2"; text
		// such as " 1" matches no branch.
		if (bofangzhuangtai.equals("0") || bofangzhuangtai == "0") {
			// 直播还没有开始
			Toast.makeText(fragment.context, "此会议直播还未开始", 0).show();
		} else if (bofangzhuangtai.equals("1") || bofangzhuangtai == "1") {
			// 直播进行中
			Intent intent = new Intent(fragment.context, VideoZhiboActivity.class);
			// ZhiboUrl and Zhibotitle are the extra keys under which the video screen receives the
			// stream URL and title.
			Bundle bundle = new Bundle();
			bundle.putString("ZhiboUrl", liveURL);
			bundle.putString("Zhibotitle", title);
			intent.putExtras(bundle);
			fragment.startActivity(intent);
		} else if (bofangzhuangtai.equals("2") || bofangzhuangtai == "1") {
			// 直播已结束
			Toast.makeText(fragment.context, "此会议直播已结束", 0).show();
		}

	}

}
