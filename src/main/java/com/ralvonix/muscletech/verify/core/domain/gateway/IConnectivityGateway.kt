/*
 * Exposes network connection state as a Flowable stream that callers subscribe to for updates.
 */
package com.ralvonix.muscletech.verify.core.domain.gateway

import com.ralvonix.muscletech.verify.core.data.android.connectivity.model.NetworkConnectionState

import io.reactivex.Flowable

interface IConnectivityGateway {
    fun observeConnectionState(): Flowable<NetworkConnectionState>
}
