/*
 * Shows a static product introduction page: initView loads the layout and attaches
 * ProductIntroduceBackClickListener to the back button, and initData does nothing.
 */
package cn.zenvinex.yiliaoq.activity;

import android.widget.ImageView;

import cn.zenvinex.yiliaoq.R;
import cn.zenvinex.yiliaoq.base.BaseActivity;

/**
 * 产品介绍界面
 */
public class ProductIntroduceActivity extends BaseActivity {

	@Override
	protected void initView() {
		setContentView(R.layout.activity_product_introduce);
		backButton = (ImageView) findViewById(R.id.back);
		backButton.setOnClickListener(new ProductIntroduceBackClickListener(
				this));
	}

	@Override
	protected void initData() {
	}

	private ImageView backButton;

}
