package com.welladex.mki.reusable.service

import android.content.Context

import com.welladex.mki.api.data.Method
import com.welladex.mki.api.data.Payload
import com.welladex.mki.api.data.PayloadEntry
import com.welladex.mki.data.provider.PreferenceProvider
import com.welladex.mki.di.DaggerComponentProvider
import com.welladex.mki.presentation.auth.UserSession
import com.google.firebase.messaging.FirebaseMessaging

import io.reactivex.schedulers.Schedulers

import timber.log.Timber

/**
 * Menjaga token FCM perangkat tetap sinkron dengan server:
 *  - saat [sync] dipanggil (token terkini diambil dari FirebaseMessaging)
 *  - saat FCM merotasi token ([onNewToken])
 */
object FcmTokenSync {

    /** Ambil token FCM terkini lalu, jika user sudah login, laporkan ke server. */
    fun sync(context: Context) {
        // The completion listener can run after the caller's context is gone, so only the
        // application context is captured.
        val app = context.applicationContext
        FirebaseMessaging.getInstance().token.addOnCompleteListener { task ->
            val prefs = PreferenceProvider(app)
            // A failed task and a successful one with a null result both end up as "", so both
            // take the cached-token fallback.
            var token = if (task.isSuccessful) task.result.orEmpty() else ""
            if (token.isBlank()) {
                // getToken() gagal: jangan kirim string kosong ke server — fallback ke token
                // terakhir yang tersimpan di prefs; kalau tidak ada juga, pengiriman dilewati.
                Timber.w("Gagal mengambil token FCM: %s", task.exception?.message)
                token = prefs.getTokenFirebase()
            } else {
                prefs.setTokenFirebase(token) // cache untuk fallback di panggilan berikutnya
            }
            // When neither a fresh nor a cached token exists, the token stays blank and
            // sendToServer returns without making a request.
            sendToServer(app, token)
        }
    }

    /** FCM merotasi token — simpan + langsung laporkan ke server. */
    fun onNewToken(context: Context, token: String) {
        val app = context.applicationContext
        // The token is cached before sending, so it is kept even when sendToServer skips it (debug
        // mode or logged out), and sync can fall back to it later.
        PreferenceProvider(app).setTokenFirebase(token)
        sendToServer(app, token)
    }

    /**
     * Laporkan token FCM ke server. Dilewati jika token kosong, mode debug aktif,
     * atau user belum login.
     */
    private fun sendToServer(appContext: Context, token: String) {
        if (token.isBlank()) return
        if (PreferenceProvider(appContext).isDebugMode) {
            Timber.w("Token FCM tidak dikirim: mode debug aktif (push tidak akan masuk ke HP ini)")
            return
        }
        if (!UserSession(appContext).isLoggedin()) return

        // This cast requires the application object to implement DaggerComponentProvider, which is
        // why both entry points convert to applicationContext first.
        val component = (appContext as DaggerComponentProvider).component
        component.reusableRepository()
            .updateTokenFirebase(
                Payload(
                    Method.POST,
                    arrayListOf(PayloadEntry("token_firebase", token))
                )
            )
            .subscribeOn(Schedulers.io())
            .subscribe(
                { response ->
                    if (response.responseCode in 200..299) {
                        Timber.i("Token FCM tersinkron ke server")
                    } else {
                        Timber.w("Server menolak update token FCM [%d] %s", response.responseCode, response.errors)
                    }
                },
                { error -> Timber.w("Gagal mengirim token FCM ke server: %s", error.message) }
            )
    }
}
