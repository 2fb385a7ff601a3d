/*
 * Collects and submits one customer request whose kind comes from the EXTRA_TYPE string ("mutasi",
 * "pemutusan", "reconnect", "migrasi" or "ubahpaket"). onActivityCreated reads that type, sets
 * jenisPermintaanId and which cards are visible, and wires buttons that open picker activities for
 * a result. onActivityResult parses their JSON extras with gson into pelanggan, paketBaru or the
 * address fields and refreshes the widgets. For "pemutusan", categories and then sub-categories
 * load one after the other through one LiveData, and stepGetKategoriPemutusanGet tells the
 * observer which list each response fills. Sending runs isValid, a confirmation dialog and
 * callApiKirimPermintaan, whose optional POST entries depend on which views are visible or checked
 * at that moment.
 */
package com.welladex.mki.presentation.permintaan.view.permintaan

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.Menu
import android.view.MenuInflater
import android.view.MenuItem
import android.view.View
import androidx.core.view.isVisible
import androidx.lifecycle.ViewModelProviders
import com.afollestad.materialdialogs.MaterialDialog
import com.afollestad.materialdialogs.list.listItemsSingleChoice
import com.welladex.mki.R
import com.welladex.mki.api.data.Method
import com.welladex.mki.api.data.Payload
import com.welladex.mki.api.data.PayloadEntry
import com.welladex.mki.common.constant.Var
import com.welladex.mki.common.presentation.BaseActivity
import com.welladex.mki.common.utils.Tools
import com.welladex.mki.common.utils.defaultValue
import com.welladex.mki.common.viewmodel.Status
import com.welladex.mki.databinding.ActivityPermintaanKoneksiBinding
import com.welladex.mki.di.injector
import com.welladex.mki.presentation.permintaan.PermintaanViewModel
import com.welladex.mki.presentation.permintaan.data.KategoriPemutusan
import com.welladex.mki.presentation.reusable.pick_lokasi.data.Lokasi
import com.welladex.mki.presentation.reusable.pick_lokasi.view.NewPilihLokasiActivity
import com.welladex.mki.presentation.reusable.search_paket.view.NewCariPaketActivity
import com.welladex.mki.presentation.reusable.search_pelanggan.view.CariPelangganActivity
import com.welladex.mki.reusable.model.pelanggan.Paket
import com.welladex.mki.reusable.model.pelanggan.Pelanggan
import java.util.Locale
import kotlin.jvm.JvmStatic

class PermintaanKoneksiActivity : BaseActivity() {
    companion object {
        /**
         * Intent key that getCallingIntent writes and onActivityCreated reads back.
         */
        val EXTRA_TYPE = "EXTRA_TYPE"

        /**
         * Request codes that onActivityResult uses to route each picker's result, so the four
         * values must stay distinct.
         */
        val RC_CARIPELANGGAN = 100
        val RC_ALAMATPEMASANGAN = 101
        val RC_ALAMATPENAGIHAN = 102
        val RC_CARIPAKET = 103

        /**
         * The type should be one of the five strings handled in onActivityCreated, because
         * jenisPermintaanId is only assigned in those branches and is read on submit and by the
         * info menu item.
         */
        @JvmStatic
        fun getCallingIntent(activity: Activity, type: String) =
            Intent(activity, PermintaanKoneksiActivity::class.java).apply {
                putExtra(EXTRA_TYPE, type)
            }
    }

    /**
     * The ViewModel is created lazily on first use through the injector's factory, and the
     * observers in observeVM and onActivityCreated share this one instance.
     */
    private val viewModel: PermintaanViewModel by lazy {
        ViewModelProviders.of(this, injector.permintaanVM()).get(PermintaanViewModel::class.java)
    }

    /**
     * Set in onCreatex; every later use of the layout relies on that having run first.
     */
    private lateinit var binding: ActivityPermintaanKoneksiBinding

