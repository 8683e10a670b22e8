/*
 * Plays one Media item from the launching intent and shows its title, author, organisation,
 * summary, comment count and like count beside the video. onCreate reads the screen size and the
 * stored user id, finds the views, fills the text and click listeners, then gives the video path
 * to the VideoView with prepare, completion and touch listeners that each receive this activity.
 * The playback position is saved in onPause and restored in onResume. toggleControls slides the
 * bottom bar, and in landscape the top bar, in or out and schedules them to hide. Likes are sent
 * through sendPraise, and like or comment changes made in CommentActivity come back through
 * onActivityResult.
 */
package cn.zenvinex.yiliaoq.activity;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.res.Configuration;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;
import android.widget.VideoView;

import cn.zenvinex.yiliaoq.MyApplication;
import cn.zenvinex.yiliaoq.R;
import cn.zenvinex.yiliaoq.domain.Media;
import cn.zenvinex.yiliaoq.domain.PostPraise;
import cn.zenvinex.yiliaoq.net.ApiRequest;
import cn.zenvinex.yiliaoq.util.AppUtil;
import cn.zenvinex.yiliaoq.util.FormatUtil;
import cn.sharesdk.onekeyshare.OnekeyShare;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.TimeZone;

public class VideoActivity extends Activity implements View.OnClickListener{
	ImageView praiseIcon;
	float touchDownX;
	int touchDownPosition;
	int touchDownTime;
	RelativeLayout videoLayout, loadingLayout;
	private FrameLayout contentLayout;
	private LinearLayout bottomContentLayout;
	VideoView videoView;
	/**
	 * Millisecond position saved in onPause and sought to in onResume; it starts at 0, so the
	 * first resume after onCreate plays from the beginning.
	 */
	int playPosition;
	View bottomLayout;
	SeekBar  progressBar;
	ImageView playButton;
	TextView playTimeView, totalTimeView;
	int iconPadding;
	private ImageView backButton;
	private ImageView shareButton;
	private ImageView fullScreenButton;
	/**
	 * Pixel width read once in onCreate; rewindBy and fastForwardBy divide the swipe distance by
	 * it, so it must be set before any touch arrives.
	 */
	private float screenWidth;
	private float screenHeight;
	Media media;
	ImageButton stopButton;
	RelativeLayout topBar;
	private TextView titleView;
	private TextView authorView;
	private TextView orgView;
	private TextView summaryView;
	private LinearLayout commentLayout;
	private TextView commentCountView;
	private LinearLayout praiseLayout;
	TextView praiseCountView;
	/**
	 * Cleared in onCreate when the media already has a positive praise id, or when CommentActivity
	 * reports a like; it picks the icon in bindMediaInfo and gates the praise branch of onClick.
	 */
	boolean canPraise = true;
	String userId;
	/**
	 * Set before sendPraise, so further taps on the like area are ignored while it stays true.
	 */
	boolean isPraising = false;

	/**
	 * One Intent reused for every launch of CommentActivity; each click overwrites the same
	 * extras.
	 */
	Intent intent = new Intent();

	private SeekBar.OnSeekBarChangeListener seekBarListener  = new VideoSeekBarListener(VideoActivity.this);

	@SuppressLint("HandlerLeak")
	Handler handler = new VideoMessageHandler(VideoActivity.this);
	Runnable hideControlsTask = new VideoHideRunnable(VideoActivity.this);



	/**
	 * Formats milliseconds as minutes:seconds; the UTC zone keeps the local offset out, so 125000
	 * ms gives 02:05. Minutes wrap past an hour, so 3725000 ms also gives 02:05.
	 */
	@SuppressLint("SimpleDateFormat")
	String formatTime(long millis) {
		SimpleDateFormat dateFormat = new SimpleDateFormat("mm:ss");
		dateFormat.setTimeZone(TimeZone.getTimeZone("UTC"));
		Date date = new Date(millis);
		return dateFormat.format(date);
	}

