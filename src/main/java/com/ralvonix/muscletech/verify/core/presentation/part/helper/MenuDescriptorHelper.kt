/*
 * Declares a lookup of a menu descriptor of subtype M by an Android id resource. The result is
 * nullable.
 */
package com.ralvonix.muscletech.verify.core.presentation.part.helper

import android.support.annotation.IdRes
import com.ralvonix.muscletech.verify.core.domain.navigation.toolbar.model.MenuDescriptor

interface MenuDescriptorHelper<M:MenuDescriptor>
{
    fun findById( @IdRes id:Int):M?
}
