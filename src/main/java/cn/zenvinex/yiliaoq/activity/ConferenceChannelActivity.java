/*
 * Lists conferences page by page under three filters: discipline area, location and date. Each
 * filter is picked from a popup that is built the first time it is opened. initData restores the
 * last saved filters from preferences, posts the first page, and fires the option and user-detail
 * requests. Each filter setter saves its choice and reloads from offset 0, and the list's refresh
 * and load-more callbacks reload with actions 10 and 11. The floating post button can be dragged
 * inside the list area, and a tap on it routes by authStatus to publishing or to real-name
 * authentication.
 */
package cn.zenvinex.yiliaoq.activity;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.os.Handler;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup.LayoutParams;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.zenvinex.yiliaoq.MyApplication;
import cn.zenvinex.yiliaoq.R;
import cn.zenvinex.yiliaoq.adapter.ChooseAreaAdapter;
import cn.zenvinex.yiliaoq.adapter.ConferenceAdapter;
import cn.zenvinex.yiliaoq.adapter.LocationAdapter2;
import cn.zenvinex.yiliaoq.base.BaseActivity;
import cn.zenvinex.yiliaoq.domain.ConfereceSearchOpotionLocation;
import cn.zenvinex.yiliaoq.domain.ConferenceItem;
import cn.zenvinex.yiliaoq.domain.MediAreaItem;
import cn.zenvinex.yiliaoq.domain.PostConferenceChannel;
import cn.zenvinex.yiliaoq.domain.SearchDate;
import cn.zenvinex.yiliaoq.net.ApiRequest;
import cn.zenvinex.yiliaoq.state.GroupState;
import cn.zenvinex.yiliaoq.state.ItemState;
import cn.zenvinex.yiliaoq.util.AppUtil;
import cn.zenvinex.yiliaoq.util.ToastUtil;
import cn.zenvinex.yiliaoq.view.AutoListView;

import java.util.ArrayList;
import java.util.List;

public class ConferenceChannelActivity extends BaseActivity implements View.OnClickListener, AutoListView.OnLoadMoreListener, AutoListView.OnRefreshListener {

	private ImageButton backButton;

	private ImageButton searchButton;

	private RelativeLayout locationLayout;

	private RelativeLayout dateLayout;

	private RelativeLayout areaLayout;

	private RelativeLayout allLocationRow;

	private RelativeLayout allDateRow;

	private TextView areaText;

	private TextView allAreaText;

	private TextView locationText;

	private TextView dateText;

	AutoListView listView;

	public PopupWindow areaPopup;

	public PopupWindow locationPopup;

	public PopupWindow datePopup;

	private LayoutInflater inflater;

	/**
	 * Start index placed in the list URL; only actions 10 and 11 in loadConferences change it.
	 */
	private int offset;

	private Intent intent;

	private ImageButton postButton;

	RelativeLayout loadingLayout;

	RelativeLayout nullLayout;

	/**
	 * Horizontal drag limit for the floating post button, set in initData.
	 */
	private int screenWidth;

	/**
	 * Vertical drag limit for the post button: screen height minus the title and filter bar
	 * heights.
	 */
	private int listHeight;

	/**
	 * Last raw touch position of the drag in progress, written by FloatButtonTouchListener on down
	 * and after each move.
	 */
	private float touchX;

	private float touchY;

	private LinearLayout chooseLayout;

	private RelativeLayout titleLayout;

	List<MediAreaItem> areas;

	String areaName;

	/**
	 * Sent as area_id only when non-empty; null or empty means all areas, and the field is then
	 * left out of the request.
	 */
	private String areaCode;

	/**
	 * An empty string means no filter for both date and location. For dates, the request carries
	 * dateStart and dateEnd, not selectedDate itself.
	 */
	String selectedDate;
	String selectedLocation;
	SearchDate selectedDateOption;
	ConfereceSearchOpotionLocation selectedLocationOption;
	ItemState selectedArea;
	private String dateStart;
	private String dateEnd;


	private String userId;

	private String appName;

	List<MediAreaItem> areaItems;

	List<String> historyKeywords;

