/*
 * Base activity that ties Toothpick scopes, navigation and Moxy to the Android lifecycle. onCreate
 * sets up the scope, injection and navigator, then gives the saved state to Moxy's delegate. Later
 * lifecycle callbacks forward to the same delegate: attach on start and resume, detach on save,
 * stop and destroy. The id kept in the saved state links a recreated instance to its scope.
 * activityScopePublisher reports INIT and RELEASE around that scope, and installedScope is the one
 * that gets closed. BaseView calls go to the toast, keyboard and debug helpers.
 */
package com.ralvonix.muscletech.verify.core.presentation.common.android

import android.os.Bundle
import android.support.annotation.StringRes
import android.support.v4.app.Fragment
import android.support.v7.app.AppCompatActivity
import com.arellomobile.mvp.MvpDelegate
import com.ralvonix.muscletech.verify.core.di.ScopeInitializer
import com.ralvonix.muscletech.verify.core.di.close
import com.ralvonix.muscletech.verify.core.domain.navigation.router.GlobalRouter
import com.ralvonix.muscletech.verify.core.presentation.common.android.helper.orientation.OrientationHelper
import com.ralvonix.muscletech.verify.core.presentation.common.android.lifecycle.ActivityScopePublisher
import com.ralvonix.muscletech.verify.core.presentation.common.android.lifecycle.model.ActivityDescriptor
import com.ralvonix.muscletech.verify.core.presentation.common.android.lifecycle.model.ScopeLifecycle
import com.ralvonix.muscletech.verify.core.presentation.common.android.lifecycle.model.ScopeWrapper
import com.ralvonix.muscletech.verify.core.presentation.common.mvp.delegate.DebugDelegate
import com.ralvonix.muscletech.verify.core.presentation.common.mvp.delegate.DialogDelegate
import com.ralvonix.muscletech.verify.core.presentation.common.mvp.delegate.KeyboardDelegate
import com.ralvonix.muscletech.verify.core.presentation.common.mvp.delegate.ToastDelegate
import com.ralvonix.muscletech.verify.core.presentation.common.mvp.view.BaseView
import com.ralvonix.muscletech.verify.core.presentation.common.navigation.BackListener
import com.ralvonix.muscletech.verify.core.presentation.common.navigation.navigator.NavigatorFactory
import com.ralvonix.muscletech.verify.core.presentation.common.navigation.navigator.NavigatorLifecycleDelegate
import com.ralvonix.muscletech.verify.core.util.logger
import org.slf4j.Logger
import toothpick.Scope
import toothpick.Toothpick
import java.util.UUID
import javax.inject.Inject

/**
 * Base activity with its own DI scope, the global navigator and Moxy MVP.
 *
 * onCreate, before the views: the theme, INIT of this activity's scope under the activity's id, its
 * modules and the injection of this activity. The id survives recreation, so a recreated activity
 * gets its scope again. A finishing activity publishes RELEASE and closes its scope.
 */
abstract class BaseActivity : AppCompatActivity(), BaseView {

    companion object {
        /**
         * Bundle key under which onSaveInstanceState stores the activity id and onCreate reads it
         * back.
         */
        private const val KEY_ACTIVITY_ID = "BaseActivity::activityId"
    }

    val log: Logger by logger()

    /**
     * The layout that setContentView inflates right after super.onCreate.
     */
    abstract val layoutIdRes: Int

    /**
     * This activity's DI scope; it must be the scope that scopeInitializer fills.
     */
    abstract val activityScope: Scope

    abstract val scopeInitializer: ScopeInitializer

    /**
     * Set by BaseActivity$$MemberInjector during onCreate. Reading either field before
     * Toothpick.inject throws UninitializedPropertyAccessException.
     */
    @Inject lateinit var navigatorFactory: NavigatorFactory
    @Inject lateinit var globalRouter: GlobalRouter

    /**
     * Created on first use, in onCreate. BaseMvpComponent takes this delegate as its default
     * parent.
     */
    val mvpDelegate: MvpDelegate<out BaseActivity> by lazy { MvpDelegate(this) }

    val dialogDelegate = DialogDelegate()
    /**
     * Both helpers get this activity through a lambda. BaseMvpComponent reuses toastDelegate by
     * default.
     */
    val toastDelegate = ToastDelegate { this }
    val keyboardDelegate = KeyboardDelegate { this }
    /**
     * Lazy, so it is built on the first debug message, on top of the same toast delegate.
     */
    val debugDelegate: DebugDelegate by lazy { DebugDelegate(toastDelegate, log) }

