package com.welladex.mki.presentation.spk.view

import android.graphics.Bitmap
import android.view.View
import android.widget.Button
import com.afollestad.materialdialogs.MaterialDialog
import com.welladex.mki.common.presentation.BaseActivity
import com.welladex.mki.common.utils.Tools
import com.welladex.mki.common.viewmodel.Status
import com.welladex.mki.databinding.ActivityFormSpkImplementasiBinding
import com.welladex.mki.presentation.spk.data.Router
import com.welladex.mki.presentation.spk.data.response.Barang
import com.welladex.mki.presentation.spk.data.response.BarangBawaan
import com.welladex.mki.presentation.spk.data.response.BarangSpk
import com.welladex.mki.presentation.spk.data.response.BarangTerpasang
import com.welladex.mki.reusable.model.Image

class FormSpkImplementasiActivity : BaseActivity() {
    private lateinit var binding: ActivityFormSpkImplementasiBinding

    private var isLoading = false
    var positionUploadImage = 0

    private val bitmapAll = ArrayList<Bitmap>()

    private val barangBawaans = ArrayList<BarangBawaan>()
    private val barangBawaanTersisas = ArrayList<BarangBawaan>()

    private val barangTerpasangs = ArrayList<Barang>()
    private val barangDibawas = ArrayList<Barang>()

    private val gambarUploads = ArrayList<String>()
    private val barangTerpasangsPayload = ArrayList<BarangTerpasang>()

    private var jenis_pembayaran = 0
    private var jumlah_angsuran = 0

    private fun showDialogPickListLambda(
        activity: FormSpkImplementasiActivity,
        button: Button,
        list: List<String>,
        dialog1: MaterialDialog,
        dialog: MaterialDialog,
        index: Int,
        item: String
    ) {
        // Passes both the picked text and its position, then closes dialog1.
        activity.pickFromList(button, list[index], index)
        dialog1.dismiss()
    }

    private fun pickFromList(button: Button, text: String, index: Int){
        if (button == binding.btnJenisPembayaran){
            button.text = text
            // List positions are 0-based and stored 1-based. The value 1 hides the installment
            // count and any other value shows it.
            jenis_pembayaran = index + 1
            if (jenis_pembayaran == 1){
                binding.llPilihJumlahAngsuran.visibility = View.GONE
            }else{
                binding.llPilihJumlahAngsuran.visibility = View.VISIBLE
            }
        }else if (button == binding.btnJumlahAngsuran){
            button.text = text
            // Stored 1-based: the first option gives 1.
            jumlah_angsuran = index + 1
        }
    }