    /**
     * Set once in onActivityCreated. pilihPaket, setDataPelanggan, callApiKirimPermintaan and
     * isValid compare it against the same literal strings.
     */
    var type: String = ""
    /**
     * Holds a Var id converted to a String; the help menu item parses it back with toInt.
     */
    lateinit var jenisPermintaanId: String

    /**
     * Starts empty. setDataPelanggan and isValid both treat an empty nama as meaning no customer
     * has been picked.
     */
    var pelanggan: Pelanggan = Pelanggan()
    /**
     * Sent to CariPelangganActivity as EXTRA_TIPE_PELANGGAN. It is 1 unless the type is
     * "reconnect", which sets it to 0.
     */
    var tipePelanggan: Int = 1
    /**
     * An id of 0 counts as no package chosen, and isValid rejects that whenever cvPaketBaru is
     * visible.
     */
    var paketBaru: Paket = Paket()

    // 0 while loading categories, 1 while loading sub categories
    var stepGetKategoriPemutusanGet = 0
    /**
     * Holds every category, while subkategori_pemutusans holds the sub-categories of all
     * categories; getSubKategoriPemutusans filters the latter by category id.
     */
    var kategori_pemutusans = arrayListOf<KategoriPemutusan>()
    var subkategori_pemutusans = arrayListOf<KategoriPemutusan>()
    /**
     * isValid treats an id of 0 in either selection as not chosen.
     */
    var selectedKategoriPemutusan: KategoriPemutusan = KategoriPemutusan()
    var selectedSubKategoriPemutusan: KategoriPemutusan = KategoriPemutusan()

    override fun getView() = R.layout.activity_permintaan_koneksi

    /**
     * Inflates through view binding and sets it as the content, which gives binding its value.
     */
    override fun onCreatex() {
        binding = ActivityPermintaanKoneksiBinding.inflate(layoutInflater)
        setContentView(binding.root)
    }

    override fun onCreateOptionsMenu(menu: Menu): Boolean {
        val inflater: MenuInflater = menuInflater
        inflater.inflate(R.menu.toolbar_menu_info, menu)
        return true
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        return when (item.itemId) {
            android.R.id.home -> {
                onBackPressed()
                true
            }
            // Opens the help page for the current request kind, identified by the numeric
            // jenisPermintaanId.
            R.id.item_info -> {
                navigate.webView(
                    this,
                    Var.getPanduanPermintaan(jenisPermintaanId.toInt()),
                    "Panduan Permintaan"
                )
                true
            }
            else -> super.onOptionsItemSelected(item)
        }
    }

