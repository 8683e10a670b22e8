/*
 * Shows a slide deck as a swipeable pager of images whose URLs are built from the Media in the
 * intent, with title, author, summary and comment and like counters below it in portrait.
 * Landscape hides that panel, gives the pager the full height and schedules hideRunnable on
 * hideHandler after five seconds, while toggleOptionsBar animates the bars in and out. A like is
 * posted through PptPraiseCallback, and results from CommentActivity update the counters in
 * onActivityResult. The package-visible fields are what the Ppt helper classes, each built with
 * this activity, can reach.
 */
package cn.zenvinex.yiliaoq.activity;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Intent;
import android.content.res.Configuration;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.zenvinex.yiliaoq.MyApplication;
import cn.zenvinex.yiliaoq.R;
import cn.zenvinex.yiliaoq.domain.Media;
import cn.zenvinex.yiliaoq.domain.PostPraise;
import cn.zenvinex.yiliaoq.net.ApiRequest;
import cn.zenvinex.yiliaoq.util.AppUtil;
import cn.zenvinex.yiliaoq.util.FormatUtil;
import cn.sharesdk.onekeyshare.OnekeyShare;

import java.util.ArrayList;
import java.util.List;

public class ViewPPTActivity extends Activity implements View.OnClickListener{
	RelativeLayout topView;
	private ImageButton backButton,shareButton;
	private RelativeLayout pptLayout;
	private ViewPager viewPager;
	private PptPagerAdapter adapter;
	private LinearLayout bottomContent;
	TextView pagesText;
	private TextView titleText,authorNameText,authorOrgText,
				describeText,commentText;
	TextView praiseText;
	private LinearLayout commentLayout,praiseLayout;
	ImageView praiseIcon;
	
	String userId;
	private StringBuffer urlBuilder;
	TextView pagesTextHor;
	Media media;
	List<String> pageUrls;
	int currentPage;
	/**
	 * praisable turns false once this user has liked the media, either from a crPraiseId above 0
	 * or from a like result; praiseInProgress is set while a like request is outstanding, so only
	 * one is sent.
	 */
	boolean praisable=true,praiseInProgress=false;
	/**
	 * Holds this instance only between onResume and onPause, and null otherwise.
	 */
	private static Activity currentActivity=null;
	Intent reusableIntent=new Intent();
	
	@SuppressLint("HandlerLeak")
	Handler hideHandler=new PptMessageHandler(this);
	
	private Runnable hideRunnable=new PptHideRunnable(this);
	
