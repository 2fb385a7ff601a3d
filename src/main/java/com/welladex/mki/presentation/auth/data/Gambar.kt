/*
 * Describes a stored image and builds the address used to load it.
 */
package com.welladex.mki.presentation.auth.data

import android.content.Context

import com.welladex.mki.data.provider.PreferenceProvider

data class Gambar(
    var id: String = "",
    var folder: String = "",
    var public_path: String? = null,
    var path: String = "",
    var created_at: String = "",
    var updated_at: String = ""
) {
    fun getUrl(context: Context): String {
        // A non-null public_path is returned as is; otherwise the saved server value and path are
        // joined with no separator added.
        return public_path ?: (PreferenceProvider(context).server + path)
    }
}
