package cn.zenvinex.yiliaoq.activity;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.view.MotionEvent;
import android.view.View;
import android.view.WindowManager;
import android.widget.ListView;

import cn.zenvinex.yiliaoq.R;
import cn.zenvinex.yiliaoq.base.BaseActivity;
import cn.zenvinex.yiliaoq.base.BaseListAdapter;
import cn.zenvinex.yiliaoq.domain.ArticleItem;
import cn.zenvinex.yiliaoq.net.ApiRequest;
import cn.zenvinex.yiliaoq.util.AppUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * 消息对应的动态详情
 */
@SuppressLint("HandlerLeak")
public class HomeMessageDetailActivity extends BaseActivity implements View.OnClickListener {

	public ListView listView;
	int pageSize = 3;
	public List<ArticleItem> articles = new ArrayList<ArticleItem>();
	public BaseListAdapter<ArticleItem> articleAdapter;
	public int touchY;
	public int listMaxHeight;
	/**
	 * 动态已被删除，返回时消息列表需刷新
	 */
	public boolean fromList;
	Handler handler = new ArticleDetailHandler(this);
	Intent intent = new Intent();

	@Override
	protected void initView() {
		setContentView(R.layout.activity_home_message_detail);
		listView = (ListView) findViewById(R.id.lv_detail);
		findViewById(R.id.iv_back).setOnClickListener(this);
	}

	@Override
	protected void initData() {
		// 屏幕高度的一半减去54dp
		listMaxHeight = ((WindowManager) getSystemService(Context.WINDOW_SERVICE)).getDefaultDisplay().getHeight() / 2
				- AppUtil.dpToPx(54);
		articleAdapter = new ArticleDetailAdapter(this, articles);
		listView.setAdapter(articleAdapter);
		int articleId = getIntent().getIntExtra("ArticleId", 0);
		new ApiRequest("http://www.healthapp.example/med/api/circle/get/" + articleId,
				new ArticleDetailCallback(this)).postEmptyBody();
	}

	public void finishWithResult() {
		intent.putExtra("fromList", fromList);
		setResult(RESULT_OK, intent);
		finish();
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
		if (v.getId() == R.id.iv_back) {
			finishWithResult();
		}
	}
}
