package cn.zenvinex.yiliaoq.activity;

import android.os.Message;
import android.widget.Toast;

import cn.zenvinex.yiliaoq.MyApplication;
import cn.zenvinex.yiliaoq.R;
import cn.zenvinex.yiliaoq.domain.GetArticleItem;
import cn.zenvinex.yiliaoq.net.HttpCallback;

class ArticleDetailCallback extends HttpCallback {
		final HomeMessageDetailActivity activity;

		ArticleDetailCallback(HomeMessageDetailActivity activity) {
			this.activity = activity;
		}

		@Override
		public void onFailure() {
			Toast.makeText(activity, activity.getString(R.string.net_error), 0).show();
		}

		@Override
		public void onSuccess(String result) {
			GetArticleItem getArticleItem = MyApplication.gson.fromJson(result,
					GetArticleItem.class);
			if ("0".equals(getArticleItem.code)) {			
				Message msg = Message.obtain();
				msg.what = 1;
				msg.obj = getArticleItem.article;
				
				activity.handler.handleMessage(msg);
				
			} else if (activity.getString(R.string.error_Identify_is_null).equals(getArticleItem.code)
					|| activity.getString(R.string.error_Indentify_wrong).equals(getArticleItem.code)
					|| activity.getString(R.string.err_token_outdata).equals(getArticleItem.code)) {
				Toast.makeText(activity, "请重新登录！", 0).show();
				activity.intent.setClass(activity, LoginActivity.class);
				MyApplication.getInstance().prefsEditor.putString("uId", "").commit();
				MyApplication.getInstance().prefsEditor.putBoolean("isLogin", false).commit();
				MyApplication.getInstance().prefsEditor.putString("token", "").commit();
				activity.startActivity(activity.intent);
				activity.finish();
			} else {
				Toast.makeText(activity, activity.getString(R.string.data_error), 0).show();
			}
		}
	}
