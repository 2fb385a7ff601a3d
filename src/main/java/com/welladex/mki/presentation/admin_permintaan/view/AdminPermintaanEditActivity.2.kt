package com.welladex.mki.presentation.admin_permintaan.view

import android.content.Intent
import android.os.Bundle
import android.view.View
import com.afollestad.materialdialogs.MaterialDialog
import com.afollestad.materialdialogs.input.input
import com.welladex.mki.R
import com.welladex.mki.common.constant.Var
import com.welladex.mki.common.presentation.BaseActivity
import com.welladex.mki.common.utils.Tools
import com.welladex.mki.common.utils.replaceEmpty
import com.welladex.mki.databinding.ActivityAdminPermintaanEditBinding
import com.welladex.mki.presentation.admin_permintaan.adapter.AngsuranAdapter
import com.welladex.mki.presentation.reusable.pick_lokasi.view.NewPilihLokasiActivity
import com.welladex.mki.presentation.reusable.search_paket.view.NewCariPaketActivity
import com.welladex.mki.presentation.reusable.search_wilayah.view.CariKecamatanActivity
import com.welladex.mki.presentation.reusable.search_wilayah.view.CariKelurahanActivity
import com.welladex.mki.presentation.spk.data.Odc
import com.welladex.mki.presentation.spk.data.response.DetailSpk
import java.util.Locale

class AdminPermintaanEditActivity : BaseActivity() {
    private lateinit var angsuranAdapter: AngsuranAdapter
    private var detailSpk = DetailSpk()
    var tipeUser: String = "admin-cs"
    var tipePilihTeknisi: Int = 1
    var selectedOdc = Odc()
    private var jenis_pembayaran: Int = 0
    private var jumlah_angsuran: Int = 0

    private lateinit var binding: ActivityAdminPermintaanEditBinding

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        // Both known roles overwrite this title below, so the extra only shows for other role
        // values.
        title = intent.getStringExtra(EXTRA_TITLE)

        // A missing extra becomes the text "null" rather than "", so it matches neither role
        // branch below and also passes the empty-user check.
        tipeUser = intent.getStringExtra(EXTRA_TIPE_USER).toString()
        if (tipeUser == "admin-cs") {
            title = "Kelola Permintaan"
            println("cekk pegawai.getRoles(): ${userSession.session!!.pegawai.roles_2}")
            println("cekk roles: ${userSession.session!!.roles}")
            // The role dialog does not stop setup; finish runs only from the dialog callback, so
            // the listeners below are still wired while it shows.
            if (!userSession.session!!.pegawai.roles_2.lowercase(Locale.getDefault()).contains("admin cs")) {
                createDialog("Verifikasi", "Anda bukan admin-cs.", { finish() })
            }

            binding.cvDataTeknik.visibility = View.GONE
            binding.cvBarang.visibility = View.GONE
        } else if (tipeUser == "admin-teknik") {
            title = "Kelola SPK"
            if (!userSession.session!!.pegawai.roles_2.lowercase(Locale.getDefault()).contains("admin teknik")) {
                createDialog("Verifikasi", "Anda bukan admin-teknik.", { finish() })
            }

            binding.cvDataTeknik.visibility = View.VISIBLE
            binding.cvBarang.visibility = View.VISIBLE
        }

        // A missing extra reads as 0. The checks below form one else-if chain, so only the first
        // failure gets a dialog.
        detailSpk.id = intent.getIntExtra(EXTRA_PERMINTAAN_ID, 0)
        detailSpk.jenisSpkId = intent.getIntExtra(EXTRA_JENIS_PERMINTAAN_ID, 0)
        if (tipeUser == "") {
            createDialog("Gagal", "Tipe user tidak ditemukan", { finish() })
        } else if (detailSpk.id == 0) {
            createDialog("Gagal", "ID SPK tidak ditemukan", { finish() })
        } else if (detailSpk.jenisSpkId == 0) {
            createDialog("Gagal", "Jenis SPK tidak ditemukan", { finish() })
        }

        // Loading still starts when a check above has failed, because the failure dialogs do not
        // return early.
        setRecycleView()
        setRecycleViewListTeknisi()
        getListTeknisiKolektor()
        getData()

        setSpinner(R.array.jenis_pemasangan, binding.spinnerJenispasang)
        setSpinner(R.array.jenis_konektor, binding.spinnerJeniskonektor)
        setSpinner(R.array.status_bangunan, binding.spinnerStatusBangunan)
        setSpinner(R.array.jenis_bangunan, binding.spinnerJenisbangunan)

