/*
 * Shows the detail of one show: a company card, an HTML description, optional calendar, map and
 * lottery entries, and an image carousel with dots. initData reads the "show_id" (default -1),
 * "firmName" and "cId" extras, puts firmName in the title and posts the detail request. Every
 * message on handler is cast to GetExhibisionDetail and rendered by showDetail. The carousel dots
 * are highlighted by the same modulo rule, in showDetail and again in onPageScrollStateChanged.
 */
package cn.zenvinex.yiliaoq.activity;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.support.v4.view.ViewPager;
import android.text.Html;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import cn.zenvinex.yiliaoq.MyApplication;
import cn.zenvinex.yiliaoq.R;
import cn.zenvinex.yiliaoq.adapter.ImagePagerAdapter;
import cn.zenvinex.yiliaoq.base.BaseActivity;
import cn.zenvinex.yiliaoq.domain.Company;
import cn.zenvinex.yiliaoq.domain.ConShow;
import cn.zenvinex.yiliaoq.domain.GetExhibisionDetail;
import cn.zenvinex.yiliaoq.domain.Image;
import cn.zenvinex.yiliaoq.domain.PostShowUid;
import cn.zenvinex.yiliaoq.net.ApiRequest;
import cn.zenvinex.yiliaoq.util.AppUtil;
import cn.zenvinex.yiliaoq.util.FormatUtil;
import cn.trinea.android.view.autoscrollviewpager.AutoScrollViewPager;

import java.util.List;

public class ExhibisionDetailActivity extends BaseActivity implements ViewPager.OnPageChangeListener{

	private int showId;
	private String firmName;
	private AutoScrollViewPager logoPager;
	private LinearLayout dotsLayout;

	private TextView introText;// 关于
	private RelativeLayout companyLayout;// 公司信息
	private ImageView companyLogo;// 公司LOGO
	private TextView companyName;// 公司名
	
	private RelativeLayout weixinLayout;// 活动
	private RelativeLayout locationLayout;// 展位
	private TextView locationText;// 展位编号
	private RelativeLayout lotteryLayout;// 抽奖

	private int currentIndex;//选中的小圆圈的位置
	
