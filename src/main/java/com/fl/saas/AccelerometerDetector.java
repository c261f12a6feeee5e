/*
 * Probes whether the device delivers accelerometer readings and records the answer in the shared
 * DeviceUtil.deviceHasAccelerometerSensor flag. start() clears the flag, registers this listener
 * with the system sensor service and schedules unregister calls on the UI thread at 200 ms and 500
 * ms. The first sensor event sets the flag to true and unregisters at once, so the flag stays
 * false if no reading arrives within that window. Unregistering nulls both fields, so each start()
 * fetches the sensor service and the default sensor again.
 */
package com.fl.saas;

import android.content.Context;
import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorEventListener;
import android.hardware.SensorManager;

import com.fl.saas.adx.util.DeviceUtil;

public class AccelerometerDetector implements SensorEventListener {

    private static AccelerometerDetector instance;
    private SensorManager sensorManager;
    private Sensor accelerometer;

    private AccelerometerDetector() {
    }

    public static AccelerometerDetector getInstance() {
        if (instance == null) {
            synchronized (AccelerometerDetector.class) {
                instance = new AccelerometerDetector();
            }
        }
        return instance;
    }

    private void register() {
        try {
            // Reset before registering so that a true left over from an earlier probe is not kept
            // when this probe gets no event.
            DeviceUtil.deviceHasAccelerometerSensor = false;
            if (sensorManager == null) {
                sensorManager = (SensorManager) DeviceUtil.getContext().getSystemService(Context.SENSOR_SERVICE);
            }
            if (accelerometer == null) {
                accelerometer = sensorManager.getDefaultSensor(Sensor.TYPE_ACCELEROMETER);
            }
            sensorManager.registerListener(this, accelerometer, SensorManager.SENSOR_DELAY_NORMAL);
            // This timer bounds the probe. A later unregister is harmless because it does nothing
            // once sensorManager is null.
            DeviceUtil.postUIDelayed(200L, new Runnable() {
                @Override
                public void run() {
                    unregister();
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void unregister() {
        try {
            if (sensorManager != null) {
                sensorManager.unregisterListener(this);
                // Nulling both fields marks the probe as finished, which makes any later
                // timer-driven unregister a no-op.
                sensorManager = null;
                accelerometer = null;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onSensorChanged(SensorEvent event) {
        // Any single reading counts as proof that the sensor exists; the event values are never
        // read.
        DeviceUtil.deviceHasAccelerometerSensor = true;
        unregister();
    }

    @Override
    public void onAccuracyChanged(Sensor sensor, int accuracy) {
    }

    public void start() {
        register();
        // A second timer at 500 ms, in addition to the 200 ms one that register sets.
        DeviceUtil.postUIDelayed(500L, new Runnable() {
            @Override
            public void run() {
                unregister();
            }
        });
    }
}
