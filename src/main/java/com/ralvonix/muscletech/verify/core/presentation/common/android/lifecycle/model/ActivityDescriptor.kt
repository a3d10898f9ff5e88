/*
 * Pairs a string id with a BaseActivity instance in one value.
 */
package com.ralvonix.muscletech.verify.core.presentation.common.android.lifecycle.model

import com.ralvonix.muscletech.verify.core.presentation.common.android.BaseActivity

data class ActivityDescriptor(val id: String, val activity: BaseActivity)
