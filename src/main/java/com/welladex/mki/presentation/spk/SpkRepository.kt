/*
 * Sends the technician requests through BaseApi, covering SPK lists and details, closing
 * permintaan, tagihan, image upload, and the Odp, Odc and Router lists. Each method returns an
 * Observable of DataResponse for the caller to subscribe to. Every path is resolved through
 * preferenceProvider.getUrl, and the token comes from userSession's token payload. Methods without
 * arguments send that token payload's request body unchanged. Methods taking a Payload first
 * append the token payload's first entry to it and then send its requestBody.
 */
package com.welladex.mki.presentation.spk

import com.welladex.mki.api.BaseApi
import com.welladex.mki.api.data.DataResponse
import com.welladex.mki.api.data.Payload
import com.welladex.mki.data.provider.PreferenceProvider
import com.welladex.mki.presentation.auth.UserSession
import com.welladex.mki.presentation.closing.data.permintaan.ClosingPermintaanDetail
import com.welladex.mki.presentation.closing.data.permintaan.ClosingPermintaanList
import com.welladex.mki.presentation.spk.data.Odc
import com.welladex.mki.presentation.spk.data.Odp
import com.welladex.mki.presentation.spk.data.Router
import com.welladex.mki.presentation.spk.data.response.DetailSpk
import com.welladex.mki.presentation.spk.data.response.DetailSpkGangguan
import com.welladex.mki.presentation.spk.data.response.SpkEntity
import com.welladex.mki.presentation.tagihan.data.TagihanPerPermintaan
import com.welladex.mki.reusable.model.Image
import io.reactivex.Observable
import java.util.ArrayList
import javax.inject.Inject

/**
 * Holds no state of its own beyond the three injected collaborators, so calls do not depend on one
 * another's order.
 */
