/*
 * Keeps the device's current network connection state (CONNECTED or DISCONNECTED) and publishes it
 * as a stream without consecutive duplicates. The state is seeded at construction and recomputed
 * from the active network info whenever the system network callback fires. The callback is
 * registered when the foreground publisher reports FOREGROUND and unregistered on BACKGROUND. Each
 * switch to the foreground also re-checks the state right away, because changes while in the
 * background were not observed.
 */
package com.ralvonix.muscletech.verify.core.data.android.connectivity

import android.annotation.SuppressLint
import android.content.Context
import android.net.ConnectivityManager
import android.net.Network
import android.net.NetworkCapabilities
import android.net.NetworkInfo
import android.net.NetworkRequest
import com.ralvonix.muscletech.verify.core.data.android.connectivity.model.NetworkConnectionState
import com.ralvonix.muscletech.verify.core.data.android.lifecycle.ApplicationVisibility
import com.ralvonix.muscletech.verify.core.data.android.lifecycle.ForegroundPublisher
import com.ralvonix.muscletech.verify.core.domain.common.Publisher
import com.ralvonix.muscletech.verify.core.util.rx.RxHelper
import com.ralvonix.muscletech.verify.core.util.rx.trackBy
import com.ralvonix.muscletech.verify.core.util.warnOrThrow
import com.jakewharton.rxrelay2.BehaviorRelay
import io.reactivex.BackpressureStrategy
import io.reactivex.Flowable
import javax.inject.Inject

class ConnectivitySource @Inject constructor(
    private val foregroundPublisher: ForegroundPublisher,
    private val appContext: Context
) : Publisher() {

    private val rxHelper: RxHelper by lazy { RxHelper() }

    /**
     * Holds the latest state and replays it to each new subscriber; the init block and every
     * callback method push into it.
     */
    private val networkConnectionRelay: BehaviorRelay<NetworkConnectionState> = BehaviorRelay.create()

    /**
     * One lazily created object is kept because the same instance must be passed to both register
     * and unregister. Each override ignores its arguments and re-queries the active network, so
     * the emitted state reflects the default network rather than the network that raised the
     * event.
     */
    private val networkCallback: ConnectivityManager.NetworkCallback by lazy {
        object : ConnectivityManager.NetworkCallback() {

            override fun onAvailable(network: Network?) {
                super.onAvailable(network)
                networkConnectionRelay.accept(checkNetworkConnection())
            }

            override fun onLost(network: Network?) {
                super.onLost(network)
                networkConnectionRelay.accept(checkNetworkConnection())
            }

            override fun onUnavailable() {
                super.onUnavailable()
                networkConnectionRelay.accept(checkNetworkConnection())
            }

            override fun onCapabilitiesChanged(network: Network?, networkCapabilities: NetworkCapabilities?) {
                super.onCapabilitiesChanged(network, networkCapabilities)
                networkConnectionRelay.accept(checkNetworkConnection())
            }
        }
    }

    private val connectivityManager: ConnectivityManager by lazy {
        appContext.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
    }

    init {
        log.debug("[ConnectivitySource] init")
        // Seeds the relay so subscribers get a value even before any visibility event arrives.
        networkConnectionRelay.accept(checkNetworkConnection())
        // Network updates are only listened to while the app is in the foreground
        foregroundPublisher.observeVisibility()
            .subscribe({ applicationVisibility ->
                when (applicationVisibility) {
                    ApplicationVisibility.FOREGROUND -> {
                        // Updates missed while unregistered are caught up here before the callback
                        // is registered again.
                        networkConnectionRelay.accept(checkNetworkConnection())
                        subscribeConnectionUpdates()
                    }
                    ApplicationVisibility.BACKGROUND -> {
                        unsubscribeConnectionUpdates()
                    }
                }
            }, { throwable ->
                warnOrThrow(log, "observeVisibility failure ", throwable)
            })
            .trackBy(rxHelper)
    }

    /**
     * LATEST keeps only the newest state for slow consumers, and distinctUntilChanged collapses
     * repeats. For example, several onCapabilitiesChanged calls while still online yield a single
     * CONNECTED. hide stops callers from casting back to the relay.
     */
    fun observeConnectionState(): Flowable<NetworkConnectionState> {
        return networkConnectionRelay.trackDisposableOnSubscribe()
            .toFlowable(BackpressureStrategy.LATEST)
            .distinctUntilChanged()
            .hide()
    }

    @SuppressLint("MissingPermission")
    private fun subscribeConnectionUpdates() {
        // The request is built with no criteria added to the builder.
        connectivityManager.registerNetworkCallback(
            NetworkRequest.Builder()
                .build(),
            networkCallback
        )
    }

    private fun unsubscribeConnectionUpdates() {
        connectivityManager.unregisterNetworkCallback(networkCallback)
    }

    @SuppressLint("MissingPermission")
    internal fun checkNetworkConnection(): NetworkConnectionState {
        log.debug("[DEFERRED] gonna checkNetworkConnection")
        // This is null when there is no active network, and that case maps to DISCONNECTED.
        val activeNetwork: NetworkInfo? = connectivityManager.activeNetworkInfo
        val connectionState = activeNetwork?.let { getConnectionState(it) } ?: NetworkConnectionState.DISCONNECTED
        log.debug("[DEFERRED] checkNetworkConnection {}", connectionState)
        return connectionState
    }

    private fun getConnectionState(activeNetwork: NetworkInfo): NetworkConnectionState {
        return if (activeNetwork.isConnected) {
            NetworkConnectionState.CONNECTED
        }
        else {
            NetworkConnectionState.DISCONNECTED
        }
    }

}
