/*
 * Shows the meeting's information list, with pull-to-refresh and load-more on an AutoListView.
 * Both actions go through loadMessages, which sets the request offset and posts the meeting id.
 * MessageListCallback receives the request code so it can tell a refresh from an append to
 * messages, which the adapter shows.
 */
package cn.zenvinex.yiliaoq.fragment;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.RelativeLayout;

import cn.zenvinex.yiliaoq.R;
import cn.zenvinex.yiliaoq.activity.NewMeetingActivity;
import cn.zenvinex.yiliaoq.adapter.InfoAdapter;
import cn.zenvinex.yiliaoq.base.NewBaseFragment;
import cn.zenvinex.yiliaoq.domain.Coninfo;
import cn.zenvinex.yiliaoq.domain.PostCid;
import cn.zenvinex.yiliaoq.net.ApiRequest;
import cn.zenvinex.yiliaoq.view.AutoListView;

import java.util.ArrayList;
import java.util.List;

/**
 * 会议资讯界面
 * 
 */

public class MessageFragment extends NewBaseFragment implements
		AutoListView.OnLoadMoreListener, AutoListView.OnRefreshListener {
	private String userId;
	private String cid;
	AutoListView listView;
	InfoAdapter adapter;
	RelativeLayout emptyLayout;
	@SuppressLint("HandlerLeak")
	private int offset = 0;
	/**
	 * The backing list of InfoAdapter; its size is the offset for the next load-more request.
	 */
	List<Coninfo> messages = new ArrayList<Coninfo>();

	@SuppressLint("HandlerLeak")
	Handler handler = new MessageHandler(this);

	// 10：刷新，11：加载更多
	private void loadMessages(int what) {
		// Refresh restarts from offset 0; load-more continues after the items already held, and
		// any other code reuses the last offset.
		switch (what) {
		case 10:
			offset = 0;
			break;
		case 11:
			// For example, with 40 messages already loaded, the next page starts at item 40.
			offset = messages.size();
			break;
		default:
			break;
		}
		// Offset and page size are path segments; each request asks for at most 20 items.
		String url = "http://www.app-server.example/med/api/con/coninfolist/"
				+ offset + "/20";
		PostCid postUser = new PostCid();
		postUser.setCid(cid);
		// The request code is passed on so the callback knows whether to replace or append.
		new ApiRequest(url, postUser, new MessageListCallback(this,what)).execute();
	}

	@SuppressLint("InflateParams")
	@Override
	protected View createView(LayoutInflater inflater) {
		View view = inflater.inflate(R.layout.fragment_meeting_message, null);
		listView = (AutoListView) view.findViewById(R.id.lv_message);
		emptyLayout = (RelativeLayout) view.findViewById(R.id.rl_null);
		emptyLayout.setVisibility(View.GONE);
		return view;
	}

	@Override
	protected void initData(Bundle savedInstanceState) {
		setupTitleBar();
		userId = ((NewMeetingActivity) activity).getUid();
		cid = ((NewMeetingActivity) activity).getMeetingId();

		listView.setOnRefreshListener((AutoListView.OnRefreshListener) this);
		listView.setOnLoadMoreListener((AutoListView.OnLoadMoreListener) this);
		loadMessages(10);
		adapter = new InfoAdapter(activity, this.messages);
		listView.setAdapter(adapter);
	}

	@Override
	protected void setupTitleBar() {
		((NewMeetingActivity) activity).setTitle("会议资讯");
		((NewMeetingActivity) activity).getOptionButton().setVisibility(View.GONE);
		((NewMeetingActivity) activity).setBackButton(R.drawable.fanhuijiantou,
				new MeetingClickListener(this));
	}

	@Override
	public void onRefresh() {
		loadMessages(10);
	}

	@Override
	public void onLoadMore() {
		loadMessages(11);
	}

}
