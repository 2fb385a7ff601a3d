package com.welladex.mki.presentation.admin_permintaan.view

import android.content.Intent
import android.view.View
import com.welladex.mki.common.presentation.BaseActivity
import com.welladex.mki.databinding.ActivityAdminPermintaanEditBinding
import com.welladex.mki.presentation.auth.data.Pegawai
import com.welladex.mki.presentation.reusable.odc.view.PickOdcActivity
import com.welladex.mki.presentation.reusable.odp.view.PickOdpActivity
import com.welladex.mki.presentation.reusable.pick_lokasi.data.Lokasi
import com.welladex.mki.presentation.reusable.pick_lokasi.view.NewPilihLokasiActivity
import com.welladex.mki.presentation.reusable.search_cluster.view.SearchClusterActivity
import com.welladex.mki.presentation.reusable.search_load_pegawai.view.SearchLoadPegawaiActivity
import com.welladex.mki.presentation.reusable.search_master_barang.view.SearchMasterBarangActivity
import com.welladex.mki.presentation.reusable.search_paket.view.NewCariPaketActivity
import com.welladex.mki.presentation.reusable.search_wilayah.data.Kecamatan
import com.welladex.mki.presentation.reusable.search_wilayah.data.Kelurahan
import com.welladex.mki.presentation.reusable.search_wilayah.view.CariKecamatanActivity
import com.welladex.mki.presentation.reusable.search_wilayah.view.CariKelurahanActivity
import com.welladex.mki.presentation.spk.data.Odc
import com.welladex.mki.presentation.spk.data.Odp
import com.welladex.mki.presentation.spk.data.response.Barang
import com.welladex.mki.presentation.spk.data.response.DetailSpk
import com.welladex.mki.presentation.spk.data.response.KelompokTeknisix
import com.welladex.mki.reusable.model.pelanggan.Cluster
import com.welladex.mki.reusable.model.pelanggan.Paket

/**
 * Edit screen for one DetailSpk. Each picker screen returns its choice as JSON, which is copied
 * into detailSpk or the selected ODP/ODC and shown on the matching view.
 */
class AdminPermintaanEditActivity : BaseActivity() {

    /**
     * Each code picks one branch in onActivityResult, so the values must all differ. A shared
     * value would route one picker's result into another picker's branch.
     */
    companion object {
        private val RC_PILIH_CLUSTER: Int
        private val RC_PILIH_KECAMATAN: Int
        private val RC_PILIH_KELURAHAN: Int
        private val RC_ALAMATPEMASANGAN: Int
        private val RC_ALAMATPENAGIHAN: Int
        private val RC_CARIPAKET: Int

        private val RC_CARIPAKETBARU: Int
        private val RC_PILIH_CLUSTERBARU: Int
        private val RC_ALAMATPEMASANGANBARU: Int
        private val RC_MASTER_BARANG: Int
        private val RC_LOAD_PEGAWAI_KETUA: Int
        private val RC_LOAD_PEGAWAI_ANGGOTA: Int

        private val RC_PILIH_ODP: Int
        private val RC_PILIH_ODC: Int
    }

    private lateinit var binding: ActivityAdminPermintaanEditBinding

    private var detailSpk = DetailSpk()
    private var barangTerpilih = Barang()

    private var selectedOdp = Odp()
    private var selectedOdc = Odc()

