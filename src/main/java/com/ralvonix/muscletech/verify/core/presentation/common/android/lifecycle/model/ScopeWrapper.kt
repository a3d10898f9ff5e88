/*
 * Tags an ActivityDescriptor with a ScopeLifecycle phase in one value.
 */
package com.ralvonix.muscletech.verify.core.presentation.common.android.lifecycle.model

data class ScopeWrapper(val scopeLifecycle: ScopeLifecycle, val activityDescriptor: ActivityDescriptor)
