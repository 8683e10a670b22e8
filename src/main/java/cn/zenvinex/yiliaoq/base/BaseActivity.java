package cn.zenvinex.yiliaoq.base;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;

import cn.zenvinex.yiliaoq.MyApplication;
import cn.zenvinex.yiliaoq.util.AppUtil;

/**
 * 所有界面的基类：onCreate 里先调界面钩子，再调数据钩子
 */
public abstract class BaseActivity extends Activity {
	// 当前在前台的界面，onPause 时清空
	private static Activity currentActivity = null;

	public static Activity getCurrentActivity() {
		return currentActivity;
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		MyApplication.getInstance().pushActivity(this);
		// 初始化界面
		initView();
		initViews();
		findViews();
		a();
		// 初始化数据
		initData();
		setListeners();
		b();
	}

	protected void initView() {
	}

	protected void initViews() {
	}

	protected void findViews() {
	}

	protected void a() {
	}

	protected void initData() {
	}

	protected void setListeners() {
	}

	protected void b() {
	}

	protected boolean isServiceRunning(Context context, String className) {
		return AppUtil.isServiceRunning(context, className);
	}

	@Override
	protected void onResume() {
		super.onResume();
		currentActivity = this;
		com.e.a.a_2.a(this);
	}

	@Override
	protected void onPause() {
		super.onPause();
		currentActivity = null;
		com.e.a.a_2.b(this);
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		MyApplication.getInstance().popActivity(this);
	}
}
