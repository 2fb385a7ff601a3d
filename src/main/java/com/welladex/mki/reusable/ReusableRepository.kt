/*
 * Wraps the shared backend calls in RxJava Observables, passing each request to BaseApi with a
 * relative path turned into a full URL by preferenceProvider.getUrl. Most methods take a
 * caller-built Payload, append the first entry of the session token payload to it, and then send
 * its requestBody. getListCluster, getListSetting and logout send only the token payload's body.
 * getListAppVersion, getListPegawaiNoToken and downloadfile send no token at all.
 */
package com.welladex.mki.reusable

import com.welladex.mki.api.BaseApi
import com.welladex.mki.api.data.DataResponse
import com.welladex.mki.api.data.Payload
import com.welladex.mki.common.constant.Urls
import com.welladex.mki.data.provider.PreferenceProvider
import com.welladex.mki.presentation.auth.UserSession
import com.welladex.mki.presentation.auth.data.Pegawai
import com.welladex.mki.presentation.dashboard.data.response.DashboardInfo
import com.welladex.mki.presentation.dashboard.data.response.DashboardPerformanceWrapper
import com.welladex.mki.presentation.tagihan.data.Voucher
import com.welladex.mki.reusable.data.Catatan
import com.welladex.mki.reusable.data.Setting
import com.welladex.mki.reusable.model.AppVersion
import com.welladex.mki.reusable.model.Image
import com.welladex.mki.reusable.model.pelanggan.Cluster

import io.reactivex.Observable

import java.util.ArrayList

import javax.inject.Inject

import okhttp3.ResponseBody

class ReusableRepository @Inject constructor(
    private val baseApi: BaseApi,
    private val userSession: UserSession,
    private val preferenceProvider: PreferenceProvider
) {
    /**
     * The caller's Payload is changed in place, so reusing one Payload for two calls leaves two
     * token entries in it.
     */
    fun uploadImage(payload: Payload) : Observable<DataResponse<Image>> {
        val payload_new = userSession.getTokenPayload()
        // payloads[0] throws IndexOutOfBoundsException if the token payload has no entries. The
        // append happens before requestBody is read.
        payload.payloads.add(payload_new.payloads[0])
        return baseApi.uploadImage(preferenceProvider.getUrl("api/v1/pegawai/upload-image"), payload.requestBody)
    }
    fun getListAppVersion() : Observable<DataResponse<List<AppVersion>>> {
        return baseApi.getListAppVersion(preferenceProvider.getUrl(Urls.APP_VERSION))
    }
    /**
     * Sends only the token payload's body, with no caller data.
     */
    fun logout() : Observable<DataResponse<Any>> {
        return baseApi.postOnly(preferenceProvider.getUrl("api/v1/pegawai/autentikasi/logout"), userSession.getTokenPayload().requestBody)
    }
    fun getDashboardInfo(payload: Payload) : Observable<DataResponse<DashboardInfo>> {
        val payload_new = userSession.getTokenPayload()
        payload.payloads.add(payload_new.payloads[0])
        return baseApi.getDashboardInfo(preferenceProvider.getUrl(Urls.DASHBOARD_INFO), payload.requestBody)
    }
    fun getPerformanceInfo(payload: Payload) : Observable<DataResponse<DashboardPerformanceWrapper>> {
        val payload_new = userSession.getTokenPayload()
        payload.payloads.add(payload_new.payloads[0])
        return baseApi.getPerformanceInfo(preferenceProvider.getUrl(Urls.PERFORMANCE_INFO), payload.requestBody)
    }
    fun updateDataPegawai(payload: Payload) : Observable<DataResponse<DashboardInfo>> {
        val payload_new = userSession.getTokenPayload()
        payload.payloads.add(payload_new.payloads[0])
        return baseApi.getDashboardInfo(preferenceProvider.getUrl(Urls.DASHBOARD_INFO), payload.requestBody)
    }
    /**
     * fileUrl goes to BaseApi exactly as given, without preferenceProvider.getUrl, so the caller
     * must pass the address the API method expects.
     */
    fun downloadfile(fileUrl: String) : Observable<DataResponse<ResponseBody>> {
        return baseApi.downloadFile(fileUrl)
    }
    fun getListPegawai(payload: Payload) : Observable<DataResponse<List<Pegawai>>> {
        val payload_new = userSession.getTokenPayload()
        payload.payloads.add(payload_new.payloads[0])
        return baseApi.getListPegawai(preferenceProvider.getUrl("api/v1/pegawai/koordinator/list-pegawai"), payload.requestBody)
    }
    /**
     * Uses the GET variant and attaches no token or body.
     */
    fun getListPegawaiNoToken() : Observable<DataResponse<List<Pegawai>>> {
        return baseApi.getListPegawaiGET(preferenceProvider.getUrl("api/v1/pegawai/autentikasi/pegawai-all"))
    }
    /**
     * Like getListSetting, this sends the token payload as the whole body.
     */
    fun getListCluster() : Observable<DataResponse<List<Cluster>>> {
        return baseApi.getListCluster(preferenceProvider.getUrl(Urls.GET_CLUSTER), userSession.getTokenPayload().requestBody)
    }
    fun updateTokenFirebase(payload: Payload) : Observable<DataResponse<Any>> {
        val payload_new = userSession.getTokenPayload()
        payload.payloads.add(payload_new.payloads[0])
        return baseApi.updateTokenFirebase(preferenceProvider.getUrl("api/v1/pegawai/profil/firebase-token/update"), payload.requestBody)
    }
    fun syncForbiddenApp(payload: Payload) : Observable<DataResponse<Any>> {
        val payload_new = userSession.getTokenPayload()
        payload.payloads.add(payload_new.payloads[0])
        return baseApi.postOnly(preferenceProvider.getUrl("api/v1/pegawai/forbiddenapp/sync"), payload.requestBody)
    }
    fun getListSetting() : Observable<DataResponse<ArrayList<Setting>>>{
        return baseApi.postListSetting(preferenceProvider.getUrl(Urls.SETTING), userSession.getTokenPayload().requestBody)
    }
    /**
     * The endpoint comes from payload.url, so the caller must set it. The same applies to
     * postListVoucher and postOnly.
     */
    fun postListCatatan(payload: Payload) : Observable<DataResponse<ArrayList<Catatan>>> {
        val payload_new = userSession.getTokenPayload()
        payload.payloads.add(payload_new.payloads[0])
        return baseApi.postListCatatan(preferenceProvider.getUrl(payload.url), payload.requestBody)
    }
    fun postListVoucher(payload: Payload) : Observable<DataResponse<ArrayList<Voucher>>> {
        val payload_new = userSession.getTokenPayload()
        payload.payloads.add(payload_new.payloads[0])
        return baseApi.postListVoucher(preferenceProvider.getUrl(payload.url), payload.requestBody)
    }
    /**
     * Generic POST for any endpoint in payload.url, with the token appended. The response data is
     * left untyped.
     */
    fun postOnly(payload: Payload) : Observable<DataResponse<Any>> {
        val payload_new = userSession.getTokenPayload()
        payload.payloads.add(payload_new.payloads[0])
        return baseApi.postOnly(preferenceProvider.getUrl(payload.url), payload.requestBody)
    }
}
