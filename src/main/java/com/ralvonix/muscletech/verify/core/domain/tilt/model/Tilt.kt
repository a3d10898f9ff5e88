/*
 * Immutable value holding one Float reading for each of the X, Y and Z axes.
 */
package com.ralvonix.muscletech.verify.core.domain.tilt.model

data class Tilt(val tiltX: Float,
                         val tiltY: Float,
                         val tiltZ: Float)
