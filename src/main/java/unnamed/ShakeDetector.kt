/*
 * Watches the accelerometer and calls refresh2 on the Refreshable given to start for each accepted
 * shake. stop unregisters the sensor listener and drops the Refreshable.
 */
package unnamed

import android.content.Context
import android.hardware.Sensor
import android.hardware.SensorEvent
import android.hardware.SensorEventListener
import android.hardware.SensorManager
import kotlin.math.sqrt

class ShakeDetector(private val context: Context) : SensorEventListener {

    private var listener: Refreshable? = null
    private var sensorManager: SensorManager? = null
    private var lastShakeTime: Long = 0
    private var shakeCount = 0

    /**
     * Each call replaces the listener and registers again. If the device has no accelerometer, the
     * sensor is null and no readings arrive.
     */
    fun start(listener: Refreshable) {
        this.listener = listener

        sensorManager = context.getSystemService(Context.SENSOR_SERVICE) as SensorManager
        val acceleration: Sensor? = sensorManager?.getDefaultSensor(Sensor.TYPE_ACCELEROMETER)
        sensorManager?.registerListener(this, acceleration, SensorManager.SENSOR_DELAY_UI)
    }

    fun stop() {
        sensorManager?.unregisterListener(this)
        this.listener = null
    }

    override fun onSensorChanged(event: SensorEvent?) {
        // Each axis is divided by gravity. A device lying still gives about (0, 0, 1), so gForce
        // is near 1.
        val gX = (event?.values?.get(0) ?: 0f) / SensorManager.GRAVITY_EARTH
        val gY = (event?.values?.get(1) ?: 0f) / SensorManager.GRAVITY_EARTH
        val gZ = (event?.values?.get(2) ?: 0f) / SensorManager.GRAVITY_EARTH

        // gForce will be close to 1 when there is no movement.
        val gForce = sqrt((gX * gX + gY * gY + gZ * gZ).toDouble())
        // Only readings above 3.8 g count. For example, (20, 30, 15) m/s² gives about 3.9 g and
        // passes.
        if (gForce > 3.8f) {
            val now = System.currentTimeMillis()

            // ignore shake events too close to each other (500ms)
            if (lastShakeTime + 500 > now) {
                return
            }

            // reset the shake count after 3 seconds of no shakes
            if (lastShakeTime + 3000 < now) {
                shakeCount = 0
            }

            // Only accepted shakes move lastShakeTime, so steady shaking fires at most once every
            // 500 ms.
            lastShakeTime = now
            shakeCount++

            listener?.refresh2()
        }
    }

    override fun onAccuracyChanged(sensor: Sensor?, accuracy: Int) {}

    companion object
}
