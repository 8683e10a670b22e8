/*
 * Shows a company profile built entirely from intent extras: logo, name, HTML description, phone,
 * address, fax and website. Each text view is set only when its extra is non-empty, so a missing
 * value leaves the layout's default text in place.
 */
package cn.zenvinex.yiliaoq.activity;

import android.content.Intent;
import android.text.Html;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import cn.zenvinex.yiliaoq.MyApplication;
import cn.zenvinex.yiliaoq.R;
import cn.zenvinex.yiliaoq.base.BaseActivity;
import cn.zenvinex.yiliaoq.view.RoundCornerImageView;

public class CompanyIntroduceActivity extends BaseActivity {
	
	private RoundCornerImageView logoView;
	private TextView nameText;
	private TextView introduceText;
	private TextView locationText;
	private TextView telText;
	private TextView mailText;
	private TextView webText;
	private ImageView backButton;
	
	@Override
	protected void initView() {
		setContentView(R.layout.activity_company_introduce);
		logoView = (RoundCornerImageView)findViewById(R.id.riv_company_logo);
		nameText = (TextView)findViewById(R.id.tv_company_name);
		introduceText = (TextView)findViewById(R.id.tv_company_introduce);
		locationText = (TextView)findViewById(R.id.tv_company_location);
		telText = (TextView)findViewById(R.id.tv_company_tele);
		mailText = (TextView)findViewById(R.id.tv_company_mail);
		webText = (TextView)findViewById(R.id.tv_company_web);
		backButton = (ImageView)findViewById(R.id.iv_back);
	}

	@Override
	protected void initData() {
		backButton.setOnClickListener(new CompanyIntroBackListener(this));
		
		Intent intent = getIntent();
		String comName = intent.getStringExtra("comName");
		String comIcon = intent.getStringExtra("comIcon");
		String comDesc = intent.getStringExtra("comDesc");
		String comTel = intent.getStringExtra("comTel");
		String comAddr = intent.getStringExtra("comAddr");
		String comFax = intent.getStringExtra("comFax");
		String comWeb = intent.getStringExtra("comWeb");
		
		// With no logo URL, the logo view is hidden entirely instead of showing an empty frame.
		if (TextUtils.isEmpty(comIcon)) {
			logoView.setVisibility(View.GONE);
		} else {
			logoView.setVisibility(View.VISIBLE);
			MyApplication.imageLoader.displayImage(comIcon, logoView, MyApplication.displayOptions);
		}
		if (!TextUtils.isEmpty(comName)) {
			nameText.setText(comName);
		}
		if (!TextUtils.isEmpty(comDesc)) {
			// The description is parsed as HTML, so tags in comDesc render as formatting rather
			// than as raw text.
			introduceText.setText(Html.fromHtml(comDesc));
		}
		if (!TextUtils.isEmpty(comTel)) {
			telText.setText("电话："+comTel);
		}
		if (!TextUtils.isEmpty(comAddr)) {
			locationText.setText("地址："+comAddr);
		}
		if (!TextUtils.isEmpty(comFax)) {
			// The fax number is shown in mailText.
			mailText.setText("传真："+comFax);
		}
		if (!TextUtils.isEmpty(comWeb)) {
			webText.setText("网址："+comWeb);
		}
	}

}
