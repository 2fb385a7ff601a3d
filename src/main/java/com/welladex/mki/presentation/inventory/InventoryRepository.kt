/*
 * Wraps the technician inventory endpoints. Each method resolves a relative path through
 * PreferenceProvider.getUrl and returns BaseApi's Observable unsubscribed, so the caller decides
 * threading and error handling. Methods taking a Payload append the first entry of the session's
 * token payload to the caller's list before building the request body. Methods without a parameter
 * send the token payload's request body alone.
 */
package com.welladex.mki.presentation.inventory

import com.welladex.mki.api.BaseApi
import com.welladex.mki.api.data.DataResponse
import com.welladex.mki.api.data.Payload
import com.welladex.mki.data.provider.PreferenceProvider
import com.welladex.mki.presentation.auth.UserSession
import com.welladex.mki.presentation.inventory.data.KategoriPemakaian
import com.welladex.mki.presentation.inventory.data.response.DrafMaterialKeluar
import com.welladex.mki.presentation.inventory.data.response.ImplementasiPermintaanWrapper
import com.welladex.mki.presentation.inventory.data.response.PbTeknikWrapper
import com.welladex.mki.presentation.spk.data.response.Barang
import com.welladex.mki.presentation.spk.data.response.BarangSpk
import io.reactivex.Observable
import javax.inject.Inject

class InventoryRepository @Inject constructor(
    private val baseApi: BaseApi,
    private val userSession: UserSession,
    private val preferenceProvider: PreferenceProvider
) {
    fun getListBarang(
        payload: Payload
    ): Observable<DataResponse<List<Barang>>> {
        // This mutates the caller's Payload: passing the same instance twice appends the token
        // entry twice, so each call needs a fresh Payload.
        payload.payloads.add(userSession.tokenPayload.payloads[0])
        return baseApi.getListBarang(
            url = preferenceProvider.getUrl("api/v1/pegawai/teknisi/teknisi/master-barang"),
            requestBody = payload.requestBody
        )
    }

    fun requestBarang(
        payload: Payload
    ): Observable<DataResponse<Any>> {
        payload.payloads.add(userSession.tokenPayload.payloads[0])
        return baseApi.postOnly(
            url = preferenceProvider.getUrl("api/v1/pegawai/teknisi/teknisi/request-barangv2"),
            requestBody = payload.requestBody
        )
    }

    fun pemakaianBarang(
        payload: Payload
    ): Observable<DataResponse<Any>> {
        payload.payloads.add(userSession.tokenPayload.payloads[0])
        return baseApi.postOnly(
            url = preferenceProvider.getUrl("api/v1/pegawai/teknisi/teknisi/pemakaian-barang"),
            requestBody = payload.requestBody
        )
    }

    /**
     * This shares its endpoint with getListBarangSpk; the only difference is that BaseApi parses
     * the data as a single BarangSpk rather than a list.
     */
    fun getBarangSpk(
        payload: Payload
    ): Observable<DataResponse<BarangSpk>> {
        payload.payloads.add(userSession.tokenPayload.payloads[0])
        return baseApi.getBarangSpk(
            url = preferenceProvider.getUrl("api/v1/pegawai/teknisi/teknisi/barang-bawaan-by-tanggal"),
            requestBody = payload.requestBody
        )
    }

    /**
     * The default Payload() is built anew on each call, so with no argument only the token entry
     * is sent.
     */
    fun getListBarangSpk(
        payload: Payload = Payload()
    ): Observable<DataResponse<List<BarangSpk>>> {
        payload.payloads.add(userSession.tokenPayload.payloads[0])
        return baseApi.getListBarangSpk(
            url = preferenceProvider.getUrl("api/v1/pegawai/teknisi/teknisi/barang-bawaan-by-tanggal"),
            requestBody = payload.requestBody
        )
    }

    /**
     * No caller filters are possible here; the body is exactly the session token payload.
     */
    fun getListDrafMaterialKeluar(): Observable<DataResponse<List<DrafMaterialKeluar>>> {
        return baseApi.getListDrafMaterialKeluar(
            url = preferenceProvider.getUrl("api/v1/pegawai/teknisi/teknisi/draf-barang-keluar"),
            requestBody = userSession.tokenPayload.requestBody
        )
    }

    /**
     * This posts to reschedule-barang through postOnly, with the response data left untyped as
     * Any.
     */
    fun getRescheduleBarang(payload: Payload = Payload()): Observable<DataResponse<Any>> {
        payload.payloads.add(userSession.tokenPayload.payloads[0])
        return baseApi.postOnly(
            url = preferenceProvider.getUrl("api/v1/pegawai/teknisi/teknisi/reschedule-barang"),
            requestBody = payload.requestBody
        )
    }

    fun getListKategoriPemakaian(): Observable<DataResponse<List<KategoriPemakaian>>> {
        return baseApi.getListKategoriPemakaian(
            url = preferenceProvider.getUrl("api/v1/pegawai/teknisi/teknisi/kategori-pemakaian"),
            requestBody = userSession.tokenPayload.requestBody
        )
    }

    fun getRiwayatPermintaanBarang(): Observable<DataResponse<List<PbTeknikWrapper>>> {
        return baseApi.getListPbTeknikWrapper(
            url = preferenceProvider.getUrl("api/v1/pegawai/teknisi/teknisi/riwayat-permintaan-barang"),
            requestBody = userSession.tokenPayload.requestBody
        )
    }

    /**
     * This reads the same riwayat-pemakaian-barang endpoint as getRiwayatPemakaianBarang, but
     * parses the items as BarangSpk.
     */
    fun getRiwayatPemakaianBarangNonSpk(): Observable<DataResponse<List<BarangSpk>>> {
        return baseApi.getListBarangSpk(
            url = preferenceProvider.getUrl("api/v1/pegawai/teknisi/teknisi/riwayat-pemakaian-barang"),
            requestBody = userSession.tokenPayload.requestBody
        )
    }

    /**
     * The items from this endpoint are parsed as ImplementasiPermintaanWrapper, unlike the
     * BarangSpk view in getRiwayatPemakaianBarangNonSpk.
     */
    fun getRiwayatPemakaianBarang(): Observable<DataResponse<List<ImplementasiPermintaanWrapper>>> {
        return baseApi.getListImplementasiPermintaanWrapper(
            url = preferenceProvider.getUrl("api/v1/pegawai/teknisi/teknisi/riwayat-pemakaian-barang"),
            requestBody = userSession.tokenPayload.requestBody
        )
    }
}
