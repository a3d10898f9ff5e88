/*
 * Tests VerificationResultCommand, which reads the current verification state, asks the label
 * gateway when needed and returns a VerificationResult. The fake gateway adds each
 * VerificationData it is subscribed with to sent, so the tests can count server calls and inspect
 * what was sent. stored reads back what the publisher holds. The tests cover reusing a stored
 * result, asking again after UNABLE_TO_CONNECT, INVALID answers becoming SUSPICIOUS_AUTH, and the
 * routing of server errors.
 */
package com.ralvonix.muscletech.verify.core.domain.verification

import com.ralvonix.muscletech.verify.core.domain.gateway.ICheckLabelGateway
import com.ralvonix.muscletech.verify.core.domain.model.CheckResult
import com.ralvonix.muscletech.verify.core.domain.verification.entity.VerificationStateKeeper
import com.ralvonix.muscletech.verify.core.domain.verification.entity.VerificationStatePublisher
import com.ralvonix.muscletech.verify.core.domain.verification.model.VerificationData
import com.ralvonix.muscletech.verify.core.domain.verification.model.VerificationResult
import com.ralvonix.muscletech.verify.core.domain.verification.model.VerificationResult.SUCCESS
import com.ralvonix.muscletech.verify.core.domain.verification.model.VerificationResult.SUSPICIOUS_AUTH
import com.ralvonix.muscletech.verify.core.domain.verification.model.VerificationResult.UNABLE_TO_CONNECT

import io.reactivex.Single

import java.io.IOException

import org.junit.Assert.assertEquals
import org.junit.Assert.assertSame
import org.junit.Test

class VerificationResultCommandTest {

    private val publisher = VerificationStatePublisher()
    private val keeper = VerificationStateKeeper(publisher)
    private var answer: Single<CheckResult> = Single.just(CheckResult.ACTIVE)
    private val sent = mutableListOf<VerificationData>()
    private val command = VerificationResultCommand(publisher, keeper, object : ICheckLabelGateway {
        // Recorded in doOnSubscribe, so an entry means the request was actually subscribed to, not
        // merely built.
        override fun checkLabelCode(data: VerificationData): Single<CheckResult> = answer.doOnSubscribe { sent += data }
    })

    private fun result(onError: ((VerificationData, Throwable) -> Single<VerificationResult>)? = null) =
            command.getVerificationResult(onError).blockingGet()

    private fun stored() = publisher.currentVerificationState().blockingGet().result

    @Test
    fun storedResultIsReturnedWithoutAskingTheServer() {
        keeper.applyDigitalCheckSucceed("A7K2M9Q4TX").blockingAwait()
        assertEquals(SUCCESS, result())
        assertEquals(SUCCESS, result())
        // The second call reuses the stored SUCCESS, so only one request was sent.
        assertEquals(1, sent.size)

        // No connection last time: asked again
        keeper.setVerificationResult(UNABLE_TO_CONNECT).blockingAwait()
        assertEquals(SUCCESS, result())
        assertEquals(2, sent.size)
    }

    @Test
    fun aRetypedOrDecodedInvalidCodeCountsAsSuspicious() {
        answer = Single.just(CheckResult.INVALID)
        keeper.applyDigitalCheckFailed(null).andThen(keeper.applyCodeEnteredManually("F2H6J4L8QS")).blockingAwait()
        // The first answer for a manually entered code is not asserted. Only the second answer,
        // SUSPICIOUS_AUTH, is checked, and both requests carry digitalCheckOk false.
        result()
        assertEquals(SUSPICIOUS_AUTH, result())
        assertEquals(listOf(false, false), sent.map { it.digitalCheckOk })

        // A decoded code is never retyped
        keeper.resetVerification().andThen(keeper.applyDigitalCheckSucceed("F2H6J4L8QS")).blockingAwait()
        assertEquals(SUSPICIOUS_AUTH, result())
        // For a decoded code, the request carries digitalCheckOk true and one INVALID answer
        // already gives SUSPICIOUS_AUTH.
        assertEquals(true, sent.last().digitalCheckOk)
    }

    @Test
    fun serverErrorsGoToOnErrorOrTheSubscriber() {
        val failure = IOException("offline")
        answer = Single.error(failure)
        keeper.applyDigitalCheckSucceed("B3N8P5R1WZ").blockingAwait()
        var handed: Pair<VerificationData, Throwable>? = null
        // onError receives the data that was sent and the original exception, and its returned
        // result becomes the command's result.
        assertEquals(UNABLE_TO_CONNECT, result { data, e -> handed = data to e; Single.just(UNABLE_TO_CONNECT) })
        assertEquals("B3N8P5R1WZ", handed!!.first.labelNumber)
        assertSame(failure, handed!!.second)
        // A result produced by onError is not stored in the publisher.
        assertEquals(null, stored())

        // Without onError, the subscriber receives the same exception instance.
        assertSame(failure, command.getVerificationResult(null).test().errors().single())

        // A state that cannot be checked fails before the server and is not handed to onError
        keeper.resetVerification().blockingAwait()
        handed = null
        // After a reset there is nothing to check: the command fails with IllegalStateException
        // and onError is never called.
        command.getVerificationResult { d, e -> handed = d to e; Single.just(UNABLE_TO_CONNECT) }.test()
                .assertError(IllegalStateException::class.java)
        assertEquals(null, handed)
    }
}
