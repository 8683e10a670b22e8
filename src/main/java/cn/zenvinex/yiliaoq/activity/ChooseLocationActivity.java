/*
 * Lets the user choose how a location is attached: hidden, the current city, or a specific nearby
 * point of interest. The choice goes back to the caller with result code 4. A one-shot location
 * fix, started in onResume, fills in the coordinates, city code and city name, then runs an
 * empty-keyword nearby search. Typed keywords go through the same searchPois path. Results arrive
 * asynchronously in onPoiSearched, which accepts only the answer to the latest poiQuery. The
 * previously chosen point, passed in for type "3", has its own row and is filtered out of the
 * result list.
 */
package cn.zenvinex.yiliaoq.activity;

import android.content.Intent;
import android.graphics.Color;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.zenvinex.yiliaoq.R;
import cn.zenvinex.yiliaoq.adapter.PoiAdapter;
import cn.zenvinex.yiliaoq.base.BaseActivity;
import cn.zenvinex.yiliaoq.util.ToastUtil;
import cn.zenvinex.yiliaoq.view.ListViewForScrollView;

import com.amap.api.location.AMapLocation;
import com.amap.api.location.AMapLocationClient;
import com.amap.api.location.AMapLocationClientOption;
import com.amap.api.location.AMapLocationListener;
import com.amap.api.services.core.LatLonPoint;
import com.amap.api.services.core.PoiItem;
import com.amap.api.services.core.SuggestionCity;
import com.amap.api.services.poisearch.PoiResult;
import com.amap.api.services.poisearch.PoiSearch;

import java.util.List;

public class ChooseLocationActivity extends BaseActivity implements View.OnClickListener, AMapLocationListener, PoiSearch.OnPoiSearchListener {

	private ImageView backButton;
	private EditText searchEdit;
	private RelativeLayout notShowLocationLayout;
	private RelativeLayout showCityLayout;
	private LinearLayout prePositionLayout;
	private TextView showCityText;
	private ListViewForScrollView nearLocationList;
	private AMapLocationClient locationClient;
	private AMapLocationClientOption locationOption;
	/**
	 * Latitude and longitude stay 0 until the first successful fix in onLocationChanged;
	 * searchPois centres its 1000-metre bound on them.
	 */
	private double latitude;
	private double longitude;
	/**
	 * cityCode and cityName come from the location fix; the show-city row returns a result only
	 * once cityName is non-empty.
	 */
	private String cityCode;
	private String cityName;
	/**
	 * Holds the most recent query so onPoiSearched can discard callbacks that belong to earlier
	 * searches.
	 */
	private com.amap.api.services.poisearch.PoiSearch.Query poiQuery;
	private PoiResult poiResult;
	private TextView prePositionName;
	private TextView prePositionAddress;
	private PoiAdapter poiAdapter;
	/**
	 * City passed in by the caller for type "2"; if the fix reports the same city, the show-city
	 * icon is preselected.
	 */
	private String extraCityName;
	private View preCityLine;

	@Override
	protected void initView() {
		// setContentView must run before the findViewById calls, which would otherwise find
		// nothing.
		setContentView(R.layout.activity_choose_location);
		backButton = (ImageView)findViewById(R.id.iv_back);
		searchEdit = (EditText)findViewById(R.id.et_search_location);
		searchButton = (TextView)findViewById(R.id.tv_search);

		notShowLocationLayout = (RelativeLayout)findViewById(R.id.rl_not_show_location);
		notShowPositionIcon = (ImageView)findViewById(R.id.iv_not_show_position);
		showCityLayout = (RelativeLayout)findViewById(R.id.rl_show_city);
		showCityText = (TextView)findViewById(R.id.tv_show_city);
		showCityIcon = (ImageView)findViewById(R.id.iv_show_city);
		nearLocationList = (ListViewForScrollView)findViewById(R.id.lv_near_location);
		
		prePositionLayout = (LinearLayout)findViewById(R.id.ll_pre_choose_location);
		prePositionName = (TextView)findViewById(R.id.tv_pre_position_name);
		prePositionAddress = (TextView)findViewById(R.id.tv_pre_position_address);
		showPrePositionIcon = (ImageView)findViewById(R.id.iv_show_pre_position);
		
		loadingLayout = (RelativeLayout)findViewById(R.id.rl_loading);
		preCityLine = findViewById(R.id.pre_city_line);
	}
	/**
	 * One intent serves every choice; each option writes location_type and its own extra before
	 * setResult.
	 */
	Intent resultIntent;

