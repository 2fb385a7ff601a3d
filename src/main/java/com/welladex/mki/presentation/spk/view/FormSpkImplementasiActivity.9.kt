package com.welladex.mki.presentation.spk.view

import android.content.pm.PackageManager
import android.graphics.Bitmap
import android.view.View
import android.widget.ArrayAdapter
import android.widget.EditText
import android.widget.Toast
import com.afollestad.materialdialogs.MaterialDialog
import com.afollestad.materialdialogs.customview.customView
import com.afollestad.materialdialogs.customview.getCustomView
import com.welladex.mki.R
import com.welladex.mki.common.presentation.BaseActivity
import com.welladex.mki.databinding.ActivityFormSpkImplementasiBinding
import com.welladex.mki.presentation.spk.data.response.Barang
import com.welladex.mki.presentation.spk.data.response.BarangBawaan
import com.welladex.mki.reusable.data.Catatan
import com.weiwangcn.betterspinner.library.material.MaterialBetterSpinner

// Handles the pick and edit dialogs for carried and installed goods, and the validation
// of the form before it is sent.
class FormSpkImplementasiActivity : BaseActivity() {

    private lateinit var binding: ActivityFormSpkImplementasiBinding
    private var bitmapSuratPernyataan: Bitmap? = null
    private var bitmapBuktiPengerjaans = ArrayList<Bitmap>()
    private var barangBawaans = arrayListOf<BarangBawaan>()
    private var barangBawaanTersisas = arrayListOf<BarangBawaan>()
    private var barangTerpasangs = arrayListOf<Barang>()
    private var barangTerpilih = BarangBawaan()
    private val REQUEST_PERMISSION_CAMERA: Int
    private val REQUEST_PERMISSION_GALLERY: Int
    private var catatan = Catatan()

