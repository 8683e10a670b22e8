package cn.zenvinex.yiliaoq.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.MotionEvent;
import android.widget.AbsListView;
import android.widget.ListView;
import android.widget.TextView;

/**
 * 下拉刷新、上拉加载更多的 ListView。头部和底部都是代码建的 TextView。
 */
public class AutoListView extends ListView implements AbsListView.OnScrollListener {
	// 每页条数，返回少于一页说明没有更多了
	private static final int PAGE_SIZE = 10;

	private TextView header;
	private TextView footer;
	private int headerHeight;
	private int padding;
	private OnRefreshListener onRefreshListener;
	private OnLoadMoreListener onLoadMoreListener;
	private boolean refreshing;
	private boolean loading;
	private boolean loadFull;
	private boolean pulling;
	private float startY;

	public AutoListView(Context context) {
		super(context);
		init(context);
	}

	public AutoListView(Context context, AttributeSet attrs) {
		super(context, attrs);
		init(context);
	}

	public AutoListView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		init(context);
	}

	private void init(Context context) {
		padding = (int) (15 * context.getResources().getDisplayMetrics().density);
		header = new TextView(context);
		header.setGravity(Gravity.CENTER);
		header.setPadding(0, padding, 0, padding);
		header.setText("下拉刷新");
		header.measure(0, 0);
		headerHeight = header.getMeasuredHeight();
		setHeaderPadding(-headerHeight);
		addHeaderView(header, null, false);

		footer = new TextView(context);
		footer.setGravity(Gravity.CENTER);
		footer.setPadding(0, padding, 0, padding);
		footer.setText("");
		addFooterView(footer, null, false);
		super.setOnScrollListener(this);
	}

	private void setHeaderPadding(int top) {
		// top 为 -headerHeight 时头部完全隐藏
		header.setPadding(0, top + padding, 0, padding);
	}

	public void setOnRefreshListener(OnRefreshListener onRefreshListener) {
		this.onRefreshListener = onRefreshListener;
	}

	public void setOnLoadMoreListener(OnLoadMoreListener onLoadMoreListener) {
		this.onLoadMoreListener = onLoadMoreListener;
	}

	@Override
	public boolean dispatchTouchEvent(MotionEvent ev) {
		if (onRefreshListener != null && !refreshing) {
			switch (ev.getAction()) {
			case MotionEvent.ACTION_DOWN:
				pulling = getFirstVisiblePosition() == 0;
				startY = ev.getY();
				break;
			case MotionEvent.ACTION_MOVE:
				if (pulling) {
					int dy = (int) (ev.getY() - startY) / 2;
					if (dy > 0) {
						setHeaderPadding(dy - headerHeight);
						header.setText(dy >= headerHeight ? "松开刷新" : "下拉刷新");
					}
				}
				break;
			case MotionEvent.ACTION_UP:
			case MotionEvent.ACTION_CANCEL:
				if (pulling) {
					pulling = false;
					if ((ev.getY() - startY) / 2 >= headerHeight) {
						// 开始刷新
						refreshing = true;
						setHeaderPadding(0);
						header.setText("正在刷新...");
						onRefreshListener.onRefresh();
					} else {
						setHeaderPadding(-headerHeight);
					}
				}
				break;
			}
		}
		return super.dispatchTouchEvent(ev);
	}

	@Override
	public void onScrollStateChanged(AbsListView view, int scrollState) {
	}

	@Override
	public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
		// 最后一行可见时加载更多
		int dataCount = totalItemCount - getHeaderViewsCount() - getFooterViewsCount();
		if (onLoadMoreListener != null && !loading && !refreshing && !loadFull && dataCount > 0
				&& firstVisibleItem + visibleItemCount >= totalItemCount) {
			loading = true;
			footer.setText("正在加载...");
			onLoadMoreListener.onLoadMore();
		}
	}

	/** 刷新完成 */
	public void stopRefresh() {
		refreshing = false;
		header.setText("下拉刷新");
		setHeaderPadding(-headerHeight);
	}

	public void onRefreshComplete() {
		stopRefresh();
	}

	public void finishRefresh() {
		stopRefresh();
	}

	/** 加载更多完成 */
	public void stopLoadMore() {
		loading = false;
	}

	public void onLoadMoreComplete() {
		stopLoadMore();
	}

	public void finishLoadMore() {
		stopLoadMore();
	}

	/** 本次加载的条数，少于一页则没有更多 */
	public void setLoadedCount(int count) {
		loadFull = count < PAGE_SIZE;
		footer.setText(loadFull ? "没有更多了" : "加载更多");
	}

	public void setResultSize(int count) {
		setLoadedCount(count);
	}

	public void setResultCount(int count) {
		setLoadedCount(count);
	}

	public void onDataLoaded(int count) {
		setLoadedCount(count);
	}

	public void onPageLoaded(int count) {
		setLoadedCount(count);
	}

	public interface OnRefreshListener {
		void onRefresh();
	}

	public interface OnLoadMoreListener {
		void onLoadMore();
	}
}
