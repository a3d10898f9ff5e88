/*
 * Drives a screen where the user types a fixed-length code by hand and submits it for checking.
 * Each text change updates the remaining-characters label and enables submit only at exactly
 * MAX_CODE_LENGTH characters. submit passes the stored text to ManualEnterInteractor, moves the
 * result onto the UI scheduler, and then either asks for the code again or opens the answer screen
 * through MainRouter. The view is reached only through viewState, so updates made while no view is
 * attached are kept for the next one.
 */
package com.ralvonix.muscletech.verify.publicapp.presentation.main.page.manual

import com.arellomobile.mvp.InjectViewState
import com.ralvonix.muscletech.verify.core.data.android.scheduler.SchedulersProvider
import com.ralvonix.muscletech.verify.core.data.android.system.ResourceManager
import com.ralvonix.muscletech.verify.core.domain.navigation.router.GlobalRouter
import com.ralvonix.muscletech.verify.core.domain.verification.model.VerificationResult
import com.ralvonix.muscletech.verify.core.presentation.common.mvp.BasePresenter
import com.ralvonix.muscletech.verify.publicapp.R
import com.ralvonix.muscletech.verify.publicapp.domain.navigation.router.MainRouter
import com.ralvonix.muscletech.verify.publicapp.domain.verification.ManualEnterInteractor
import javax.inject.Inject

@InjectViewState
class ManualEntrancePresenter @Inject constructor(
        globalRouter: GlobalRouter,
        private val schedulers: SchedulersProvider,
        private val resourceManager: ResourceManager,
        private val mainRouter: MainRouter,
        private val manualEnterInteractor: ManualEnterInteractor
) : BasePresenter<ManualEntranceView>(globalRouter) {

    companion object {
        /**
         * Exact length a code must have: the view is told to cap input at it, and submit is
         * enabled only when the text matches it.
         */
        const val MAX_CODE_LENGTH = 10
    }

    /**
     * Latest text from handleCodeTextChanged, read by submit, so every edit must be fed through
     * that method.
     */
    private var codeText: String = ""

    override fun onFirstViewAttach() {
        super.onFirstViewAttach()

        /* View state */
        with(viewState) {
            showDescriptionText(resourceManager.getString(R.string.EnterCode_Label_Description))
            // Nothing is typed yet, so the label shows the full count, for example 10 characters
            // remaining.
            showCharactersRemaining(getCharactersRemainingString(0))
            applyMaxCodeLength(MAX_CODE_LENGTH)
            showSubmitEnabled(false)
        }
    }

    /* Data publishing */

    fun handleCodeTextChanged(codeText: String) {
        with(viewState) {
            showCharactersRemaining(getCharactersRemainingString(codeText.length))
            showSubmitEnabled(codeText.length == MAX_CODE_LENGTH)
        }
        this.codeText = codeText
    }

    /* Actions */

    fun submit() {
        assert(codeText.length == MAX_CODE_LENGTH)

        val disposable = manualEnterInteractor.enterCodeAndCheck(codeText)
                .observeOn(schedulers.ui())
                .subscribe({ result: VerificationResult? ->
                    log.debug("[INTEGRATIONS] enterCodeAndCheck result: {}", result)

                    // Only RETYPE_CODE_REQUIRED keeps the user here with a new prompt; any other
                    // result, null included, falls through to the answer screen.
                    when (result) {
                        VerificationResult.RETYPE_CODE_REQUIRED -> {
                            viewState.showDescriptionText(
                                    resourceManager.getString(R.string.EnterCode_Label_SecondDescription))
                            return@subscribe
                        }
                    }

                    mainRouter.openAnswerScreen()
                }, {
                    log.warn("enterCodeAndCheck failed", it)

                    // A failure only shows a toast, and codeText and the submit state are left as
                    // they were, so the user can submit again.
                    viewState.showToast(resourceManager.getString(R.string.EnterCode_Toast_Error))
                })

        unsubscribeOnDestroy(disposable)
    }

    private fun getCharactersRemainingString(currentLength: Int): String {
        val count = MAX_CODE_LENGTH - currentLength

        // The count is MAX_CODE_LENGTH minus the length: 9 typed gives 1 and the singular string,
        // 4 typed gives 6 and the plural one, and 10 typed gives an empty label.
        return when (count) {
            0 -> ""
            1 -> resourceManager.getString(R.string.EnterCode_Label_CharacterRemaining, count)
            else -> resourceManager.getString(R.string.EnterCode_Label_CharactersRemaining, count)
        }
    }

}
