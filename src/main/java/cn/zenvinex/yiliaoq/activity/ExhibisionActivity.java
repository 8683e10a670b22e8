/*
 * Shows one exhibition's page: a carousel of images with indicator dots, up to three media tiles,
 * and a searchable list of shows. initData reads the "cId" extra, binds showList to a
 * ShowListAdapter, shows the loading layout and posts the show request. A message with what 0 or 1
 * on handler passes its GetExhibisitionMain to showExhibition, which fills the carousel, the tiles
 * and showList; what 2 swaps loading for the network-error layout. Typing in the search box runs
 * filterShows over showList, and tapping a tile posts a resource request built from that tile's
 * media entry.
 */
package cn.zenvinex.yiliaoq.activity;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.support.v4.view.ViewPager;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.zenvinex.yiliaoq.MyApplication;
import cn.zenvinex.yiliaoq.R;
import cn.zenvinex.yiliaoq.adapter.ImagePagerAdapter;
import cn.zenvinex.yiliaoq.adapter.ShowListAdapter;
import cn.zenvinex.yiliaoq.base.BaseActivity;
import cn.zenvinex.yiliaoq.domain.ConShow;
import cn.zenvinex.yiliaoq.domain.GetExhibisitionMain;
import cn.zenvinex.yiliaoq.domain.Image;
import cn.zenvinex.yiliaoq.domain.Media;
import cn.zenvinex.yiliaoq.domain.PostExhibitionMain;
import cn.zenvinex.yiliaoq.domain.PostUId;
import cn.zenvinex.yiliaoq.net.ApiRequest;
import cn.zenvinex.yiliaoq.sortlistview.CharacterParser;
import cn.zenvinex.yiliaoq.util.AppUtil;
import cn.zenvinex.yiliaoq.util.FormatUtil;
import cn.zenvinex.yiliaoq.view.ListViewForScrollView;
import cn.trinea.android.view.autoscrollviewpager.AutoScrollViewPager;

import java.util.ArrayList;
import java.util.List;

public class ExhibisionActivity extends BaseActivity implements ViewPager.OnPageChangeListener{
	private AutoScrollViewPager logoPager;
	private LinearLayout dotsLayout;
	private EditText searchEdit;
	private LinearLayout videoLayout;
	private RelativeLayout video1Layout;
	private ImageView video1Image;
	private TextView video1Title;
	private RelativeLayout video2Layout;
	private ImageView video2Image;
	private TextView video2Title;
	private RelativeLayout video3Layout;
	private ImageView video3Image;
	private TextView video3Title;
	private ListViewForScrollView companyList;
	private TextView emptyView;
	private ImageView backButton;

	private int currentIndex;//选中的小圆圈的位置
	
	/**
	 * Carousel entries from the last showExhibition call, read again by onPageScrollStateChanged
	 * to move the highlighted dot; null until data arrives.
	 */
	private List<Image> images;
	/**
	 * 汉字转拼音
	 */
	private CharacterParser pinyinHelper;
	/**
	 * Master list of shows; the same instance is given to ShowListAdapter in initData, refilled by
	 * showExhibition and used as the source for every search.
	 */
	private List<ConShow> showList;
	private ShowListAdapter showAdapter;
	/**
	 * Taken from the "cId" intent extra; sent as cid in requestShows and also handed to the
	 * adapter.
	 */
	private String companyId;

	RelativeLayout loadingLayout;
	RelativeLayout netErrorLayout;
	
