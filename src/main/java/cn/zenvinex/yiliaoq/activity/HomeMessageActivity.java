package cn.zenvinex.yiliaoq.activity;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Handler;
import android.text.TextUtils;
import android.widget.BaseAdapter;
import android.widget.ListView;

import cn.zenvinex.yiliaoq.MyApplication;
import cn.zenvinex.yiliaoq.R;
import cn.zenvinex.yiliaoq.adapter.MessageAdapter;
import cn.zenvinex.yiliaoq.base.BaseActivity;
import cn.zenvinex.yiliaoq.domain.ArticleNotice;
import cn.zenvinex.yiliaoq.domain.PostArticleNoticeList;
import cn.zenvinex.yiliaoq.net.ApiRequest;

import java.util.ArrayList;
import java.util.List;

/**
 * 圈子消息列表（评论、点赞）
 */
@SuppressLint("HandlerLeak")
public class HomeMessageActivity extends BaseActivity {

	Intent intent = new Intent();
	List<ArticleNotice> notices = new ArrayList<ArticleNotice>();
	BaseAdapter messageAdapter;
	Handler handler = new MessageListHandler(this);
	private ListView listView;

	@Override
	protected void initView() {
		setContentView(R.layout.activity_home_message);
		listView = (ListView) findViewById(R.id.lv_article_list);
		findViewById(R.id.iv_back).setOnClickListener(new MessageCloseListener(this));
	}

	@Override
	protected void initData() {
		messageAdapter = new MessageAdapter(this, notices);
		listView.setAdapter(messageAdapter);
		listView.setOnItemClickListener(new MessageItemClickListener(this));
		loadNotices();
	}

	private void loadNotices() {
		String uid = MyApplication.getInstance().getPrefs().getString("uId", "");
		String articleDt = MyApplication.getInstance().getPrefs().getString("articledt", "");
		PostArticleNoticeList post = new PostArticleNoticeList();
		post.setUid(Integer.valueOf(uid));
		post.setAppname(getString(R.string.app_name) + "_A");
		post.setArticledt(TextUtils.isEmpty(articleDt) ? "0" : articleDt);
		new ApiRequest("http://www.healthapp.example/med/api/circle/noticelist", post,
				new MessageNoticeCallback(this)).post();
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// 详情页删除了动态，刷新消息列表
		if (resultCode == RESULT_OK && data != null && data.getBooleanExtra("fromList", false)) {
			loadNotices();
		}
	}
}
