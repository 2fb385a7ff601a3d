package com.welladex.mki.presentation.spk.view

import android.view.View
import android.widget.ArrayAdapter
import android.widget.Button
import androidx.appcompat.widget.AppCompatTextView
import androidx.core.widget.TextViewCompat
import com.afollestad.materialdialogs.MaterialDialog
import com.afollestad.materialdialogs.list.listItemsSingleChoice
import com.welladex.mki.R
import com.welladex.mki.api.data.Method
import com.welladex.mki.api.data.Payload
import com.welladex.mki.api.data.PayloadEntry
import com.welladex.mki.common.constant.Var
import com.welladex.mki.common.presentation.BaseActivity
import com.welladex.mki.common.utils.Tools
import com.welladex.mki.databinding.ActivityFormSpkImplementasiBinding
import com.welladex.mki.presentation.spk.data.Odc
import com.welladex.mki.presentation.spk.data.Odp
import com.welladex.mki.presentation.spk.data.response.Barang
import com.welladex.mki.reusable.data.Catatan
import com.weiwangcn.betterspinner.library.material.MaterialBetterSpinner

class FormSpkImplementasiActivity : BaseActivity() {
    private lateinit var binding: ActivityFormSpkImplementasiBinding

    private var currentGambarRc = 0
    private val RC_SCAN_BARCODE = 0

    private val RC_KODE_STB = 0
    private val RC_KODE_ONU = 0

    private var tipeStb: String? = null
    private var tipeOnu: String? = null
    private lateinit var catatan: Catatan
    private lateinit var selectedOdc: Odc
    private lateinit var selectedOdp: Odp
    var kategori_pemakaian_barang = ""

    /**
     * An empty nama counts as not chosen. ODC is checked before ODP, so only one dialog appears
     * per call. Both lateinit fields must be assigned before this runs, or Kotlin throws.
     */
    private fun isValidOdpOdc(): Boolean {
        if (selectedOdc.nama == "") {
            createDialog("Konfirmasi", "Anda belum memilih ODC")
            return false
        }
        if (selectedOdp.nama == "") {
            createDialog("Konfirmasi", "Anda belum memilih ODP")
            return false
        }
        return true
    }

    private fun setSpinnerKategoriPemakaianBarang() {
        // Throws if jenisSpkId is null.
        val item = Var.getListKategoriPemakaianBarangBySpk(detailSpk.jenisSpkId!!)

        println("setSpinnerKategoriPemakaianBarang item.size: ${item.size} | detailSpk.jenisSpkId: ${detailSpk.jenisSpkId} | barangTerpasangs: ${barangTerpasangs.size}")
        // The category picker is hidden unless at least one installed item exists.
        if(barangTerpasangs.size > 0){
            if (item.size == 0) {
                binding.llKategoriPemakaianBarang.visibility = View.GONE
                binding.llKategoriPemakaianBarang.visibility = View.VISIBLE
                println("setSpinnerKategoriPemakaianBarang visible 1")
            } else {
                val adapter = ArrayAdapter(
                    this,
                    android.R.layout.simple_expandable_list_item_1,
                    item
                )
                binding.spinnerKategoriPemakaianBarang.setAdapter(adapter)
                binding.spinnerKategoriPemakaianBarang.setOnItemClickListener { parent, view, position, id ->
                    val text = parent.getItemAtPosition(position) as String
                    kategori_pemakaian_barang = text
                }

                // Preselects the first category so the value is not left empty when a list is
                // shown. The click listener above replaces it when the user picks another.
                if (item.size > 0) {
                    kategori_pemakaian_barang = item[0] as String
                    binding.spinnerKategoriPemakaianBarang.setText(kategori_pemakaian_barang)
                }

                binding.llKategoriPemakaianBarang.visibility = View.VISIBLE
                println("setSpinnerKategoriPemakaianBarang visible 2")
            }
        } else {
            binding.llKategoriPemakaianBarang.visibility = View.GONE
            println("setSpinnerKategoriPemakaianBarang gone 2")
        }
    }

    /**
     * Resets all three status buttons to passive before highlighting the chosen one, so only one
     * looks selected. Switching status also clears the category, subcategory and chosen note.
     */
    fun setStatusActive(textView: AppCompatTextView) {
        TextViewCompat.setTextAppearance(binding.tvStatusGagal, R.style.ButtonNotSelected)
        TextViewCompat.setTextAppearance(binding.tvStatusSelesai, R.style.ButtonNotSelected)
        TextViewCompat.setTextAppearance(binding.tvStatusReschedule, R.style.ButtonNotSelected)

        binding.tvStatusGagal.setBackgroundDrawable(resources.getDrawable(R.drawable.bg_passive_accent))
        binding.tvStatusSelesai.setBackgroundDrawable(resources.getDrawable(R.drawable.bg_passive_accent))
        binding.tvStatusReschedule.setBackgroundDrawable(resources.getDrawable(R.drawable.bg_passive_accent))

        TextViewCompat.setTextAppearance(textView, R.style.ButtonSelected)
        textView.setBackgroundDrawable(resources.getDrawable(R.drawable.bg_active_accent))

        binding.inputKategori.visibility = View.GONE
        binding.inputSubKategori.visibility = View.GONE

        binding.fieldKategori.setText("")
        binding.fieldSubKategori.setText("")
        binding.btnPilihCatatan.text = "PILIH CATATAN SPK"
        catatan = Catatan()
        binding.llCatatan.visibility = View.VISIBLE
    }

