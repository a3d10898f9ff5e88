/*
 * Keeps the current loading state of each named process in a set and republishes a snapshot after
 * every change. Writers are synchronized, so each snapshot reflects one complete update. Readers
 * derive a per-tag busy flag from the latest snapshot.
 */
package com.ralvonix.muscletech.verify.core.domain.loading

import com.ralvonix.muscletech.verify.core.domain.loading.model.LoadingNotification
import com.ralvonix.muscletech.verify.core.domain.loading.model.LoadingState
import com.jakewharton.rxrelay2.BehaviorRelay
import io.reactivex.BackpressureStrategy
import io.reactivex.Flowable

class LoadingStateKeeper : ILoadingStateConsumer, ILoadingStateProducer {

    private val notificationRelay: BehaviorRelay<Set<LoadingNotification>> = BehaviorRelay.create()

    private val notificationSet = HashSet<LoadingNotification>()

    @Synchronized
    override fun postLoadingState(processName: String, state: LoadingState, tag: String?) {
        // Removing by name before adding keeps at most one entry per process, even when its state
        // or tag changes.
        notificationSet.removeAll { it.process.name == processName }
        notificationSet += LoadingNotification(processName, state, tag)
        postNotificationSet()
    }

    @Synchronized
    override fun dropLoadingStateForProcess(processName: String) {
        notificationSet.removeAll { it.process.name == processName }
        postNotificationSet()
    }

    @Synchronized
    override fun dropLoadingStateForTag(tag: String?) {
        notificationSet.removeAll { it.tag == tag }
        postNotificationSet()
    }

    private fun postNotificationSet() {
        // Emits a copy, so subscribers never see later changes to the mutable set.
        notificationRelay.accept(notificationSet.toSet())
    }

    override fun observeLoadingInProgress(tag: String?): Flowable<Boolean> {
        // A null tag matches only untagged entries. Nothing is emitted until the first post,
        // because the relay starts without a value.
        return notificationRelay.toFlowable(BackpressureStrategy.LATEST)
                .map { it.any { tag == it.tag && it.process.state == LoadingState.IN_PROGRESS} }
    }
}
