/*
 * Sensor listener whose callbacks do nothing; a registration with it receives readings and
 * accuracy changes without acting on them.
 */
package camera;

import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorEventListener;

public final class SensorEventListenerImpl implements SensorEventListener {
    @Override
    public final void onSensorChanged(SensorEvent event) {
        // 故意留空
    }

    @Override
    public final void onAccuracyChanged(Sensor sensor, int accuracy) {
        // 故意留空
    }
}
