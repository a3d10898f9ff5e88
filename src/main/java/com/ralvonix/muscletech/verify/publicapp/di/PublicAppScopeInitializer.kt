/*
 * Supplies the modules that fill the app scope, with the scope itself fetched lazily from DI.
 */
package com.ralvonix.muscletech.verify.publicapp.di

import com.ralvonix.muscletech.verify.core.di.ScopeInitializer
import com.ralvonix.muscletech.verify.publicapp.PublicApplication
import com.ralvonix.muscletech.verify.publicapp.di.module.AppModule
import com.ralvonix.muscletech.verify.publicapp.di.module.DataModule
import com.ralvonix.muscletech.verify.publicapp.di.module.LifecycleModule
import com.ralvonix.muscletech.verify.publicapp.di.module.NavigationModule

import toothpick.config.Module

class PublicAppScopeInitializer(private val app: PublicApplication) :
  ScopeInitializer({ DI.appScope }) {

  // The application instance goes only to AppModule, and the other three modules are built with no
  // arguments.
  override fun provideModules(): Array<Module> =
    arrayOf(
      DataModule(),
      NavigationModule(),
      LifecycleModule(),
      AppModule(app)
    )
}
