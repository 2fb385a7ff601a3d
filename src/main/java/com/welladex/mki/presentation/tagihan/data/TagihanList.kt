/*
 * Data class mapped by Gson from the JSON keys named in its SerializedName annotations, with every
 * field defaulted and mutable. getSummary reads pelanggan and detail_tagihans to build a new
 * TagihanSummary on each call.
 */
package com.welladex.mki.presentation.tagihan.data

import com.welladex.mki.common.utils.replaceEmpty
import com.welladex.mki.reusable.model.pelanggan.Pelanggan
import com.google.gson.annotations.SerializedName

data class TagihanList(
    @SerializedName("kode_tagihan")
    var kodeTagihan: List<String> = emptyList(),
    @SerializedName("tanggal_bayar")
    var tanggalBayar: String? = "",
    @SerializedName("jumlah_tagihan")
    var jumlahTagihan: Int = 0,
    @SerializedName("status_pembayaran_id")
    var status_pembayaran_id: Int = 0,
    @SerializedName("total_biaya_tagihan")
    var total_biaya_tagihan: Double = 0.0,
    @SerializedName("hari_jatuh_tempo")
    var hari_jatuh_tempo: Int = 0,
    @SerializedName("pelanggan")
    var pelanggan: Pelanggan = Pelanggan(),
    @SerializedName("is_selected")
    var isSelected: Boolean = false,
    @SerializedName("voucher")
    var voucher: Voucher = Voucher(),
    @SerializedName("detail_tagihans")
    var detail_tagihans: List<Tagihan> = emptyList()
) {
    /**
     * The returned summary is a fresh object built from current field values, so later edits to
     * this instance do not change it.
     */
    fun getSummary(): TagihanSummary {
        val summary = TagihanSummary()
        summary.pelanggan = "${replaceEmpty(pelanggan.nama, "")} [${replaceEmpty(pelanggan.noPelanggan, "-")}]"

        // Index i of kode_tagihans and bulan_tagihans comes from the same detail entry.
        detail_tagihans.forEach { tagihan ->
            summary.kode_tagihans.add(tagihan.kode)
            // No padding is added, so a month of 3 stays "3".
            summary.bulan_tagihans.add("${tagihan.tahunTagihan}-${tagihan.bulanTagihan}")
        }
        return summary
    }
}
