/*
 * Groups disposables so a presenter can dispose all of them at once or only one tagged group.
 * Every method is synchronized, so subscriptions made on other threads can be added safely.
 */
package com.ralvonix.muscletech.verify.core.util.rx

import io.reactivex.disposables.CompositeDisposable
import io.reactivex.disposables.Disposable

/**
 * Keeps disposables, plain or under a tag, so they can be disposed together or by tag. It stays
 * usable after unsubscribeAll: later disposables are kept again.
 */
class RxHelper {

    /**
     * Untagged disposables live here. This composite is cleared, never disposed, so it can be used
     * again.
     */
    private val disposables = CompositeDisposable()
    private val taggedDisposables = HashMap<String, CompositeDisposable>()

    @Synchronized
    fun add(disposable: Disposable) {
        disposables.add(disposable)
    }

    @Synchronized
    fun add(tag: String, disposable: Disposable) {
        // The first disposable under a tag creates that tag's composite.
        taggedDisposables.getOrPut(tag) { CompositeDisposable() }.add(disposable)
    }

    /**
     * Disposes only the disposables kept under this tag.
     */
    @Synchronized
    fun unsubscribeBy(tag: String) {
        // The composite is removed before it is disposed. A later add under the same tag then gets
        // a fresh composite instead of a disposed one, which would dispose new entries right away.
        taggedDisposables.remove(tag)?.dispose()
    }

    @Synchronized
    fun unsubscribeAll() {
        // clear() disposes the contents but keeps the composite usable; dispose() would make it
        // reject everything added later.
        disposables.clear()
        taggedDisposables.values.forEach { it.dispose() }
        // The map is emptied, so no disposed composite is reused.
        taggedDisposables.clear()
    }
}
