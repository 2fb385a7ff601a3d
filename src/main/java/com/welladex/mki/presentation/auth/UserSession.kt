/*
 * Keeps the signed-in employee's session, along with some counters and timestamps, in one private
 * SharedPreferences file. The Session is stored as JSON under a single key and is parsed again
 * with Gson on every read of session. Each read therefore sees the latest saved value, and it
 * returns null when nothing is stored. Login state, theme choice and the token payload are all
 * derived from that parsed session. clear wipes the whole file, including the offline counters,
 * dashboard info and last-date values kept beside the session.
 */
package com.welladex.mki.presentation.auth

import android.content.Context
import android.content.SharedPreferences

import com.welladex.mki.R
import com.welladex.mki.api.data.Method
import com.welladex.mki.api.data.Payload
import com.welladex.mki.api.data.PayloadEntry
import com.welladex.mki.common.constant.Var
import com.welladex.mki.common.utils.Tools
import com.welladex.mki.presentation.auth.data.Session
import com.welladex.mki.presentation.dashboard.data.response.DashboardPerformanceWrapper
import com.google.gson.Gson

import javax.inject.Inject

const val LAST_DATE_DATA_TAGIHAN = "LAST_DATE_DATA_TAGIHAN"
const val LAST_UPDATE_DASHBOARD_INFO = "LAST_UPDATE_DASHBOARD_INFO"
const val PERFORMANCE_INFO = "PERFORMANCE_INFO"
internal const val TOTAL_TAGIHAN_LUNAS_OFFLINE = "TOTAL_TAGIHAN_LUNAS_OFFLINE"
internal const val SHOW_MENU_TAGIHAN_OFFLINE = "SHOW_MENU_TAGIHAN_OFFLINE"
internal const val USER_SESSION = "USER_SESSION"
internal const val USER_SESSION_KEY = "USER_SESSION_KEY"

/**
 * Needs a non-null Context, because a null one throws a NullPointerException at construction.
 */
class UserSession @Inject constructor(context: Context?) {

    var userPreferences: SharedPreferences =
        context!!.getSharedPreferences(USER_SESSION, Context.MODE_PRIVATE)
    /**
     * A single editor is kept for the object's lifetime and used by setSession and clear, while
     * the other setters open a fresh editor each time.
     */
    var editor: SharedPreferences.Editor = userPreferences.edit()

    val session: Session?
        @JvmName("readSession")
        get() {
            // Returns null both when the key is missing and when it holds empty text.
            val st = userPreferences.getString(USER_SESSION_KEY, "") ?: return null
            if (st == "") return null
            // Each read parses again, so reading session twice gives two separate objects.
            return Gson().fromJson(st, Session::class.java)
        }

    fun getSession() = session
    /**
     * JvmName gives these getters Java names that do not clash with the explicit getSession and
     * getTokenPayload functions.
     */
    val tokenPayload: Payload @JvmName("tokenPayload") get() = getTokenPayload()

    fun setSession(session: Session) {
        editor.putString(USER_SESSION_KEY, Gson().toJson(session)).apply()
    }

    fun isLoggedin(): Boolean {
        val session = session
        // An id of 0 counts as logged out even when session JSON is stored.
        if (session == null || session.pegawai.id == 0) return false
        return true
    }

    /**
     * The first matching role wins, so teknisi comes before kolektor or kasir, which come before
     * marketing. With no stored session the result is Var.theme, and a session that matches no
     * role gets R.style.main.
     */
    fun getTheme(): Int {
        val session = session ?: return Var.theme
        return when {
            session.pegawai.isTeknisi() -> R.style.teknisi
            session.pegawai.isKolektor() || session.pegawai.isKasir() -> R.style.kolektor
            session.pegawai.isMarketing() -> R.style.marketing
            else -> R.style.main
        }
    }

    fun clear() {
        editor.clear().apply()
    }

    /**
     * With no session, the string template yields the text "null" as the token value rather than
     * empty text.
     */
    fun getTokenPayload(): Payload {
        val session = session
        return Payload(
            method = Method.POST, payloads = arrayListOf(
                PayloadEntry(key = "token", value = "${session?.token}")
            )
        )
    }

    fun setTotalTagihanLunasOffline(newTotal: Int) {
        userPreferences.edit().putInt(TOTAL_TAGIHAN_LUNAS_OFFLINE, newTotal).apply()
    }

    fun getTotalTagihanLunasOffline(): Int {
        return userPreferences.getInt(TOTAL_TAGIHAN_LUNAS_OFFLINE, 0)
    }

    fun setShowMenuTagihan(isShown: Boolean) {
        userPreferences.edit().putBoolean(SHOW_MENU_TAGIHAN_OFFLINE, isShown).apply()
    }

    fun getShowMenuTagihan(): Boolean {
        return userPreferences.getBoolean(SHOW_MENU_TAGIHAN_OFFLINE, false)
    }

    /**
     * The key is written as literal text equal to LAST_UPDATE_DASHBOARD_INFO, so the two must stay
     * the same. A result of 0 means it was never set.
     */
    fun getLastUpdateDashboardInfo(): Long {
        return userPreferences.getLong("LAST_UPDATE_DASHBOARD_INFO", 0L)
    }

    fun setLastUpdateDashboardInfo() {
        val current = Tools().currentTimeLong
        userPreferences.edit().putLong("LAST_UPDATE_DASHBOARD_INFO", current).apply()
    }

    /**
     * When nothing is stored, the default is a serialised empty DashboardPerformanceWrapper, so
     * the parse gives a default instance rather than null.
     */
    fun getPerformanceInfo(): DashboardPerformanceWrapper {
        val stringData = userPreferences.getString(
            "PERFORMANCE_INFO",
            Gson().toJson(DashboardPerformanceWrapper())
        )
        return Gson().fromJson(stringData, DashboardPerformanceWrapper::class.java)
    }

    fun setPerformanceInfo(performanceInfo: DashboardPerformanceWrapper) {
        userPreferences.edit().putString(
            "PERFORMANCE_INFO",
            Gson().toJson(performanceInfo)
        ).apply()
    }

    fun getLastDateDataTagihan(): String {
        // The !! holds because a non-null default is given, and the result is empty text until
        // setLastDateDataTagihan runs.
        return userPreferences.getString("LAST_DATE_DATA_TAGIHAN", "")!!
    }

    fun setLastDateDataTagihan() {
        val tanggal = Tools().getDateToday()
        userPreferences.edit().putString("LAST_DATE_DATA_TAGIHAN", tanggal).apply()
    }

}