        supportActionBar?.setDisplayHomeAsUpEnabled(true)

        binding.btnJenisPembayaran.setOnClickListener {
            showDialogPickList(R.array.jenis_pembayaran, binding.btnJenisPembayaran, "Pilih jenis pembayaran")
        }

        binding.btnJumlahAngsuran.setOnClickListener {
            showDialogPickList(R.array.jumlah_angsuran, binding.btnJumlahAngsuran, "Jumlah angsuran")
        }

        binding.btnPilihKetuaTeknisi.setOnClickListener {
            // These roles are sent as JSON to the employee search. Ubah paket with STB withdrawal
            // and pemutusan also allow a kolektor as leader.
            var list: ArrayList<String> = arrayListOf("teknisi")

            if (detailSpk.jenisSpkId == Var.PERMINTAAN_UBAHPAKET_ID) {
                list = if (detailSpk.isStb == Var.PERMINTAAN_PENARIKAN_STB) {
                    arrayListOf("kolektor", "teknisi")
                } else {
                    arrayListOf("teknisi")
                }
            } else if (detailSpk.jenisSpkId == Var.PERMINTAAN_PEMUTUSAN_ID) {
                    list = arrayListOf("kolektor", "teknisi")
            }
            navigate.searchLoadPegawai(this, RC_LOAD_PEGAWAI_KETUA, gson.toJson(list), gson.toJson(arrayListOf<String>()))
        }

        binding.btnTambahAnggotaTeknisi.setOnClickListener {
            var list: ArrayList<String> = arrayListOf("teknisi")

            if (detailSpk.jenisSpkId == Var.PERMINTAAN_UBAHPAKET_ID) {
                list = arrayListOf("teknisi", "kolektor")
            } else if (detailSpk.jenisSpkId == Var.PERMINTAAN_PEMUTUSAN_ID) {
                list = arrayListOf("kolektor")
            }
            // The members already in the list are sent along with the role filter.
            val selected: ArrayList<Any> = arrayListOf()
            selected.addAll(pegawaiAdapter.lists)
            navigate.searchLoadPegawai(this, RC_LOAD_PEGAWAI_ANGGOTA, gson.toJson(list), gson.toJson(selected))
        }

        binding.btnKolektor.setOnClickListener {
            // The value 3 marks the kolektor choice for the shared technician/kolektor dialog.
            tipePilihTeknisi = 3
            showDialogPilihTeknisiKolektor()
        }

        binding.btnSimpan.setOnClickListener {
            if (isSimpanValid()) {
                // On a plain save the current user is recorded as the technical admin, whatever
                // tipeUser is.
                detailSpk.pegawai_teknik = userSession.session!!.pegawai.id.toString()
                updatePermintaan()
            }
        }

// ALAMAT
        binding.btnCluster.setOnClickListener {
            navigate.pilihCluster(this@AdminPermintaanEditActivity, RC_PILIH_CLUSTER)
        }
        binding.btnClusterBaru.setOnClickListener {
            navigate.pilihCluster(this@AdminPermintaanEditActivity, RC_PILIH_CLUSTERBARU)
        }

// DATE
        binding.btnTanggalPengerjaan.setOnClickListener { showDatePicker() }

// TIME
        binding.btnWaktuPengerjaan.setOnClickListener { showTimePicker() }

        binding.btnSetujui.text = "Simpan & Setujui"
        binding.btnSetujui.setOnClickListener {
            if (isSimpanValid()) {
                println("data bulan tagihan = " + gson.toJson(angsuranAdapter.lists))
                MaterialDialog(this@AdminPermintaanEditActivity).show {
                    title(text = "Setujui Permintaan")
                    message(text = "Apakah anda menyetujui permintaan ini? Pastikan permintaan sudah diverifikasi.")

                    // The input callback is registered before positiveButton. With the library's
                    // default of waiting for the positive button, it fills these fields before the
                    // positive handler sends them.
                    input(hint = "Isikan alasan persetujuan", maxLength = 100) { _, text ->
                        detailSpk.alasan_setujui = text.toString()
                        detailSpk.statusPengerjaanId = Var.STATUS_SPK_MENUNGGU_ADMIN_TEKNIK
                        detailSpk.approve = 1
                        detailSpk.pegawai_cs = userSession.session!!.pegawai.id.toString()
                    }
                    positiveButton(text = "Setujui") {
                        if (tipeUser == "admin-cs") {
                            // Only an admin CS approving an installation with payment option 2
                            // goes through installment entry. Every other case saves at once.
                            if (detailSpk.jenisSpkId == Var.PERMINTAAN_PEMASANGAN_ID && jenis_pembayaran == 2) {
                                inputAngsuran()
                            } else {
                                updatePermintaan()
                            }
                        } else {
                            updatePermintaan()
                        }
                    }
                    // "Kembali" closes the whole screen, not just the dialog, and discards the
                    // approval.
                    negativeButton(text = "Kembali") {
                        it.dismiss()
                        finish()
                    }
                    // The dialog can only be closed through its buttons.
                    cancelable(false)
                }
            }
        }

