/*
 * Key names for the settings PreferenceProvider stores; renaming one leaves values already saved
 * under the old key unread.
 */
package com.welladex.mki.data.provider

const val DEBUG_MODE = "DEBUG_MODE"
const val PRINT_TESTING = "PRINT_TESTING"
const val SERVER = "SERVER_MAIN"
const val TOKEN_FIREBASE = "TOKEN_FIREBASE"
const val CURRENT_VERSION_CODE = "CURRENT_VERSION_CODE"
const val KODE_PERUSAHAAN = "KODE_PERUSAHAAN"
const val KODE_MITRA = "KODE_MITRA"
const val LAST_NOTIFICATION_BLOCKED_REMINDER = "LAST_NOTIFICATION_BLOCKED_REMINDER"
