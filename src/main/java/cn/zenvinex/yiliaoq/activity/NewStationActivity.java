/*
 * Shows a list of notices fetched from the server. initView binds the list, title and back button,
 * and hides the empty-state layout. initData then reads the "Flag" and "cid" extras, the app name
 * with an "_A" suffix and the stored user id, sets the title, and calls requestNotices. initData
 * uses titleView and backButton, so it must run after initView. The list, adapter, handler and
 * empty layout are package-visible fields.
 */
package cn.zenvinex.yiliaoq.activity;

import android.annotation.SuppressLint;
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
import cn.zenvinex.yiliaoq.domain.Notice;
import cn.zenvinex.yiliaoq.domain.PostNotice;
import cn.zenvinex.yiliaoq.net.ApiRequest;

import java.util.ArrayList;
import java.util.List;

/**
 * 全局通知
 * 
 */
public class NewStationActivity extends BaseActivity {
	ListView listView;

	@Override
	protected void initView() {
		setContentView(R.layout.activity_newstation);
		listView = (ListView) findViewById(R.id.listviw_station);
		backButton = (ImageView) findViewById(R.id.iv_xxz_backsss);
		titleView = (TextView) findViewById(R.id.tv_xxz_titleh);
		emptyLayout = (RelativeLayout) findViewById(R.id.rl_null);
		// The empty-state layout starts hidden, and nothing in this class makes it visible again.
		emptyLayout.setVisibility(View.GONE);
	}

	private ImageView backButton;
	private TextView titleView;

	@Override
	protected void initData() {
		flag = getIntent().getStringExtra("Flag");
		cid = getIntent().getStringExtra("cid");
		appName = getResources().getString(R.string.app_name) + "_A";
		userId = MyApplication.getInstance().getPrefs().getString("uId", "");

		// The same "123" check picks the title here and the endpoint in requestNotices, so the two
		// stay matched. A null or any other Flag gives "通知" and the common notice list.
		if (flag != null && "123".equals(flag)) {
			titleView.setText("消息站");
		} else {
			titleView.setText("通知");
		}

		backButton.setOnClickListener(new StationBackClickListener(this));

		requestNotices();
	}

	private String flag;
	String cid;
	private String appName;
	private String userId;

	List<Notice> notices = new ArrayList<Notice>();
	BaseListAdapter<Notice> adapter;

	/**
	 * Sends the app name, user id and cid as a PostNotice, with NoticeLoadCallback handling the
	 * reply. cid stays null when the intent has no "cid" extra.
	 */
	private void requestNotices() {
		String url = "";
		if (flag != null && "123".equals(flag)) {
			url = "http://www.app-host.example/med/api/con/getnoticelist";
		} else {
			url = "http://www.app-host.example/med/api/common/noticelist";
		}
		PostNotice pn = new PostNotice();
		pn.setAppname(appName);
		pn.setUid(userId);
		pn.setCid(cid);
		new ApiRequest(url, pn, new NoticeLoadCallback(this)).post();
	}

	@SuppressLint("HandlerLeak")
	Handler handler = new NoticeListHandler(this);

	RelativeLayout emptyLayout;
}
