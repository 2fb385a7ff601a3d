/*
 * Edits one customer record passed in as JSON, shows it in editable fields and sends the edited
 * values to the server through the view model. onCreatex must inflate the lateinit binding before
 * onActivityCreated or any handler touches it. Text watchers, radio buttons and the location and
 * cluster pickers mark the data as changed and reveal the save button. On a successful update the
 * view values are copied back into pelanggan, which is returned to the caller as JSON with
 * RESULT_OK.
 */
package com.welladex.mki.presentation.reusable.edit_pelanggan.view

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.View
import androidx.lifecycle.ViewModelProviders
import com.welladex.mki.R
import com.welladex.mki.api.data.Method
import com.welladex.mki.api.data.Payload
import com.welladex.mki.api.data.PayloadEntry
import com.welladex.mki.common.constant.Var
import com.welladex.mki.common.presentation.BaseActivity
import com.welladex.mki.common.utils.Tools
import com.welladex.mki.common.utils.defaultValue
import com.welladex.mki.common.utils.replaceEmpty
import com.welladex.mki.common.viewmodel.Status
import com.welladex.mki.databinding.ActivityEditPelangganBinding
import com.welladex.mki.di.getInjector
import com.welladex.mki.presentation.reusable.pick_lokasi.data.Lokasi
import com.welladex.mki.presentation.reusable.pick_lokasi.view.NewPilihLokasiActivity
import com.welladex.mki.presentation.reusable.search_cluster.view.SearchClusterActivity
import com.welladex.mki.presentation.reusable.search_pelanggan.SearchPelangganViewModel
import com.welladex.mki.reusable.model.pelanggan.Cluster
import com.welladex.mki.reusable.model.pelanggan.Pelanggan
import java.util.Locale

/**
 * Activity untuk Editing Data Pelanggan
 */
class EditDataPelangganActivity : BaseActivity() {

