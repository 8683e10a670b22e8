/*
 * Shows the followers of a given user in a plain list. initData sets the title, posts the viewed
 * user's uid to the fans endpoint with MyFunsCallback, then builds the adapter from
 * fellowPeopleList and attaches it along with MyFunsItemClickListener. buildPeopleItems copies the
 * follower side of each follow record into a PeopleItem row. MyFunsHandler is created with a
 * reference to this activity.
 */
package cn.zenvinex.yiliaoq.activity;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Handler;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.zenvinex.yiliaoq.MyApplication;
import cn.zenvinex.yiliaoq.R;
import cn.zenvinex.yiliaoq.base.BaseActivity;
import cn.zenvinex.yiliaoq.base.BaseListAdapter;
import cn.zenvinex.yiliaoq.base.BaseViewHolder;
import cn.zenvinex.yiliaoq.domain.GetMyFocusPeople.FellowPeople;
import cn.zenvinex.yiliaoq.domain.PeopleItem;
import cn.zenvinex.yiliaoq.domain.PostUId;
import cn.zenvinex.yiliaoq.holder.MyFanItemHolder;
import cn.zenvinex.yiliaoq.net.ApiRequest;

import java.util.ArrayList;
import java.util.List;

/**
 * 我的粉丝
 */
@SuppressLint("HandlerLeak")
public class MyFunsActivity extends BaseActivity implements View.OnClickListener{
	PeopleAdapter adapter;
	ListView listView;
	private TextView titleText;
	private ImageView backButton;
	String currentUid;
	String targetUid;
	RelativeLayout emptyLayout;
	TextView emptyTipText;
	List<PeopleItem> peopleItems;
	List<FellowPeople> fellowPeopleList = new ArrayList<FellowPeople>();
	Intent resultIntent = new Intent();

	Handler handler = new MyFunsHandler(MyFunsActivity.this);
	
	/**
	 * 将相应的数据信息封装到适配器的数据集中
	 * 
	 * @param fellowPeople 原数据集
	 * @return 适配器的数据集
	 */
	final List<PeopleItem> buildPeopleItems(
			List<FellowPeople> fellowPeople) {
		List<PeopleItem> result = new ArrayList<PeopleItem>();
		// One PeopleItem per record, in input order. Fields come from fromUser rather than toUser
		// because a fan is the user doing the following, and folwType is stored as the row's
		// level.
		for (FellowPeople peopleTmp : fellowPeople) {

			PeopleItem people = new PeopleItem();
			people.id = peopleTmp.fromUser.uId;
			people.icon = peopleTmp.fromUser.uIcon;
			people.name = peopleTmp.fromUser.uName;
			people.company = peopleTmp.fromUser.uOrg;
			people.level = peopleTmp.folwType;
			result.add(people);
		}

		return result;
	}
	
	@Override
	protected void initView() {
		setContentView(R.layout.activity_my_funs);
		backButton = (ImageView)findViewById(R.id.iv_back);
		listView = (ListView)findViewById(R.id.lv_my_funs);
		titleText = (TextView)findViewById(R.id.tv_title);		
		emptyLayout = (RelativeLayout)findViewById(R.id.rl_null);
		emptyTipText = (TextView)findViewById(R.id.tv_alltiptext);
		
	}

	@Override
	protected void initData() {
		backButton.setOnClickListener(this);
		// 获取登陆者的uid
		currentUid = MyApplication.getInstance().getPrefs().getString("uId", "");
		// 获取被查看用户的uid
		targetUid = getIntent().getStringExtra("uid");
		String name = getIntent().getStringExtra("name");
		// An empty default uid or a missing 'uid' extra makes equals false, so the title then uses
		// the passed name.
		if (currentUid.equals(targetUid)) {
			titleText.setText("我的粉丝");
		} else {
			titleText.setText(name + "的粉丝");
		}

		// 获取粉丝列表信息
		PostUId postUId = new PostUId();
		postUId.uid = targetUid;
		ApiRequest apiRequest = new ApiRequest(
				"http://www.healthapp.example/med/api/contact/follow/fans", postUId, new MyFunsCallback(
						MyFunsActivity.this));
		apiRequest.post();
		// The adapter is built from fellowPeopleList as it stands when initData reaches this line;
		// the field starts as an empty list.
		peopleItems = buildPeopleItems(fellowPeopleList);
		adapter = new PeopleAdapter(peopleItems);
		listView.setAdapter(adapter);
		listView.setOnItemClickListener(new MyFunsItemClickListener(this));
		
	}

	/**
	 * Binds PeopleItem rows through MyFanItemHolder, with BaseListAdapter supplying the rest of
	 * the list handling.
	 */
	class PeopleAdapter extends BaseListAdapter<PeopleItem> {
		public PeopleAdapter(List<PeopleItem> data) {
			super(data);
		}

		@Override
		protected BaseViewHolder createHolder() {
			return new MyFanItemHolder();
		}
	}

	@Override
	public void onClick(View view) {
		// Only the back arrow is handled; any other view id does nothing.
		switch (view.getId()) {
		case R.id.iv_back:
			finish();
			break;
		}
		
	}
}
