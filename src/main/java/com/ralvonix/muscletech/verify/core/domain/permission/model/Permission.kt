/*
 * Lists permission kinds, and every constant leaves isOptional at its false default.
 */
package com.ralvonix.muscletech.verify.core.domain.permission.model

enum class Permission(val isOptional: Boolean = false) {
    CAMERA,
    EXTERNAL_STORAGE
}
