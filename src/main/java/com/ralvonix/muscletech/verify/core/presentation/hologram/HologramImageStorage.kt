/*
 * Holds a 13 by 23 grid of hologram frame bitmaps loaded from drawable resources through
 * ResourceManager, and publishes a preload-complete flag. Callers subscribe to preloadImages, wait
 * for true, then call getBitmap with 1-based grid coordinates. initSubscriptions raises the flag
 * and releaseSubscriptions lowers it and frees the cached bitmaps, so the two bracket use of the
 * grid.
 */
package com.ralvonix.muscletech.verify.core.presentation.hologram

import android.graphics.Bitmap
import com.ralvonix.muscletech.verify.core.data.android.system.ResourceManager
import com.ralvonix.muscletech.verify.core.domain.common.Publisher
import com.jakewharton.rxrelay2.BehaviorRelay
import io.reactivex.BackpressureStrategy
import io.reactivex.Flowable
import io.reactivex.Observable
import javax.inject.Inject

class HologramImageStorage @Inject constructor(
    private val resourceManager: ResourceManager
) : Publisher() {

    companion object {
        private const val IMAGE_NAME_FORMAT = "iov_%02d_%02d"
        private const val IMAGE_COUNT_X = 13
        private const val IMAGE_COUNT_Y = 23
    }

    /**
     * Starts false, so subscribers see not-ready until initSubscriptions emits true; being a
     * BehaviorRelay, it replays the latest flag to late subscribers.
     */
    private val preloadCompleteRelay = BehaviorRelay.createDefault(false)

    private val imageArray = Array<Bitmap?>(IMAGE_COUNT_X * IMAGE_COUNT_Y, { null })

    fun preloadImages(): Flowable<Boolean> = preloadCompleteRelay
        .toFlowable(BackpressureStrategy.LATEST)
        .applySubscriptionCallbacks()

    fun getBitmap(x: Int, y: Int): Bitmap? {
        if (x !in 1..IMAGE_COUNT_X || y !in 1..IMAGE_COUNT_Y) {
            throw IllegalArgumentException("Illegal index: $x $y")
        }
        // Column-major slot: x=2, y=3 maps to 1*23+2 = 25. An empty slot is loaded on demand and
        // returned without being stored in the array.
        var bitmap = imageArray[(x - 1) * IMAGE_COUNT_Y + (y - 1)]
        if (bitmap == null) {
            bitmap = loadBitmap(x, y)
        }
        return bitmap
    }

    override fun initSubscriptions() {
        Observable.just(true)
            .doOnNext { preloadCompleteRelay.accept(false) }
            .doOnNext { preloadCompleteRelay.accept(true) }
            .trackDisposableOnSubscribe()
            .subscribe(
                { },
                { log.error("preload image fail", it) }
            )
    }

    override fun releaseSubscriptions() {
        super.releaseSubscriptions()
        preloadCompleteRelay.accept(false)
        imageArray.forEach { it?.recycle() }
        imageArray.fill(null)
    }

    private fun preloadBitmapArray() {
        for (x in 1..IMAGE_COUNT_X) {
            for (y in 1..IMAGE_COUNT_Y) {
                // The format takes y first, so x=2, y=3 yields the name iov_03_02.
                val name = String.format(IMAGE_NAME_FORMAT, y, x)
                val resId = resourceManager.getIdentifier(name, "drawable")
                val bitmap = resourceManager.getBitmap(resId)
                imageArray[(x - 1) * IMAGE_COUNT_Y + (y - 1)] = bitmap
            }
        }
    }

    private fun loadBitmap(x: Int, y: Int): Bitmap? {
        val name = String.format(IMAGE_NAME_FORMAT, y, x)
        val resId = resourceManager.getIdentifier(name, "drawable")
        return resourceManager.getBitmap(resId)
    }
}
