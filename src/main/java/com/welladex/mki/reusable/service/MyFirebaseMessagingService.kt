package com.welladex.mki.reusable.service

import com.google.firebase.messaging.FirebaseMessagingService
import com.google.firebase.messaging.RemoteMessage

import timber.log.Timber

/**
 * Receiver push FCM.
 *
 * Aturan handling: `title`/`body` di blok `data` diutamakan sebagai judul/isi
 * notifikasi; blok `notification` dipakai sebagai fallback. Bila keduanya kosong,
 * notifikasi tidak ditampilkan. Bila hanya judul yang kosong, nama aplikasi dipakai
 * sebagai judul. `label` untuk routing dibangun lewat [NotificationHelper.labelFrom].
 */
class MyFirebaseMessagingService : FirebaseMessagingService() {

    /**
     * FCM merotasi/memperbarui token — laporkan ke server lewat [FcmTokenSync]
     * agar backend selalu punya token aktif.
     */
    override fun onNewToken(token: String) {
        super.onNewToken(token)
        Timber.i("FCM onNewToken")
        FcmTokenSync.onNewToken(applicationContext, token)
    }

    override fun onMessageReceived(remoteMessage: RemoteMessage) {
        super.onMessageReceived(remoteMessage)

        val data = remoteMessage.data
        Timber.d("FCM onMessageReceived data: %s", data)

        // Utamakan blok `data` (title/body). Fallback ke blok `notification`.
        val title = data["title"]?.takeIf { it.isNotBlank() } ?: remoteMessage.notification?.title
        val body = data["body"]?.takeIf { it.isNotBlank() } ?: remoteMessage.notification?.body

        // Tanpa judul maupun isi, tidak ada yang ditampilkan.
        if (title.isNullOrBlank() && body.isNullOrBlank()) return

        // Failures while building or posting are only logged, so one bad push cannot crash the
        // service.
        try {
            // Hashing the message id keeps a redelivered message on the same notification instead
            // of adding a second one. Without an id, current millis are truncated to Int, which
            // may be negative. The same id is also the PendingIntent request code.
            NotificationHelper.show(
                context = this,
                // Fallback judul terakhir = nama aplikasi (bukan string kosong / title-less).
                title = title?.takeIf { it.isNotBlank() }
                    ?: applicationInfo.loadLabel(packageManager).toString(),
                body = body ?: "",
                rawLabel = NotificationHelper.labelFrom(data::get),
                notificationId = remoteMessage.messageId?.hashCode() ?: System.currentTimeMillis().toInt()
            )
        } catch (e: Exception) {
            Timber.e(e, "Gagal menampilkan notifikasi FCM")
        }
    }
}
