/*
 * Base for three-axis hardware sensor publishers. Subclasses name a sensor type and turn x, y, z
 * values into their own data type. A listener registered in initSubscriptions accepts events from
 * that sensor, converts them, and pushes the result into a BehaviorRelay that observeSensor
 * exposes. releaseSubscriptions unregisters the listener.
 */
package com.ralvonix.muscletech.verify.core.data.android.tilt.publisher

import android.content.Context
import android.hardware.Sensor
import android.hardware.SensorEvent
import android.hardware.SensorEventListener
import android.hardware.SensorManager
import com.ralvonix.muscletech.verify.core.domain.common.Publisher
import com.jakewharton.rxrelay2.BehaviorRelay
import io.reactivex.BackpressureStrategy
import io.reactivex.Flowable

abstract class SensorPublisher<T>(context: Context) : Publisher(), ISensorPublisher<T> {

    companion object {
        private const val SENSOR_DELAY = SensorManager.SENSOR_DELAY_NORMAL
        /**
         * Number of values each event must carry: x, y and z.
         */
        private const val AXIS_TRACKED = 3
    }

    private val sensorManager: SensorManager = context.getSystemService(Context.SENSOR_SERVICE) as SensorManager
    /**
     * Chosen once during construction by calling the subclass's getSensorType.
     */
    private val sensor = sensorManager.getDefaultSensor(getSensorType())
    private val sensorDataRelay = BehaviorRelay.create<T>()

    override fun observeSensor(): Flowable<T> {
        // With LATEST, a lagging subscriber gets only the newest reading, and a new subscriber
        // first gets the last reading the relay holds.
        return sensorDataRelay.toFlowable(BackpressureStrategy.LATEST)
            .applySubscriptionCallbacks()
    }

    private val sensorListener = object : SensorEventListener {
        override fun onSensorChanged(event: SensorEvent?) {
            // Ignores null events and any event whose sensor type differs from the chosen sensor.
            if (event != null && event.sensor.type == sensor.type) {
                val values = event.values
                if (values != null) {
                    // An array of any other length, for example four values, throws inside the
                    // sensor callback instead of being truncated.
                    if (values.size != AXIS_TRACKED) {
                        throw IllegalStateException("${values.size} values. $AXIS_TRACKED expected")
                    }
                    // When buildDataTriplet returns null, the relay skips that event.
                    buildDataTriplet(values[0], values[1], values[2])
                        ?.also { sensorDataRelay.accept(it) }
                }
            }
        }

        override fun onAccuracyChanged(sensor: Sensor?, accuracy: Int) = Unit
    }

    override fun initSubscriptions() {
        sensorManager.registerListener(sensorListener, sensor, SENSOR_DELAY)
    }

    override fun releaseSubscriptions() {
        // Removes the listener from every sensor it was registered for, which stops new values
        // reaching the relay.
        sensorManager.unregisterListener(sensorListener)
    }

    protected abstract fun buildDataTriplet(xValue: Float, yValue: Float, zValue: Float): T?

    protected abstract fun getSensorType(): Int

}
