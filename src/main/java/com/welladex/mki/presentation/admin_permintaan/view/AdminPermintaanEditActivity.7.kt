package com.welladex.mki.presentation.admin_permintaan.view

import android.view.View
import android.widget.ImageView
import com.welladex.mki.common.constant.Var
import com.welladex.mki.common.presentation.BaseActivity
import com.welladex.mki.common.utils.replaceEmpty
import com.welladex.mki.databinding.ActivityAdminPermintaanEditBinding
import com.welladex.mki.presentation.admin_permintaan.data.AngsuranModel
import com.welladex.mki.presentation.inventory.adapter.BarangDimintaAdapter
import com.welladex.mki.presentation.spk.data.response.DetailSpk
import com.bumptech.glide.Glide

class AdminPermintaanEditActivity : BaseActivity() {

    private lateinit var binding: ActivityAdminPermintaanEditBinding
    private lateinit var barangDimintaAdapter: BarangDimintaAdapter
    private var detailSpk: DetailSpk = DetailSpk()

    /**
     * Any value other than "admin-teknik" takes the admin CS path in setData.
     */
    private var tipeUser = "admin-cs"

    /**
     * 1 means paid in full (LUNAS) and 2 means instalments (ANGSURAN). Any other value leaves the
     * payment button text unchanged.
     */
    private var jenis_pembayaran: Int = 0
    private var jumlah_angsuran: Int = 0

    private var listAngsuran: ArrayList<AngsuranModel> = ArrayList()


