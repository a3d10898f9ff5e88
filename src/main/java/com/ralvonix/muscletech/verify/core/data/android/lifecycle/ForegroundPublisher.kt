/*
 * Turns the app's activity lifecycle callbacks into a stream of foreground and background changes.
 * The callbacks keep a set of started activities. After each change, publishVisibility derives the
 * visibility from whether that set is empty and pushes it into a behavior relay. observeVisibility
 * exposes that relay as a Flowable. The callbacks are registered once, in the constructor, on the
 * Application that owns the given context.
 */
package com.ralvonix.muscletech.verify.core.data.android.lifecycle

import android.app.Activity
import android.app.Application
import android.content.Context
import android.os.Bundle
import com.jakewharton.rxrelay2.BehaviorRelay
import com.ralvonix.muscletech.verify.core.domain.common.Publisher
import io.reactivex.BackpressureStrategy
import io.reactivex.Flowable
import javax.inject.Inject
import javax.inject.Singleton

/**
 * Follows whether the app is in the foreground by watching its activities start and stop. One
 * instance serves the whole app.
 */
@Singleton
class ForegroundPublisher @Inject constructor(context: Context) : Publisher() {

    /**
     * Empty until the first activity starts, then FOREGROUND and BACKGROUND strictly alternate.
     */
    private val visibilityRelay: BehaviorRelay<ApplicationVisibility> = BehaviorRelay.create()

    /**
     * A set, so when onActivityResumed adds an activity that onActivityStarted already added, it
     * is not counted twice.
     */
    private val startedActivities = HashSet<Activity>()

    private val activityCallbacks = object : Application.ActivityLifecycleCallbacks {

        override fun onActivityStarted(activity: Activity) {
            startedActivities.add(activity)
            publishVisibility()
        }

        // A resumed activity is started too; this counts one that started before this publisher
        // was created.
        override fun onActivityResumed(activity: Activity) {
            startedActivities.add(activity)
            publishVisibility()
        }

        override fun onActivityStopped(activity: Activity) {
            // Removing an activity that is not in the set does nothing.
            startedActivities.remove(activity)
            // An activity stopped to be recreated (rotation) is followed by its new instance's
            // start, so the app does not count as gone to the background.
            if (!activity.isChangingConfigurations) {
                // Rotation example: the old instance stops with isChangingConfigurations true, so
                // nothing is published even if the set is now empty. The new instance then starts,
                // giving FOREGROUND, which equals the current value, so subscribers see no change.
                publishVisibility()
            }
        }

        override fun onActivityCreated(activity: Activity, savedInstanceState: Bundle?) {}

        override fun onActivityPaused(activity: Activity) {}

        override fun onActivitySaveInstanceState(activity: Activity, outState: Bundle) {}

        override fun onActivityDestroyed(activity: Activity) {}
    }

    /**
     * Registering on the Application delivers callbacks for every activity of the app. The
     * context's applicationContext must be an Application, or this cast throws.
     */
    init {
        (context.applicationContext as Application).registerActivityLifecycleCallbacks(activityCallbacks)
    }

    /**
     * Each new subscriber gets the current visibility at once, then every change.
     */
    fun observeVisibility(): Flowable<ApplicationVisibility> {
        // LATEST keeps only the newest value for a slow subscriber, and hide() keeps callers from
        // reaching the relay itself.
        return visibilityRelay
            .trackDisposableOnSubscribe()
            .toFlowable(BackpressureStrategy.LATEST)
            .hide()
    }

    /**
     * Example: with two activities started, one stops, leaving one in the set, so FOREGROUND stays
     * and nothing is published. When the last one stops, the set is empty and BACKGROUND goes out.
     */
    private fun publishVisibility() {
        val visibility = if (startedActivities.isEmpty()) {
            ApplicationVisibility.BACKGROUND
        } else {
            ApplicationVisibility.FOREGROUND
        }
        // Only changes are published, and nothing before the first start.
        if (visibility != visibilityRelay.value &&
            (visibilityRelay.hasValue() || visibility == ApplicationVisibility.FOREGROUND)) {
            // visibilityRelay.value is null before the first accept, so an early BACKGROUND
            // differs from it. hasValue() being false still blocks that BACKGROUND, so the first
            // published value is always FOREGROUND.
            log.debug("application visibility {}", visibility)
            visibilityRelay.accept(visibility)
        }
    }
}
