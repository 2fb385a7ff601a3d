/*
 * Pairs a tanggal_bayar string with a Double total, defaulting to empty and 0.0.
 */
package com.welladex.mki.presentation.closing.data.permintaan

data class ClosingPermintaanList(
    var tanggal_bayar: String = "",
    var total: Double = 0.0,
)
