package cn.zenvinex.yiliaoq.activity;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import cn.zenvinex.yiliaoq.R;
import cn.zenvinex.yiliaoq.base.BaseActivity;
import cn.zenvinex.yiliaoq.domain.Friend;
import cn.zenvinex.yiliaoq.domain.SearchPeople;
import cn.zenvinex.yiliaoq.net.ApiRequest;
import cn.zenvinex.yiliaoq.sortlistview.CharacterParser;
import cn.zenvinex.yiliaoq.sortlistview.PinyinComparator;
import cn.zenvinex.yiliaoq.sortlistview.SideBar;
import cn.zenvinex.yiliaoq.sortlistview.SortAdapter;
import cn.zenvinex.yiliaoq.sortlistview.SortModel;
import cn.zenvinex.yiliaoq.util.AppUtil;

import java.util.ArrayList;
import java.util.List;

@SuppressLint("DefaultLocale")
public class AddFriendActivity extends BaseActivity implements
		View.OnClickListener {

	private ImageView backButton;
	private EditText searchEdit;
	private Button searchButton;
	ListView countryList;
	private CharacterParser characterParser;
	PinyinComparator pinyinComparator;
	FrameLayout contentLayout;
    SortAdapter sortAdapter;

	List<Friend> friends = new ArrayList<Friend>();
	List<SortModel> sortModels = new ArrayList<SortModel>();

	TextView dialogText;
	SideBar sideBar;


    @SuppressLint("DefaultLocale")
	final List<SortModel> toSortModels(List<Friend> list) {
		List<SortModel> result = new ArrayList<SortModel>();
		if (list.size() > 0) {
			for (Friend friend : list) {
				SortModel d = new SortModel();
				d.setType("0");
				d.setName(friend.name);
				d.setIcon(friend.icon);
				d.setId(friend.id);
				d.setOrg(friend.org);

				String pinyin = characterParser.getPinyin(friend.name);
				String sortString = pinyin.substring(0, 1).toUpperCase();
				if (sortString.matches("[A-Z]")) {
					d.setSortLetters(sortString.toUpperCase());
				} else {
					d.setSortLetters("#");
				}
				result.add(d);
			}
		}

		return result;
	}

	private void searchFriend() {
		String txt = searchEdit.getText().toString().trim();

		if (TextUtils.isEmpty(txt)) {
            AppUtil.showToastMessage("请输入手机号码或名称");
			return;
		}

		SearchPeople search = new SearchPeople();
		search.keyword = txt;
		ApiRequest apiRequest = new ApiRequest("http://www.app-server.example/med/api/contact/search",
                search, new AddFriendCallback(this));
		apiRequest.post();
	}
	@Override
	protected void initView() {
		setContentView(R.layout.activity_add_friend);
		getWindow().setSoftInputMode(
				android.view.WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN);

		backButton = (ImageView) findViewById(R.id.iv_back);
		searchEdit = (EditText) findViewById(R.id.et_friend_search);
		contentLayout = (FrameLayout) findViewById(R.id.fl_content);
		searchButton = (Button) findViewById(R.id.bt_my_friend_search);
        countryList= (ListView) findViewById(R.id.country_lvcountry);
        dialogText=(TextView) findViewById(R.id.dialog);
        sideBar= (SideBar) findViewById(R.id.sidebar);

        // 实例化汉字转拼音类
        characterParser = CharacterParser.getInstance();
        pinyinComparator = new PinyinComparator();

	}

	@Override
	protected void initData() {
		contentLayout.setVisibility(View.GONE);
		backButton.setOnClickListener(this);
		searchButton.setOnClickListener(this);

	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.iv_back:
			Intent intent=new Intent(this,ContactActivity.class);
			startActivity(intent);
			finish();
			break;
		case R.id.bt_my_friend_search:
			searchFriend();

			break;
		}

	}

}