    fun observerResponse() {
        viewModel.barangSpk.observe(this) {
            when (it?.status) {
                Status.LOADING -> {
                    // The add-item button stays hidden on error and returns only on success.
                    binding.btnTambahItem.visibility = View.GONE
                    startLoading()
                }

                Status.ERROR -> {
                    finishLoading()
                    Tools().handleError(this, it, false)
                }

                Status.SUCCESS -> {
                    binding.btnTambahItem.visibility = View.VISIBLE
                    val data = it.data as BarangSpk

                    // Both lists are cleared first so a repeated response replaces rather than
                    // appends.
                    barangBawaans.clear()
                    barangDibawas.clear()
                    // The loop variable shadows the outer data. Each carried entry's nested barang
                    // takes its status, category and carried count. The same Barang object is
                    // shared by barangBawaans and barangDibawas, so changes show in both.
                    for (data in data.barangBawaan) {
                        data.barang.id_status_barang = data.idStatusBarang
                        data.barang.kategori = data.kategori
                        barangBawaans.add(data)
                        data.barang.jumlah = data.jumlahDibawa
                        barangDibawas.add(data.barang)
                    }

                    println("barangBawaans : ${gson.toJson(data.barangBawaan)}")
                    println("barangBawaans : ${gson.toJson(barangBawaans)}")
                    barangDibawaAdapter.notifyDataSetChanged()

                    // Collect SPK items that no carried item covers in sufficient quantity
                    var nameBarangHabis = ""
                    val implementasi = arrayListOf<Barang>()
                    // An SPK item is skipped once any carried entry with the same id has at least
                    // the required quantity. SPK needing 3 with 2 carried is collected.
                    detailSpk.barang.forEach barangLoop@{ barangSpk ->
                        barangBawaans.forEach { barangBawaan ->
                            if (barangBawaan.barang.id == barangSpk.id) {
                                println("lol barang barangBawaan: ${barangBawaan.barang.nama}|jumlah: ${barangBawaan.jumlahDibawa}")
                                if (barangBawaan.jumlahDibawa >= barangSpk.jumlah) {
                                    return@barangLoop
                                }
                            }
                        }
                        implementasi.add(barangSpk)
                        nameBarangHabis += "${barangSpk.nama}, "
                    }

                    finishLoading()
                }
            }
        }

        viewModel.responseImplementasiSpk.observe(this) {
            when (it?.status) {
                Status.LOADING -> {
                    startLoading()
                    isLoading = true
                }

                Status.ERROR -> {
                    isLoading = false
                    // Response code 321 is shown as a success
                    if(it.responseCode == 321){
                        showDialogSuccess(it.message)
                        finishLoading()
                    }else{
                        finishLoading()
                        Tools().handleError(this@FormSpkImplementasiActivity, it)
                    }
                }

                Status.SUCCESS -> {
                    isLoading = false
                    showDialogSuccess(it.message)
                    finishLoading()
                }
            }
        }

        viewModel.responseImplementasiSpkGangguan.observe(this) {
            when (it?.status) {
                Status.LOADING -> {
                    startLoading()
                    isLoading = true
                }

                Status.ERROR -> {
                    isLoading = false
                    // Response code 321 is shown as a success
                    if(it.responseCode == 321){
                        showDialogSuccess(it.message)
                        finishLoading()
                    }else{
                        finishLoading()
                        Tools().handleError(this@FormSpkImplementasiActivity, it)
                    }
                }

                Status.SUCCESS -> {
                    isLoading = false
                    showDialogSuccess(it.message)
                    finishLoading()
                }
            }
        }

        viewModel.responseUploadImage.observe(this) {
            when (it?.status) {
                Status.LOADING -> {
                    startLoading()
                    isLoading = true
                }

                Status.ERROR -> {
                    isLoading = false
                    finishLoading()
                    Tools().handleError(this, it)
                }

                Status.SUCCESS -> {
                    isLoading = false
                    finishLoading()
                    val data = it.data as Image
                    gambarUploads.add(data.id)

                    // Upload the next image, or submit once all images are uploaded
                    if (bitmapAll.size > positionUploadImage + 1) {
                        callApiUploadGambar(positionUploadImage + 1)
                    } else {
                        callApiImplementasiSpk()
                    }
                }
            }
        }

        viewModel.listRouter.observe(this) {
            when (it?.status) {
                Status.LOADING -> {
                    startLoading()
                }

                Status.ERROR -> {
                    finishLoading()
                    Tools().handleError(this, it)
                }

                Status.SUCCESS -> {
                    val data = it.data as ArrayList<Router>
                    // Both adapters are cleared before refilling so repeated loads don't duplicate
                    // routers. They receive the same router objects.
                    inputOnuAdapter.routerLists.clear()
                    tarikOnuAdapter.routerLists.clear()
                    inputOnuAdapter.routerLists.addAll(data)
                    tarikOnuAdapter.routerLists.addAll(data)
                    println("InputOnuAdapter listRouter: $data")
                    finishLoading()
                }
            }
        }
    }

    fun setBarangTersisa() {
        barangBawaanTersisas.clear()
        barangBawaans.forEach { itBarangDibawa ->
            var terpasang = false
            barangTerpasangs.forEach { itBarangTerpasangs ->
                if (itBarangDibawa.toString() == itBarangTerpasangs.toString()) {
                    // Only a carried item with stock left over is kept, reduced by the installed
                    // amount. Carried 5 and installed 2 leaves 3. If installed is equal or larger,
                    // the item is dropped.
                    if (itBarangTerpasangs.jumlah < itBarangDibawa.jumlahDibawa) {
                        // Works on a copy so the carried list keeps its original jumlahDibawa for
                        // later recalculation.
                        val bt = itBarangDibawa.copy()
                        bt.jumlahDibawa = itBarangDibawa.jumlahDibawa - itBarangTerpasangs.jumlah
                        barangBawaanTersisas.add(bt)
                    }
                    terpasang = true
                }
            }
            // A carried item that matches no installed item is kept with its full carried
            // quantity.
            if (!terpasang) {
                val bt = itBarangDibawa.copy()
                bt.jumlahDibawa = itBarangDibawa.jumlahDibawa
                barangBawaanTersisas.add(bt)
            }
        }
    }

    fun setBarangPayload() {
        barangTerpasangsPayload.clear()
        println("lol setBarangPayload barangTerpasangs ${gson.toJson(barangTerpasangs)}")
        barangTerpasangs.forEach { itBarangTerpasangs ->
            barangTerpasangsPayload.add(
                BarangTerpasang(
                    itBarangTerpasangs.id,
                    itBarangTerpasangs.jumlah,
                    itBarangTerpasangs.id_status_barang!!
                )
            )
        }
        println("lol setBarangPayload barangTerpasangsPayload ${gson.toJson(barangTerpasangsPayload)}")
    }
}
