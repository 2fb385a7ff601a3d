/*
 * Wraps the backend endpoints for permintaan requests. Each method takes the caller's Payload and
 * appends the first entry of the session's token payload to it. It then turns a relative path into
 * a full URL through PreferenceProvider.getUrl and passes that URL, with the payload's request
 * body, to the matching BaseApi call. The returned Observable has no schedulers attached, so
 * threading and subscription are left to the caller.
 */
package com.welladex.mki.presentation.admin_permintaan

import com.welladex.mki.api.BaseApi
import com.welladex.mki.api.data.DataResponse
import com.welladex.mki.api.data.Payload
import com.welladex.mki.data.provider.PreferenceProvider
import com.welladex.mki.presentation.admin_permintaan.data.WrapperListPermintaan
import com.welladex.mki.presentation.admin_permintaan.data.WrapperTotalPermintaan
import com.welladex.mki.presentation.auth.UserSession
import com.welladex.mki.presentation.reusable.search_load_pegawai.data.LoadPegawai
import com.welladex.mki.presentation.spk.data.response.DetailSpk
import io.reactivex.Observable
import javax.inject.Inject

/**
 * Dependencies come in through constructor injection, and the class keeps no mutable fields of its
 * own between calls.
 */
class AdminPermintaanRepository @Inject constructor(
    private val baseApi: BaseApi,
    private val userSession: UserSession,
    private val preferenceProvider: PreferenceProvider
){

    fun getWrapperListPermintaan(payload: Payload): Observable<DataResponse<WrapperListPermintaan>> {
        // The token entry is added to the caller's own Payload list, not to a copy, so passing the
        // same Payload object into two calls appends the entry twice. Indexing [0] also requires
        // tokenPayload to hold at least one entry.
        payload.payloads.add(userSession.tokenPayload.payloads[0])
        return baseApi.getWrapperListPermintaan(preferenceProvider.getUrl("api/v1/pegawai/layanan/permintaan/list-permintaan"), payload.requestBody)
    }

    fun getDetailPermintaan(payload: Payload): Observable<DataResponse<DetailSpk>> {
        payload.payloads.add(userSession.tokenPayload.payloads[0])
        return baseApi.getDetailSpk(preferenceProvider.getUrl("api/v1/pegawai/layanan/permintaan/detail-permintaan"), payload.requestBody)
    }

    fun updatePermintaan(payload: Payload): Observable<DataResponse<DetailSpk>> {
        payload.payloads.add(userSession.tokenPayload.payloads[0])
        // The update uses the same BaseApi.getDetailSpk call as the detail request and expects a
        // DetailSpk back; only the path differs.
        return baseApi.getDetailSpk(preferenceProvider.getUrl("api/v1/pegawai/layanan/permintaan/update-permintaan"), payload.requestBody)
    }

    fun getWrapperTotalPermintaan(payload: Payload): Observable<DataResponse<WrapperTotalPermintaan>> {
        payload.payloads.add(userSession.tokenPayload.payloads[0])
        return baseApi.getWrapperTotalPermintaan(preferenceProvider.getUrl("api/v1/pegawai/layanan/permintaan/total-permintaan"), payload.requestBody)
    }

    fun getListLoadPegawai(payload: Payload): Observable<DataResponse<List<LoadPegawai>>> {
        payload.payloads.add(userSession.tokenPayload.payloads[0])
        return baseApi.getListLoadPegawai(preferenceProvider.getUrl("api/v1/pegawai/layanan/permintaan/list-load-pegawai"), payload.requestBody)
    }

    fun inputAngsuran(payload: Payload): Observable<DataResponse<Any>> {
        payload.payloads.add(userSession.tokenPayload.payloads[0])
        return baseApi.inputAngsuran(preferenceProvider.getUrl("api/v1/pegawai/layanan/permintaan/input-angsuran"), payload.requestBody)
    }
}
