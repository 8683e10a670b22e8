/*
 * Handles refresh and load-more responses for MyNewsActivity's article list. The message number
 * passed in says which: on success the article list is queued on the activity's handler under that
 * number, and NewsListHandler, working on the same activity, treats 10 as refresh and 11 as
 * load-more. Identity or token error codes clear the stored session, open LoginActivity and finish
 * the activity. Other codes and network failure show toasts.
 */
package cn.zenvinex.yiliaoq.activity;

import android.content.Intent;
import android.os.Message;

import cn.zenvinex.yiliaoq.MyApplication;
import cn.zenvinex.yiliaoq.R;
import cn.zenvinex.yiliaoq.domain.ArticleItem;
import cn.zenvinex.yiliaoq.domain.NewsList;
import cn.zenvinex.yiliaoq.net.HttpCallback;
import cn.zenvinex.yiliaoq.util.AppUtil;

import java.util.List;

/**
 * 刷新和加载更多请求
 */
class NewsListCallback2 extends HttpCallback {

	final MyNewsActivity newsActivity;
	private final int messageWhat;

	NewsListCallback2(MyNewsActivity activity,int messageWhat) {
		newsActivity = activity;
		this.messageWhat=messageWhat;
	}

	@Override
	public void onFailure() {
		AppUtil.showToastOnUiThread(newsActivity.getResources().getString(R.string.net_error));
	}

	@Override
	public void onSuccess(String jsonString) {
		NewsList db = MyApplication.gson.fromJson(jsonString, NewsList.class);

		if (newsActivity.getResources().getString(R.string.service_successde).equals(db.code)) {
		    List<ArticleItem> data =db.article;
		    
		    // obtainMessage takes a pooled Message already bound to this handler.
		    Message message=newsActivity.handler.obtainMessage();
		    message.what=messageWhat;
		    message.obj=data;
		    
		    // Queued, so the list changes later on the handler's thread, not inside onSuccess.
		    newsActivity.handler.sendMessage(message);

		} else {
			if(newsActivity.getResources().getString(R.string.error_Identify_is_null).equals(db.code)
					||newsActivity.getResources().getString(R.string.error_Indentify_wrong).equals(db.code)
					||newsActivity.getResources().getString(R.string.err_token_outdata).equals(db.code)){
				
				AppUtil.showToastOnUiThread("\u8bf7\u91cd\u65b0\u767b\u5f55\uff01");
				Intent intent=new Intent(newsActivity,LoginActivity.class);
				MyApplication.getInstance().prefsEditor.putString("uId", "").commit();// 清空用户id
				MyApplication.getInstance().prefsEditor.putBoolean("isLogin", false).commit();// 未登录状态
				MyApplication.getInstance().prefsEditor.putString("token", "").commit();// 清空token
				newsActivity.startActivity(intent);
				// Finishing keeps the news screen off the back stack behind the login screen.
				newsActivity.finish();
				
			}else{
			AppUtil.showToastOnUiThread(newsActivity.getResources().getString(R.string.data_error));
			}
		}

	}
}
