/*
 * Shows the users a given user follows as a letter-indexed list that can be searched by name or
 * company. initView binds the views and creates the pinyin parser and comparator. initData sets
 * the title, posts the viewed user's uid to the follow-list endpoint and hands the reply to
 * MyFocusPeopleCallback. buildSortModels turns raw follow records into SortModel rows with a
 * first-letter key. filterData narrows sortModels by a keyword, sorts the result and pushes it to
 * sortAdapter, so both must be set before filtering runs.
 */
package cn.zenvinex.yiliaoq.activity;

import android.annotation.SuppressLint;
import android.text.TextUtils;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.zenvinex.yiliaoq.MyApplication;
import cn.zenvinex.yiliaoq.R;
import cn.zenvinex.yiliaoq.base.BaseActivity;
import cn.zenvinex.yiliaoq.domain.GetMyFocusPeople;
import cn.zenvinex.yiliaoq.domain.GetMyFocusPeople.FellowPeople;
import cn.zenvinex.yiliaoq.domain.PostUId;
import cn.zenvinex.yiliaoq.net.ApiRequest;
import cn.zenvinex.yiliaoq.sortlistview.CharacterParser;
import cn.zenvinex.yiliaoq.sortlistview.PinyinComparator;
import cn.zenvinex.yiliaoq.sortlistview.SideBar;
import cn.zenvinex.yiliaoq.sortlistview.SortAdapter;
import cn.zenvinex.yiliaoq.sortlistview.SortModel;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * 我的关注
 */
@SuppressLint("DefaultLocale")
public class MyFocusPeopleActivity extends BaseActivity {
	private TextView titleText;
	private ImageView backButton;
	EditText searchEditText;	
	ListView listView;
	TextView dialogText;
	SideBar sideBar;
	SortAdapter sortAdapter;
	private CharacterParser characterParser;
	/**
	 * Full, unfiltered row list that filterData reads as its source; for an empty keyword it is
	 * sorted in place.
	 */
	List<SortModel> sortModels = new ArrayList<SortModel>();
	PinyinComparator pinyinComparator;
	LinearLayout searchParent;
	RelativeLayout emptyLayout;
	TextView emptyTipText;
	String currentUid;
	String targetUid;
	/**
	 * 关注的用户列表
	 */
	List<GetMyFocusPeople.FellowPeople> fellowPeopleList = new ArrayList<GetMyFocusPeople.FellowPeople>();
	int followType = 3;

	/**
	 * 将从网络返回的数据集合中的数据转换为列表展示的集合
	 * 
	 * @param fellowPeople
	 *            原始数据表
	 * @return 列表展示的数据
	 */
	List<SortModel> buildSortModels(List<FellowPeople> fellowPeople) {
		List<SortModel> result = new ArrayList<SortModel>();
		FellowPeople fellowPeople2;
		SortModel sortModel;
		if (fellowPeople.size() > 0) {
			for (int i = 0; i < fellowPeople.size(); i++) {
				fellowPeople2 = fellowPeople.get(i);
				sortModel = new SortModel();
				sortModel.setFellowType(fellowPeople2.folwType);
				sortModel.setName(fellowPeople2.toUser.uName);
				sortModel.setIcon(fellowPeople2.toUser.uIcon);
				sortModel.setId(fellowPeople2.toUser.uId);
				sortModel.setCompany(fellowPeople2.toUser.uOrg);
				String pinyin = characterParser
						.toPinyin(fellowPeople2.toUser.uName);
				// The sort key is the first pinyin character in upper case: pinyin starting with
				// 'w' gives 'W', while one starting with a digit or symbol fails the [A-Z] test
				// and gets '#'.
				String sortString = pinyin.substring(0, 1).toUpperCase();
				if (sortString.matches("[A-Z]")) {
					sortModel.setSortLetter(sortString.toUpperCase());
				} else {
					sortModel.setSortLetter("#");
				}
				result.add(sortModel);
			}
		}
		return result;
	}

	/**
	 * 根据关键字进行搜索，搜索姓名和公司
	 * 
	 * @param filterStr
	 *            关键字
	 */
	void filterData(String filterStr) {
		List<SortModel> filterDateList = new ArrayList<SortModel>();
		// An empty or null keyword shows everything: the list becomes sortModels itself, so the
		// sort below reorders that shared list rather than a copy.
		if (TextUtils.isEmpty(filterStr)) {
			filterDateList = sortModels;
		} else {
			String name;
			String company;
			filterDateList.clear();
			for (SortModel sortModel : sortModels) {
				name = sortModel.getName();
				company = sortModel.getCompany();
				// A missing company is replaced by an empty string so the company checks below can
				// run on it.
				if(company == null){
					company = "";
				}

				// Matching is case-sensitive. A row is kept when the keyword occurs anywhere in
				// the name or begins the name's pinyin, and only otherwise is the company tried
				// the same way; the else-if keeps a row from being added twice.
				if (name.indexOf(filterStr.toString()) != -1
						|| characterParser.toPinyin(name).startsWith(
								filterStr.toString())) {
					filterDateList.add(sortModel);
				} else if (company.indexOf(filterStr.toString()) != -1
						|| characterParser.toPinyin(company).startsWith(
								filterStr.toString())) {
					filterDateList.add(sortModel);
				}
			}
		}
		// 根据a-z进行排序
		Collections.sort(filterDateList, pinyinComparator);

		sortAdapter.updateList(filterDateList);
	}

	@Override
	protected void initView() {
		// Pan mode moves the window so the focused search field stays visible above the soft
		// keyboard instead of resizing the layout; it is set before the content view is inflated.
		getWindow().setSoftInputMode(
				WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN);
		setContentView(R.layout.activity_my_focus_people);
		titleText = (TextView) findViewById(R.id.tv_title);
		backButton = (ImageView) findViewById(R.id.iv_back);
		searchEditText = (EditText) findViewById(R.id.et_search_content);		
		listView = (ListView) findViewById(R.id.country_lvcountry);		
		dialogText = (TextView) findViewById(R.id.dialog);		
		sideBar = (SideBar) findViewById(R.id.sidebar);
		searchParent = (LinearLayout) findViewById(R.id.ll_serch_father);
		emptyLayout = (RelativeLayout)findViewById(R.id.rl_null);
		emptyTipText = (TextView)findViewById(R.id.tv_alltiptext);
		// 实例化汉字转拼音类
		characterParser = CharacterParser.getInstance();
		// 根据a-z进行排序源数据
		pinyinComparator = new PinyinComparator();
	}

	@Override
	protected void initData() {
		// 获取自己的uid
		currentUid = MyApplication.getInstance().getPrefs().getString("uId", "");
		// 获取被查看用户的uid
		targetUid = getIntent().getStringExtra("uid");
		String name = getIntent().getStringExtra("name");
		// currentUid defaults to an empty string and a missing 'uid' extra gives null, so in
		// either case equals is false and the title uses the passed name.
		if (currentUid.equals(targetUid)) {
			titleText.setText("我的关注");
		} else {
			titleText.setText(name + "的关注");
		}
		
		// 请求关注列表数据
		PostUId postUId = new PostUId();
		// The request is keyed by the viewed user's uid, not the logged-in one, and its reply goes
		// to MyFocusPeopleCallback together with this activity.
		postUId.uid = targetUid;
		ApiRequest apiRequest = new ApiRequest("http://www.healthapp.example/med/api/contact/follow/list", postUId,
				new MyFocusPeopleCallback(MyFocusPeopleActivity.this));
		apiRequest.post();

		backButton.setOnClickListener(new MyFocusPeopleCloseListener(this));
	}

}
