/*
 * Turns the latest rotation, magnetic field and acceleration readings into a Tilt of pitch, roll
 * and azimuth in radians. initSubscriptions combines the three sensor streams, converts each
 * combination through convertToTilt and pushes the result into tiltRelay, which observeTiltRadian
 * exposes. Observers get nothing until initSubscriptions has run and every sensor stream has
 * emitted at least once.
 */
package com.ralvonix.muscletech.verify.core.data.android.tilt

import android.hardware.SensorManager

import com.ralvonix.muscletech.verify.core.data.android.tilt.model.AccelerationData
import com.ralvonix.muscletech.verify.core.data.android.tilt.model.MagnetFieldData
import com.ralvonix.muscletech.verify.core.data.android.tilt.publisher.IAccelerationPublisher
import com.ralvonix.muscletech.verify.core.data.android.tilt.publisher.IMagnetFieldPublisher
import com.ralvonix.muscletech.verify.core.data.android.tilt.publisher.IRotationPublisher
import com.ralvonix.muscletech.verify.core.domain.common.Publisher
import com.ralvonix.muscletech.verify.core.domain.tilt.ITiltPublisher
import com.ralvonix.muscletech.verify.core.domain.tilt.model.Tilt
import com.jakewharton.rxrelay2.BehaviorRelay

import io.reactivex.BackpressureStrategy
import io.reactivex.Flowable
import io.reactivex.rxkotlin.Flowables

import javax.inject.Inject

internal class TiltPublisher @Inject constructor(
    private val rotationPublisher: IRotationPublisher,
    private val magnetFieldPublisher: IMagnetFieldPublisher,
    private val accelerationPublisher: IAccelerationPublisher
) : Publisher(), ITiltPublisher {
    /**
     * Keeps only the newest Tilt and replays it to each new subscriber, so a late observer gets a
     * value at once.
     */
    private val tiltRelay = BehaviorRelay.create<Tilt>()

    override fun initSubscriptions() {
        val rotationFlowable = rotationPublisher.observeSensor()
        val magnetFieldFlowable = magnetFieldPublisher.observeSensor()
        val accelerationFlowable = accelerationPublisher.observeSensor()
        // combineLatest waits until all three streams have emitted, then fires on every new value
        // from any of them, pairing it with the latest from the other two.
        Flowables.combineLatest(rotationFlowable, magnetFieldFlowable, accelerationFlowable)
            .map { convertToTilt(it.first, it.second, it.third) }
            .doOnNext(tiltRelay::accept)
            .toObservable()
            .trackDisposableOnSubscribe()
            .subscribe()
    }

    private fun convertToTilt(rotation: Int, magnetFieldData: MagnetFieldData, accelerationData: AccelerationData): Tilt {
        val R = FloatArray(9)
        val remappedR = FloatArray(9)
        val orientation = FloatArray(3)

        // Fills R as a row-major 3x3 rotation matrix from the acceleration vector, used as
        // gravity, and the geomagnetic vector; the inclination matrix is not requested.
        SensorManager.getRotationMatrix(
            R, null,
            floatArrayOf(accelerationData.xValue, accelerationData.yValue, accelerationData.zValue),
            floatArrayOf(magnetFieldData.xValue, magnetFieldData.yValue, magnetFieldData.zValue)
        )

        // Values 1 to 3 pick a 90, 180 or 270 degree remap so the angles follow the screen; 0 or
        // any other value, e.g. 5, takes the else branch and keeps the axes unchanged.
        val (xAxis, yAxis) = when (rotation) {
            SCREEN_ROTATION_90 -> Pair(SensorManager.AXIS_Y, SensorManager.AXIS_MINUS_X)
            SCREEN_ROTATION_180 -> Pair(SensorManager.AXIS_MINUS_X, SensorManager.AXIS_MINUS_Y)
            SCREEN_ROTATION_270 -> Pair(SensorManager.AXIS_MINUS_Y, SensorManager.AXIS_X)
            else -> Pair(SensorManager.AXIS_X, SensorManager.AXIS_Y)
        }
        SensorManager.remapCoordinateSystem(R, xAxis, yAxis, remappedR)
        SensorManager.getOrientation(remappedR, orientation)

        // getOrientation fills index 0 with azimuth, 1 with pitch and 2 with roll; Tilt takes them
        // in pitch, roll, azimuth order.
        val radianPitch = orientation[1]     //  -pi / 2 ~ pi / 2
        val radianRoll = orientation[2]      // -pi ~ pi
        val radianAzimuth = orientation[0]   // -pi ~ pi
        return Tilt(radianPitch, radianRoll, radianAzimuth)
    }

    /**
     * Under backpressure this drops older tilts and keeps only the most recent one.
     */
    override fun observeTiltRadian(): Flowable<Tilt> {
        return tiltRelay
            .toFlowable(BackpressureStrategy.LATEST)
            .applySubscriptionCallbacks()
    }

    companion object {
        // TODO Not static variable
        private const val SCREEN_ROTATION_90 = 1
        private const val SCREEN_ROTATION_180 = 2
        private const val SCREEN_ROTATION_270 = 3
    }
}
