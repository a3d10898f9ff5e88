/*
 * Checks a label code with the backend: VerificationData is turned into a string parameter map,
 * sent through BackendApi.checkProduct, and the response status is mapped to a domain CheckResult.
 */
package com.ralvonix.muscletech.verify.core.data.gateway

import com.ralvonix.muscletech.verify.core.data.android.scheduler.SchedulersProvider
import com.ralvonix.muscletech.verify.core.data.network.model.CheckProductResponse
import com.ralvonix.muscletech.verify.core.data.network.model.CodeStatus
import com.ralvonix.muscletech.verify.core.data.network.service.BackendApi
import com.ralvonix.muscletech.verify.core.domain.gateway.ICheckLabelGateway
import com.ralvonix.muscletech.verify.core.domain.model.CheckResult
import com.ralvonix.muscletech.verify.core.domain.verification.model.VerificationData
import io.reactivex.Single
import javax.inject.Inject
import org.joda.time.format.DateTimeFormat

class CheckLabelGateway @Inject constructor(private val schedulers: SchedulersProvider,
                                            private val backendApi: BackendApi
) : ICheckLabelGateway {

    /**
     * Built lazily once and then reused; the UTC zone makes the printed lookup date independent of
     * the device time zone.
     */
    private val formatter by lazy { DateTimeFormat.forPattern(SERVER_DATE_FORMAT).withZoneUTC() }

    /**
     * Work starts only on subscription, on the io scheduler; errors from the call or from the
     * mapping reach the subscriber as onError.
     */
    override fun checkLabelCode(data: VerificationData): Single<CheckResult> = backendApi.checkProduct(prepareParameters(data))
            .map { convertResult(it) }
            .subscribeOn(schedulers.io())

    /**
     * The when has no else branch, so it must cover every CodeStatus value; a new status needs a
     * branch here.
     */
    private fun convertResult(checkProductResponse: CheckProductResponse) = when (checkProductResponse.status) {
        CodeStatus.INVALID -> CheckResult.INVALID
        CodeStatus.ACTIVE -> CheckResult.ACTIVE
        CodeStatus.SUSPICIOUS -> CheckResult.SUSPICIOUS
    }

    /**
     * All values are strings; digitalCheckOk true sends ok=1, and false sends ok=0.
     */
    private fun prepareParameters(data: VerificationData) = mapOf(
            "lookupdate" to formatter.print(data.lookupDate),
            "label_number" to data.labelNumber,
            "ok" to if (data.digitalCheckOk) OK_TRUE else OK_FALSE,
            "type" to TYPE,
            "brand" to BRAND_ID
    )

    companion object {
        const val TYPE = "xml"
        const val BRAND_ID = "38"
        const val SERVER_DATE_FORMAT = "yyyy-MM-dd'T'HH:mm:ss'Z"
        const val OK_TRUE = "1"
        const val OK_FALSE = "0"
    }
}
