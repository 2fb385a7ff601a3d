/*
 * Sends the customer-registration, request and complaint posts and fetches history, category and
 * bank lists, resolving each endpoint path through preferenceProvider.getUrl and passing the
 * request body to BaseApi. Six of the eight methods append the first entry of
 * userSession.tokenPayload to the caller's Payload before sending, so the token travels alongside
 * the form fields. riwayatPermintaan and postListMasterBank send the token payload's own body
 * instead. Each method returns BaseApi's Observable without subscribing, leaving threading and
 * subscription to the caller.
 */
package com.welladex.mki.presentation.permintaan

import com.welladex.mki.api.BaseApi
import com.welladex.mki.api.data.DataResponse
import com.welladex.mki.api.data.Payload
import com.welladex.mki.common.constant.Urls
import com.welladex.mki.data.provider.PreferenceProvider
import com.welladex.mki.presentation.auth.UserSession
import com.welladex.mki.presentation.permintaan.data.KategoriPemutusan
import com.welladex.mki.presentation.permintaan.data.KategoriPengaduan
import com.welladex.mki.presentation.permintaan.data.MasterBank
import com.welladex.mki.presentation.spk.data.response.SpkEntity
import io.reactivex.Observable
import javax.inject.Inject

class PermintaanRepository @Inject constructor(
        private val baseApi: BaseApi,
        private val userSession: UserSession,
        private val preferenceProvider: PreferenceProvider
) {

    fun daftarPelanggan(payload: Payload): Observable<DataResponse<Any>> {
        val tokenPayload = userSession.tokenPayload
        // This mutates the caller's Payload: one holding two entries holds three after this line,
        // and passing the same Payload to a second call appends the token entry again. Indexing
        // with 0 throws if the token payload has no entries.
        payload.payloads.add(tokenPayload.payloads[0])

        return baseApi.postOnly(preferenceProvider.getUrl(Urls.PENDAFTARAN_PELANGGAN), payload.requestBody)
    }

    fun kirimPermintaan(payload: Payload): Observable<DataResponse<Any>> {
        val tokenPayload = userSession.tokenPayload
        payload.payloads.add(tokenPayload.payloads[0])

        return baseApi.postOnly(
            preferenceProvider.getUrl("api/v1/pegawai/layanan/permintaan/store"),
            payload.requestBody
        )
    }

    fun kirimPengaduan(payload: Payload): Observable<DataResponse<Any>> {
        val tokenPayload = userSession.tokenPayload
        payload.payloads.add(tokenPayload.payloads[0])

        return baseApi.postOnly(
            preferenceProvider.getUrl("api/v1/pegawai/layanan/gangguan/store"),
            payload.requestBody
        )
    }

    /**
     * Takes no Payload and sends the token payload's body alone, with no caller fields.
     */
    fun riwayatPermintaan(): Observable<DataResponse<List<SpkEntity>>> {
        return baseApi.getListSpk(
            preferenceProvider.getUrl("api/v1/pegawai/layanan/history-permintaan"), userSession.tokenPayload.requestBody
        )
    }

    fun getRiwayatPermintaanPelanggan(payload: Payload): Observable<DataResponse<List<SpkEntity>>> {
        val tokenPayload = userSession.tokenPayload
        payload.payloads.add(tokenPayload.payloads[0])

        return baseApi.getListSpk(
            preferenceProvider.getUrl("api/v1/pegawai/layanan/history-permintaan-by-pelanggan-id"), payload.requestBody
        )
    }

    fun postListKategoriPemutusan(payload: Payload): Observable<DataResponse<ArrayList<KategoriPemutusan>>>{
        val tokenPayload = userSession.tokenPayload
        payload.payloads.add(tokenPayload.payloads[0])

        // The endpoint comes from payload.url, so the caller chooses which path is requested; this
        // method only adds the token entry.
        return baseApi.postListKategoriPemutusan(preferenceProvider.getUrl(payload.url), payload.requestBody)
    }

    fun postListKategoriPengaduan(payload: Payload): Observable<DataResponse<ArrayList<KategoriPengaduan>>>{
        val tokenPayload = userSession.tokenPayload
        payload.payloads.add(tokenPayload.payloads[0])

        return baseApi.postListKategoriPengaduan(preferenceProvider.getUrl(payload.url), payload.requestBody)
    }

    fun postListMasterBank(): Observable<DataResponse<ArrayList<MasterBank>>>{
        // Like riwayatPermintaan, this sends only the token payload's body.
        return baseApi.postListMasterBank(preferenceProvider.getUrl(Urls.MASTER_BANK), userSession.tokenPayload.requestBody)
    }

}
