/*
 * Shows the meeting's guide list. initData reads the meeting id, fixes type to "2" and sends one
 * request to the guide endpoint. ShiyituCallback gets the fragment for the reply, and a click
 * listener handles list items. setupTitleBar is empty, so the title bar is left as the previous
 * screen set it.
 */
package cn.zenvinex.yiliaoq.fragment;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ListView;
import android.widget.RelativeLayout;

import cn.zenvinex.yiliaoq.R;
import cn.zenvinex.yiliaoq.activity.NewMeetingActivity;
import cn.zenvinex.yiliaoq.adapter.GuideAdapter;
import cn.zenvinex.yiliaoq.base.NewBaseFragment;
import cn.zenvinex.yiliaoq.domain.Guide;
import cn.zenvinex.yiliaoq.domain.PostGuide;
import cn.zenvinex.yiliaoq.net.ApiRequest;

import java.util.ArrayList;
import java.util.List;

/**
 * 会议示意图
 * 
 */
public class ShiyituFragment extends NewBaseFragment {
	ListView listView;
	GuideAdapter adapter;
	RelativeLayout emptyLayout;
	/**
	 * Holds the guides from the request; it starts empty.
	 */
	List<Guide> guides = new ArrayList<Guide>();
	private String cid;
	private String type;

	@SuppressLint("HandlerLeak")
	Handler handler = new ShiyituHandler(this);

	private void loadGuides() {
		PostGuide postGuide = new PostGuide();
		postGuide.setCid(cid);
		// The request posts both the meeting id and the type set in initData.
		postGuide.setType(type);
		new ApiRequest("http://www.app-server.example/med/api/con/getguide", postGuide,
				new ShiyituCallback(ShiyituFragment.this)).execute();

	}

	@SuppressLint("InflateParams")
	@Override
	protected View createView(LayoutInflater inflater) {
		View view = inflater.inflate(R.layout.fragmnt_shiyitu, null);
		listView = (ListView) view.findViewById(R.id.listviw_shiyitu);
		emptyLayout = (RelativeLayout) view.findViewById(R.id.rl_null);
		// The empty-state layout starts hidden until a reply arrives.
		emptyLayout.setVisibility(View.GONE);
		return view;
	}

	@Override
	protected void initData(Bundle savedInstanceState) {
		cid = ((NewMeetingActivity) activity).getMeetingId();
		// Always "2" here; it must be set before loadGuides, which posts it.
		type = "2";
		loadGuides();
		listView.setOnItemClickListener(new ShiyituItemClickListener(this));
	}

	@Override
	protected void setupTitleBar() {
	}

}
