/*
 * Read side that streams whether any process carrying the given tag is loading.
 */
package com.ralvonix.muscletech.verify.core.domain.loading

import io.reactivex.Flowable

interface ILoadingStateProducer {
    fun observeLoadingInProgress(tag: String? = null): Flowable<Boolean>
}
