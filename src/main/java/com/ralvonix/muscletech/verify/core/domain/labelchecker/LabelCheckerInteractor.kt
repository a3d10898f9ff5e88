/*
 * Forwards label-checker lifecycle calls and preview frames to LabelCheckerManager, and exposes
 * LabelCheckStatePublisherApi through Kotlin delegation to the injected publisher, so callers
 * reach both through one object.
 */
package com.ralvonix.muscletech.verify.core.domain.labelchecker

import com.ralvonix.muscletech.verify.core.domain.labelchecker.entity.LabelCheckerManager
import com.ralvonix.muscletech.verify.core.domain.labelchecker.entity.publisher.LabelCheckStatePublisherApi

import javax.inject.Inject

class LabelCheckerInteractor @Inject constructor(
    private val labelCheckerManager: LabelCheckerManager,
    publisher: LabelCheckStatePublisherApi
) : LabelCheckStatePublisherApi by publisher {

    fun initializeLabelChecker() {
        labelCheckerManager.initialize()
    }

    fun activateLabelChecker() {
        labelCheckerManager.start()
    }

    fun releaseLabelChecker() {
        labelCheckerManager.release()
    }

    /**
     * Passes the raw frame bytes and their pixel dimensions unchanged to the manager's preview
     * handler.
     */
    fun acceptImageData(data: ByteArray, width: Int, height: Int) {
        labelCheckerManager.onPreviewUpdate(data, width, height)
    }

}
