/*
 * Reports whether the activity is being torn down only to be recreated for a configuration change.
 */
package com.ralvonix.muscletech.verify.core.presentation.common.android.helper.orientation

import android.app.Activity

class OrientationHelper(private val activity: Activity) {

    /**
     * True while the activity is going away to be recreated for a configuration change, such as a
     * rotation.
     */
    val rotating: Boolean
        get() = activity.isChangingConfigurations
}