class SpkRepository @Inject constructor(
    private val baseApi: BaseApi,
    private val userSession: UserSession,
    private val preferenceProvider: PreferenceProvider
) {
    /**
     * The active and history variants differ only in the path; both post the bare token payload.
     */
    fun getListSpkAktif() : Observable<DataResponse<List<SpkEntity>>>{
        return baseApi.getListSpk(url = preferenceProvider.getUrl("api/v1/pegawai/teknisi/list-spk/all"),
            requestBody = userSession.getTokenPayload().requestBody
        )
    }
    fun getListSpkRiwayat() : Observable<DataResponse<List<SpkEntity>>>{
        return baseApi.getListSpk(url = preferenceProvider.getUrl("api/v1/pegawai/teknisi/list-spk/history"),
            requestBody = userSession.getTokenPayload().requestBody
        )
    }
    fun getDetailSpk(payload : Payload) : Observable<DataResponse<DetailSpk>>{
        // payloads[0] needs the token payload to hold at least one entry. Because add changes the
        // caller's Payload in place, sending the same object twice carries the token entry twice.
        payload.payloads.add(userSession.getTokenPayload().payloads[0])
        return baseApi.getDetailSpk(url = preferenceProvider.getUrl("api/v1/pegawai/teknisi/detail-spk"), requestBody = payload.requestBody)
    }
    /**
     * Uses the same detail-spk path as getDetailSpk; only the declared response type differs.
     */
    fun getDetailSpkGangguan(payload : Payload) : Observable<DataResponse<DetailSpkGangguan>>{
        payload.payloads.add(userSession.getTokenPayload().payloads[0])
        return baseApi.getDetailSpkGangguan(url = preferenceProvider.getUrl("api/v1/pegawai/teknisi/detail-spk"), requestBody = payload.requestBody)
    }
    /**
     * The path comes from the caller, so this one method serves whichever endpoint is passed in;
     * the response body is typed Any and left to the caller.
     */
    fun callImplementasiSpk(payload : Payload, url : String) : Observable<DataResponse<Any>>{
        payload.payloads.add(userSession.getTokenPayload().payloads[0])
        return baseApi.postOnly(url = preferenceProvider.getUrl(url), requestBody = payload.requestBody)
    }
    fun uploadImage(payload : Payload) : Observable<DataResponse<Image>>{
        payload.payloads.add(userSession.getTokenPayload().payloads[0])
        return baseApi.uploadImage(url = preferenceProvider.getUrl("api/v1/pegawai/upload-image"), requestBody = payload.requestBody)
    }
    fun getTagihanPerPermintaan(payload : Payload) : Observable<DataResponse<TagihanPerPermintaan>>{
        payload.payloads.add(userSession.getTokenPayload().payloads[0])
        return baseApi.getTagihanPerPermintaan(url = preferenceProvider.getUrl("api/v1/pegawai/teknisi/teknisi/tagihan-permintaan"), requestBody = payload.requestBody)
    }
    /**
     * Like callImplementasiSpk, this goes through postOnly, so only a DataResponse with an Any
     * body comes back.
     */
    fun bayarLunasTagihanPermintaan(payload : Payload) : Observable<DataResponse<Any>>{
        payload.payloads.add(userSession.getTokenPayload().payloads[0])
        return baseApi.postOnly(url = preferenceProvider.getUrl("api/v1/pegawai/teknisi/teknisi/pelunasan"), requestBody = payload.requestBody)
    }
    fun getListClosingPermintaanAktif() : Observable<DataResponse<List<ClosingPermintaanList>>>{
        return baseApi.getListClosingPermintaan(url = preferenceProvider.getUrl("api/v1/pegawai/teknisi/teknisi/closing"), requestBody = userSession.getTokenPayload().requestBody)
    }
    fun getListClosingPermintaanRiwayat() : Observable<DataResponse<List<ClosingPermintaanList>>>{
        return baseApi.getListClosingPermintaan(url = preferenceProvider.getUrl("api/v1/pegawai/teknisi/teknisi/history-closing"), requestBody = userSession.getTokenPayload().requestBody)
    }
    /**
     * The aktif and riwayat detail methods share one BaseApi call and response type; only the path
     * chooses current or history closings.
     */
    fun getListClosingPermintaanAktifDetail(payload: Payload) : Observable<DataResponse<List<ClosingPermintaanDetail>>>{
        payload.payloads.add(userSession.getTokenPayload().payloads[0])
        return baseApi.getListClosingPermintaanDetail(url = preferenceProvider.getUrl("api/v1/pegawai/teknisi/teknisi/detail-closing"), requestBody = payload.requestBody)
    }
    fun getListClosingPermintaanRiwayatDetail(payload: Payload) : Observable<DataResponse<List<ClosingPermintaanDetail>>>{
        payload.payloads.add(userSession.getTokenPayload().payloads[0])
        return baseApi.getListClosingPermintaanDetail(url = preferenceProvider.getUrl("api/v1/pegawai/teknisi/teknisi/history-detail-closing"), requestBody = payload.requestBody)
    }
    /**
     * The path is read from payload.url rather than fixed here, so the caller must set it
     * beforehand; postListOdc below works the same way.
     */
    fun postListOdp(payload: Payload) : Observable<DataResponse<ArrayList<Odp>>>{
        payload.payloads.add(userSession.getTokenPayload().payloads[0])
        return baseApi.postListOdp(url = preferenceProvider.getUrl(payload.url), requestBody = payload.requestBody)
    }
    fun postListOdc(payload: Payload) : Observable<DataResponse<ArrayList<Odc>>>{
        payload.payloads.add(userSession.getTokenPayload().payloads[0])
        return baseApi.postListOdc(url = preferenceProvider.getUrl(payload.url), requestBody = payload.requestBody)
    }
    /**
     * Needs no input beyond the token, so it posts the bare token payload like the list methods
     * above.
     */
    fun postListRouter() : Observable<DataResponse<ArrayList<Router>>>{
        return baseApi.postListRouter(url = preferenceProvider.getUrl("api/v1/pegawai/teknisi/teknisi/data-router"), requestBody = userSession.getTokenPayload().requestBody)
    }
}
