/*
 * Keeps the latest list of menu item ids in a BehaviorRelay and, on the bound Menu, shows exactly
 * those items and hides all others. Binding subscribes, so a stored list is applied at once and
 * each later list as it arrives. Unbinding drops the menu and every subscription.
 */
package com.ralvonix.muscletech.verify.core.presentation.part

import android.view.Menu
import com.jakewharton.rxrelay2.BehaviorRelay
import io.reactivex.disposables.CompositeDisposable

class MenuViewState {

    private var menu: Menu? = null
    private val disposables = CompositeDisposable()
    private val menuState: BehaviorRelay<List<Int>> = BehaviorRelay.create()

    fun showMenuItems(itemIds: List<Int>) {
        menuState.accept(itemIds)
    }

    fun bindView(menu: Menu) {
        // Binding the same Menu again is ignored, so it does not gain a second subscription.
        if (this.menu != menu) {
            this.menu = menu

            disposables.add(menuState.subscribe { showMenu(menu) })
        }
    }

    fun unbindView() {
        this.menu = null
        disposables.clear()
    }

    private fun showMenu(menu: Menu) {
        for (i in 0 until menu.size()) {
            val menuItem = menu.getItem(i)
            menuItem.isVisible = menuState.value?.contains(menuItem.itemId) ?: false
        }
    }
}