	List<MediAreaItem> cityItems;

	List<MediAreaItem> subAreaItems;
	List<List<MediAreaItem>> groupedAreaItems;
	public List<GroupState> areaOptions = new ArrayList<GroupState>();
	List<ConfereceSearchOpotionLocation> locationOptions = new ArrayList<ConfereceSearchOpotionLocation>();
	List<SearchDate> dateOptions = new ArrayList<SearchDate>();

	List<ConferenceItem> conferences = new ArrayList<ConferenceItem>();
	@SuppressLint("HandlerLeak")
	Handler handler = new ConferenceChannelHandler(this);

	/**
	 * Action 10 restarts from the first result, and 11 continues after the rows already held. For
	 * example, with 25 conferences loaded, action 11 posts to .../search/25/10. Any other action
	 * reuses the previous offset. The action and this activity are both handed to
	 * ConferenceListCallback.
	 */
	private void loadConferences(int action) {
		switch (action) {
		case 10:
			offset = 0;
			break;

		case 11:
			offset = conferences.size();
			break;

		default:
			break;
		}
		// Shown before every request; nothing in this method hides it again.
		loadingLayout.setVisibility(View.VISIBLE);

		String url = "http://www.app-backend.example/med/api/con/search/" + offset + "/10";
		PostConferenceChannel postData = new PostConferenceChannel();
		if (areaCode != null && !TextUtils.isEmpty(areaCode)) {
			postData.setArea_id(areaCode);
		}
		// The check is on selectedDate, but the range fields are what get sent, so all three must
		// be set together, as setDateFilter and initData do.
		if (selectedDate != null && !TextUtils.isEmpty(selectedDate)) {
			postData.setStart_dt(dateStart);
			postData.setEnd_dt(dateEnd);
		}
		if (selectedLocation != null && !TextUtils.isEmpty(selectedLocation)) {
			postData.setCity(selectedLocation);
		}
		postData.setUid(userId);
		postData.setAppname(appName);
			new ApiRequest(url ,postData, new ConferenceListCallback(this, action)).post();
	}

	/**
	 * Applies a date option, or with null the "no date limit" default. The label, start and end
	 * are saved under three keys so initData can restore them, and the list then reloads from
	 * offset 0. allDateRow is assigned only in showDatePopup, so this is meant to run from that
	 * popup.
	 */
	void setDateFilter(SearchDate dateOption) {
		selectedDateOption = dateOption;
		if (selectedDateOption != null) {
			dateText.setText(dateOption.val);
			allDateRow.setSelected(false);
			// 设置选中项
			selectedDate = dateOption.val;
			dateStart = dateOption.start;
			dateEnd = dateOption.end;
			// 记下选择的日期
			MyApplication.getInstance().editor.putString("conferenceChooseDate", dateOption.val).commit();
			MyApplication.getInstance().editor.putString("conferenceChooseDateStar", dateOption.start).commit();
			MyApplication.getInstance().editor.putString("conferenceChooseDateEnd", dateOption.end).commit();

		} else {
			dateText.setText("日期不限");
			allDateRow.setSelected(true);
			// 恢复默认：日期不限
			selectedDate = "";
			dateStart = "";
			dateEnd = "";
			// 清除选择日期的历史
			MyApplication.getInstance().editor.putString("conferenceChooseDate", "").commit();
			MyApplication.getInstance().editor.putString("conferenceChooseDateStar", "").commit();
			MyApplication.getInstance().editor.putString("conferenceChooseDateEnd", "").commit();
		}

		loadConferences(10);

	}

	private void loadUserInfo() {
		String url = "http://www.app-backend.example/med/api/user/" + userId;
		new ApiRequest(url ,new UserDetailCallback(this)).postEmptyBody();
	}

	/**
	 * The popup is built once and then kept. Later clicks dismiss it, and onClick calls
	 * showAsDropDown right after, so the same popup reopens with the views and adapter from its
	 * first build.
	 */
	private void toggleDatePopup() {
		if (datePopup != null) {
			datePopup.dismiss();
		} else {
			showDatePopup();
		}
	}

