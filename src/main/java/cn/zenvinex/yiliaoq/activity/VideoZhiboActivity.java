/*
 * Plays a live stream whose URL and title come from the intent extras ZhiboUrl and Zhibotitle,
 * with the loading layout and back bar visible at start. toggleScreenSize switches the video
 * between filling its parent and a centred box four fifths of the screen on each side. A click on
 * the video's parent calls it through a listener that receives this activity, and pause and resume
 * keep the playback position.
 */
package cn.zenvinex.yiliaoq.activity;

import android.app.Activity;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.util.DisplayMetrics;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.VideoView;

import cn.zenvinex.yiliaoq.R;

public class VideoZhiboActivity extends Activity{
	private TextView titleView;
	private ImageView backButton;
	private RelativeLayout videoParent;
	RelativeLayout backLayout, loadingLayout;
	boolean isFullScreen = false;
	VideoView videoView;
	private int savedPosition;
	boolean isPrepared = false;

	Handler handler = new ZhiboMessageHandler(this);
	/**
	 * Because isFullScreen starts false, the call in onCreate makes the video fill its parent. The
	 * small size divides before it multiplies: 1080 px gives 1080 / 5 * 4 = 864, while 1078 px
	 * gives 215 * 4 = 860.
	 */
	final void toggleScreenSize() {
		if (!isFullScreen) {
			RelativeLayout.LayoutParams layout = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT);
			layout.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
			layout.addRule(RelativeLayout.ALIGN_PARENT_TOP);
			layout.addRule(RelativeLayout.ALIGN_PARENT_LEFT);
			layout.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
			videoView.setLayoutParams(layout);
			isFullScreen = true;
		} else {
			DisplayMetrics dm = new DisplayMetrics();
			getWindowManager().getDefaultDisplay().getMetrics(dm);
			int screenWidth = dm.widthPixels;
			int screenHeight = dm.heightPixels;
			RelativeLayout.LayoutParams layout = new RelativeLayout.LayoutParams(screenWidth / 5 * 4, screenHeight / 5 * 4);
			layout.addRule(RelativeLayout.CENTER_IN_PARENT);
			videoView.setLayoutParams(layout);
			isFullScreen = false;
		}
	}
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.videozhiboview);
		backButton  = (ImageView)findViewById(R.id.iv_backsss);
		titleView  =(TextView)findViewById(R.id.tv_titleh);
		backLayout = (RelativeLayout)findViewById(R.id.rl_icon_back);
		videoParent = (RelativeLayout)findViewById(R.id.zhibovideoparent);
		videoView = (VideoView)findViewById(R.id.zhibovideo);
		loadingLayout = (RelativeLayout)findViewById(R.id.rl_loading);
		loadingLayout.setVisibility(View.VISIBLE);
		backLayout.setVisibility(View.VISIBLE);
		String url = getIntent().getStringExtra("ZhiboUrl");
		String tit = getIntent().getStringExtra("Zhibotitle");
		// Uri.parse throws on null, so the launching intent must supply ZhiboUrl.
		videoView.setVideoURI(Uri.parse(url));
		DisplayMetrics dm = new DisplayMetrics();
		getWindowManager().getDefaultDisplay().getMetrics(dm);
		int screenWidth2 = dm.widthPixels;
		// The title is held to half the screen width.
		titleView.setWidth(screenWidth2/2);
		titleView.setText("会议直播:"+tit);
		videoParent.setOnClickListener(new ZhiboToggleClickListener(this));
		toggleScreenSize();
		videoView.setOnPreparedListener(new ZhiboPreparedListener(this));
		videoView.setOnCompletionListener(new ZhiboCompletionListener(this));
		backButton.setOnClickListener(new ZhiboCloseListener(this));
	}
	@Override
	protected void onPause() {
		super.onPause();
		if (videoView != null && videoView.isPlaying()) {
			savedPosition = videoView.getCurrentPosition();
		}
	}
	@Override
	protected void onResume() {
		super.onResume();
		if (savedPosition > 0) {
			videoView.start();
			videoView.seekTo(savedPosition-5);
		}
	}

}