	/**
	 * Must run after bindViews because it writes into the views found there. Null text fields are
	 * shown as empty strings, and the counts are placed inside the comment and like labels.
	 */
	private void bindMediaInfo(){
		titleView.setText(FormatUtil.nullToEmpty(media.crTitle));
		authorView.setText(FormatUtil.nullToEmpty(media.crAuthor));
		orgView.setText(FormatUtil.nullToEmpty(media.crAuthororg));
		summaryView.setText(FormatUtil.nullToEmpty(media.crSummary));
		commentCountView.setText("评论("+media.crComtnum+")");
		praiseCountView.setText("("+media.crUpnum+")点赞");
		// An item not yet liked gets the plain like icon; a liked one gets the highlighted icon
		// that onActivityResult also sets.
		if(canPraise){
			praiseIcon.setImageResource(R.drawable.shipinbofangdianzan);
		} else {
			praiseIcon.setImageResource(R.drawable.dianzan_hl);
		}
		praiseCountView.setTextColor(Color.parseColor("#FFFFFF"));
		playButton.setOnClickListener(this);
		progressBar.setOnSeekBarChangeListener(seekBarListener);
		backButton.setOnClickListener(this);
		// The share button is hidden, so its click listener only matters if the button is made
		// visible again.
		shareButton.setVisibility(View.GONE);
		shareButton.setOnClickListener(this);
		fullScreenButton.setOnClickListener(this);
		stopButton.setOnClickListener(this);
		commentLayout.setOnClickListener(this);
		praiseLayout.setOnClickListener(this);
	}
	// Seeks back by the share of the duration that the swipe distance is of the screen width
	void rewindBy(float distance){
		int time = videoView.getCurrentPosition()
				- (int) (distance / screenWidth * videoView.getDuration());
		// Clamped at zero, so a long swipe near the start seeks to the beginning instead of to a
		// negative time.
		if (time < 0) {
			time = 0;
		}
		videoView.seekTo(time);
		// Progress is a percentage: at 30000 ms of a 120000 ms video the bar is set to 25.
		progressBar.setProgress(time * 100 / videoView.getDuration());
		playTimeView.setText(formatTime(time));
	}

	/**
	 * Looks up every view in the videoview layout; it must run after setContentView and before any
	 * other method touches a view field.
	 */
	private void bindViews(){
		videoView = (VideoView) findViewById(R.id.vv);
		backButton = (ImageView) findViewById(R.id.ib_back);
		shareButton  = (ImageView)findViewById(R.id.ib_share);
		topBar = (RelativeLayout)findViewById(R.id.topview);
		playTimeView = (TextView) findViewById(R.id.play_time);
		totalTimeView = (TextView) findViewById(R.id.total_time);
		playButton = (ImageView) findViewById(R.id.play_btn);
		contentLayout = (FrameLayout)findViewById(R.id.fl_content);
		bottomContentLayout = (LinearLayout)findViewById(R.id.ll_content_bottom);
		progressBar  = (SeekBar) findViewById(R.id.seekbar);
		stopButton = (ImageButton)findViewById(R.id.ib_stop);
		bottomLayout = findViewById(R.id.bottom_layout);
		fullScreenButton = (ImageView)findViewById(R.id.ib_full_screen);
		videoLayout = (RelativeLayout)findViewById(R.id.rl_video);
		loadingLayout = (RelativeLayout)findViewById(R.id.rl_loading);
		titleView = (TextView)findViewById(R.id.tv_media_title);
		authorView = (TextView)findViewById(R.id.tv_author_name);
		orgView = (TextView)findViewById(R.id.tv_author_org);
		summaryView = (TextView)findViewById(R.id.tv_media_describe);
		commentLayout = (LinearLayout)findViewById(R.id.ll_comment);
		commentCountView = (TextView)findViewById(R.id.tv_comment);
		praiseLayout = (LinearLayout)findViewById(R.id.ll_praise);
		praiseCountView = (TextView)findViewById(R.id.tv_praise);
		praiseIcon = (ImageView)findViewById(R.id.iv_praise);
	}


	/**
	 * Seeks forward by the share of the duration that the swipe distance is of the screen width: a
	 * 540 px swipe on a 1080 px screen over a 200000 ms video adds 100000 ms.
	 */
	final void fastForwardBy(float distance){
		int time = videoView.getCurrentPosition()
				+ (int) (distance / screenWidth * videoView.getDuration());
		videoView.seekTo(time);
		progressBar.setProgress(time * 100 / videoView.getDuration());
		playTimeView.setText(formatTime(time));
	}

	private void initVideo(){
		// The loading layout is shown and the video layout hidden before the path is set, so
		// loading is what appears while the video prepares.
		loadingLayout.setVisibility(View.VISIBLE);
		videoLayout.setVisibility(View.INVISIBLE);
		videoView.setVideoPath(media.crVideoIos);
		videoView.requestFocus();
		videoView.setOnPreparedListener(new VideoPreparedListener(VideoActivity.this));
		videoView.setOnCompletionListener(new VideoCompletionListener(VideoActivity.this));
		videoView.setOnTouchListener(touchListener);
	}
	/**
	 * Builds a praise request with uid from preferences, relid set to the media id as text and
	 * type fixed at "4"; the reply goes to PostPraiseCallback, which receives this activity.
	 */
	private void sendPraise(){
		PostPraise postPraise = new PostPraise();
		postPraise.uid = userId;
		postPraise.relid = media.crId+"";
		postPraise.type = "4";
		ApiRequest request = new ApiRequest("http://www.health-app.example/med/api/common/praise/add", postPraise, new PostPraiseCallback(VideoActivity.this));
		request.execute();
	}

