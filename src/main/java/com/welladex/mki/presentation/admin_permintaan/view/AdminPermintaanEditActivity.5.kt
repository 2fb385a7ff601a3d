package com.welladex.mki.presentation.admin_permintaan.view

import android.widget.ArrayAdapter
import androidx.activity.viewModels
import androidx.recyclerview.widget.LinearLayoutManager
import com.afollestad.materialdialogs.MaterialDialog
import com.afollestad.materialdialogs.actions.negativeButton
import com.afollestad.materialdialogs.actions.positiveButton
import com.afollestad.materialdialogs.list.listItemsSingleChoice
import com.welladex.mki.R
import com.welladex.mki.api.data.Method
import com.welladex.mki.api.data.Payload
import com.welladex.mki.api.data.PayloadEntry
import com.welladex.mki.common.presentation.BaseActivity
import com.welladex.mki.common.utils.replaceEmpty
import com.welladex.mki.databinding.ActivityAdminPermintaanEditBinding
import com.welladex.mki.presentation.admin_permintaan.adapter.AngsuranAdapter
import com.welladex.mki.presentation.admin_permintaan.adapter.PegawaiSpkAdapter
import com.welladex.mki.presentation.admin_permintaan.data.Permintaan
import com.welladex.mki.presentation.auth.data.Pegawai
import com.welladex.mki.presentation.inventory.adapter.BarangDimintaAdapter
import com.welladex.mki.presentation.spk.data.response.DetailSpk
import com.welladex.mki.presentation.spk.data.response.KelompokTeknisix
import com.weiwangcn.betterspinner.library.material.MaterialBetterSpinner

class AdminPermintaanEditActivity : BaseActivity() {
    private lateinit var binding: ActivityAdminPermintaanEditBinding
    lateinit var pegawaiAdapter: PegawaiSpkAdapter
    private val viewModel: AdminPermintaanViewModel by viewModels()
    private val viewModelReusable: ReusableViewModel by viewModels()
    private var jenisKonektor: String = ""
    private var jenisPemasangan: String = ""
    private var statusBangunan: String = ""
    private var jenisBangunan: String = ""
    private var listPegawai: ArrayList<Pegawai> = ArrayList()
    private var availableListPegawai: ArrayList<Pegawai> = ArrayList()
    private var tipePilihTeknisi = 1 // 1 = ketua, 2 = anggota, 3 = kolektor
    private var jenis_pembayaran: Int = 0
    private var jumlah_angsuran: Int = 0
    private lateinit var barangDimintaAdapter: BarangDimintaAdapter
    private lateinit var angsuranAdapter: AngsuranAdapter
    private var detailSpk: DetailSpk = DetailSpk()

    /**
     * Lists the employees that fit tipePilihTeknisi (1 ketua, 2 anggota, 3 kolektor) and applies
     * the chosen one to the anggota list, the ketua or the customer's kolektor.
     */
    fun showDialogPilihTeknisiKolektor() {
        lateinit var title: String
        when (tipePilihTeknisi) {
            1 -> title = "Pilih Ketua Teknisi"
            2 -> title = "Pilih Anggota Teknisi"
            3 -> title = "Pilih Kolektor"
        }
        var listString = mutableListOf<String>()
        // availableListPegawai is rebuilt in step with listString, so a dialog index picks the
        // same Pegawai from both lists. Items must be added to both lists in the same order.
        availableListPegawai.clear()
        listPegawai.forEach {
            when (tipePilihTeknisi) {
                2 -> {
                    var exist = false
                    // Anyone already in the anggota list is left out, so the same teknisi cannot
                    // be added twice. Only teknisi qualify.
                    pegawaiAdapter.lists.forEach { pegawai ->
                        if (it.id == pegawai.id) exist = true
                    }
                    if (!exist && it.isTeknisi) {
                        availableListPegawai.add(it)
                        listString.add(it.namaLengkap + " (Teknisi)")
                    }
                }
                1 -> {
                    if (it.isTeknisi) {
                        availableListPegawai.add(it)
                        listString.add(it.namaLengkap + " (Teknisi)")
                    }
                }
                3 -> {
                    if (it.isKolektor) {
                        availableListPegawai.add(it)
                        listString.add(it.namaLengkap + " (Kolektor)")
                    }
                }
            }
        }
        val dialog = MaterialDialog(this)
        dialog.title(text = title)
        dialog.listItemsSingleChoice(
            items = listString.toList(),
            selection = { _, index, text ->
                when (tipePilihTeknisi) {
                    2 -> {
                        // The new member is appended, so after the add its position is size - 1.
                        pegawaiAdapter.lists.add(availableListPegawai[index])
                        pegawaiAdapter.notifyItemInserted(pegawaiAdapter.lists.size - 1)
                    }
                    1 -> {
                        // The group is created the first time a ketua is picked, so ketuaId and
                        // ketua are never written through a null group.
                        if (detailSpk.kelompokTeknisix === null) detailSpk.kelompokTeknisix =
                            KelompokTeknisix()
                        detailSpk.kelompokTeknisix?.ketuaId = availableListPegawai[index].id
                        detailSpk.kelompokTeknisix?.ketua = availableListPegawai[index]
                        println("cekkkk namaLengkap : " + detailSpk.kelompokTeknisix?.ketua?.namaLengkap)
                        setKetuaTeknisi()
                    }
                    3 -> {
                        detailSpk.pelanggan.kolektorId = availableListPegawai[index].id
                        detailSpk.pelanggan.kolektorNama = availableListPegawai[index].namaLengkap
                        setKolektor()
                    }
                }
            },
        )
        // With a positive button present, the selection callback runs when Lanjutkan is pressed
        // rather than on tapping an item. Kembali closes without applying anything, and
        // cancelable(false) blocks dismissal by back or an outside tap.
        dialog.positiveButton(text = "Lanjutkan")
        dialog.negativeButton(text = "Kembali")
        dialog.cancelable(false)
        dialog.show()
    }

