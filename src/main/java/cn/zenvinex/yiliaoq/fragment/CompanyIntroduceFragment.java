/*
 * Shows a company's profile, using only values passed in the fragment arguments. A logo URL is
 * loaded into a rounded image view through the application's shared imageLoader; with no URL, the
 * logo view is hidden. Each text view is filled only when its argument is non-empty, with a
 * Chinese label prepended, and the description is rendered from HTML. initTitle sets a fixed
 * title, hides the option button and installs a back button.
 */
package cn.zenvinex.yiliaoq.fragment;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.text.Html;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import cn.zenvinex.yiliaoq.MyApplication;
import cn.zenvinex.yiliaoq.R;
import cn.zenvinex.yiliaoq.activity.NewMeetingActivity;
import cn.zenvinex.yiliaoq.base.NewBaseFragment;
import cn.zenvinex.yiliaoq.view.RoundCornerImageView;

/**
 * 单位介绍
 */
public class CompanyIntroduceFragment extends NewBaseFragment {

	private RoundCornerImageView logo; // 企业logo
	private TextView nameText;
	private TextView introText;
	private TextView locationText;
	private TextView telText;
	private TextView mailText;
	private TextView webText;

	@SuppressLint("InflateParams")
	@Override
	protected View initView(LayoutInflater inflater) {
		View view = inflater.inflate(R.layout.fragment_company_introduce, null, false);
		logo = (RoundCornerImageView) view.findViewById(R.id.riv_company_logo);
		nameText = (TextView) view.findViewById(R.id.tv_company_name);
		introText = (TextView) view.findViewById(R.id.tv_company_introduce);
		locationText = (TextView) view.findViewById(R.id.tv_company_location);
		telText = (TextView) view.findViewById(R.id.tv_company_tele);
		mailText = (TextView) view.findViewById(R.id.tv_company_mail);
		webText = (TextView) view.findViewById(R.id.tv_company_web);

		return view;
	}

	@Override
	protected void initData(Bundle savedInstanceState) {

		// Every value is read from getArguments(), so the fragment must be created with a Bundle;
		// absent keys give null, which the isEmpty checks treat the same as "".
		String comName = getArguments().getString("comName");
		String comLicon = getArguments().getString("comIcon");
		String comDesc = getArguments().getString("comDesc");
		String comTel = getArguments().getString("comTel");
		String comAddr = getArguments().getString("comAddr");
		String comFax = getArguments().getString("comFax");
		String comWeb = getArguments().getString("comWeb");
		
		// With no icon, the view is set to GONE rather than left blank, so its space is not
		// reserved. Visibility is set in both branches, so any earlier state is overwritten.
		if (TextUtils.isEmpty(comLicon)) {
			logo.setVisibility(View.GONE);
		} else {
			logo.setVisibility(View.VISIBLE);
			MyApplication.imageLoader.displayImage(comLicon, logo, MyApplication.displayOptions);
		}
		// Empty values skip setText, so the view keeps whatever text the layout defined.
		if (!TextUtils.isEmpty(comName)) {
			nameText.setText(comName);
		}
		if (!TextUtils.isEmpty(comDesc)) {
			// Html.fromHtml turns markup in the description into styled text instead of showing
			// the tags.
			introText.setText(Html.fromHtml(comDesc));
		}
		if (!TextUtils.isEmpty(comTel)) {
			telText.setText("电话：" + comTel);
		}
		if (!TextUtils.isEmpty(comAddr)) {
			locationText.setText("地址：" + comAddr);
		}
		if (!TextUtils.isEmpty(comFax)) {
			// The fax value is written into mailText with the "传真：" label.
			mailText.setText("传真：" + comFax);
		}
		if (!TextUtils.isEmpty(comWeb)) {
			webText.setText("网址：" + comWeb);
		}
	}

	@Override
	protected void initTitle() {
		((NewMeetingActivity) activity).setTitle("企业介绍");
		// 隐藏右上角选项按钮
		((NewMeetingActivity) activity).getOptionButton().setVisibility(View.GONE);
		// 设置可返回上一级
		((NewMeetingActivity) activity).setBackButton(R.drawable.fanhuijiantou,
				new CompanyIntroNextClickListener(this));
	}

}
