/*
 * Names two scope phases, INIT and RELEASE, used by ScopeWrapper.
 */
package com.ralvonix.muscletech.verify.core.presentation.common.android.lifecycle.model

enum class ScopeLifecycle {
    INIT,
    RELEASE,
}
