/*
 * Builds the employee profile requests. The read posts only the session token payload, while the
 * profile and password updates append the token's first entry to the caller's payload before
 * posting. URLs come from PreferenceProvider.getUrl, and each Observable is returned unsubscribed.
 */
package com.welladex.mki.presentation.profile

import com.welladex.mki.api.BaseApi
import com.welladex.mki.api.data.DataResponse
import com.welladex.mki.api.data.Payload
import com.welladex.mki.data.provider.PreferenceProvider
import com.welladex.mki.presentation.auth.UserSession
import com.welladex.mki.presentation.profile.data.Profile

import io.reactivex.Observable

import javax.inject.Inject

class PegawaiRepository @Inject constructor(
    private val baseApi: BaseApi,
    private val userSession: UserSession,
    private val preferenceProvider: PreferenceProvider
) {
    fun getProfil(): Observable<DataResponse<Profile>> {
        val url = preferenceProvider.getUrl("api/v1/pegawai/profil")
        val body = userSession.getTokenPayload().getRequestBody()
        return baseApi.getProfile(url, body)
    }

    fun updateProfil(payload: Payload): Observable<DataResponse<Profile>> {
        var p = userSession.getTokenPayload()
        // This mutates the caller's Payload. get(0) needs a non-empty token payload, and reusing
        // one Payload appends the token entry twice.
        payload.payloads.add(p.payloads.get(0))
        val url = preferenceProvider.getUrl("api/v1/pegawai/profil/update")
        val requestBody = payload.getRequestBody()
        return baseApi.getProfile(url, requestBody)
    }

    fun updatePassword(payload: Payload): Observable<DataResponse<Any>> {
        var p = userSession.getTokenPayload()
        payload.payloads.add(p.payloads.get(0))
        val url = preferenceProvider.getUrl("api/v1/pegawai/profil/password/update")
        val requestBody = payload.getRequestBody()
        // Uses postOnly with an untyped DataResponse<Any> result instead of a Profile response.
        return baseApi.postOnly(url, requestBody)
    }

}
