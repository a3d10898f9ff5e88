/*
 * Supplies Moxy with three lookup tables keyed by class: view-state providers by presenter class,
 * presenter binders by the class that holds the presenters, and strategy instances by strategy
 * class. Each table starts from core's table and adds the app's entries with the map plus
 * operator. When a key is in both, the app's entry wins. Every provider and binder is built once,
 * when the companion object is first used, and is then shared. The static getters are what Moxy
 * calls, and each returns null for a class missing from its table.
 */
package com.arellomobile.mvp

import com.ralvonix.muscletech.verify.publicapp.presentation.main.MainActivity
import com.ralvonix.muscletech.verify.publicapp.presentation.main.MainPresenter
import com.ralvonix.muscletech.verify.publicapp.presentation.main.`MainActivity$$PresentersBinder`
import com.ralvonix.muscletech.verify.publicapp.presentation.main.`MainPresenter$$ViewStateProvider`
import com.ralvonix.muscletech.verify.publicapp.presentation.main.page.digitalcheck.DigitalCheckFragment
import com.ralvonix.muscletech.verify.publicapp.presentation.main.page.digitalcheck.DigitalCheckPresenter
import com.ralvonix.muscletech.verify.publicapp.presentation.main.page.digitalcheck.`DigitalCheckFragment$$PresentersBinder`
import com.ralvonix.muscletech.verify.publicapp.presentation.main.page.digitalcheck.`DigitalCheckPresenter$$ViewStateProvider`
import com.ralvonix.muscletech.verify.publicapp.presentation.main.page.manual.ManualEntranceFragment
import com.ralvonix.muscletech.verify.publicapp.presentation.main.page.manual.ManualEntrancePresenter
import com.ralvonix.muscletech.verify.publicapp.presentation.main.page.manual.`ManualEntranceFragment$$PresentersBinder`
import com.ralvonix.muscletech.verify.publicapp.presentation.main.page.manual.`ManualEntrancePresenter$$ViewStateProvider`
import com.ralvonix.muscletech.verify.publicapp.presentation.main.page.tutorial.TutorialFragment
import com.ralvonix.muscletech.verify.publicapp.presentation.main.page.tutorial.TutorialPresenter
import com.ralvonix.muscletech.verify.publicapp.presentation.main.page.tutorial.`TutorialFragment$$PresentersBinder`
import com.ralvonix.muscletech.verify.publicapp.presentation.main.page.tutorial.`TutorialPresenter$$ViewStateProvider`
import com.ralvonix.muscletech.verify.publicapp.presentation.main.page.visualcheck.VisualCheckFragment
import com.ralvonix.muscletech.verify.publicapp.presentation.main.page.visualcheck.VisualCheckPresenter
import com.ralvonix.muscletech.verify.publicapp.presentation.main.page.visualcheck.`VisualCheckFragment$$PresentersBinder`
import com.ralvonix.muscletech.verify.publicapp.presentation.main.page.visualcheck.`VisualCheckPresenter$$ViewStateProvider`
import com.ralvonix.muscletech.verify.core.MoxyReflector as CoreMoxyReflector

/**
 * The table Moxy 1.5.5 reads (normally generated in the app): view states for presenters,
 * presenter binders for views and strategy instances, for the app and for the packages that
 * PublicApplication registers (core).
 */
class MoxyReflector {

    companion object {

        /**
         * getViewState casts each value to ViewStateProvider, so every value here must be one. For
         * example, getViewState(MainPresenter::class.java) finds the provider below and returns
         * its viewState.
         */
        private val viewStateProviders: Map<Class<*>, Any> = CoreMoxyReflector.viewStateProviders + mapOf(
                DigitalCheckPresenter::class.java to `DigitalCheckPresenter$$ViewStateProvider`(),
                MainPresenter::class.java to `MainPresenter$$ViewStateProvider`(),
                ManualEntrancePresenter::class.java to `ManualEntrancePresenter$$ViewStateProvider`(),
                TutorialPresenter::class.java to `TutorialPresenter$$ViewStateProvider`(),
                VisualCheckPresenter::class.java to `VisualCheckPresenter$$ViewStateProvider`()
        )

        /**
         * Each key maps to a list of binders. Lookup goes by the exact class, so a subclass of a
         * listed view gets null unless it has its own entry.
         */
        private val presenterBinders: Map<Class<*>, List<Any>> = CoreMoxyReflector.presenterBinders + mapOf(
                DigitalCheckFragment::class.java to listOf(`DigitalCheckFragment$$PresentersBinder`()),
                MainActivity::class.java to listOf(`MainActivity$$PresentersBinder`()),
                ManualEntranceFragment::class.java to listOf(`ManualEntranceFragment$$PresentersBinder`()),
                TutorialFragment::class.java to listOf(`TutorialFragment$$PresentersBinder`()),
                VisualCheckFragment::class.java to listOf(`VisualCheckFragment$$PresentersBinder`())
        )

        /**
         * The app's views use the same strategies as core's.
         */
        private val strategies: Map<Class<*>, Any> = CoreMoxyReflector.strategies

        /**
         * A new view state for each presenter; null when the presenter has none.
         */
        @JvmStatic
        fun getViewState(presenterClass: Class<*>): Any? =
                (viewStateProviders[presenterClass] as ViewStateProvider?)?.viewState

        /**
         * Returns null for a class that has no entry, such as a view with no InjectPresenter
         * fields.
         */
        @JvmStatic
        fun getPresenterBinders(delegated: Class<*>): List<Any>? = presenterBinders[delegated]

        /**
         * Returns the one instance stored in core's table, so every command that names a strategy
         * class shares that instance. An unknown strategy class gives null.
         */
        @JvmStatic
        fun getStrategy(strategyClass: Class<*>): Any? = strategies[strategyClass]
    }
}
