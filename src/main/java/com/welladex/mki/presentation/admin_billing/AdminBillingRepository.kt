/*
 * Issues the admin billing closing calls through BaseApi. Each call resolves the payload's url via
 * PreferenceProvider and adds the session token taken from UserSession. The resulting Observables
 * are returned for the view model to schedule and subscribe.
 */
package com.welladex.mki.presentation.admin_billing

import com.welladex.mki.api.BaseApi
import com.welladex.mki.api.data.DataResponse
import com.welladex.mki.api.data.Payload
import com.welladex.mki.data.provider.PreferenceProvider
import com.welladex.mki.presentation.admin_billing.data.SetoranDetail
import com.welladex.mki.presentation.admin_billing.data.SetoranList
import com.welladex.mki.presentation.auth.UserSession
import io.reactivex.Observable
import javax.inject.Inject

class AdminBillingRepository @Inject constructor(
    private val baseApi: BaseApi,
    private val userSession: UserSession,
    private val preferenceProvider: PreferenceProvider
) {

    /**
     * Only the payload's url is used; the request body is the token payload alone.
     */
    fun getClosingIuranLists(payload: Payload): Observable<DataResponse<ArrayList<SetoranList>>> {
        return baseApi.postListClosingIuranList(
            preferenceProvider.getUrl(payload.url),
            userSession.getTokenPayload().requestBody
        )
    }

    fun getClosingIuranDetails(payload: Payload): Observable<DataResponse<ArrayList<SetoranDetail>>> {
        val tokenPayload = userSession.getTokenPayload()
        // Appends the token's first entry to the caller's payload in place, so reusing the same
        // Payload adds it again. The token payload must hold at least one entry.
        payload.payloads.add(tokenPayload.payloads[0])
        return baseApi.postListClosingIuranDetail(preferenceProvider.getUrl(payload.url), payload.requestBody)
    }

    fun closingIuran(payload: Payload): Observable<DataResponse<Any>> {
        val tokenPayload = userSession.getTokenPayload()
        payload.payloads.add(tokenPayload.payloads[0])
        return baseApi.postOnly(preferenceProvider.getUrl(payload.url), payload.requestBody)
    }

}