    @Deprecated("Deprecated in Java")
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (requestCode == RC_PILIH_CLUSTER) {
            if (data != null) {
                val cluster = gson.fromJson(data.getStringExtra(SearchClusterActivity.EXTRA_CLUSTER), Cluster::class.java)
                binding.btnCluster.text = cluster.nama
                detailSpk.pelanggan.clusterId = cluster.id
            }
        } else if (requestCode == RC_PILIH_KECAMATAN) {
            if (data != null) {
                // A missing extra returns from the whole method, so nothing is changed.
                val intentKecamatan = data.getStringExtra(CariKecamatanActivity.KEY_KECAMATAN) ?: return

                detailSpk.pelanggan.kecamatan = gson.fromJson(intentKecamatan, Kecamatan::class.java)
                // The id is copied from the parsed object so that kecamatanId and kecamatan always
                // name the same kecamatan.
                detailSpk.pelanggan.kecamatanId = detailSpk.pelanggan.kecamatan!!.id

                binding.btnKecamatan.text = detailSpk.pelanggan.kecamatan?.nama
                // A kelurahan can only be picked once a kecamatan is set.
                binding.btnKelurahan.isEnabled = true

                // The chosen kelurahan is cleared when it belongs to another kecamatan
                if (detailSpk.pelanggan.kelurahan!!.kecamatanId != detailSpk.pelanggan.kecamatan?.id) {
                    detailSpk.pelanggan.kelurahan = Kelurahan()
                    binding.btnKelurahan.text = "Pilih Kelurahan"
                }
            }
        } else if (requestCode == RC_PILIH_KELURAHAN) {
            if (data != null) {
                val intentKelurahan = data.getStringExtra(CariKelurahanActivity.KEY_KELURAHAN) ?: return
                detailSpk.pelanggan.kelurahan = gson.fromJson(intentKelurahan, Kelurahan::class.java)

                detailSpk.pelanggan.kelurahanId = detailSpk.pelanggan.kelurahan!!.id

                binding.btnKelurahan.text = detailSpk.pelanggan.kelurahan?.nama
            }
        } else if (requestCode == RC_ALAMATPEMASANGAN) {
            if (data != null) {
                // Only the coordinates are taken here. The installation address text is left as it
                // is, unlike the billing branch below.
                val intentLokasi = data.getStringExtra(NewPilihLokasiActivity.KEY_LOKASI).let { gson.fromJson(it, Lokasi::class.java) }
                // Coordinates are stored as strings, and the labels show exactly the stored text.
                detailSpk.pelanggan.latitude = intentLokasi.latitude.toString()
                detailSpk.pelanggan.longitude = intentLokasi.longitude.toString()

                binding.widgetAlamatPelanggan.binding.tvPemasanganLat.text = detailSpk.pelanggan.latitude
                binding.widgetAlamatPelanggan.binding.tvPemasanganLong.text = detailSpk.pelanggan.longitude
            }
        } else if (requestCode == RC_ALAMATPENAGIHAN) {
            if (data != null) {
                val intentLokasi = data.getStringExtra(NewPilihLokasiActivity.KEY_LOKASI).let { gson.fromJson(it, Lokasi::class.java) }
                detailSpk.pelanggan.alamatPenagihan = intentLokasi.alamat
                detailSpk.pelanggan.latitudePenagihan = intentLokasi.latitude.toString()
                detailSpk.pelanggan.longitudePenagihan = intentLokasi.longitude.toString()

                binding.widgetAlamatPelanggan.binding.fieldAlamatPenagihan.setText(detailSpk.pelanggan.alamatPenagihan)

                binding.widgetAlamatPelanggan.binding.tvPenagihanLat.text = detailSpk.pelanggan.latitudePenagihan
                binding.widgetAlamatPelanggan.binding.tvPenagihanLong.text = detailSpk.pelanggan.longitudePenagihan
            }
        } else if (requestCode == RC_CARIPAKET) {
            if (data != null) {
                val intentPaket = data.getStringExtra(NewCariPaketActivity.EXTRA_PAKET)?: return
                // The current package is stored on pelanggan. The new package in the next branch
                // is stored on detailSpk itself.
                detailSpk.pelanggan.paket = gson.fromJson(intentPaket, Paket::class.java)
                detailSpk.pelanggan.paketId = detailSpk.pelanggan.paket!!.id

                binding.widgetPaket.setDataPaket(
                    detailSpk.pelanggan.paket!!,
                    preferenceProvider.isDebugMode()
                )
            }
        } else if (requestCode == RC_CARIPAKETBARU) {
            if (data != null) {
                val intentPaket = data.getStringExtra(NewCariPaketActivity.EXTRA_PAKET)?: return
                detailSpk.paketBaru = gson.fromJson(intentPaket, Paket::class.java)
                // detailSpk.paketId holds a string, so the numeric id is converted.
                detailSpk.paketId = detailSpk.paketBaru.id.toString()

                binding.widgetPaketBaru.setDataPaket(
                    detailSpk.paketBaru,
                    preferenceProvider.isDebugMode()
                )
            }
        } else if (requestCode == RC_PILIH_CLUSTERBARU) {
            if (data != null) {
                val cluster = gson.fromJson(data.getStringExtra(SearchClusterActivity.EXTRA_CLUSTER), Cluster::class.java)
                binding.btnClusterBaru.text = cluster.nama
                // Only the cluster id is stored. The name is shown on the button alone.
                detailSpk.clusterBaru = cluster.id
            }
        } else if (requestCode == RC_ALAMATPEMASANGANBARU) {
            if (data != null) {
                val intentLokasi = data.getStringExtra(NewPilihLokasiActivity.KEY_LOKASI).let { gson.fromJson(it, Lokasi::class.java) }
                detailSpk.alamat_baru = intentLokasi.alamat
                detailSpk.latitude_baru = intentLokasi.latitude.toString()
                detailSpk.longitude_baru = intentLokasi.longitude.toString()

                binding.widgetAlamatBaruPelanggan.binding.fieldAlamatPemasangan.setText(detailSpk.alamat_baru)

                binding.widgetAlamatBaruPelanggan.binding.tvPemasanganLat.text = detailSpk.latitude_baru
                binding.widgetAlamatBaruPelanggan.binding.tvPemasanganLong.text = detailSpk.longitude_baru
            }
        } else if (requestCode == RC_MASTER_BARANG) {
            if (data != null) {
                val intentBarang = data.getStringExtra(SearchMasterBarangActivity.EXTRA_BARANG)?: return
                // The picked item is held in barangTerpilih before it is handed to the dialog.
                barangTerpilih = gson.fromJson(intentBarang, Barang::class.java)

                createDialogIsiTotalBarang(barangTerpilih)
            }
        } else if (requestCode == RC_LOAD_PEGAWAI_KETUA) {
            if (data != null) {
                val intentPegawai = data.getStringExtra(SearchLoadPegawaiActivity.EXTRA_PEGAWAI)?: return
                val pegawai = gson.fromJson(intentPegawai, Pegawai::class.java)

                // The team is created on first use, so a ketua can be set on an SPK that has no
                // team yet.
                if (detailSpk.kelompokTeknisix == null) detailSpk.kelompokTeknisix = KelompokTeknisix()
                detailSpk.kelompokTeknisix?.apply {
                    ketuaId = pegawai.id
                    ketua = pegawai
                }

                setKetuaTeknisi()
            }
        } else if (requestCode == RC_LOAD_PEGAWAI_ANGGOTA) {
            if (data != null) {
                val intentPegawai = data.getStringExtra(SearchLoadPegawaiActivity.EXTRA_PEGAWAI)?: return
                val pegawai = gson.fromJson(intentPegawai, Pegawai::class.java)

                // Members are appended without a duplicate check. Picking the same pegawai twice
                // lists it twice.
                pegawaiAdapter.lists.add(pegawai)
                // The new item is the last one. For example, after adding a member to a list of 2,
                // the size is 3 and index 2 is notified.
                pegawaiAdapter.notifyItemInserted(pegawaiAdapter.lists.size - 1)
            }
        } else if (requestCode == RC_PILIH_ODP) {
            if (data != null) {
                val intentOdp = data.getStringExtra(PickOdpActivity.EXTRA_DATA)
                selectedOdp = gson.fromJson(intentOdp, Odp::class.java)
                binding.btnPilihOdp.text = selectedOdp.kode
                // Only the ODP id goes into pelanggan. selectedOdp keeps the whole ODP for the ODC
                // comparison below.
                detailSpk.pelanggan.odp_id = selectedOdp.id
            }
        } else if (requestCode == RC_PILIH_ODC) {
            if (data != null) {
                val intentOdc = data.getStringExtra(PickOdcActivity.EXTRA_DATA)
                val tempOdc = gson.fromJson(intentOdc, Odc::class.java)
                // Another ODC invalidates the chosen ODP
                if (tempOdc.id != selectedOdc.id) {
                    selectedOdp = Odp()
                    binding.btnPilihOdp.text = "Pilih ODP"
                }
                // This is assigned after the comparison, so the comparison sees the previously
                // chosen ODC.
                selectedOdc = tempOdc
                binding.btnPilihOdc.text = selectedOdc.kode
                // The ODP row is shown only once an ODC has been chosen.
                binding.llOdp.visibility = View.VISIBLE
            }
        }
    }
}
