/*
 * Base ViewModel for RxJava work: subclasses add subscriptions to the shared composite, which is
 * disposed when the ViewModel is cleared. Failures become user-facing text, either by joining an
 * error list or by logging a throwable to Timber and mapping its type to a fixed message.
 */
package com.welladex.mki.common.viewmodel

import androidx.lifecycle.ViewModel
import io.reactivex.disposables.CompositeDisposable
import java.io.IOException
import java.net.ConnectException
import java.net.SocketTimeoutException
import java.net.UnknownHostException
import timber.log.Timber

open class BaseViewModel: ViewModel() {
    private val compositeDisposable = CompositeDisposable()

    override fun onCleared() {
        super.onCleared()
        compositeDisposable.dispose()
    }

    protected val composite: CompositeDisposable get() = compositeDisposable

    /**
     * True for any 2xx code, so 204 passes and 301 fails.
     */
    protected fun isSuccess(responseCode: Int): Boolean = responseCode in 200..299

    /**
     * Each message gets a trailing comma, so ["a","b"] gives "a,b,"; only an empty list yields the
     * fallback text.
     */
    protected fun getErrorMessage(errors: List<String>): String {
        var errorMessage = ""
        for (message in errors) {
            errorMessage += "$message,"
        }
        return errorMessage.ifEmpty { "Terjadi kesalahan" }
    }

    @JvmName("errorsMessage") protected fun List<String>.getErrorMessage(): String = getErrorMessage(this)

    @JvmName("throwableMessage") protected fun Throwable.getSafeErrorMessage(): String = getSafeErrorMessage(this)

    protected fun getSafeErrorMessage(throwable: Throwable): String {
        Timber.e(throwable, "API/operation error")

        // UnknownHostException, SocketTimeoutException and ConnectException all extend
        // IOException, so the IOException branch must stay after them or it would catch them
        // first.
        return when (throwable) {
            is UnknownHostException ->
                "Tidak ada koneksi internet. Mohon nyalakan atau restart WiFi/paket data Anda, lalu coba lagi."
            is SocketTimeoutException ->
                "Koneksi ke server timeout. Periksa jaringan Anda lalu coba lagi."
            is ConnectException ->
                "Gagal terhubung ke server. Silakan coba beberapa saat lagi."
            is IOException ->
                "Gangguan koneksi. Periksa jaringan Anda lalu coba lagi."
            else ->
                "Terjadi kesalahan. Silakan coba lagi."
        }
    }
}
