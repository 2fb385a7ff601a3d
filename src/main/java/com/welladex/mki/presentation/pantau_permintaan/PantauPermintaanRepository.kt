/*
 * Fetches technician request-monitoring data from five backend endpoints, each returning an RxJava
 * Observable of a DataResponse. Every method follows the same steps: append the first token entry
 * from UserSession to the caller's Payload, resolve a relative path through
 * PreferenceProvider.getUrl, and pass that URL with payload.requestBody to a BaseApi call.
 */
package com.welladex.mki.presentation.pantau_permintaan

import com.welladex.mki.api.BaseApi
import com.welladex.mki.api.data.DataResponse
import com.welladex.mki.api.data.Payload
import com.welladex.mki.data.provider.PreferenceProvider
import com.welladex.mki.presentation.auth.UserSession
import com.welladex.mki.presentation.pantau_permintaan.data.WrapperListPermintaanTeknisi
import com.welladex.mki.presentation.pantau_permintaan.data.WrapperPermintaanMasuk
import com.welladex.mki.presentation.pantau_permintaan.data.WrapperPermintaanMasukPerTeknisi
import com.welladex.mki.presentation.pantau_permintaan.data.agregat_spk.AgregatSpkWrapper

import io.reactivex.Observable

import javax.inject.Inject

class PantauPermintaanRepository @Inject constructor(
    private val baseApi: BaseApi,
    private val userSession: UserSession,
    private val preferenceProvider: PreferenceProvider,
) {

    /**
     * This mutates the caller's payload: each call appends another token entry, so reusing one
     * Payload for two calls sends the token twice. The entry is added before payload.requestBody
     * is read so that the body can carry it. tokenPayload.payloads must not be empty.
     */
    fun getPantauPermintaan(payload: Payload): Observable<DataResponse<WrapperPermintaanMasuk>> {
        val tokenPayload = userSession.tokenPayload
        payload.payloads.add(tokenPayload.payloads[0])

        return baseApi.getWrapperPermintaanMasuk(
            preferenceProvider.getUrl("api/v1/pegawai/teknisi/teknisi/pantau-permintaan"),
            payload.requestBody,
        )
    }

    fun getPermintaanMasukPerTeknisi(payload: Payload): Observable<DataResponse<WrapperPermintaanMasukPerTeknisi>> {
        val tokenPayload = userSession.tokenPayload
        payload.payloads.add(tokenPayload.payloads[0])

        return baseApi.getWrapperPermintaanMasukPerTeknisi(
            preferenceProvider.getUrl("api/v1/pegawai/teknisi/teknisi/permintaan-masuk-perteknisi"),
            payload.requestBody,
        )
    }

    fun getPermintaanListTeknisi(payload: Payload): Observable<DataResponse<WrapperListPermintaanTeknisi>> {
        val tokenPayload = userSession.tokenPayload
        payload.payloads.add(tokenPayload.payloads[0])

        return baseApi.getWrapperListPermintaanTeknisi(
            preferenceProvider.getUrl("api/v1/pegawai/teknisi/teknisi/list-permintaan-teknisi"),
            payload.requestBody,
        )
    }

    /**
     * This shares getWrapperAgregatSpk and AgregatSpkWrapper with getAgregatSpkTotalAll, and only
     * the endpoint path differs.
     */
    fun getAgregatSpkTotal(payload: Payload): Observable<DataResponse<AgregatSpkWrapper>> {
        val tokenPayload = userSession.tokenPayload
        payload.payloads.add(tokenPayload.payloads[0])

        return baseApi.getWrapperAgregatSpk(
            preferenceProvider.getUrl("api/v1/pegawai/teknisi/teknisi/agregat-spk-total"),
            payload.requestBody,
        )
    }

    fun getAgregatSpkTotalAll(payload: Payload): Observable<DataResponse<AgregatSpkWrapper>> {
        val tokenPayload = userSession.tokenPayload
        payload.payloads.add(tokenPayload.payloads[0])

        return baseApi.getWrapperAgregatSpk(
            preferenceProvider.getUrl("api/v1/pegawai/teknisi/teknisi/agregat-spk-total-all"),
            payload.requestBody,
        )
    }
}
