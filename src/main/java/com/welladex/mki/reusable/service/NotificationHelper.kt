/*
 * Builds and posts push notifications and manages their Android channels. labelFrom turns FCM data
 * fields into one raw label string. show checks the runtime permission, makes sure the channels
 * exist, reads the label to pick the SPK or general channel, and posts a notification whose tap
 * opens SplashScreenActivity with that raw label as an extra. targetIntent maps the same label to
 * a deep-link screen. isBlocked and openSettings let the UI find disabled notifications and send
 * the user to the matching settings page.
 */
package com.welladex.mki.reusable.service

import android.Manifest
import android.app.Activity
import android.app.NotificationChannel
import android.app.NotificationManager
import android.app.PendingIntent
import android.content.ActivityNotFoundException
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.graphics.Color
import android.media.AudioAttributes
import android.net.Uri
import android.os.Build
import android.provider.Settings

import androidx.core.app.NotificationCompat
import androidx.core.app.NotificationManagerCompat
import androidx.core.content.ContextCompat

import com.welladex.mki.R
import com.welladex.mki.SplashScreenActivity
import com.welladex.mki.presentation.admin_permintaan.view.AdminPermintaanListActivity
import com.welladex.mki.presentation.spk.view.SpkMainActivity
import com.welladex.mki.reusable.data.NotifLabel
import com.google.gson.Gson
import com.google.gson.JsonParseException

import timber.log.Timber

object NotificationHelper {

    /**
     * The same key is read from the FCM data in labelFrom and written as the launch intent extra
     * in contentIntent, so both ends share one name.
     */
    const val EXTRA_LABEL = "label"

    // Kategori khusus SPK — memakai channel, suara dan getar tersendiri.
    const val CATEGORY_SPK = "new_spk"
    /**
     * Both categories route to the SPK channel through isSpkCategory, but only "new_spk" has a
     * deep link in targetIntent.
     */
    const val CATEGORY_SPK_ANGGOTA = "spk_anggota"

    /**
     * Bangun raw `label` push dari payload FCM **data**.
     *  1. `label` — JSON NotifLabel lengkap → dipakai apa adanya.
     *  2. Kolom terpisah `category` (+ primary_id/secondary_id) → jahit jadi NotifLabel.
     *  3. null bila tidak ada (push umum).
     */
    fun labelFrom(get: (String) -> String?): String? {
        get(EXTRA_LABEL)?.takeIf { it.isNotBlank() }?.let { return it }
        // Missing or non-numeric ids become 0. For example, category "new_spk", primary_id "12"
        // and secondary_id "abc" give NotifLabel(category="new_spk", primary_id=12,
        // secondary_id=0) serialized to JSON.
        val category = get("category")?.takeIf { it.isNotBlank() } ?: return null
        return Gson().toJson(
            NotifLabel(
                category = category,
                primary_id = get("primary_id")?.toIntOrNull() ?: 0,
                secondary_id = get("secondary_id")?.toIntOrNull() ?: 0,
            )
        )
    }
    /**
     * A null category matches neither constant and yields false.
     */
    private fun isSpkCategory(category: String?): Boolean =
        category == CATEGORY_SPK || category == CATEGORY_SPK_ANGGOTA

    /**
     * Channel ids come from string resources, and channel creation and show must read the same
     * ones.
     */
    fun channelId(context: Context) = context.getString(R.string.default_notification_channel_id)
    fun spkChannelId(context: Context) = context.getString(R.string.spk_notification_channel_id)

    private fun soundUri(context: Context): Uri =
        Uri.parse("android.resource://${context.packageName}/raw/ringtone")

    private fun spkSoundUri(context: Context): Uri =
        Uri.parse("android.resource://${context.packageName}/raw/spk_alert")

    /**
     * Both channels and their sounds share these notification-usage attributes.
     */
    private fun getNotificationAudioAttributes() = AudioAttributes.Builder()
        .setContentType(AudioAttributes.CONTENT_TYPE_SONIFICATION)
        .setUsage(AudioAttributes.USAGE_NOTIFICATION)
        .build()

