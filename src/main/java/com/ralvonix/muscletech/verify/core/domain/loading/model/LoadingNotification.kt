/*
 * Ties a named process and its state to an optional tag that groups processes.
 */
package com.ralvonix.muscletech.verify.core.domain.loading.model

data class LoadingNotification(
        val process: LoadingProcess,
        val tag: String? = null
) {
    constructor(processName: String, state: LoadingState, tag: String? = null) : this(LoadingProcess(processName, state), tag)
}
