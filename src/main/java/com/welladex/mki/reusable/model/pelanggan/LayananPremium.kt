/*
 * Holds four nullable properties, all with defaults, so Kotlin generates a no-argument
 * constructor.
 */
package com.welladex.mki.reusable.model.pelanggan

data class LayananPremium(
    var id: Int? = 0,
    var nama: String? = "",
    var iuran: Int? = 0,
    var jenis_layanan: String? = ""
)
