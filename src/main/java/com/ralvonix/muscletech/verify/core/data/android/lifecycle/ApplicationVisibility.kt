/*
 * The value type that ForegroundPublisher emits to subscribers when visibility changes.
 */
package com.ralvonix.muscletech.verify.core.data.android.lifecycle

/**
 * FOREGROUND while at least one of the app's activities is started.
 */
enum class ApplicationVisibility {
    FOREGROUND,
    BACKGROUND
}
