/*
 * Hosts the main container screen: it installs a navigator for mainContainer on the injected
 * MainRouter, wires the toolbar through ToolbarHolder, and forwards the proposal dialog's
 * confirmation and unhandled back presses to MainPresenter. The presenter comes from
 * DI.mainActivityScope, the same scope returned as activityScope. Back presses go to the fragment
 * in mainContainer first and reach the presenter only when that fragment does not take them.
 */
package com.ralvonix.muscletech.verify.publicapp.presentation.main

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.support.v7.app.AlertDialog
import android.view.Menu
import android.view.MenuItem
import android.widget.FrameLayout

import com.arellomobile.mvp.presenter.InjectPresenter
import com.arellomobile.mvp.presenter.ProvidePresenter
import com.ralvonix.muscletech.verify.core.presentation.common.android.BaseActivity
import com.ralvonix.muscletech.verify.core.presentation.common.android.BaseFragment
import com.ralvonix.muscletech.verify.core.presentation.common.ext.findFragmentByContainer
import com.ralvonix.muscletech.verify.core.presentation.common.navigation.navigator.NavigatorProvider
import com.ralvonix.muscletech.verify.core.presentation.part.ToolbarHolder
import com.ralvonix.muscletech.verify.publicapp.R
import com.ralvonix.muscletech.verify.publicapp.di.DI
import com.ralvonix.muscletech.verify.publicapp.domain.navigation.router.MainRouter

import javax.inject.Inject

import toothpick.Scope

class MainActivity : BaseActivity(), MainView, NavigatorProvider {

    companion object {
        @JvmStatic
        fun newIntent(context: Context): Intent {
            return Intent(context, MainActivity::class.java).apply {
                // The two flags together start the activity in a new task and clear any existing
                // one, so it becomes the task's root and earlier screens are removed.
                flags = Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK
            }
        }
    }

    @Inject lateinit var mainRouter: MainRouter
    private lateinit var toolbarHolder: ToolbarHolder

    @InjectPresenter internal lateinit var presenter: MainPresenter

    override val layoutIdRes = R.layout.activity_main

    override val activityScope: Scope
        get() = DI.mainActivityScope

    override val scopeInitializer = MainScopeInitializer(this)

    private fun getCurrentMainFragment(): BaseFragment {
        val container = findViewById<FrameLayout>(R.id.mainContainer)
        // The cast requires a BaseFragment to be in mainContainer whenever this is called;
        // onBackPressed relies on that.
        return findFragmentByContainer<BaseFragment>(container) as BaseFragment
    }

    @ProvidePresenter
    fun providePresenter(): MainPresenter {
        // Taking the presenter from the activity scope lets it receive its own dependencies from
        // that scope instead of being constructed here.
        val presenter = DI.mainActivityScope.getInstance(MainPresenter::class.java)
        log.debug("after providePresenter")
        return presenter
    }

    override fun showProposalDialog() {
        val builder = AlertDialog.Builder(this)
        // Only the positive button continues the verification; Cancel has no listener, so the
        // dialog just closes.
        builder
            .setTitle(R.string.Alert_Title_Warning)
            .setMessage(R.string.Alert_SendData_Message)
            .setPositiveButton(R.string.General_Button_Done) { _, _ -> presenter.handleVerificationProceedOk() }
            .setNegativeButton(R.string.General_Button_Cancel, null)
        dialogDelegate.showDialog(builder.create())
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Runs after super.onCreate because this class sets no content view itself; the toolbar
        // view only exists once the base class has inflated layoutIdRes.
        toolbarHolder = ToolbarHolder(findViewById(R.id.toolbar), this)
        toolbarHolder.onCreate()
    }

    override fun onDestroy() {
        super.onDestroy()
        toolbarHolder.onDestroy()
    }

    override fun onCreateOptionsMenu(menu: Menu): Boolean {
        menuInflater.inflate(R.menu.menu_toolbar, menu)
        toolbarHolder.setMenu(menu)
        return true
    }

    override fun onOptionsItemSelected(menuItem: MenuItem): Boolean {
        return toolbarHolder.onOptionsItemSelected(menuItem)
    }

    override fun onInstallNavigator() {
        val mainContainer: FrameLayout = findViewById(R.id.mainContainer)
        mainRouter.setNavigator(MainNavigator(this, mainContainer.id))
    }

    override fun onReleaseNavigator() {
        mainRouter.removeNavigator()
    }

    override fun onApplyTheme() {
        setTheme(R.style.PublicAppTheme)
    }

    override fun onBackPressed() {
        // The presenter handles Back only when processBackIfListener returns false for the current
        // fragment.
        if (!processBackIfListener(getCurrentMainFragment())) {
            presenter.back()
        }
    }
}
