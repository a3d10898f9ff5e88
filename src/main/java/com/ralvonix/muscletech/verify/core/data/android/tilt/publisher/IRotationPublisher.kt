/*
 * Types the sensor stream as Int; RotationPublisher emits display rotation codes through it.
 */
package com.ralvonix.muscletech.verify.core.data.android.tilt.publisher

interface IRotationPublisher : ISensorPublisher<Int>
