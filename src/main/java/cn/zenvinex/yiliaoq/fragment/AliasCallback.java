/*
 * Receives the result of setting the push alias after signup and only prints the response code.
 * The stored RegisterCallback is never read here.
 */
package cn.zenvinex.yiliaoq.fragment;

import cn.jpush.android.api.TagAliasCallback;

import java.util.Set;

class AliasCallback implements TagAliasCallback {
	final RegisterCallback registerCallback;

	AliasCallback(final RegisterCallback registerCallback) {
		this.registerCallback = registerCallback;
	}

	@Override
	public void gotResult(int responseCode, String alias,
			Set<String> set) {
		System.out.println("别名失败的代码：" + responseCode);
	}
}
