/*
 * Provides one ActivityScopePublisher per scope that installs this module, shared by all its
 * injection sites.
 */
package com.ralvonix.muscletech.verify.publicapp.di.module

import com.ralvonix.muscletech.verify.core.presentation.common.android.lifecycle.ActivityScopePublisher
import toothpick.config.Module

class LifecycleModule : Module() {
    init {
        bind(ActivityScopePublisher::class.java).singletonInScope()
    }
}
