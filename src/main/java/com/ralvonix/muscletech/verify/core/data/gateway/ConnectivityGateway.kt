/*
 * Exposes network connection changes to the domain layer by passing the ConnectivitySource stream
 * through unchanged, with no scheduling, filtering or buffering of its own.
 */
package com.ralvonix.muscletech.verify.core.data.gateway

import com.ralvonix.muscletech.verify.core.data.android.connectivity.ConnectivitySource
import com.ralvonix.muscletech.verify.core.data.android.connectivity.model.NetworkConnectionState
import com.ralvonix.muscletech.verify.core.domain.gateway.IConnectivityGateway
import io.reactivex.Flowable
import javax.inject.Inject

class ConnectivityGateway @Inject constructor(private val connectivitySource: ConnectivitySource) : IConnectivityGateway {
    override fun observeConnectionState(): Flowable<NetworkConnectionState> = connectivitySource.observeConnectionState()
}
