/*
 * Shows a paged list of media resources filtered by resource type, subject area and sub-area, in
 * one of two modes read from the OpenType extra. Mode 1 restores and saves the filter choices in
 * shared preferences and lets the user pick the area. Mode 2 takes type, area and conference id
 * from the intent and keeps the area fixed. initData fills the filters and starts the first load,
 * and the three header rows open popups. The public callbacks onTypeSelected, onAreaSelected and
 * onSubAreaSelected update the shared filter fields and reload page one, while onAreaChanged
 * resets the sub-area and fetches new sub-area options. loadResources builds every search request
 * from those fields, and onLoadMore asks for the next page.
 */
package cn.zenvinex.yiliaoq.activity;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.os.Handler;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup.LayoutParams;
import android.widget.ImageButton;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.zenvinex.yiliaoq.MyApplication;
import cn.zenvinex.yiliaoq.R;
import cn.zenvinex.yiliaoq.adapter.ChooseAreaAdapter;
import cn.zenvinex.yiliaoq.adapter.LocationAdapter;
import cn.zenvinex.yiliaoq.adapter.LocationAdapter2;
import cn.zenvinex.yiliaoq.adapter.MediaAdapter2;
import cn.zenvinex.yiliaoq.base.BaseActivity;
import cn.zenvinex.yiliaoq.domain.ConfereceSearchOpotionLocation;
import cn.zenvinex.yiliaoq.domain.MediAreaItem;
import cn.zenvinex.yiliaoq.domain.Media;
import cn.zenvinex.yiliaoq.domain.PostResourceChannel;
import cn.zenvinex.yiliaoq.domain.PostSubAreaList;
import cn.zenvinex.yiliaoq.domain.SearchDate;
import cn.zenvinex.yiliaoq.state.GroupState;
import cn.zenvinex.yiliaoq.state.ItemState;
import cn.zenvinex.yiliaoq.net.ApiRequest;
import cn.zenvinex.yiliaoq.util.ToastUtil;
import cn.zenvinex.yiliaoq.view.AutoListView;
import cn.zenvinex.yiliaoq.view.AutoListView.OnLoadMoreListener;

import java.util.ArrayList;
import java.util.List;

