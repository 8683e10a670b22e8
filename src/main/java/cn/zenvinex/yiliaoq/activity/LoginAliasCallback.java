package cn.zenvinex.yiliaoq.activity;

import cn.jpush.android.api.TagAliasCallback;

import java.util.Set;

class LoginAliasCallback implements TagAliasCallback {
    final LoginCallback loginCallback;

    LoginAliasCallback(LoginCallback loginCallback) {
        this.loginCallback = loginCallback;
    }

    @Override
    public void gotResult(int code, String alias, Set<String> tags) {
        System.out.println("别名失败的代码：" + code);

    }
}