	private ViewPager.OnPageChangeListener pageChangeListener=new PptPageChangeListener(this);

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_ppt_show);
		
		// media must be in the intent: without it media is null and the crPraiseId check below
		// throws.
		media=(Media) getIntent().getSerializableExtra("media");
		userId=MyApplication.getInstance().preferences.getString("uId", "");
		currentPage=0;
		//用于放置图片的地址
		pageUrls=new ArrayList<String>();
		
		// A positive crPraiseId means the user already liked this media, so the like row starts
		// disabled with the highlighted icon.
		if(media.crPraiseId>0){
			praisable=false;
		}
		
		bindViews();
		fillContent();
		bindListeners();
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		// Clearing the handler drops any pending hideRunnable, so it cannot run against a
		// destroyed activity.
		hideHandler.removeMessages(0);
		hideHandler.removeCallbacksAndMessages(null);
		MyApplication.getInstance().popActivity(this);
	}
	
	@Override
	protected void onPause() {
		super.onPause();
		currentActivity=null;
		com.e.a.a_2.b(this);
	}

	@Override
	protected void onResume() {
		super.onResume();
		currentActivity=this;
		com.e.a.a_2.a(this);
	}
	
	
	private void bindListeners() {
		viewPager.setOnPageChangeListener(pageChangeListener);
		backButton.setOnClickListener(this);
		shareButton.setOnClickListener(this);
		
		// The comment and like rows get listeners only in portrait, where the bottom panel shows.
		// onConfigurationChanged adds them on a later switch to portrait, and onClick re-checks
		// orientation because the listeners stay attached after rotating back.
		if(getResources().getConfiguration().orientation==Configuration.ORIENTATION_PORTRAIT){
			commentLayout.setOnClickListener(this);
			praiseLayout.setOnClickListener(this);
		}
	}

	private void bindViews(){
		
		topView=(RelativeLayout) findViewById(R.id.topview);
		backButton=(ImageButton) findViewById(R.id.ib_back);
		shareButton=(ImageButton) findViewById(R.id.ib_share);
		
		pptLayout=(RelativeLayout) findViewById(R.id.rl_ppt);
		
		viewPager=(ViewPager) findViewById(R.id.viewpager);
		
		pagesTextHor=(TextView) findViewById(R.id.tv_pages_hor);
		
		bottomContent=(LinearLayout) findViewById(R.id.ll_content_bottom);
		
		pagesText=(TextView) findViewById(R.id.tv_pages);
		titleText=(TextView) findViewById(R.id.tv_media_title);
		
		authorNameText=(TextView) findViewById(R.id.tv_author_name);
		authorOrgText=(TextView) findViewById(R.id.tv_author_org);
		
		describeText=(TextView) findViewById(R.id.tv_media_describe);
		
		commentLayout=(LinearLayout) findViewById(R.id.ll_comment);
		commentText=(TextView) findViewById(R.id.tv_comment);
		
		praiseLayout=(LinearLayout) findViewById(R.id.ll_praise);
		praiseText=(TextView) findViewById(R.id.tv_praise);
		praiseIcon=(ImageView) findViewById(R.id.iv_praise);
	}
	
	private void fillContent(){
		adjustLayoutForOrientation();
		
		// crPptsum is the page count as a numeric string and is parsed again on each pass. Each
		// URL is crPptdir plus crPptpostfix with "#num#" replaced by the 1-based page number, so
		// "dir/#num#.jpg" with crPptsum "3" gives dir/1.jpg, dir/2.jpg and dir/3.jpg.
		for(int i=0;i<Integer.valueOf(media.crPptsum);i++){
			urlBuilder=new StringBuffer();
			urlBuilder.append(media.crPptdir).append(media.crPptpostfix);
			String realUrl=urlBuilder.toString().replace(
					"#num#", String.valueOf(i+1));
			pageUrls.add(realUrl);
		}
		adapter=new PptPagerAdapter(pageUrls);
		viewPager.setAdapter(adapter);
		viewPager.setCurrentItem(currentPage);
		
		// Both page labels read current/total with 1-based pages, e.g. "1/12" for a twelve-page
		// deck, so either orientation starts with a correct counter.
		pagesTextHor.setText(String.valueOf(currentPage+1)+"/"+pageUrls.size());
		
		pagesText.setText(String.valueOf(currentPage+1)+"/"+pageUrls.size());
		titleText.setText(FormatUtil.nullToEmpty(media.crTitle));
		
		authorNameText.setText(FormatUtil.nullToEmpty(media.crAuthor));
		authorOrgText.setText(FormatUtil.nullToEmpty(media.crAuthororg));
		
		describeText.setText(FormatUtil.nullToEmpty(media.crSummary));
		
		commentText.setText("评论("+media.crComtnum+")");
		praiseText.setText("("+media.crUpnum +")点赞");
		
		if(praisable){
			praiseIcon.setImageResource(R.drawable.shipinbofangdianzan);
		}else{
			praiseIcon.setImageResource(R.drawable.dianzan_hl);
		}
		praiseText.setTextColor(Color.parseColor("#FFFFFF"));
	}
	
	/**
	 * Runs from fillContent and again from onConfigurationChanged, so each branch sets visibility,
	 * height and padding outright. Landscape gives the pager the full height with the page label
	 * over it; portrait makes it 286dp tall with 86dp top padding and the bottom panel shown. For
	 * any other orientation value the layout stays as it was.
	 */
	private void adjustLayoutForOrientation(){
		RelativeLayout.LayoutParams layout=(RelativeLayout.LayoutParams) pptLayout.getLayoutParams();
		if(getResources().getConfiguration().orientation==Configuration.ORIENTATION_LANDSCAPE){
			topView.setVisibility(View.VISIBLE);
			
			// Removing before posting keeps at most one hideRunnable queued, so each call restarts
			// the five-second delay instead of adding another.
			hideHandler.removeCallbacks(hideRunnable);
			hideHandler.postDelayed(hideRunnable, 5000);
			
			bottomContent.setVisibility(View.GONE);
			
			layout.height=RelativeLayout.LayoutParams.MATCH_PARENT;
			
			pagesTextHor.setVisibility(View.VISIBLE);
			
			pptLayout.setLayoutParams(layout);
			pptLayout.setPadding(0, 0, 0, 0);
		}else if(getResources().getConfiguration().orientation==Configuration.ORIENTATION_PORTRAIT){
			topView.setVisibility(View.VISIBLE);
			
			pagesTextHor.setVisibility(View.GONE);
			
			bottomContent.setVisibility(View.VISIBLE);
			
			layout.height=AppUtil.dpToPx(286);
			
			pptLayout.setLayoutParams(layout);
			
			pptLayout.setPadding(0, AppUtil.dpToPx(86), 0, 0);
		}
	}
	
	private void showShareDialog(){
		OnekeyShare oks = new OnekeyShare();
		//关闭sso授权
		oks.disableSSOWhenAuthorize();
		
		// title标题
		oks.setTitle(media.crTitle);
		// titleUrl是标题的网络链接
		oks.setTitleUrl("http://sharesdk.cn");
		oks.setImageUrl(media.crVideopic);
		// comment是我对这条分享的评论
		oks.setComment("我是测试评论文本");
		// site是分享此内容的网站名称
		oks.setSite(getString(R.string.app_name));
		// siteUrl是分享此内容的网站地址
		oks.setSiteUrl("http://sharesdk.cn");
		
		// 启动分享GUI
		oks.show(this);
	}
	
	/**
	 * Sends a like of type "4" for this media's crId by the stored user; the caller has already
	 * set praiseInProgress, and PptPraiseCallback receives the reply.
	 */
	private void sendPraise(){
		PostPraise postData=new PostPraise();
		postData.uid=userId;
		postData.relid=String.valueOf(media.crId);
		postData.type="4";
		ApiRequest request=new ApiRequest("http://www.health-app.example/med/api/common/praise/add", postData,
				new PptPraiseCallback(this));
		request.post();
	}

	/**
	 * When the top bar is visible, plays leave animations handed to PptTopFadeListener and
	 * PptBottomFadeListener; otherwise it shows the bars, plays entry animations and restarts the
	 * hideRunnable delay. The top bar animates only in landscape. In portrait
	 * adjustLayoutForOrientation leaves it visible, so a call there animates only the page label.
	 */
	final void toggleOptionsBar() {
		if (topView.getVisibility()==View.VISIBLE) {
			
			if(getResources().getConfiguration().orientation==Configuration.ORIENTATION_LANDSCAPE){
				topView.clearAnimation();
				Animation topAnimation=AnimationUtils.loadAnimation(
						this, R.anim.option_leave_from_top);
				topAnimation.setAnimationListener(new PptTopFadeListener(this));
				topView.startAnimation(topAnimation);
			}
			
			pagesTextHor.clearAnimation();
			Animation bottomAnimation = AnimationUtils.loadAnimation(this,
					R.anim.option_leave_from_bottom);
			bottomAnimation.setAnimationListener(
					new PptBottomFadeListener(this));
			pagesTextHor.startAnimation(bottomAnimation);
			
		} else {
			if(getResources().getConfiguration().orientation==Configuration.ORIENTATION_LANDSCAPE){
				topView.setVisibility(View.VISIBLE);
				topView.clearAnimation();
				Animation entryAnimation = AnimationUtils.loadAnimation(this, R.anim.option_entry_from_top);
				topView.startAnimation(entryAnimation);
				
			}
			pagesTextHor.setVisibility(View.VISIBLE);
			pagesTextHor.clearAnimation();
			Animation bottomAnimation=AnimationUtils.loadAnimation(this, R.anim.option_entry_from_bottom);
			pagesTextHor.startAnimation(bottomAnimation);
			
			hideHandler.removeCallbacks(hideRunnable);
			hideHandler.postDelayed(hideRunnable, 5000);
		}
	}
	
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		// Only resultCode 1 is handled, and its ResultType extra says what changed in
		// CommentActivity: 1 a like, 2 a comment-count change, 3 both. The counters on media
		// always update, but the labels only in portrait.
		switch (resultCode) {
			case 1:
				int resultType=data.getIntExtra("ResultType", 0);
				switch (resultType) {
					case 1:
						// A like made in the comment screen is mirrored here: the count rises by
						// one and crPraiseId takes the user id, so the like row stays disabled.
						praisable=false;
						media.crUpnum++;
						media.crPraiseId=Integer.valueOf(userId);
						
						if(getResources().getConfiguration().orientation==Configuration.ORIENTATION_PORTRAIT){
							praiseText.setText("("+media.crUpnum+")点赞");
							praiseIcon.setImageResource(R.drawable.dianzan_hl);
						}
						break;
	
					case 2:
						// CommentChangeNum is a delta that defaults to 0, e.g. 5 comments plus a
						// delta of 2 shows "评论(7)".
						int commentChangeNum=data.getIntExtra("CommentChangeNum", 0);
						media.crComtnum+=commentChangeNum;
						
						if(getResources().getConfiguration().orientation==Configuration.ORIENTATION_PORTRAIT){
							commentText.setText("评论("+media.crComtnum+")");
						}
						break;
						
					case 3:
						
						praisable=false;
						media.crUpnum++;
						media.crPraiseId=Integer.valueOf(userId);
						
						int commentChangeNumC=data.getIntExtra(
								"CommentChangeNum", 0);
						media.crComtnum+=commentChangeNumC;
						
						if(getResources().getConfiguration().orientation==Configuration.ORIENTATION_PORTRAIT){
							praiseText.setText("("+media.crUpnum+")点赞");
							praiseIcon.setImageResource(R.drawable.dianzan_hl);
							commentText.setText("评论("+media.crComtnum+")");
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
			case R.id.ll_comment:
				if(getResources().getConfiguration().orientation==Configuration.ORIENTATION_PORTRAIT){
					reusableIntent.setClass(this, CommentActivity.class);
					reusableIntent.putExtra("ResourceId", media.crId);
					reusableIntent.putExtra("PraiseId", media.crPraiseId);
					reusableIntent.putExtra("PraiseNum", media.crUpnum);
					startActivityForResult(reusableIntent, 0);
				}
				break;
			case R.id.ll_praise:
				if(getResources().getConfiguration().orientation==Configuration.ORIENTATION_PORTRAIT){
					// A like is sent only when the user has not liked yet and none is pending;
					// because the flag is set before the request, a quick double tap sends one
					// request.
					if(praisable && !praiseInProgress){
						praiseInProgress=true;
						sendPraise();
					}
				}
				break;
			case R.id.ib_share:
				showShareDialog();
				break;
	
			default:
				break;
		}
	}

	@Override
	public void onConfigurationChanged(Configuration newConfig) {
		
		// This callback runs only when the activity handles orientation changes itself, so the
		// pager and views are kept and just laid out again for the new orientation.
		adjustLayoutForOrientation();
		
		if(newConfig.orientation==Configuration.ORIENTATION_PORTRAIT){
			commentLayout.setOnClickListener(this);
			praiseLayout.setOnClickListener(this);
		}
		
		super.onConfigurationChanged(newConfig);
	}
	
	/**
	 * Keeps a reference to the activity's pageUrls rather than a copy. Each page is a new
	 * ImageView filled by the shared image loader and removed in destroyItem; the view itself is
	 * the page key, so isViewFromObject compares identity.
	 */
	class PptPagerAdapter extends PagerAdapter{
		final ViewPPTActivity activity = ViewPPTActivity.this;
		private List<String> pageUrls=new ArrayList<String>();
		
		public PptPagerAdapter(List<String> pageUrls){
			this.pageUrls=pageUrls;
		}
		
		@Override
		public void destroyItem(ViewGroup container, int position, Object object) {
			container.removeView((View)object);
		}

		@Override
		public int getCount() {
			return pageUrls.size();
		}

		@Override
		public Object instantiateItem(ViewGroup container, int position) {
			ImageView imageView=new ImageView(AppUtil.getAppContext());
			MyApplication.imageLoader.displayImage(
					pageUrls.get(position), imageView, MyApplication.displayOptions);
			
			imageView.setOnClickListener(new PptFullscreenClickListener(this));
			
			container.addView(imageView);
			return imageView;
		}

		@Override
		public boolean isViewFromObject(View view, Object object) {
			return view==object;
		}

	}

	class BlankAnimationListener implements Animation.AnimationListener{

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
}
