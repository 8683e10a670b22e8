/*
 * Shows the meeting's organization list. initData reads the meeting id from the host
 * NewMeetingActivity and sends one request to the org endpoint. OrganizationCallback gets the
 * fragment for the reply, and orgs, adapter and emptyLayout are the fields that reply can fill.
 * The data is loaded once per initData call, and the list has no refresh.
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
import cn.zenvinex.yiliaoq.adapter.OrganizationAdapter;
import cn.zenvinex.yiliaoq.base.NewBaseFragment;
import cn.zenvinex.yiliaoq.domain.Conorg;
import cn.zenvinex.yiliaoq.domain.PostConorg;
import cn.zenvinex.yiliaoq.net.ApiRequest;

import java.util.ArrayList;
import java.util.List;

/**
 * 会议组织机构界面
 * 
 */
public class OrganizationFragment extends NewBaseFragment {

	ListView listView;
	OrganizationAdapter adapter;
	/**
	 * Holds the organizations from the org request; the list starts empty.
	 */
	List<Conorg> orgs = new ArrayList<Conorg>();
	RelativeLayout emptyLayout;
	private String cid;

	@SuppressLint("HandlerLeak")
	Handler handler = new OrganizationHandler(this);

	private void loadOrganizations() {
		PostConorg postOrgs = new PostConorg();
		postOrgs.setCid(cid);
		new ApiRequest("http://www.app-server.example/med/api/con/getorg", postOrgs,
				new OrganizationCallback(OrganizationFragment.this)).execute();
	}

	@SuppressLint("InflateParams")
	@Override
	protected View createView(LayoutInflater inflater) {
		View view = inflater.inflate(R.layout.fragment_organization_main, null);
		listView = (ListView) view.findViewById(R.id.lv_dhzn_list);
		emptyLayout = (RelativeLayout) view.findViewById(R.id.rl_null);
		// The empty-state layout starts hidden, so nothing appears before the first reply arrives.
		emptyLayout.setVisibility(View.GONE);
		return view;
	}

	@Override
	public void initData(Bundle savedInstanceState) {
		// The meeting id must be read before loadOrganizations, because that request posts it as
		// cid.
		cid = ((NewMeetingActivity) activity).getMeetingId();
		loadOrganizations();
	}

	@Override
	protected void setupTitleBar() {
		((NewMeetingActivity) activity).setTitle("大会组织机构");
		((NewMeetingActivity) activity).getOptionButton().setVisibility(View.GONE);
		((NewMeetingActivity) activity).setBackButton(R.drawable.fanhuijiantou,
				new OrganizationClickListener(this));
	}

	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		// Only delegates to the superclass; loading happens in initData.
		super.onActivityCreated(savedInstanceState);
	}
}