    /** Buat channel notifikasi umum dan channel SPK (Android O+). */
    fun createNotificationChannel(context: Context) {
        // Channels exist only on O and later. On older versions the sound, vibration, lights and
        // priority set on the builder in show take effect instead.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            // If there is no NotificationManager, channel setup is skipped without error.
            val manager = context.getSystemService(NotificationManager::class.java) ?: return
            createGeneralChannel(context, manager)
            createSpkChannel(context, manager)
        }
    }

    private fun createGeneralChannel(context: Context, manager: NotificationManager) {
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.O) return
        val channelId = channelId(context)
        val existing = manager.getNotificationChannel(channelId)
        // An existing channel keeps the importance, sound, lights and vibration it was first
        // created with. So later changes to soundUri or VIBRATION_PATTERN do not reach installs
        // that already have the channel.
        if (existing != null) {
            // Importance channel yang sudah ada tidak bisa diubah; perbarui nama & deskripsi saja.
            existing.name = context.getString(R.string.notification_channel_name)
            existing.description = context.getString(R.string.notification_channel_description)
            // Calling createNotificationChannel again with an existing channel only updates its
            // name and description.
            manager.createNotificationChannel(existing)
            return
        }
        // Bila user pernah memblokir salah satu channel lama (IMPORTANCE_NONE), channel baru
        // dibuat dengan IMPORTANCE_NONE agar opt-out tetap berlaku.
        val wasBlocked = LEGACY_CHANNEL_IDS.any { id ->
            val ch = manager.getNotificationChannel(id)
            ch != null && ch.importance == NotificationManager.IMPORTANCE_NONE
        }

        val channel = NotificationChannel(
            channelId,
            context.getString(R.string.notification_channel_name),
            if (wasBlocked) NotificationManager.IMPORTANCE_NONE else NotificationManager.IMPORTANCE_HIGH
        ).apply {
            description = context.getString(R.string.notification_channel_description)
            setSound(soundUri(context), getNotificationAudioAttributes())
            enableLights(true)
            lightColor = Color.GREEN
            enableVibration(true)
            vibrationPattern = VIBRATION_PATTERN
        }
        manager.createNotificationChannel(channel)

        // Each deletion is tried on its own, so a SecurityException on one legacy id does not stop
        // the rest.
        for (legacyId in LEGACY_CHANNEL_IDS) {
            try {
                manager.deleteNotificationChannel(legacyId)
            } catch (e: SecurityException) {
                Timber.w("Channel lama %s tidak bisa dihapus: %s", legacyId, e.message)
            }
        }
    }

    private fun createSpkChannel(context: Context, manager: NotificationManager) {
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.O) return
        // The SPK channel is created once and never updated afterwards.
        if (manager.getNotificationChannel(spkChannelId(context)) != null) return
        val channel = NotificationChannel(
            spkChannelId(context),
            context.getString(R.string.spk_notification_channel_name),
            NotificationManager.IMPORTANCE_HIGH
        ).apply {
            description = context.getString(R.string.spk_notification_channel_description)
            setSound(spkSoundUri(context), getNotificationAudioAttributes())
            enableLights(true)
            lightColor = Color.RED
            enableVibration(true)
            vibrationPattern = SPK_VIBRATION_PATTERN
            setShowBadge(true)
        }
        manager.createNotificationChannel(channel)
    }

    /** Pasang notifikasi push di status bar. */
    fun show(context: Context, title: String, body: String, rawLabel: String?, notificationId: Int) {
        // Android 13+ (API 33) butuh izin runtime POST_NOTIFICATIONS; tanpa izin,
        // notifikasi tidak ditampilkan.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            // The permission check comes before channel creation, so a denied permission returns
            // before anything is set up.
            val granted = ContextCompat.checkSelfPermission(
                context, Manifest.permission.POST_NOTIFICATIONS
            ) == PackageManager.PERMISSION_GRANTED
            if (!granted) {
                Timber.w("Notifikasi tidak ditampilkan: izin POST_NOTIFICATIONS belum diberikan")
                return
            }
        }

        // Runs on every show so the channels exist even if nothing created them earlier. After the
        // first call the existing-channel paths make it cheap.
        createNotificationChannel(context)
        // Only the categories "new_spk" and "spk_anggota" select the SPK channel, its sound, red
        // light, 4400 ms pattern and PRIORITY_MAX. Every other label uses the general settings.
        val isSpk = isSpkCategory(parseLabel(rawLabel).category)
        val channelId = if (isSpk) spkChannelId(context) else channelId(context)

        val builder = NotificationCompat.Builder(context, channelId)
            .setSmallIcon(R.drawable.ic_stat_notification)
            .setColor(ContextCompat.getColor(context, R.color.colorPrimary))
            .setContentTitle(title)
            .setContentText(body)
            .setTicker(title)
            .setStyle(NotificationCompat.BigTextStyle().bigText(body))
            .setWhen(System.currentTimeMillis())
            .setShowWhen(true)
            .setAutoCancel(true)
            .setContentIntent(contentIntent(context, rawLabel, notificationId))
            .setCategory(if (isSpk) NotificationCompat.CATEGORY_EVENT else NotificationCompat.CATEGORY_MESSAGE)
            .setVisibility(NotificationCompat.VISIBILITY_PUBLIC)
            .setPriority(if (isSpk) NotificationCompat.PRIORITY_MAX else NotificationCompat.PRIORITY_HIGH)
            .setSound(if (isSpk) spkSoundUri(context) else soundUri(context))
            .setVibrate(if (isSpk) SPK_VIBRATION_PATTERN else VIBRATION_PATTERN)
            .setLights(if (isSpk) Color.RED else Color.GREEN, 1000, 1000)

        // Posting again with the same notificationId replaces the earlier notification. The same
        // id is the PendingIntent request code, which keeps each notification's tap intent
        // separate.
        NotificationManagerCompat.from(context).notify(notificationId, builder.build())
    }

    /**
     * PendingIntents that differ only in extras count as the same, so without a distinct
     * requestCode FLAG_UPDATE_CURRENT would overwrite the label of an earlier notification still
     * in the tray.
     */
    private fun contentIntent(context: Context, rawLabel: String?, requestCode: Int): PendingIntent {
        // Tap notifikasi membuka SplashScreenActivity di task baru dengan label push sebagai extra.
        val launch = Intent(context, SplashScreenActivity::class.java)
            .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            .putExtra(EXTRA_LABEL, rawLabel ?: "")
        // FLAG_IMMUTABLE exists only from M onward, so older versions pass 0 for it.
        val flags = PendingIntent.FLAG_UPDATE_CURRENT or
                (if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) PendingIntent.FLAG_IMMUTABLE else 0)
        return PendingIntent.getActivity(context, requestCode, launch, flags)
    }

    /**
     * Intent deep-link untuk label push, atau null bila kategori tidak punya tujuan khusus.
     */
    fun targetIntent(context: Context, rawLabel: String?): Intent? {
        // Both permintaan categories open the same list and differ only in user type and title.
        // secondary_id is wrapped in a one-element list, so 7 is passed as "[7]".
        val label = parseLabel(rawLabel)
        return when (label.category) {
            "new_spk" -> Intent(context, SpkMainActivity::class.java)
            "new_permintaan_verified" ->
                // Admin teknik: "Kelola SPK" untuk jenis permintaan pada secondary_id.
                Intent(context, AdminPermintaanListActivity::class.java)
                    .putExtra(AdminPermintaanListActivity.EXTRA_TIPE_USER, "admin-teknik")
                    .putExtra(AdminPermintaanListActivity.EXTRA_TITLE, "Kelola SPK")
                    .putExtra(
                        AdminPermintaanListActivity.EXTRA_JENIS_PERMINTAAN_IDS,
                        Gson().toJson(arrayListOf(label.secondary_id))
                    )
            "new_permintaan_masuk" ->
                // Admin CS: "Verifikasi Permintaan" untuk jenis permintaan pada secondary_id.
                Intent(context, AdminPermintaanListActivity::class.java)
                    .putExtra(AdminPermintaanListActivity.EXTRA_TIPE_USER, "admin-cs")
                    .putExtra(AdminPermintaanListActivity.EXTRA_TITLE, "Verifikasi Permintaan")
                    .putExtra(
                        AdminPermintaanListActivity.EXTRA_JENIS_PERMINTAAN_IDS,
                        Gson().toJson(arrayListOf(label.secondary_id))
                    )
            else -> null
        }
    }

    /**
     * A blank label gives a default NotifLabel. Valid JSON is parsed, and a null Gson result also
     * falls back to the default. Text that is not a JSON object, such as a bare word, throws
     * JsonParseException and is passed as NotifLabel's first constructor argument.
     */
    private fun parseLabel(rawLabel: String?): NotifLabel {
        if (rawLabel.isNullOrBlank()) return NotifLabel()
        return try {
            Gson().fromJson(rawLabel, NotifLabel::class.java) ?: NotifLabel()
        } catch (e: JsonParseException) {
            NotifLabel(rawLabel)
        }
    }

    /**
     * Returns the general channel id only when that channel exists and its importance is
     * IMPORTANCE_NONE. The SPK channel is not checked.
     */
    private fun blockedChannelId(context: Context): String? {
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.O) return null
        val manager = context.getSystemService(NotificationManager::class.java) ?: return null
        val id = channelId(context)
        val channel = manager.getNotificationChannel(id)
        return if (channel != null && channel.importance == NotificationManager.IMPORTANCE_NONE) id else null
    }

    /** True kalau notifikasi di-disable (app-level atau channel umum IMPORTANCE_NONE). */
    fun isBlocked(context: Context): Boolean {
        // The app-level switch is checked first, and a blocked general channel also counts as
        // blocked.
        if (!NotificationManagerCompat.from(context).areNotificationsEnabled()) return true
        return blockedChannelId(context) != null
    }

    /** Buka halaman pengaturan notifikasi app (kompatibel luas). */
    fun openSettings(activity: Activity) {
        val packageName = activity.packageName
        // Branches run from newest API to oldest. The channel page is chosen only while app-level
        // notifications are on, because a channel page cannot re-enable a disabled app. It opens
        // the blocked general channel, or the general channel when none is blocked.
        val intent = when {
            Build.VERSION.SDK_INT >= Build.VERSION_CODES.O &&
                NotificationManagerCompat.from(activity).areNotificationsEnabled() ->
                // Notifikasi app aktif → buka pengaturan channel yang diblokir (atau channel umum).
                Intent(Settings.ACTION_CHANNEL_NOTIFICATION_SETTINGS)
                    .putExtra(Settings.EXTRA_APP_PACKAGE, packageName)
                    .putExtra(Settings.EXTRA_CHANNEL_ID, blockedChannelId(activity) ?: channelId(activity))
            Build.VERSION.SDK_INT >= Build.VERSION_CODES.O ->
                // App diblokir app-level → arahkan ke halaman notifikasi app.
                Intent(Settings.ACTION_APP_NOTIFICATION_SETTINGS)
                    .putExtra(Settings.EXTRA_APP_PACKAGE, packageName)
            // From Lollipop up to before O, the settings screen reads the plain "app_package" and
            // "app_uid" extras instead of the Settings constants.
            Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP ->
                Intent(Settings.ACTION_APP_NOTIFICATION_SETTINGS)
                    .putExtra("app_package", packageName)
                    .putExtra("app_uid", activity.applicationInfo.uid)
            else ->
                Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, Uri.fromParts("package", packageName, null))
        }
        // If no activity handles the chosen settings action, the app details page is tried. If
        // that also fails, it is only logged.
        try {
            activity.startActivity(intent)
        } catch (e: ActivityNotFoundException) {
            try {
                activity.startActivity(Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, Uri.fromParts("package", packageName, null)))
            } catch (e2: ActivityNotFoundException) {
                Timber.w("Halaman pengaturan notifikasi tidak tersedia")
            }
        }
    }

    /**
     * Vibration patterns alternate off and on milliseconds, starting with a delay. The general
     * pattern gives five 500 ms pulses, each after a 5000 ms pause, and ends with one more 5000 ms
     * pause. The SPK pattern starts at once, plays twice a 400-400-800 ms burst with 200 ms gaps,
     * has a 400 ms pause between the two bursts, and lasts 4400 ms in total.
     */
    private val VIBRATION_PATTERN = longArrayOf(5000, 500, 5000, 500, 5000, 500, 5000, 500, 5000, 500, 5000)
    // Pola getar khusus SPK, berbeda dari push umum.
    private val SPK_VIBRATION_PATTERN = longArrayOf(0, 400, 200, 400, 200, 800, 400, 400, 200, 400, 200, 800)

    /** Channel lama yang dihapus saat channel umum dibuat. */
    private val LEGACY_CHANNEL_IDS = listOf("Android4Dev", "channel_01")
}