    /**
     * Set in onCreate. Its id is written into the saved state so a recreated instance can reuse
     * it.
     */
    private lateinit var activityDescriptor: ActivityDescriptor
    private lateinit var activityScopePublisher: ActivityScopePublisher

    /**
     * The scope this activity installed; kept because activityScope may name a newer activity's
     * scope by the time this one finishes.
     */
    private lateinit var installedScope: Scope

    /**
     * Called before anything is created, the place for setTheme.
     */
    open fun onApplyTheme() {}

    override fun onCreate(savedInstanceState: Bundle?) {
        // Runs before super.onCreate, because a theme must be set before the window's views are
        // made.
        onApplyTheme()

        // The scope comes first: fragments restored by super.onCreate take their presenters from it.
        val activityId = savedInstanceState?.getString(KEY_ACTIVITY_ID) ?: UUID.randomUUID().toString()
        // On first launch there is no bundle, so a new random UUID is used. After a rotation, the
        // bundle holds the id saved in onSaveInstanceState, so the same id comes back.
        activityDescriptor = ActivityDescriptor(activityId, this)
        // The publisher is the app scope's one, whichever activity scope asks for it.
        activityScopePublisher = scopeInitializer.getInstance(ActivityScopePublisher::class.java)
        // INIT goes out before the modules are installed and before injection.
        activityScopePublisher.notifyScopeLifecycleChanged(ScopeWrapper(ScopeLifecycle.INIT, activityDescriptor))
        scopeInitializer.install()
        // Read once, right after install, so it holds the scope that install just filled.
        installedScope = activityScope
        // Fills navigatorFactory and globalRouter, which the navigator setup below needs.
        Toothpick.inject(this, installedScope)

        super.onCreate(savedInstanceState)
        setContentView(layoutIdRes)

        // The delegate sets the global navigator on each resume and removes it on each pause.
        lifecycle.addObserver(NavigatorLifecycleDelegate(
                navigatorFactory.provideGlobalNavigator(this),
                globalRouter,
                OrientationHelper(this)
        ))

        // Runs last, once the views exist. It gets the same bundle, so Moxy can find the
        // presenters kept across recreation.
        mvpDelegate.onCreate(savedInstanceState)
    }

    override fun onStart() {
        super.onStart()
        // Attaching on both start and resume matches the detaches in onSaveInstanceState and
        // onStop, so the view is attached again whenever the activity comes back.
        mvpDelegate.onAttach()
    }

    override fun onResume() {
        super.onResume()
        mvpDelegate.onAttach()
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        // onCreate reads this id back after recreation to reach the same scope.
        outState.putString(KEY_ACTIVITY_ID, activityDescriptor.id)
        mvpDelegate.onSaveInstanceState(outState)
        // Detaches after saving, so view commands are held in Moxy's view state until onStart or
        // onResume attaches again.
        mvpDelegate.onDetach()
    }

    override fun onStop() {
        super.onStop()
        mvpDelegate.onDetach()
    }

    override fun onDestroy() {
        super.onDestroy()
        // Detach and view teardown happen on every destroy, recreation included.
        mvpDelegate.onDetach()
        mvpDelegate.onDestroyView()
        // Presenters and the scope outlive a recreation, and end only with a finishing activity.
        if (isFinishing) {
            // Order on finish: presenters first, then RELEASE, then the scope is closed.
            mvpDelegate.onDestroy()
            activityScopePublisher.notifyScopeLifecycleChanged(ScopeWrapper(ScopeLifecycle.RELEASE, activityDescriptor))
            installedScope.close()
        }
    }

    /**
     * Gives Back to the fragment if it is a BackListener.
     * @return true when the fragment consumed it
     */
    fun processBackIfListener(fragment: Fragment?): Boolean {
        // Example: a null fragment, or one that is not a BackListener, gives false, and the caller
        // then handles Back itself.
        return (fragment as? BackListener)?.onBackPressed() ?: false
    }

    /*
     * BaseView
     */

    override fun showDebugMessage(comment: CharSequence, error: Throwable?) = debugDelegate.showDebugMessage(comment, error)

    /**
     * BaseView calls go straight to the delegates declared above.
     */
    override fun showToast(text: CharSequence) = toastDelegate.showToast(text)

    override fun showToast(@StringRes stringId: Int, vararg args: Any) = toastDelegate.showToast(stringId, *args)

    override fun cancelToast() = toastDelegate.cancelToast()

    override fun hideKeyboard() = keyboardDelegate.hideKeyboard()

    override fun showKeyboard(target: Any) = keyboardDelegate.showKeyboard(target)
}