    /**
     * Configures the screen for the request type, then attaches click handlers and the submit
     * observer; the per-type branches must run before any handler reads jenisPermintaanId or card
     * visibility.
     */
    override fun onActivityCreated(savedInstanceState: Bundle?) {
        supportActionBar?.setDisplayHomeAsUpEnabled(true)

        type = intent.getStringExtra(EXTRA_TYPE).toString()
        // With no type there is nothing to configure. onBackPressed here shows the
        // leave-confirmation dialog rather than finishing at once.
        if (type == "") {
            onBackPressed()
            return
        }
        // Sets a default title; every branch except "ubahpaket" replaces it with its own literal.
        title = getName()
        when (type) {
            "mutasi" -> {
                title = "Mutasi"
                jenisPermintaanId = Var.PERMINTAAN_MUTASI_ID.toString()
                // A move shows the new-address card and hides the billing-address parts, since
                // only installation address fields are sent.
                binding.cvAlamatBaru.visibility = View.VISIBLE
                binding.cvPaketBaru.visibility = View.GONE
                binding.widgetAlamatPelanggan.binding.llPemasanganAlamatpenagihan.visibility =
                    View.GONE
                binding.widgetAlamatPelanggan.binding.llOpsiAlamatSama.visibility = View.GONE
            }
            "pemutusan" -> {
                title = "Pemutusan"
                jenisPermintaanId = Var.PERMINTAAN_PEMUTUSAN_ID.toString()
                binding.cvAlamatBaru.visibility = View.GONE
                binding.cvPaketBaru.visibility = View.GONE
                binding.llCatatanPemutusan.visibility = View.VISIBLE

                // Starts the two-step category load, whose responses are handled in observeVM.
                getListKategoriPemutusan()
            }
            "reconnect" -> {
                title = "Pengaktifan Kembali"
                jenisPermintaanId = Var.PERMINTAAN_RECONNECT_ID.toString()
                binding.cvAlamatBaru.visibility = View.GONE
                binding.cvPaketBaru.visibility = View.GONE
                // Customer search is opened with tipe 0 for this type.
                tipePelanggan = 0
            }
            "migrasi" -> {
                title = "Migrasi"
                jenisPermintaanId = Var.PERMINTAAN_MIGRASI_ID.toString()
                binding.cvAlamatBaru.visibility = View.GONE
                binding.cvPaketBaru.visibility = View.GONE
                // Requires a non-null session. Only roles that contain "teknisi" in any letter
                // case see the bypass card, so a roles value of "Teknisi" lowercases to a match.
                if (userSession.session!!.roles.lowercase(Locale.getDefault()).contains("teknisi")) {
                    binding.cvByPass.visibility = View.VISIBLE
                    // This toggle decides whether cvPaketBaru is visible. isValid and
                    // callApiKirimPermintaan read that visibility, so checking the box makes a new
                    // package required and adds paket_id to the request.
                    binding.cbByPass.setOnCheckedChangeListener { buttonView, isChecked ->
                        if (isChecked) {
                            binding.cvPaketBaru.visibility = View.VISIBLE
                            binding.cvBiayaMigrasi.visibility = View.VISIBLE
                        } else {
                            binding.cvPaketBaru.visibility = View.GONE
                            binding.cvBiayaMigrasi.visibility = View.GONE
                        }
                    }
                } else {
                    binding.cvByPass.visibility = View.GONE
                }
            }
            "ubahpaket" -> {
                jenisPermintaanId = Var.PERMINTAAN_UBAHPAKET_ID.toString()
                binding.cvAlamatBaru.visibility = View.GONE
                // The package card is visible from the start here, so a new package is always
                // required for this type.
                binding.cvPaketBaru.visibility = View.VISIBLE
            }
        }


        // Validation runs before the confirmation dialog, and the request is only sent from the
        // dialog's confirm callback.
        binding.btnKirim.setOnClickListener {
            if (isValid()) {
                createDialogWithBackButton(
                    "Konfirmasi",
                    "Apakah Anda yakin data yang Anda isi sudah benar?", {
                        callApiKirimPermintaan()
                    },
                    "Saya yakin"
                )
            }
        }

        // Both package buttons open the same picker; its result arrives under RC_CARIPAKET.
        binding.btnUbahPaket.setOnClickListener {
            pilihPaket()
        }
        binding.btnPilihPaket.setOnClickListener {
            pilihPaket()
        }

        // Both customer buttons start the same search with the current tipePelanggan; the result
        // comes back under RC_CARIPELANGGAN.
        binding.btnUbahPelanggan.setOnClickListener {
            val intent = Intent(this, CariPelangganActivity::class.java)
            intent.putExtra(CariPelangganActivity.EXTRA_TIPE_PELANGGAN, tipePelanggan)
            startActivityForResult(intent, RC_CARIPELANGGAN)
        }
        binding.btnRiwayat.setOnClickListener {
            // The id is force-unwrapped, so this button relies on a customer having been picked
            // already.
            val id = pelanggan.id
            navigate.goto(this, navigate.riwayatPermintaanPelanggan(this, id!!))
        }
        binding.btnPilihPelanggan.setOnClickListener {
            val intent = Intent(this, CariPelangganActivity::class.java)
            intent.putExtra(CariPelangganActivity.EXTRA_TIPE_PELANGGAN, tipePelanggan)
            startActivityForResult(intent, RC_CARIPELANGGAN)
        }

        // Both map icons open the same location picker. Only the request code decides whether the
        // result fills the installation or the billing address.
        binding.widgetAlamatPelanggan.binding.ivAlamatPemasanganMap.setOnClickListener {
            navigate.gotoForResult(
                this,
                NewPilihLokasiActivity.getCallingIntent(this),
                RC_ALAMATPEMASANGAN
            )
        }
        binding.widgetAlamatPelanggan.binding.ivAlamatPenagihanMap.setOnClickListener {
            navigate.gotoForResult(
                this,
                NewPilihLokasiActivity.getCallingIntent(this),
                RC_ALAMATPENAGIHAN
            )
        }
        // Copies the installation address and its coordinates into the billing fields as text;
        // later edits to one side are not mirrored.
        binding.widgetAlamatPelanggan.binding.rbYes.setOnClickListener {
            binding.widgetAlamatPelanggan.binding.fieldAlamatPenagihan.setText(binding.widgetAlamatPelanggan.binding.fieldAlamatPemasangan.text.toString())
            binding.widgetAlamatPelanggan.binding.tvPenagihanLat.text =
                binding.widgetAlamatPelanggan.binding.tvPemasanganLat.text.toString()
            binding.widgetAlamatPelanggan.binding.tvPenagihanLong.text =
                binding.widgetAlamatPelanggan.binding.tvPemasanganLong.text.toString()
        }
        binding.widgetAlamatPelanggan.binding.rbNo.setOnClickListener {
            // Clears the billing fields only while they still equal the installation address. If
            // both read "Jl A" they are cleared, but a billing value of "Jl B" is kept.
            if (binding.widgetAlamatPelanggan.binding.fieldAlamatPemasangan.text.toString() == binding.widgetAlamatPelanggan.binding.fieldAlamatPenagihan.text.toString()) {
                binding.widgetAlamatPelanggan.binding.fieldAlamatPenagihan.setText("")
                binding.widgetAlamatPelanggan.binding.tvPenagihanLat.text = ""
                binding.widgetAlamatPelanggan.binding.tvPenagihanLong.text = ""
            }
        }

        binding.btnKategoriPemutusan.setOnClickListener {
            showDialogKategoriPemutusan()
        }
        binding.btnSubKategoriPemutusan.setOnClickListener {
            // The sub-category list is filtered by whichever category is currently selected.
            showDialogSubKategoriPemutusan(selectedKategoriPemutusan.id)
        }
        // Initial labels; setKategoriPemutusan restores the same sub-category text when the
        // category changes.
        binding.btnKategoriPemutusan.text = "Pilih Kategori Pemutusan"
        binding.btnSubKategoriPemutusan.text = "Pilih Sub Kategori Pemutusan"

        // Null values are ignored. LOADING relabels the send button, SUCCESS shows a dialog whose
        // callback closes the screen, and ERROR is passed to Tools.handleError.
        viewModel.responseKirimPermintaan.observe(this) {
            it ?: return@observe
            when (it.status) {
                Status.LOADING -> {
                    startLoading()
                }
                Status.SUCCESS -> {
                    createDialog(
                        "Sukses",
                        "Permintaan telah berhasil dikirim",
                        {
                            finish()
                        })
                    finishLoading()
                }
                Status.ERROR -> {
                    finishLoading()
                    Tools().handleError(this, it)
                }
            }
        }
    }

