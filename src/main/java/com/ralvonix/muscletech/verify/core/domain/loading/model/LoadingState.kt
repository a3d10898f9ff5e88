/*
 * Possible process states; only IN_PROGRESS makes a tag report loading.
 */
package com.ralvonix.muscletech.verify.core.domain.loading.model

enum class LoadingState {
    IN_PROGRESS,
    IDLE,
}
