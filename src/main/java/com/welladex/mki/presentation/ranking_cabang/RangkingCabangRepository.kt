/*
 * Requests the branch summary from the API. getSummaryCabang first appends the session's token
 * entry to the caller's payload. It then builds the endpoint URL from the preference-provided base
 * when the payload has no URL, or from the payload's own URL otherwise. In both cases the
 * payload's maps are sent as the parameters.
 */
package com.welladex.mki.presentation.ranking_cabang

import com.welladex.mki.api.BaseApi
import com.welladex.mki.api.data.DataResponse
import com.welladex.mki.api.data.Payload
import com.welladex.mki.data.provider.PreferenceProvider
import com.welladex.mki.presentation.auth.UserSession
import com.welladex.mki.presentation.ranking_cabang.data.SummaryCabang
import io.reactivex.Observable
import javax.inject.Inject

class RangkingCabangRepository @Inject constructor(
    private val baseApi: BaseApi,
    private val userSession: UserSession,
    private val preferenceProvider: PreferenceProvider
) {

    fun getSummaryCabang(payload: Payload): Observable<DataResponse<SummaryCabang>> {
        val tokenPayload = userSession.tokenPayload
        // Mutates the caller's payload, so reusing one payload adds the token entry again;
        // tokenPayload must hold at least one entry.
        payload.payloads.add(tokenPayload.payloads[0])

        return if (payload.url.isEmpty()) {
            val url = preferenceProvider.getUrl("api/v1/pusat/dashboard/summary-cabang")

            baseApi.getSummaryCabang(url, payload.maps)
        } else {
            // The payload URL is a plain prefix, so it needs a trailing slash: "base/" gives
            // "base/api/v1/pusat/dashboard/summary-cabang".
            val url = "${payload.url}api/v1/pusat/dashboard/summary-cabang"

            baseApi.getSummaryCabang(url, payload.maps)
        }
    }
}
