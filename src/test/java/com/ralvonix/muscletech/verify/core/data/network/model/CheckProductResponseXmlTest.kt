/*
 * Tests how TikXml, configured by TikProvider, maps the Serialcode XML answer onto
 * CheckProductResponse. read writes a string into an okio Buffer and parses it. The answer tests
 * show that element order does not matter, that status text is trimmed before it becomes a
 * CodeStatus, and that empty or self-closed elements give empty strings. The failure tests show
 * that an extra element or attribute raises IOException. A missing Market element surfaces only as
 * UninitializedPropertyAccessException.
 */
package com.ralvonix.muscletech.verify.core.data.network.model

import com.ralvonix.muscletech.verify.core.data.di.provider.TikProvider

import java.io.IOException

import okio.Buffer

import org.junit.Assert.assertEquals
import org.junit.Test

/** The label server's XML answer, read with the TikXml set-up the app uses. */
class CheckProductResponseXmlTest {

    private val tikXml = TikProvider().get()

    private fun read(xml: String) = tikXml.read(Buffer().writeUtf8(xml), CheckProductResponse::class.java)

    @Test
    fun answerIsReadInAnyOrderWithItsStatusConverted() {
        assertEquals(CheckProductResponse(CodeStatus.ACTIVE, "Example Brands Ltd", "EU"), read(
                "<?xml version=\"1.0\" encoding=\"UTF-8\"?><Serialcode><Status>Active</Status>" +
                "<Brandowner>Example Brands Ltd</Brandowner><Market>EU</Market></Serialcode>"))
        // Also covers a namespace declaration on the root, an empty Brandowner that reads as "",
        // and spaces around the status value.
        assertEquals(CheckProductResponse(CodeStatus.SUSPICIOUS, "", "US"), read(
                "<Serialcode xmlns:x=\"urn:x\"><Market>US</Market><Brandowner></Brandowner>" +
                "<Status> Suspicious </Status></Serialcode>"))
        // The status Revoked is read as INVALID.
        assertEquals(CodeStatus.INVALID, read(
                "<Serialcode><Status>Revoked</Status><Brandowner/><Market/></Serialcode>").status)
    }

    @Test
    fun unknownOrMissingElementsFail() {
        assertThrows(IOException::class.java) {
            read("<Serialcode><Status>Active</Status><Brandowner/><Market/><Extra/></Serialcode>")
        }
        assertThrows(IOException::class.java) {
            read("<Serialcode><Status kind=\"x\">Active</Status><Brandowner/><Market/></Serialcode>")
        }
        assertThrows(UninitializedPropertyAccessException::class.java) {
            read("<Serialcode><Status>Active</Status><Brandowner/></Serialcode>")
        }
    }

    /**
     * Requires the exact exception class, not a subclass. The final throw sits outside the try, so
     * a block that throws nothing fails instead of being swallowed.
     */
    private fun assertThrows(type: Class<out Throwable>, block: () -> Unit) {
        try {
            block()
        } catch (e: Throwable) {
            assertEquals(type, e.javaClass)
            return
        }
        throw AssertionError("expected ${type.simpleName}")
    }
}