    /**
     * Both category requests share listKategoriPemutusan, so the step flag is the only thing that
     * tells the two kinds of response apart.
     */
    override fun observeVM() {
        super.observeVM()

        viewModel.listKategoriPemutusan.observe(this) {
            it ?: return@observe
            when (it.status) {
                Status.LOADING -> {
                    showLoadingDialog()
                }
                Status.SUCCESS -> {
                    // A step-0 success stores the categories and immediately requests
                    // sub-categories. Only the step-1 success closes the loading dialog, so that
                    // dialog stays up across both requests. Both branches assume a success carries
                    // non-null data.
                    if (stepGetKategoriPemutusanGet == 0) {
                        kategori_pemutusans.clear()
                        kategori_pemutusans.addAll(it.data!!)
                        getListSubKategoriPemutusan()
                    } else {
                        subkategori_pemutusans.clear()
                        subkategori_pemutusans.addAll(it.data!!)
                        closeLoadingDialog()
                    }
                }
                Status.ERROR -> {
                    closeLoadingDialog()
                    Tools().handleError(this, it)
                }
            }
        }
    }

    /**
     * The step flag is set before posting so the response that comes back is stored in the right
     * list.
     */
    fun getListKategoriPemutusan() {
        val payload = Payload()
        payload.url = "api/v1/pegawai/layanan/kategori-pemutusan/kategori"
        stepGetKategoriPemutusanGet = 0
        viewModel.postListKategoriPemutusan(payload)
    }

