/*
 * Builds LabelCheckerManager for Toothpick. It takes the bus and the activity from the scope it is
 * given and passes them to the constructor. It reports no scope or singleton annotation.
 */
package com.ralvonix.muscletech.verify.core.domain.labelchecker.entity

import android.support.v7.app.AppCompatActivity

import com.ralvonix.muscletech.verify.core.domain.labelchecker.entity.publisher.LabelCheckerBusApi

import toothpick.Factory
import toothpick.Scope

// Toothpick resolves this factory by its class name
class `LabelCheckerManager$$Factory` : Factory<LabelCheckerManager> {

    override fun createInstance(scope: Scope): LabelCheckerManager {

        // The target scope is the same scope that was passed in.
        val targetScope = getTargetScope(scope)

        val bus = targetScope.getInstance(LabelCheckerBusApi::class.java)
        val activity = targetScope.getInstance(AppCompatActivity::class.java)

        return LabelCheckerManager(bus, activity)
    }

    override fun getTargetScope(scope: Scope): Scope {
        return scope
    }

    override fun hasProvidesSingletonInScopeAnnotation(): Boolean {
        return false
    }

    override fun hasScopeAnnotation(): Boolean {
        return false
    }

}
