/*
 * Sets up the process once the application is created: it logs creation, installs error handlers,
 * initialises Moxy and builds the app-level dependency scope through DI.
 */
package com.ralvonix.muscletech.verify.publicapp

import android.support.multidex.MultiDexApplication

import com.arellomobile.mvp.MvpFacade
import com.arellomobile.mvp.RegisterMoxyReflectorPackages
import com.ralvonix.muscletech.verify.core.util.logger
import com.ralvonix.muscletech.verify.core.util.runErrorHandler
import com.ralvonix.muscletech.verify.core.util.runRxJavaErrorHandler
import com.ralvonix.muscletech.verify.publicapp.di.DI

import io.reactivex.exceptions.UndeliverableException

import org.slf4j.Logger

@RegisterMoxyReflectorPackages("com.ralvonix.muscletech.verify.core")
class PublicApplication : MultiDexApplication() {
  val log: Logger by logger()

  override fun onCreate() {
    super.onCreate()
    log.info("created")

    // The handlers go in first, so they are in place while Moxy and DI start.
    setupErrorHandling()
    MvpFacade.init()
    DI.initializeAppScope(this)
  }

  private fun setupErrorHandling() {
    runErrorHandler(this, log) { true }
    // The predicate is false only for an UndeliverableException whose cause is not a
    // RuntimeException.
    runRxJavaErrorHandler(this, log) { rxError, cause ->
      rxError !is UndeliverableException || cause is RuntimeException
    }
  }
}
