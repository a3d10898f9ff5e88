/*
 * Tests Publisher's reference counting. The first subscriber to retainSubscription triggers
 * initSubscriptions, and the last one to leave triggers releaseSubscriptions. By default that
 * release disposes what was tracked with trackDisposableOnSubscribe. Streams passed through
 * applySubscriptionCallbacks count as subscribers until they succeed, fail, complete or are
 * disposed. The last test uses latches to show that a subscriber arriving mid-release waits for
 * the release before init runs again.
 */
package com.ralvonix.muscletech.verify.core.domain.common

import io.reactivex.Observable
import io.reactivex.Single
import io.reactivex.subjects.PublishSubject

import java.util.Collections
import java.util.concurrent.CountDownLatch

import kotlin.concurrent.thread

import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test

class PublisherTest {

    /** Counts the calls and, like the app's publishers, starts a tracked source on init. */
    private class Counting : Publisher() {
        var inits = 0
        var releases = 0
        val source = PublishSubject.create<Int>()

        override fun initSubscriptions() {
            inits++
            source.trackDisposableOnSubscribe().subscribe()
        }

        override fun releaseSubscriptions() {
            releases++
            super.releaseSubscriptions()
        }

        fun <T> single(single: Single<T>) = single.applySubscriptionCallbacks()
        fun <T> observable(observable: Observable<T>) = observable.applySubscriptionCallbacks()
    }

    @Test
    fun firstSubscriberStartsAndLastOneStopsTheSubscriptions() {
        val publisher = Counting()
        val first = publisher.retainSubscription().subscribe()
        val second = publisher.retainSubscription().subscribe()
        assertEquals(1, publisher.inits)
        assertTrue(publisher.source.hasObservers())
        first.dispose()
        assertEquals(0, publisher.releases)
        second.dispose()
        assertEquals(1, publisher.releases)
        assertFalse("release disposes what was tracked", publisher.source.hasObservers())

        // Counting starts again from zero, so the next subscriber starts them once more.
        publisher.retainSubscription().subscribe()
        assertEquals(2, publisher.inits)
    }

    @Test
    fun streamsThatEndReleaseTheirSubscriber() {
        val publisher = Counting()
        val held = publisher.retainSubscription().subscribe()
        // Single.just succeeds inside subscribe, so its count rises and falls at once. Because
        // held keeps the count above zero, no release happens.
        publisher.single(Single.just(1)).subscribe { _ -> }
        publisher.observable(Observable.error<Int>(IllegalStateException())).subscribe({}, {})
        assertEquals("success and error each release their own subscriber", 0, publisher.releases)
        held.dispose()
        assertEquals(1, publisher.releases)

        // A stream that completes by itself starts them and stops them again.
        publisher.observable(Observable.just(1)).subscribe()
        assertEquals(2, publisher.inits)
        assertEquals(2, publisher.releases)
    }

    @Test
    fun aSubscriberArrivingWhileTheLastOneIsReleasedStartsAfterTheRelease() {
        val events = Collections.synchronizedList(mutableListOf<String>())
        val releasing = CountDownLatch(1)
        val resume = CountDownLatch(1)
        val publisher = object : Publisher() {
            override fun initSubscriptions() {
                events += "init"
            }

            override fun releaseSubscriptions() {
                releasing.countDown()
                resume.await()
                events += "released"
            }
        }
        val last = publisher.retainSubscription().subscribe()
        // Disposing the only subscriber on another thread starts a release that blocks on resume,
        // after it has signalled releasing.
        val releaser = thread { last.dispose() }
        releasing.await()
        val arriving = thread { publisher.retainSubscription().subscribe() }
        // Gives the arriving subscriber up to half a second. Had it not waited for the release,
        // "init" would already have been logged before "released".
        arriving.join(500)
        resume.countDown()
        releaser.join()
        arriving.join()
        assertEquals(listOf("init", "released", "init"), events)
    }
}
