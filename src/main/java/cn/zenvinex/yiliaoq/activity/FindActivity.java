package cn.zenvinex.yiliaoq.activity;

import android.content.Intent;
import android.view.KeyEvent;
import android.view.View;

import cn.zenvinex.yiliaoq.R;
import cn.zenvinex.yiliaoq.base.BaseActivity;

/**
 * 发现
 */
public class FindActivity extends BaseActivity implements View.OnClickListener {

	@Override
	protected void initView() {
		setContentView(R.layout.activity_find_home);
	}

	@Override
	protected void initData() {
		int[] clickIds = { R.id.ll_meeting, R.id.ll_my_courts, R.id.ll_resource, R.id.ll_my_resources,
				R.id.ll_employee, R.id.ll_home, R.id.ll_message, R.id.ll_contact, R.id.ll_user };
		for (int id : clickIds) {
			findViewById(id).setOnClickListener(this);
		}
	}

	@Override
	public void onClick(View v) {
		Intent intent = new Intent();
		switch (v.getId()) {
		case R.id.ll_meeting:// 会议频道
			intent.setClass(this, ConferenceChannelActivity.class);
			break;
		case R.id.ll_my_courts:// 会议列表
			intent.setClass(this, ConferenceActivity.class);
			break;
		case R.id.ll_resource:// 资源频道
			intent.setClass(this, ResourceChannelActivity.class);
			intent.putExtra("OpenType", 1);
			break;
		case R.id.ll_my_resources:// 自媒体
			intent.setClass(this, ResourceActivity.class);
			break;
		case R.id.ll_employee:// 招聘
			intent.setClass(this, EmplyeeActivity.class);
			break;
		default:
			HomeActivity.openTab(this, v.getId());
			return;
		}
		startActivity(intent);
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		return HomeActivity.exitOnBack(this, keyCode, event) || super.onKeyDown(keyCode, event);
	}
}
