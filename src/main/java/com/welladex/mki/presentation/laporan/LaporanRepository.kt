/*
 * Builds the central dashboard report requests for the laporan screens. Each method takes a
 * caller-supplied Payload and appends the first entry of the session's token payload to it. It
 * then passes BaseApi an endpoint URL and payload.maps and returns the resulting Observable
 * unchanged. The base URL comes from PreferenceProvider, except in the customer-count request,
 * which may use a URL carried by the payload. The Payload is modified in place, so its payloads
 * list grows by one entry per call.
 */
package com.welladex.mki.presentation.laporan

import com.welladex.mki.api.BaseApi
import com.welladex.mki.api.data.DataResponse
import com.welladex.mki.api.data.Payload
import com.welladex.mki.data.provider.PreferenceProvider
import com.welladex.mki.presentation.auth.UserSession
import com.welladex.mki.presentation.laporan.data.LaporanJumlahAktifKembali
import com.welladex.mki.presentation.laporan.data.LaporanJumlahMigrasi
import com.welladex.mki.presentation.laporan.data.LaporanJumlahMutasi
import com.welladex.mki.presentation.laporan.data.LaporanJumlahPelanggan
import com.welladex.mki.presentation.laporan.data.LaporanJumlahPemasangan
import com.welladex.mki.presentation.laporan.data.LaporanJumlahPembayaranTagihan
import com.welladex.mki.presentation.laporan.data.LaporanJumlahPemutusan
import com.welladex.mki.presentation.laporan.data.LaporanJumlahPengaduan
import com.welladex.mki.presentation.laporan.data.LaporanJumlahUbahPaket
import com.welladex.mki.presentation.laporan.data.LaporanNominalPembayaranTagihan
import com.welladex.mki.presentation.laporan.data.LaporanNominalSpk

import io.reactivex.Observable

import javax.inject.Inject

/**
 * Only the three injected dependencies are held, so each request reads the token and base URL at
 * the moment it is built.
 */
class LaporanRepository @Inject constructor (private val baseApi: BaseApi, private val userSession: UserSession, private val preferenceProvider: PreferenceProvider){
    fun getLaporanJumlahPelanggan(payload: Payload) : Observable<DataResponse<LaporanJumlahPelanggan>> {
        // The session's token payload must hold at least one entry, or indexing [0] fails before
        // any request is built.
        val payloadRequest = userSession.getTokenPayload()
        // This mutates the argument: reusing one Payload for two calls leaves two token entries in
        // it, one per call.
        payload.payloads.add(payloadRequest.payloads[0])
        // The !! throws NullPointerException when url is null, so callers must set it, using an
        // empty string to select the stored base URL.
        return if (payload.url!!.equals("")){
            baseApi.getLaporanJumlahPelanggan(preferenceProvider.getUrl("api/v1/pusat/dashboard/jumlah-pelanggan"), payload.maps)
        } else {    
            // Plain concatenation with no separator added: a url ending in a slash gives a
            // well-formed path, while one without it joins the last segment straight onto "api".
            baseApi.getLaporanJumlahPelanggan(payload.url + "api/v1/pusat/dashboard/jumlah-pelanggan", payload.maps)
        }
    }

    /**
     * Same token-appending step as above, but with no url check: the payload's url is ignored here
     * and in every request below.
     */
    fun getLaporanJumlahPembayaranTagihan(payload: Payload) : Observable<DataResponse<LaporanJumlahPembayaranTagihan>> {
        val payloadRequest = userSession.getTokenPayload()
        payload.payloads.add(payloadRequest.payloads[0])
        // Only the relative path goes to getUrl, so the host for this and the following requests
        // is always resolved from stored preferences.
        return baseApi.getLaporanJumlahPembayaranTagihan(preferenceProvider.getUrl("api/v1/pusat/dashboard/jumlah-pembayaran-tagihan"), payload.maps)
    }

