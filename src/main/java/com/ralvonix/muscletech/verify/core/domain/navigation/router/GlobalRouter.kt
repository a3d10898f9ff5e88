/*
 * Abstract subclass of BaseRouter that adds no members of its own.
 */
package com.ralvonix.muscletech.verify.core.domain.navigation.router

import ru.terrakok.cicerone.Cicerone
import ru.terrakok.cicerone.Router

abstract class GlobalRouter(cicerone: Cicerone<Router>) : BaseRouter(cicerone)
