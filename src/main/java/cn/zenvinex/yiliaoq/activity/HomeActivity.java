package cn.zenvinex.yiliaoq.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.WindowManager;
import android.widget.Toast;

import cn.zenvinex.yiliaoq.MyApplication;
import cn.zenvinex.yiliaoq.R;
import cn.zenvinex.yiliaoq.base.BaseActivity;
import cn.zenvinex.yiliaoq.base.BaseListAdapter;
import cn.zenvinex.yiliaoq.base.BaseViewHolder;
import cn.zenvinex.yiliaoq.domain.ArticleItem;
import cn.zenvinex.yiliaoq.domain.GetNewsList;
import cn.zenvinex.yiliaoq.domain.NewsList;
import cn.zenvinex.yiliaoq.holder.ArticleHolder;
import cn.zenvinex.yiliaoq.net.ApiRequest;
import cn.zenvinex.yiliaoq.net.HttpCallback;
import cn.zenvinex.yiliaoq.util.AppUtil;
import cn.zenvinex.yiliaoq.util.ToastUtil;
import cn.zenvinex.yiliaoq.view.AutoListView;

import java.util.ArrayList;
import java.util.List;

/**
 * 首页：圈子动态
 */
public class HomeActivity extends BaseActivity implements View.OnClickListener, AutoListView.OnRefreshListener,
		AutoListView.OnLoadMoreListener {

	public AutoListView listView;
	public int touchY;
	public int popupYOffset;
	public List<ArticleItem> articles = new ArrayList<ArticleItem>();
	public BaseListAdapter<ArticleItem> articleAdapter;
	private String uid;

	@Override
	protected void initView() {
		setContentView(R.layout.activity_home);
		listView = (AutoListView) findViewById(R.id.alv_post_message);
		findViewById(R.id.tv_textAndPhoto).setOnClickListener(this);
		findViewById(R.id.ll_copy_link).setOnClickListener(this);
		findViewById(R.id.tv_xinxi).setOnClickListener(this);
		findViewById(R.id.ll_message).setOnClickListener(this);
		findViewById(R.id.ll_contact).setOnClickListener(this);
		findViewById(R.id.ll_find).setOnClickListener(this);
		findViewById(R.id.ll_user).setOnClickListener(this);
	}

	@Override
	protected void initData() {
		uid = MyApplication.getInstance().getPrefs().getString("uId", "");
		// 屏幕高度的一半减去54dp
		popupYOffset = ((WindowManager) getSystemService(Context.WINDOW_SERVICE)).getDefaultDisplay().getHeight() / 2
				- AppUtil.dpToPx(54);
		articleAdapter = new BaseListAdapter<ArticleItem>(articles) {
			@Override
			protected BaseViewHolder createHolder() {
				return new ArticleHolder(listView, HomeActivity.this, 1);
			}
		};
		listView.setAdapter(articleAdapter);
		listView.setOnRefreshListener(this);
		listView.setOnLoadMoreListener(this);
		loadNews(10);
	}

	/**
	 * 获取动态列表
	 * @param type 10为刷新，11为加载更多
	 */
	private void loadNews(final int type) {
		int offset = type == 10 ? 0 : articles.size();
		GetNewsList getNewsList = new GetNewsList();
		getNewsList.setUid(uid);
		getNewsList.setType("1");
		new ApiRequest("http://www.healthapp.example/med/api/circle/list/" + offset + "/10", getNewsList,
				new HttpCallback() {
					@Override
					public void onFailure() {
						listView.stopRefresh();
						listView.stopLoadMore();
						Toast.makeText(HomeActivity.this, getString(R.string.net_error), Toast.LENGTH_SHORT).show();
					}

					@Override
					public void onSuccess(String result) {
						NewsList newsList = MyApplication.gson.fromJson(result, NewsList.class);
						if (getString(R.string.service_successde).equals(newsList.code)) {
							if (type == 10) {
								listView.stopRefresh();
								articles.clear();
							} else {
								listView.stopLoadMore();
							}
							if (newsList.article != null) {
								articles.addAll(newsList.article);
							}
							listView.setLoadedCount(newsList.article == null ? 0 : newsList.article.size());
							articleAdapter.notifyDataSetChanged();
						} else if (getString(R.string.error_Identify_is_null).equals(newsList.code)
								|| getString(R.string.error_Indentify_wrong).equals(newsList.code)
								|| getString(R.string.err_token_outdata).equals(newsList.code)) {
							Toast.makeText(HomeActivity.this, "请重新登录！", Toast.LENGTH_SHORT).show();
							MyApplication.getInstance().logout();
							startActivity(new Intent(HomeActivity.this, LoginActivity.class));
							finish();
						} else {
							Toast.makeText(HomeActivity.this, getString(R.string.data_error), Toast.LENGTH_SHORT).show();
						}
					}
				}).post();
	}

	@Override
	public void onRefresh() {
		loadNews(10);
	}

	@Override
	public void onLoadMore() {
		loadNews(11);
	}

	@Override
	public boolean dispatchTouchEvent(MotionEvent ev) {
		if (ev.getAction() == MotionEvent.ACTION_DOWN) {
			touchY = (int) ev.getY(); // 手指第一次接触屏幕时y轴的位置
		}
		return super.dispatchTouchEvent(ev);
	}

	@Override
	public void onClick(View v) {
		Intent intent = new Intent();
		switch (v.getId()) {
		case R.id.tv_textAndPhoto:// 发布文字和图片
		case R.id.ll_copy_link:// 发布链接
			intent.setClass(this, PublishActivity.class);
			intent.putExtra("PostType", v.getId() == R.id.tv_textAndPhoto ? 1 : 2);
			startActivity(intent);
			finish();
			break;
		case R.id.tv_xinxi:// 消息
			intent.setClass(this, HomeMessageActivity.class);
			startActivity(intent);
			break;
		default:
			openTab(this, v.getId());
			break;
		}
	}

	/**
	 * 底部导航栏：打开所点的页面，关闭当前页面
	 */
	static void openTab(Activity activity, int id) {
		Intent intent = new Intent();
		switch (id) {
		case R.id.ll_home:
			intent.setClass(activity, HomeActivity.class);
			break;
		case R.id.ll_message:
			String showType = MyApplication.getInstance().prefs.getString("ShowHomeType", "0");
			if (activity.getString(R.string.target_app_name).equals(activity.getString(R.string.app_name))
					|| "1".equals(showType)) {
				intent.setClass(activity, HomeChannelActivity.class);
			} else {
				intent.setClass(activity, NewMeetingActivity.class);
				intent.putExtra("cid", MyApplication.getInstance().getPrefs().getString("courtCid", ""));
				intent.putExtra("OpenType", "1");
			}
			break;
		case R.id.ll_contact:
			intent.setClass(activity, ContactActivity.class);
			break;
		case R.id.ll_find:
			intent.setClass(activity, FindActivity.class);
			break;
		case R.id.ll_user:
			intent.setClass(activity, UserActivity.class);
			break;
		default:
			return;
		}
		activity.startActivity(intent);
		activity.finish();
	}

	static long lastBackTime = 0;

	/**
	 * 底部导航栏的页面按返回键：同 ContactActivity，2秒之内按两次退出
	 */
	static boolean exitOnBack(Activity activity, int keyCode, KeyEvent event) {
		if ((keyCode != KeyEvent.KEYCODE_BACK) || (event.getRepeatCount() != 0)) {
			return false;
		}
		long currentTime = System.currentTimeMillis();
		if ((currentTime - lastBackTime) > 2000) {
			ToastUtil.showToast(activity, "再按一次返回键退出" + activity.getResources().getString(R.string.app_name));
			lastBackTime = currentTime;
		} else {
			lastBackTime = 0;// 进程还在时，下次打开重新计
			MyApplication.getInstance().finishAll();
		}
		return true;
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		return exitOnBack(this, keyCode, event) || super.onKeyDown(keyCode, event);
	}
}