    fun getListSubKategoriPemutusan() {
        val payload = Payload()
        payload.url = "api/v1/pegawai/layanan/kategori-pemutusan/sub-kategori"
        stepGetKategoriPemutusanGet = 1
        viewModel.postListKategoriPemutusan(payload)
    }

    /**
     * Names are added in the same order as kategori_pemutusans, so the chosen index maps straight
     * back to a category.
     */
    fun showDialogKategoriPemutusan() {
        val listName = arrayListOf<String>()
        kategori_pemutusans.forEach {
            listName.add(it.nama)
        }

        val dialog = MaterialDialog(this)
        dialog.title(text = "Pilih Kategori Pemutusan")
        dialog.listItemsSingleChoice(items = listName.toList()) { _, index, text ->
            val position = index
            selectedKategoriPemutusan = kategori_pemutusans.get(position)
            setKategoriPemutusan()
            dialog.dismiss()

            // Choosing a category leads straight into the sub-category dialog for that category.
            showDialogSubKategoriPemutusan(selectedKategoriPemutusan.id)
        }
        dialog.cancelable(true)
        dialog.show()

    }

    /**
     * A linear filter on kategori_pemutusan_id. With sub-categories whose category ids are [1, 2,
     * 1] and kategoriId 1, it returns the first and third; it returns an empty list if none match
     * or nothing has loaded.
     */
    fun getSubKategoriPemutusans(kategoriId: Int): ArrayList<KategoriPemutusan> {
        val list = arrayListOf<KategoriPemutusan>()
        subkategori_pemutusans.forEach {
            if (it.kategori_pemutusan_id == kategoriId) {
                list.add(it)
            }
        }
        return list
    }

    /**
     * The chosen index refers to the filtered list, not to subkategori_pemutusans, which is why
     * the same list is used to look up the selection.
     */
    fun showDialogSubKategoriPemutusan(kategoriId: Int) {
        val listName = arrayListOf<String>()
        val list = getSubKategoriPemutusans(kategoriId)

        list.forEach {
            listName.add(it.nama)
        }

        val dialog = MaterialDialog(this)
        dialog.title(text = "Pilih Sub Kategori Pemutusan")
        dialog.listItemsSingleChoice(items = listName.toList()) { _, index, text ->
            val position = index
            selectedSubKategoriPemutusan = list.get(position)
            setSubKategoriPemutusan()
            dialog.dismiss()
        }
        dialog.cancelable(true)
        dialog.show()
    }

    /**
     * Resets the sub-category so that one belonging to a previous category cannot stay selected;
     * isValid will then ask for it again.
     */
    fun setKategoriPemutusan() {
        binding.btnKategoriPemutusan.text = selectedKategoriPemutusan.nama
        selectedSubKategoriPemutusan = KategoriPemutusan()
        binding.btnSubKategoriPemutusan.text = "Pilih Sub Kategori Pemutusan"
    }

    fun setSubKategoriPemutusan() {
        binding.btnSubKategoriPemutusan.text = selectedSubKategoriPemutusan.nama
        // The sub-category section is only shown once a sub-category has been chosen.
        binding.llSubKategoriPutus.visibility = View.VISIBLE
    }

