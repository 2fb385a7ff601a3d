/*
 * Builds the branch read and update requests. Each one resolves a relative path through
 * PreferenceProvider.getUrl and attaches session token data from UserSession. It returns BaseApi's
 * Observable without subscribing, so threading is left to the caller.
 */
package com.welladex.mki.presentation.perusahaan

import com.welladex.mki.api.BaseApi
import com.welladex.mki.api.data.DataResponse
import com.welladex.mki.api.data.Payload
import com.welladex.mki.data.provider.PreferenceProvider
import com.welladex.mki.presentation.auth.UserSession
import com.welladex.mki.presentation.auth.data.Cabang

import io.reactivex.Observable

import javax.inject.Inject

class PerusahaanRepository @Inject constructor(private val baseApi: BaseApi, private val userSession: UserSession, private val preferenceProvider: PreferenceProvider) {

    fun getCabang(): Observable<DataResponse<Cabang>> {
        val url = preferenceProvider.getUrl("api/v1/pegawai/profil/get-cabang")
        val body = userSession.getTokenPayload().getRequestBody()
        return baseApi.getCabang(url, body)
    }

    fun updateCabang(payload: Payload): Observable<DataResponse<Cabang>> {
        var p = userSession.getTokenPayload()
        // This mutates the caller's Payload by appending the token payload's first entry. get(0)
        // needs at least one entry, and passing the same Payload again appends a second copy.
        payload.payloads.add(p.payloads.get(0))
        val url = preferenceProvider.getUrl("api/v1/pegawai/profil/update-cabang")
        val requestBody = payload.getRequestBody()
        return baseApi.getCabang(url,requestBody)
    }
}
