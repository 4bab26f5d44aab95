package com.pelderix.preview;

import android.content.Context;
import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorEventListener;
import android.hardware.SensorManager;
import android.os.SystemClock;

import java.util.List;

/**
 * Tells its callback when the device starts being shaken, that is when an accelerometer reading
 * passes the threshold (in units of gravity), and when no reading has passed it for the gap.
 */
public class Shaker implements SensorEventListener {
	private SensorManager mgr;
	private double threshold;
	private long gap;
	private long lastShakeTimestamp = 0;
	private Callback cb;

	public Shaker(Context ctxt, double threshold, long gap, Callback cb) {
		// The threshold is given in g and kept in m/s². For example, 1.88 becomes about 18.4 m/s².
		this.threshold = threshold * SensorManager.GRAVITY_EARTH;
		this.gap = gap;
		this.cb = cb;
		mgr = (SensorManager) ctxt.getSystemService(Context.SENSOR_SERVICE);
		List<Sensor> sensors = mgr.getSensorList(Sensor.TYPE_ACCELEROMETER);
		// Without an accelerometer nothing is registered, and the callback is never called.
		if (!sensors.isEmpty()) {
			mgr.registerListener(this, sensors.get(0), SensorManager.SENSOR_DELAY_UI);
		}
	}

	public void close() {
		mgr.unregisterListener(this);
	}

	public void onSensorChanged(SensorEvent e) {
		double netForce = Math.sqrt(e.values[0] * e.values[0] + e.values[1] * e.values[1]
				+ e.values[2] * e.values[2]);
		long now = SystemClock.uptimeMillis();
		if (netForce > threshold) {
			// A timestamp of 0 means not shaking, so started fires only on the first strong
			// reading.
			if (lastShakeTimestamp == 0) {
				cb.shakingStarted();
			}
			lastShakeTimestamp = now;
		} else if (lastShakeTimestamp > 0 && now - lastShakeTimestamp > gap) {
			lastShakeTimestamp = 0;
			cb.shakingStopped();
		}
	}

	public void onAccuracyChanged(Sensor sensor, int accuracy) {
	}

	public interface Callback {
		void shakingStarted();

		void shakingStopped();
	}
}
