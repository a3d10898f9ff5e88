/*
 * Records two flags, tutorial shown and app visited; the setters take no value and the readers
 * emit a Boolean.
 */
package com.ralvonix.muscletech.verify.core.domain.gateway

import io.reactivex.Completable
import io.reactivex.Single

interface ISettingsGateway {

    fun setTutorialShown(): Completable

    fun loadTutorialShown(): Single<Boolean>

    fun setAppVisited(): Completable

    fun getAppVisited(): Single<Boolean>

}
