/*
 * Toothpick factory that builds a HologramImageStorage by pulling its ResourceManager from the
 * scope it is given; it declares no scope annotation, so every createInstance call constructs a
 * new instance.
 */
package com.ralvonix.muscletech.verify.core.presentation.hologram

import com.ralvonix.muscletech.verify.core.data.android.system.ResourceManager
import toothpick.Factory
import toothpick.Scope

class `HologramImageStorage$$Factory` : Factory<HologramImageStorage> {

    override fun hasScopeAnnotation(): Boolean = false

    override fun getTargetScope(scope: Scope): Scope = scope

    override fun hasProvidesSingletonInScopeAnnotation(): Boolean = false

    override fun createInstance(scope: Scope): HologramImageStorage {
        val targetScope = getTargetScope(scope)
        val resourceManager = targetScope.getInstance(ResourceManager::class.java)
        return HologramImageStorage(resourceManager)
    }
}
