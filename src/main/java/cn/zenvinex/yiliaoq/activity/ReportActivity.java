/*
 * Both setup hooks are empty, so no layout or listeners are set.
 */
package cn.zenvinex.yiliaoq.activity;

import cn.zenvinex.yiliaoq.base.BaseActivity;

public class ReportActivity extends BaseActivity {

	@Override
	protected void initViews() {

	}

	@Override
	protected void setListeners() {

	}

}
