/*
 * Binds the navigator factory and exposes two router objects under several router types. A Routers
 * instance is created when the module is constructed; its global router answers four types and its
 * main router three, so code injecting any of those types in the same scope talks to the same
 * router object.
 */
package com.ralvonix.muscletech.verify.publicapp.di.module

import com.ralvonix.muscletech.verify.core.domain.navigation.router.CoreFragmentRouter
import com.ralvonix.muscletech.verify.core.domain.navigation.router.CoreSettingsRouter
import com.ralvonix.muscletech.verify.core.domain.navigation.router.GlobalRouter
import com.ralvonix.muscletech.verify.core.domain.navigation.router.MenuRouter
import com.ralvonix.muscletech.verify.core.domain.navigation.router.WebPageRouter
import com.ralvonix.muscletech.verify.core.presentation.common.navigation.navigator.NavigatorFactory
import com.ralvonix.muscletech.verify.publicapp.domain.navigation.router.MainRouter
import com.ralvonix.muscletech.verify.publicapp.domain.navigation.router.PublicGlobalRouter
import com.ralvonix.muscletech.verify.publicapp.domain.navigation.router.Routers
import com.ralvonix.muscletech.verify.publicapp.presentation.navigation.PublicNavigatorFactory
import toothpick.config.Module

class NavigationModule : Module() {
    /**
     * Created per module instance, so constructing a second NavigationModule yields a separate set
     * of routers.
     */
    private val routers = Routers()
    init {
        bind(NavigatorFactory::class.java).to(PublicNavigatorFactory::class.java).singletonInScope()

        // toInstance returns this existing object without creating or caching anything, so
        // GlobalRouter, PublicGlobalRouter, CoreSettingsRouter and WebPageRouter all resolve to
        // routers.global.
        bind(GlobalRouter::class.java).toInstance(routers.global)
        bind(PublicGlobalRouter::class.java).toInstance(routers.global)
        bind(CoreSettingsRouter::class.java).toInstance(routers.global)
        bind(WebPageRouter::class.java).toInstance(routers.global)

        bind(MainRouter::class.java).toInstance(routers.main)
        bind(MenuRouter::class.java).toInstance(routers.main)
        bind(CoreFragmentRouter::class.java).toInstance(routers.main)
    }
}
