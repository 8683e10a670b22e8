/*
 * Shows the followed-people layout and loads no data into it.
 */
package cn.zenvinex.yiliaoq.activity;

import cn.zenvinex.yiliaoq.R;
import cn.zenvinex.yiliaoq.base.BaseActivity;

public class MyFocusPeople extends BaseActivity {

	@Override
	protected void initView() {
		setContentView(R.layout.activity_my_focus_people);
	}

	@Override
	protected void initData() {
		
	}


}