        binding.btnTolak.setOnClickListener {
            MaterialDialog(this@AdminPermintaanEditActivity).show {
                title(text = "Tolak Permintaan")
                message(text = "Apakah anda menolak permintaan ini?")

                // A rejection stamps deleted_at and the rejecting user, sets approve to 0 and
                // moves the status to deleted by admin CS.
                input(hint = "Isikan alasan penolakan", maxLength = 100) { _, text ->
                    detailSpk.deleted_at = Tools().getCurrentTime()
                    detailSpk.alasan_hapus = text.toString()
                    detailSpk.statusPengerjaanId = Var.STATUS_SPK_DIHAPUS_ADMIN_CS
                    detailSpk.approve = 0
                    detailSpk.pegawai_cs = userSession.session!!.pegawai.id.toString()
                }
                // The button reads "Setujui" but confirms the rejection.
                positiveButton(text = "Setujui") {
                    updatePermintaan()
                }
                negativeButton(text = "Kembali") {
                    it.dismiss()
                    finish()
                }
                cancelable(false)
            }
        }
        binding.ivCallHp.setOnClickListener {
            hubungiPelanggan(binding.fieldNomorHp.text.toString(), replaceEmpty(detailSpk.pelanggan.nama, "-"), this)
        }

        binding.ivCallTelepon.setOnClickListener {
            hubungiPelanggan(binding.fieldNomorTelepon.text.toString(), replaceEmpty(detailSpk.pelanggan.nama, "-"), this)
        }

        binding.tvPelangganNama.setOnClickListener {
            // The landline number wins over the mobile one. If both are null an empty number is
            // passed.
            var noTelp = ""
            if (detailSpk.pelanggan.telp != null) {
                noTelp = replaceEmpty(detailSpk.pelanggan.telp, "")
            } else if (detailSpk.pelanggan.hp != null) {
                noTelp = replaceEmpty(detailSpk.pelanggan.hp, "")
            }
            hubungiPelanggan(noTelp, replaceEmpty(detailSpk.pelanggan.nama, "-"), this)
        }

        binding.btnUbahPaket.setOnClickListener {
            startActivityForResult(Intent(this, NewCariPaketActivity::class.java), RC_CARIPAKET)
        }

        binding.btnUbahPaketBaru.setOnClickListener {
            startActivityForResult(Intent(this, NewCariPaketActivity::class.java), RC_CARIPAKETBARU)
        }

        binding.btnKecamatan.setOnClickListener {
            val intent = Intent(this, CariKecamatanActivity::class.java).apply {
                // District search is limited to the city of the logged-in employee's branch.
                putExtra(CariKecamatanActivity.KEY_KOTA, gson.toJson(userSession.session!!.pegawai.cabang.kota))
            }
            startActivityForResult(intent, RC_PILIH_KECAMATAN)
        }

        binding.btnKelurahan.setOnClickListener {
            val intent = Intent(this, CariKelurahanActivity::class.java).apply {
                // Village search uses the customer's current district, so it follows any district
                // picked earlier.
                putExtra(CariKelurahanActivity.KEY_KECAMATAN, gson.toJson(detailSpk.pelanggan.kecamatan))
            }
            startActivityForResult(intent, RC_PILIH_KELURAHAN)
        }

        binding.widgetAlamatPelanggan.binding.ivAlamatPemasanganMap.setOnClickListener {
            navigate.gotoForResult(this@AdminPermintaanEditActivity, NewPilihLokasiActivity.getCallingIntent(this), RC_ALAMATPEMASANGAN)
        }

