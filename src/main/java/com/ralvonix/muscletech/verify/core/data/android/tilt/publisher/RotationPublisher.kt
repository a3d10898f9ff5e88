/*
 * Publishes the display's rotation as an Int stream by polling the default display on a fixed
 * timer. Each reading goes into a BehaviorRelay, and observeSensor exposes only changes. The
 * poll's disposable is tracked through the Publisher base.
 */
package com.ralvonix.muscletech.verify.core.data.android.tilt.publisher

import android.content.Context
import android.view.WindowManager
import com.ralvonix.muscletech.verify.core.domain.common.Publisher
import com.jakewharton.rxrelay2.BehaviorRelay
import io.reactivex.BackpressureStrategy
import io.reactivex.Flowable
import io.reactivex.Observable
import java.util.concurrent.TimeUnit
import javax.inject.Inject

class RotationPublisher @Inject constructor(context: Context) : Publisher(), IRotationPublisher {
    private val windowManager = context.getSystemService(Context.WINDOW_SERVICE) as WindowManager
    private val display = windowManager.defaultDisplay

    /**
     * BehaviorRelay replays the latest rotation to new subscribers and never completes or errors.
     */
    private val rotationRelay = BehaviorRelay.create<Int>()

    override fun observeSensor(): Flowable<Int> {
        // LATEST keeps only the newest value for a slow subscriber. distinctUntilChanged drops the
        // repeats that every poll tick produces, so 0, 0, 1 reaches subscribers as 0, 1.
        return rotationRelay.toFlowable(BackpressureStrategy.LATEST)
            .distinctUntilChanged()
            .applySubscriptionCallbacks()
    }

    override fun initSubscriptions() {
        // Display rotation has no listener here, so it is polled periodically
        Observable.interval(UPDATE_DELAY_MS, TimeUnit.MILLISECONDS)
            .map {
                display.rotation
            }
            .doOnNext { rotationRelay.accept(it) }
            .trackDisposableOnSubscribe()
            .subscribe()
    }

    companion object {
        /**
         * A 100 ms period gives about ten display checks per second.
         */
        private const val UPDATE_DELAY_MS = 100L
    }

}
