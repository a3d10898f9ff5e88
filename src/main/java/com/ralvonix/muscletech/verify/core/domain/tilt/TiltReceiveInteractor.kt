/*
 * Takes the Tilt stream from an injected ITiltPublisher and passes each element through
 * TiltConverter.radianToDegree for subscribers. A Toothpick factory builds the interactor by
 * resolving the publisher from the scope it is given.
 */
package com.ralvonix.muscletech.verify.core.domain.tilt

import com.ralvonix.muscletech.verify.core.domain.tilt.converter.TiltConverter
import com.ralvonix.muscletech.verify.core.domain.tilt.model.Tilt
import com.ralvonix.muscletech.verify.core.util.logger

import io.reactivex.Flowable

import javax.inject.Inject

import org.slf4j.Logger

import toothpick.Scope

class TiltReceiveInteractor @Inject constructor(
    private val tiltProvider: ITiltPublisher
) {

    val log: Logger by logger()

    /**
     * Получить поток данных по углу наклона телефона в градусах
     */
    fun observeTiltDegree(): Flowable<Tilt> {
        // The conversion runs once per emitted item, and map passes the publisher's errors and
        // completion through unchanged.
        return tiltProvider.observeTiltRadian()
            .map { TiltConverter.radianToDegree(it) }
    }
}

class `TiltReceiveInteractor$$Factory` : toothpick.Factory<TiltReceiveInteractor> {

    /**
     * The publisher comes from the caller's own scope, because getTargetScope returns that scope
     * unchanged.
     */
    override fun createInstance(scope: Scope): TiltReceiveInteractor? {
        return TiltReceiveInteractor(
            getTargetScope(scope).getInstance(ITiltPublisher::class.java)
        )
    }

    override fun getTargetScope(scope: Scope): Scope = scope

    override fun hasProvidesSingletonInScopeAnnotation(): Boolean = false

    override fun hasScopeAnnotation(): Boolean = false
}