    // Fills every view from the loaded request details and sets each section's
    // visibility according to the request type, its status and the user's role.
    fun setData() {
        System.out.println("adminPermintaanEdit 0")
        // isStb must be set before setData is called, or the !! throws.
        binding.btnJenisUbahPaket.text = Var.getJenisUbahPaket(detailSpk.isStb!!)

        // A null status id is not in the list, so it takes the editable branch.
        if (listOf(Var.STATUS_SPK_SUDAH_IMPLEMENTASI).contains(detailSpk.statusPengerjaanId)) {
            binding.btnSimpan.visibility = View.GONE
            binding.btnTambahBarang.visibility = View.GONE
            barangDimintaAdapter.setEnable(false)
        } else {
            barangDimintaAdapter.setEnable(true)
            binding.btnTambahBarang.visibility = View.VISIBLE
            binding.btnSimpan.visibility = View.VISIBLE
        }
        println("cekk editPermintaan alasan_hapus: ${detailSpk.alasan_hapus}")
        binding.apply {
            tvJenisPermintaan.text = Var.getNamaJenisPermintaan(detailSpk.jenisSpkId)
            tvStatusPengerjaan.text = Var.getStatusPengerjaanNama(
                detailSpk.statusPengerjaanId,
                detailSpk.isApprove
            )
            println("cekk editPermintaan status_pengerjaan_id: ${detailSpk.statusPengerjaanId} | isApprove: ${detailSpk.isApprove}")

            println("adminPermintaanEdit 0.a")
            tvTanggalPermintaan.text = replaceEmpty(detailSpk.createdAt, "-")
            println("adminPermintaanEdit 0.b")
            println("adminPermintaanEdit 0.c pegawai: ${gson.toJson(detailSpk.pegawai)}")
            // When there is no sender, tvNamaPengirim keeps its previous text instead of showing
            // "-".
            if (detailSpk.pegawai != null) {
                tvNamaPengirim.text = replaceEmpty(detailSpk.pegawai?.namaLengkap, "-")
            }
            println("adminPermintaanEdit 0.1")
            tvCatatanPermintaan.text = replaceEmpty(detailSpk.catatan,"-")
            tvNoSpk.text = replaceEmpty(detailSpk.noSpk,"-")
            tvAlasanPersetujuan.text = replaceEmpty(detailSpk.alasan_setujui,"-")
            println("adminPermintaanEdit 0.2")
            tvAlasanPenolakan.text = replaceEmpty(detailSpk.alasan_hapus,"-")

            val isRetrieveStb = detailSpk.isStb == Var.PERMINTAAN_PENARIKAN_STB.toInt()
            println("adminPermintaanEdit 1")
            if (detailSpk.kelompokTeknisix != null) {
                binding.tvKetuaTeknisiNama.text = replaceEmpty(detailSpk.kelompokTeknisix!!.ketua.namaLengkap,"-")
            } else {
                binding.tvKetuaTeknisiNama.text = "-"
            }
            println("adminPermintaanEdit 2")
            tvTanggalPengerjaan.text = replaceEmpty(detailSpk.tanggalPengerjaan,"-")
            // Debug mode adds the customer id to the name.
            if (preferenceProvider.isDebugMode()) {
                tvPelangganNama.text =
                    replaceEmpty(detailSpk.pelanggan.nama,"-") + " [${detailSpk.pelanggan.id}]"
            } else {
                tvPelangganNama.text = replaceEmpty(detailSpk.pelanggan.nama,"-")
            }
            println("adminPermintaanEdit 3")
            tvPelangganNode.text = replaceEmpty(detailSpk.pelanggan.clusterNama,"-")

            // The list is replaced rather than appended to, so calling setData again does not
            // duplicate items. The adapter is notified after setInfo.
            barangDimintaAdapter.lists.clear()
            barangDimintaAdapter.lists.addAll(detailSpk.barang_diminta)

            setInfo()

            println("adminPermintaanEdit 4")
            barangDimintaAdapter.notifyDataSetChanged()

            if (detailSpk.pegawai_cs_data != null) {
                binding.tvAdminCs.text = detailSpk.pegawai_cs_data!!.namaLengkap
            } else {
                binding.tvAdminCs.text = "-"
            }

            if (detailSpk.pegawai_teknik_data != null) {
                binding.tvAdminTeknik.text = detailSpk.pegawai_teknik_data!!.namaLengkap
            } else {
                binding.tvAdminTeknik.text = "-"
            }

            println("lol setData biaya: ${detailSpk.biaya}")
            println("lol setData tipeUser: ${tipeUser}")

            // For every type other than installation, the whole fee counts as the extra amount.
            // toInt() drops any fractional part of the fee.
            var nominal_tambahan = detailSpk.biaya.toInt()
            if (detailSpk.jenisSpkId == Var.PERMINTAAN_PEMASANGAN_ID) {
                binding.cvPembayaranPemasangan.visibility = View.VISIBLE
                binding.inputBiayaPemasangan.visibility = View.VISIBLE
                // Installation requests need a package with an installation cost, or the !! calls
                // throw.
                binding.fieldBiayaPemasangan.setText(detailSpk.pelanggan.paket!!.biayaPemasangan.toString())
                binding.tvTotalAngsuran.setText(detailSpk.pelanggan.paket!!.biayaPemasangan.toString())

                // For installation the fee is raised to at least the package's installation cost,
                // so the extra amount below is never negative. With biaya 250000 and
                // biayaPemasangan 300000, biaya becomes 300000 and the extra is 0. With biaya
                // 350000 the extra is 50000. This also changes detailSpk.biaya itself, so later
                // reads see the raised value.
                if (detailSpk.biaya < detailSpk.pelanggan.paket!!.biayaPemasangan!!) {
                    detailSpk.biaya = detailSpk.pelanggan.paket!!.biayaPemasangan!!.toDouble()
                }
                nominal_tambahan = (detailSpk.biaya - detailSpk.pelanggan.paket!!.biayaPemasangan!!.toDouble()).toInt()


                if (detailSpk.jenisSpkId == Var.PERMINTAAN_PEMASANGAN_ID) {
                    binding.inputNominalDeposit.visibility = View.VISIBLE
                    if (detailSpk.deposit_pelanggan != null && detailSpk.deposit_pelanggan!!.nominal > 0) {
                        binding.fieldNominalDeposit.setText(detailSpk.deposit_pelanggan!!.nominal.toString())
                    } else {
                        binding.fieldNominalDeposit.setText("0")
                    }


                } else {
                    binding.inputNominalDeposit.visibility = View.GONE
                    binding.fieldNominalDeposit.setText("")
                }

            } else {
                binding.cvPembayaranPemasangan.visibility = View.GONE
                binding.inputBiayaPemasangan.visibility = View.GONE
                binding.fieldBiayaPemasangan.setText("0")
                binding.inputNominalDeposit.visibility = View.GONE
            }

            println("lol setData 1")
            binding.fieldBiayaTambahan.setText(nominal_tambahan.toString())

            binding.fieldNik.setText(detailSpk.pelanggan.noIdentitas)
            binding.fieldNama.setText(detailSpk.pelanggan.nama)
            binding.fieldNomorPelanggan.setText(detailSpk.pelanggan.noPelanggan)
            binding.fieldNoKk.setText(detailSpk.pelanggan.noKk)
            binding.fieldNomorTelepon.setText(detailSpk.pelanggan.telp)
            binding.fieldNomorHp.setText(detailSpk.pelanggan.hp)
            binding.fieldPekerjaan.setText(detailSpk.pelanggan.pekerjaan)
            binding.widgetAlamatPelanggan.binding.fieldAlamatPemasangan.setText(detailSpk.pelanggan.alamat)
            binding.widgetAlamatPelanggan.binding.tvPemasanganLat.text = detailSpk.pelanggan.latitude
            binding.widgetAlamatPelanggan.binding.tvPemasanganLong.text = detailSpk.pelanggan.longitude
            binding.widgetAlamatPelanggan.binding.fieldAlamatPenagihan.setText(detailSpk.pelanggan.alamatPenagihan)
            binding.widgetAlamatPelanggan.binding.tvPenagihanLat.text = detailSpk.pelanggan.latitudePenagihan
            binding.widgetAlamatPelanggan.binding.tvPenagihanLong.text = detailSpk.pelanggan.longitudePenagihan

            println("lol setData 2")
            // kecamatan and kelurahan must be non-null. An empty name shows the selection prompt
            // instead.
            if (detailSpk.pelanggan.kecamatan!!.nama == ""){
                binding.btnKecamatan.text = "Pilih Kecamatan"
            }else{
                btnKecamatan.text = detailSpk.pelanggan.kecamatan!!.nama
            }
            if (detailSpk.pelanggan.kelurahan!!.nama == ""){
                binding.btnKelurahan.text = "Pilih Kelurahan"
            }else{
                btnKelurahan.text = detailSpk.pelanggan.kelurahan!!.nama
            }

            println("lol setData 3")

            println("lol setData paket: ${gson.toJson(detailSpk.pelanggan.paket)}")
            if (detailSpk.pelanggan.paket != null) {
                binding.widgetPaket.setDataPaket(detailSpk.pelanggan.paket!!, preferenceProvider.isDebugMode())
            }
            binding.btnKolektor.text = replaceEmpty(detailSpk.pelanggan.kolektorNama,"Pilih Kolektor")

            println("lol setData 4")
            if (tipeUser == "admin-teknik") {
                setTipePenggunaanStb()

                // Migration may make this button visible again further down.
                binding.btnUbahPaketBaru.visibility = View.GONE

                println("lol setData tipeUser: ${tipeUser} | ADMIN-TEKNIK")

                cvBarang.visibility = View.VISIBLE

                btnLihatDetail.visibility = View.VISIBLE
                btnSembunyikanDetail.visibility = View.GONE
                llDetail.visibility = View.GONE

                title = "Kelola SPK " + Var.getNamaJenisPermintaan(detailSpk.jenisSpkId)


                if (detailSpk.statusPengerjaanId == Var.STATUS_SPK_SUDAH_IMPLEMENTASI){
                    binding.llButtons.visibility = View.GONE
                } else {
                    binding.llButtons.visibility = View.VISIBLE
                }
                cvDataTeknik.visibility = View.VISIBLE
                cvBarang.visibility = View.VISIBLE
                llButtonPersetujuan.visibility = View.GONE
                // This comes after the status check at the top, so for admin-teknik btnSimpan ends
                // up visible whatever the status.
                btnSimpan.visibility = View.VISIBLE

                btnCluster.text = replaceEmpty(detailSpk.pelanggan.clusterNama,"Pilih Node")
                btnClusterBaru.text = replaceEmpty(detailSpk.clusterBaruNama,"Pilih Node Baru")

                if (!detailSpk.tanggalPengerjaan.isNullOrEmpty()) {
                    btnTanggalPengerjaan.text = detailSpk.tanggalPengerjaan
                } else {
                    btnTanggalPengerjaan.text = "Pilih Tanggal Pengerjaan"
                }


                if (!detailSpk.waktuPengerjaan.isNullOrEmpty()) {
                    btnWaktuPengerjaan.text = detailSpk.waktuPengerjaan
                } else {
                    btnWaktuPengerjaan.text = "Pilih Waktu Pengerjaan"
                }

                println("cekk 2")


                // Without a technician group, the button and the member list keep whatever they
                // showed before.
                if (detailSpk.kelompokTeknisix != null) {
                    binding.btnPilihKetuaTeknisi.text = detailSpk.kelompokTeknisix!!.ketua.namaLengkap

                    println("cekk detailSpk.kelompokTeknisi.pegawai.size: ${detailSpk.kelompokTeknisix!!.pegawai.size}")
                    pegawaiAdapter.lists.clear()
                    pegawaiAdapter.lists.addAll(detailSpk.kelompokTeknisix!!.pegawai)
                    pegawaiAdapter.notifyDataSetChanged()
                } else {
                    println("cekk null")
                }

                notifyAdapterPegawai()

                // Technical admin never sees the installation payment card, even though the
                // installation block above made it visible.
                binding.cvPembayaranPemasangan.visibility = View.GONE
                if (detailSpk.jenisSpkId == Var.PERMINTAAN_PEMASANGAN_ID) {
                    binding.llOdcOdp.visibility = View.VISIBLE
                } else {
                    binding.llOdcOdp.visibility = View.GONE
                }
            } else {
                println("lol setData 5.1")
                if (detailSpk.jenisSpkId == Var.PERMINTAAN_PEMASANGAN_ID) {
                    println("lol setData 5.2.1")

                    binding.cvPembayaranPemasangan.visibility = View.VISIBLE


                    println("lol setData 5.2.1.2")
                    jenis_pembayaran = detailSpk.jenisPembayaran_2
                    println("lol setData 5.2.1.3 jenis_pembayaran: ${jenis_pembayaran}")
                    jumlah_angsuran = detailSpk.jumlahAngsuran_2
                    println("lol setData 5.2.1.4 jumlah_angsuran: ${detailSpk.jumlahAngsuran_2}")

                    // Only 1 and 2 are handled. Any other value leaves the payment button and the
                    // instalment rows as they were.
                    if (jenis_pembayaran == 1){
                        println("lol setData 5.2.2")
                        binding.btnJenisPembayaran.text = "LUNAS"
                        binding.llPilihJumlahAngsuran.visibility = View.GONE
                    }else if (jenis_pembayaran == 2) {
                        println("lol setData 5.2.3.1")
                        binding.btnJenisPembayaran.text = "ANGSURAN"
                        binding.llPilihJumlahAngsuran.visibility = View.VISIBLE
                        binding.btnJumlahAngsuran.text = "${jumlah_angsuran} bulan"
                        binding.llListAngsuran.visibility = View.VISIBLE
                        // Cleared first so entries from an earlier call to setData do not remain.
                        listAngsuran.clear()
                        println("lol setData 5.2.3.2")
                        generateAngsuran()
                        println("lol setData 5.2.3.3")
                    }

                    println("lol setData 5.2.4")

                } else {
                    println("lol setData 5.3")
                    binding.cvPembayaranPemasangan.visibility = View.GONE
                }
                println("lol setData 5.4")

                println("lol setData tipeUser: ${tipeUser} | ADMIN-CS")

                cvDataTeknik.visibility = View.GONE
                cvBarang.visibility = View.GONE

                btnLihatDetail.visibility = View.GONE
                btnSembunyikanDetail.visibility = View.GONE
                llDetail.visibility = View.VISIBLE

                title = Var.getNamaJenisPermintaan(detailSpk.jenisSpkId)
                cvBarang.visibility = View.GONE
                // Admin CS may act only while the request has not reached technical admin, the
                // technician, or a finished or failed state, and is not approved. Once it has, the
                // buttons and the new-package button are hidden.
                if (listOf(
                        Var.STATUS_SPK_MENUNGGU_ADMIN_TEKNIK,
                        Var.STATUS_SPK_MENUNGGU_TEKNISI,
                        Var.STATUS_SPK_SUDAH_IMPLEMENTASI,
                        Var.STATUS_SPK_GAGAL_IMPLEMENTASI
                    ).contains(detailSpk.statusPengerjaanId)
                    || detailSpk.isApprove == 1
                ) {
                    binding.llButtons.visibility = View.GONE
                    binding.btnUbahPaketBaru.visibility = View.GONE
                } else {
                    binding.llButtons.visibility = View.VISIBLE
                }

                println("lol setData tipeUser: ${tipeUser} | ADMIN-CS HIDE")

                binding.llButtonPersetujuan.visibility = View.VISIBLE
                // Admin CS never sees btnSimpan and works through the approval buttons instead.
                binding.btnSimpan.visibility = View.GONE

                println("lol setData 5.5")
            }

            println("dewww alamat_baru: ${detailSpk.alamat_baru}")
            widgetAlamatBaruPelanggan.binding.fieldAlamatPemasangan.setText(detailSpk.alamat_baru)
            widgetAlamatBaruPelanggan.binding.tvPemasanganLat.text = detailSpk.latitude_baru.toString()
            widgetAlamatBaruPelanggan.binding.tvPemasanganLong.text = detailSpk.longitude_baru.toString()
            spinnerJenispasang.setText(detailSpk.pelanggan.jenisKonektor)
            spinnerJeniskonektor.setText(detailSpk.pelanggan.jenisKonektor)
            spinnerStatusBangunan.setText(detailSpk.pelanggan.jenisKonektor)
            spinnerJenisbangunan.setText(detailSpk.pelanggan.jenisKonektor)
            Glide.with(this@AdminPermintaanEditActivity).applyDefaultRequestOptions(requestOptions).load(replaceEmpty(detailSpk.pelanggan.fotoKtpPath,"-")).into(pvFotoKtp as ImageView)
            Glide.with(this@AdminPermintaanEditActivity).applyDefaultRequestOptions(requestOptions).load(replaceEmpty(detailSpk.pelanggan.tandaTanganPath,"-")).into(pvTandaTangan as ImageView)

            // Both cards are hidden here first, so only the matching case below can show them
            // again.
            binding.cvAlamatBaruPelanggan.visibility = View.GONE
            binding.cvDataGangguan.visibility = View.GONE

            when (detailSpk.jenisSpkId) {
                Var.PERMINTAAN_PEMASANGAN_ID -> {
                    cvPaketBaru.visibility = View.GONE
                    llJenisUbahPaket.visibility = View.GONE
                    llTipePenggunaanStb.visibility = View.GONE
                    llClusterbaru.visibility = View.GONE

                    llKolektor.visibility = View.VISIBLE
                    llCluster.visibility = View.VISIBLE

                    cvPaketBaru.visibility = View.GONE
                    // Installation keeps the installation address editable. The other types go
                    // through setEditableAlamatPasang instead.
                    binding.widgetAlamatPelanggan.binding.ivAlamatPemasanganMap.isEnabled = true
                    binding.widgetAlamatPelanggan.binding.fieldAlamatPemasangan.isEnabled = true

                    // admin CS
                    if (tipeUser == "admin-cs") {
                        enablingPelanggan(true, true)

                    } else {
                        enablingPelanggan(false, false)
                    }

                    llAnggotaTeknisi.visibility = View.VISIBLE
                }
                Var.PERMINTAAN_MIGRASI_ID -> {
                    println("lol check migrasi status_pengerjaan_id: ${detailSpk.statusPengerjaanId}")
                    cvPaketBaru.visibility = View.VISIBLE
                    llJenisUbahPaket.visibility = View.VISIBLE

                    llTipePenggunaanStb.visibility = View.GONE
                    llClusterbaru.visibility = View.GONE

                    llKolektor.visibility = View.GONE
                    llCluster.visibility = View.GONE

                    enablingPelanggan(true, false)
                    if (detailSpk.paketBaru != null) {
                        binding.widgetPaketBaru.setDataPaket(detailSpk.paketBaru, preferenceProvider.isDebugMode())
                    }
                    setEditableAlamatPasang()

                    llAnggotaTeknisi.visibility = View.GONE

                    // For migration, btnUbahPaketBaru is hidden for any status id numerically at
                    // or above sudah-implementasi, except gagal-implementasi. This overrides the
                    // role branch's earlier hiding, so this check alone decides the button for
                    // migration. The !! throws if the status id is null.
                    if (detailSpk.statusPengerjaanId!! >= Var.STATUS_SPK_SUDAH_IMPLEMENTASI
                        && detailSpk.statusPengerjaanId != Var.STATUS_SPK_GAGAL_IMPLEMENTASI
                    ) {
                        println("lol check migrasi btnUbahPaketBaru gone")
                        binding.btnUbahPaketBaru.visibility = View.GONE
                    } else {
                        binding.btnUbahPaketBaru.visibility = View.VISIBLE
                        println("lol check migrasi btnUbahPaketBaru visible")
                    }
                }
                // Relocation shows a second address widget for the new installation location, with
                // its billing part hidden.
                Var.PERMINTAAN_MUTASI_ID -> {
                    cvPaketBaru.visibility = View.GONE
                    llJenisUbahPaket.visibility = View.GONE
                    llTipePenggunaanStb.visibility = View.VISIBLE
                    llClusterbaru.visibility = View.VISIBLE

                    llKolektor.visibility = View.GONE
                    llCluster.visibility = View.GONE

                    enablingPelanggan(true, false)
                    setEditableAlamatPasang()

                    llAnggotaTeknisi.visibility = View.GONE

                    binding.widgetAlamatBaruPelanggan.setVisibility(View.VISIBLE)

                    binding.widgetAlamatBaruPelanggan.binding.llPemasanganAlamatpenagihan.setVisibility(
                        View.GONE)

                    binding.cvAlamatBaruPelanggan.visibility = View.VISIBLE
                }
                Var.PERMINTAAN_UBAHPAKET_ID -> {
                    cvPaketBaru.visibility = View.VISIBLE
                    llJenisUbahPaket.visibility = View.VISIBLE
                    llTipePenggunaanStb.visibility = View.GONE
                    llClusterbaru.visibility = View.GONE

                    llKolektor.visibility = View.GONE
                    llCluster.visibility = View.GONE

                    enablingPelanggan(true, false)

                    binding.widgetPaketBaru.setDataPaket(detailSpk.paketBaru, preferenceProvider.isDebugMode())
                    setEditableAlamatPasang()

                    llAnggotaTeknisi.visibility = View.GONE
                }
                Var.PERMINTAAN_PEMUTUSAN_ID -> {
                    cvPaketBaru.visibility = View.GONE
                    llJenisUbahPaket.visibility = View.GONE
                    llTipePenggunaanStb.visibility = View.GONE

                    // Disconnection forces isStb to the STB-retrieval value. btnJenisUbahPaket's
                    // text and isRetrieveStb were already computed from the earlier value, so only
                    // later reads of detailSpk see this change.
                    detailSpk.isStb = Var.PERMINTAAN_PENARIKAN_STB
                    llClusterbaru.visibility = View.GONE

                    llKolektor.visibility = View.GONE
                    llCluster.visibility = View.GONE
                    enablingPelanggan(false, false)
                    setEditableAlamatPasang()

                    llAnggotaTeknisi.visibility = View.GONE
                }
                Var.PERMINTAAN_RECONNECT_ID -> {
                    cvPaketBaru.visibility = View.GONE
                    llJenisUbahPaket.visibility = View.GONE
                    llTipePenggunaanStb.visibility = View.VISIBLE
                    llClusterbaru.visibility = View.GONE

                    llKolektor.visibility = View.VISIBLE
                    llCluster.visibility = View.GONE
                    enablingPelanggan(true, true)
                    setEditableAlamatPasang()

                    llAnggotaTeknisi.visibility = View.GONE
                }
                // Only complaint requests show the fault card. Cause and repair fall back to "-"
                // when empty.
                Var.PERMINTAAN_PENGADUAN_ID -> {
                    cvPaketBaru.visibility = View.GONE
                    llJenisUbahPaket.visibility = View.GONE
                    llTipePenggunaanStb.visibility = View.VISIBLE
                    llClusterbaru.visibility = View.GONE

                    llKolektor.visibility = View.GONE
                    llCluster.visibility = View.GONE
                    enablingPelanggan(false, false)
                    setEditableAlamatPasang()

                    llAnggotaTeknisi.visibility = View.GONE

                    binding.cvDataGangguan.visibility = View.VISIBLE
                    tvJenisGangguan.text = detailSpk.jenis_gangguan
                    tvWaktuGangguan.text = detailSpk.waktu_gangguan
                    tvPenyebabGangguan.text = replaceEmpty(detailSpk.penyebab, "-")
                    tvPerbaikanGangguan.text = replaceEmpty(detailSpk.perbaikan, "-")

                }
                else -> {}
            }

            // This runs last, after the per-type branch may have enabled customer fields. Whenever
            // the action buttons end up hidden, the customer fields are locked, whatever the role
            // or request type.
            if (binding.llButtons.visibility == View.GONE) {
                enablingPelanggan(false, false)
            }
        }
    }
}
