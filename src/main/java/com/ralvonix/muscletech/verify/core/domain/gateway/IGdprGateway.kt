/*
 * Writes and reads the GDPR acceptance flag asynchronously; the read takes a fallback default,
 * false if omitted.
 */
package com.ralvonix.muscletech.verify.core.domain.gateway

import io.reactivex.Completable
import io.reactivex.Single

interface IGdprGateway {

    fun setGdprAccepted(accepted: Boolean): Completable

    fun isGdprAccepted(defaultValue: Boolean = false): Single<Boolean>

}
