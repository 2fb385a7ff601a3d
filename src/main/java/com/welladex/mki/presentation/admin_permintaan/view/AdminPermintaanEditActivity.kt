package com.welladex.mki.presentation.admin_permintaan.view

import androidx.lifecycle.ViewModelProviders
import com.welladex.mki.common.presentation.BaseActivity
import com.welladex.mki.databinding.ActivityAdminPermintaanEditBinding
import com.welladex.mki.di.getInjector
import com.welladex.mki.presentation.admin_permintaan.AdminPermintaanViewModel
import com.welladex.mki.presentation.admin_permintaan.adapter.AngsuranAdapter
import com.welladex.mki.presentation.admin_permintaan.adapter.PegawaiSpkAdapter
import com.welladex.mki.presentation.admin_permintaan.data.AngsuranModel
import com.welladex.mki.presentation.auth.data.Pegawai
import com.welladex.mki.presentation.inventory.adapter.BarangDimintaAdapter
import com.welladex.mki.presentation.spk.data.Odc
import com.welladex.mki.presentation.spk.data.Odp
import com.welladex.mki.presentation.spk.data.response.Barang
import com.welladex.mki.presentation.spk.data.response.DetailSpk
import com.welladex.mki.reusable.ReusableViewModel
import com.welladex.mki.reusable.model.pelanggan.Cluster
import java.util.ArrayList

class AdminPermintaanEditActivity : BaseActivity() {

    private lateinit var binding: ActivityAdminPermintaanEditBinding

    /**
     * Starts as an empty DetailSpk rather than null, so getDetailSpk always has an object to
     * return, even before setDetailSpk is called.
     */
    private var detailSpk: DetailSpk = DetailSpk()
    /**
     * getTipeUser returns "admin-cs" until setTipeUser replaces it.
     */
    private var tipeUser = "admin-cs"

    private var barangDimintaAdapter: BarangDimintaAdapter? = null

    private var listCluster: ArrayList<Cluster> = ArrayList()

    private var listAngsuran: ArrayList<AngsuranModel> = ArrayList()
    private var angsuranAdapter: AngsuranAdapter? = null

    /**
     * Both start at -1 rather than 0, so a real value of 0 can be told apart from one never
     * assigned.
     */
    private var jenis_pembayaran = -1
    private var jumlah_angsuran = -1
    private var jenisUbahPaket = ""


    /**
     * Lazy, so the provider is only built on first use. ViewModelProviders.of needs the activity
     * attached to its application, so this must not be read during construction.
     */
    private val viewModel by lazy {
        ViewModelProviders.of(this, getInjector(this).adminPermintaanVM())[AdminPermintaanViewModel::class.java]
    }

    private val viewModelReusable by lazy {
        ViewModelProviders.of(this, getInjector(this).reusableVM())[ReusableViewModel::class.java]
    }

    /**
     * The binding is inflated before setContentView uses its root. Reading binding before this
     * runs throws UninitializedPropertyAccessException.
     */
    override fun onCreatex() {
        binding = ActivityAdminPermintaanEditBinding.inflate(layoutInflater)
        setContentView(binding.root)

    }

    companion object {
        private const val EXTRA_TIPE_USER = "EXTRA_TIPE_USER"
        private const val EXTRA_TITLE = "EXTRA_TITLE"
        private const val EXTRA_PERMINTAAN_ID = "EXTRA_PERMINTAAN_ID"
        private const val EXTRA_JENIS_PERMINTAAN_ID = "EXTRA_JENIS_PERMINTAAN_ID"


        /**
         * Each request code must stay distinct from the others, or two results could not be told
         * apart.
         */
        private const val RC_PILIH_CLUSTER = 100
        private const val RC_PILIH_KECAMATAN = 103
        private const val RC_PILIH_KELURAHAN = 104
        private const val RC_ALAMATPEMASANGAN = 105
        private const val RC_ALAMATPENAGIHAN = 106
        private const val RC_CARIPAKET = 107

        private const val RC_CARIPAKETBARU = 108
        private const val RC_PILIH_CLUSTERBARU = 109
        private const val RC_ALAMATPEMASANGANBARU = 110
        private const val RC_MASTER_BARANG = 111
        private const val RC_LOAD_PEGAWAI_KETUA = 112
        private const val RC_LOAD_PEGAWAI_ANGGOTA = 113
        private const val RC_PILIH_ODP = 114
        private const val RC_PILIH_ODC = 115


    }

