package com.ralvonix.muscletech.verify.core.domain.permission.model

/**
 * Представление статуса permission'ов
 */
data class PermissionStatus(
    val permission: Permission,
    val granted: Boolean,
    val permanentlyDenied: Boolean
)
