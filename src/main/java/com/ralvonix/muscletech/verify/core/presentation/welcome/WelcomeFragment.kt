/*
 * Shows the welcome screen and turns user actions into presenter calls. Moxy fills the presenter
 * field through the binder, which calls providePresenter to fetch WelcomePresenter from the
 * activity scope. onViewCreated sets the welcome text and sends start taps to the presenter. The
 * WelcomeView methods build alert dialogs whose buttons report back through openFaq and
 * onSettingsRedirectConfirmed. Both dialogs are shown through dialogDelegate, not shown directly.
 */
package com.ralvonix.muscletech.verify.core.presentation.welcome

import android.content.DialogInterface
import android.os.Bundle
import android.support.annotation.StringRes
import android.support.v7.app.AlertDialog
import android.support.v7.widget.AppCompatTextView
import android.view.View
import com.arellomobile.mvp.presenter.InjectPresenter
import com.arellomobile.mvp.presenter.ProvidePresenter
import com.ralvonix.muscletech.verify.core.R
import com.ralvonix.muscletech.verify.core.presentation.common.android.BaseFragment
import com.ralvonix.muscletech.verify.core.presentation.common.navigation.point.NavPoint

class WelcomeFragment: BaseFragment(),
                       WelcomeView
{

    override fun getLayoutIdRes()=R.layout.core_fragment_welcome

    @InjectPresenter
    lateinit var presenter:WelcomePresenter

    // Called through WelcomeFragment$$PresentersBinder, so the presenter comes from the activity's
    // scope instead of being constructed here.
    @ProvidePresenter
    public fun providePresenter():WelcomePresenter =
            baseActivity.activityScope.getInstance(WelcomePresenter::class.java)

    override fun onViewCreated(view:View,
                               savedInstanceState:Bundle?)
    {
        super.onViewCreated(view, savedInstanceState)

        // The two string resources are joined with a newline so they show as two lines in one text
        // view.
        val text = (getString( R.string.Start_Label_Description_Text_Part1 )
                    + "\n"
                    + getString( R.string.Start_Label_Description_Text_Part2 ))

        view.findViewById<AppCompatTextView>( R.id.welcomeText ).text = text
        // The start button is looked up as an AppCompatTextView, and a tap only forwards to
        // presenter.onStartClick.
        view.findViewById<AppCompatTextView>( R.id.buttonStart ).setOnClickListener { presenter.onStartClick() }
    }

    override fun showPrivacyDialog()
    {
        val builder = AlertDialog.Builder( baseActivity )
        builder.setMessage( R.string.Start_Popup_Title )
        // A null listener means Continue just dismisses the dialog without telling the presenter.
        builder.setPositiveButton( R.string.Start_Popup_Button_Continue,
                                   null )

        builder.setNegativeButton( R.string.Start_Popup_Button_Done)
        { dialog:DialogInterface?,
          which:Int ->

            presenter.openFaq()
        }

        // The user cannot dismiss the dialog with back or an outside tap, so a button must be
        // pressed.
        builder.setCancelable( false )
        dialogDelegate.showDialog(builder.create())
    }

    override fun askRedirectSettings(@StringRes titleId:Int,
                                     @StringRes messageId:Int,
                                     @StringRes yesId:Int,
                                     @StringRes noId:Int)
    {
        val builder = AlertDialog.Builder( baseActivity )
        builder.setTitle( titleId )
        builder.setMessage( messageId )
        // Only the positive button reaches the presenter; the negative one with a null listener
        // just closes the dialog.
        builder.setPositiveButton( yesId )
        { dialog:DialogInterface?,
          which:Int ->

            redirectSettingsConfirmed()
        }

        builder.setNegativeButton( noId,
                                   null )
        dialogDelegate.showDialog(builder.create())
    }

    private fun redirectSettingsConfirmed()
    {
        presenter.onSettingsRedirectConfirmed()
    }

    // The key "Welcome" identifies this screen as a navigation point.
    override fun provideNavPointKey()=NavPoint("Welcome")

    public companion object
    {
        // @JvmStatic lets Java code call WelcomeFragment.newInstance() without going through
        // Companion.
        @JvmStatic
        public fun newInstance()=WelcomeFragment()
    }
}
