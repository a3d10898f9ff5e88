/*
 * Base class that ties its internal Rx subscriptions to the number of outside subscribers
 * currently active. Subscribing to a stream wrapped with applySubscriptionCallbacks raises a
 * shared counter. The first subscriber triggers initSubscriptions, and when the count falls back
 * to zero, releaseSubscriptions runs, which by default calls stop to dispose everything collected
 * in the RxHelper. Inner streams get registered through trackDisposableOnSubscribe, optionally
 * under a tag, so that stop(tag) can dispose just that group.
 */
package com.ralvonix.muscletech.verify.core.domain.common

import com.ralvonix.muscletech.verify.core.util.getDebugName
import com.ralvonix.muscletech.verify.core.util.logger
import com.ralvonix.muscletech.verify.core.util.rx.RxHelper

import io.reactivex.Completable
import io.reactivex.Flowable
import io.reactivex.Observable
import io.reactivex.Single

import org.slf4j.Logger

open class Publisher {

    private val rxHelper by lazy { RxHelper() }
    val log: Logger by logger()

    init {
        log.info("${getDebugName()} created")
    }

    /**
     * number of active subscribers for this publisher
     */
    private var subscriberCount = 0

    /**
     * The returned Completable never completes, so a subscriber keeps the publisher's
     * subscriptions alive until it disposes, and that disposal runs releaseSubscriber.
     */
    fun retainSubscription(): Completable {
        return Completable.never().applySubscriptionCallbacks()
    }

    private fun retainSubscriber() {
        synchronized(this) {
            subscriberCount = maxOf(0, subscriberCount)
            // Initialization runs while the lock is held. A second subscriber arriving at the same
            // time waits, then sees a count of 1 and skips initialization.
            if (subscriberCount == 0) {
                initSubscriptions()
            }
            subscriberCount++
        }
    }

    private fun releaseSubscriber() {
        synchronized(this) {
            subscriberCount--
            subscriberCount = maxOf(0, subscriberCount)
            // An extra release at zero still stops: the count goes from 0 to -1, is clamped back
            // to 0, and releaseSubscriptions runs again.
            if (subscriberCount == 0) {
                releaseSubscriptions()
            }
        }
    }

    /**
     * called then last subscriber is released
     */
    protected open fun releaseSubscriptions() {
        stop()
    }

    /**
     * called then first subscriber is retained; subscriptions must be initialized here
     */
    protected open fun initSubscriptions() {}

    fun stop(tag: String? = null) {
        if (tag != null) {
            log.info("${getDebugName()} stopped by $tag")
            rxHelper.unsubscribeBy(tag)
        } else {
            log.info("${getDebugName()} stopped")
            rxHelper.unsubscribeAll()
        }
    }

    fun <T> Observable<T>.trackDisposableOnSubscribe(tag: String? = null): Observable<T> {
        return doOnSubscribe { disposable ->
            tag
                // add disposable by tag
                ?.let { rxHelper.add(it, disposable) }
                // or add a simple disposable
                ?: rxHelper.add(disposable)
        }
    }

    protected fun Completable.applySubscriptionCallbacks(): Completable {
        return doOnSubscribe { retainSubscriber() }
            .doOnComplete { releaseSubscriber() }
            .doOnError { releaseSubscriber() }
            .doOnDispose { releaseSubscriber() }
    }

    protected fun <T> Single<T>.applySubscriptionCallbacks(): Single<T> {
        return doOnSubscribe { retainSubscriber() }
            .doOnSuccess { releaseSubscriber() }
            .doOnError { releaseSubscriber() }
            .doOnDispose { releaseSubscriber() }
    }

    protected fun <T> Observable<T>.applySubscriptionCallbacks(): Observable<T> {
        return doOnSubscribe { retainSubscriber() }
            .doOnComplete { releaseSubscriber() }
            .doOnError { releaseSubscriber() }
            .doOnDispose { releaseSubscriber() }
    }

    /**
     * Flowable is released through doOnCancel instead of doOnDispose, so cancelling the
     * subscription is what lowers the count.
     */
    protected fun <T> Flowable<T>.applySubscriptionCallbacks(): Flowable<T> {
        return doOnSubscribe { retainSubscriber() }
            .doOnComplete { releaseSubscriber() }
            .doOnError { releaseSubscriber() }
            .doOnCancel { releaseSubscriber() }
    }
}
