package com.welladex.mki.presentation.spk.view

import android.graphics.Bitmap
import android.view.View
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.PickVisualMediaRequest
import androidx.activity.result.contract.ActivityResultContracts
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import com.welladex.mki.common.adapter.RecyclerViewClickListener
import com.welladex.mki.common.adapter.RecyclerViewTouchListener
import com.welladex.mki.common.customView.GridSpacingItemDecoration
import com.welladex.mki.common.presentation.BaseActivity
import com.welladex.mki.databinding.ActivityFormSpkImplementasiBinding
import com.welladex.mki.presentation.inventory.adapter.BarangAdapter
import com.welladex.mki.presentation.spk.adapter.InputOnuAdapter
import com.welladex.mki.presentation.spk.adapter.InputStbAdapter
import com.welladex.mki.presentation.spk.adapter.PegawaiAdapter
import com.welladex.mki.presentation.spk.data.InputOnu
import com.welladex.mki.presentation.spk.data.InputStb
import com.welladex.mki.presentation.spk.data.response.Barang
import com.welladex.mki.reusable.adapter.FotoAdapter

// This file is an excerpt of FormSpkImplementasiActivity. It covers the methods that trim the ONU input list,
// fill the STB and ONU input lists, toggle their sections, show the fault details, and set up the recycler views.
// Members used here but declared elsewhere in the class:
//   val detailSpk: DetailSpk
//   var pegawaiAdapter: PegawaiAdapter
//   var barangDiperlukanAdapter: BarangAdapter
//   var barangTerpasangAdapter: BarangAdapter
//   var barangDibawaAdapter: BarangAdapter
//   var fotoAdapter: FotoAdapter
//   var inputStbAdapter: InputStbAdapter
//   var inputOnuAdapter: InputOnuAdapter
//   var tarikStbAdapter: InputStbAdapter
//   var tarikOnuAdapter: InputOnuAdapter
//   private fun showDialogEditBarang(position: Int)
class FormSpkImplementasiActivity : BaseActivity() {

    private lateinit var binding: ActivityFormSpkImplementasiBinding

    private var barangTerpasangs = ArrayList<Barang>()

    /**
     * Removes `jumlah` entries from the end of the ONU input list. Zero or a negative count
     * removes nothing, and `jumlah` must not exceed the list size, or removeAt(-1) throws.
     */
    fun kurangiJumlahOnu(jumlah: Int) {
        val jumlahKurang = jumlah - 1

        if(jumlahKurang >=0){
            for(i in 0..jumlahKurang) {
                inputOnuAdapter.lists.removeAt(inputOnuAdapter.lists.size - 1)
            }
        }

        inputOnuAdapter.notifyDataSetChanged()

        val jumlahInputOnu = inputOnuAdapter.lists.size
        if(jumlahInputOnu > 0){
            binding.llStbOnu.visibility = View.VISIBLE
            binding.llOnuData.visibility = View.VISIBLE
        }else{
            if(binding.llStbData.visibility == View.GONE){
                binding.llStbOnu.visibility = View.VISIBLE
            }
            binding.llOnuData.visibility = View.GONE
            // The statement section is hidden once no ONU inputs remain.
            binding.llSuratPernyataan.visibility = View.GONE
        }
    }

    fun setLayoutInputStb() {
        // Clearing first rebuilds the list from barangTerpasangs, so repeated calls don't stack
        // duplicate entries.
        inputStbAdapter.lists.clear()

        barangTerpasangs.map { barang ->
            if(barang.kategori == "STB"){
                // One empty InputStb per installed unit: jumlah 3 gives the range 0..2, so three
                // entries, while jumlah 0 gives the empty range 0..-1 and adds none.
                val jumlahGenerate = barang.jumlah - 1

                for(i in 0..jumlahGenerate) {
                    inputStbAdapter.lists.add(InputStb())
                }
            }
        }

        inputStbAdapter.notifyDataSetChanged()

        val jumlahInputStb = inputStbAdapter.lists.size
        if(jumlahInputStb > 0){
            binding.llStbOnu.visibility = View.VISIBLE
            binding.llStbData.visibility = View.VISIBLE
        }else{
            if(binding.llOnuData.visibility == View.GONE){
                binding.llStbOnu.visibility = View.VISIBLE
            }
            binding.llStbData.visibility = View.GONE
        }
    }

    fun setLayoutInputOnu() {
        inputOnuAdapter.lists.clear()

        barangTerpasangs.map { barang ->
            if(barang.kategori == "ONU"){
                // Same rule as for STB, one InputOnu per unit, so jumlah 2 adds two entries.
                val jumlahGenerate = barang.jumlah - 1

                for(i in 0..jumlahGenerate) {
                    inputOnuAdapter.lists.add(InputOnu())
                }
            }
        }

        inputOnuAdapter.notifyDataSetChanged()

        val jumlahInputStb = inputOnuAdapter.lists.size
        if(jumlahInputStb > 0){
            binding.llStbOnu.visibility = View.VISIBLE
            binding.llOnuData.visibility = View.VISIBLE
        }else{
            if(binding.llStbData.visibility == View.GONE){
                binding.llStbOnu.visibility = View.VISIBLE
            }
            binding.llOnuData.visibility = View.GONE
        }
    }