    /**
     * For "ubahpaket" the customer's current package id goes under EXTRA_INVISIBLE_PAKET_ID;
     * pelanggan.paket!! requires a customer to have been picked before this.
     */
    fun pilihPaket() {
        val intent = Intent(this, NewCariPaketActivity::class.java)
        if (type == "ubahpaket") {
            intent.putExtra(
                NewCariPaketActivity.EXTRA_INVISIBLE_PAKET_ID,
                pelanggan.paket!!.id
            )
        }
        startActivityForResult(intent, RC_CARIPAKET)
    }

    /**
     * Maps each known type to its title and returns any other value unchanged.
     */
    fun getName(): String {
        when (type) {
            "mutasi" -> return "Mutasi"
            "pemutusan" -> return "Pemutusan"
            "reconnect" -> return "Pengaktifan Kembali"
            "migrasi" -> return "Migrasi"
            "ubahpaket" -> return "Ubah Paket"
        }

        return type
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Only RESULT_OK is handled, so a cancelled picker leaves all state as it was.
        if (resultCode == Activity.RESULT_OK) {
            if (requestCode == RC_CARIPELANGGAN) {
                // The picked customer arrives as JSON and replaces pelanggan entirely, including
                // any address previously chosen on the map.
                pelanggan = gson.fromJson(
                    data?.getStringExtra(CariPelangganActivity.EXTRA_PELANGGAN),
                    Pelanggan::class.java
                )!!

                // For reconnect, a package id of 0 clears paketBaru and shows the pick row, which
                // forces a new choice. Otherwise the old package is reused. The card is shown in
                // both cases, so paket_id is always validated and sent.
                if (type == "reconnect") {
                    if (pelanggan.paket!!.id == 0) {
                        paketBaru = Paket()
                        binding.widgetPaketBaru.visibility = View.GONE
                        binding.btnUbahPaket.visibility = View.GONE
                        binding.rlPilihPaket.visibility = View.VISIBLE
                        createDialog(
                            "Info",
                            "Paket lama sudah tidak tersedia, silahkan memilih paket baru sebelum melanjutkan"
                        )
                    } else {
                        paketBaru = pelanggan.paket!!
                        setDataPaketBaru(paketBaru)
                    }
                    binding.cvPaketBaru.visibility = View.VISIBLE
                }

                // Runs after the package handling so the customer widgets reflect the newly parsed
                // pelanggan.
                setDataPelanggan()
            } else if (requestCode == RC_ALAMATPEMASANGAN) {
                if (data != null) {
                    val lokasi = gson.fromJson(
                        data.getStringExtra(NewPilihLokasiActivity.KEY_LOKASI),
                        Lokasi::class.java
                    )
                    // Picked coordinates are stored on pelanggan as strings and re-rendered
                    // through the address widget; submission later reads those text views.
                    pelanggan.alamat = lokasi.alamat
                    pelanggan.latitude = lokasi.latitude.toString()
                    pelanggan.longitude = lokasi.longitude.toString()
                    binding.widgetAlamatPelanggan.setAlamatPelanggan(pelanggan)
                }
            } else if (requestCode == RC_ALAMATPENAGIHAN) {
                if (data != null) {
                    val lokasi = gson.fromJson(
                        data.getStringExtra(NewPilihLokasiActivity.KEY_LOKASI),
                        Lokasi::class.java
                    )
                    // Same as above, but for the billing address and its coordinates.
                    pelanggan.alamatPenagihan = lokasi.alamat
                    pelanggan.latitudePenagihan = lokasi.latitude.toString()
                    pelanggan.longitudePenagihan = lokasi.longitude.toString()
                    binding.widgetAlamatPelanggan.setAlamatPelanggan(pelanggan)
                }
            } else if (requestCode == RC_CARIPAKET) {
                if (data != null) {
                    // Replaces paketBaru with the picked package, which is the id
                    // callApiKirimPermintaan sends.
                    paketBaru = gson.fromJson(
                        data.getStringExtra(NewCariPaketActivity.EXTRA_PAKET),
                        Paket::class.java
                    )
                    println("lol paketBaru: ${gson.toJson(paketBaru)}")
                    setDataPaketBaru(paketBaru)
                } else {
                    println("lol data==null")
                }

            }
        }
    }

