/*
 * Snapshot of one label lookup, serialized with Gson under fixed field names and built from
 * VerificationParams through create.
 */
package com.ralvonix.muscletech.verify.core.domain.verification.model

import com.google.gson.annotations.SerializedName
import org.joda.time.DateTime

data class VerificationData(
    @SerializedName("digitalCheckOk")
    val digitalCheckOk: Boolean,
    @SerializedName("labelNumber")
    val labelNumber: String,
    @SerializedName("lookupDate")
    val lookupDate: DateTime
) {
    companion object {
        /**
         * Needs a non-null code, or the !! throws; digitalCheckOk is true only for PASSED, so NONE
         * and FAILED both give false, and lookupDate is the current time.
         */
        @JvmStatic
        fun create(params: VerificationParams) = VerificationData(
            digitalCheckOk = params.digitalCheckState == CheckState.PASSED,
            labelNumber = params.code!!,
            lookupDate = DateTime()
        )
    }
}
