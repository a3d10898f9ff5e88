/*
 * Tests how PermissionInteractor turns the result of requesting CAMERA and EXTERNAL_STORAGE into
 * an AppAccessibilityStatus. The fake resolver fails on getStatus, so only the request's answer
 * can decide. The GDPR gateway returns whatever default it is given. Access is allowed only when
 * every permission is granted. A refused permission is named only when its status is also marked
 * denied for good.
 */
package com.ralvonix.muscletech.verify.core.domain.permission

import com.ralvonix.muscletech.verify.core.domain.gateway.IGdprGateway
import com.ralvonix.muscletech.verify.core.domain.permission.model.AppAccessibilityStatus
import com.ralvonix.muscletech.verify.core.domain.permission.model.Permission
import com.ralvonix.muscletech.verify.core.domain.permission.model.Permission.CAMERA
import com.ralvonix.muscletech.verify.core.domain.permission.model.Permission.EXTERNAL_STORAGE
import com.ralvonix.muscletech.verify.core.domain.permission.model.PermissionStatus

import io.reactivex.Completable
import io.reactivex.Single

import org.junit.Assert.assertEquals
import org.junit.Test

class PermissionInteractorTest {

    /** Answers a request with the given statuses, as the user left them after any prompt. */
    private fun check(vararg answer: PermissionStatus): AppAccessibilityStatus {
        val resolver = object : IPermissionResolver {
            override fun getStatus(vararg permission: Permission) = throw AssertionError("only requests decide")
            override fun requestUnlessGranted(vararg permission: Permission) = Single.just(answer.toList())
        }
        val gdpr = object : IGdprGateway {
            override fun setGdprAccepted(accepted: Boolean) = Completable.complete()
            override fun isGdprAccepted(defaultValue: Boolean) = Single.just(defaultValue)
        }
        return PermissionInteractor(gdpr, resolver).checkAppAccessibility(CAMERA, EXTERNAL_STORAGE).blockingGet()
    }

    /**
     * The third constructor flag is the one the tests treat as denied for good.
     */
    private fun granted(p: Permission) = PermissionStatus(p, true, false)
    private fun denied(p: Permission) = PermissionStatus(p, false, false)
    private fun deniedForGood(p: Permission) = PermissionStatus(p, false, true)

    @Test
    fun allGrantedOpensTheApp() {
        assertEquals(AppAccessibilityStatus(true, null), check(granted(CAMERA), granted(EXTERNAL_STORAGE)))
    }

    @Test
    fun aDeniedRequiredPermissionClosesItAndIsNamedOnlyWhenDeniedForGood() {
        // A refusal that can still be asked again closes the app without naming the permission.
        assertEquals(AppAccessibilityStatus(false, null), check(granted(CAMERA), denied(EXTERNAL_STORAGE)))
        // Once the refusal is final, the permission is named, here EXTERNAL_STORAGE.
        assertEquals(AppAccessibilityStatus(false, EXTERNAL_STORAGE),
                check(granted(CAMERA), deniedForGood(EXTERNAL_STORAGE)))
    }
}
