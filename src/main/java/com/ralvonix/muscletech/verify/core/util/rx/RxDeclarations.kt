/*
 * Rx extensions: attaching a disposable to an RxHelper inline, and taking an observable's first
 * value as a Single.
 */
package com.ralvonix.muscletech.verify.core.util.rx

import io.reactivex.Observable
import io.reactivex.Single
import io.reactivex.disposables.Disposable

/**
 * apply returns the same disposable, so the call can be chained after subscribe.
 */
fun Disposable.trackBy(rxHelper: RxHelper): Disposable = apply { rxHelper.add(this) }

/**
 * A disposable tracked with a tag can be disposed early through unsubscribeBy(tag), without
 * waiting for unsubscribeAll.
 */
fun Disposable.trackBy(tag: String, rxHelper: RxHelper): Disposable = apply { rxHelper.add(tag, this) }

/**
 * The first value a subscriber gets: a relay's current value, or its next one while it holds none.
 */
val <T> Observable<T>.currentSingle: Single<T>
    get() = firstOrError()