	@SuppressLint("InflateParams")
	private void showDatePopup() {

		View popanelView = inflater.inflate(R.layout.popup_meeting_channel_date, null);
		datePopup = new PopupWindow(popanelView, LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT, true);
		// A background combined with outside-touchable lets a tap outside the popup dismiss it;
		// the true passed to the constructor makes the popup focusable.
		datePopup.setBackgroundDrawable(new BitmapDrawable());
		datePopup.setOutsideTouchable(true);
		RelativeLayout boundary = (RelativeLayout) popanelView.findViewById(R.id.rl_total_date);
		boundary.setBackgroundResource(R.drawable.tankuangzhong);
		View headerView = inflater.inflate(R.layout.pop_location_header, null);
		allDateRow = (RelativeLayout) headerView.findViewById(R.id.rl_all_date);
		TextView descText = (TextView) headerView.findViewById(R.id.tv_all_selected);
		descText.setText("日期不限");
		// Re-read from preferences so that the header highlight matches the last saved date.
		selectedDate = MyApplication.getInstance().preferences.getString("conferenceChooseDate", "");
		allDateRow.setSelected(TextUtils.isEmpty(selectedDate));
		allDateRow.setOnClickListener(new DateResetClickListener(this));
		ListView dateListView = (ListView) popanelView.findViewById(R.id.lv_date_listview);
		dateListView.addHeaderView(headerView);
		 // The same adapter class serves both the date and location lists. It receives both option
		 // lists plus a mode argument that differs between the two popups.
		 LocationAdapter2 adapter = new LocationAdapter2(this, locationOptions, dateOptions, 2);
		dateListView.setAdapter(adapter );
		// 日期列表点击事件
		dateListView.setOnItemClickListener(new DateItemClickListener(this, adapter));

	}

	private void toggleLocationPopup() {
		if (locationPopup != null) {
			locationPopup.dismiss();
		} else {
			showLocationPopup();
		}
	}

	@SuppressLint("InflateParams")
	private void showLocationPopup() {
		View popanelView = inflater.inflate(R.layout.popup_meeting_channel_location, null);
		locationPopup = new PopupWindow(popanelView, LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT, true);
		locationPopup.setBackgroundDrawable(new BitmapDrawable());
		locationPopup.setOutsideTouchable(true);
		// Read from preferences so the "全国" header row is highlighted only when no location is
		// saved.
		selectedLocation = MyApplication.getInstance().preferences.getString("conferenceChooseLocation", "");
		View headerView = inflater.inflate(R.layout.pop_location_header, null);
		allLocationRow = (RelativeLayout) headerView.findViewById(R.id.rl_all_date);
		TextView descText = (TextView) headerView.findViewById(R.id.tv_all_selected);
		descText.setText("全国");
		allLocationRow.setSelected(TextUtils.isEmpty(selectedLocation));
		allLocationRow.setOnClickListener(new LocationResetClickListener(this));
		ListView locationListView = (ListView) popanelView.findViewById(R.id.lv_location_listview);
		locationListView.addHeaderView(headerView);
		LocationAdapter2 adapter = new LocationAdapter2(this, locationOptions, dateOptions, 1);
		locationListView.setAdapter(adapter);
		// 地点列表点击事件
		locationListView.setOnItemClickListener(new LocationItemClickListener(this, adapter));

	}

	private void toggleAreaPopup() {
		if (areaPopup != null) {
			areaPopup.dismiss();
		} else {
			showAreaPopup();
		}
	}

