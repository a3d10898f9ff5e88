/*
 * Holds one magnetic field vector as x, y and z floats.
 */
package com.ralvonix.muscletech.verify.core.data.android.tilt.model

data class MagnetFieldData(
    val xValue: Float,
    val yValue: Float,
    val zValue: Float
)
