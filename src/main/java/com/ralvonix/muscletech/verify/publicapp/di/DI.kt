/*
 * Holds the app's Toothpick scopes: a root scope named APP and a per-activity child scope whose
 * name follows the current activity id. initializeAppScope must run first. It configures Toothpick
 * for reflection-free lookup, installs the app modules and starts listening to activity scope
 * events. Those events keep currentActivityId updated, which changes the scope that
 * mainActivityScope opens.
 */
package com.ralvonix.muscletech.verify.publicapp.di

import android.annotation.SuppressLint

import com.ralvonix.muscletech.verify.core.presentation.common.android.lifecycle.ActivityScopePublisher
import com.ralvonix.muscletech.verify.core.presentation.common.android.lifecycle.model.ScopeLifecycle
import com.ralvonix.muscletech.verify.publicapp.FactoryRegistry
import com.ralvonix.muscletech.verify.publicapp.MemberInjectorRegistry
import com.ralvonix.muscletech.verify.publicapp.PublicApplication

import java.util.concurrent.atomic.AtomicBoolean

import toothpick.Scope
import toothpick.Toothpick
import toothpick.configuration.Configuration
import toothpick.registries.FactoryRegistryLocator
import toothpick.registries.MemberInjectorRegistryLocator

object DI {

  private const val APP_SCOPE = "APP"

  /**
   * Recomputed on every read, so an activity id of abc gives MAIN :: abc.
   */
  private val MAIN_ACTIVITY_SCOPE
    get() = "MAIN :: $currentActivityId"

  private var currentActivityId: String = ""

  val appScope: Scope get() = Toothpick.openScope(APP_SCOPE)

  val mainActivityScope: Scope get() = Toothpick.openScopes(APP_SCOPE, MAIN_ACTIVITY_SCOPE)

  /**
   * Creates root scope and install all app level dependencies.
   */
  fun initializeAppScope(app: PublicApplication) {
    // Only the first call does the setup, and later calls return at once.
    if (initialized.compareAndSet(false, true)) {
      // With reflection disabled, Toothpick relies on the generated registries set just below.
      Toothpick.setConfiguration(Configuration.forProduction().disableReflection())

      FactoryRegistryLocator.setRootRegistry(FactoryRegistry())
      MemberInjectorRegistryLocator.setRootRegistry(MemberInjectorRegistry())

      appScopeInitializer = PublicAppScopeInitializer(app).also {
        it.install()
      }
      // Must come after install, because the publisher is read from the installed scope.
      subscribeCurrentActivity()
    }
  }

  //----------------------------- SUBSCRIPTIONS ---------------------------------------------------

  @SuppressLint("CheckResult")
  private fun subscribeCurrentActivity() {
    appScopeInitializer.getInstance(ActivityScopePublisher::class.java)
      .observeScopeLifecycle()
      .subscribe { (lifecycle, descriptor) ->
        if (lifecycle == ScopeLifecycle.INIT) {
          currentActivityId = descriptor.id
        }
      }
  }

  //------------------------------- PRIVATE -------------------------------------------------------

  private val initialized = AtomicBoolean(false)

  private lateinit var appScopeInitializer: PublicAppScopeInitializer
}
