package cn.zenvinex.yiliaoq.base;

import android.content.Context;
import android.view.View;

/**
 * 一行的 holder：界面在第一次用到时才创建
 */
public abstract class BaseViewHolder<T> {
	public Context context;
	private View rootView;
	private T data;

	public BaseViewHolder() {
	}

	public BaseViewHolder(Context context) {
		this.context = context;
	}

	View getRootView() {
		if (rootView == null) {
			rootView = createView();
		}
		return rootView;
	}

	/** 设置数据并刷新界面 */
	void setData(T data) {
		this.data = data;
		getRootView();
		bindData();
	}

	public T getData() {
		return data;
	}

	/** 创建界面 */
	protected abstract View createView();

	/** 绑定数据 */
	public abstract void bindData();
}
