/*
 * App-wide constants: launch and welcome image files in the app's files directory and a default
 * map location; needs MyApplication initialised first.
 */
package cn.zenvinex.yiliaoq.util;

import cn.zenvinex.yiliaoq.MyApplication;

import com.amap.api.maps2d.model.LatLng;

import java.io.File;

public class AppConstants {
	public static final File	launchImageFile		= new File(MyApplication.getInstance().getFilesDir(), "lauchImg");
	public static final File	welcomeImageFile	= new File(MyApplication.getInstance().getFilesDir(), "welcomeImg");
	public static final LatLng	defaultLocation		= new LatLng(39.983456, 116.315495);
}
