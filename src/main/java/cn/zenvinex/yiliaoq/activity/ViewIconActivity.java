/*
 * Shows one image whose URL comes from the icon extra, loaded through the application's shared
 * image loader with its shared display options. A tap and a long press on the image go to listener
 * classes that receive this activity.
 */
package cn.zenvinex.yiliaoq.activity;

import android.annotation.SuppressLint;
import android.os.Handler;
import android.widget.ImageView;

import cn.zenvinex.yiliaoq.MyApplication;
import cn.zenvinex.yiliaoq.R;
import cn.zenvinex.yiliaoq.base.BaseActivity;
import cn.zenvinex.yiliaoq.util.Downloader;

public class ViewIconActivity extends BaseActivity {
	private ImageView iconView;
	String iconUrl;
	Downloader downloader;
	int flag;
	int displayMode = 0;

	@SuppressLint("HandlerLeak")
	Handler handler = new IconSaveHandler(ViewIconActivity.this);

	@Override
	protected void initView() {
		setContentView(R.layout.activity_view_icon);
		iconView = (ImageView) findViewById(R.id.iv_icon);
	}

	@Override
	protected void initData() {
		iconUrl = getIntent().getStringExtra("icon");
		flag = getIntent().getIntExtra("Flag", 0);
		// Flag values 0 and 1 load the image the same way; a missing Flag extra counts as 0, and
		// any other value leaves the view empty.
		switch (flag) {
		case 0:
			MyApplication.imageLoader.displayImage(iconUrl, iconView,
					MyApplication.displayOptions);
			break;
		case 1:
			MyApplication.imageLoader.displayImage(iconUrl, iconView,
					MyApplication.displayOptions);
			break;

		default:
			break;
		}
		iconView.setOnClickListener(new IconCloseListener(ViewIconActivity.this));
		iconView.setOnLongClickListener(new IconLongClickListener(ViewIconActivity.this));
	}
}
