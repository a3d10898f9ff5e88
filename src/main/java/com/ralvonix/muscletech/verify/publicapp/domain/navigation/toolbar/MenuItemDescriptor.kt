/*
 * Ties each toolbar menu entry to its resource id, which MainRouter dispatches on and
 * PublicMenuDescriptorHelper searches to map an id back to its entry.
 */
package com.ralvonix.muscletech.verify.publicapp.domain.navigation.toolbar

import android.support.annotation.IdRes
import com.ralvonix.muscletech.verify.core.domain.navigation.toolbar.model.MenuDescriptor
import com.ralvonix.muscletech.verify.publicapp.R

enum class MenuItemDescriptor(@IdRes val id: Int) : MenuDescriptor {
    HOME(R.id.menu_home),
    TUTORIAL(R.id.menu_tutorial),
    ANIMATION_CHECK(R.id.menu_check),
    FAQ(R.id.menu_faq),
    CONTACT(R.id.menu_contact),
    SHARE(R.id.menu_share);

    override val menuId: Int
        @IdRes
        get() = id
}
