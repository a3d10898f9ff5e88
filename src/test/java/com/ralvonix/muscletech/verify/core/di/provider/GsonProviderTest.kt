/*
 * Checks that the Gson from GsonProvider writes Joda DateTime values in an English "dd MMM yyyy
 * HH:mm:ss Z" form even under a French default locale, and reads them back to the same instant. A
 * +0200 offset is converted (11:34 becomes 09:34 UTC), and an empty string reads as null. The
 * original locale is restored in finally so later tests are unaffected.
 */
package com.ralvonix.muscletech.verify.core.di.provider

import com.ralvonix.muscletech.verify.core.domain.verification.model.VerificationData

import java.util.Locale

import org.joda.time.DateTime
import org.joda.time.DateTimeZone
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test

class GsonProviderTest {

    @Test
    fun datesAreWrittenInEnglishAndReadBack() {
        val locale = Locale.getDefault()
        Locale.setDefault(Locale.FRANCE)
        try {
            val gson = GsonProvider().get()
            val data = VerificationData(true, "A7K2M9Q4TX", DateTime(2015, 6, 5, 11, 34, DateTimeZone.UTC))
            val json = gson.toJson(data)
            assertTrue(json, json.contains("\"lookupDate\": \"05 Jun 2015 11:34:00 +0000\""))

            val back = gson.fromJson(json, VerificationData::class.java)
            // DateTime equality also compares the zone. The other fields are therefore compared
            // with the read-back date put in, and the instant is checked on its own.
            assertEquals(data.copy(lookupDate = back.lookupDate), back)
            assertEquals(data.lookupDate.millis, back.lookupDate.millis)
            assertEquals(DateTime(2015, 6, 5, 9, 34, DateTimeZone.UTC).millis,
                    gson.fromJson("\"05 Jun 2015 11:34:00 +0200\"", DateTime::class.java).millis)
            assertNull(gson.fromJson("\"\"", DateTime::class.java))
        } finally {
            Locale.setDefault(locale)
        }
    }
}
