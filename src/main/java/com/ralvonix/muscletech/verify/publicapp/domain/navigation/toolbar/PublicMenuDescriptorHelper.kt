/*
 * Maps a menu resource id back to its MenuItemDescriptor by scanning all entries in declaration
 * order.
 */
package com.ralvonix.muscletech.verify.publicapp.domain.navigation.toolbar

import android.support.annotation.IdRes
import com.ralvonix.muscletech.verify.core.presentation.part.helper.MenuDescriptorHelper
import javax.inject.Inject

class PublicMenuDescriptorHelper @Inject constructor() : MenuDescriptorHelper<MenuItemDescriptor> {
    /**
     * Returns the first entry whose id matches, or null when the id belongs to no entry; the scan
     * covers only six entries, so its cost is small.
     */
    override fun findById(@IdRes id: Int): MenuItemDescriptor? {
        for (desc in MenuItemDescriptor.values()) {
            if (desc.id == id) {
                return desc
            }
        }
        return null
    }
}
