/*
 * Tests DeferredCheckInteractor against in-memory gateways. The saved check lives in saved, the
 * server answer in answer, and connectivity in a BehaviorProcessor that starts as CONNECTED.
 * Verification state goes through a real VerificationStatePublisher, read back by stored. The
 * gateway lambdas read these fields when called, so a test can change them between calls. The
 * tests cover sending a saved check, both offline and with an INVALID answer, and how send
 * proposals follow the foreground state and connectivity.
 */
package com.ralvonix.muscletech.verify.core.domain.deferred

import android.app.Activity

import com.ralvonix.muscletech.verify.core.data.android.connectivity.model.NetworkConnectionState
import com.ralvonix.muscletech.verify.core.data.android.lifecycle.ForegroundPublisher
import com.ralvonix.muscletech.verify.core.domain.gateway.ICheckLabelGateway
import com.ralvonix.muscletech.verify.core.domain.gateway.IConnectivityGateway
import com.ralvonix.muscletech.verify.core.domain.gateway.IVerificationGateway
import com.ralvonix.muscletech.verify.core.domain.model.CheckResult
import com.ralvonix.muscletech.verify.core.domain.verification.entity.VerificationStateKeeper
import com.ralvonix.muscletech.verify.core.domain.verification.entity.VerificationStatePublisher
import com.ralvonix.muscletech.verify.core.domain.verification.model.VerificationData
import com.ralvonix.muscletech.verify.core.domain.verification.model.VerificationResult
import com.ralvonix.muscletech.verify.publicapp.AppTest

import io.reactivex.Completable
import io.reactivex.Flowable
import io.reactivex.Single
import io.reactivex.processors.BehaviorProcessor

import java.io.IOException

import org.joda.time.DateTime
import org.junit.Assert.assertEquals
import org.junit.Test
import org.robolectric.Robolectric

/** Runs under the app's Robolectric set-up, which the foreground publisher needs. */
class DeferredCheckInteractorTest : AppTest() {

    /**
     * DateTime() is the current time, which is enough because only equality with itself is
     * checked.
     */
    private val data = VerificationData(true, "A7K2M9Q4TX", DateTime())
    private var saved: VerificationData? = data
    private var answer: Single<CheckResult> = Single.just(CheckResult.ACTIVE)
    private val connection = BehaviorProcessor.createDefault(NetworkConnectionState.CONNECTED)
    private val publisher = VerificationStatePublisher()

    /**
     * Built on first use inside a test, not when the test instance is constructed.
     */
    private val interactor by lazy {
        DeferredCheckInteractor(
                ForegroundPublisher(app),
                VerificationStateKeeper(publisher),
                object : ICheckLabelGateway {
                    override fun checkLabelCode(data: VerificationData) = answer
                },
                object : IConnectivityGateway {
                    override fun observeConnectionState(): Flowable<NetworkConnectionState> = connection
                },
                object : IVerificationGateway {
                    override fun getUnprocessedVerification() = Single.fromCallable { UnprocessedVerificationWrapper(saved) }
                    override fun saveUnprocessedVerification(verificationData: VerificationData) =
                            Completable.fromAction { saved = verificationData }
                    override fun clearUnprocessedVerification() = Completable.fromAction { saved = null }
                })
    }

    private fun stored() = publisher.currentVerificationState().blockingGet().result

    @Test
    fun sendingNeedsASavedCheckAndKeepsItOffline() {
        saved = null
        // With no saved check, sendData fails with IllegalStateException.
        interactor.sendData().test().assertError(IllegalStateException::class.java)

        saved = data
        answer = Single.error(IOException("offline"))
        // A server IOException gives UNABLE_TO_CONNECT. The saved check is kept, and the same
        // result is stored in the publisher.
        assertEquals(VerificationResult.UNABLE_TO_CONNECT, interactor.sendData().blockingGet())
        assertEquals(data, saved)
        assertEquals(VerificationResult.UNABLE_TO_CONNECT, stored())

        // Never a retype request for a saved check
        answer = Single.just(CheckResult.INVALID)
        assertEquals(VerificationResult.SUSPICIOUS_AUTH, interactor.sendData().blockingGet())
    }

    @Test
    fun proposalsFollowForegroundAndConnectivity() {
        // Records only whether each proposal is present, so the sequence of steps below can be
        // compared as booleans.
        val proposals = interactor.subscribeSendDataProposals().map { it.present }.test()
        val activity = Robolectric.buildActivity(Activity::class.java).setup()
        connection.onNext(NetworkConnectionState.DISCONNECTED)
        connection.onNext(NetworkConnectionState.CONNECTED)
        activity.pause().stop()
        saved = null
        activity.start()
        // One value per step: foreground with a saved check and a connection (true), disconnect
        // (false), reconnect (true), going to background (false), and back to foreground with no
        // saved check (false).
        proposals.assertValues(true, false, true, false, false)
    }
}