	@SuppressLint("InflateParams")
	private void showAreaPopup() {
		View popanelView = inflater.inflate(R.layout.popup_meeting_channel_area, null);
		areaPopup = new PopupWindow(popanelView, LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT, true);
		areaPopup.setBackgroundDrawable(new BitmapDrawable());
		areaPopup.setOutsideTouchable(true);
		RelativeLayout boundary = (RelativeLayout) popanelView.findViewById(R.id.rl_tital);
		boundary.setBackgroundResource(R.drawable.tankuangzuo);
		View headerView = inflater.inflate(R.layout.pop_area_header, null);
		allAreaText = (TextView) headerView.findViewById(R.id.tv_select_all_area);
		// The header highlight is set once, when the popup is built; after that, setSelectedArea
		// keeps it in step.
		if (selectedArea == null) {
			allAreaText.setSelected(true);
		} else {
			allAreaText.setSelected(false);
		}
		allAreaText.setOnClickListener(new AreaResetClickListener(this));
		ListView areaListView = (ListView) popanelView.findViewById(R.id.lv_area_listview);
		areaListView.addHeaderView(headerView);
		areaListView.setAdapter(new ChooseAreaAdapter(this, areaOptions, 1));

	}

	private void loadSearchDates() {
		String url = "http://www.app-backend.example/med/api/con/searchdate";
		new ApiRequest(url, new ConferenceDateCallback(this)).postEmptyBody();
	}

	private void loadSearchAreas() {
		String url = "http://www.app-backend.example/med/api/con/searcharea";
		new ApiRequest(url ,new ConferenceLocationCallback(this)).postEmptyBody();
	}

	private void loadOpenAreas() {
		String url = "http://www.app-backend.example/med/api/register/getopenarea";
		new ApiRequest(url ,new ConferenceAreaCallback(this)).postEmptyBody();
	}

	@Override
	protected void initViews() {
		setContentView(R.layout.activity_conference_channel_main);
		titleLayout = (RelativeLayout) findViewById(R.id.rl_title);
		chooseLayout = (LinearLayout) findViewById(R.id.ll_choose);
		postButton = (ImageButton) findViewById(R.id.ib_post);
		backButton = (ImageButton) findViewById(R.id.ib_back);
		searchButton = (ImageButton) findViewById(R.id.ib_search);
		locationLayout = (RelativeLayout) findViewById(R.id.rl_choose_location);
		locationText = (TextView) findViewById(R.id.tv_choose_location);
		dateLayout = (RelativeLayout) findViewById(R.id.rl_choose_date);
		dateText = (TextView) findViewById(R.id.tv_choose_date);
		areaLayout = (RelativeLayout) findViewById(R.id.rl_choose_area);
		areaText = (TextView) findViewById(R.id.tv_choose_area);
		listView = (AutoListView) findViewById(R.id.alv_post_message);
		nullLayout = (RelativeLayout) findViewById(R.id.rl_null);
		loadingLayout = (RelativeLayout) findViewById(R.id.rl_loading);
		
	}

	/**
	 * Null resets to all areas, with an empty name and code. Otherwise the label is shown, and the
	 * label and key are saved for initData. allAreaText exists only after showAreaPopup has run.
	 * Ends by reloading from offset 0.
	 */
	public void setSelectedArea(ItemState selected) {
		// 设置选择的学科
		selectedArea = selected;
		if (selectedArea == null) {
			areaText.setText("全部学科");
			allAreaText.setSelected(true);
			areaName = "";
			areaCode = "";
			MyApplication.getInstance().editor.putString("ConferenceChooseArea", "").commit();
			MyApplication.getInstance().editor.putString("conferenceChooseAreaCode", "").commit();
		} else {
			allAreaText.setSelected(false);
			areaText.setText(selectedArea.getLabel());
			areaName = selectedArea.getLabel();
			areaCode = selectedArea.getKey();
			MyApplication.getInstance().editor.putString("ConferenceChooseArea", selectedArea.getLabel()).commit();
			MyApplication.getInstance().editor.putString("conferenceChooseAreaCode", selectedArea.getKey()).commit();
		}
		loadConferences(10);

	}

	/**
	 * Follows the same pattern as the area setter: only the option's name is saved, and later it
	 * is sent as city.
	 */
	public void setLocation(ConfereceSearchOpotionLocation option) {
		// 设置选择的地点
		selectedLocationOption = option;
		if (selectedLocationOption == null) {
			locationText.setText("全国");
			allLocationRow.setSelected(true);
			selectedLocation = "";
			MyApplication.getInstance().editor.putString("conferenceChooseLocation", "").commit();
		} else {
			locationText.setText(option.name);
			allLocationRow.setSelected(false);
			selectedLocation = option.name;
			MyApplication.getInstance().editor.putString("conferenceChooseLocation", option.name).commit();
		}
		loadConferences(10);
		
	}
	