    // Checks that the STB/ONU devices have been pulled as the SPK type requires
    private fun isValidStbOnu(): Boolean {

        // For a disconnection order that requires device pulling, every listed STB and then every
        // ONU must be marked pulled. The first unpulled item shows its dialog and fails
        // validation.
        if (detailSpk.isStb == Var.PERMINTAAN_PENARIKAN_STB && detailSpk.jenisSpkId == Var.PERMINTAAN_PEMUTUSAN_ID) {
            for (item in tarikStbAdapter.lists) {
                if (!item.isDitarik) {
                    createDialog("Validasi", "STB belum ditarik")
                    return false
                }
            }
            for (item in tarikOnuAdapter.lists) {
                if (!item.isDitarik) {
                    createDialog("Validasi", "ONU belum ditarik")
                    return false
                }
            }
        } else if (detailSpk.isStb == Var.PERMINTAAN_PENGGANTIAN_STB || detailSpk.isStb == Var.PERMINTAAN_PENARIKAN_STB) {
            // For a package change, pulling at least one device from either list is enough. For
            // example, 0 of 2 STBs and 1 of 1 ONU gives a total of 1 and passes. Two empty lists
            // give 0 and fail. Any other order type or isStb value passes without checks.
            if(detailSpk.jenisSpkId == Var.PERMINTAAN_UBAHPAKET_ID){
                var total = 0
                for (item in tarikStbAdapter.lists) {
                    if (item.isDitarik) {
                        total += 1
                    }
                }
                for (item in tarikOnuAdapter.lists) {
                    if (item.isDitarik) {
                        total += 1
                    }
                }
                if(total == 0) {
                    createDialog("Validasi", "STB/ONU belum ditarik")
                    return false
                }
            }
        }

        return true
    }

    fun getBarangSpkHariIni(){
        val dateNow = Tools().getDateToday()
        viewModel.getBarangSpkHariIni(Payload(
            method = Method.POST,
            params = arrayListOf(
                PayloadEntry(
                    key = "tanggal",
                    value = "$dateNow"
                )
            )
        ))
    }

    var barangTerpasangs = ArrayList<Barang>()
    /**
     * Stores the scan target so saveScanBarcodeResult can write the result into the right row
     * after the photo flow returns.
     */
    fun scanBarcode(namaBarang: String, jenisInput: String, position: Int){
        jenisInputBarcode = jenisInput
        namaBarangBarcode = namaBarang
        positionScanBarcode = position
        currentGambarRc = RC_SCAN_BARCODE
        createDialogTakePhoto()
    }

    /**
     * Any keterangan other than "ONU" is handled as STB.
     */
    fun searchKode(keterangan: String, position: Int) {
        if (keterangan == "ONU") {
            println("data onu : " + gson.toJson(detailSpk.jenisOnu))
            navigate.pilihKode(this,keterangan, gson.toJson(detailSpk.jenisOnu), position, RC_KODE_ONU)
        } else {
            println("data onu : " + detailSpk.jenisStb)
            navigate.pilihKode(this,keterangan, gson.toJson(detailSpk.jenisStb), position, RC_KODE_STB)
        }
    }
    var positionScanBarcode = 0
    var jenisInputBarcode = ""
    var namaBarangBarcode = ""
    /**
     * Only the pairs stb/stb_number, stb/card_number and onu/serial_number write a value. Other
     * pairs are ignored. positionScanBarcode must be a valid index into the matching adapter list.
     */
    fun saveScanBarcodeResult(results: String) {
        if (namaBarangBarcode == "stb") {
            if (jenisInputBarcode == "stb_number") {
                inputStbAdapter.lists[positionScanBarcode].stbNumber = results
                inputStbAdapter.notifyItemChanged(positionScanBarcode)
            } else if (jenisInputBarcode == "card_number") {
                inputStbAdapter.lists[positionScanBarcode].cardNumber = results
                inputStbAdapter.notifyItemChanged(positionScanBarcode)
            }
        } else if (namaBarangBarcode == "onu") {
            if (jenisInputBarcode == "serial_number") {
                inputOnuAdapter.lists[positionScanBarcode].serialNumber = results
                inputOnuAdapter.notifyItemChanged(positionScanBarcode)
            }
        }
    }

    var kategori_gagal = ""
    var sub_kategori_gagal = ""
    var jenis_pembayaran = 0
    var jumlah_angsuran = 0

    private fun setSpinner(id_items: Int, container: MaterialBetterSpinner){
        val item = this.resources.getStringArray(id_items)

        val adapter = ArrayAdapter(this, R.layout.item_custom_list, item)
        container.setAdapter(adapter)
        // Only the ONU and STB type spinners record a selection. Picks on any other spinner are
        // not stored.
        container.setOnItemClickListener { parent, view, position, id ->
            when (container.id) {
                R.id.spinner_tipeonu -> {
                    val text = parent.getItemAtPosition(position) as String
                    tipeOnu = text
                }
                R.id.spinner_tipestb -> {
                    val text = parent.getItemAtPosition(position) as String
                    tipeStb = text
                }
            }
        }
    }

    private fun showDialogPickList(id_items: Int, container: Button, title: String){
        val item = this.resources.getStringArray(id_items).toList()

        val materialDialog = MaterialDialog(this)
        materialDialog.title(null, title)
        // The picked text becomes the button label, and the dialog closes on the first pick.
        materialDialog.listItemsSingleChoice(items=item) { dialog, index, text ->
            container.text = text
            dialog.cancel()
        }
        materialDialog.cancelable(true)
        materialDialog.show()
    }

}
