package cn.zenvinex.yiliaoq;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.SharedPreferences;

import cn.zenvinex.yiliaoq.net.TaskExecutor;

import java.util.LinkedList;

public class MyApp extends Application {
    private static String prefsName = "config";
    public SharedPreferences prefs;
    public SharedPreferences.Editor prefsEditor;

    public TaskExecutor services;
    public Context appContext;
    public   LinkedList<Activity> activities = new LinkedList<>();
    public static MyApp instance;

    @Override
    public void onCreate() {
        super.onCreate();
        instance= this;
        this.appContext = getApplicationContext();

        prefs = getSharedPreferences(prefsName, MODE_PRIVATE);
        prefsEditor = prefs.edit();

        this.services = TaskExecutor.getInstance();
    }
}
