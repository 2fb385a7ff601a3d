/*
 * Holds one payment record; every field is a mutable var with a default, so an instance can be
 * built without arguments and filled in later.
 */
package com.welladex.mki.presentation.tagihan.data

/**
 * Equality, hashCode and copy use all listed properties, including voucher, whose default
 * Voucher() is created anew for each instance.
 */
data class Pembayaran(
    var id: String = "",
    var kode: String = "",
    var deskripsi: String = "",
    var tagihan_id: String = "",
    var tahun_pembayaran_id: Int = 0,
    var total_kotor: Double = 0.0,
    var total_biaya_tambahan: Double = 0.0,
    var total_potongan: Double = 0.0,
    var total_akhir: Double = 0.0,
    var tanggal_bayar: String = "",
    var metode_pembayaran_id: Int = 0,
    var status_pembayaran_id: Int = 0,
    var keterangan: String = "",
    var created_at: String = "",
    var updated_at: String = "",
    var deleted_at: String = "",
    var voucher_id:String = "",
    var nominal:Double = 0.0,
    var berlaku_dari:String = "",
    var berlaku_sampai:String = "",
    var paket_id:Int = 0,
    var limit:Int = 0,
    var is_online:Int = 0,
    var voucher: Voucher = Voucher()
)
