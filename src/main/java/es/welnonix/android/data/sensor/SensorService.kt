/*
 * Holds the process-wide SensorManager plus the default magnetic field and light sensors, and
 * sends their events to one listener. initializeService must be called first: it looks up both
 * sensors and registers the listener at the fastest rate for each one present. The availability
 * flags stay false until then, and removeService unregisters the stored listener.
 */
package es.welnonix.android.data.sensor

import android.content.Context
import android.hardware.Sensor
import android.hardware.SensorEventListener2
import android.hardware.SensorManager

object SensorService {

    private var sensorManager: SensorManager? = null
    private var listener: SensorEventListener2? = null

    private var magneticFieldSensor: Sensor? = null
    private var lightSensor: Sensor? = null

    val isLightSensorAvailable: Boolean
        get() = sensorManager != null && lightSensor != null

    val isMagneticSensorAvailable: Boolean
        get() = sensorManager != null && magneticFieldSensor != null

    fun initializeService(context: Context, listener: SensorEventListener2) {
        sensorManager = context.getSystemService(Context.SENSOR_SERVICE) as SensorManager
        // getDefaultSensor returns null when the device has no sensor of that type, which is why
        // each availability flag also checks the sensor itself.
        magneticFieldSensor = sensorManager!!.getDefaultSensor(Sensor.TYPE_MAGNETIC_FIELD)
        lightSensor = sensorManager!!.getDefaultSensor(Sensor.TYPE_LIGHT)
        registerListener(listener)
    }

    private fun registerListener(listener: SensorEventListener2) {
        this.listener = listener

        magneticFieldSensor?.let {
            sensorManager!!.registerListener(listener, it, SensorManager.SENSOR_DELAY_FASTEST)
        }

        lightSensor?.let {
            sensorManager!!.registerListener(listener, it, SensorManager.SENSOR_DELAY_FASTEST)
        }
    }

    fun removeService() {
        sensorManager?.unregisterListener(listener)
    }
}