    /**
     * The three request codes let onActivityResult tell apart which picker screen is returning, so
     * each must stay distinct.
     */
    companion object {
        val EXTRA_PELANGGAN = "EXTRA_PELANGGAN"
        val RC_ALAMATPEMASANGAN = 101
        val RC_ALAMATPENAGIHAN = 102
        val RC_PILIH_CLUSTER = 103
        @JvmStatic
        fun getCallingIntent(
            activity: Activity,
            jsonPelanggan: String): Intent {
            // The caller passes the customer already serialized to JSON, and onActivityCreated
            // parses it back with gson under the same key.
            return Intent(activity, EditDataPelangganActivity::class.java).apply {
                putExtra(EXTRA_PELANGGAN, jsonPelanggan)
            }
        }
    }
    /**
     * Lazy, so the view model is first built when onActivityCreated subscribes to
     * responseUpdateDataPelanggan.
     */
    private val viewModel: SearchPelangganViewModel by lazy {
        ViewModelProviders.of(this, getInjector(this).searchPelangganVM())
            .get(SearchPelangganViewModel::class.java)
    }
    private lateinit var binding: ActivityEditPelangganBinding
    /**
     * Holds the parsed customer; it is changed only by the cluster picker and by
     * setDataPelangganFromView after a successful save, so until then it still holds the values as
     * loaded.
     */
    var pelanggan = Pelanggan()
    /**
     * Set to true by every edit listener and picker result, and reset to false once the server
     * confirms the update.
     */
    var isDataChanged = false
    override fun getView(): Int {
        return R.layout.activity_edit_pelanggan
    }
    override fun onCreatex() {
        // Setting the content view from the inflated binding means every view reference below goes
        // through this binding instance.
        binding = ActivityEditPelangganBinding.inflate(layoutInflater)
        setContentView(binding.root)
    }
    override fun onActivityCreated(savedInstanceState: Bundle?) {
        title = "Edit Data Pelanggan"
        supportActionBar?.setDisplayHomeAsUpEnabled(true)
        val json = intent.getStringExtra(EXTRA_PELANGGAN)
        if(json!=null){
            // The fields are filled here, before any TextWatcher is attached below, so this
            // initial setText does not mark the data as changed or show the save button.
            pelanggan = gson.fromJson(json, Pelanggan::class.java)
            setViewPelangganFromData()
        }
        else {
            // Without customer data the method returns right after the dialog, so none of the
            // listeners or the observer below are registered; the dialog callback closes the
            // screen.
            createDialog("Gagal", "Data pelanggan kosong", {
                finish()
            })
            return
        }
        // setting view
        binding.cvEditDataPelanggan.visibility = View.VISIBLE
        // The save button stays hidden until some edit or picker result makes it visible.
        binding.btnSimpan.visibility = View.GONE

        // jika user berperan sebagai kolektor
        // hide widget pilih alamat apabila sudah ada
        if (userSession.session!!.roles.lowercase(Locale.getDefault()).contains("kolektor")) {
            // Both installation coordinates must be non-empty after defaulting; if either one is
            // missing, the address options stay visible.
            if (
                defaultValue(pelanggan.latitude, "") != "" &&
                defaultValue(pelanggan.longitude, "") != ""
            ) {
                binding.widgetAlamatPelanggan.binding.llOpsiAlamatSama.visibility = View.GONE
                binding.widgetAlamatPelanggan.binding.llPemasanganAlamatpemasangan.visibility = View.GONE
            }
        }
        binding.btnSimpan.setOnClickListener {
            if (isValid()) {
                // isValid currently returns true, so every click sends the update.
                updateDataPelanggan()
            }
        }
        binding.widgetAlamatPelanggan.binding.fieldAlamatPemasangan.addTextChangedListener(object :
            TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {

            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {

            }

            // Any change to the installation address text, typed or set by rbYes, flags the record
            // as changed.
            override fun afterTextChanged(s: Editable?) {
                isDataChanged = true
                binding.btnSimpan.visibility = View.VISIBLE
            }
        })
        binding.widgetAlamatPelanggan.binding.fieldAlamatPenagihan.addTextChangedListener(object :
            TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {

            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {

            }

            override fun afterTextChanged(s: Editable?) {
                isDataChanged = true
                binding.btnSimpan.visibility = View.VISIBLE
            }
        })
        // Seeds the location picker with the current address text and the stored installation
        // coordinates, using "0.0" when a coordinate is absent.
        binding.widgetAlamatPelanggan.binding.ivAlamatPemasanganMap.setOnClickListener {
            val alamatPemasangan: Lokasi = Lokasi()
            // If either stored coordinate cannot be parsed as a number, both fall back to 0.0
            // while the address text already set is kept; e.g. latitude "abc" with longitude
            // "106.8" still sends 0.0, 0.0.
            try {
                alamatPemasangan.alamat = binding.widgetAlamatPelanggan.binding.fieldAlamatPemasangan.text.toString()
                alamatPemasangan.latitude = defaultValue(pelanggan.latitude, "0.0").toDouble()
                alamatPemasangan.longitude = defaultValue(pelanggan.longitude, "0.0").toDouble()
            } catch (e: NumberFormatException) {
                e.printStackTrace()
                alamatPemasangan.latitude = 0.0
                alamatPemasangan.longitude = 0.0
            }

            val jsonLokasi = gson.toJson(alamatPemasangan)
            navigate.gotoForResult(
                this,
                NewPilihLokasiActivity.getCallingIntent(this, jsonLokasi),
                RC_ALAMATPEMASANGAN
            )
        }
        // Same as the installation picker but seeded from the billing address and billing
        // coordinates, and answered under RC_ALAMATPENAGIHAN.
        binding.widgetAlamatPelanggan.binding.ivAlamatPenagihanMap.setOnClickListener {
            val alamatPenagihan: Lokasi = Lokasi()
            try {
                alamatPenagihan.alamat = binding.widgetAlamatPelanggan.binding.fieldAlamatPenagihan.text.toString()
                alamatPenagihan.latitude = defaultValue(pelanggan.latitudePenagihan, "0.0").toDouble()
                alamatPenagihan.longitude = defaultValue(pelanggan.longitudePenagihan, "0.0").toDouble()
            } catch (e: NumberFormatException) {
                e.printStackTrace()
                alamatPenagihan.latitude = 0.0
                alamatPenagihan.longitude = 0.0
            }
            val jsonLokasi = gson.toJson(alamatPenagihan)
            navigate.gotoForResult(this, NewPilihLokasiActivity.getCallingIntent(this, jsonLokasi), RC_ALAMATPENAGIHAN)

        }
        // Copies the installation address and coordinates into the billing fields; the setText on
        // the billing address also fires its TextWatcher, which shows the save button.
        binding.widgetAlamatPelanggan.binding.rbYes.setOnClickListener {
            isDataChanged = true
            binding.widgetAlamatPelanggan.binding.fieldAlamatPenagihan.setText(binding.widgetAlamatPelanggan.binding.fieldAlamatPemasangan.text.toString())
            binding.widgetAlamatPelanggan.binding.tvPenagihanLat.text =
                binding.widgetAlamatPelanggan.binding.tvPemasanganLat.text.toString()
            binding.widgetAlamatPelanggan.binding.tvPenagihanLong.text =
                binding.widgetAlamatPelanggan.binding.tvPemasanganLong.text.toString()
        }
        // The billing fields are cleared only when their address text still equals the
        // installation address, for example after rbYes copied it; a different billing address is
        // left as it is.
        binding.widgetAlamatPelanggan.binding.rbNo.setOnClickListener {
            // clear alamat penagihan apalabila nilai alamat pemasangan dan penagihan sama
            val alamatPemasangan = binding.widgetAlamatPelanggan.binding.fieldAlamatPemasangan.text.toString()
            val addCompare = binding.widgetAlamatPelanggan.binding.fieldAlamatPenagihan.text.toString()
            if (alamatPemasangan == addCompare) {
                binding.widgetAlamatPelanggan.binding.fieldAlamatPenagihan.setText("")
                binding.widgetAlamatPelanggan.binding.tvPenagihanLat.text = ""
                binding.widgetAlamatPelanggan.binding.tvPenagihanLong.text = ""
            }
        }
        // Loading disables the save button, an error re-enables it and is handed to Tools, and
        // success finishes the edit and closes the screen.
        viewModel.responseUpdateDataPelanggan.observe(this) { response ->
            response?.let {
                when (it.status) {
                    Status.LOADING -> startLoading()
                    Status.ERROR -> {
                        finishLoading()
                        Tools().handleError(this, it)
                    }
                    Status.SUCCESS -> {
                        isDataChanged = false
                        // Copying the view into pelanggan must happen before the dialog callback
                        // serializes it, otherwise the caller would receive the values as
                        // originally loaded.
                        setDataPelangganFromView()
                        finishLoading()
                        // The save button is hidden again, so a new edit is needed before another
                        // save can be sent.
                        binding.btnSimpan.visibility = View.GONE
                        createDialog("Sukses", it.message, {
                            val intent = Intent()
                            intent.putExtra(EXTRA_PELANGGAN, gson.toJson(pelanggan))
                            setResult(Activity.RESULT_OK, intent)
                            finish()
                        })
                    }
                }
            }
        }
        binding.fieldNomorHp.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
            }

