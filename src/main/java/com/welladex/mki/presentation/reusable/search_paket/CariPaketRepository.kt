/*
 * Loads the packages available to the signed-in employee from one endpoint, with the URL resolved
 * by PreferenceProvider and the call made through BaseApi; the view model subscribes to the
 * returned Observable.
 */
package com.welladex.mki.presentation.reusable.search_paket

import com.welladex.mki.api.BaseApi
import com.welladex.mki.api.data.DataResponse
import com.welladex.mki.api.data.Payload
import com.welladex.mki.data.provider.PreferenceProvider
import com.welladex.mki.presentation.auth.UserSession
import com.welladex.mki.reusable.model.pelanggan.Paket
import io.reactivex.Observable
import javax.inject.Inject

class CariPaketRepository @Inject constructor(
        private val baseApi: BaseApi,
        private val userSession: UserSession,
        private val preferenceProvider: PreferenceProvider
) {
    /**
     * The body is the session token alone, with no filter.
     */
    fun getListAvailablePaket(): Observable<DataResponse<List<Paket>>> {
        return baseApi.getListPaket(preferenceProvider.getUrl("api/v1/pegawai/layanan/layanan/daftar-paket"), userSession.getTokenPayload().requestBody)
    }

    fun getListAvailablePaketFilter(payload: Payload): Observable<DataResponse<List<Paket>>> {
        val tokenPayload = userSession.getTokenPayload()
        // Appends the token's first entry to the caller's payload, changing it in place; the token
        // payload must hold at least one entry or the indexing throws.
        payload.payloads.add(tokenPayload.payloads[0])
        return baseApi.getListPaket(preferenceProvider.getUrl("api/v1/pegawai/layanan/layanan/daftar-paket"), payload.requestBody)
    }
}