	ConferenceAdapter conferenceAdapter;

	@Override
	protected void initData() {
		intent = new Intent();
		DisplayMetrics dm = ConferenceChannelActivity.this.getResources().getDisplayMetrics();
		screenWidth = dm.widthPixels;
		// Subtracts the title and filter bar heights so the dragged button stays within the list
		// area below them.
		listHeight = dm.heightPixels - titleLayout.getHeight() - chooseLayout.getHeight();
		nullLayout.setVisibility(View.GONE);
		postButton.setOnTouchListener(new FloatButtonTouchListener());
		postButton.setOnClickListener(this);
		inflater = LayoutInflater.from(this);
		historyKeywords = new ArrayList<String>();
		// The saved area name decides whether the saved code is used. With no name, areaCode is
		// null and no area filter is sent, even if a code was stored.
		areaName = MyApplication.getInstance().preferences.getString("ConferenceChooseArea", "");
		selectedLocation = MyApplication.getInstance().preferences.getString("conferenceChooseLocation", "");
		selectedDate = MyApplication.getInstance().preferences.getString("conferenceChooseDate", "");
		userId = MyApplication.getInstance().preferences.getString("uId", "");
		appName = getString(R.string.app_name) + "_A";
		if (TextUtils.isEmpty(areaName)) {
			areaText.setText("全部学科");
			areaCode = null;
		} else {
			areaText.setText(areaName);
			areaCode = MyApplication.getInstance().preferences.getString("conferenceChooseAreaCode", "");
		}
		if (TextUtils.isEmpty(selectedLocation)) {
			locationText.setText("全国");
		} else {
			locationText.setText(selectedLocation);
		}
		if (TextUtils.isEmpty(selectedDate)) {
			dateText.setText("日期不限");
			dateStart = "";
			dateEnd = "";
		} else {
			dateText.setText(selectedDate);
			dateStart = MyApplication.getInstance().preferences.getString("conferenceChooseDateStar", "");
			dateEnd = MyApplication.getInstance().preferences.getString("conferenceChooseDateEnd", "");
		}
		// Posted before the adapter is attached; the adapter is then given this same conferences
		// list object.
		loadConferences(10);
		conferenceAdapter = new ConferenceAdapter(this, conferences, screenWidth);
		listView.setAdapter(conferenceAdapter);

		// 加载科室信息并填充popup窗口
		loadOpenAreas();
		loadSearchAreas();
		loadSearchDates();
		loadUserInfo();

		// 点击事件的处理
		backButton.setOnClickListener(this);
		searchButton.setOnClickListener(this);
		locationLayout.setOnClickListener(this);
		dateLayout.setOnClickListener(this);
		areaLayout.setOnClickListener(this);
		listView.setOnRefreshListener((AutoListView.OnRefreshListener) this);
		listView.setOnLoadMoreListener((AutoListView.OnLoadMoreListener) this);

	}

	@Override
	public void onLoadMore() {
		// 处理加载更多数据的事件
		loadConferences(11);
	}

	@Override
	public void onRefresh() {
		// 处理刷新数据事件
		loadConferences(10);
	}

	/**
	 * Null or empty until a status is set. onClick treats "1" as verified, "0" as not verified and
	 * "2" as pending; onActivityResult sets "2".
	 */
	String authStatus;

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		// Only the result code is checked. Returning with 2 marks authentication as pending, so
		// the next post tap shows the waiting toast instead of opening authentication again.
		switch (resultCode) {
		case 2:
			// 用户认证中
			authStatus = "2";
			break;
		}

	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.ib_back:
			// 返回的事件处理
			ConferenceChannelActivity.this.finish();
			break;
		case R.id.ib_search:
			// 跳转到搜索界面，会议标示为1
			intent.setClass(AppUtil.getAppContext(), ResourceSearchActivity.class);
			// The intent field is reused across clicks, so extras put here, such as Flag, stay on
			// it for later launches.
			intent.putExtra("Flag", 1);
			startActivity(intent);
			break;