    fun getLaporanJumlahPengaduan(payload: Payload) : Observable<DataResponse<LaporanJumlahPengaduan>> {
        val payloadRequest = userSession.getTokenPayload()
        payload.payloads.add(payloadRequest.payloads[0])
        return baseApi.getLaporanJumlahPengaduan(preferenceProvider.getUrl("api/v1/pusat/dashboard/jumlah-pengaduan"), payload.maps)
    }

    fun getLaporanJumlahPemasangan(payload: Payload) : Observable<DataResponse<LaporanJumlahPemasangan>> {
        val payloadRequest = userSession.getTokenPayload()
        payload.payloads.add(payloadRequest.payloads[0])
        return baseApi.getLaporanJumlahPemasangan(preferenceProvider.getUrl("api/v1/pusat/dashboard/jumlah-pemasangan"), payload.maps)
    }

    fun getLaporanJumlahPemutusan(payload: Payload) : Observable<DataResponse<LaporanJumlahPemutusan>> {
        val payloadRequest = userSession.getTokenPayload()
        payload.payloads.add(payloadRequest.payloads[0])
        return baseApi.getLaporanJumlahPemutusan(preferenceProvider.getUrl("api/v1/pusat/dashboard/jumlah-pemutusan"), payload.maps)
    }

    fun getLaporanJumlahUbahPaket(payload: Payload) : Observable<DataResponse<LaporanJumlahUbahPaket>> {
        val payloadRequest = userSession.getTokenPayload()
        payload.payloads.add(payloadRequest.payloads[0])
        return baseApi.getLaporanJumlahUbahPaket(preferenceProvider.getUrl("api/v1/pusat/dashboard/jumlah-ubah-paket"), payload.maps)
    }

    fun getLaporanJumlahMigrasi(payload: Payload) : Observable<DataResponse<LaporanJumlahMigrasi>> {
        val payloadRequest = userSession.getTokenPayload()
        payload.payloads.add(payloadRequest.payloads[0])
        return baseApi.getLaporanJumlahMigrasi(preferenceProvider.getUrl("api/v1/pusat/dashboard/jumlah-migrasi"), payload.maps)
    }

    fun getLaporanJumlahMutasi(payload: Payload) : Observable<DataResponse<LaporanJumlahMutasi>> {
        val payloadRequest = userSession.getTokenPayload()
        payload.payloads.add(payloadRequest.payloads[0])
        return baseApi.getLaporanJumlahMutasi(preferenceProvider.getUrl("api/v1/pusat/dashboard/jumlah-mutasi"), payload.maps)
    }

    fun getLaporanJumlahAktifKembali(payload: Payload) : Observable<DataResponse<LaporanJumlahAktifKembali>> {
        val payloadRequest = userSession.getTokenPayload()
        payload.payloads.add(payloadRequest.payloads[0])
        return baseApi.getLaporanJumlahAktifKembali(preferenceProvider.getUrl("api/v1/pusat/dashboard/jumlah-aktif-kembali"), payload.maps)
    }

    /**
     * The nominal reports follow the same pattern as the count reports; only the path and the
     * response type differ.
     */
    fun getLaporanNominalPembayaranTagihan(payload: Payload) : Observable<DataResponse<LaporanNominalPembayaranTagihan>> {
        val payloadRequest = userSession.getTokenPayload()
        payload.payloads.add(payloadRequest.payloads[0])
        return baseApi.getLaporanNominalPembayaranTagihan(preferenceProvider.getUrl("api/v1/pusat/dashboard/nominal-pembayaran-tagihan"), payload.maps)
    }

    /**
     * A new report endpoint would repeat this three-step shape: append the token entry, look up
     * the path, call BaseApi with payload.maps.
     */
    fun getLaporanNominalSpk(payload: Payload) : Observable<DataResponse<LaporanNominalSpk>> {
        val payloadRequest = userSession.getTokenPayload()
        payload.payloads.add(payloadRequest.payloads[0])
        return baseApi.getLaporanNominalSpk(preferenceProvider.getUrl("api/v1/pusat/dashboard/nominal-spk"), payload.maps)
    }
}
