package com.ralvonix.muscletech.verify.core.domain.navigation.router

import org.joda.time.DateTime

interface WebPageRouter {

    fun openWebPage(url: String)

    /**
     * labelNumber may be null; the other values describe one finished check.
     */
    fun openReportPage(labelNumber: String?, ok: Boolean, lookupdate: DateTime, latitude: Double, longitude: Double)

    fun openInfoPage(labelNumber: String?, ok: Boolean, lookupdate: DateTime, latitude: Double, longitude: Double)

    companion object {

        // A fixed query; none of its values vary with the current check.
        const val URL_CONTACT = "http://labels.example/public-app.aspx?label_number= M2HFJXVUM8&ok=1&latitude=10.0000000&longitude%20=20.0000000&type=report&brand=38&lookupdate=2015-06-05T11:34:00Z"
    }
}
