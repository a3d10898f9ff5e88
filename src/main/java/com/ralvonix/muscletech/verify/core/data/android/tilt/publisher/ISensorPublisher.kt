/*
 * Common contract for the tilt publishers: each exposes its readings as an RxJava Flowable.
 */
package com.ralvonix.muscletech.verify.core.data.android.tilt.publisher

import io.reactivex.Flowable

interface ISensorPublisher<T> {
    fun observeSensor(): Flowable<T>
}
