/*
 * Drives the screen that shows a verification answer. On first view attach it picks one of two
 * result sources by mode, shows a loader, and maps the returned VerificationResult onto one view
 * call. Button clicks do one of two things: reset the verification and return home, or pair the
 * current verification state with a default geolocation and open an info or report web page. Each
 * Rx subscription observes on the UI scheduler and is handed to unsubscribeOnDestroy so it is tied
 * to the presenter's lifetime. mode must be assigned before the first view attaches, because
 * onFirstViewAttach reads it.
 */
package com.ralvonix.muscletech.verify.core.presentation.answer

import com.arellomobile.mvp.InjectViewState
import com.ralvonix.muscletech.verify.core.data.android.scheduler.SchedulersProvider
import com.ralvonix.muscletech.verify.core.domain.deferred.DeferredCheckInteractor
import com.ralvonix.muscletech.verify.core.domain.geolocation.model.Geolocation
import com.ralvonix.muscletech.verify.core.domain.navigation.router.CoreFragmentRouter
import com.ralvonix.muscletech.verify.core.domain.navigation.router.GlobalRouter
import com.ralvonix.muscletech.verify.core.domain.navigation.router.WebPageRouter
import com.ralvonix.muscletech.verify.core.domain.navigation.toolbar.NavPointInteractor
import com.ralvonix.muscletech.verify.core.domain.verification.IVerificationInteractor
import com.ralvonix.muscletech.verify.core.domain.verification.ResultInteractor
import com.ralvonix.muscletech.verify.core.domain.verification.entity.VerificationStatePublisherApi
import com.ralvonix.muscletech.verify.core.domain.verification.model.CheckState
import com.ralvonix.muscletech.verify.core.domain.verification.model.VerificationResult
import com.ralvonix.muscletech.verify.core.presentation.answer.model.AnswerMode
import com.ralvonix.muscletech.verify.core.presentation.common.mvp.BasePresenter
import com.ralvonix.muscletech.verify.core.util.warnOrThrow
import io.reactivex.Single
import io.reactivex.rxkotlin.Singles
import org.joda.time.DateTime
import javax.inject.Inject

@InjectViewState
class AnswerPresenter @Inject constructor(
    globalRouter: GlobalRouter,
    navPointInteractor: NavPointInteractor,
    private val browserRouter: WebPageRouter,
    private val deferredCheckInteractor: DeferredCheckInteractor,
    private val coreFragmentRouter: CoreFragmentRouter,
    private val resultInteractor: ResultInteractor,
    private val verificationInteractor: IVerificationInteractor,
    private val verificationStatePublisher: VerificationStatePublisherApi,
    private val schedulers: SchedulersProvider
) : BasePresenter<AnswerView>(globalRouter, navPointInteractor) {

    /**
     * Being lateinit, reading this before it is assigned throws
     * UninitializedPropertyAccessException, so whoever creates the presenter must set it before
     * the view attaches.
     */
    lateinit var mode: AnswerMode

    override fun onFirstViewAttach() {
        super.onFirstViewAttach()

        // Only INSTANT takes the instant path; any other mode value falls through to the deferred
        // path.
        if (mode == AnswerMode.INSTANT) {
            subscribeInstantVerificationResult()
        } else {
            subscribeDeferredVerificationResult()
        }
    }

    fun onStartOverClick() = resetAndNavigateHome()

    fun onMoreInfoClick() = openBrowserPage(false)

    fun onNotifyUsClick() = openBrowserPage(true)

    private fun openBrowserPage(isReportPage: Boolean) {
        // No location lookup happens here: Single.just(Geolocation.DEFAULT) always yields the same
        // coordinates, so the zip emits once, as soon as the current verification state succeeds.
        val disposable = Singles.zip(
            verificationStatePublisher.currentVerificationState(),
            Single.just(Geolocation.DEFAULT)
        )
            .observeOn(schedulers.ui())
            .subscribe({ (state, geolocation) ->
                val params = state.params
                // Both branches pass the same arguments: the code, whether digitalCheckState
                // equals PASSED, the current time and the coordinates. Only the target page
                // differs.
                if (isReportPage) {
                    browserRouter.openReportPage(
                        params.code, params.digitalCheckState == CheckState.PASSED,
                        DateTime.now(), geolocation.latitude, geolocation.longitude
                    )
                } else {
                    browserRouter.openInfoPage(
                        params.code, params.digitalCheckState == CheckState.PASSED,
                        DateTime.now(), geolocation.latitude, geolocation.longitude
                    )
                }
            }, { e ->
                log.warnOrThrow("failed get verification params", e)
            })
        unsubscribeOnDestroy(disposable)
    }

    override fun back() {
        super.back()
        log.debug("[VERIFICATION] back")
        // Home navigation happens asynchronously, only after resetVerification completes, and it
        // runs after super.back() has already returned.
        resetAndNavigateHome()
    }

    private fun subscribeDeferredVerificationResult() {
        // The loader is shown before subscribing and hidden only in the success callback, before
        // the result is handled.
        viewState.displayLoader(true)
        // sendData and the instant path's getVerificationResult both feed the same
        // handleVerificationResult, so both modes render results identically.
        val disposable = deferredCheckInteractor.sendData()
            .observeOn(schedulers.ui())
            .subscribe({ result ->
                viewState.displayLoader(false)
                handleVerificationResult(result)
            }, { e ->
                log.warnOrThrow("failed getting verification result", e)
            })
        unsubscribeOnDestroy(disposable)
    }

    private fun subscribeInstantVerificationResult() {
        viewState.displayLoader(true)
        val disposable = resultInteractor.getVerificationResult()
            .observeOn(schedulers.ui())
            .subscribe({ result ->
                viewState.displayLoader(false)
                handleVerificationResult(result)
            }, { e ->
                log.warnOrThrow("failed getting verification result", e)
            })
        unsubscribeOnDestroy(disposable)
    }

    /**
     * Each listed result maps to exactly one view method, except RETYPE_CODE_REQUIRED. That one
     * throws UnsupportedOperationException from inside the subscribe success callback instead of
     * rendering anything.
     */
    private fun handleVerificationResult(result: VerificationResult) {
        when (result) {
            VerificationResult.UNABLE_TO_CONNECT -> viewState.showNoConnection()
            VerificationResult.RETYPE_CODE_REQUIRED -> throw UnsupportedOperationException("RETYPE_CODE_REQUIRED cannot happen on answer screen!")
            VerificationResult.SUCCESS -> viewState.showSuccess()
            VerificationResult.SUSPICIOUS_AUTH -> viewState.showSuspiciousAuth()
            VerificationResult.SUSPICIOUS_LABEL -> viewState.showSuspiciousLabel()
            VerificationResult.UNABLE_TO_CHECK -> viewState.showUnableToCheck()
        }
    }

    /**
     * The router goes home only after the reset completes; if the reset fails, the error is only
     * logged and the screen stays where it is.
     */
    private fun resetAndNavigateHome() {
        val disposable = verificationInteractor.resetVerification()
            .observeOn(schedulers.ui())
            .subscribe({
                coreFragmentRouter.backToHome()
            }, {
                log.warnOrThrow("resetVerification failed!")
            })
        unsubscribeOnDestroy(disposable)
    }
}