	private List<Image> images;
	private RelativeLayout headerLayout;
	private ScrollView bodyScroll;
	String companyId;
	private ImageView backButton;
	private TextView titleText;
	private LinearLayout totalLayout;
	/**
	 * Ignores msg.what; msg.obj must always be a GetExhibisionDetail.
	 */
	@SuppressLint("HandlerLeak")
	Handler handler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			showDetail((GetExhibisionDetail) msg.obj);
		}
	};

	/**
	 * A null company hides the card, and an empty icon falls back to a bundled drawable. For
	 * calFl, any value other than "0", null or empty shows the entry, while mapFl and luckdrawFl
	 * show only for exactly "1"; any other value leaves that entry's visibility unchanged.
	 * totalLayout is made visible whenever an entry is shown and is never hidden here.
	 * entity.conshow must be non-null.
	 */
	final void showDetail(GetExhibisionDetail entity) {
		Company company = entity.company;
		if (company == null) {
			companyLayout.setVisibility(View.GONE);
		} else {
			companyLayout.setVisibility(View.VISIBLE);
			if (TextUtils.isEmpty(company.comIcon) || company.comIcon == null) {
				companyLogo.setImageResource(R.drawable.gongsimoren);
			} else {
				
				MyApplication.imageLoader.displayImage(company.comIcon, companyLogo, MyApplication.displayOptions);
			}
			companyName.setText(FormatUtil.nullToEmpty(company.comName));
			companyLayout.setOnClickListener(new CompanyIntroClickListener(this, company));
		}
		// calFl、mapFl、luckdrawFl："1"表示有，"0"表示无
		ConShow conshow = entity.conshow;
		if ("0".equals(conshow.calFl) || conshow.calFl == null || TextUtils.isEmpty(conshow.calFl)) {
			weixinLayout.setVisibility(View.GONE);
		} else {
			totalLayout.setVisibility(View.VISIBLE);
			weixinLayout.setVisibility(View.VISIBLE);
			weixinLayout.setOnClickListener(new CalendarClickListener(this, conshow));
		}
		// The description is rendered as HTML; if it is empty, the whole scroll body is hidden.
		if (conshow.showDesc == null || TextUtils.isEmpty(conshow.showDesc)) {
			bodyScroll.setVisibility(View.GONE);
		} else {
			bodyScroll.setVisibility(View.VISIBLE);
			introText.setText(Html.fromHtml(conshow.showDesc));
		}

		if ("0".equals(conshow.mapFl) || conshow.mapFl == null || TextUtils.isEmpty(conshow.mapFl)) {
			locationLayout.setVisibility(View.GONE);
		} else if ("1".equals(conshow.mapFl)) {
			totalLayout.setVisibility(View.VISIBLE);
			locationLayout.setVisibility(View.VISIBLE);
			// The booth number line is hidden when showNumber is empty, but the map entry stays
			// clickable.
			if(conshow.showNumber == null || TextUtils.isEmpty(conshow.showNumber)){
				locationText.setVisibility(View.GONE);
			}else{
				locationText.setVisibility(View.VISIBLE);
				locationText.setText(conshow.showNumber);
			}
			// The map listener receives both the show and the whole response entity.
			locationLayout.setOnClickListener(new MapClickListener(ExhibisionDetailActivity.this, conshow, entity));
		}

		if ("0".equals(conshow.luckdrawFl) || conshow.luckdrawFl == null || TextUtils.isEmpty(conshow.luckdrawFl)) {
			lotteryLayout.setVisibility(View.GONE);
		} else if ("1".equals(conshow.luckdrawFl)) {
			totalLayout.setVisibility(View.VISIBLE);
			lotteryLayout.setVisibility(View.VISIBLE);
			lotteryLayout.setOnClickListener(new LuckClickListener(this, conshow));
		}
		
		images = entity.image;
		// No images hides the header. One image gets an adapter only. Two or more also get dots
		// and the page listener, which is why onPageScrollStateChanged can rely on images.
		if(images == null || images.size() == 0){
			headerLayout.setVisibility(View.GONE);
		}else
			if(images.size() == 1){
				headerLayout.setVisibility(View.VISIBLE);
				logoPager.setAdapter(new ImagePagerAdapter(this, images, 1).setCircular(false));
			}else
				if(images.size() > 1){
				headerLayout.setVisibility(View.VISIBLE);
				for(int i = 0; i < images.size(); i ++){
					View dot = new View(this);
					dot.setBackgroundDrawable(getResources().getDrawable(R.drawable.viewpager_dot_default));
					LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(AppUtil.dpToPx(5), AppUtil.dpToPx(5));
					params.leftMargin = 10;
					dot.setLayoutParams(params);
					dot.setEnabled(false);
					dotsLayout.addView(dot);
				}
				logoPager.setAdapter(new ImagePagerAdapter(this, images, 1).setCircular(false));
				logoPager.a(3000);
				currentIndex = logoPager.getCurrentItem();
				
				for(int i = 0; i < images.size(); i ++){
					if (i == (currentIndex % images.size())) {
						dotsLayout.getChildAt(i).setBackgroundDrawable(
								getResources().getDrawable(R.drawable.viewpager_dot_selected));
					} else {
						dotsLayout.getChildAt(i).setBackgroundDrawable(
								getResources().getDrawable(R.drawable.viewpager_dot_default));
					}
				}
				logoPager.setOnPageChangeListener(this);
			}
	}
	/**
	 * Sends showId as a string, so 15 becomes "15", and a missing extra sends "-1".
	 */
	private void requestDetail() {
		PostShowUid entity = new PostShowUid();
		entity.setShow_id(showId + "");
		new ApiRequest("http://www.app-server.example/med/api/con/showdetail", entity,
				new ExhibisionDetailCallback(this)).post();
	}

	@Override
	protected void initView() {
		setContentView(R.layout.activity_exhibision_detail);
		logoPager = (AutoScrollViewPager) findViewById(R.id.vp_logo);
		headerLayout = (RelativeLayout) findViewById(R.id.rl_header);
		totalLayout = (LinearLayout) findViewById(R.id.ll_activity_total);
		dotsLayout = (LinearLayout) findViewById(R.id.ll_dots);
		bodyScroll = (ScrollView) findViewById(R.id.sc_body);
		introText = (TextView) findViewById(R.id.tv_company_introduce);
		companyLayout = (RelativeLayout) findViewById(R.id.rl_company_about);
		companyLogo = (ImageView) findViewById(R.id.iv_company_logo);
		companyName = (TextView) findViewById(R.id.tv_company_name);
		weixinLayout = (RelativeLayout) findViewById(R.id.rl_activity_weixin);
		locationLayout = (RelativeLayout) findViewById(R.id.rl_activity_location);
		locationText = (TextView) findViewById(R.id.tv_location_describe);
		lotteryLayout = (RelativeLayout) findViewById(R.id.rl_activity_choujiang);
		backButton = (ImageView) findViewById(R.id.iv_back);
		titleText = (TextView) findViewById(R.id.tv_title);
	}

	@Override
	protected void initData() {
		Intent intent = this.getIntent();
		showId = intent.getIntExtra("show_id", -1);
		firmName = intent.getStringExtra("firmName");
		companyId = intent.getStringExtra("cId");
		titleText.setText(firmName);
		backButton.setOnClickListener(new CloseDetailClickListener(this));
		requestDetail();
	}

	@Override
	public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
	}

	@Override
	public void onPageSelected(int position) {
	}

	/**
	 * Runs only when at least two images were shown, since the listener is registered just then.
	 */
	@Override
	public void onPageScrollStateChanged(int state) {
		currentIndex = logoPager.getCurrentItem();
		for(int i = 0; i < images.size(); i ++){
			if (i == (currentIndex % images.size())) {
				dotsLayout.getChildAt(i).setBackgroundDrawable(
						getResources().getDrawable(R.drawable.viewpager_dot_selected));
			} else {
				dotsLayout.getChildAt(i).setBackgroundDrawable(
						getResources().getDrawable(R.drawable.viewpager_dot_default));
			}
		}
	}
	
	@Override
	public void onPause() {
		super.onPause();
		logoPager.b();// 当前Activity不可见时，应该停止播放动画
	}

	@Override
	public void onResume() {
		super.onResume();
		logoPager.a();// 当前Activity界面显示时，应该开始播放图片动画
	}
}
