/*
 * Shows the meeting guide's basic information as an expandable list. initView inflates the layout,
 * hides the list's group indicator and hides the empty-state layout. initData takes the meeting id
 * from the hosting NewMeetingActivity, fixes type to "1" and calls requestGuides. requestGuides
 * posts both values as a PostGuide to the guide endpoint and hands the reply to a GuideCallback
 * built with this fragment.
 */
package cn.zenvinex.yiliaoq.fragment;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ExpandableListView;
import android.widget.RelativeLayout;

import cn.zenvinex.yiliaoq.R;
import cn.zenvinex.yiliaoq.activity.NewMeetingActivity;
import cn.zenvinex.yiliaoq.adapter.GuideExpandableAdapter;
import cn.zenvinex.yiliaoq.base.NewBaseFragment;
import cn.zenvinex.yiliaoq.domain.Guide;
import cn.zenvinex.yiliaoq.domain.PostGuide;
import cn.zenvinex.yiliaoq.net.ApiRequest;

import java.util.ArrayList;
import java.util.List;

// 会议指南-基本信息
public class BasicFragment extends NewBaseFragment {

	ExpandableListView listView;

	List<Guide> guides = new ArrayList<Guide>();
	GuideExpandableAdapter adapter; // 指南列表的适配器
	RelativeLayout emptyLayout; // 无数据的时候显示

	private String cid;
	private String type;

	@SuppressLint("HandlerLeak")
	Handler handler = new ListFragmentHandler(this);

	@SuppressLint("InflateParams")
	@Override
	protected View initView(LayoutInflater inflater) {
		View view = inflater.inflate(R.layout.fragment_basic, null);
		listView = (ExpandableListView) view.findViewById(R.id.lv_hyzn_list);
		listView.setGroupIndicator(null); // 不显示左侧箭头

		emptyLayout = (RelativeLayout) view.findViewById(R.id.rl_null);
		emptyLayout.setVisibility(View.GONE);
		return view;
	}

	@Override
	protected void initData(Bundle savedInstanceState) {

		// The cast requires the host to be a NewMeetingActivity, and cid must be set here because
		// requestGuides, called two lines later, copies it into the request.
		cid = ((NewMeetingActivity) activity).getMeetingId();
		type = "1"; // type=1
		requestGuides();
	}

	// 发送请求获取指南对象列表
	private void requestGuides() {
		// cid and type are copied at request time, so later changes to the fields do not affect a
		// request already built.
		PostGuide data = new PostGuide();
		data.setCid(cid);
		data.setType(type);
		ApiRequest request = new ApiRequest("http://www.clinicapp.example/med/api/con/getguide", data,
				new GuideCallback(this));
		request.post();
	}

	@Override
	protected void initTitle() {
	}

}
