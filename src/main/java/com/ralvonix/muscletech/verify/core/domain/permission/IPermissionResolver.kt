/*
 * Permission checks that either read current statuses or request the given permissions unless
 * already granted, each result delivered as one list through a Single.
 */
package com.ralvonix.muscletech.verify.core.domain.permission

import com.ralvonix.muscletech.verify.core.domain.permission.model.Permission
import com.ralvonix.muscletech.verify.core.domain.permission.model.PermissionStatus

import io.reactivex.Single

interface IPermissionResolver {

    fun getStatus(vararg permission: Permission): Single<List<PermissionStatus>>

    fun requestUnlessGranted(vararg permission: Permission): Single<List<PermissionStatus>>
}