		case R.id.rl_choose_location:
			// 选择地址弹出窗口
			toggleLocationPopup();
			// After the toggle the popup field is non-null, because the toggle either builds the
			// popup or dismisses the one already kept.
			locationPopup.showAsDropDown(v, 0, 0);
			break;
		case R.id.rl_choose_date:
			// 选择日期弹出窗口
			toggleDatePopup();
			datePopup.showAsDropDown(v, 0, 0);
			break;
		case R.id.rl_choose_area:
			// 选择科室的弹出窗口
			toggleAreaPopup();
			areaPopup.showAsDropDown(v, 0, 0);
			break;
		// With no status yet, the tap only shows a loading toast. A status other than "0", "1" or
		// "2" does nothing.
		case R.id.ib_post:
			// 发布按钮事件处理
			if (authStatus == null || TextUtils.isEmpty(authStatus)) {
				ToastUtil.showToast(this, "数据正在加载中，请稍候!", 1000);
				break;
			}
			if ("1".equals(authStatus)) {
				// 实名认证通过
				intent.setClass(this, MeetingReleaseActivity.class);
				intent.putExtra("Flags", "0");
				intent.putExtra("uId", userId);
				startActivity(intent);
			} else if ("0".equals(authStatus)) {
				intent.setClass(this, NameAuthentication.class);
				intent.putExtra("uId", userId);
				// Started for result with request code 2; onActivityResult reads only the result
				// code.
				startActivityForResult(intent, 2);
			} else if ("2".equals(authStatus)) {
				// 认证中
				ToastUtil.showToast(this, "认证中，请稍等！", 1000);
			}
			break;

		default:
			break;
		}

	}

	/**
	 * Drags the post button by moving its layout bounds, and uses the press duration to decide
	 * whether the touch also counts as a click.
	 */
	class FloatButtonTouchListener implements View.OnTouchListener {
		private long downTime;
		private long upTime;

		@SuppressLint("ClickableViewAccessibility")
		@Override
		public boolean onTouch(View v, MotionEvent event) {

			switch (event.getAction()) {
			case MotionEvent.ACTION_DOWN: {
				downTime = System.currentTimeMillis();
				touchX = event.getRawX();
				touchY = event.getRawY();
				break;
			}
			case MotionEvent.ACTION_MOVE: {
				// Delta since the last event. touchX and touchY are updated after each move, so
				// the button follows the finger step by step.
				float moveX = event.getRawX() - touchX;
				float moveY = event.getRawY() - touchY;
				float curLeft = v.getLeft() + moveX;
				float curTop = v.getTop() + moveY;
				float curRight = v.getRight() + moveX;
				float curBottom = v.getBottom() + moveY;

				// 限制不能拖出屏幕
				if (curLeft < 0) {
					curLeft = 0;
					curRight = curLeft + v.getWidth();
				}
				// Each clamp keeps the button's size. For example, with screenWidth 1080, a width
				// of 150 and a new right edge of 1150, right becomes 1080 and left becomes 930.
				if (curRight > screenWidth) {
					curRight = screenWidth;
					curLeft = curRight - v.getWidth();
				}
				if (curTop < 0) {
					curTop = 0;
					curBottom = curTop + v.getHeight();
				}
				if (curBottom > listHeight) {
					curBottom = listHeight;
					curTop = curBottom - v.getHeight();
				}

				v.layout((int) curLeft, (int) curTop, (int) curRight, (int) curBottom);
				touchX = event.getRawX();
				touchY = event.getRawY();
				break;
			}
			case MotionEvent.ACTION_UP: {
				upTime = System.currentTimeMillis();
				break;
			}
			default:
				break;
			}

			// On ACTION_UP, a press longer than 200 ms returns true. That consumes the up event,
			// so the click listener does not fire after a drag. A quick tap of about 120 ms
			// returns false, and onClick runs.
			if ((int) (upTime - downTime) > 200) {
				return true;
			} else {
				return false;
			}

		}

	}

	



}