    /**
     * Swaps the pick-package row for the package widget and the change button.
     */
    fun setDataPaketBaru(paket: Paket) {
        binding.widgetPaketBaru.setDataPaket(paket)
        binding.widgetPaketBaru.visibility = View.VISIBLE
        binding.btnUbahPaket.visibility = View.VISIBLE
        binding.rlPilihPaket.visibility = View.GONE
    }

    /**
     * pelanggan.paket is force-unwrapped, so every customer passed here needs a package.
     */
    fun setDataPelanggan() {
        binding.widgetPelanggan.setDataPelanggan(pelanggan, this as Activity)
        binding.widgetPelanggan.binding.widgetPaket.setDataPaket(pelanggan.paket!!)

        // For a move the address widget holds the new address, so it is not overwritten with the
        // customer's current one.
        if (type != "mutasi")
            binding.widgetAlamatPelanggan.setAlamatPelanggan(pelanggan)

        // An empty nama shows the pick-customer row in place of the customer widget and its
        // buttons.
        if (pelanggan.nama == "") {
            binding.widgetPelanggan.visibility = View.GONE
            binding.rlPilihPelanggan.visibility = View.VISIBLE
            binding.llButtonsPelanggan.visibility = View.GONE
        } else {
            binding.widgetPelanggan.visibility = View.VISIBLE
            binding.rlPilihPelanggan.visibility = View.GONE
            binding.llButtonsPelanggan.visibility = View.VISIBLE
        }

    }

    /**
     * For "pemutusan" the note is prefixed with the chosen names, so categories "A" and "B" with
     * the note "x" give "A - B - x".
     */
    fun callApiKirimPermintaan() {
        var catatan = binding.fieldCatatan.text.toString()
        if (type == "pemutusan") {
            catatan = "${selectedKategoriPemutusan.nama} - ${selectedSubKategoriPemutusan.nama} - ${catatan}"
        }
        println("callApiKirimPermintaan catatan: ${catatan}")

        var payload = Payload(
            method = Method.POST,
            payloads = arrayListOf(
                PayloadEntry("jenis_permintaan_id", jenisPermintaanId),
                PayloadEntry("no_pelanggan", pelanggan.noPelanggan.defaultValue()),
                PayloadEntry("catatan", catatan)
            )
        )

        // isVisible reads only this view's own visibility flag, not its parents', so the
        // new-address entries depend on that flag alone.
        if (binding.widgetAlamatPelanggan.isVisible) {
            payload.payloads.add(
                PayloadEntry(
                    "alamat_baru",
                    binding.widgetAlamatPelanggan.binding.fieldAlamatPemasangan.text.toString()
                )
            )
            payload.payloads.add(
                PayloadEntry(
                    "latitude_baru",
                    binding.widgetAlamatPelanggan.binding.tvPemasanganLat.text.toString()
                )
            )

            payload.payloads.add(
                PayloadEntry(
                    "longitude_baru",
                    binding.widgetAlamatPelanggan.binding.tvPemasanganLong.text.toString()
                )
            )
        }

        // paket_id is sent for "ubahpaket", for "reconnect" after a customer is picked, and for
        // "migrasi" with bypass checked.
        if (binding.cvPaketBaru.isVisible) {
            payload.payloads.add(PayloadEntry("paket_id", paketBaru.id.toString()))
        }

        // The fee is sent as typed text; isValid only checks that it is non-empty.
        if (binding.cbByPass.isChecked) {
            payload.payloads.add(PayloadEntry("bypass", "true"))
            payload.payloads.add(PayloadEntry("biaya_migrasi", binding.fieldBiayaMigrasi.text.toString()))
        }
        viewModel.callKirimPermintaan(payload)
    }

