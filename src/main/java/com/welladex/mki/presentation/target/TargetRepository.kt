/*
 * Fetches kolektor target, realization and dues-aggregate data from the server through BaseApi.
 * Each method takes the caller's Payload and appends the first entry of the session token payload
 * to it. It then turns a relative endpoint path into a full URL with PreferenceProvider and
 * returns the API's Observable without subscribing. Because the Payload is mutated in place,
 * passing the same instance twice carries two token entries.
 */
package com.welladex.mki.presentation.target

import com.welladex.mki.api.BaseApi
import com.welladex.mki.api.data.DataResponse
import com.welladex.mki.api.data.Payload
import com.welladex.mki.data.provider.PreferenceProvider
import com.welladex.mki.presentation.auth.UserSession
import com.welladex.mki.presentation.target.data.DetailTargetWrapper
import com.welladex.mki.presentation.target.data.InfoTargetKolektorWrapper
import com.welladex.mki.presentation.target.data.InfoTargetWrapper
import com.welladex.mki.presentation.target.data.RealisasiPertahunWrapper
import com.welladex.mki.presentation.target.data.agregat_iuran.AgregatIuranWrapper

import io.reactivex.Observable

import javax.inject.Inject

/**
 * All three collaborators come from dependency injection, and the repository keeps no state of its
 * own between calls.
 */
class TargetRepository @Inject constructor(
        private val baseApi: BaseApi,
        private val userSession: UserSession,
        private val preferenceProvider: PreferenceProvider
) {

    fun getInfoTarget(payload: Payload): Observable<DataResponse<InfoTargetWrapper>> {
        // This throws IndexOutOfBoundsException if the session token payload is empty, and it must
        // run before requestBody is read so the token is included.
        payload.payloads.add(userSession.tokenPayload.payloads[0])
        return baseApi.getInfoTargetWrapper(preferenceProvider.getUrl("api/v1/pegawai/kolektor/info-target"), payload.requestBody)
    }

    fun getDetailTarget(payload: Payload): Observable<DataResponse<DetailTargetWrapper>> {
        payload.payloads.add(userSession.tokenPayload.payloads[0])
        return baseApi.getDetailTargetWrapper(preferenceProvider.getUrl("api/v1/pegawai/kolektor/detail-target"), payload.requestBody)
    }

    fun getRealisasiPertahun(payload: Payload): Observable<DataResponse<RealisasiPertahunWrapper>> {
        payload.payloads.add(userSession.tokenPayload.payloads[0])
        return baseApi.getRealisasiPertahun(preferenceProvider.getUrl("api/v1/pegawai/kolektor/realisasi-pertahun"), payload.requestBody)
    }

    fun getInfoTargetKolektorWrapper(payload: Payload): Observable<DataResponse<InfoTargetKolektorWrapper>> {
        payload.payloads.add(userSession.tokenPayload.payloads[0])
        return baseApi.getInfoTargetKolektorWrapper(preferenceProvider.getUrl("api/v1/pegawai/kolektor/info-target-all"), payload.requestBody)
    }

    fun getAgregatIuranWrapper(payload: Payload): Observable<DataResponse<AgregatIuranWrapper>> {
        payload.payloads.add(userSession.tokenPayload.payloads[0])
        // Three methods share getWrapperAgregatIuran and the AgregatIuranWrapper type. They differ
        // only in endpoint path: total, total-all, or harian.
        return baseApi.getWrapperAgregatIuran(preferenceProvider.getUrl("api/v1/pegawai/kolektor/agregat-iuran-total"), payload.requestBody)
    }

    fun getAgregatIuranTotalList(payload: Payload): Observable<DataResponse<AgregatIuranWrapper>> {
        payload.payloads.add(userSession.tokenPayload.payloads[0])
        return baseApi.getWrapperAgregatIuran(preferenceProvider.getUrl("api/v1/pegawai/kolektor/agregat-iuran-total-all"), payload.requestBody)
    }

    fun getAgregatIuranHarianWrapper(payload: Payload): Observable<DataResponse<AgregatIuranWrapper>> {
        payload.payloads.add(userSession.tokenPayload.payloads[0])
        return baseApi.getWrapperAgregatIuran(preferenceProvider.getUrl("api/v1/pegawai/kolektor/agregat-iuran-harian"), payload.requestBody)
    }

}
