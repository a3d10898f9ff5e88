/*
 * Handles app-wide navigation on a Cicerone router separate from the main flow's: it replaces the
 * root with the main screen and opens sharing, permission settings and an in-app browser. The info
 * and report pages are built as query URLs from label lookup data and sent through openWebPage, so
 * each of them ends at the BROWSER key with the finished URL as its argument.
 */
package com.ralvonix.muscletech.verify.publicapp.domain.navigation.router

import com.ralvonix.muscletech.verify.core.domain.navigation.router.CoreSettingsRouter
import com.ralvonix.muscletech.verify.core.domain.navigation.router.GlobalRouter
import com.ralvonix.muscletech.verify.core.domain.navigation.router.WebPageRouter
import org.joda.time.DateTime
import ru.terrakok.cicerone.Cicerone
import ru.terrakok.cicerone.Router

class PublicGlobalRouter(cicerone: Cicerone<Router>) : GlobalRouter(cicerone), CoreSettingsRouter, WebPageRouter {

    /**
     * Replaces rather than pushes, so the main screen takes the place of the current one on the
     * stack.
     */
    fun startFromMain() {
        router.replaceScreen(MAIN)
    }

    fun shareApp() {
        router.navigateTo(SHARE_APP)
    }

    override fun settingsPermissions() {
        router.navigateTo(SETTINGS_PERMISSIONS)
    }

    override fun openWebPage(url: String) {
        router.navigateTo(BROWSER, url)
    }

    /**
     * Fills the format in order: base address, page, label number (a null label prints as "null"
     * under %s), ok as 1 or 0, the lookup date through its toString, then both coordinates under
     * %f, which gives six decimals and uses the default locale's decimal separator.
     */
    override fun openInfoPage(labelNumber: String?, ok: Boolean, lookupdate: DateTime, latitude: Double, longitude: Double) {
        openWebPage(String.format(
                URL_INFO_FORMAT,
                "https://labels.example/", "public-app.aspx",
                labelNumber, if (ok) 1 else 0, lookupdate, latitude, longitude
        ))
    }

    override fun openReportPage(labelNumber: String?, ok: Boolean, lookupdate: DateTime, latitude: Double, longitude: Double) {
        openWebPage(String.format(
                URL_REPORT_FORMAT,
                "https://labels.example/", "public-app.aspx",
                labelNumber, if (ok) 1 else 0, lookupdate, latitude, longitude
        ))
    }

    companion object {
        const val MAIN = "public main screen"
        const val BROWSER = "browser"
        const val SETTINGS_PERMISSIONS = "permission settings"
        const val SHARE_APP = "share"

        /**
         * The two formats differ only in the type parameter; both expect exactly seven arguments,
         * in the order that openInfoPage and openReportPage pass them.
         */
        private const val URL_REPORT_FORMAT =
                "%s%s?type=report&brand=38&label_number=%s&ok=%d&lookupdate=%s&latitude=%f&longitude=%f"
        private const val URL_INFO_FORMAT =
                "%s%s?type=viewmore&brand=38&label_number=%s&ok=%d&lookupdate=%s&latitude=%f&longitude=%f"
    }
}