    override fun onRequestPermissionsResult(
        requestCode: Int,
        permissions: Array<out String>,
        grantResults: IntArray
    ) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        // An empty result array, as when the request is cancelled, counts as a denial. Only the
        // first permission's result is checked.
        if (grantResults.isEmpty() || grantResults[0] != PackageManager.PERMISSION_GRANTED){
            Toast.makeText(this, "You must granted the permission", Toast.LENGTH_LONG).show()
        }else{
            // Once permission is granted, the request code decides whether the camera or the
            // gallery opens.
            if (requestCode == REQUEST_PERMISSION_CAMERA){
                openCamera()
            }else if (requestCode == REQUEST_PERMISSION_GALLERY){
                openGallery()
            }else{
                Toast.makeText(this, "No actions", Toast.LENGTH_LONG).show()
            }
        }
    }

    fun isBarangAvailable(barang: Barang, count: Int): Boolean {
        println("isBarangAvailable barang.toString: $barang | count: $count")
        // Refreshes the remaining-goods list before the lookup.
        setBarangTersisa()
        var flag: Boolean
        // Items are matched by their toString(). An item that is not found is reported as
        // unavailable.
        for (barangTersisa in barangBawaanTersisas) {
            if (barangTersisa.barang.toString() == barang.toString()) {
                println("isBarangAvailable barangTersisa.toString: $barangTersisa | barangTersisa.jumlahDibawa: ${barangTersisa.jumlahDibawa}")
                flag = count <= barangTersisa.jumlahDibawa
                return flag
            }
        }
        return false
    }

    /**
     * Checks the amount against the full carried list rather than the remaining one. The edit
     * dialog replaces a row's amount instead of adding to it.
     */
    fun isTidakMelebihiBarangBawaan(barang: Barang, count: Int): Boolean {
        var flag: Boolean
        setBarangTersisa()
        for (barangTersisa in barangBawaans) {
            if (barangTersisa.barang.toString() == barang.toString()) {
                flag = count <= barangTersisa.jumlahDibawa
                return flag
            }
        }
        return false
    }

    private fun showDialogPilihBarang() {
        // The default selection is a copy of the first remaining item, so barangBawaanTersisas
        // must not be empty or this throws.
        barangTerpilih = barangBawaanTersisas[0].copy()

        val dialog = MaterialDialog(this)
        dialog.title(text = "Pilih Barang")
        dialog.customView(R.layout.dialog_tambahbarang, scrollable = true)

        dialog.positiveButton(text = "Tambah") { dialog ->
            val etJumlah: EditText =
                dialog.getCustomView().findViewById<EditText>(R.id.etJumlah)

            try {
                var flag: Boolean
                var index = -1
                // Empty or non-numeric input throws NumberFormatException. It is caught below, so
                // nothing in the list changes.
                val jumlah = etJumlah.text.toString().toInt()
                flag = jumlah > 0
                // Uses the selection that is current when the button is pressed, not the one from
                // when the dialog opened.
                val hahaBarang = barangTerpilih
                if (flag) {
                    if (isBarangAvailable(hahaBarang.barang, jumlah)) {
                        // If the item is already installed, the new amount is added to that row
                        // instead of creating a second row. For example, 2 installed plus 3 gives
                        // 5.
                        for ((i,barangTerpasang) in barangTerpasangs.withIndex()){
                            if (barangTerpasang.toString() == hahaBarang.toString()){
                                barangTerpasang.jumlah = barangTerpasang.jumlah + jumlah
                                getBarangTerpasangAdapter().notifyItemChanged(i)
                                index = i
                                break
                            }
                        }

                        // index stays -1 only when no existing row matched, so a new row is
                        // appended with the entered amount.
                        if (index == -1){
                            hahaBarang.barang.jumlah = jumlah
                            barangTerpasangs.add(hahaBarang.barang)
                            getBarangTerpasangAdapter().notifyItemInserted(barangTerpasangs.size-1)

                            // In both branches the STB or ONU counter grows by the entered amount,
                            // so it follows the total installed for that category.
                            if (barangTerpilih.barang.kategori == "STB"){
                                tambahJumlahStb(jumlah)
                            } else if (barangTerpilih.barang.kategori == "ONU"){
                                tambahJumlahOnu(jumlah)
                            }
                        }
                        else {
                            if (barangTerpasangs[index].kategori == "STB"){
                                tambahJumlahStb(jumlah)
                            } else if (barangTerpasangs[index].kategori == "ONU"){
                                tambahJumlahOnu(jumlah)
                            }
                        }

                        println("barang terpilih ${gson.toJson(barangTerpilih)}")
                        println("barang terpasang ${gson.toJson(barangTerpasangs)}")
                        setDataStbOnu()

                        dialog.dismiss()
                    } else {
                        createDialog("Gagal", "Jumlah barang melebihi dari yang anda bawa")
                    }
                }
                else{
                    createDialog("Gagal", "Isian jumlah barang harus lebih dari 0")
                }
            } catch (e: NumberFormatException) {
                e.printStackTrace()
            }
            // Runs on every press of the button, including rejected or unparsable input.
            setSpinnerKategoriPemakaianBarang()
        }
        dialog.negativeButton(text = "Batal")
        dialog.show()

        // Spinner
        val spinnerNama =
            dialog.getCustomView().findViewById<MaterialBetterSpinner>(R.id.spinnerNama)
        // Labels the item by idStatusBarang: "1" gets the "(Baru) " prefix, "2" gets "(Bekas) ",
        // and anything else shows the bare name. nama must be non-null in that last case.
        spinnerNama.setText(if (barangTerpilih.idStatusBarang == "1") "(Baru) " + barangTerpilih.barang.nama else if (barangTerpilih.idStatusBarang == "2")  "(Bekas) " + barangTerpilih.barang.nama  else barangTerpilih.barang.nama!!)

        val adapter =
            ArrayAdapter<BarangBawaan>(this, android.R.layout.simple_dropdown_item_1line, barangBawaanTersisas)
        spinnerNama.setAdapter(adapter)
        // Unlike the default at the top, this assigns the list element itself, not a copy.
        spinnerNama.setOnItemClickListener { parent, view, position, id ->
            barangTerpilih = barangBawaanTersisas[position]
        }
    }

    private fun showDialogEditBarang(position: Int) {
        println("cekk showDialogEditBarang")
        val dialog = MaterialDialog(this)
        dialog.title(text = "Edit Jumlah Barang Terpasang")
        dialog.customView(R.layout.dialog_tambahbarang, scrollable = true)

        dialog.positiveButton(text = "Ubah") { dialog ->
            val etJumlah: EditText = dialog.getCustomView().findViewById(R.id.etJumlah)

            try {
                val flag: Boolean
                val jumlah = etJumlah.text.toString().toInt()
                flag = jumlah > 0
                val hahaBarang = barangTerpasangs[position]
                if (flag) {
                    // The amount is checked as a new total against what was carried, not added to
                    // the current amount.
                    if (isTidakMelebihiBarangBawaan(hahaBarang, jumlah)) {
                        // The old amount is kept so the counter moves only by the difference.
                        // Going from 3 to 5 adds 2; going from 5 to 2 subtracts 3.
                        val jumlahLama = barangTerpasangs[position].jumlah
                        barangTerpasangs[position].jumlah = jumlah
                        println("cekk barangTerpasang pivot.jumlah: ${barangTerpasangs[position].pivot.jumlah}")
                        println("cekk barangTerpasang.kategori: ${barangTerpasangs[position].kategori}")
                        println("cekk barangTerpasang.jumlah: ${barangTerpasangs[position].jumlah}")
                        println("cekk barangTerpasang position: $position")
                        getBarangTerpasangAdapter().notifyItemChanged(position)

                        if (barangTerpasangs[position].kategori == "STB"){
                            if (jumlahLama < jumlah){
                                tambahJumlahStb(jumlah-jumlahLama)
                            } else if (jumlahLama > jumlah){
                                kurangiJumlahStb(jumlahLama-jumlah)
                            } else {
                                println("lol cek else")
                            }
                        } else if (barangTerpasangs[position].kategori == "ONU"){
                            if (jumlahLama < jumlah){
                                tambahJumlahOnu(jumlah-jumlahLama)
                            } else if (jumlahLama > jumlah){
                                kurangiJumlahOnu(jumlahLama-jumlah)
                            }
                        }

                        setDataStbOnu()

                        dialog.dismiss()
                    } else {
                        createDialog("Gagal", "Jumlah barang melebihi dari yang anda bawa")
                    }
                }
                else{
                    // A zero or negative amount removes the row instead of being rejected.
                    barangTerpasangs.removeAt(position)
                    getBarangTerpasangAdapter().notifyItemRemoved(position)

                    setDataStbOnu()
                }
            } catch (e: NumberFormatException) {
                e.printStackTrace()
            }

        }
        dialog.negativeButton(text = "Batal")
        dialog.show()


        // Spinner
        val spinnerNama =
            dialog.getCustomView().findViewById<MaterialBetterSpinner>(R.id.spinnerNama)
        spinnerNama.setText(barangTerpasangs[position].nama)

        // The spinner lists only the row being edited, so the item cannot be changed here, only
        // its amount.
        val tempList = arrayListOf(barangTerpasangs[position])
        val adapter =
            ArrayAdapter<Barang>(this, android.R.layout.simple_dropdown_item_1line, tempList)
        spinnerNama.setAdapter(adapter)

        val etJumlah: EditText =
            dialog.getCustomView().findViewById(R.id.etJumlah)
        // Pre-fills the current amount for editing.
        etJumlah.setText( "${barangTerpasangs[position].jumlah}")
    }

    override fun startLoading(){
        super.startLoading()
        // The button label shows progress while loading and returns to "KIRIM" in finishLoading.
        binding.btnLanjutkan.setText("Mohon Tunggu...")
        showLoadingDialog()
    }

    override fun finishLoading(){
        super.finishLoading()
        binding.btnLanjutkan.setText("KIRIM")
        closeLoadingDialog()
    }

    /**
     * Checks run in a fixed order and stop at the first failure, so only one message is shown at a
     * time.
     */
    fun isValid():Boolean{

        // validasi catatan
        if (catatan.toString() == ""){
            createDialog("Validasi", "Catatan tidak boleh kosong")
            return false
        }
        // validasi bukti foto
        if (bitmapBuktiPengerjaans.size == 0){
            createDialog("Validasi", "Bukti pengerjaan belum ditambahkan")
            return false
        }
        // validasi surat pernyataan
        if ((isHasOnu() || isHasStb())){
            if (bitmapSuratPernyataan == null){
                createDialog("Validasi", "Surat pernyataan belum ditambahkan")
                return false
            }
        }
        // validasi tamda tangan
        if (binding.drawingSign.isEmpty()){
            createDialog("Validasi", "Anda belum tanda tangan pada form persetujuan")
            return false
        }
        // validasi isian stb onu
        if (isHasOnu()){
            for (onu in getInputOnuAdapter().lists){
                if (onu.serialNumber == "" || onu.nama == "" || onu.tipeOnu == ""){
                    createDialog("Validasi", "Data ONU belum diisi lengkap")
                    return false
                }
            }
        }
        else if(isHasStb()){
            for (stb in getInputStbAdapter().lists){
                if (stb.cardNumber == "" || stb.stbNumber == "" || stb.tipeStb == ""){
                    createDialog("Validasi", "Data STB belum diisi lengkap")
                    return false
                }
            }
        }

        return true
    }

    fun isValidGangguan():Boolean{

        // validasi catatan
        if (catatan.description == ""){
            createDialog("Validasi", "Catatan tidak boleh kosong")
            return false
        }
        // validasi penyebab dan perbaikan gangguan
        if ((binding.etPenyebabGangguan.text.toString() == "")){
            createDialog("Validasi", "Penyebab gangguan harus diisi")
            return false
        }
        if ((binding.etPerbaikanGangguan.text.toString() == "")){
            createDialog("Validasi", "Perbaikan gangguan harus diisi")
            return false
        }
        // validasi bukti foto
        if (bitmapBuktiPengerjaans.size == 0){
            createDialog("Validasi", "Bukti pengerjaan belum ditambahkan")
            return false
        }

        // validasi tamda tangan
        if (binding.drawingSign.isEmpty()){
            createDialog("Validasi", "Anda belum tanda tangan pada form persetujuan")
            return false
        }

        return true
    }

    fun isGagalValid():Boolean{
        // Passes only while inputKategori is visible.
        if (binding.inputKategori.visibility == View.GONE){
            createDialog("Validasi", "Catatan tidak boleh kosong")
            return false
        }
        return true
    }

    fun isRescheduleValid():Boolean{
        if (binding.inputKategori.visibility == View.GONE){
            createDialog("Validasi", "Catatan tidak boleh kosong")
            return false
        }
        return true
    }

}
