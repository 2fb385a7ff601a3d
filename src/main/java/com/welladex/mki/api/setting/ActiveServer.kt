/*
 * Keeps the chosen base server URL in private preferences and builds full request URLs from it:
 * setServer writes it, while getServer and getUrl read it.
 */
package com.welladex.mki.api.setting

import android.content.Context
import android.content.SharedPreferences
import com.welladex.mki.common.constant.Urls
import javax.inject.Inject

private const val ACTIVE_SERVER = "ACTIVE_SERVER"
private const val ACTIVE_SERVER_KEY = "ACTIVE_SERVER_KEY"

class ActiveServer @Inject constructor(context: Context?) {
    var preferences: SharedPreferences = context!!.getSharedPreferences(ACTIVE_SERVER, Context.MODE_PRIVATE)
    var editor: SharedPreferences.Editor = preferences.edit()

    fun getServer(): String {
        // Falls back to Urls.server when nothing has been saved, and that default skips the slash
        // check.
        val url = preferences.getString(ACTIVE_SERVER_KEY, Urls.server)!!
        println("lol ActiveServer getServer url: $url")

        return url
    }

    fun setServer(url: String) {
        // Stored server URLs always end with a slash
        val urlFinal = if (url.takeLast(1) != "/") "$url/" else url

        editor.putString(ACTIVE_SERVER_KEY, urlFinal)
        editor.apply()
    }

    fun getUrl(url: String): String {
        println("lol ActiveServer getUrl server: ${getServer()} | url: $url")

        // This is plain concatenation, so url should be a relative path with no leading slash.
        return getServer() + url
    }
}
