/*
 * Supplies magnetometer readings by naming the magnetic field sensor and wrapping each x, y, z
 * triple in MagnetFieldData. Registration and streaming come from SensorPublisher.
 */
package com.ralvonix.muscletech.verify.core.data.android.tilt.publisher

import android.content.Context
import android.hardware.Sensor
import com.ralvonix.muscletech.verify.core.data.android.tilt.model.MagnetFieldData
import javax.inject.Inject

class MagnetFieldPublisher @Inject constructor(context: Context) : SensorPublisher<MagnetFieldData>(context), IMagnetFieldPublisher {

    override fun buildDataTriplet(xValue: Float, yValue: Float, zValue: Float): MagnetFieldData {
        return MagnetFieldData(xValue, yValue, zValue)
    }

    override fun getSensorType(): Int {
        return Sensor.TYPE_MAGNETIC_FIELD
    }
}
