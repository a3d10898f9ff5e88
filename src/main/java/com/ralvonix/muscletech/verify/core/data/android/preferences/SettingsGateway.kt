/*
 * Stores app-level flags on top of Preferences. The tutorial flag uses APP_VISITED_KEY through the
 * generic boolean methods on the io scheduler. The visited flag goes through the fixed appVisited
 * field.
 */
package com.ralvonix.muscletech.verify.core.data.android.preferences

import com.ralvonix.muscletech.verify.core.data.android.scheduler.SchedulersProvider
import com.ralvonix.muscletech.verify.core.domain.gateway.ISettingsGateway
import io.reactivex.Completable
import io.reactivex.Single
import javax.inject.Inject

class SettingsGateway @Inject constructor(
    private val schedulers: SchedulersProvider,
    private val preferences: Preferences
) : ISettingsGateway {

    /**
     * Defaults to false, so a fresh install reports the tutorial as not shown.
     */
    override fun loadTutorialShown(): Single<Boolean> = preferences.getBool(
        APP_VISITED_KEY,
        false
    ).subscribeOn(schedulers.io())

    override fun setTutorialShown(): Completable {
        return preferences
            .putBoolean(APP_VISITED_KEY, true)
            .subscribeOn(schedulers.io())
    }

    override fun setAppVisited(): Completable {
        // This writes under Preferences.PRIVACY_SHOWN_KEY, not APP_VISITED_KEY, so it stays
        // separate from the tutorial flag.
        return preferences.appVisited.save(true)
    }

    override fun getAppVisited(): Single<Boolean> {
        // An absent value maps to false.
        return preferences.appVisited.read().map { if (it.isPresent) it.get() else false }
    }

    companion object {
        const val APP_VISITED_KEY = "APP_VISITED_KEY"
    }
}
