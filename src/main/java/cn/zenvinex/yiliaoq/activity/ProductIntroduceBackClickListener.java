/*
 * Back button handler that closes ProductIntroduceActivity by calling finish.
 */
package cn.zenvinex.yiliaoq.activity;

import android.view.View;

class ProductIntroduceBackClickListener implements View.OnClickListener {
	final ProductIntroduceActivity activity;
	ProductIntroduceBackClickListener(ProductIntroduceActivity activity) {
		this.activity=activity;
	}
	@Override
	public void onClick(View v) {
		activity.finish();
	}
}
