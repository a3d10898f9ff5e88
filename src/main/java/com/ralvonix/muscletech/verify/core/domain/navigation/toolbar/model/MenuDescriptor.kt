/*
 * Marker for toolbar menu entries, each exposing an integer menu identifier.
 */
package com.ralvonix.muscletech.verify.core.domain.navigation.toolbar.model

interface MenuDescriptor {
    val menuId: Int
}
