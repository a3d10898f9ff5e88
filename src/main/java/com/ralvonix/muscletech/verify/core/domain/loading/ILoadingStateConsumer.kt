/*
 * Write-side contract that records one loading state per process name, or clears entries by
 * process name or tag.
 */
package com.ralvonix.muscletech.verify.core.domain.loading

import com.ralvonix.muscletech.verify.core.domain.loading.model.LoadingState

interface ILoadingStateConsumer {
    fun postLoadingState(processName: String, state: LoadingState, tag: String? = null)
    fun dropLoadingStateForProcess(processName: String)
    fun dropLoadingStateForTag(tag: String?)
}
