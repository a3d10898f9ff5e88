package com.ralvonix.muscletech.verify.core.domain.permission

import com.ralvonix.muscletech.verify.core.domain.gateway.IGdprGateway
import com.ralvonix.muscletech.verify.core.domain.permission.model.AppAccessibilityStatus
import com.ralvonix.muscletech.verify.core.domain.permission.model.Permission
import com.ralvonix.muscletech.verify.core.domain.permission.model.PermissionStatus

import io.reactivex.Single

import javax.inject.Inject

/**
 * Operating with GDPR [setGdprAccepted] / [isGdprAccepted]
 *
 * Operating with permission [getStatus] / [requestUnlessGranted]
 *
 * Additional [checkAppAccessibility]
 */
class PermissionInteractor @Inject constructor(
        private val gdprGateway: IGdprGateway,
        private val permissionResolver: IPermissionResolver
) {

    /**
     * Requests the given permissions unless granted and decides whether the app can be used:
     *
     * - all granted: access allowed
     * - a required permission is denied: access denied, reporting that permission if it is permanently denied
     * - an optional permission is denied but can still be requested: access denied
     * - otherwise: access allowed
     */
    fun checkAppAccessibility(vararg permission: Permission): Single<AppAccessibilityStatus> {
        // Requests before deciding, so the rules below see the statuses from after any prompt.
        return requestUnlessGranted(*permission)
                .map {
                    when {
                        // An empty status list counts as all granted, so asking for no permissions
                        // allows access.
                        it.all { it.granted } -> AppAccessibilityStatus(
                                appAvailable = true, missedPermission = null)
                        // The first denied required permission decides the result. It is reported
                        // only when permanently denied; otherwise missedPermission is null.
                        it.firstOrNull { !it.permission.isOptional && !it.granted } != null -> {
                            AppAccessibilityStatus(
                                    appAvailable = false,
                                    missedPermission = it
                                            .firstOrNull { !it.permission.isOptional && !it.granted }
                                            ?.takeIf { it.permanentlyDenied }?.permission)
                        }
                        // A denied optional permission blocks access only while it can still be
                        // requested. Permanently denied optional permissions are accepted.
                        it.any { it.permission.isOptional && !it.granted && !it.permanentlyDenied } ->
                            AppAccessibilityStatus(
                                    appAvailable = false,
                                    missedPermission = null)
                        else -> AppAccessibilityStatus(appAvailable = true, missedPermission = null)
                    }
                }
    }

    fun setGdprAccepted(accepted: Boolean) = gdprGateway.setGdprAccepted(accepted)

    fun isGdprAccepted() = gdprGateway.isGdprAccepted(true)

    fun getStatus(vararg permission: Permission): Single<List<PermissionStatus>> {
        return permissionResolver.getStatus(*permission)
    }

    fun requestUnlessGranted(vararg permission: Permission): Single<List<PermissionStatus>> {
        return permissionResolver.requestUnlessGranted(*permission)
    }
}
