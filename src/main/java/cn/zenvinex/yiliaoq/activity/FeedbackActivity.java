/*
 * Lets the user type feedback and send it. initData loads the "uId" preference (an empty string if
 * none is saved) and routes both buttons to onClick, which finishes on back. On post it trims the
 * text and either shows a toast when the text is empty or calls submitFeedback. submitFeedback
 * sends a PostFeedBack with a fixed name, the text, and the app's version name plus "_A". If the
 * package lookup throws, the stack trace is printed and nothing is sent.
 */
package cn.zenvinex.yiliaoq.activity;

import android.content.pm.PackageManager;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import cn.zenvinex.yiliaoq.MyApplication;
import cn.zenvinex.yiliaoq.R;
import cn.zenvinex.yiliaoq.base.BaseActivity;
import cn.zenvinex.yiliaoq.domain.PostFeedBack;
import cn.zenvinex.yiliaoq.net.ApiRequest;
import cn.zenvinex.yiliaoq.util.AppUtil;

public class FeedbackActivity extends BaseActivity implements View.OnClickListener {
    private ImageView backButton;
	/**
	 * 提交
	 */
	private TextView postButton;
	private EditText contentEdit;
	/**
	 * uid
	 */
	private String uid;

	private void submitFeedback(String text) {
		try {
			PostFeedBack entity = new PostFeedBack();
			entity.setUid(uid);
			entity.setName("意见反馈");
			entity.setInfo(text);
			String verName = getPackageManager().getPackageInfo(getPackageName(), 0).versionName;
			entity.setVersion(verName + "_A");
			new ApiRequest("http://www.app-server.example/med/api/common/ureport", entity, new FeedbackCallback(this)).post();
		} catch (PackageManager.NameNotFoundException e) {
			e.printStackTrace();
		}
	}

	@Override
	protected void initView() {
		setContentView(R.layout.activity_feedback);
		backButton = (ImageView) findViewById(R.id.iv_back);
		postButton = (TextView) findViewById(R.id.tv_post);
		contentEdit = (EditText) findViewById(R.id.feedback_content);
	}

	@Override
	protected void initData() {
		uid = MyApplication.getInstance().getPrefs().getString("uId", "");
		backButton.setOnClickListener(this);
		postButton.setOnClickListener(this);
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
			case R.id.iv_back:
				finish();
				break;
			case R.id.tv_post:
				String text = contentEdit.getText().toString().trim();
				// A box holding only whitespace trims to an empty string and gets the toast
				// instead of a request.
				if (text == null || TextUtils.isEmpty(text)) {
					AppUtil.showToastOnUiThread("请输入反馈的内容！");
				} else {
					submitFeedback(text);
				}
				break;
		}
	}
}