    fun getDetailSpk(): DetailSpk {
        return detailSpk
    }

    fun setDetailSpk(detailSpk: DetailSpk) {
        this.detailSpk = detailSpk
    }

    fun getTipeUser(): String {
        return tipeUser
    }

    fun setTipeUser(tipeUser: String) {
        this.tipeUser = tipeUser
    }

    /**
     * Public and lateinit, so reading it before it is assigned throws.
     */
    lateinit var pegawaiAdapter: PegawaiSpkAdapter

    private var jenisKonektor = ""

    fun getJenisKonektor(): String {
        return jenisKonektor
    }

    fun setJenisKonektor(jenisKonektor: String) {
        this.jenisKonektor = jenisKonektor
    }

    private var jenisPemasangan = ""

    fun getJenisPemasangan(): String {
        return jenisPemasangan
    }

    fun setJenisPemasangan(jenisPemasangan: String) {
        this.jenisPemasangan = jenisPemasangan
    }

    private var statusBangunan = ""

    fun getStatusBangunan(): String {
        return statusBangunan
    }

    fun setStatusBangunan(statusBangunan: String) {
        this.statusBangunan = statusBangunan
    }

    private var jenisBangunan = ""

    fun getJenisBangunan(): String {
        return jenisBangunan
    }

    fun setJenisBangunan(jenisBangunan: String) {
        this.jenisBangunan = jenisBangunan
    }

    private var listPegawai: java.util.ArrayList<Pegawai> = java.util.ArrayList()
    private var availableListPegawai: java.util.ArrayList<Pegawai> = java.util.ArrayList()

    /**
     * Returns the held list itself, not a copy, so changes the caller makes show up here.
     */
    fun getListPegawai(): java.util.ArrayList<Pegawai> {
        return listPegawai
    }

    /**
     * Replaces the reference. Anything still holding the previous list keeps the old one.
     */
    fun setListPegawai(listPegawai: java.util.ArrayList<Pegawai>) {
        this.listPegawai = listPegawai
    }

    fun getListCluster(): java.util.ArrayList<Cluster> {
        return listCluster
    }

    fun setListCluster(listCluster: java.util.ArrayList<Cluster>) {
        this.listCluster = listCluster
    }

    fun getAvailableListPegawai(): java.util.ArrayList<Pegawai> {
        return availableListPegawai
    }

    fun setAvailableListPegawai(availableListPegawai: java.util.ArrayList<Pegawai>) {
        this.availableListPegawai = availableListPegawai
    }

    private var tipePilihTeknisi = 1

    fun getTipePilihTeknisi(): Int {
        return tipePilihTeknisi
    }

    fun setTipePilihTeknisi(tipePilihTeknisi: Int) {
        this.tipePilihTeknisi = tipePilihTeknisi
    }

    private var barangTerpilih: Barang = Barang()

    private var selectedOdp: Odp = Odp()

    fun getSelectedOdp(): Odp {
        return selectedOdp
    }

    fun setSelectedOdp(selectedOdp: Odp) {
        this.selectedOdp = selectedOdp
    }

    private var selectedOdc: Odc = Odc()

    fun getSelectedOdc(): Odc {
        return selectedOdc
    }

    fun setSelectedOdc(selectedOdc: Odc) {
        this.selectedOdc = selectedOdc
    }

}
