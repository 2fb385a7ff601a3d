/*
 * Builds the authentication endpoint URLs and passes each request to BaseApi, returning its
 * Observable without subscribing, so the caller chooses the threads. Most endpoints get their full
 * URL from PreferenceProvider.getUrl with a fixed path. dataCabang can instead put that path after
 * a base URL carried in the payload, and getMitra takes its URL entirely from the payload. Login
 * and login-bypass send the payload's request body, while data-pegawai sends its key-value map as
 * parameters.
 */
package com.welladex.mki.presentation.auth

import com.welladex.mki.api.BaseApi
import com.welladex.mki.api.data.DataResponse
import com.welladex.mki.api.data.Payload
import com.welladex.mki.data.provider.PreferenceProvider
import com.welladex.mki.presentation.auth.data.Cabang
import com.welladex.mki.presentation.auth.data.Mitra
import com.welladex.mki.presentation.auth.data.Session

import io.reactivex.Observable

import javax.inject.Inject

class AuthRepository @Inject constructor(
    private val baseApi: BaseApi,
    private val preferenceProvider: PreferenceProvider
) {

    fun login(payload: Payload): Observable<DataResponse<Session>> {
        val url = preferenceProvider.getUrl("api/v1/pegawai/autentikasi/login")

        println("lol AuthRepository login url $url")

        return baseApi.login(
            url = url,
            requestBody = payload.requestBody
        )
    }

    /**
     * Sends payload.maps as parameters rather than a body, and returns the same Session type as
     * login.
     */
    fun dataPegawai(payload: Payload): Observable<DataResponse<Session>> {
        val url = preferenceProvider.getUrl("api/v1/pegawai/autentikasi/data-pegawai")

        println("lol AuthRepository dataPegawai url $url")

        return baseApi.dataPegawai(
            url = url,
            params = payload.maps
        )
    }

    /**
     * The path is appended with no separator, so a base URL given in payload.url must end with a
     * slash.
     */
    fun dataCabang(payload: Payload = Payload()): Observable<DataResponse<List<Cabang>>> {
        val url = preferenceProvider.getUrl("api/v1/pegawai/autentikasi/cabang")

        // A base URL in the payload takes precedence over the stored server
        val urlPath = if (payload.url != "") payload.url + "api/v1/pegawai/autentikasi/cabang"
        else url

        return baseApi.getListCabang(urlPath)
    }

    /**
     * Calls the same baseApi.login as login, so only the endpoint path differs between the two.
     */
    fun loginByPass(payload: Payload): Observable<DataResponse<Session>> {
        val url = preferenceProvider.getUrl("api/v1/pegawai/autentikasi/login-bypass")

        println("lol AuthRepository loginByPass url $url")

        return baseApi.login(
            url = url,
            requestBody = payload.requestBody
        )
    }

    /**
     * No URL is built here, so the caller must put the complete endpoint in payload.url.
     */
    fun getMitra(payload: Payload = Payload()): Observable<DataResponse<Mitra>> {
        return baseApi.getMitra(
            payload.url,
            payload.maps
        )
    }

}
