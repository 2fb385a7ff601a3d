/*
 * Runs the authentication requests off the main thread and publishes each outcome as a Resource in
 * LiveData for the screen to observe. Every request method first posts loading, subscribes on the
 * io scheduler and delivers on the main thread. A response becomes success or error according to
 * isSuccess on its response code, and a failed stream becomes error. login, getDataPegawai and
 * loginByPass all write sessionResponse and, on success, also save the returned Session through
 * UserSession. getDataCabang and getMitra only publish their data. changeServer normalises and
 * stores the server base URL.
 */
package com.welladex.mki.presentation.auth

import androidx.lifecycle.MutableLiveData

import com.welladex.mki.api.data.Method
import com.welladex.mki.api.data.Payload
import com.welladex.mki.api.data.PayloadEntry
import com.welladex.mki.common.viewmodel.BaseViewModel
import com.welladex.mki.common.viewmodel.Resource
import com.welladex.mki.data.provider.PreferenceProvider
import com.welladex.mki.presentation.auth.data.Cabang
import com.welladex.mki.presentation.auth.data.Mitra
import com.welladex.mki.presentation.auth.data.Session

import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers

import javax.inject.Inject

class AuthViewModel @Inject constructor(
    private val authRepository: AuthRepository,
    private val userSession: UserSession,
    private val preferenceProvider: PreferenceProvider
) : BaseViewModel() {

    /**
     * Shared by login, getDataPegawai and loginByPass, so an observer cannot tell which call
     * produced a value, and if two run at once the one that finishes later overwrites the other.
     */
    val sessionResponse = MutableLiveData<Resource<Session>>()
    val dataCabang = MutableLiveData<Resource<List<Cabang>>>()
    val mitra = MutableLiveData<Resource<Mitra>>()

    fun login(payload: Payload) {
        // This assignment happens on the calling thread before subscribing, and
        // MutableLiveData.setValue must run on the main thread, so this method has to be called
        // from there.
        sessionResponse.value = Resource.loading(null)
        val disposable = authRepository.login(payload)
            .subscribeOn(Schedulers.io())
            .unsubscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({ response ->
                if (isSuccess(response.responseCode)) {
                    // LiveData is updated before the session is saved, so an observer reacting at
                    // once to this success may still read the previous session from UserSession.
                    sessionResponse.value =
                        Resource.success(response.data, response.message)
                    // Saves the whole Session as JSON through UserSession, replacing any earlier
                    // one.
                    userSession.setSession(response.data!!)

                    // Reads the session back from preferences and joins the server base with the
                    // branch image path.
                    val urlString: String = preferenceProvider.server +
                            userSession.session!!.pegawai.cabang.gambar.path

                    println("login urlString: $urlString")

                } else {
                    sessionResponse.value = Resource.error(
                        getErrorMessage(response.errors),
                        response.responseCode
                    )
                }

            }, { throwable ->
                sessionResponse.value = Resource.error(throwable.getSafeErrorMessage())
            })

        composite.add(disposable)
    }

    /**
     * Looks up an employee by phone number, sent as the nomor_telepon entry of a GET payload. An
     * employee who is found becomes the stored session in the same way as after login.
     */
    fun getDataPegawai(nomorHp: String) {
        val payload = Payload(
            method = Method.GET, payloads = arrayListOf(
                PayloadEntry(key = "nomor_telepon", value = nomorHp)
            )
        )
        sessionResponse.value = Resource.loading(null)
        val disposable = authRepository.dataPegawai(payload)
            .subscribeOn(Schedulers.io())
            .unsubscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({ response ->
                if (isSuccess(response.responseCode)) {
                    sessionResponse.value =
                        Resource.success(response.data, response.message)
                    userSession.setSession(response.data!!)

                    val urlString: String = preferenceProvider.server +
                            userSession.session!!.pegawai.cabang.gambar.path

                    println("getDataPegawai urlString: $urlString")

                } else {
                    sessionResponse.value = Resource.error(
                        getErrorMessage(response.errors),
                        response.responseCode
                    )
                }

            }, { throwable ->
                sessionResponse.value = Resource.error(throwable.getSafeErrorMessage())
            })

        composite.add(disposable)
    }

    /**
     * With the default payload the repository uses the stored server URL, and a payload with url
     * set queries a different base instead. A stream failure publishes the throwable's raw
     * message, or empty text, rather than getSafeErrorMessage.
     */
    fun getDataCabang(payload: Payload = Payload()) {
        dataCabang.value = Resource.loading(null)
        val disposable = authRepository.dataCabang(payload)
            .subscribeOn(Schedulers.io())
            .unsubscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({ response ->
                if (isSuccess(response.responseCode)) {
                    dataCabang.value = Resource.success(response.data, response.message)
                } else {
                    dataCabang.value = Resource.error(
                        getErrorMessage(response.errors),
                        response.responseCode
                    )
                }

            }, { throwable ->
                dataCabang.value = Resource.error(throwable.message ?: "")
            })

        composite.add(disposable)
    }

    /**
     * payload.url must hold the complete mitra endpoint, because the repository adds no path.
     */
    fun getMitra(payload: Payload = Payload()) {
        mitra.value = Resource.loading(null)
        val disposable = authRepository.getMitra(payload)
            .subscribeOn(Schedulers.io())
            .unsubscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({ response ->
                if (isSuccess(response.responseCode)) {
                    mitra.value = Resource.success(response.data, response.message)
                } else {
                    mitra.value = Resource.error(
                        getErrorMessage(response.errors),
                        response.responseCode
                    )
                }

            }, { throwable ->
                mitra.value = Resource.error(throwable.message ?: "")
            })

        composite.add(disposable)
    }

    /**
     * Example: "abc" is stored as "abc/", while "abc/" is stored unchanged.
     */
    fun changeServer(urlServer: String) {
        // Stored server URL always ends with a slash
        val urlChecked = if (urlServer.takeLast(1) != "/") {
            "$urlServer/"
        } else {
            urlServer
        }
        preferenceProvider.setServer(urlChecked)
    }

    /**
     * Follows the same flow as login but uses the login-bypass endpoint, overwriting
     * sessionResponse and the stored session in the same way.
     */
    fun loginByPass(payload: Payload) {
        sessionResponse.value = Resource.loading(null)
        val disposable = authRepository.loginByPass(payload)
            .subscribeOn(Schedulers.io())
            .unsubscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({ response ->
                if (isSuccess(response.responseCode)) {
                    sessionResponse.value =
                        Resource.success(response.data, response.message)
                    userSession.setSession(response.data!!)

                    val urlString: String = preferenceProvider.server +
                        userSession.session!!.pegawai.cabang.gambar.path

                    println("loginByPass urlString: $urlString")

                } else {
                    sessionResponse.value = Resource.error(
                        getErrorMessage(response.errors),
                        response.responseCode
                    )
                }

            }, { throwable ->
                sessionResponse.value = Resource.error(throwable.getSafeErrorMessage())
            })

        composite.add(disposable)
    }

}
