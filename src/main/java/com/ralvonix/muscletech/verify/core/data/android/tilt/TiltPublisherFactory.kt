/*
 * Creates TiltPublisher instances for Toothpick, pulling the rotation, magnetic field and
 * acceleration publishers from the given scope and declaring no scope or singleton annotation, so
 * each createInstance call builds a new object.
 */
package com.ralvonix.muscletech.verify.core.data.android.tilt

import com.ralvonix.muscletech.verify.core.data.android.tilt.publisher.IAccelerationPublisher
import com.ralvonix.muscletech.verify.core.data.android.tilt.publisher.IMagnetFieldPublisher
import com.ralvonix.muscletech.verify.core.data.android.tilt.publisher.IRotationPublisher

import toothpick.Factory
import toothpick.Scope

internal class `TiltPublisher$$Factory` : Factory<TiltPublisher> {
    /**
     * Returns the given scope itself, so the three dependencies are resolved in the scope the
     * request came from.
     */
    override fun getTargetScope(scope: Scope): Scope {
        return scope
    }

    override fun createInstance(scope: Scope): TiltPublisher {
        val targetScope = getTargetScope(scope)
        return TiltPublisher(
            targetScope.getInstance(IRotationPublisher::class.java),
            targetScope.getInstance(IMagnetFieldPublisher::class.java),
            targetScope.getInstance(IAccelerationPublisher::class.java)
        )
    }

    override fun hasScopeAnnotation(): Boolean {
        return false
    }

    override fun hasProvidesSingletonInScopeAnnotation(): Boolean {
        return false
    }
}
