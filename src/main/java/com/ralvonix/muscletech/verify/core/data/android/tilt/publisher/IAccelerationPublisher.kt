/*
 * Types the sensor stream as AccelerationData, giving accelerometer publishers an injectable
 * interface.
 */
package com.ralvonix.muscletech.verify.core.data.android.tilt.publisher

import com.ralvonix.muscletech.verify.core.data.android.tilt.model.AccelerationData

interface IAccelerationPublisher : ISensorPublisher<AccelerationData>
