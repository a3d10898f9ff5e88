/*
 * Types the sensor stream as MagnetFieldData, giving magnetometer publishers an injectable
 * interface.
 */
package com.ralvonix.muscletech.verify.core.data.android.tilt.publisher

import com.ralvonix.muscletech.verify.core.data.android.tilt.model.MagnetFieldData

interface IMagnetFieldPublisher : ISensorPublisher<MagnetFieldData>