    fun setDataGangguan() {
        println("lol setDataGangguan")
        binding.tvJenisGangguan.text = detailSpk.jenis_gangguan
        binding.tvTanggalGangguan.text = detailSpk.tanggalGangguan
        binding.tvWaktuGangguan.text = detailSpk.waktu_gangguan
        binding.tvCatatanGangguan.text = detailSpk.catatan

        binding.llGangguan.visibility = View.VISIBLE
    }

    fun isHasOnu() : Boolean{
        detailSpk.barang.map {
            // map is inline, so this return leaves isHasOnu itself on the first ONU match. This
            // checks the required items in detailSpk.barang, not barangTerpasangs as isHasStb
            // does.
            if(it.kategori == "ONU") return true
        }
        return false
    }

    fun isHasStb() : Boolean{
        println("cekk isHasStb barangTerpasangs: ${barangTerpasangs.size}")
        barangTerpasangs.map {
            println("cekk isHasStb kategori: ${it.kategori}")
            // This return ends isHasStb on the first STB item, because map is inline.
            if(it.kategori == "STB") return true
        }
        return false
    }

    private fun notifykelompokTeknisi() {
        // With no technician group the list keeps whatever it held, but the adapter is still
        // notified.
        if(detailSpk.kelompokTeknisix != null){
            pegawaiAdapter.apply {
                lists.clear()
                lists.addAll(detailSpk.kelompokTeknisix!!.pegawai)
            }
        }
        pegawaiAdapter.notifyDataSetChanged()
    }

    private fun setRecycleView() {
        //data team teknisi
        pegawaiAdapter = PegawaiAdapter(this)
        binding.rvListTeknisi.layoutManager = LinearLayoutManager(this)
        binding.rvListTeknisi.adapter = pegawaiAdapter
        // This needs pegawaiAdapter to be assigned above, because notifykelompokTeknisi fills and
        // refreshes it.
        notifykelompokTeknisi()

        //barang diperlukan
        barangDiperlukanAdapter = BarangAdapter(this, detailSpk.barang)
        binding.rvBarangDiperlukan.layoutManager = LinearLayoutManager(this)
        binding.rvBarangDiperlukan.adapter = barangDiperlukanAdapter

        //barang dibawa
        barangDibawaAdapter = BarangAdapter(this, barangDibawas)
        binding.rvBarangDibawa.layoutManager = LinearLayoutManager(this)
        binding.rvBarangDibawa.adapter = barangDibawaAdapter

        //barang terpasang
        barangTerpasangAdapter = BarangAdapter(this, barangTerpasangs, true)
        binding.rvBarangTerpasang.layoutManager = LinearLayoutManager(this)
        binding.rvBarangTerpasang.adapter = barangTerpasangAdapter
        binding.rvBarangTerpasang.addOnItemTouchListener(RecyclerViewTouchListener(this, binding.rvBarangTerpasang,
            object : RecyclerViewClickListener {
                override fun onLongClick(view: View, position: Int) { }
                override fun onClick(view: View, position: Int) {
                    // Tapping an installed item opens the edit dialog for that row position, and a
                    // long press does nothing.
                    showDialogEditBarang(position)
                }
            }
        ))

        //foto hasil pengerjaan
        fotoAdapter = FotoAdapter(this, bitmapBuktiPengerjaans)
        // The span count of 3 matches the first argument of GridSpacingItemDecoration, so change
        // both together.
        binding.rvFotoPengerjaan.layoutManager = GridLayoutManager(this, 3)
        binding.rvFotoPengerjaan.addItemDecoration(
            GridSpacingItemDecoration(
                3,
                this,
                4,
                true
            )
        )
        binding.rvFotoPengerjaan.adapter = fotoAdapter

        //inputStb
        inputStbAdapter = InputStbAdapter(this)
        binding.rvInputStb.layoutManager = LinearLayoutManager(this)
        binding.rvInputStb.adapter = inputStbAdapter

        //inputOnu
        inputOnuAdapter = InputOnuAdapter(this)
        binding.rvInputOnu.layoutManager = LinearLayoutManager(this)
        binding.rvInputOnu.adapter = inputOnuAdapter

        //tarikstb
        tarikStbAdapter = InputStbAdapter(this)
        tarikStbAdapter.apply {
            setTerpasang(true)
        }
        binding.rvTarikStb.layoutManager = LinearLayoutManager(this)
        binding.rvTarikStb.adapter = tarikStbAdapter

        //tarikonu
        tarikOnuAdapter = InputOnuAdapter(this)
        tarikOnuAdapter.apply {
            setTerpasang(true)
        }
        binding.rvTarikOnu.layoutManager = LinearLayoutManager(this)
        binding.rvTarikOnu.adapter = tarikOnuAdapter
    }


    private lateinit var pickMedia: ActivityResultLauncher<PickVisualMediaRequest>
    private var bitmapBuktiPengerjaans = ArrayList<Bitmap>()
    private var barangDibawas = ArrayList<Barang>()

    protected fun createDialogTakePhoto() {
        // ImageOnly limits the picker to images. pickMedia is lateinit and must be registered
        // before this runs, or access throws UninitializedPropertyAccessException.
        pickMedia.launch(PickVisualMediaRequest(ActivityResultContracts.PickVisualMedia.ImageOnly))
    }
}