	@Override
	protected void initData() {
		resultIntent = new Intent();
		// The loading overlay stays up until the location fix fails or a search callback hides it.
		loadingLayout.setVisibility(View.VISIBLE);
		// The location client is created here but only started from onResume.
		initLocation();
		Intent intent = getIntent();
		// A missing or unknown value matches no branch below and leaves the layout's default
		// visibility and selection.
		String positionType = intent.getStringExtra("location_type");
		//初始化地点信息
		if ("1".equals(positionType)) {//不显示位置
			prePositionLayout.setVisibility(View.GONE);
			preCityLine.setVisibility(View.GONE);
			notShowPositionIcon.setSelected(true);
			showCityIcon.setSelected(false);
		}else if("2".equals(positionType)){//显示城市
			preCityLine.setVisibility(View.GONE);
			notShowPositionIcon.setSelected(false);
			prePositionLayout.setVisibility(View.GONE);
			
			extraCityName = intent.getStringExtra("cityName");
		}else if ("3".equals(positionType)) {//显示详细地址
			preCityLine.setVisibility(View.VISIBLE);
			notShowPositionIcon.setSelected(false);
			showCityIcon.setSelected(false);
			prePositionLayout.setVisibility(View.VISIBLE);
			// Kept so the pre-position row can return it and onPoiSearched can drop its duplicate
			// from the results.
			prePoiItem = (PoiItem) intent.getParcelableExtra("pre_location");
			prePositionName.setText(prePoiItem.getTitle());
			prePositionAddress.setText(prePoiItem.getSnippet());
			showPrePositionIcon.setSelected(true);
		}
		backButton.setOnClickListener(this);
		searchButton.setOnClickListener(this);
		searchEdit.addTextChangedListener(new SearchTextWatcher3(this));
		notShowLocationLayout.setOnClickListener(this);
		showCityLayout.setOnClickListener(this);
		prePositionLayout.setOnClickListener(this);
		// Overlay clicks fall to the default branch and do nothing; the listener makes the overlay
		// clickable so it takes taps while shown.
		loadingLayout.setOnClickListener(this);
		nearLocationList.setOnItemClickListener(new LocationItemClickListener3(this));
	}
	TextView searchButton;
	ImageView notShowPositionIcon;
	ImageView showCityIcon;
	ImageView showPrePositionIcon;
	/**
	 * True after a keyword search starts; while true, the search button clears the input instead
	 * of searching.
	 */
	boolean searching = false;
	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.iv_back:
			finish();
			break;
		case R.id.tv_search://搜索,搜索中再点则清空输入
			if (searching) {
				searchEdit.setText("");
			} else {
				// Trimming means input made only of spaces counts as empty and starts no search.
				String keyword = searchEdit.getText().toString().trim();
				if (keyword != null && !TextUtils.isEmpty(keyword)) {
					searchPois(keyword);
					searching = true;
					searchButton.setText("取消");
					searchButton.setTextColor(Color.parseColor("#24AD05"));
				}
			}
			break;
		case R.id.rl_not_show_location://不显示
			notShowPositionIcon.setSelected(true);
			showCityIcon.setSelected(false);
			showPrePositionIcon.setSelected(false);
			resultIntent.putExtra("location_type", "1");
			// Each of the three choices uses result code 4, while iv_back finishes without calling
			// setResult.
			setResult(4, resultIntent);
			finish();
			break;
		case R.id.rl_show_city://显示城市名
			// Until a fix supplies cityName, tapping the city row does nothing.
			if (cityName == null || TextUtils.isEmpty(cityName)) {
				break;
			}
			notShowPositionIcon.setSelected(false);
			showCityIcon.setSelected(true);
			showPrePositionIcon.setSelected(false);
			resultIntent.putExtra("location_type", "2");
			resultIntent.putExtra("cityName", cityName);
			setResult(4,resultIntent);
			finish();
			break;
		case R.id.ll_pre_choose_location://已选择地点
			notShowPositionIcon.setSelected(false);
			showCityIcon.setSelected(false);
			showPrePositionIcon.setSelected(true);
			resultIntent.putExtra("location_type", "3");
			// The point is returned under chosed_location, not under the pre_location key it
			// arrived with.
			resultIntent.putExtra("chosed_location", prePoiItem);
			setResult(4,resultIntent);
			finish();
			break;
		default:
			break;
		}
	}
	void searchPois(String keyword) {
		loadingLayout.setVisibility(View.VISIBLE);
		// autoMobile already joins four categories with "|", so throughAll holds 20 category names
		// in total.
		String autoMobile = "汽车服务|汽车销售|汽车维修|摩托车服务";
		String food = "餐饮服务";
		String finance = "金融保险服务";
		String hotel = "住宿服务";
		String spots = "风景名胜";
		String entertainment = "体育休闲服务";
		String hospital = "医疗保健服务";
		String home = "商务住宅";
		String government = "政府机构及社会团体";
		String company = "公司企业";
		String life  = "生活服务";
		String shop = "购物服务";
		String learn = "科教文化服务";
		String address = "地名地址信息";
		String street = "道路附属设施";
		String station = "交通设施服务";
		String facility = "公共设施";
		// The joined string is the query's type filter; with an empty keyword, the search returns
		// nearby points of any listed category.
		String throughAll = autoMobile+"|"+food+"|"+shop+"|"+life+"|"+entertainment+"|"+hospital+"|"+hotel+"|"+spots
				+"|"+home+"|"+government+"|"+learn+"|"+station+"|"+finance+"|"+company+"|"+street+"|"+address+"|"+facility;
		poiQuery = new com.amap.api.services.poisearch.PoiSearch.Query(keyword, throughAll, cityCode);
		// Only page 0, holding up to 20 items, is requested.
		poiQuery.setPageSize(20);  
		poiQuery.setPageNum(0);
		com.amap.api.services.poisearch.PoiSearch poiSearch = new com.amap.api.services.poisearch.PoiSearch(this, poiQuery);
		// Limits results to a 1000-metre circle around the last fix; true asks for results sorted
		// by distance.
		poiSearch.setBound(new PoiSearch.SearchBound(new LatLonPoint(latitude, longitude), 1000, true));
		poiSearch.setOnPoiSearchListener(this);
		poiSearch.searchPOIAsyn();
	}
	
	@Override
	protected void onDestroy() {
		locationClient.onDestroy();
		super.onDestroy();
	}

	@Override
	public void onLocationChanged(AMapLocation amapLocation) {
		if (amapLocation != null) {
			// Error code 0 marks a successful fix; any other code hides the overlay and only logs
			// the error.
			if (amapLocation.getErrorCode() == 0) {
				latitude = amapLocation.getLatitude();
				longitude = amapLocation.getLongitude();
				cityCode = amapLocation.getCityCode();
				cityName = amapLocation.getCity();
				showCityText.setText(cityName);
				if (extraCityName != null && extraCityName.equals(cityName)) {
					showCityIcon.setSelected(true);
				}
				// The empty keyword fills the list with nearby places before the user types
				// anything.
				searchPois("");
			} else {
				loadingLayout.setVisibility(View.GONE);
				Log.e("AmapError","location Error, ErrCode:"
						+ amapLocation.getErrorCode() + ", errInfo:"
						+ amapLocation.getErrorInfo() + ", locationDetail:"
						+ amapLocation.getLocationDetail() );
			}
		}
	}
	@Override
	protected void onPause() {
		super.onPause();
		// Paired with startLocation in onResume, so each return to the activity requests a fresh
		// fix and, on success, a new nearby search.
		locationClient.stopLocation();
	}

	@Override
	public void onPoiSearched(PoiResult poiResult, int errType) {
		if (errType == 1000) {// 搜索包6.x：1000 成功，1804 网络不通，1002 key 无效
			if (poiResult != null && poiResult.getQuery() != null) {
				// Results for an older query are dropped without touching the list or the overlay.
				if (poiResult.getQuery().equals(poiQuery)) {
					this.poiResult = poiResult;
					pois = poiResult.getPois();
					List<SuggestionCity> searchSuggestionCitys = poiResult.getSearchSuggestionCitys();
					if (pois != null && pois.size() > 0) {
						if (prePoiItem != null) {
							PoiItem removePoiItem = null;
							// If several titles match, only the last match is removed; for
							// example, a prior pick "A" and results [A, B] leave [B].
							for (PoiItem poiItem : pois) {
								if (poiItem.getTitle().equals(prePoiItem.getTitle())) {
									removePoiItem = poiItem;
								}
							}
							if (removePoiItem != null) {
								pois.remove(removePoiItem);
							}
						}
						// A new adapter is built for each result, so the list shows exactly the
						// latest pois.
						poiAdapter = new PoiAdapter(this, pois);
						nearLocationList.setAdapter(poiAdapter);
						loadingLayout.setVisibility(View.GONE);
					} else if (searchSuggestionCitys != null && searchSuggestionCitys.size() > 0) {
						loadingLayout.setVisibility(View.GONE);
						showSuggestedCities(searchSuggestionCitys);
					} else {
						loadingLayout.setVisibility(View.GONE);
						ToastUtil.showToast(ChooseLocationActivity.this, getString(R.string.no_result), 1000);
					}
				}
			} else {
				loadingLayout.setVisibility(View.GONE);
				ToastUtil.showToast(ChooseLocationActivity.this, getString(R.string.no_result), 1000);
			}
		} else if (errType == 1804) {
			loadingLayout.setVisibility(View.GONE);
			ToastUtil.showToast(ChooseLocationActivity.this, getString(R.string.error_network), 1000);
		} else if (errType == 1002) {
			loadingLayout.setVisibility(View.GONE);
			ToastUtil.showToast(ChooseLocationActivity.this, getString(R.string.error_key), 1000);
		}else {
			loadingLayout.setVisibility(View.GONE);
            // Unlisted codes show the generic error text with the numeric code appended.
            ToastUtil.showToast(ChooseLocationActivity.this, getString(R.string.error_other)+errType, 1000);
		}
	}

	@Override
	public void onPoiItemSearched(PoiItem poiItem, int errType) {
	}

	/**
	 * The same list the adapter displays; the pre-chosen item is removed from it in place.
	 */
	List<PoiItem> pois;
	private PoiItem prePoiItem;
	RelativeLayout loadingLayout;

	/**
	 * 输出推荐城市
	 */
	private void showSuggestedCities(List<SuggestionCity> cities) {
		// Builds one line per city, holding its name, area code and adcode, and shows all of them
		// in a single 1000 ms toast.
		String infomation = "推荐城市\n";
		for (int i = 0; i < cities.size(); i++) {
			infomation += "城市名称:" + cities.get(i).getCityName() +
					"城市区号:" + cities.get(i).getCityCode() +"城市编码:" + cities.get(i).getAdCode() + "\n";
		}
		ToastUtil.showToast(ChooseLocationActivity.this, infomation, 1000);
	}
	private void initLocation() {
		locationClient = new AMapLocationClient(getApplicationContext());//初始化AMapLocationClient
		locationOption = new AMapLocationClientOption();//初始化定位参数
		locationOption.setInterval(2000);//设置定位间隔,单位毫秒
		locationOption.setNeedAddress(true);//设置定位参数包含地址信息
		// With once-location set, each startLocation yields a single fix rather than repeated
		// updates.
		locationOption.setOnceLocation(true);//设置只定位一次
		locationOption.setLocationMode(com.amap.api.location.AMapLocationClientOption.AMapLocationMode.Hight_Accuracy);//设置定位模式为高精度模式
		locationClient.setLocationListener(this);//设置定位监听
		locationClient.setLocationOption(locationOption);//给定位客户端对象设置定位参数
	}
	@Override
	protected void onResume() {
		super.onResume();
		locationClient.startLocation();
	}
}
