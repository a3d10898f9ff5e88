/*
 * Converts all three tilt axes between degrees and radians, returning a new Tilt and leaving the
 * input untouched. Each Float axis is widened to Double for Math.toRadians or Math.toDegrees and
 * narrowed back, so 180 degrees becomes about 3.1415927.
 */
package com.ralvonix.muscletech.verify.core.domain.tilt.converter

import com.ralvonix.muscletech.verify.core.domain.tilt.model.Tilt

class TiltConverter {

    companion object {
        @JvmStatic
        fun degreeToRadian(tilt: Tilt): Tilt {
            return Tilt(
                tiltX = Math.toRadians(tilt.tiltX.toDouble()).toFloat(),
                tiltY = Math.toRadians(tilt.tiltY.toDouble()).toFloat(),
                tiltZ = Math.toRadians(tilt.tiltZ.toDouble()).toFloat()
            )
        }
        @JvmStatic
        fun radianToDegree(tilt: Tilt): Tilt {
            return Tilt(
                tiltX = Math.toDegrees(tilt.tiltX.toDouble()).toFloat(),
                tiltY = Math.toDegrees(tilt.tiltY.toDouble()).toFloat(),
                tiltZ = Math.toDegrees(tilt.tiltZ.toDouble()).toFloat()
            )
        }
    }
}
