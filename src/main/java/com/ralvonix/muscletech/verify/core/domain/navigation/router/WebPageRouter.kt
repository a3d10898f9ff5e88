/*
 * Contract for opening web pages, either from a raw URL or as report and info pages built from a
 * label number, a check outcome, a lookup time and coordinates. The label number may be null.
 */
package com.ralvonix.muscletech.verify.core.domain.navigation.router

import org.joda.time.DateTime

interface WebPageRouter {

    fun openWebPage(url: String)

    fun openReportPage(labelNumber: String?, ok: Boolean, lookupdate: DateTime, latitude: Double, longitude: Double)

    fun openInfoPage(labelNumber: String?, ok: Boolean, lookupdate: DateTime, latitude: Double, longitude: Double)

    companion object {

        // A fixed query: the report page with no check's values.
        const val URL_CONTACT = "https://labels.example/public-app.aspx?type=report&brand=38"
    }
}
