/*
 * Wraps the customer endpoints for search, detail, update, collector list and the map lists split
 * by status_tertitik. Each method adds the session's token entry to a Payload, resolves the
 * endpoint path through PreferenceProvider, and passes the request body to a BaseApi call. It
 * returns the resulting Observable without subscribing, so nothing is sent until a caller such as
 * SearchPelangganViewModel subscribes.
 */
package com.welladex.mki.presentation.reusable.search_pelanggan

import com.welladex.mki.api.BaseApi
import com.welladex.mki.api.data.DataResponse
import com.welladex.mki.api.data.Method
import com.welladex.mki.api.data.Payload
import com.welladex.mki.api.data.PayloadEntry
import com.welladex.mki.common.constant.Urls
import com.welladex.mki.data.provider.PreferenceProvider
import com.welladex.mki.presentation.auth.UserSession
import com.welladex.mki.presentation.tagihan.data.PetaPelangganWrapper
import com.welladex.mki.reusable.model.pelanggan.Pelanggan

import io.reactivex.Observable

import javax.inject.Inject

class SearchPelangganRepository @Inject constructor(
    private val baseApi: BaseApi,
    private val userSession: UserSession,
    private val preferenceProvider: PreferenceProvider
) {
    /**
     * The caller's Payload is changed in place. Only the first entry of the token payload is
     * appended, so passing the same Payload object to two calls leaves two token entries in it.
     */
    fun getListPelanggan(payload: Payload): Observable<DataResponse<List<Pelanggan>>> {
        payload.payloads.add(userSession.getTokenPayload().payloads[0])

        return baseApi.getListPelanggan(
            preferenceProvider.getUrl("api/v1/pegawai/layanan/search-pelanggan"),
            payload.requestBody
        )

    }

    /**
     * This uses the same token handling as getListPelanggan, but BaseApi.getPelanggan parses a
     * single Pelanggan rather than a list.
     */
    fun getPelangganDetail(payload: Payload): Observable<DataResponse<Pelanggan>> {
        payload.payloads.add(userSession.getTokenPayload().payloads[0])

        return baseApi.getPelanggan(
            preferenceProvider.getUrl("api/v1/pegawai/pelanggan/get"),
            payload.requestBody
        )
    }

    /**
     * This sends the token payload's own body with no added field. The method below posts to the
     * same URL but also includes a status_tertitik entry.
     */
    fun getDataPelangganTertitik(): Observable<DataResponse<PetaPelangganWrapper>> {
        return baseApi.getPetaPelangganWrapper(
            preferenceProvider.getUrl(Urls.PELANGGAN_SAYA_TERTITIK),
           userSession.getTokenPayload().requestBody
        )
    }

    fun getDataPelangganBelumTertitik(): Observable<DataResponse<PetaPelangganWrapper>> {
        // A new Payload is built on every call, so repeated calls never collect duplicate token
        // entries here.
        val payload = Payload(
            method = Method.POST,
            payloads = arrayListOf(
                    PayloadEntry("status_tertitik", "0"))
        )
        payload.payloads.add(userSession.getTokenPayload().payloads[0])

        return baseApi.getPetaPelangganWrapper(
            preferenceProvider.getUrl(Urls.PELANGGAN_SAYA_TERTITIK),
            payload.requestBody
        )
    }

    /**
     * The response data is typed as Any, so callers can rely only on the response code, message
     * and errors.
     */
    fun updateDataPelanggan(payload: Payload): Observable<DataResponse<Any>> {
        payload.payloads.add(userSession.getTokenPayload().payloads[0])

        return baseApi.postOnly(
            preferenceProvider.getUrl("api/v1/pegawai/pelanggan/update"),
            payload.requestBody
        )
    }

    /**
     * This follows the same pattern as getListPelanggan but uses the collector list endpoint, with
     * the same in-place change to the caller's Payload.
     */
    fun getListPelangganKolektor(payload: Payload): Observable<DataResponse<List<Pelanggan>>> {
        payload.payloads.add(userSession.getTokenPayload().payloads[0])

        return baseApi.getListPelanggan(
            preferenceProvider.getUrl("api/v1/pegawai/pelanggan/list-pelanggan-kolektor"),
            payload.requestBody
        )
    }
}
