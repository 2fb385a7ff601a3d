package com.welladex.mki.presentation.admin_permintaan.view

import com.welladex.mki.common.constant.Var
import com.welladex.mki.common.presentation.BaseActivity
import com.welladex.mki.databinding.ActivityAdminPermintaanEditBinding
import com.welladex.mki.presentation.admin_permintaan.adapter.AngsuranAdapter
import com.welladex.mki.presentation.spk.data.response.DetailSpk
import com.welladex.mki.reusable.model.pelanggan.Pelanggan

// Validates the SPK request form before saving; the checks depend on the user type.
class AdminPermintaanEditActivity : BaseActivity() {

    private lateinit var angsuranAdapter: AngsuranAdapter
    private lateinit var binding: ActivityAdminPermintaanEditBinding
    private var detailSpk: DetailSpk = DetailSpk()
    private var tipeUser: String = "admin-cs"
    private var jenis_pembayaran = 0
    private var jumlah_angsuran = 0

    /**
     * Checks run in order and stop at the first failure, so the user sees one dialog at a time.
     * Any tipeUser other than the two handled here passes without checks.
     */
    fun isSimpanValid(): Boolean {
        if (tipeUser == "admin-teknik") {
            if (detailSpk.paketId == null && detailSpk.jenisSpkId == Var.PERMINTAAN_MIGRASI_ID) {
                createDialog("Validasi", "Paket baru belum dipilih")
                return false
            }
            // The button still showing its prompt text means nothing was chosen. These comparisons
            // are case-sensitive, so a changed label breaks the check.
            if (binding.btnJenisUbahPaket.text.toString().equals("Pilih Jenis Ubah Paket") && detailSpk.jenisSpkId == Var.PERMINTAAN_UBAHPAKET_ID) {
                createDialog("Validasi", "Jenis ubah paket belum dipilih")
                return false
            }
            if (binding.btnJenisUbahPaket.text.toString().equals("Pilih Jenis Ubah Paket") && detailSpk.jenisSpkId == Var.PERMINTAAN_MIGRASI_ID) {
                createDialog("Validasi", "Jenis ubah paket belum dipilih")
                return false
            }
            // This prompt is compared in upper case, unlike the ubah-paket prompt above.
            if (binding.btnTipePenggunaanStb.text.toString().equals("PILIH TIPE PENGGUNAAN STB") && detailSpk.jenisSpkId == Var.PERMINTAAN_UBAHPAKET_ID) {
                createDialog("Validasi", "Tipe Penggunaan STB belum dipilih")
                return false
            }
            if (binding.btnTipePenggunaanStb.text.toString().equals("PILIH TIPE PENGGUNAAN STB") && detailSpk.jenisSpkId == Var.PERMINTAAN_PENGADUAN_ID) {
                createDialog("Validasi", "Tipe Penggunaan STB belum dipilih")
                return false
            }

            println("lol isSimpanValid tanggal_pengerjaan: ${detailSpk.tanggalPengerjaan}")
            println("lol isSimpanValid btnJenisUbahPaket: |${binding.btnJenisUbahPaket.text}|")
            println("lol isSimpanValid btnTipePenggunaanStb: |${binding.btnTipePenggunaanStb.text}|")

            //Validasi
            if (detailSpk.tanggalPengerjaan == null) {
                createDialog("Validasi", "Tanggal pengerjaan belum diisi")
                return false
            }
            if (detailSpk.waktuPengerjaan == null) {
                createDialog("Validasi", "Waktu pengerjaan belum diisi")
                return false
            }
            // A ketuaId of 0 means no leader was picked. A null group skips this and is rejected
            // at the end, after every other check.
            if (detailSpk.kelompokTeknisix != null) {
                if (detailSpk.kelompokTeknisix!!.ketuaId == 0) {
                    createDialog("Validasi", "Ketua teknisi belum dipilih")
                    return false
                }
            }
            // An empty technician list blocks only pemasangan requests.
            if (getPegawaiAdapter().lists.size == 0 && detailSpk.jenisSpkId == Var.PERMINTAAN_PEMASANGAN_ID) {
                createDialog("Validasi", "Anggota teknisi belum ditambahkan")
                return false
            }
            if (detailSpk.pelanggan.clusterId == 0 && detailSpk.jenisSpkId == Var.PERMINTAAN_PEMASANGAN_ID) {
                createDialog("Validasi", "Node belum dipilih")
                return false
            }
            if (detailSpk.pelanggan.clusterId == 0 && detailSpk.jenisSpkId == Var.PERMINTAAN_MUTASI_ID) {
                createDialog("Validasi", "Node belum dipilih")
                return false
            }
            if (detailSpk.pelanggan.kolektorId == 0 && detailSpk.jenisSpkId == Var.PERMINTAAN_PEMASANGAN_ID) {
                createDialog("Validasi", "Kolektor belum dipilih")
                return false
            }
            // Because this comes last, a missing group is reported only once everything else is
            // valid.
            if (detailSpk.kelompokTeknisix == null) {
                createDialog("Validasi", "Kelompok teknisi belum diset")
                return false
            }
        } else if (tipeUser == "admin-cs") {
            //Validasi
            if (detailSpk.jenisSpkId == Var.PERMINTAAN_PEMASANGAN_ID) {
                // Kecamatan and kelurahan are read from the model, while the remaining fields are
                // read from the form widgets.
                var pelanggan: Pelanggan = detailSpk.pelanggan
                val nik = binding.fieldNik.text

                // Only an exactly empty text fails, so whitespace counts as filled.
                if (nik.toString() == "") {
                    createDialog("Validasi", "NIK tidak boleh kosong")
                    return false
                }
                if (binding.fieldNama.text.toString() == "") {
                    createDialog("Validasi", "Nama pelanggan tidak boleh kosong")
                    return false
                }
                if (binding.fieldNoKk.text.toString() == "") {
                    createDialog("Validasi", "Nomor Kartu Keluarga tidak boleh kosong")
                    return false
                }
                if (binding.fieldNomorTelepon.text.toString() == "") {
                    createDialog("Validasi", "Nomor telepon tidak boleh kosong")
                    return false
                }
                if (binding.fieldNomorHp.text.toString() == "") {
                    createDialog("Validasi", "Nomor hp tidak boleh kosong")
                    return false
                }
                if (binding.fieldPekerjaan.text.toString() == "") {
                    createDialog("Validasi", "Pekerjaan tidak boleh kosong")
                    return false
                }
                if (binding.widgetAlamatPelanggan.binding.fieldAlamatPemasangan.text.toString() == "") {
                    createDialog("Validasi", "Alamat Pemasangan tidak boleh kosong")
                    return false
                }
                if (binding.widgetAlamatPelanggan.binding.fieldAlamatPenagihan.text.toString() == "") {
                    createDialog("Validasi", "Alamat Penagihan tidak boleh kosong")
                    return false
                }
                // Only the latitude text is checked; a non-empty latitude is taken to mean the
                // coordinate was set.
                if (binding.widgetAlamatPelanggan.binding.tvPemasanganLat.text.toString() == "") {
                    createDialog("Validasi", "Koordinat pemasangan tidak boleh kosong")
                    return false
                }
                if (binding.widgetAlamatPelanggan.binding.tvPenagihanLat.text.toString() == "") {
                    createDialog("Validasi", "Koordinat penagihan tidak boleh kosong")
                    return false
                }
                if (pelanggan.kecamatanId == null) {
                    createDialog("Validasi", "Kecamatan belum dipilih")
                    return false
                }
                if (pelanggan.kelurahanId == null) {
                    createDialog("Validasi", "Kelurahan belum dipilih")
                    return false
                }
                // -1 marks "not chosen" for both jenis_pembayaran and jumlah_angsuran.
                if (detailSpk.jenisSpkId == Var.PERMINTAAN_PEMASANGAN_ID && jenis_pembayaran == -1) {
                    createDialog("Validasi", "Jenis pembayaran belum dipilih")
                    return false
                }
                // Payment type 2 uses instalments, so a count is required.
                if (detailSpk.jenisSpkId == Var.PERMINTAAN_PEMASANGAN_ID && jenis_pembayaran == 2 && jumlah_angsuran == -1) {
                    createDialog("Validasi", "Jumlah angsuran belum dipilih")
                    return false
                }
                if (detailSpk.jenisSpkId == Var.PERMINTAAN_PEMASANGAN_ID && jenis_pembayaran == 2 && jumlah_angsuran != -1) {
                    // Every instalment row needs a nominal. An empty list runs no iterations and
                    // passes.
                    for (i in 0..angsuranAdapter.lists.size - 1) {
                        if (angsuranAdapter.lists[i].nominal == "") {
                            createDialog(
                                "Validasi",
                                "Nominal ${angsuranAdapter.lists[i].bulanTahunTampil} belum diisi"
                            )
                            return false
                        }
                    }
                }
                // Once the pemasangan checks pass, the form is valid.
                return true
            }
            // admin-cs requests other than pemasangan are accepted without any checks.
            return true
        }
        return true
    }

}
