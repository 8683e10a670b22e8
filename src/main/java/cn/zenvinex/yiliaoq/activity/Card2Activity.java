package cn.zenvinex.yiliaoq.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import cn.zenvinex.yiliaoq.MyApplication;
import cn.zenvinex.yiliaoq.R;
import cn.zenvinex.yiliaoq.base.BaseActivity;
import cn.zenvinex.yiliaoq.domain.GetUserDetailInformation;
import cn.zenvinex.yiliaoq.domain.User;

public class Card2Activity extends BaseActivity implements View.OnClickListener{

	private ImageView backButton;
	private ImageView userIcon;
	private TextView userName;
	private TextView userRate;
	private TextView company;
	private ImageView qrCode;
	
	private User user;
	


	@Override
	protected void initView() {
		
		String extra=getIntent().getStringExtra("UserDetail");
		setContentView(R.layout.activity_2_card);
		
		user=MyApplication.gson.fromJson(extra, GetUserDetailInformation.class).user;
		backButton = (ImageView) findViewById(R.id.iv_back);
		userIcon = (ImageView) findViewById(R.id.iv_user_icon);
		userName = (TextView) findViewById(R.id.tv_user_name);
		userRate = (TextView) findViewById(R.id.tv_user_rate);
		company= (TextView) findViewById(R.id.tv_company);
		qrCode= (ImageView) findViewById(R.id.iv_v2card);

	}

	
	@Override
	protected void initData() {
		
		backButton.setOnClickListener(this);
		
		MyApplication.imageLoader.displayImage(user.uIcon,userIcon);
		
		userName.setText(user.uName);
		userRate.setText(user.uTitle);
		company.setText(user.uOrg);
		
		MyApplication.imageLoader.displayImage(user.uQrcode, qrCode);

	}


	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.iv_back:
			finish();
			break;
		}
		
	}

}
