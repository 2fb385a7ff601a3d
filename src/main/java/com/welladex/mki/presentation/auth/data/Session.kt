/*
 * Session state: a pegawai, a token, kadaluarsa, and roles stored as one String.
 */
package com.welladex.mki.presentation.auth.data

data class Session(
    var kadaluarsa: String = "",
    var pegawai: Pegawai = Pegawai(),
    var roles: String = "",
    var token: String = ""
)