        binding.widgetAlamatPelanggan.binding.ivAlamatPenagihanMap.setOnClickListener {
            navigate.gotoForResult(this@AdminPermintaanEditActivity, NewPilihLokasiActivity.getCallingIntent(this), RC_ALAMATPENAGIHAN)
        }

// ALAMAT PELANGGAN
        binding.widgetAlamatPelanggan.binding.rbYes.setOnClickListener {
            // "Yes" copies the installation address and coordinates into the billing fields.
            binding.widgetAlamatPelanggan.binding.fieldAlamatPenagihan.setText(binding.widgetAlamatPelanggan.binding.fieldAlamatPemasangan.text.toString())
            binding.widgetAlamatPelanggan.binding.tvPenagihanLat.setText(binding.widgetAlamatPelanggan.binding.tvPemasanganLat.text.toString())
            binding.widgetAlamatPelanggan.binding.tvPenagihanLong.setText(binding.widgetAlamatPelanggan.binding.tvPemasanganLong.text.toString())
        }
        binding.widgetAlamatPelanggan.binding.rbNo.setOnClickListener {
            // "No" clears billing only while it still equals the installation address, so a
            // separately entered billing address is kept.
            if (binding.widgetAlamatPelanggan.binding.fieldAlamatPemasangan.text.toString() == binding.widgetAlamatPelanggan.binding.fieldAlamatPenagihan.text.toString()) {
                binding.widgetAlamatPelanggan.binding.fieldAlamatPenagihan.setText("")
                binding.widgetAlamatPelanggan.binding.tvPenagihanLat.setText("")
                binding.widgetAlamatPelanggan.binding.tvPenagihanLong.setText("")
            }
        }

        binding.btnJenisUbahPaket.setOnClickListener {
            showDialogPilihJenisUbahPaket()
        }

        binding.btnTipePenggunaanStb.setOnClickListener {
            showDialogPilihTipePenggunaanStb()
        }

        binding.tvNamaPengirim.setOnClickListener {
            // Tapping the sender does nothing when the sender has no phone number.
            if (detailSpk.pegawai.nomorTelepon!="") {
                hubungiPelanggan(
                    detailSpk.pegawai.nomorTelepon,
                    detailSpk.pegawai.namaLengkap,
                    this,
                    "pengirim"
                )
            }
        }

        binding.tvAdminCs.setOnClickListener {
            // The CS and technical admin records may be null, for example before anyone has
            // handled the request, so both null and an empty phone disable the call.
            if (detailSpk.pegawai_cs_data!=null && detailSpk.pegawai_cs_data!!.nomorTelepon!="") {
                hubungiPelanggan(
                    detailSpk.pegawai_cs_data!!.nomorTelepon,
                    detailSpk.pegawai_cs_data!!.namaLengkap,
                    this,
                    "Admin CS"
                )
            }
        }

        binding.tvAdminTeknik.setOnClickListener {
            if (detailSpk.pegawai_teknik_data!=null && detailSpk.pegawai_teknik_data!!.nomorTelepon!="") {
                hubungiPelanggan(
                    detailSpk.pegawai_teknik_data!!.nomorTelepon,
                    detailSpk.pegawai_teknik_data!!.namaLengkap,
                    this,
                    "Admin Teknik"
                )
            }
        }

        // widgetAlamatBaru
        binding.widgetAlamatBaruPelanggan.binding.ivAlamatPemasanganMap.setOnClickListener {
            navigate.gotoForResult(this@AdminPermintaanEditActivity, NewPilihLokasiActivity.getCallingIntent(this), RC_ALAMATPEMASANGANBARU)
        }

// DETAIL
        binding.btnLihatDetail.setOnClickListener {
            // These two buttons swap visibility, so exactly one of show/hide is visible at a time.
            binding.btnSembunyikanDetail.visibility = View.VISIBLE
            binding.btnLihatDetail.visibility = View.GONE
            binding.llDetail.visibility = View.VISIBLE
        }
        binding.btnSembunyikanDetail.setOnClickListener {
            binding.btnSembunyikanDetail.visibility = View.GONE
            binding.btnLihatDetail.visibility = View.VISIBLE
            binding.llDetail.visibility = View.GONE
        }

// BARANG
        binding.btnTambahBarang.setOnClickListener {
            navigate.goForResult(this, navigate.searchMasterBarang(this@AdminPermintaanEditActivity), RC_MASTER_BARANG)
        }

        binding.btnPilihOdc.setOnClickListener {
            navigate.pickOdc(this@AdminPermintaanEditActivity, RC_PILIH_ODC)
        }

        binding.btnPilihOdp.setOnClickListener {
            // Before any ODC is picked this sends an empty Odc().
            navigate.pickOdp(this@AdminPermintaanEditActivity, RC_PILIH_ODP, gson.toJson(selectedOdc))
        }
    }

}
