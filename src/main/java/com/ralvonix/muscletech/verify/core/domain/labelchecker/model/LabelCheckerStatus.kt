/*
 * Phases of a label check, carried in each LabelCheckState.
 */
package com.ralvonix.muscletech.verify.core.domain.labelchecker.model

enum class LabelCheckerStatus {
    IDLE,
    SUCCESS,
    FAILED,
    SEARCHING,
    SEARCHING_TILT_LABEL
}