            override fun afterTextChanged(s: Editable?) {
                isDataChanged = true
                binding.btnSimpan.visibility = View.VISIBLE
            }
        })
        binding.fieldNomorTelepon.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
            }

            override fun afterTextChanged(s: Editable?) {
                isDataChanged = true
                binding.btnSimpan.visibility = View.VISIBLE
            }
        })
        binding.fieldEmail.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
            }

            override fun afterTextChanged(s: Editable?) {
                isDataChanged = true
                binding.btnSimpan.visibility = View.VISIBLE
            }
        })
        // The chosen cluster comes back in onActivityResult under RC_PILIH_CLUSTER.
        binding.btnCluster.setOnClickListener {
            navigate.pilihCluster(this, RC_PILIH_CLUSTER)
        }
    }
    override fun startLoading() {
        super.startLoading()
        // Disabling the button while a request runs stops a second update from being sent on a
        // repeated tap.
        binding.btnSimpan.isEnabled = false
        binding.btnSimpan.text = Var.INFO_LOADING_SHORT
    }
    override fun finishLoading() {
        super.finishLoading()
        binding.btnSimpan.isEnabled = true
        // Restores the label that startLoading replaced with the loading text.
        binding.btnSimpan.text = "SIMPAN PERUBAHAN"
    }
    /**
     * Pushes pelanggan into the address widget and input fields; the customer name is shown here
     * but never read back or sent.
     */
    fun setViewPelangganFromData() {
        binding.widgetAlamatPelanggan.setAlamatPelanggan(pelanggan)
        binding.fieldNama.setText(pelanggan.nama)
        binding.fieldNomorTelepon.setText(pelanggan.telp)
        binding.fieldNomorHp.setText(pelanggan.hp)
        binding.fieldEmail.setText(pelanggan.email)
        // A name of "-" shows "Pilih Node"; String.replace acts on every hyphen, so a name like
        // "A-B" would show "APilih NodeB".
        binding.btnCluster.text =
            replaceEmpty(pelanggan.clusterNama, "Pilih Node")
                .replace("-", "Pilih Node")
    }
    /**
     * Reads back only the address, coordinate and contact fields; the name is not copied, and the
     * cluster was already stored by the picker result.
     */
    fun setDataPelangganFromView() {
        pelanggan.alamat =
            binding.widgetAlamatPelanggan.binding.fieldAlamatPemasangan.text.toString()
        pelanggan.latitude = binding.widgetAlamatPelanggan.binding.tvPemasanganLat.text.toString()
        pelanggan.longitude =
            binding.widgetAlamatPelanggan.binding.tvPemasanganLong.text.toString()
        pelanggan.alamatPenagihan =
            binding.widgetAlamatPelanggan.binding.fieldAlamatPenagihan.text.toString()
        pelanggan.latitudePenagihan =
            binding.widgetAlamatPelanggan.binding.tvPenagihanLat.text.toString()
        pelanggan.longitudePenagihan =
            binding.widgetAlamatPelanggan.binding.tvPenagihanLong.text.toString()
        pelanggan.hp = binding.fieldNomorHp.text.toString()
        pelanggan.telp = binding.fieldNomorTelepon.text.toString()
        pelanggan.email = binding.fieldEmail.text.toString()
    }

    /**
     * Builds a POST payload from the current view contents rather than from pelanggan; only the
     * customer number and cluster id are taken from pelanggan, which the form does not change
     * until the save succeeds.
     */
    fun updateDataPelanggan() {
        val payload = Payload(Method.POST, ArrayList(listOf(
            PayloadEntry("no_pelanggan", pelanggan.noPelanggan.toString()),
        )))
        // alamat and latlong
        payload.payloads.add(
            PayloadEntry(
                "alamat",
                binding.widgetAlamatPelanggan.binding.fieldAlamatPemasangan.text.toString()
            )
        )
        // Coordinates are sent as the text shown in the view, so they are whatever the picker
        // result or rbYes last wrote there, or whatever the widget first displayed.
        payload.payloads.add(
            PayloadEntry(
                "latitude",
                binding.widgetAlamatPelanggan.binding.tvPemasanganLat.text.toString()
            )
        )
        payload.payloads.add(
            PayloadEntry(
                "longitude",
                binding.widgetAlamatPelanggan.binding.tvPemasanganLong.text.toString()
            )
        )
        // penagihan
        payload.payloads.add(
            PayloadEntry(
                "alamat_penagihan",
                binding.widgetAlamatPelanggan.binding.fieldAlamatPenagihan.text.toString()
            )
        )
        payload.payloads.add(
            PayloadEntry(
                "latitude_penagihan",
                binding.widgetAlamatPelanggan.binding.tvPenagihanLat.text.toString()
            )
        )
        payload.payloads.add(
            PayloadEntry(
                "longitude_penagihan",
                binding.widgetAlamatPelanggan.binding.tvPenagihanLong.text.toString()
            )
        )

        payload.payloads.add(PayloadEntry("telp", binding.fieldNomorTelepon.text.toString()))
        payload.payloads.add(PayloadEntry("hp", binding.fieldNomorHp.text.toString()))
        payload.payloads.add(PayloadEntry("email", binding.fieldEmail.text.toString()))
        // A cluster id of 0 leaves cluster_id out of the payload; for example, a customer with no
        // cluster who never used the picker sends no cluster_id.
        if (pelanggan.clusterId != 0) {
            payload.payloads.add(PayloadEntry("cluster_id", pelanggan.clusterId.toString()))
        }

        viewModel.updateDataPelanggan(payload)
    }
    fun isValid(): Boolean {
        return true
    }
    /**
     * Results are applied whenever data is non-null; resultCode is not checked.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        when(requestCode){
            RC_ALAMATPEMASANGAN -> {
                data?.let {
                    // Only the installation coordinates are taken from the picker; the
                    // installation address field keeps its text, unlike the billing branch below.
                    val lokasi =
                        gson.fromJson(it.getStringExtra(NewPilihLokasiActivity.KEY_LOKASI), Lokasi::class.java)
                    binding.widgetAlamatPelanggan.binding.tvPemasanganLat.setText(lokasi.latitude.toString())
                    binding.widgetAlamatPelanggan.binding.tvPemasanganLong.setText(lokasi.longitude.toString())
                    isDataChanged = true
                    if (binding.btnSimpan.visibility == View.GONE){
                        binding.btnSimpan.visibility = View.VISIBLE
                    }
                }
            }
            RC_ALAMATPENAGIHAN -> {
                data?.let {
                    val lokasi = gson.fromJson(it.getStringExtra(NewPilihLokasiActivity.KEY_LOKASI), Lokasi::class.java)
                    // The billing branch also overwrites the billing address text, which fires its
                    // TextWatcher as well.
                    binding.widgetAlamatPelanggan.binding.fieldAlamatPenagihan.setText(lokasi.alamat)
                    binding.widgetAlamatPelanggan.binding.tvPenagihanLat.setText(lokasi.latitude.toString())
                    binding.widgetAlamatPelanggan.binding.tvPenagihanLong.setText(lokasi.longitude.toString())
                    isDataChanged = true
                    if (binding.btnSimpan.visibility == View.GONE){
                        binding.btnSimpan.visibility = View.VISIBLE
                    }
                }
            }
            RC_PILIH_CLUSTER -> {
                data?.let {
                    val cluster = gson.fromJson(
                        it.getStringExtra(SearchClusterActivity.EXTRA_CLUSTER),
                        Cluster::class.java
                    )
                    binding.btnCluster.text = cluster.nama
                    // The cluster is written straight into pelanggan, so updateDataPelanggan sends
                    // the new cluster_id even before the save succeeds.
                    pelanggan.clusterId = cluster.id
                    pelanggan.clusterNama = cluster.nama
                    isDataChanged = true
                    binding.btnSimpan.visibility = View.VISIBLE
                }
            }
        }
    }
}
