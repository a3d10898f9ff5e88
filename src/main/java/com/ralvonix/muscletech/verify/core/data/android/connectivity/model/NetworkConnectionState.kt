/*
 * Two-valued network state: connected or disconnected.
 */
package com.ralvonix.muscletech.verify.core.data.android.connectivity.model

enum class NetworkConnectionState {
    CONNECTED,
    DISCONNECTED
}
