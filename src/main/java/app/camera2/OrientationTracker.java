/*
 * Sensor listener that uses one event stream for two jobs. Accelerometer readings, taken at most
 * every 70 ms, are compared with the previous sample to detect shakes, which trigger autofocus on
 * the camera view; each reading is also copied into gravityValues. Magnetic readings, taken at
 * most every 300 ms and only when rotationEnabled is set, are combined with that gravity into a
 * rotation matrix. Its angles are converted to degrees and sent to the view's orientation
 * listener. All arrays must be allocated before events arrive, and listener is cast to
 * ZybCameraView.
 */
package app.camera2;

import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorEventListener;
import android.hardware.SensorManager;
import android.os.SystemClock;

import com.syronix.camel.ZybCameraView;
import app.log.Logger2;


/**
 * Shake detection from the accelerometer,
 * device orientation from the accelerometer and magnetic sensor
 */
public final class OrientationTracker implements SensorEventListener {
    /**
     * Holds the previous accelerometer sample. Because it starts at zero, the first sample's delta
     * is its full reading.
     */
    public float lastAccelX = 0f, lastAccelY = 0f, lastAccelZ = 0f;
    /**
     * Timestamps from SystemClock.elapsedRealtime that throttle the magnetic and the accelerometer
     * branches separately.
     */
    public long lastRotationTime = 0;
    public long lastShakeTime = 0;

    public SensorManager sensorManager;
    public Sensor accelerometer;
    public Sensor gravitySensor;
    public Sensor magneticSensor;

    public float[] gravityValues;
    public float[] magneticValues;
    public float[] accelValues;

    public float[] rotationMatrix;
    public float[] inclinationMatrix;
    public float[] orientationAngles;

    /**
     * Gates the orientation branch; it is off by default, so only shake detection runs until it is
     * set.
     */
    public boolean rotationEnabled = false;
    /**
     * Time of the last detected shake, set back to 0 once a calm reading arrives more than 300 ms
     * after it.
     */
    public long lastShakeMillis = 0;
    public ShakeFocusTarget listener;

    public static final Logger2 LOG = Logger2.getLogger("ZybCameraViewDebug");

    @Override
    public final void onSensorChanged(SensorEvent event) {
        //Accelerometer
        if (event.sensor.getType() == Sensor.TYPE_ACCELEROMETER) {
            long currentTime = SystemClock.elapsedRealtime();
            long deltaTime = currentTime - lastShakeTime;

            // Samples closer than 70 ms are dropped, which also keeps deltaTime at 70 or more for
            // the division below.
            if (deltaTime < 70) {
                return;
            }
            lastShakeTime = currentTime;

            for (int i = 0; i < 3; i++) {
                accelValues[i] = event.values[i];
            }
            float currentX = accelValues[0];
            float currentY = accelValues[1];
            float currentZ = accelValues[2];

            float deltaX = currentX - lastAccelX;
            float deltaY = currentY - lastAccelY;
            float deltaZ = currentZ - lastAccelZ;
            lastAccelX = currentX;
            lastAccelY = currentY;
            lastAccelZ = currentZ;

            //Rate of change vector * 8000
            double rate = Math.sqrt(deltaX * deltaX + deltaY * deltaY + deltaZ * deltaZ) / deltaTime * 8000;
            if (rate > 140) {    //Shake detected
                if (listener != null) {
                    ZybCameraView view = (ZybCameraView) listener;
                    // Trigger auto focus at most every 500 ms
                    if (!view.paused && SystemClock.elapsedRealtime() - view.lastAutoFocusTime > 500) {
                        view.targetView.setAutoFocus(true);
                        view.lastAutoFocusTime = SystemClock.elapsedRealtime();
                    }
                }
                lastShakeMillis = SystemClock.elapsedRealtime();
            } else if (rate <= 140 && lastShakeMillis > 0 && SystemClock.elapsedRealtime() - lastShakeMillis > 300) {
                lastShakeMillis = 0;
            }

            // The sample becomes the gravity input for the next orientation update, and
            // accelValues is cleared, so it holds data only during this branch.
            for (int i = 0; i < 3; i++) {
                gravityValues[i] = accelValues[i];
                accelValues[i] = 0;
            }
        }

        //Magnetic sensor + accelerometer values give the device orientation
        if (rotationEnabled && event.sensor.getType() == Sensor.TYPE_MAGNETIC_FIELD) {
            long currentTime = SystemClock.elapsedRealtime();
            // Returning early skips the reset at the end of this branch as well, so gravityValues
            // keeps the last accelerometer sample.
            if (currentTime - lastRotationTime < 300) {
                return;
            }
            lastRotationTime = currentTime;

            for (int i = 0; i < 3; i++) {
                magneticValues[i] = event.values[i];
            }
            SensorManager.getRotationMatrix(rotationMatrix, inclinationMatrix, gravityValues, magneticValues);
            SensorManager.getOrientation(rotationMatrix, orientationAngles);

            orientationAngles[0] = (float) Math.toDegrees(orientationAngles[0]); // azimuth
            orientationAngles[1] = (float) Math.toDegrees(orientationAngles[1]); // pitch
            orientationAngles[2] = (float) Math.toDegrees(orientationAngles[2]); // roll

            if (listener != null) {
                ZybCameraView view = (ZybCameraView) listener;
                if (!view.paused) {
                    OrientationListener orientationListener = view.orientationListener;
                    if (orientationListener != null) {
                        orientationListener.onOrientationChanged(
                                orientationAngles[0], orientationAngles[1], orientationAngles[2]);
                    }
                }
            }

            // Both inputs are zeroed after use, so a later magnetic update has a gravity reading
            // only if an accelerometer sample arrives in between.
            for (int i = 0; i < 3; i++) {
                magneticValues[i] = 0;
                gravityValues[i] = 0;
            }
        }
    }

    @Override
    public final void onAccuracyChanged(Sensor sensor, int accuracy) {
    }
}
