package com.welladex.mki.presentation.admin_permintaan.view

import android.view.View
import com.welladex.mki.api.data.Method
import com.welladex.mki.api.data.Payload
import com.welladex.mki.api.data.PayloadEntry
import com.welladex.mki.common.constant.Var
import com.welladex.mki.common.presentation.BaseActivity
import com.welladex.mki.databinding.ActivityAdminPermintaanEditBinding
import com.welladex.mki.presentation.inventory.adapter.BarangDimintaAdapter
import com.welladex.mki.presentation.spk.data.response.DetailSpk

class AdminPermintaanEditActivity : BaseActivity() {

    private lateinit var binding: ActivityAdminPermintaanEditBinding
    private lateinit var barangDimintaAdapter : BarangDimintaAdapter
    private var detailSpk = DetailSpk()
    /**
     * Defaults to admin-cs, which leaves the status and technician group untouched on save.
     */
    private var tipeUser = "admin-cs"

    // Copies the form values into the SPK detail and sends the permintaan update
    fun updatePermintaan() {
        // Only admin-teknik users move the SPK to the waiting-for-technician status. Their
        // technician group's staff list becomes the adapter's current list, and this step is
        // skipped when kelompokTeknisix is null.
        if(tipeUser == "admin-teknik"){
            detailSpk.statusPengerjaanId = Var.STATUS_SPK_MENUNGGU_TEKNISI
            detailSpk.kelompokTeknisix?.let {
                it.pegawai.clear()
                for (i in pegawaiAdapter.getLists()) {
                    it.pegawai.add(i)
                }
            }
        }

        detailSpk.pelanggan.let {
            it.noIdentitas =binding.fieldNik.text.toString()
            it.nama = binding.fieldNama.text.toString()
            it.noKk = binding.fieldNoKk.text.toString()
            it.telp = binding.fieldNomorTelepon.text.toString()
            it.hp = binding.fieldNomorHp.text.toString()
            it.pekerjaan = binding.fieldPekerjaan.text.toString()

            it.alamat = binding.widgetAlamatPelanggan.binding.fieldAlamatPemasangan.text.toString()
            // Coordinates are copied as the text shown in the lat/long views, without parsing.
            it.latitude = binding.widgetAlamatPelanggan.binding.tvPemasanganLat.text.toString()
            it.longitude = binding.widgetAlamatPelanggan.binding.tvPemasanganLong.text.toString()
            it.alamatPenagihan = binding.widgetAlamatPelanggan.binding.fieldAlamatPenagihan.text.toString()
            it.latitudePenagihan = binding.widgetAlamatPelanggan.binding.tvPenagihanLat.text.toString()
            it.longitudePenagihan = binding.widgetAlamatPelanggan.binding.tvPenagihanLong.text.toString()
        }

        detailSpk.biaya = binding.fieldBiayaTambahan.text.toString().toDouble() +
                binding.fieldBiayaPemasangan.text.toString().toDouble()

        // Clearing before addAll makes the requested items exactly the adapter's list, so repeated
        // saves don't duplicate entries.
        detailSpk.barang_diminta.clear()
        detailSpk.barang_diminta.addAll(barangDimintaAdapter.getLists())

        detailSpk.permintaan.let {
            println("updatePermintaan isApprove: ${it.isApprove}")
            println("updatePermintaan pegawai_cs: ${it.pegawai_cs}")
            println("updatePermintaan pegawai_teknik: ${it.pegawai_teknik}")
            // nominal_deposit is sent only for pemasangan requests whose deposit input is visible;
            // every other case posts json_permintaan alone.
            if (detailSpk.jenisSpkId == Var.PERMINTAAN_PEMASANGAN_ID && binding.inputNominalDeposit.visibility == View.VISIBLE) {
                val payload = Payload(Method.POST, arrayListOf(
                    PayloadEntry("json_permintaan", gson.toJson(it)),
                    PayloadEntry("nominal_deposit", binding.fieldNominalDeposit.text.toString())
                ))
                viewModel.updatePermintaan(payload)
            } else {
                val payload = Payload(Method.POST, arrayListOf(
                    PayloadEntry("json_permintaan", gson.toJson(it))
                ))
                viewModel.updatePermintaan(payload)
            }

        }
    }

    /**
     * isDataPelangganEnable controls the identity and contact fields and the spinners.
     * isAlamatEditable controls the address fields, map icons, package-change button and location
     * rows. Callers can set the two independently.
     */
    fun enablingPelanggan(isDataPelangganEnable : Boolean, isAlamatEditable : Boolean){
        binding.fieldNik.isEnabled = isDataPelangganEnable
        binding.fieldNama.isEnabled = isDataPelangganEnable
        binding.fieldNoKk.isEnabled = isDataPelangganEnable
        binding.fieldNomorTelepon.isEnabled = isDataPelangganEnable
        binding.fieldNomorHp.isEnabled = isDataPelangganEnable
        binding.fieldNomorHp.isEnabled = isDataPelangganEnable
        binding.fieldPekerjaan.isEnabled = isDataPelangganEnable
        if(isAlamatEditable){
            binding.btnUbahPaket.visibility = View.VISIBLE
        }else{
            binding.btnUbahPaket.visibility = View.GONE
        }

        binding.widgetAlamatPelanggan.binding.ivAlamatPenagihanMap.isEnabled = isAlamatEditable
        binding.widgetAlamatPelanggan.binding.fieldAlamatPenagihan.isEnabled = isAlamatEditable
        binding.widgetAlamatPelanggan.binding.ivAlamatPemasanganMap.isEnabled = isAlamatEditable
        binding.widgetAlamatPelanggan.binding.fieldAlamatPemasangan.isEnabled = isAlamatEditable

        if(isAlamatEditable){
            binding.widgetAlamatPelanggan.binding.llOpsiAlamatSamaInfo.visibility = View.VISIBLE
            binding.widgetAlamatPelanggan.binding.ivAlamatPemasanganMap.visibility = View.VISIBLE
            binding.widgetAlamatPelanggan.binding.ivAlamatPenagihanMap.visibility = View.VISIBLE
            binding.llKecamatanKelurahan.visibility = View.VISIBLE
        }else{
            binding.widgetAlamatPelanggan.binding.llOpsiAlamatSamaInfo.visibility = View.GONE
            binding.widgetAlamatPelanggan.binding.ivAlamatPemasanganMap.visibility = View.GONE
            binding.widgetAlamatPelanggan.binding.ivAlamatPenagihanMap.visibility = View.GONE
            binding.llKecamatanKelurahan.visibility = View.GONE
        }

        binding.spinnerJenispasang.isEnabled = isDataPelangganEnable
        binding.spinnerJeniskonektor.isEnabled = isDataPelangganEnable
        binding.spinnerStatusBangunan.isEnabled = isDataPelangganEnable
        binding.spinnerJenisbangunan.isEnabled = isDataPelangganEnable
    }
}