public class ResourceChannelActivity extends BaseActivity implements OnClickListener,
		OnLoadMoreListener {
	// 标题栏
	private ImageButton backButton, searchButton;

	private TextView titleText, typeText, dateText, areaText;

	private RelativeLayout typeLayout, dateLayout, areaLayout;

	// 列表
	AutoListView listView;

	/**
	 * type holds the display name of the resource type, which loadResources maps to a numeric
	 * code; a null or empty areaCode or subAreaName means no filter on that field.
	 */
	private String type, appName, uid, areaCode, subAreaName;

	String areaName;

	/**
	 * Sent with the search only in mode 2.
	 */
	private int conferenceId;
	/**
	 * 1 for the general channel, 2 for a conference; any other value skips both setup branches of
	 * initData.
	 */
	private int resourceType;
	/**
	 * 0 means all sub-areas; it is sent only while subAreaName is non-empty.
	 */
	int subAreaId;

	private LayoutInflater inflater;

	List<MediAreaItem> areaItems;
	List<MediAreaItem> pendingItems;
	List<MediAreaItem> typeItems;
	List<MediAreaItem> dateItems;
	List<List<MediAreaItem>> subAreaGroups;
	ConfereceSearchOpotionLocation selectedLocation;
	private List<SearchDate> dateOptions;
	private RelativeLayout allDateLayout;
	private TextView selectAllAreaText;
	/**
	 * onAreaChanged compares these two to tell whether the area really changed; null stands for
	 * all subjects.
	 */
	ItemState selectedArea, previousArea;
	MediAreaItem selectedSubArea;//选中的二级领域
	/**
	 * Set false when a sub-area request is sent; onClick refuses to open the sub-area popup while
	 * it is false.
	 */
	boolean dataLoaded;// 二级领域数据获取标识

	// 弹出窗
	public PopupWindow areaPopup, locationPopup, datePopup;

	// 无资源视图
	RelativeLayout nullLayout, loadingLayout;

	List<ConfereceSearchOpotionLocation> typeOptions;

	public List<GroupState> areaOptions;

	/**
	 * Offset placed in the search URL; it is reset or advanced by loadResources.
	 */
	private int pageStart;

	List<Media> mediaList;

	/**
	 * The order here sets the order of the type options built in initData.
	 */
	private String[] typeNames;

	List<MediAreaItem> subAreaOptions;

	MediaAdapter2 mediaAdapter;

	public ResourceChannelActivity() {
		areaOptions = new ArrayList<GroupState>();
		typeOptions = new ArrayList<ConfereceSearchOpotionLocation>();
		mediaList = new ArrayList<Media>();
		dateOptions = new ArrayList<SearchDate>();

		typeNames = new String[] { "PPT", "视频", "杂志与书籍", "论文" };

		// Starts true so the sub-area row can open before any area request has been made.
		dataLoaded = true;
		subAreaOptions = new ArrayList<MediAreaItem>();
	}

	@SuppressLint("HandlerLeak")
	Handler handler = new ChannelMessageHandler(this);

	@Override
	protected void initViews() {
		this.setContentView(R.layout.activity_resource_channel_main);
		backButton = (ImageButton) this.findViewById(R.id.ib_back);
		searchButton = (ImageButton) this.findViewById(R.id.ib_search);
		// 标题
		titleText = (TextView) this.findViewById(R.id.tv_title_name);
		// 类型选择
		typeLayout = (RelativeLayout) this.findViewById(R.id.rl_choose_type);
		typeText = (TextView) this.findViewById(R.id.tv_choose_type);
		// 时间选择
		dateLayout = (RelativeLayout) this.findViewById(R.id.rl_choose_date);
		dateText = (TextView) this.findViewById(R.id.tv_choose_date);
		// 领域选择
		areaLayout = (RelativeLayout) this.findViewById(R.id.rl_choose_area);
		areaText = (TextView) this.findViewById(R.id.tv_choose_area);

		// 列表
		listView = (AutoListView) this.findViewById(R.id.alv_post_message);
		nullLayout = (RelativeLayout) this.findViewById(R.id.rl_null);
		loadingLayout = (RelativeLayout) this.findViewById(R.id.rl_loading);
	}

	@Override
	protected void initData() {
		uid = MyApplication.getInstance().prefs.getString("uId", "");
		appName = getString(R.string.app_name) + "_A";
		inflater = LayoutInflater.from(this);

		nullLayout.setVisibility(View.GONE);
		// 获取意图
		Intent intent = this.getIntent();
		// Chooses the mode: 1 for saved general filters, 2 for a conference's resources.
		resourceType = intent.getIntExtra("OpenType", 0);
		if (resourceType == 1) {
			titleText.setText("资源");

			// 取值 设置默认值
			areaName = MyApplication.getInstance().prefs.getString(
					"resourceChooseArea", "");
			type = MyApplication.getInstance().prefs.getString(
					"resourceChooseType", "");
			subAreaName = MyApplication.getInstance().prefs.getString(
					"resourceChooseSubArea", "");

			// An empty saved area shows 全部学科 and leaves areaCode null; otherwise the saved code is
			// restored and its sub-areas are fetched at once.
			if (TextUtils.isEmpty(areaName)) {
				areaText.setText("全部学科");
				areaCode = null;
			} else {
				areaText.setText(areaName);
				areaCode = MyApplication.getInstance().prefs.getString(
						"resourceChooseAreaCode", "");
				loadSubAreas(areaCode);
			}
			if (TextUtils.isEmpty(type)) {
				typeText.setText("PPT");
				type = "PPT";
			} else {
				typeText.setText(type);
			}
			// The saved sub-area id is restored only when a saved sub-area name exists, so a stray
			// id without a name is ignored.
			if (TextUtils.isEmpty(subAreaName)) {
				dateText.setText("全部亚学科");
				//对子领域Id初始化
				subAreaId = 0;
			} else {
				dateText.setText(subAreaName);
				//对子领域Id初始化
				subAreaId = MyApplication.getInstance().prefs.getInt("resourceChooseSubAreaId", 0);
			}

			// 获取已开启领域数据
			loadOpenAreas();
		} else if (resourceType == 2) {
			titleText.setText("会议资源");

			// Maps the caller's number to a type name; any value outside 0–4 leaves type unset,
			// and then loadResources sends code "1" and the loop below marks PPT.
			int resource = intent.getIntExtra("ResourceType", 0);
			if (resource == 1) {
				type = "PPT";
			} else if (resource == 2) {
				type = "视频";
			} else if (resource == 3) {
				type = "杂志与书籍";
			} else if (resource == 4) {
				type = "论文";
			} else if (resource == 0) {
				type = "PPT";
			}
			areaName = intent.getStringExtra("resourceChooseArea");
			areaCode = intent.getStringExtra("resourceChooseAreaCode");
			subAreaName = "";
			conferenceId = intent.getIntExtra("conferenceId", 0);

			typeText.setText(type);
			areaText.setText(areaName);
			dateText.setText("全部");
			subAreaId = 0;
			loadSubAreas(areaCode);
		}
		// 加载资源
		loadResources(10);

		// Builds one option per entry of typeNames and marks the one equal to type, or PPT when
		// type is empty; for example, type "论文" marks the fourth option.
		for (int i = 0; i < typeNames.length; i++) {
			ConfereceSearchOpotionLocation location = new  ConfereceSearchOpotionLocation();
			location.name = typeNames[i];
			// 资源形式选择数据添加
			if (TextUtils.isEmpty(type)) {
				if (typeNames[i].equals("PPT")) {
					location.isSelected = true;
				}

			} else {
				if (typeNames[i].equals(type)) {
					location.isSelected = true;
				}
			}
			typeOptions.add(location);
		}

		// The adapter gets mediaList, the same list whose size sets the load-more offset.
		mediaAdapter = new MediaAdapter2(this, mediaList, 1);
		listView.setAdapter(mediaAdapter);

		backButton.setOnClickListener(this);
		searchButton.setOnClickListener(this);
		typeLayout.setOnClickListener(this);
		dateLayout.setOnClickListener(this);
		areaLayout.setOnClickListener(this);

		// 设置监听
		listView.setOnLoadMoreListener(this);
	}

	/**
	 * 加载资源数据
	 * 
	 * @param indexPage
	 *            10 刷新，11 加载更多
	 */
	private void loadResources(int indexPage) {
		// 10 resets the offset to 0, and 11 continues from the number of items held; for example,
		// with 25 items the URL ends in /search/25/10. Other values keep the previous pageStart,
		// and the page size is always 10.
		switch (indexPage) {
		case 10:
			this.pageStart = 0;
			break;
		case 11:
			this.pageStart = mediaList.size();
			break;
		}
		loadingLayout.setVisibility(View.VISIBLE);
		String url = "http://www.sample-host.example/med/api/common/resource/search/" + pageStart + "/"
				+ 10;
		PostResourceChannel post = new PostResourceChannel();
		if (areaCode != null && !TextUtils.isEmpty(areaCode)) {
			post.setArea_id(areaCode);
		}
		// The sub-area filter depends on the name, not the id, so clearing subAreaName alone drops
		// it.
		if (subAreaName != null && !TextUtils.isEmpty(subAreaName)) {
			post.setSubarea_id(subAreaId + "");
		}
		// Maps type names to server codes PPT→1, 视频→2, 杂志与书籍→4, 论文→6; a non-empty name outside
		// these sets no type, while an empty one falls back to 1.
		if (type != null && !TextUtils.isEmpty(type)) {
			if ("PPT".equals(type)) {
				post.setType("1");
			} else if ("视频".equals(type)) {
				post.setType("2");
			} else if ("杂志与书籍".equals(type)) {
				post.setType("4");
			} else if ("论文".equals(type)) {
				post.setType("6");
			}
		} else {
			post.setType("1");
		}
		if (resourceType == 2) {
			post.setCid(conferenceId + "");
		}
		post.setUid(uid);
		post.setAppname(appName);
		// The callback receives indexPage along with the activity, so it knows whether this
		// request was a refresh or a load-more.
		ApiRequest request = new ApiRequest(url, post,
				new ResourceListCallback(this, indexPage));
		request.post();
	}

	// 加载子领域
	private void loadSubAreas(String areaCode) {
		dataLoaded = false;
		// With no area there is nothing to fetch: the old options are cleared and the popup is
		// allowed again at once.
		if (TextUtils.isEmpty(areaCode)) {
			dataLoaded = true;
			subAreaOptions.clear();
			return;
		}
		String url = "http://www.sample-host.example/med/api/common/resource/subtype";
		PostSubAreaList post = new PostSubAreaList();
		post.setPid(areaCode);
		ApiRequest request = new ApiRequest(url, post, new SubAreaCallback(
				this));
		request.post();
	}

	// 亚学科选择弹出窗
	private void toggleDatePopup() {
		// The popup is built on the first tap and only dismissed on later taps; onClick shows it
		// right after, so the same window is reused.
		if (datePopup != null) {
			datePopup.dismiss();
		} else {
			showDatePopup();
		}
	}

	//显示子领域
	@SuppressLint("InflateParams")
	private void showDatePopup() {
		View popupView = inflater.inflate(
				R.layout.popup_meeting_channel_date, null);
		datePopup = new PopupWindow(popupView, LayoutParams.MATCH_PARENT,
				LayoutParams.WRAP_CONTENT, true);
		// A background drawable with outside touch enabled lets taps outside the window dismiss
		// it, as PopupWindow requires.
		datePopup.setBackgroundDrawable(new BitmapDrawable());
		datePopup.setOutsideTouchable(true);
		RelativeLayout body = (RelativeLayout) popupView
				.findViewById(R.id.rl_total_date);
		body.setBackgroundResource(R.drawable.tankuangzuo);
		// In mode 1 the saved sub-area name is read again before the header's selected state is
		// set from it.
		if (resourceType == 1) {
			subAreaName = MyApplication.getInstance().prefs.getString(
					"resourceChooseSubArea", "");
		}

		View header = inflater.inflate(R.layout.pop_location_header, null);
		allDateLayout = (RelativeLayout) header
				.findViewById(R.id.rl_all_date);
		TextView allDateText = (TextView) header
				.findViewById(R.id.tv_all_selected);
		allDateText.setText("全部亚学科");
		allDateLayout
				.setSelected(TextUtils.isEmpty(subAreaName) ? true : false);
		allDateLayout.setOnClickListener(new ChannelResetClickListener(
				this));

		ListView listView = (ListView) popupView
				.findViewById(R.id.lv_date_listview);
		// The header occupies list position 0, so the adapter's items start at position 1 in
		// item-click positions.
		listView.addHeaderView(header);
		LocationAdapter adapter = new LocationAdapter(this, subAreaOptions);
		listView.setAdapter(adapter);
		listView.setOnItemClickListener(new AreaItemClickListener(this,
				adapter));
	}

	// 类型选择弹出层
	private void toggleLocationPopup() {
		if (locationPopup != null) {

			locationPopup.dismiss();
		} else {
			showLocationPopup();
		}
	}

	@SuppressLint("InflateParams")
	private void showLocationPopup() {
		View popupView = inflater.inflate(R.layout.popup_meeting_channel_location,
				null);
		locationPopup = new PopupWindow(popupView, LayoutParams.MATCH_PARENT,
				LayoutParams.WRAP_CONTENT, true);

		locationPopup.setBackgroundDrawable(new BitmapDrawable());
		locationPopup.setOutsideTouchable(true);
		// In mode 1 the saved type name is reloaded before the list is built.
		if (resourceType == 1) {
			type = MyApplication.getInstance().prefs.getString(
					"resourceChooseType", "");
		}
		ListView listView = (ListView) popupView.findViewById(R.id.lv_location_listview);
		LocationAdapter2 adapter = new LocationAdapter2(this, typeOptions,
				dateOptions, 1);
		listView.setAdapter(adapter);
		listView.setOnItemClickListener(new LocationItemClickListener2(this, adapter));
	}

	// 领域选择弹出框
	private void toggleAreaPopup() {
		if (areaPopup != null) {
			areaPopup.dismiss();
		} else {
			showAreaPopup();
		}
	}

	//领域选择
	@SuppressLint("InflateParams")
	private void showAreaPopup() {
		View popupView = inflater.inflate(R.layout.popup_meeting_channel_area,
				null);
		areaPopup = new PopupWindow(popupView, LayoutParams.MATCH_PARENT,
				LayoutParams.WRAP_CONTENT, true);
		areaPopup.setBackgroundDrawable(new BitmapDrawable());
		areaPopup.setOutsideTouchable(true);
		RelativeLayout body = (RelativeLayout) popupView
				.findViewById(R.id.rl_tital);
		body.setBackgroundResource(R.drawable.tankuangzhong);

		View headerView = inflater.inflate(R.layout.pop_area_header, null);
		selectAllAreaText = (TextView) headerView
				.findViewById(R.id.tv_select_all_area);
		// The 全部 header is highlighted only when no area has been chosen.
		if (selectedArea == null) {
			selectAllAreaText.setSelected(true);
		} else {
			selectAllAreaText.setSelected(false);
		}
		selectAllAreaText
				.setOnClickListener(new ChannelConfirmClickListener(this));

		ListView areaListView = (ListView) popupView
				.findViewById(R.id.lv_area_listview);
		areaListView.addHeaderView(headerView);
		areaListView.setAdapter(new ChooseAreaAdapter(this, areaOptions,
				2));
	}

	// 加载领域
	private void loadOpenAreas() {
		// Open areas are requested only in mode 1, since mode 2 keeps the area from the intent.
		String url = "http://www.sample-host.example/med/api/register/getopenarea";
		ApiRequest request = new ApiRequest(url, new AreaCallback(this));
		request.postEmptyBody();
	}

	/**
	 * null means all subjects; areaCode becomes "" rather than null, which loadResources treats
	 * the same way. In mode 1 both keys are written, so the next start restores this choice. The
	 * sub-area is not reset here.
	 */
	public void onAreaSelected(ItemState area) {
		if (area == null) {
			areaText.setText("全部学科");
			selectAllAreaText.setSelected(true);
			areaName = "";
			areaCode = "";

			if (resourceType == 1) {
				// 设置默认值
				MyApplication.getInstance().prefsEditor
						.putString("resourceChooseArea", "").commit();
				// 设置区域id
				MyApplication.getInstance().prefsEditor
						.putString("resourceChooseAreaCode", "").commit();
			}
		} else {
			selectAllAreaText.setSelected(false);
			areaText.setText(area.getLabel());
			areaName = area.getLabel();
			areaCode = area.getKey();
			if (resourceType == 1) {
				// 设置默认值
				MyApplication.getInstance().prefsEditor
						.putString("resourceChooseArea", area.getLabel())
						.commit();
				// 设置区域id
				MyApplication.getInstance().prefsEditor
						.putString("resourceChooseAreaCode", area.getKey())
						.commit();
			}
		}
		loadResources(10);
	}

	/**
	 * Keeps the chosen option, shows and stores its name, saves it in mode 1 and reloads from page
	 * one.
	 */
	public void onTypeSelected(ConfereceSearchOpotionLocation location) {
		// 选择类型返回的结果
		this.selectedLocation = location;
		typeText.setText(location.name);
		type = location.name;
		if (resourceType == 1) {
			// 设置默认值
			MyApplication.getInstance().prefsEditor.putString("resourceChooseType", location.name).commit();
		}
		loadResources(10);
	}

	/**
	 * null means all sub-areas and sets the id to 0. Otherwise dictCode must be a numeric string,
	 * since Integer.valueOf parses it. allDateLayout only exists after showDatePopup, hence the
	 * datePopup checks.
	 */
	public void onSubAreaSelected(MediAreaItem area) {
		selectedSubArea = area;
		if (selectedSubArea == null) {
			dateText.setText("全部亚学科");
			if (datePopup != null) {
				allDateLayout.setSelected(true);
			}
			subAreaName = "";
			subAreaId = 0;
		} else {
			dateText.setText(area.dictName);
			if (datePopup != null) {
				allDateLayout.setSelected(false);
			}
			subAreaName = area.dictName;
			subAreaId = Integer.valueOf(area.dictCode);
		}
		if (resourceType == 1) {
			// 设置默认值
			MyApplication.getInstance().prefsEditor
					.putString("resourceChooseSubArea", subAreaName).commit();
			//设置子领域Id
			MyApplication.getInstance().prefsEditor
					.putInt("resourceChooseSubAreaId", subAreaId).commit();
		}
		loadResources(10);
	}

	/**
	 * Records the previous area and returns early when nothing changed (both null, or the same
	 * key), which keeps the current sub-area choice.
	 */
	public void onAreaChanged(ItemState area) {
		previousArea = this.selectedArea;
		this.selectedArea = area;

		if (previousArea == null && this.selectedArea == null) {
			return;
		}
		if (previousArea != null
				&& this.selectedArea != null
				&& previousArea.getKey().equals(this.selectedArea.getKey())) {
			return;
		}

		// A real change resets the sub-area to all, saves that in mode 1 and fetches the new
		// area's sub-areas; the resource list itself is not reloaded here.
		dateText.setText("全部亚学科");
		subAreaName = "";
		if (datePopup != null) {
			allDateLayout.setSelected(true);
		}
		subAreaId = 0;
		if (resourceType == 1) {
			// 设置默认值
			MyApplication.getInstance().prefsEditor
					.putString("resourceChooseSubArea", subAreaName).commit();
			//设置子领域Id
			MyApplication.getInstance().prefsEditor
					.putInt("resourceChooseSubAreaId", subAreaId).commit();
		}
		loadSubAreas(selectedArea.getKey());
	}

	@Override
	public void onLoadMore() {
		// 当列表滚到到底部，就自动加载更多
		loadResources(11);
	}

	@Override
	public void onClick(View v) {
		// Type and sub-area popups are toggled and then shown under the tapped row. The sub-area
		// popup is blocked with a toast while dataLoaded is false, and the area picker opens only
		// in mode 1.
		switch (v.getId()) {
		case R.id.ib_back:
			this.finish();
			break;
		case R.id.ib_search:
			Intent intent = new Intent(this, ResourceSearchActivity.class);
			// Flag 2 is passed to the search screen along with the start request.
			intent.putExtra("Flag", 2);
			this.startActivity(intent);
			break;
		case R.id.rl_choose_type:
			toggleLocationPopup();
			locationPopup.showAsDropDown(v, 0, 0);
			break;
		case R.id.rl_choose_date:
			if (dataLoaded) {
				toggleDatePopup();
				datePopup.showAsDropDown(v, 0, 0);
			} else {
				ToastUtil.showToast(this, "数据正在加载中，请稍候!");
			}
			break;
		case R.id.rl_choose_area:
			if (resourceType == 1) {
				toggleAreaPopup();
				areaPopup.showAsDropDown(v, 0, 0);
			} else if (resourceType == 2) {
				ToastUtil.showToast(this, "领域已固定", 500);
			}
			break;
		}
	}
}
