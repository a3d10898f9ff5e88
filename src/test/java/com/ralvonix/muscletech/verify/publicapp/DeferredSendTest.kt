/*
 * Checks what happens to a check saved while the label server is down. Once the device is online
 * again, the app offers to send it; when the user accepts, the app ends on the success answer with
 * nothing left unsent. The server is stopped before the frame is read, and later a new LabelServer
 * starts on the same port so the URL the app already holds reaches it. Connectivity is driven
 * through the ConnectivityManager shadow.
 */
package com.ralvonix.muscletech.verify.publicapp

import android.content.Context
import android.content.DialogInterface
import android.net.ConnectivityManager
import android.net.NetworkInfo
import android.support.v7.app.AlertDialog

import com.ralvonix.muscletech.verify.core.R
import com.ralvonix.muscletech.verify.core.domain.gateway.IVerificationGateway
import com.ralvonix.muscletech.verify.core.domain.verification.entity.VerificationStatePublisherApi
import com.ralvonix.muscletech.verify.core.domain.verification.model.VerificationResult
import com.ralvonix.muscletech.verify.core.presentation.answer.AnswerFragment

import java.net.URI

import labelserver.LabelServer

import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Test
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowNetwork
import org.robolectric.shadows.ShadowNetworkInfo

class DeferredSendTest : AppTest() {

    /**
     * Shadow of the system ConnectivityManager, read each time it is used.
     */
    private val connectivity get() = shadowOf(app.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager)

    /**
     * A Wi-Fi NetworkInfo whose detailed state has the same name as the given state.
     */
    private fun network(state: NetworkInfo.State) = ShadowNetworkInfo.newInstance(
            NetworkInfo.DetailedState.valueOf(state.name), ConnectivityManager.TYPE_WIFI, 0, true, state)

    /**
     * Counts only an AlertDialog whose texts include the send-data message, so other dialogs, such
     * as the one shown on first launch, don't match.
     */
    private fun proposal(): AlertDialog? = (dialog() as? AlertDialog)
            ?.takeIf { describe().contains(app.getString(R.string.Alert_SendData_Message)) }

    @Test
    fun savedCheckIsProposedOnceOnlineAndSentFromTheAnswerScreen() {
        launch()
        // Closes the dialog shown at launch, if there is one, before starting the check.
        dialog()?.dismiss()
        openDigitalCheck()
        // The port is taken before stopping the server, so the revived server listens at the same
        // address.
        val port = URI(System.getProperty("label.server.url")).port
        server.stop()
        sendFrame("A7K2M9Q4TX")
        waitUntil("no connection") { screen() is AnswerFragment && shown(R.id.contentNoConnection) }

        val revived = LabelServer()
        try {
            revived.start(port)
            // Back in the foreground, but offline: nothing proposed
            controller.pause().stop()
            // With the pause/stop and start/resume around it, the app returns to the foreground
            // while the network is already disconnected.
            connectivity.setActiveNetworkInfo(network(NetworkInfo.State.DISCONNECTED))
            controller.start().resume()
            idle()
            assertNull(proposal())

            connectivity.setActiveNetworkInfo(network(NetworkInfo.State.CONNECTED))
            // Tells the registered network callbacks that a network became available; the proposal
            // appears only after this.
            connectivity.networkCallbacks.forEach { it.onAvailable(ShadowNetwork.newInstance(1)) }
            waitUntil("proposal dialog") { proposal() != null }
            proposal()!!.getButton(DialogInterface.BUTTON_POSITIVE).performClick()
            idle()

            waitUntil("deferred answer") { screen() is AnswerFragment && shown(R.id.contentSuccess) }
            // After the send, no unprocessed check remains.
            assertFalse(inject(IVerificationGateway::class.java).getUnprocessedVerification().blockingGet().present)
            assertEquals(VerificationResult.SUCCESS,
                    inject(VerificationStatePublisherApi::class.java).currentVerificationState().blockingGet().result)
        } finally {
            // Stopped in finally, because stopApp only stops the first server.
            revived.stop()
        }
    }
}
