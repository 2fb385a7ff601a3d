/*
 * Gson maps the cek_pembayaran key by field name; when absent, it stays false.
 */
package com.welladex.mki.presentation.tagihan.data

data class ResponseCekAngsuran (

    var cek_pembayaran: Boolean = false

)