    fun setKetuaTeknisi() {
        binding.btnPilihKetuaTeknisi.text = detailSpk?.kelompokTeknisix?.ketua?.namaLengkap
    }

    fun setKolektor() {
        binding.btnKolektor.text = replaceEmpty(detailSpk.pelanggan.kolektorNama, "-")
    }

    fun getListTeknisiKolektor() {
        viewModelReusable.getListPegawaiNoToken()
    }

    private fun setRecycleViewListTeknisi() {
        pegawaiAdapter = PegawaiSpkAdapter(this@AdminPermintaanEditActivity)
        binding.rvAnggotaTeknisi.layoutManager = LinearLayoutManager(this)
        binding.rvAnggotaTeknisi.adapter = this.pegawaiAdapter
    }

    private fun setRecycleView() {
        barangDimintaAdapter = BarangDimintaAdapter(this@AdminPermintaanEditActivity)
        binding.rvBarangTerpasang.layoutManager = LinearLayoutManager(this)
        binding.rvBarangTerpasang.adapter = barangDimintaAdapter

        angsuranAdapter = AngsuranAdapter(this@AdminPermintaanEditActivity)
        binding.rvAngsuran.layoutManager = LinearLayoutManager(this)
        binding.rvAngsuran.adapter = angsuranAdapter
    }

    fun notifyAdapterPegawai() {
        // With no group loaded, the adapter keeps its current rows and is only redrawn.
        if (detailSpk.kelompokTeknisix !== null) {
            pegawaiAdapter.lists.clear()
            pegawaiAdapter.lists.addAll(detailSpk.kelompokTeknisix!!.pegawai)
        }
        pegawaiAdapter.notifyDataSetChanged()
    }


    private fun setSpinner(id_items: Int, container: MaterialBetterSpinner) {
        val items: Array<String> = resources.getStringArray(id_items)
        val adapter =
            ArrayAdapter<String>(
                this,
                android.R.layout.simple_expandable_list_item_1, items
            )
        container.setAdapter(adapter)
        container.setOnItemClickListener { parent, view, position, id ->
            if (container.id == R.id.spinner_jeniskonektor) {
                jenisKonektor = parent.getItemAtPosition(position) as String
            } else {
                // Stores the 1-based position as text, so the third item gives "3". The connector
                // spinner stores the item text instead.
                jenisPemasangan = (position + 1).toString()
            }
        }
        // Preselects the first entry and seeds the field for that spinner, so a value exists
        // before any click. An empty array leaves the field unchanged.
        if (items.isNotEmpty()) {
            val default = items[0]
            container.setText(default)
            when (container.id) {
                R.id.spinner_jeniskonektor -> jenisKonektor = default
                R.id.spinner_jenispasang -> jenisPemasangan = default
                R.id.spinner_status_bangunan -> statusBangunan = default
                R.id.spinner_jenisbangunan -> jenisBangunan = default
            }
        }
    }

    /**
     * The detail request is keyed by the jenis_spk_id and id already held in detailSpk.
     */
    fun getData() {
        val payload = Payload(
            Method.POST,
            arrayListOf(
                PayloadEntry(
                    name = "jenis_spk_id",
                    description = detailSpk.jenisSpkId.toString()
                ),
                PayloadEntry(
                    name = "id",
                    description = detailSpk.id.toString()
                )
            )
        )
        viewModel.getDetailPermintaan(payload)
    }

    private fun inputAngsuran() {
        val permintaan: Permintaan = detailSpk.permintaan
        var payload: Payload = Payload()
        // Payment type 1 sends only the request id and the type. Any other type also sends
        // jumlah_angsuran and the installment rows.
        if (jenis_pembayaran == 1) {
            payload = Payload(
                Method.POST,
                arrayListOf(
                    PayloadEntry(
                        "permintaan_id",
                        permintaan.id.toString()
                    ),
                    PayloadEntry(
                        "jenis_pembayaran",
                        jenis_pembayaran.toString()
                    )
                )
            )

        } else {
            payload = Payload(
                Method.POST,
                arrayListOf(
                    PayloadEntry(
                        "permintaan_id",
                        permintaan.id.toString()
                    ),
                    PayloadEntry(
                        "jenis_pembayaran",
                        jenis_pembayaran.toString()
                    ),
                    PayloadEntry(
                        "jumlah_angsuran",
                        jumlah_angsuran.toString()
                    ),
                    PayloadEntry(
                        "data_tagihan",
                        gson.toJson(angsuranAdapter.lists)
                    )
                )
            )
        }

        viewModel.inputAngsuran(payload)
    }


}
