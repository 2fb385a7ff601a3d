/*
 * Reads and writes app settings in the application's default SharedPreferences, fetching them anew
 * on each access and saving with apply(). The company code is also written to Offline, and that
 * copy is read back when the stored code is not in Urls.availableKodePerusahaan. clear() wipes all
 * keys except the Firebase token.
 */
package com.welladex.mki.data.provider

import android.content.Context
import android.content.SharedPreferences
import androidx.preference.PreferenceManager
import com.welladex.mki.common.constant.Urls
import com.welladex.mki.common.offline.Offline
import com.welladex.mki.common.utils.replaceEmpty
import java.util.concurrent.TimeUnit
import javax.inject.Inject

class PreferenceProvider @Inject constructor(context: Context) {
    private val appContext = context.applicationContext

    protected val preferences: SharedPreferences get() = PreferenceManager.getDefaultSharedPreferences(appContext)

    val isDebugMode: Boolean get() = preferences.getBoolean(DEBUG_MODE, false)
    val server: String get() = preferences.getString(SERVER, Urls.server).replaceEmpty(Urls.server)
    fun setServer(url: String) = preferences.edit().putString(SERVER, url).apply()
    val isPrintTesting: Boolean get() = preferences.getBoolean(PRINT_TESTING, false)
    /**
     * Plain concatenation with no separator added, so the server value and url must fit together
     * as they are.
     */
    fun getUrl(url: String) : String = "${server}$url"
    fun getTokenFirebase(): String = preferences.getString(TOKEN_FIREBASE, "").replaceEmpty("")
    fun setTokenFirebase(token: String) {
        println("cekk setTokenFirebase")
        preferences.edit().putString(TOKEN_FIREBASE, token).apply()
    }
    var currentVersionCode: Int
        get() = preferences.getInt(CURRENT_VERSION_CODE, 0)
        set(currentVersionCode) = preferences.edit().putInt(CURRENT_VERSION_CODE, currentVersionCode).apply()

    val logoPerusahaan: String get() {
        return Urls.getUrlLogoFromKode(kodePerusahaan)
    }
    var kodePerusahaan: Int
        get() = preferences.getInt(KODE_PERUSAHAAN, 0)
        set(kodePerusahaan) {
            Offline.writeKodePerusahaan(kodePerusahaan)
            preferences.edit().putInt(KODE_PERUSAHAAN, kodePerusahaan).apply()
        }
    // Prefers the stored code when it is a known company, otherwise falls back to the offline copy
    val kodePerusahaanString: String
        get() {
            // A ClassCastException, such as getInt throws when the key holds a non-Int value,
            // yields an empty string.
            return try {
                val kodePerusahaanBefore = Offline.readKodePerusahaan()
                val kodePerusahaanNow = kodePerusahaan
                if(kodePerusahaanNow in Urls.availableKodePerusahaan) return "$kodePerusahaanNow"
                // When the stored code is not available, an offline value of 0 gives "" and any
                // other value gives its digits.
                if(kodePerusahaanBefore != 0) "$kodePerusahaanBefore" else ""
            } catch (e: ClassCastException) {
                ""
            }
        }
    val kodeMitra: String get() = preferences.getString(KODE_MITRA, "").replaceEmpty("")
    fun setKodeMitra(kode: String) {
        preferences.edit().putString(KODE_MITRA, kode).apply()
    }
    fun shouldRemindNotificationBlocked(): Boolean {
        // True once more than 24 hours have passed since the last reminder; with none stored, the
        // default of 0 makes this true.
        return System.currentTimeMillis() - preferences.getLong(LAST_NOTIFICATION_BLOCKED_REMINDER, 0) > TimeUnit.DAYS.toMillis(1)
    }
    fun setNotificationBlockedReminded() {
        preferences.edit().putLong(LAST_NOTIFICATION_BLOCKED_REMINDER, System.currentTimeMillis()).apply()
    }
    fun clear() {
        val token = getTokenFirebase()
        // The token is read before clear() and put back in the same edit, so it survives the wipe.
        preferences.edit().clear().putString(TOKEN_FIREBASE, token).apply()
    }
}
