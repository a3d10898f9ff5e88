/*
 * Lazily builds the two routers, each on its own Cicerone instance; getting main also creates
 * global, because main forwards its outside actions to it.
 */
package com.ralvonix.muscletech.verify.publicapp.domain.navigation.router

import ru.terrakok.cicerone.Cicerone
import ru.terrakok.cicerone.Router

/**
 * Holds a set of lazily created routers.
 */
class Routers {
    val global: PublicGlobalRouter by lazy {
        val cicerone = Cicerone.create<Router>()
        PublicGlobalRouter(cicerone)
    }

    val main: MainRouter by lazy {
        val cicerone = Cicerone.create<Router>()
        MainRouter(global, cicerone)
    }
}