	/**
	 * Opens the one-key share panel with the media title, the cover image URL and the app name as
	 * the site.
	 */
	private void showShareDialog() {
		OnekeyShare addr = new OnekeyShare();
		addr.disableSSOWhenAuthorize();
		addr.setTitle(media.crTitle);
		addr.setTitleUrl("http://sharesdk.cn");
		addr.setImageUrl(media.crVideopic);
		addr.setComment("我是测试评论文本");
		addr.setSite(getString(R.string.app_name));
		addr.setSiteUrl("http://sharesdk.cn");
		addr.show(VideoActivity.this);
	}

	/**
	 * While the bottom bar is visible, it starts the leave animations, whose listeners receive
	 * this activity. Otherwise it makes the bars visible, plays the entry animations and restarts
	 * the hide timer.
	 */
	final void toggleControls(){
		if (bottomLayout.getVisibility() == View.VISIBLE) {
			// The top bar is only animated in landscape; in portrait it is left as it is.
			if(getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE){
				topBar.clearAnimation();
				Animation ani = AnimationUtils.loadAnimation(this,
						R.anim.option_leave_from_top);

				ani.setAnimationListener(new VideoTopBarFadeListener(VideoActivity.this));
				topBar.startAnimation(ani);
			}
			bottomLayout.clearAnimation();
			Animation ani = AnimationUtils.loadAnimation(this,
					R.anim.option_leave_from_bottom);
			ani.setAnimationListener(new VideoBottomBarFadeListener(VideoActivity.this));

			bottomLayout.startAnimation(ani);

		} else {
			if(getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE){
				topBar.setVisibility(View.VISIBLE);
				topBar.clearAnimation();
				Animation ani = AnimationUtils.loadAnimation(this,
						R.anim.option_entry_from_top);
				topBar.startAnimation(ani);
			}
			bottomLayout.setVisibility(View.VISIBLE);
			bottomLayout.clearAnimation();
			Animation ani = AnimationUtils.loadAnimation(this,
					R.anim.option_entry_from_bottom);
			bottomLayout.startAnimation(ani);
			// Removing the pending task first keeps a single hide scheduled, so each show gets a
			// full 5000 ms.
			handler.removeCallbacks(hideControlsTask);
			handler.postDelayed(hideControlsTask, 5000);

		}
	}
	boolean controlsVisible = true;
	private View.OnTouchListener touchListener = new VideoTouchListener(VideoActivity.this);

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		switch (resultCode) {
		case 1:
			switch (data.getIntExtra("ResultType", 0)) {
			case 1:
				canPraise = false;
				media.crUpnum++;
				// Records the current user as the liker; Integer.valueOf needs userId to be
				// numeric text.
				media.crPraiseId=Integer.valueOf(userId);
				if(getResources().getConfiguration().orientation==Configuration.ORIENTATION_PORTRAIT){
					praiseCountView.setText("("+media.crUpnum+")点赞");
					praiseIcon.setImageResource(R.drawable.dianzan_hl);
				}
				break;
			case 2:
				// The CommentChangeNum extra is added to the stored count, and a missing extra
				// adds 0.
				int commentChangeNum2 = data.getIntExtra("CommentChangeNum", 0);
				media.crComtnum+=commentChangeNum2;
				if(getResources().getConfiguration().orientation==Configuration.ORIENTATION_PORTRAIT){
					commentCountView.setText("评论("+media.crComtnum+")");
				}
				break;
			case 3:
				canPraise = false;
				media.crUpnum++;
				media.crPraiseId=Integer.valueOf(userId);
				if(getResources().getConfiguration().orientation==Configuration.ORIENTATION_PORTRAIT){
					praiseCountView.setText("("+media.crUpnum+")点赞");
					praiseIcon.setImageResource(R.drawable.dianzan_hl);
				}
				int commentChangeNum3 = data.getIntExtra("CommentChangeNum", 0);
				media.crComtnum+=commentChangeNum3;
				if(getResources().getConfiguration().orientation==Configuration.ORIENTATION_PORTRAIT){
					commentCountView.setText("评论("+media.crComtnum+")");
				}
				break;
			default:
				break;
			}
			break;
		default:
			break;
		}
	}
	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.ib_back:
			finish();
			break;
		case R.id.ib_share:
			showShareDialog();
			break;
		case R.id.play_btn:
			// Pausing shows the stop button and swaps the play button image; starting hides the
			// stop button and swaps the image back. A tap on the stop button resumes the same way.
			if (videoView.isPlaying()) {
				videoView.pause();
				stopButton.setVisibility(View.VISIBLE);
				playButton.setImageResource(R.drawable.shipinbofangstart);
			}else {
				videoView.start();
				stopButton.setVisibility(View.GONE);
				playButton.setImageResource(R.drawable.shipinbofangzanting);
			}
			break;
		case R.id.ib_stop:
			videoView.start();
			stopButton.setVisibility(View.GONE);
			playButton.setImageResource(R.drawable.shipinbofangzanting);
			break;
		case R.id.ib_full_screen:
			// Flips between portrait and landscape; if the orientation is neither, nothing is
			// requested.
			if(getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE){
				setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
			}else if(getResources().getConfiguration().orientation == Configuration.ORIENTATION_PORTRAIT){
				setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
			}
			break;
		case R.id.ll_comment:
			// Request code 0 starts CommentActivity, and a reply with result code 1 is what
			// onActivityResult reads back.
			intent.setClass(VideoActivity.this, CommentActivity.class);
			intent.putExtra("ResourceId", media.crId);
			intent.putExtra("PraiseId", media.crPraiseId);
			intent.putExtra("PraiseNum", media.crUpnum);
			startActivityForResult(intent, 0);
			break;
		case R.id.ll_praise:
			// Ignored when the item is already liked or a request is still pending.
			if(canPraise && !isPraising){
				isPraising=true;
				sendPraise();
			}
			break;
		default:
			break;
		}
	}
	class EmptyAnimationListener  implements Animation.AnimationListener {
		@Override
		public void onAnimationEnd(Animation animation) {

		}
		@Override
		public void onAnimationRepeat(Animation animation) {

		}
		@Override
		public void onAnimationStart(Animation animation) {

		}
	}
	@Override
	public void onConfigurationChanged (Configuration newConfig)
	{
		RelativeLayout.LayoutParams lp = (RelativeLayout.LayoutParams) contentLayout.getLayoutParams();
		if( getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE){
			bottomContentLayout.setVisibility(View.GONE);
			lp.height=RelativeLayout.LayoutParams.MATCH_PARENT;
			contentLayout.setLayoutParams(lp);
			contentLayout.setPadding(0, 0, 0, 0);
		}else if(getResources().getConfiguration().orientation == Configuration.ORIENTATION_PORTRAIT){
			bottomContentLayout.setVisibility(View.VISIBLE);
			lp.height=AppUtil.dpToPx(286);
			contentLayout.setLayoutParams(lp);
			contentLayout.setPadding(0, AppUtil.dpToPx(86), 0, 0);
		}
		super.onConfigurationChanged(newConfig);
	}


	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.videoview);
		screenWidth = AppUtil.getScreenWidth(VideoActivity.this);
		userId = MyApplication.getInstance().prefs.getString("uId", "");
		playPosition=0;
		screenHeight = AppUtil.getScreenHeight(VideoActivity.this);
		iconPadding = AppUtil.dpToPx(VideoActivity.this, 18);
		media = (Media)getIntent().getSerializableExtra("media");
		if(media.crPraiseId>0){
			canPraise=false;
		}
		bindViews();
		bindMediaInfo();
		initVideo();
	}

	@Override
	protected void onDestroy() {
		if (videoView.isPlaying()) {
			videoView.stopPlayback();
		}
		super.onDestroy();
		handler.removeMessages(0);
		handler.removeCallbacksAndMessages(null);
		MyApplication.getInstance().popActivity(VideoActivity.this);
	}
	@Override
	protected void onPause() {
		playPosition = videoView.getCurrentPosition();
		videoView.pause();
		super.onPause();
		currentActivity = null;
		com.e.a.a_2.b(this);
	}
	/**
	 * Holds this activity while it is resumed and null after onPause.
	 */
	private static Activity currentActivity =null;
	@Override
	protected void onResume() {
		videoView.seekTo(playPosition);
		videoView.start();
		stopButton.setVisibility(View.GONE);
		playButton.setImageResource(R.drawable.shipinbofangzanting);
		super.onResume();
		currentActivity = this;
		com.e.a.a_2.a(this);
	}
}
