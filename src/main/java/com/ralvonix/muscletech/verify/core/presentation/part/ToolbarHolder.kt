/*
 * Runs the activity's toolbar as an MVP component. It installs the toolbar as the support action
 * bar, gets its ToolbarPresenter from the activity scope, and carries out the presenter's view
 * calls. Visible menu ids pass through a MenuViewState. For that to work, the activity must hand
 * over its Menu with setMenu, forward item selections through onOptionsItemSelected, and call
 * onDestroy to unbind the menu.
 */
package com.ralvonix.muscletech.verify.core.presentation.part

import android.support.v7.app.ActionBar
import android.support.v7.widget.Toolbar
import android.view.Menu
import android.view.MenuItem
import com.arellomobile.mvp.presenter.InjectPresenter
import com.arellomobile.mvp.presenter.ProvidePresenter
import com.ralvonix.muscletech.verify.core.domain.navigation.toolbar.model.MenuDescriptor
import com.ralvonix.muscletech.verify.core.presentation.common.android.BaseActivity
import com.ralvonix.muscletech.verify.core.presentation.common.android.BaseMvpComponent

class ToolbarHolder(private val toolbar: Toolbar, activity: BaseActivity) : BaseMvpComponent(activity), ToolbarView {

    /**
     * The action bar is looked up on every access rather than stored, so it reflects the one
     * installed in onCreate.
     */
    private val actionBar: ActionBar?
        get() = activity.supportActionBar

    private val menuViewState: MenuViewState

    @InjectPresenter
    lateinit var toolbarPresenter: ToolbarPresenter

    init {
        menuViewState = MenuViewState()
    }

    @ProvidePresenter
    fun providePresenter(): ToolbarPresenter {
        return activity.activityScope.getInstance(ToolbarPresenter::class.java)
    }

    override fun onCreate() {
        super.onCreate()

        activity.setSupportActionBar(toolbar)
        actionBar?.setDisplayShowTitleEnabled(false)
    }

    /*
     * Delegated methods
     */

    override fun showHomeAsUp(display: Boolean) {
        actionBar?.setDisplayHomeAsUpEnabled(display)
    }

    override fun showMenuItems(items: List<MenuDescriptor>) {
        // Only the ids are kept: descriptors with menuId 3 and 7 become [3, 7], and every other
        // item in the bound menu is hidden.
        val menuIds = ArrayList<Int>(items.size).apply {
            items.forEach { e -> this.add(e.menuId) }
        }
        menuViewState.showMenuItems(menuIds)
    }

    /*
     * Activity call backs
     */

    fun onOptionsItemSelected(menuItem: MenuItem): Boolean {
        return toolbarPresenter.handleMenuItemClick(menuItem.itemId)
    }

    /*
     * Public API
     */

    fun setMenu(menu: Menu) {
        menuViewState.bindView(menu)
    }

    fun onDestroy() {
        menuViewState.unbindView()
    }
}
