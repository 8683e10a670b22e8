package cn.zenvinex.yiliaoq.base;

import android.app.Activity;
import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

/**
 * 会议页面碎片的基类：先建界面，再初始化数据和标题栏
 */
public abstract class NewBaseFragment extends Fragment {
	public Activity activity;
	public Context context;

	@Override
	public void onAttach(Activity activity) {
		super.onAttach(activity);
		this.activity = activity;
		this.context = activity;
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		View view = createView(inflater);
		if (view == null) {
			view = initView(inflater);
		}
		return view;
	}

	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
		initData(savedInstanceState);
		initTitle();
	}

	/** 创建界面 */
	protected View createView(LayoutInflater inflater) {
		return null;
	}

	protected View initView(LayoutInflater inflater) {
		return null;
	}

	/** 初始化数据 */
	protected void initData(Bundle savedInstanceState) {
	}

	/** 标题栏 */
	protected void initTitle() {
		setupTitleBar();
		initTitleBar();
	}

	protected void setupTitleBar() {
	}

	protected void initTitleBar() {
	}

	/** 网络是否可用 */
	protected boolean isNetworkAvailable() {
		ConnectivityManager manager = (ConnectivityManager) context
				.getSystemService(Context.CONNECTIVITY_SERVICE);
		NetworkInfo info = manager.getActiveNetworkInfo();
		return info != null && info.isConnected();
	}
}
