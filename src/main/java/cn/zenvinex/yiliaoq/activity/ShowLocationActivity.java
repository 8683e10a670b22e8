/*
 * Shows one pinned point on a 2D AMap map. onCreate pushes the activity onto the application's
 * activity stack and forwards each lifecycle callback to the MapView. setupMap reads the
 * "Latitude" and "Longitude" extras and uses AppConstants.defaultLocation instead when either is
 * 0, which includes a missing extra. The map is fetched once, a pin marker is added at the
 * location, and the camera is placed there at zoom 14, tilt 0 and bearing 30.
 */
package cn.zenvinex.yiliaoq.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import cn.zenvinex.yiliaoq.MyApplication;
import cn.zenvinex.yiliaoq.R;
import cn.zenvinex.yiliaoq.util.AppConstants;

import com.amap.api.maps2d.AMap;
import com.amap.api.maps2d.CameraUpdate;
import com.amap.api.maps2d.CameraUpdateFactory;
import com.amap.api.maps2d.MapView;
import com.amap.api.maps2d.model.BitmapDescriptorFactory;
import com.amap.api.maps2d.model.CameraPosition;
import com.amap.api.maps2d.model.LatLng;
import com.amap.api.maps2d.model.MarkerOptions;

/**
 * 在地图上显示位置
 */
public class ShowLocationActivity extends Activity {
	/**地图变量*/
	private MapView initLocation;
	/** 地图变量*/
	private AMap addMarker;
	private LatLng location;
	private void setupMap() {
		Intent intent = getIntent();
		double latitude = intent.getDoubleExtra("Latitude", 0);
		double longitude = intent.getDoubleExtra("Longitude", 0);
		location = new LatLng(latitude, longitude);
		if(location == null || latitude ==0 || longitude == 0){
			location = AppConstants.defaultLocation;
		}
		// Because addMarker is only null on the first call, the marker and camera are set up a
		// single time.
		if (addMarker == null) {
			addMarker = initLocation.getMap();
			addLocationMarker();
			moveCamera(CameraUpdateFactory.newCameraPosition(new CameraPosition(location, 14, 0, 30)));
		}
	}
	
	private void moveCamera(CameraUpdate update) {
			addMarker.moveCamera(update);
	}
	
	private void addLocationMarker() {
		addMarker.addMarker(new MarkerOptions().position(location).icon(BitmapDescriptorFactory.fromResource(R.drawable.tuding)));
		}
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		MyApplication.getInstance().pushActivity(this);
		setContentView(R.layout.activity_show_location);
		initLocation = (MapView) findViewById(R.id.map);
		// The MapView must receive onCreate with the saved state before setupMap calls getMap.
		initLocation.onCreate(savedInstanceState);
		setupMap();
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		 initLocation.onDestroy();
		 // Matches the pushActivity in onCreate, removing this screen from the application's
		 // stack.
		 MyApplication.getInstance().popActivity(this);
	}

	@Override
	protected void onPause() {
		super.onPause();
        com.e.a.a_2.b(this);
		initLocation.onPause();
	}

	@Override
	protected void onResume() {
		super.onResume();
		com.e.a.a_2.a(this);
		initLocation.onResume();
	}

	@Override 
	protected void onSaveInstanceState(Bundle outState) {
		super.onSaveInstanceState(outState);
		// Forwarding the state lets the MapView restore its map when the screen is recreated.
		initLocation.onSaveInstanceState(outState);
	}

}
