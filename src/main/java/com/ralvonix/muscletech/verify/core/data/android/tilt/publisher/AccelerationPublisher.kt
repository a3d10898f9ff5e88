/*
 * Supplies accelerometer readings by filling in the two hooks of SensorPublisher, which owns
 * sensor registration and the stream. Each three-axis event becomes one AccelerationData.
 */
package com.ralvonix.muscletech.verify.core.data.android.tilt.publisher

import android.content.Context
import android.hardware.Sensor
import com.ralvonix.muscletech.verify.core.data.android.tilt.model.AccelerationData
import javax.inject.Inject

class AccelerationPublisher @Inject constructor(context: Context) : SensorPublisher<AccelerationData>(context), IAccelerationPublisher {

    override fun buildDataTriplet(xValue: Float, yValue: Float, zValue: Float): AccelerationData {
        return AccelerationData(xValue, yValue, zValue)
    }

    override fun getSensorType(): Int {
        return Sensor.TYPE_ACCELEROMETER
    }

}
