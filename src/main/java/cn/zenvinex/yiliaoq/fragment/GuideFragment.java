/*
 * Hosts two tabs that swap BasicFragment and ShiyituFragment into the R.id.content container,
 * using the host activity's content fragment manager. initData creates both child instances once
 * and wires the tab clicks. onClick records the tab in currentTab and calls showTab. onResume
 * shows the recorded tab again, so the selection is restored when the screen comes back.
 */
package cn.zenvinex.yiliaoq.fragment;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;

import cn.zenvinex.yiliaoq.R;
import cn.zenvinex.yiliaoq.activity.NewMeetingActivity;
import cn.zenvinex.yiliaoq.base.NewBaseFragment;

public class GuideFragment extends NewBaseFragment implements View.OnClickListener {

	private RelativeLayout basicTab; // 基本信息标签
	private RelativeLayout shiyituTab; // 示意图标签
	private FrameLayout contentLayout;
	private View basicLine;
	private View shiyituLine;

	/**
	 * Created once in initData and reused on every switch, so a child fragment keeps its fields
	 * between tab changes.
	 */
	private BasicFragment basicFragment;
	private ShiyituFragment shiyituFragment;
	private FragmentManager fragmentManager;

	// 用于保存当前标签
	private int currentTab;

	// 切换fragment
	private void showTab(int index) {
		// Every switch uses a new transaction. replace removes whatever is in R.id.content, so
		// only one child is attached at a time. An index other than 0 or 1 changes no underline
		// and commits an empty transaction.
		FragmentTransaction transaction = fragmentManager.beginTransaction();
		switch (index) {
		case 0:
			basicLine.setVisibility(View.VISIBLE);
			shiyituLine.setVisibility(View.GONE);

			transaction.replace(R.id.content, basicFragment);
			break;
		case 1:
			shiyituLine.setVisibility(View.VISIBLE);
			basicLine.setVisibility(View.GONE);

			transaction.replace(R.id.content, shiyituFragment);
			break;
		default:
			break;
		}

		transaction.commit();
	}

	@SuppressLint("InflateParams")
	@Override
	protected View initView(LayoutInflater inflater) {
		View view = inflater.inflate(R.layout.fragment_guide, null);
		basicTab = (RelativeLayout) view.findViewById(R.id.basicInformation_layout);
		shiyituTab = (RelativeLayout) view.findViewById(R.id.shiyitu_layout);
		contentLayout = (FrameLayout) view.findViewById(R.id.content);
		basicLine = view.findViewById(R.id.viewone);
		shiyituLine = view.findViewById(R.id.viewtwo);
		return view;
	}

	@Override
	protected void initData(Bundle savedInstanceState) {
		// Transactions go through the manager supplied by NewMeetingActivity, not this fragment's
		// own child manager, so the host must contain the R.id.content container.
		fragmentManager = ((NewMeetingActivity) activity).getContentFragmentManager();
		basicFragment = new BasicFragment();
		shiyituFragment = new ShiyituFragment();

		basicTab.setOnClickListener(this);
		shiyituTab.setOnClickListener(this);
	}

	@Override
	protected void initTitle() {
		((NewMeetingActivity) activity).setTitle("参会指南");
		((NewMeetingActivity) activity).getOptionButton().setVisibility(View.GONE);
		// 设置可返回上一级
		((NewMeetingActivity) activity).setBackButton(R.drawable.fanhuijiantou,
				new GuideNextClickListener(this));
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		// 基本信息
		case R.id.basicInformation_layout:
			currentTab = 0;
			showTab(0);
			break;
		// 示意图
		case R.id.shiyitu_layout:
			currentTab = 1;
			showTab(1);
			break;
		default:
			break;
		}
	}

	@Override
	public void onResume() {
		// currentTab starts at 0, so the first resume shows the basic-information tab; any value
		// other than 1 also falls back to it.
		if(currentTab == 1){
			showTab(1);
		} else {
			showTab(0);
		}
		super.onResume();
	}

}
