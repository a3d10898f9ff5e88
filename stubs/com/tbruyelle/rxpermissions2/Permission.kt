// Stand-in for the RxPermissions library (com.tbruyelle.rxpermissions2): the answer for one
// requested permission.
package com.tbruyelle.rxpermissions2

/**
 * shouldShowRequestPermissionRationale is false for a denied permission when the user asked not to
 * be asked again.
 */
data class Permission(
        val name: String,
        val granted: Boolean,
        val shouldShowRequestPermissionRationale: Boolean
)
