/*
 * Contract for a source that emits Tilt values as a backpressured Flowable.
 */
package com.ralvonix.muscletech.verify.core.domain.tilt

import com.ralvonix.muscletech.verify.core.domain.tilt.model.Tilt

import io.reactivex.Flowable

interface ITiltPublisher {
    fun observeTiltRadian(): Flowable<Tilt>
}
