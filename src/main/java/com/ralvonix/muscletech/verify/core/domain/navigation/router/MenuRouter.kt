/*
 * Contract for navigating by a MenuDescriptor and for stepping back.
 */
package com.ralvonix.muscletech.verify.core.domain.navigation.router

import com.ralvonix.muscletech.verify.core.domain.navigation.toolbar.model.MenuDescriptor

interface MenuRouter {
    fun navigateTo(menuDescriptor: MenuDescriptor)

    fun back()
}