    /**
     * Checks run in a fixed order and stop at the first failure, which shows a dialog and returns
     * false. Pemutusan fields come first, then customer, note, move address, package and finally
     * the bypass fee.
     */
    fun isValid(): Boolean {
        var catatan = binding.fieldCatatan.text.toString()
        if (type == "pemutusan") {
            if (catatan == "") {
                createDialog("Validasi", "Catatan belum diisi")
                return false
            }

            if (selectedKategoriPemutusan.id == 0) {
                createDialog("Validasi", "Kategori putus belum dipilih")
                return false
            } else if (selectedSubKategoriPemutusan.id == 0) {
                createDialog("Validasi", "Sub kategori putus belum dipilih")
                return false
            }

            catatan = "${selectedSubKategoriPemutusan.nama} - ${selectedSubKategoriPemutusan.nama} - ${catatan}"
        }

        // For "pemutusan" the note was already checked and rebuilt above, so the empty-note check
        // matters only for other types.
        if (pelanggan.nama == "") {
            createDialog("Validasi", "Pelanggan belum dipilih")
            return false
        } else if (catatan == "") {
            createDialog("Validasi", "Catatan harus diisi")
            return false
        }

        val alamatPasang = binding.widgetAlamatPelanggan.binding.fieldAlamatPemasangan.text
        val alamatPelangganLong = binding.widgetAlamatPelanggan.binding.tvPemasanganLong.text
        println("lol cherr mutasi: $jenisPermintaanId | alamatPasang:$alamatPasang|koordinat:$alamatPelangganLong")
        // A move needs the address text and both coordinate texts to be non-empty; the coordinates
        // come from the location picker.
        if (type == "mutasi") {
            println("lol cherr permintaan mutasi")
            if (binding.widgetAlamatPelanggan.binding.fieldAlamatPemasangan.text.toString() == "") {
                println("lol cherr mutasi alamat invalid")
                createDialog("Validasi", "Alamat pemasangan mutasi harus diisi")
                return false
            } else if (binding.widgetAlamatPelanggan.binding.tvPemasanganLat.text.toString() == "") {
                createDialog("Validasi", "Koordinat alamat pemasangan mutasi belum diisi")
                println("lol cherr mutasi koordinat invalid")
                return false
            } else if (binding.widgetAlamatPelanggan.binding.tvPemasanganLong.text.toString() == "") {
                createDialog("Validasi", "Koordinat alamat pemasangan mutasi belum diisi")
                println("lol cherr mutasi koordinat invalid")
                return false
            }
        }

        // The package is required only while its card is visible, which is the same condition
        // callApiKirimPermintaan uses to send paket_id.
        if (binding.cvPaketBaru.isVisible) {
            if (paketBaru.id == 0) {
                createDialog("Validasi", "Paket baru belum dipilih")
                return false
            }
        }

        if (binding.cbByPass.isChecked) {
            if (binding.fieldBiayaMigrasi.text.toString() == "") {
                createDialog("Validasi", "Biaya migrasi harus diisi")
                return false
            }
        }

        return true
    }

    /**
     * While a send is in progress the submit button shows a short loading label; finishLoading
     * restores the normal text.
     */
    override fun startLoading() {
        super.startLoading()
        binding.btnKirim.text = Var.INFO_LOADING_SHORT
    }

    override fun finishLoading() {
        super.finishLoading()
        binding.btnKirim.text = "KIRIM PERMINTAAN"
    }

    /**
     * The home button, a missing type and the system back action all pass through this
     * confirmation, and the screen finishes only when the user confirms.
     */
    override fun onBackPressed() {
        createDialogWithBackButton(
            "Konfirmasi",
            "Apakah anda yakin ingin meninggalkan halaman ini?\n Data tidak akan disimpan.",
            {
                finish()
            }, "Saya yakin"
        )
    }


}
