/*
 * Checks and requests Android runtime permissions through an RxPermissions instance bound to the
 * injected activity, mapping Permission values to manifest names and the results back to
 * PermissionStatus lists. getStatus only reads the current state, while requestUnlessGranted
 * prompts the user.
 */
package com.ralvonix.muscletech.verify.core.data.android.system

import android.Manifest
import android.support.v7.app.AppCompatActivity

import com.ralvonix.muscletech.verify.core.data.android.scheduler.SchedulersProvider
import com.ralvonix.muscletech.verify.core.domain.permission.IPermissionResolver
import com.ralvonix.muscletech.verify.core.domain.permission.model.Permission
import com.ralvonix.muscletech.verify.core.domain.permission.model.Permission.CAMERA
import com.ralvonix.muscletech.verify.core.domain.permission.model.Permission.EXTERNAL_STORAGE
import com.ralvonix.muscletech.verify.core.domain.permission.model.PermissionStatus
import com.tbruyelle.rxpermissions2.RxPermissions

import io.reactivex.Observable
import io.reactivex.Single
import io.reactivex.rxkotlin.Singles

import javax.inject.Inject

class PermissionResolver @Inject constructor(
        private val schedulers: SchedulersProvider,
        private val baseActivity: AppCompatActivity
) : IPermissionResolver {

    /**
     * The when has no else, so it covers every Permission value, and each name it returns maps
     * back in permission().
     */
    private fun Permission.androidPermission() = when (this) {
        CAMERA -> Manifest.permission.CAMERA
        EXTERNAL_STORAGE -> Manifest.permission.WRITE_EXTERNAL_STORAGE
    }

    /**
     * Any other name throws IllegalArgumentException, ending the calling stream with an error.
     */
    private fun String.permission() = when (this) {
        Manifest.permission.CAMERA -> CAMERA
        Manifest.permission.WRITE_EXTERNAL_STORAGE -> EXTERNAL_STORAGE
        else -> throw IllegalArgumentException("Unsupported permission $this")
    }

    private val rxPermissions = RxPermissions(baseActivity)

    /**
     * fromArray gets the vararg array as one item, which flatMapIterable splits into single
     * permissions; calling with no arguments yields an empty list. The third field is true only if
     * the permission is not granted and no rationale is due: granted=false, rationale=false gives
     * true.
     */
    override fun getStatus(vararg permission: Permission): Single<List<PermissionStatus>> = Observable
            .fromArray(permission)
            .flatMapIterable { it.toList() }
            .map { it.androidPermission() }
            .flatMap { permission ->
                Singles.zip(
                        Single.just(permission.permission()),
                        Single.just(rxPermissions.isGranted(permission)),
                        rxPermissions.shouldShowRequestPermissionRationale(baseActivity, permission).singleOrError()
                ) { type, isGranted, shouldShowRationale ->
                    PermissionStatus(type, isGranted, !isGranted && !shouldShowRationale)
                }.toObservable()
            }
            .toList()

    /**
     * All names go into one array so requestEach asks for them in a single call, made after
     * switching to the ui() scheduler.
     */
    override fun requestUnlessGranted(vararg permission: Permission): Single<List<PermissionStatus>> = Observable
            .fromArray(permission)
            .flatMapIterable { it.toList() }
            .map { it.androidPermission() }
            .toList()
            .map { it.toTypedArray() }
            .toObservable()
            .observeOn(schedulers.ui())
            .flatMap { rxPermissions.requestEach(*it) }
            .map {
                val type = it.name.permission()
                PermissionStatus(type, it.granted, !it.granted && !it.shouldShowRequestPermissionRationale)
            }
            .toList()
}
