package cn.zenvinex.yiliaoq.util;

import android.content.Context;
import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorEventListener;
import android.hardware.SensorManager;

/**
 * 摇一摇检测：创建时即开始监听加速度传感器，晃动超过阈值时回调
 */
public class ShakeSensorManager implements SensorEventListener {
	// 加速度阈值（去掉重力后，m/s²）
	private static final float SHAKE_THRESHOLD = 15f;
	// 两次摇动的最小间隔
	private static final long SHAKE_INTERVAL = 1000;

	private SensorManager sensorManager;
	private ShakeListener listener;
	private long lastShakeTime;

	public ShakeSensorManager(Context context) {
		sensorManager = (SensorManager) context.getSystemService(Context.SENSOR_SERVICE);
		Sensor sensor = sensorManager.getDefaultSensor(Sensor.TYPE_ACCELEROMETER);
		sensorManager.registerListener(this, sensor, SensorManager.SENSOR_DELAY_GAME);
	}

	public void setListener(ShakeListener listener) {
		this.listener = listener;
	}

	/** 停止监听 */
	public void stop() {
		sensorManager.unregisterListener(this);
	}

	@Override
	public void onSensorChanged(SensorEvent event) {
		float x = event.values[0];
		float y = event.values[1];
		float z = event.values[2];
		double force = Math.sqrt(x * x + y * y + z * z) - SensorManager.GRAVITY_EARTH;
		long now = System.currentTimeMillis();
		if (force > SHAKE_THRESHOLD && now - lastShakeTime > SHAKE_INTERVAL) {
			lastShakeTime = now;
			if (listener != null) {
				listener.onShakeReady();
			}
		}
	}

	@Override
	public void onAccuracyChanged(Sensor sensor, int accuracy) {
	}

	public interface ShakeListener {
		void onShakeReady();
	}
}
