/*
 * Name and current loading state of one process; equality compares both fields.
 */
package com.ralvonix.muscletech.verify.core.domain.loading.model

data class LoadingProcess(
        val name: String,
        val state: LoadingState
)
