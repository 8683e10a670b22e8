/*
 * Routes on launch rather than showing its own views. onCreate finishes it when it is not the root
 * of its task. initData starts CheckVersionService unless a service with that class name is
 * already running. Each onResume opens SplashActivity when the "isFirst" preference is true or
 * absent, and StartSplashActivity otherwise. The activity also forwards pause and resume to JPush
 * and answers Rong IM user-info lookups from MyApplication.
 */
package cn.zenvinex.yiliaoq.activity;

import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;

import cn.jpush.android.api.JPushInterface;
import cn.zenvinex.yiliaoq.MyApplication;
import cn.zenvinex.yiliaoq.base.BaseActivity;
import cn.zenvinex.yiliaoq.service.CheckVersionService;
import cn.zenvinex.yiliaoq.util.AppUtil;

import io.rong.imkit.RongIM;
import io.rong.imlib.RongIMClient;

public class MainActivity extends BaseActivity implements RongIM.GetUserInfoProvider {

    private SharedPreferences prefs;
    private Boolean isFirstLaunch;
    private Intent launchIntent;

    @Override
    protected void initViews() {

    }

    @Override
    protected void initData() {
        // 启用AutoUpdate查询最新版本
        if (!isServiceRunning(this,"cn.zenvinex.yiliaoq.service.CheckVersionService")){
            Intent autoUpdateService = new Intent(this,
                    CheckVersionService.class);
            startService(autoUpdateService);
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // When launched into an existing task, this copy closes instead of stacking a second
        // router on top.
        if(!isTaskRoot()){
            finish();
        }
    }

    @Override
    protected void onPause() {
        JPushInterface.onPause(this);
        super.onPause();
    }

    @Override
    protected void onResume() {

        prefs = MyApplication.getInstance().sharedPrefs;
        // 取出isFirstLaunch的值
        isFirstLaunch = prefs.getBoolean("isFirst", true);
        // 新建Intent对象，此处暂且以跳转到欢迎页面
        launchIntent = new Intent();
        /**
         * 这里我们判断，如果是第一次运行，那么启动欢迎引导页面 如果以前运行过，则直接进入程序
         */
        if (isFirstLaunch) {
            launchIntent.setClass(AppUtil.getAppContext(), SplashActivity.class);
            AppUtil.startActivityFromIntent(launchIntent);
        } else{
            launchIntent.setClass(AppUtil.getAppContext(), StartSplashActivity.class);
            AppUtil.startActivityFromIntent(launchIntent);
        }
        // JPush is told about the resume on every pass, after the splash screen has been started.
        JPushInterface.onResume(this);
        super.onResume();
    }

    @Override
    public RongIMClient.UserInfo getUserInfo(String s) {
        return MyApplication.getInstance().getUserInfo(s);
    }

}
