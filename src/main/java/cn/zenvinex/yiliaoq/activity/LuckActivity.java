/*
 * Lists luck-draw entries for a category in a ListView and asks the server for them again on every
 * resume. The category id comes from the intent, the user id from stored preferences, and an
 * optional show id is added to the request when it is positive. LuckListCallback receives the
 * reply, and LuckListHandler is the handler built for this activity. luckDraws is the list handed
 * to LuckDrawAdapter.
 */
package cn.zenvinex.yiliaoq.activity;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;

import cn.zenvinex.yiliaoq.MyApplication;
import cn.zenvinex.yiliaoq.R;
import cn.zenvinex.yiliaoq.adapter.LuckDrawAdapter;
import cn.zenvinex.yiliaoq.base.BaseActivity;
import cn.zenvinex.yiliaoq.domain.LuckDraw;
import cn.zenvinex.yiliaoq.domain.PostLuck;
import cn.zenvinex.yiliaoq.net.ApiRequest;

import java.util.ArrayList;
import java.util.List;

public class LuckActivity extends BaseActivity {
	ListView listView;
	LuckDrawAdapter adapter;
	/**
	 * Set to -1 when the intent has no showid; only positive values are sent in the request.
	 */
	private int showId;
	private String categoryId;
	private String userId;
	RelativeLayout emptyLayout;
	private ImageView backButton;
	
	List<LuckDraw> luckDraws = new ArrayList<LuckDraw>();
	
	@SuppressLint("HandlerLeak")
	Handler messageHandler = new LuckListHandler(this);
	
	@Override
	protected void initViews() {
		setContentView(R.layout.activity_luck);
		listView = (ListView) findViewById(R.id.lv_luck);
		emptyLayout = (RelativeLayout) findViewById(R.id.rl_null);
		emptyLayout.setVisibility(View.GONE);
		backButton = (ImageView) findViewById(R.id.iv_back);
	}

	@Override
	protected void initData() {
		backButton.setOnClickListener(new LuckBackClickListener(this));
		Intent intent = getIntent();
		showId = intent.getIntExtra("showid", -1);
		categoryId = intent.getStringExtra("cId");
		// Defaults to an empty string when no uId has been stored, which stops any request from
		// being sent.
		userId = MyApplication.getInstance().getPrefs().getString("uId", "");
		adapter = new LuckDrawAdapter(this, luckDraws);
		listView.setAdapter(adapter);
		listView.setOnItemClickListener(new LuckItemClickListener(this));
	}

	@Override
	protected void onResume() {
		// Called before super.onResume, and it runs on every return to the screen, not only the
		// first.
		requestLuckList(showId);
		super.onResume();
	}
	
	@Override
	protected void onStop() {
		Message msg = Message.obtain();
		msg.what = 2;
		// handleMessage is called directly, so the message is handled right away on this thread
		// instead of being queued.
		messageHandler.handleMessage(msg);
		super.onStop();
	}

	/**
	 * 请求抽奖列表数据
	 */
	private void requestLuckList(int showId) {
		// No request is sent unless both ids are non-empty; in that case nothing is loaded on this
		// resume.
		if (TextUtils.isEmpty(categoryId) || TextUtils.isEmpty(userId)) {
			return;
		}
		PostLuck postLuck = new PostLuck();
		// Both ids must be numeric strings, because Integer.valueOf throws NumberFormatException
		// for text such as "12a".
		postLuck.setCid(Integer.valueOf(categoryId));
		postLuck.setUid(Integer.valueOf(userId));
		// A showid of 5 is sent as 5, while the -1 default or 0 leaves the field unset.
		if (showId > 0) {
			postLuck.setShowid(showId);
		}
		ApiRequest request = new ApiRequest("http://api.clinic.example/api/luckdraw/list", postLuck, new LuckListCallback(this));
		request.post();
	}

}
