/*
 * Holds one record of mutable fields: integer and string ids, a tanggal_pengerjaan string, and
 * nested Tagihan, TagihanDetail and Pelanggan objects.
 */
package com.welladex.mki.presentation.closing.data.permintaan

import com.welladex.mki.presentation.tagihan.data.Tagihan
import com.welladex.mki.presentation.tagihan.data.TagihanDetail
import com.welladex.mki.reusable.model.pelanggan.Pelanggan

/**
 * Every property has a default, so it can be built with no arguments.
 */
data class ClosingPermintaanDetail(
    var id: Int = 0,
    var jenis_permintaan_id: Int = 0,
    var tagihan_id: String = "",
    var pelanggan_id: String = "",
    var tanggal_pengerjaan: String = "",

    var tagihan: Tagihan = Tagihan(),
    var detail_tagihan: TagihanDetail = TagihanDetail (),
    var pelanggan: Pelanggan = Pelanggan()
)
