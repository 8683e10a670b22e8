/*
 * Receives the result of a push alias or tag request and only prints the returned code to standard
 * output.
 */
package cn.zenvinex.yiliaoq.activity;

import cn.jpush.android.api.TagAliasCallback;

import java.util.Set;

// JPush
class AliasFailCallback implements TagAliasCallback{
	final LoginVerifyCallback setter;

	AliasFailCallback(LoginVerifyCallback setter){
		this.setter = setter;
	}

	@Override
	public void gotResult(int code, String alias, Set<String> tags) {				
		System.out.println("别名失败的代码："+code);
	}
}
