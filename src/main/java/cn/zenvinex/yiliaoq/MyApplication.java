package cn.zenvinex.yiliaoq;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.util.Log;

import cn.jpush.android.api.JPushInterface;
import cn.zenvinex.yiliaoq.net.TaskExecutor;
import cn.zenvinex.yiliaoq.util.RongCloudManager;
import cn.zenvinex.yiliaoq.domain.IMFriendList;

import com.google.gson.Gson;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;
import com.nostra13.universalimageloader.core.assist.ImageScaleType;
import com.nostra13.universalimageloader.core.assist.QueueProcessingType;
import com.nostra13.universalimageloader.core.download.BaseImageDownloader;
import com.nostra13.universalimageloader.utils.StorageUtils;

import io.rong.imkit.RongIM;
import io.rong.imlib.RongIMClient;

import java.io.File;
import java.util.ArrayList;
import java.util.LinkedList;
import java.util.List;

public class MyApplication extends Application implements
		RongIM.GetUserInfoProvider {
	private static MyApplication instance = null;

	private static int mainThreadId;
	private static Handler mainHandler = null;
	private static Thread mainThread = null;
	private static Looper mainLooper = null;

	static String prefsName = "config";
	public String token = "";
	public Context appContext;
	public SharedPreferences prefs;
	public SharedPreferences.Editor prefsEditor;
	// 同一个 SharedPreferences / Editor 的别名
	public SharedPreferences preferences, sharedPrefs, sharedPreferences;
	public SharedPreferences.Editor editor;

	private TaskExecutor services;
	public LinkedList<Activity> activityStack = new LinkedList<Activity>();

	final RongIM.OnReceiveMessageListener receiveListener = new ReceiveMessageListener(this);

	public static ImageLoader imageLoader;
	public static DisplayImageOptions displayOptions;
	// displayOptions 的别名
	public static DisplayImageOptions imageOptions, simpleDisplayOptions;

	public static List<IMFriendList.RcFriend> friends = new ArrayList<IMFriendList.RcFriend>();
	public static Gson gson = new Gson();

	public Object gzzPath;
	public Object scgzzPath;
	public Object pendingIconPath;
	private List<?> areaList;
	private List<?> cityList;

	public static MyApplication getInstance() {
		return instance;
	}

	public static Handler getMainHandler() {
		return mainHandler;
	}

	public static int getMainThreadId() {
		return mainThreadId;
	}


	private void clearTempImages() {
		prefsEditor.remove("pref_temp_images").commit();
	}

	public void pushActivity(Activity a) {
		activityStack.addFirst(a);
	}

	public void popActivity(Activity a) {
		activityStack.remove(a);
	}

	public void addActivity(Activity a) {
		pushActivity(a);
	}

	public void removeActivity(Activity a) {
		popActivity(a);
	}

	/** 退出登录：清除 uId、登录状态和 token */
	public void logout() {
		prefsEditor.putString("uId", "").commit();
		prefsEditor.putBoolean("isLogin", false).commit();
		prefsEditor.putString("token", "").commit();
	}

	public void setAreaList(List<?> areaList) {
		this.areaList = areaList;
	}

	public void setCityList(List<?> cityList) {
		this.cityList = cityList;
	}

	public SharedPreferences getPrefs() {
		return prefs;
	}

	public void finishAll() {
		for (Activity a : activityStack) {
			a.finish();
		}
		services.shutdown();
	}

	public void finishNonRoot() {
		for (Activity a : activityStack) {
			if (!a.isTaskRoot())
				a.finish();
		}
	}

	@Override
	public RongIMClient.UserInfo getUserInfo(String s) {
		if (RongCloudManager.friendList != null)
			for (IMFriendList.RcFriend f : RongCloudManager.friendList) {
				if (s.equals(f.id)) {
					return new RongIMClient.UserInfo(f.id, f.name, f.icon);
				}
			}
		return null;
	}

	@Override
	public void onCreate() {
		super.onCreate();

		instance = this;
		mainHandler = new Handler();
		mainThread = Thread.currentThread();
		mainThreadId = android.os.Process.myTid();
		mainLooper = this.getMainLooper();

		this.appContext = getApplicationContext();

		prefs = getSharedPreferences(prefsName, MODE_PRIVATE);
		prefsEditor = prefs.edit();
		preferences = sharedPrefs = sharedPreferences = prefs;
		editor = prefsEditor;

		clearTempImages();


		File cacheDir = StorageUtils.getCacheDirectory(this.appContext);
		ImageLoaderConfiguration IOconfig = new ImageLoaderConfiguration.Builder(
				this.appContext)
				.memoryCacheExtraOptions(480, 800)
				.diskCacheExtraOptions(480, 800, null)
				.threadPoolSize(3)
				.threadPriority(Thread.NORM_PRIORITY - 1)
				.tasksProcessingOrder(QueueProcessingType.FIFO)
				.denyCacheImageMultipleSizesInMemory().memoryCache(new com.nostra13.universalimageloader.cache.memory.impl.LruMemoryCache(2 * 1024 * 1024))
				.memoryCacheSize(2 * 1024 * 1024)
				.memoryCacheSizePercentage(13)
				.diskCache(new com.nostra13.universalimageloader.cache.disc.impl.UnlimitedDiskCache(cacheDir))
				.diskCacheSize(50 * 1024 * 1024).diskCacheFileCount(100)
				.diskCacheFileNameGenerator(new com.nostra13.universalimageloader.cache.disc.naming.HashCodeFileNameGenerator())
				.imageDownloader(new BaseImageDownloader(this.appContext))
				.defaultDisplayImageOptions(DisplayImageOptions.createSimple())
				.writeDebugLogs().build();
		imageLoader = ImageLoader.getInstance();
		imageLoader.init(IOconfig);
		displayOptions = new DisplayImageOptions.Builder()
				.showImageOnLoading(R.drawable.bg_img)
				.showImageForEmptyUri(R.drawable.bg_img)
				.showImageOnFail(R.drawable.bg_img)
				.cacheInMemory(true)
				.cacheOnDisk(true)
				.considerExifParams(true)
				.imageScaleType(ImageScaleType.EXACTLY).bitmapConfig(Bitmap.Config.RGB_565)
				.build();
		imageOptions = simpleDisplayOptions = displayOptions;

		this.services = TaskExecutor.getInstance();

		RongIM.init(this);
		String token = this.prefs.getString("rc_token", "");
		if (!TextUtils.isEmpty(token)){
			// the token itself is a credential and is not written to the log
			Log.i("str_token:", "set");
			try {
				RongIM.connect(token, new RongConnectCallback(this));
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
		RongIM.setGetUserInfoProvider(this, false);
		RongCloudManager.loadFriendList(prefs.getString("uId", ""));

		JPushInterface.setDebugMode(false);
		JPushInterface.init(this);

		com.e.a.a_2.a(this);
	}

}
