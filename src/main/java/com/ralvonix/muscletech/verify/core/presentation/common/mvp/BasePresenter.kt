package com.ralvonix.muscletech.verify.core.presentation.common.mvp

import com.arellomobile.mvp.MvpPresenter
import com.arellomobile.mvp.MvpView
import com.ralvonix.muscletech.verify.core.domain.navigation.router.GlobalRouter
import com.ralvonix.muscletech.verify.core.domain.navigation.toolbar.NavPointInteractor
import com.ralvonix.muscletech.verify.core.presentation.common.navigation.point.NavPointProvider
import com.ralvonix.muscletech.verify.core.util.logger
import com.ralvonix.muscletech.verify.core.util.rx.RxHelper
import io.reactivex.disposables.Disposable
import org.slf4j.Logger

/**
 * Base presenter: subscriptions handed to unsubscribeOnDestroy are disposed when the presenter is
 * destroyed. With a navPointInteractor, every view that attaches and provides a NavPoint reports
 * it as the opened screen, which the toolbar follows.
 */
abstract class BasePresenter<V : MvpView>(
        protected val globalRouter: GlobalRouter,
        private val navPointInteractor: NavPointInteractor? = null
) : MvpPresenter<V>() {

    /**
     * The delegate is called on this, so the logger carries the concrete subclass's name, not
     * BasePresenter.
     */
    val log: Logger by logger()

    /**
     * One helper holds every subscription this presenter tracks, whether through
     * unsubscribeOnDestroy or trackBy.
     */
    val rxHelper = RxHelper()

    override fun attachView(view: V) {
        // super.attachView runs first, so Moxy registers the view and replays its stored commands
        // before the screen is reported as opened.
        super.attachView(view)
        if (view is NavPointProvider) {
            navPointInteractor?.applyNavPointOpened(view.provideNavPointKey())
        }
    }

    /**
     * Back navigation of the screen. The base only logs it and navigates nowhere; presenters that
     * handle Back override it.
     */
    open fun back() {
        log.debug("back")
    }

    /**
     * Returns the same disposable, so a call can be wrapped around a subscribe and the result
     * still kept.
     */
    protected fun unsubscribeOnDestroy(disposable: Disposable): Disposable {
        rxHelper.add(disposable)
        return disposable
    }

    /**
     * On the JVM the extension takes its receiver as the first parameter, so it would have the
     * same signature as the function above it. The separate name prevents that clash.
     */
    @JvmName("unsubscribeThisOnDestroy")
    protected fun Disposable.unsubscribeOnDestroy(): Disposable = unsubscribeOnDestroy(this)

    override fun onDestroy() {
        super.onDestroy()
        // Every tracked subscription is disposed here, so work started by the presenter stops with
        // it.
        rxHelper.unsubscribeAll()
    }
}
