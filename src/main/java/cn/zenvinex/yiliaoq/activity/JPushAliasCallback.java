/*
 * Receives the outcome of setting the JPush alias after registration and only prints the result
 * code to standard output, for success and failure alike.
 */
package cn.zenvinex.yiliaoq.activity;

import cn.jpush.android.api.TagAliasCallback;

import java.util.Set;

class JPushAliasCallback implements TagAliasCallback {
	final RegisterCallback parent;
	JPushAliasCallback(RegisterCallback parent) {
		this.parent=parent;
	}

	@Override
	public void gotResult(int resultCode, String alias, Set<String> tags) {
		System.out.println("别名失败的代码：" + resultCode);
	}
}
