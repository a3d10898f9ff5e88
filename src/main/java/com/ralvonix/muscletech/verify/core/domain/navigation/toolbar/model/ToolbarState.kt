/*
 * Immutable toolbar snapshot whose defaults give no menu items and back disabled.
 */
package com.ralvonix.muscletech.verify.core.domain.navigation.toolbar.model

data class ToolbarState(
        val menuItems: List<MenuDescriptor> = listOf(),
        val backEnabled: Boolean = false
)