	/**
	 * Builds the URL by appending crId to the resource path, so crId 42 gives ".../resource/42",
	 * and posts the stored "uId" preference, or an empty string if none is saved. crPic_crVideo is
	 * passed only to MediaCallback; the tile listeners pass the media's crType here.
	 */
	void requestResource(int crId,String crPic_crVideo) {
		String url = "http://www.app-server.example/med/api/common/resource/" + crId;
		PostUId postUId = new PostUId();
		postUId.uid = MyApplication.getInstance().preferences.getString("uId", "");
		new ApiRequest(url, postUId, new MediaCallback(this, crPic_crVideo)).post();
	}
	Intent intent = new Intent();
	/**
	 * 显示展会的轮播图、视频资源和展位列表
	 * @param entity
	 */
	void showExhibition(GetExhibisitionMain entity) {
		// images must be non-null, since size() is called on it directly; with zero images neither
		// branch runs, so no adapter is set and no dots are added.
		images = entity.image;
		List<ConShow> conshow = entity.conshow;
		List<Media> media = entity.media;
		// A single image gets an adapter but no dots and no page-change listener, so the
		// dot-refresh code never runs for it.
		if(images.size() == 1){
			logoPager.setAdapter(new ImagePagerAdapter(this, images, 1).setCircular(false));
		}else
			if(images.size() > 1){
			// Adds one 5dp square dot per image with a 10px left margin, all starting in the
			// default drawable.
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
			// Marks as selected the dot at currentIndex % images.size(); with 3 images and current
			// item 4 that is dot 1, and the modulo keeps the index inside the dot count.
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
			// The listener is registered only here, when there are at least two images, so
			// onPageScrollStateChanged always finds one dot per image.
			logoPager.setOnPageChangeListener(this);
		}
		
		// A null or empty media list hides the whole video row.
		if(media == null || media.size() == 0){
			videoLayout.setVisibility(View.GONE);
		}else{
			videoLayout.setVisibility(View.VISIBLE);
			// Picks the tile layout by count: one item uses tile 1; two items use tiles 1 and 3
			// with tile 2 hidden, so media[1] appears in the third slot; three or more fill all
			// three tiles from media[0..2], and any further items are not shown.
			switch(media.size()){
				case 1:
					video1Layout.setVisibility(View.VISIBLE);
					video2Layout.setVisibility(View.GONE);
					video3Layout.setVisibility(View.GONE);
					MyApplication.imageLoader.displayImage(FormatUtil.nullToEmpty(media.get(0).crVideopic), video1Image, MyApplication.displayOptions);
					video1Title.setText(FormatUtil.nullToEmpty(media.get(0).crTitle));
					video1Layout.setOnClickListener(new OpenFirstMediaListener(ExhibisionActivity.this, media));
					break;
				case 2:
					video1Layout.setVisibility(View.VISIBLE);
					video2Layout.setVisibility(View.GONE);
					video3Layout.setVisibility(View.VISIBLE);
					MyApplication.imageLoader.displayImage(FormatUtil.nullToEmpty(media.get(0).crVideopic), video1Image, MyApplication.displayOptions);
					MyApplication.imageLoader.displayImage(FormatUtil.nullToEmpty(media.get(1).crVideopic), video3Image, MyApplication.displayOptions);
					video1Title.setText(FormatUtil.nullToEmpty(media.get(0).crTitle));
					video3Title.setText(FormatUtil.nullToEmpty(media.get(1).crTitle));
					video1Layout.setOnClickListener(new OpenFirstMediaAltListener(ExhibisionActivity.this, media));
					video3Layout.setOnClickListener(new OpenSecondMediaListener(ExhibisionActivity.this, media));
					break;
				default:
					video1Layout.setVisibility(View.VISIBLE);
					video2Layout.setVisibility(View.VISIBLE);
					video3Layout.setVisibility(View.VISIBLE);
					MyApplication.imageLoader.displayImage(FormatUtil.nullToEmpty(media.get(0).crVideopic), video1Image, MyApplication.displayOptions);
					MyApplication.imageLoader.displayImage(FormatUtil.nullToEmpty(media.get(1).crVideopic), video2Image, MyApplication.displayOptions);
					MyApplication.imageLoader.displayImage(FormatUtil.nullToEmpty(media.get(2).crVideopic), video3Image, MyApplication.displayOptions);
					video1Title.setText(FormatUtil.nullToEmpty(media.get(0).crTitle));
					video2Title.setText(FormatUtil.nullToEmpty(media.get(1).crTitle));
					video3Title.setText(FormatUtil.nullToEmpty(media.get(2).crTitle));
					video1Layout.setOnClickListener(new OpenFirstMediaThirdListener(ExhibisionActivity.this, media));
					video2Layout.setOnClickListener(new OpenSecondMediaAltListener(ExhibisionActivity.this, media));
					video3Layout.setOnClickListener(new OpenThirdMediaListener(ExhibisionActivity.this, media));
					break;
			}
		}
		
		/**
		 * 适配conshow列表
		 */
		showList.clear();
		// showList was cleared just above, so an empty or null conshow leaves the adapter's list
		// empty and shows emptyView instead; otherwise the rows are copied into that same list and
		// the adapter is notified.
		if (conshow == null || conshow.size() == 0) {
			companyList.setVisibility(View.GONE);
			emptyView.setVisibility(View.VISIBLE);
		} else {
			companyList.setVisibility(View.VISIBLE);
			emptyView.setVisibility(View.GONE);
			showList.addAll(conshow);
			showAdapter.notifyDataSetChanged();
		}
	}
	/**
	 * Tile 1 listener for the one-media layout; onClick calls the outer requestResource with
	 * media[0]'s crId and crType.
	 */
	class OpenFirstMediaListener implements View.OnClickListener{
		private Context mContext;
		private List<Media> media;
		public OpenFirstMediaListener(Context context,List<Media> media){
			this.mContext = context;
			this.media = media;
		}
		@Override
		public void onClick(View v) {
			/**
			 * 打开资源详情页，其参数就是media中的crId
			 */
			requestResource(media.get(0).crId, media.get(0).crType);
		}
	}
	/**
	 * Tile 1 listener for the two-media layout; also requests media[0].
	 */
	class OpenFirstMediaAltListener implements View.OnClickListener{
		private Context mContext;
		private List<Media> media;
		public OpenFirstMediaAltListener(Context context,List<Media> media){
			this.mContext = context;
			this.media = media;
		}
		@Override
		public void onClick(View v) {
			/**
			 * 打开资源详情页，其参数就是media中的crId
			 */
			requestResource(media.get(0).crId, media.get(0).crType);
		}
	}
	/**
	 * Tile 3 listener for the two-media layout, where the third slot holds media[1], so it
	 * requests index 1.
	 */
	class OpenSecondMediaListener implements View.OnClickListener{
		private Context mContext;
		private List<Media> media;
		public OpenSecondMediaListener(Context context,List<Media> media){
			this.mContext = context;
			this.media = media;
		}
		@Override
		public void onClick(View v) {
			/**
			 * 打开资源详情页，其参数就是media中的crId
			 */
			requestResource(media.get(1).crId, media.get(1).crType);
		}
	}
	/**
	 * Tile 2 listener for the three-or-more layout; requests media[1].
	 */
	class OpenSecondMediaAltListener implements View.OnClickListener{
		private Context mContext;
		private List<Media> media;
		public OpenSecondMediaAltListener(Context context,List<Media> media){
			this.mContext = context;
			this.media = media;
		}
		@Override
		public void onClick(View v) {
			/**
			 * 打开资源详情页，其参数就是media中的crId
			 */
			requestResource(media.get(1).crId, media.get(1).crType);
		}
	}
	/**
	 * Tile 1 listener for the three-or-more layout; requests media[0].
	 */
	class OpenFirstMediaThirdListener implements View.OnClickListener{
		private Context mContext;
		private List<Media> media;
		public OpenFirstMediaThirdListener(Context context,List<Media> media){
			this.mContext = context;
			this.media = media;
		}
		@Override
		public void onClick(View v) {
			/**
			 * 打开资源详情页，其参数就是media中的crId
			 */
			requestResource(media.get(0).crId, media.get(0).crType);
		}
	}
	/**
	 * Tile 3 listener for the three-or-more layout; requests media[2], which exists because this
	 * layout is used only when size() is at least 3.
	 */
	class OpenThirdMediaListener implements View.OnClickListener{
		private Context mContext;
		private List<Media> media;
		public OpenThirdMediaListener(Context context,List<Media> media){
			this.mContext = context;
			this.media = media;
		}
		@Override
		public void onClick(View v) {
			/**
			 * 打开资源详情页，其参数就是media中的crId
			 */
			requestResource(media.get(2).crId, media.get(2).crType);
		}
	}
	
	
	/**
	 * For what 0 and 1, msg.obj must be a GetExhibisitionMain; both cases render it and hide
	 * loading. For what 2, loading is hidden and the error layout shown; other values are ignored.
	 */
	@SuppressLint("HandlerLeak")
	Handler handler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			int what = msg.what;
			switch (what) {
				case 0:
					GetExhibisitionMain entity = (GetExhibisitionMain) msg.obj;
					showExhibition(entity);
					loadingLayout.setVisibility(View.GONE);
					break;
				case 1:
					showExhibition((GetExhibisitionMain) msg.obj);
					loadingLayout.setVisibility(View.GONE);
					break;
				case 2:
					loadingLayout.setVisibility(View.GONE);
					netErrorLayout.setVisibility(View.VISIBLE);
					break;
			}
		}
	};
	/**
	 * With empty or null text the adapter is handed showList itself. Otherwise a show is kept if
	 * the text occurs in its firm name, show number or title, or if the pinyin of that field
	 * starts with the text; so "ab" keeps a title containing "ab" or one whose pinyin begins "ab".
	 * Each show is added at most once, in showList order, and all three fields must be non-null
	 * because indexOf is called on them directly.
	 */
	private void filterShows(String text) {
		List<ConShow> filterList = new ArrayList<ConShow>();
		String shows = "";
		String showCode = "";
		String topic = "";
		if (TextUtils.isEmpty(text) || text == null) {
			filterList = showList;
			if (filterList == null || filterList.size() == 0) {
				companyList.setVisibility(View.GONE);
				emptyView.setVisibility(View.VISIBLE);
			} else {
				companyList.setVisibility(View.VISIBLE);
				emptyView.setVisibility(View.GONE);
			}
		} else {
			filterList.clear();
			for (ConShow show : showList) {
				shows = show.showFirmName;
				showCode = show.showNumber;
				topic = show.showTitle;
				if (shows.indexOf(text.toString()) != -1 || pinyinHelper.toPinyin(shows).startsWith(text.toString())) {
					if (!filterList.contains(show)) {
						filterList.add(show);
					}
				}
				if (showCode.indexOf(text.toString()) != -1 || pinyinHelper.toPinyin(showCode).startsWith(text.toString())) {
					if (!filterList.contains(show)) {
						filterList.add(show);
					}
				}
				if (topic.indexOf(text.toString()) != -1 || pinyinHelper.toPinyin(topic).startsWith(text.toString())) {
					if (!filterList.contains(show)) {
						filterList.add(show);
					}
				}
			}
			// Toggles the list and the empty view from the filtered result, so a search with no
			// hits shows emptyView.
			if (filterList == null || filterList.size() < 1) {
				companyList.setVisibility(View.GONE);
				emptyView.setVisibility(View.VISIBLE);
			} else {
				companyList.setVisibility(View.VISIBLE);
				emptyView.setVisibility(View.GONE);
			}
		}
		showAdapter.setData(filterList);
	}

	/**
	 * Posts the company id to the getshow endpoint; the reply is handled by
	 * ExhibisionMainCallback.
	 */
	private void requestShows() {
		PostExhibitionMain entity = new PostExhibitionMain();
		entity.setCid(companyId);
		new ApiRequest("http://www.app-server.example/med/api/con/getshow", entity, new ExhibisionMainCallback(this))
				.post();
	}

	/**
	 * emptyView starts hidden so nothing reads as empty before the first result is shown.
	 */
	@Override
	protected void initView() {
		setContentView(R.layout.activity_exhibition);
		logoPager = (AutoScrollViewPager) findViewById(R.id.vp_logo);
		dotsLayout = (LinearLayout) findViewById(R.id.ll_dots);
		searchEdit = (EditText) findViewById(R.id.et_search);
		videoLayout = (LinearLayout) findViewById(R.id.ll_video_show);
		video1Layout = (RelativeLayout) findViewById(R.id.rl_video1);
		video1Image = (ImageView) findViewById(R.id.iv_img_video_1);
		video1Title = (TextView) findViewById(R.id.tv_video1);
		video2Layout = (RelativeLayout) findViewById(R.id.rl_video2);
		video2Image = (ImageView) findViewById(R.id.iv_img_video_2);
		video2Title = (TextView) findViewById(R.id.tv_video2);
		video3Layout = (RelativeLayout) findViewById(R.id.rl_video3);
		video3Image = (ImageView) findViewById(R.id.iv_img_video_3);
		video3Title = (TextView) findViewById(R.id.tv_video3);
		companyList = (ListViewForScrollView) findViewById(R.id.lv_company);
		emptyView = (TextView) findViewById(R.id.tv_null);
		emptyView.setVisibility(View.GONE);
		backButton = (ImageView) findViewById(R.id.iv_back);
		loadingLayout = (RelativeLayout) findViewById(R.id.rl_loading);
		netErrorLayout = (RelativeLayout) findViewById(R.id.rl_net_error);
	}

	/**
	 * showList and the adapter must exist before requestShows, because showExhibition clears
	 * showList and notifies showAdapter. pinyinHelper must be set before the search watcher is
	 * attached, since filterShows calls it on every match check.
	 */
	@Override
	protected void initData() {
		companyId = getIntent().getStringExtra("cId");
		pinyinHelper = CharacterParser.getInstance();
		showList = new ArrayList<ConShow>();
		showAdapter = new ShowListAdapter(ExhibisionActivity.this, showList,companyId);
		companyList.setAdapter(showAdapter);
		
		loadingLayout.setVisibility(View.VISIBLE);
		netErrorLayout.setVisibility(View.GONE);
		requestShows();
		searchEdit.addTextChangedListener(new SearchWatcher(this));
		backButton.setOnClickListener(new CloseClickListener(this));
	}

	@Override
	public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
	}

	@Override
	public void onPageSelected(int position) {
	}

	@Override
	public void onPageScrollStateChanged(int state) {
		// Recomputes the selected dot from the pager's current item on every scroll-state change,
		// using the same modulo rule as showExhibition.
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
	/**
	 * Re-filters using the full box text after each edit; the other two TextWatcher callbacks do
	 * nothing.
	 */
	class SearchWatcher implements TextWatcher{
		private Context mContext;
		public SearchWatcher(Context context){
			this.mContext = context;
		}
		@Override
		public void afterTextChanged(Editable s) {
			/**
			 * 当文本发生变化时
			 */
			String str = s.toString();
			filterShows(str);
		}

		@Override
		public void beforeTextChanged(CharSequence s, int start, int count,
				int after) {
			
		}

		@Override
		public void onTextChanged(CharSequence s, int start, int before,
				int count) {
		}
	}
	/**
	 * Closes the outer activity via finish().
	 */
	class CloseClickListener implements View.OnClickListener{
		private Context mContext;
		public CloseClickListener(Context context){
			this.mContext = context;
		}
		@Override
		public void onClick(View v) {
			finish();
		}
	}
}
