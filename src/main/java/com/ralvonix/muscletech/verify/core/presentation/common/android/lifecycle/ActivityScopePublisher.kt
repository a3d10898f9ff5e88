/*
 * A single relay carries ScopeWrapper events. Whoever owns an activity scope pushes them through
 * notifyScopeLifecycleChanged, and other code listens through observeScopeLifecycle. Delivery
 * happens on the caller's thread at the moment of the push.
 */
package com.ralvonix.muscletech.verify.core.presentation.common.android.lifecycle

import com.jakewharton.rxrelay2.PublishRelay
import com.ralvonix.muscletech.verify.core.presentation.common.android.lifecycle.model.ScopeWrapper
import io.reactivex.Observable
import javax.inject.Inject

/**
 * Tells when an activity's scope is initialised (INIT) and when it is released (RELEASE). Events
 * are not replayed: only subscribers present at the time get them.
 */
class ActivityScopePublisher @Inject constructor() {

    /**
     * A relay never sends onError or onComplete, so subscribers stay attached until they dispose.
     */
    private val scopeLifecycleRelay = PublishRelay.create<ScopeWrapper>()

    /**
     * hide() stops subscribers from casting the stream back to the relay and pushing events into
     * it.
     */
    fun observeScopeLifecycle(): Observable<ScopeWrapper> = scopeLifecycleRelay.hide()

    fun notifyScopeLifecycleChanged(scopeWrapper: ScopeWrapper) {
        scopeLifecycleRelay.accept(scopeWrapper)
    }
}
