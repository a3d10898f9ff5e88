/*
 * Turns device tilt into hologram frames: tilt angles become grid indices, and once the image
 * storage reports preload done, each new index is looked up in HologramImageStorage and applied to
 * the view on the UI thread. The previously shown bitmap is recycled when a new one arrives.
 */
package com.ralvonix.muscletech.verify.core.presentation.hologram

import android.graphics.Bitmap
import com.arellomobile.mvp.InjectViewState
import com.ralvonix.muscletech.verify.core.data.android.scheduler.SchedulersProvider
import com.ralvonix.muscletech.verify.core.domain.navigation.router.GlobalRouter
import com.ralvonix.muscletech.verify.core.domain.tilt.TiltReceiveInteractor
import com.ralvonix.muscletech.verify.core.domain.tilt.model.Tilt
import com.ralvonix.muscletech.verify.core.presentation.common.mvp.BasePresenter
import io.reactivex.rxkotlin.Flowables
import javax.inject.Inject

@InjectViewState
class HologramPresenter @Inject constructor(
    globalRouter: GlobalRouter,
    private val tiltReceiveInteractor: TiltReceiveInteractor,
    private val schedulers: SchedulersProvider,
    private val hologramImageStorage: HologramImageStorage
) : BasePresenter<HologramView>(globalRouter) {

    /**
     * Clamp bounds plus offsets shift angles into the storage grid: -6..6 plus 7 gives columns
     * 1..13, -11..11 plus 12 gives rows 1..23, matching its 13 by 23 size.
     */
    companion object {
        private const val X_MIN_ANGLE = -6
        private const val X_MAX_ANGLE = 6
        private const val X_INDEX_INCREMENT = 7
        private const val Y_MIN_ANGLE = -11
        private const val Y_MAX_ANGLE = 11
        private const val Y_INDEX_INCREMENT = 12
    }

    private var lastBitmap: Bitmap? = null

    override fun onFirstViewAttach() {
        super.onFirstViewAttach()

        val imagesPreloadFlowable = hologramImageStorage
            .preloadImages()
            .filter { it }
            .subscribeOn(schedulers.newThread())
        // distinctUntilChanged drops repeated indices, so tilt changes that round to the same
        // degree cause no new lookup.
        val imageIndexFlowable = tiltReceiveInteractor
            .observeTiltDegree()
            .map { it.toImageIndex() }
            .distinctUntilChanged()
            .subscribeOn(schedulers.computation())

        // combineLatest emits nothing until the filtered preload stream has delivered true, then
        // re-emits on each new index; only the index is kept.
        Flowables
            .combineLatest(imagesPreloadFlowable, imageIndexFlowable) { _, b -> b }
            .map { hologramImageStorage.getBitmap(it.first, it.second) }
            .observeOn(schedulers.ui())
            .subscribe(
                {
                    lastBitmap?.recycle()
                    lastBitmap = it
                    lastBitmap?.let { viewState.applyImage(it) }
                },
                {
                    log.error("observe tilt fail", it)
                }
            )
            .unsubscribeOnDestroy()
    }

    // Maps tilt angles to 1-based image grid indices.
    private fun Tilt.toImageIndex(): Pair<Int, Int> = Pair(
        tiltX.roundTilt(X_MIN_ANGLE, X_MAX_ANGLE) + X_INDEX_INCREMENT,
        tiltY.roundTilt(Y_MIN_ANGLE, Y_MAX_ANGLE) + Y_INDEX_INCREMENT
    )

    /**
     * Rounds to the nearest whole degree, then clamps: x tilt 2.6 rounds to 3, plus 7 gives column
     * 10; y tilt -20 clamps to -11, giving row 1.
     */
    private fun Float.roundTilt(min: Int, max: Int): Int = Math.max(min, Math.min(Math.round(this), max))
}
