/*
 * Builds Observables for maintainer billing (tagihan) endpoints. Each method appends the session
 * token entry to the caller's Payload, turns a relative path into a URL through
 * preferenceProvider.getUrl, and passes payload.requestBody to BaseApi. Four methods share
 * api.getTagihan and differ only in the path, so they all yield DataResponse<Tagihan>. Listing
 * uses getWrapperTagihan and deletion uses postOnly. MaintainerViewModel subscribes to these
 * Observables and chooses their schedulers.
 */
package com.welladex.mki.presentation.maintainer

import com.welladex.mki.api.BaseApi
import com.welladex.mki.api.data.DataResponse
import com.welladex.mki.api.data.Payload
import com.welladex.mki.data.provider.PreferenceProvider
import com.welladex.mki.presentation.auth.UserSession
import com.welladex.mki.presentation.maintainer.data.WrapperListTagihan
import com.welladex.mki.presentation.tagihan.data.Tagihan

import io.reactivex.Observable

import javax.inject.Inject

/**
 * userSession supplies the token entry and preferenceProvider turns each endpoint path into a full
 * URL.
 */
class MaintainerRepository @Inject constructor(
    private val api: BaseApi,
    private val userSession: UserSession,
    private val preferenceProvider: PreferenceProvider
) {
    fun getTagihanPelanggan(payload: Payload): Observable<DataResponse<WrapperListTagihan>> {
        // Mutates the caller's Payload when the method is called, not when the Observable is
        // subscribed. Passing the same Payload again appends a second token entry, and an empty
        // token payload throws at the [0] index.
        payload.payloads.add(userSession.getTokenPayload().payloads[0])
        return api.getWrapperTagihan(
            preferenceProvider.getUrl("api/v1/maintainer/get-tagihan-pelanggan"),
            payload.requestBody
        )
    }

    fun updateTagihan(payload: Payload): Observable<DataResponse<Tagihan>> {
        payload.payloads.add(userSession.getTokenPayload().payloads[0])
        return api.getTagihan(
            preferenceProvider.getUrl("api/v1/maintainer/update-tagihan"),
            payload.requestBody
        )
    }

    fun createTagihan(payload: Payload): Observable<DataResponse<Tagihan>> {
        payload.payloads.add(userSession.getTokenPayload().payloads[0])
        return api.getTagihan(
            preferenceProvider.getUrl("api/v1/maintainer/create-tagihan-iuran"),
            payload.requestBody
        )
    }

    fun sesuaikanHargaLayananDiTagihan(payload: Payload): Observable<DataResponse<Tagihan>> {
        payload.payloads.add(userSession.getTokenPayload().payloads[0])
        return api.getTagihan(
            preferenceProvider.getUrl("api/v1/maintainer/sesuaikan-harga-layanan-di-tagihan"),
            payload.requestBody
        )
    }

    /**
     * Deletion uses postOnly typed DataResponse<Any>, so callers get no Tagihan back.
     */
    fun hapusTagihan(payload: Payload): Observable<DataResponse<Any>> {
        payload.payloads.add(userSession.getTokenPayload().payloads[0])
        return api.postOnly(
            preferenceProvider.getUrl("api/v1/maintainer/delete-tagihan"),
            payload.requestBody
        )
    }

    fun generateTagihanBulanSelanjutnya(payload: Payload): Observable<DataResponse<Tagihan>> {
        payload.payloads.add(userSession.getTokenPayload().payloads[0])
        return api.getTagihan(
            preferenceProvider.getUrl("api/v1/maintainer/generate-tagihan-iuran-bulan-selanjutnya"),
            payload.requestBody
        )
    }
}
