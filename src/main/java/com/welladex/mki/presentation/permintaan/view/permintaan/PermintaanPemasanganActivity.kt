/*
 * Collects a new customer installation request on one form and submits it in two phases: the
 * images are sent first, then the registration fields. Location, district, sub-district and
 * package pickers are started for a result, and onActivityResult parses their JSON extras into
 * this activity's fields, while spinners and list dialogs write their choices into plain fields.
 * On send, isValid gates a confirmation dialog. kirimPermintaan then queues the KTP photo, the
 * signature and the attachments in bitmapAll, and callApiUploadGambar uploads them one at a time,
 * with each SUCCESS from responseUploadImage starting the next index until
 * callApiPendaftaranPelanggan posts the form with the collected image ids. The bank list and the
 * settings are fetched when the activity is set up; they feed the bank dialog and the deposit
 * amounts.
 */
package com.welladex.mki.presentation.permintaan.view.permintaan

import android.Manifest
import android.app.Activity
import android.content.Intent
import android.content.pm.PackageManager
import android.content.res.Resources
import android.graphics.Bitmap
import android.os.Bundle
import android.provider.MediaStore
import android.view.Menu
import android.view.MenuItem
import android.view.View
import android.widget.ArrayAdapter
import android.widget.Button
import android.widget.Toast
import androidx.core.app.ActivityCompat
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProviders
import androidx.recyclerview.widget.GridLayoutManager
import com.afollestad.materialdialogs.MaterialDialog
import com.afollestad.materialdialogs.list.listItemsSingleChoice
import com.welladex.mki.R
import com.welladex.mki.api.data.Method
import com.welladex.mki.api.data.Payload
import com.welladex.mki.api.data.PayloadEntry
import com.welladex.mki.api.data.PayloadEntryMultipart
import com.welladex.mki.common.constant.Var
import com.welladex.mki.common.customView.GridSpacingItemDecoration
import com.welladex.mki.common.presentation.BaseActivity
import com.welladex.mki.common.utils.Tools
import com.welladex.mki.common.viewmodel.Status
import com.welladex.mki.databinding.ActivityPemasanganBinding
import com.welladex.mki.di.injector
import com.welladex.mki.presentation.auth.UserSession
import com.welladex.mki.presentation.permintaan.PermintaanViewModel
import com.welladex.mki.presentation.permintaan.data.MasterBank
import com.welladex.mki.presentation.reusable.pick_lokasi.data.Lokasi
import com.welladex.mki.presentation.reusable.pick_lokasi.view.NewPilihLokasiActivity
import com.welladex.mki.presentation.reusable.search_paket.view.NewCariPaketActivity
import com.welladex.mki.presentation.reusable.search_wilayah.data.Kecamatan
import com.welladex.mki.presentation.reusable.search_wilayah.data.Kelurahan
import com.welladex.mki.presentation.reusable.search_wilayah.view.CariKecamatanActivity
import com.welladex.mki.presentation.reusable.search_wilayah.view.CariKelurahanActivity
import com.welladex.mki.reusable.ReusableViewModel
import com.welladex.mki.reusable.adapter.FotoAdapter
import com.welladex.mki.reusable.data.Setting
import com.welladex.mki.reusable.model.Image
import com.welladex.mki.reusable.model.pelanggan.Paket
import com.bumptech.glide.Glide
import com.weiwangcn.betterspinner.library.material.MaterialBetterSpinner
import java.io.ByteArrayOutputStream
import java.io.IOException
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.MultipartBody
import okhttp3.RequestBody

class PermintaanPemasanganActivity : BaseActivity() {

    /**
     * Inflated in onCreatex; every view access in this class, including each listener and observer
     * set up in onActivityCreated, goes through this binding.
     */
    private lateinit var binding: ActivityPemasanganBinding

    /**
     * Created lazily through the injector's factory and scoped to this activity. It carries the
     * image upload, the customer registration and the master bank list.
     */
    private val viewModel: PermintaanViewModel by lazy {
        ViewModelProviders
            .of(this, injector.permintaanVM())
            .get(PermintaanViewModel::class.java)
    }
    /**
     * Separate view model used only for the settings list that supplies the deposit rules and
     * amounts.
     */
    private val reusableViewModel: ReusableViewModel by lazy {
        ViewModelProviders
            .of(this, injector.reusableVM())
            .get(ReusableViewModel::class.java)
    }

    /**
     * Replaced by the JSON result from NewPilihLokasiActivity and used to fill the address widget.
     * The submitted address and coordinates are read from the widget's text, not from these
     * objects.
     */
    var lokasiPemasangan: Lokasi = Lokasi()
    var lokasiPenagihan: Lokasi = Lokasi()
    /**
     * An empty nama means no package is chosen yet: isValid blocks on it and setDataPaket switches
     * between the pick button and the package widget on the same test.
     */
    var paket: Paket = Paket()
    /**
     * Cleared back to an empty Kelurahan whenever a newly picked kecamatan has an id different
     * from this kelurahan's kecamatanId.
     */
    var kelurahan: Kelurahan = Kelurahan()
    var kecamatan: Kecamatan = Kecamatan()
    /**
     * Spinner selections; an empty string means unselected for isValid. setSpinner seeds each one
     * with the first item of its array, so they are non-empty once the spinners are set up from
     * non-empty arrays.
     */
    var jenisKonektor: String = ""
    var jenisPemasangan: String = ""
    var statusBangunan: String = ""
    var jenisBangunan: String = ""
    /**
     * Upload queue rebuilt by kirimPermintaan: index 0 is the KTP photo, 1 the signature, 2 onward
     * the attachments. gambarUploads receives the server ids in the same order, because each
     * upload starts only after the previous one succeeds.
     */
    var bitmapAll = arrayListOf<Bitmap>()
    var gambarUploads = arrayListOf<String>()
    lateinit var fotoAdapter: FotoAdapter
    /**
     * Index of the upload currently in flight; the upload observer adds one to it to choose the
     * next bitmap.
     */
    var positionUploadImage = 0
    /**
     * Set by the gender radio buttons and sent unchanged as jenis_kelamin; empty fails validation.
     */
    var jenisKelamin = ""
    var masterBanks = arrayListOf<MasterBank>()
    /**
     * Null until a bank is picked in the dialog. The submission calls toString on a nullable id,
     * so with no bank picked the field carries the text "null".
     */
    var selectedMasterBank: MasterBank? = null

    var settings = arrayListOf<Setting>()
    /**
     * Taken from item_value of the "deposit_pelanggan" setting. "1" makes the deposit amount
     * mandatory for Kosan, Kontrakan and Rumah Dinas in isValid, and "1" or "2" lets setSpinner
     * show the deposit card for those statuses.
     */
    var depositPelangganValueId = "0"
    /**
     * Default deposit amounts, each replaced by the free_text of its matching setting when that
     * text is not null.
     */
    var nominalDepositPelangganKontrakan = "100000"
    var nominalDepositPelangganKosan = "100000"
    var nominalDepositPelangganRumahDinas = "100000"

    /**
     * Left uninitialized until a camera or gallery image arrives for RC_FOTO_KTP; isValid checks
     * isInitialized, so kirimPermintaan can read it once validation passes.
     */
    private lateinit var bitmapFotoKtp: Bitmap
    /**
     * Assigned from the signature view's drawing cache in kirimPermintaan, right before the upload
     * starts.
     */
    private lateinit var bitmapTandaTangan: Bitmap
    /**
     * The same list instance is handed to FotoAdapter in setRecycleView, so appending here and
     * calling notifyItemInserted is enough to update the attachment grid.
     */
    private var bitmapLampirans = arrayListOf<Bitmap>()

    /**
     * Inflates the binding and makes its root the content view.
     */
    override fun onCreatex() {
        binding = ActivityPemasanganBinding.inflate(layoutInflater)
        setContentView(binding.root)
    }

    /**
     * Returns the same layout resource that the binding inflates.
     */
    override fun getView(): Int {
        return R.layout.activity_pemasangan
    }

    // target of the picked image: RC_FOTO_KTP or RC_LAMPIRAN
    private var currentGambarRc: Int = 0

    /**
     * Both lists are cleared first, so a retry after a failed upload or registration starts over
     * from index 0 with no stale ids. The add order matters: callApiPendaftaranPelanggan reads the
     * KTP id at 0 and the signature id at 1 by position.
     */
    fun kirimPermintaan() {
        // With the drawing cache enabled, drawingCache returns a bitmap of what is currently drawn
        // on the signature view.
        binding.drawingSign.isDrawingCacheEnabled = true
        val signBitmap = binding.drawingSign.drawingCache
        bitmapTandaTangan = signBitmap
        bitmapAll.clear()
        gambarUploads.clear()
        bitmapAll.add(bitmapFotoKtp) //order 1 fotoKtp
        bitmapAll.add(bitmapTandaTangan) //order 2 tandatangan
        bitmapAll.addAll(bitmapLampirans) //order 3 lampirans

        // Starts the upload chain at the first bitmap; the responseUploadImage observer continues
        // it to the end.
        callApiUploadGambar(0)
    }

    override fun onCreateOptionsMenu(menu: Menu): Boolean {
        menuInflater.inflate(R.menu.toolbar_menu_info, menu)
        return true
    }

    /**
     * The info item opens the request guide in a web view; the Up button goes through
     * onBackPressed so the leave confirmation is shown there too.
     */
    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        return when (item.itemId) {
            R.id.item_info -> {
                navigate.webView(
                    this,
                    Var.getPanduanPermintaan(Var.PERMINTAAN_PEMASANGAN_ID),
                    "Panduan Permintaan"
                )
                return true
            }
            android.R.id.home -> {
                onBackPressed()
                return true
            }
            else -> super.onOptionsItemSelected(item)
        }
    }

    /**
     * Wires every listener, spinner and observer, then requests the bank list and the settings.
     * setRecycleView runs first because onActivityResult uses fotoAdapter, which is lateinit.
     */
    override fun onActivityCreated(savedInstanceState: Bundle?) {
        supportActionBar?.setDisplayHomeAsUpEnabled(true)
        title = "Pemasangan"

        setRecycleView()
        supportActionBar?.setDisplayHomeAsUpEnabled(true)
        // Nothing is sent unless every check in isValid passes and the user confirms the dialog.
        binding.btnKirim.setOnClickListener {
            if (isValid()) {
                createDialogWithBackButton(
                    "Konfirmasi",
                    "Apakah Anda yakin data yang Anda isi sudah benar?",
                    {
                        kirimPermintaan()
                    },
                    "Saya yakin"
                )
            }
        }

        // Both map icons open the same location picker; only the request code tells
        // onActivityResult which address the result fills.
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

        // Copies the installation address and coordinates into the billing fields once. Later
        // edits to the installation address are not mirrored.
        binding.widgetAlamatPelanggan.binding.rbYes.setOnClickListener {
            binding.widgetAlamatPelanggan.binding.fieldAlamatPenagihan.setText(binding.widgetAlamatPelanggan.binding.fieldAlamatPemasangan.text.toString())
            binding.widgetAlamatPelanggan.binding.tvPenagihanLat.setText(
                binding.widgetAlamatPelanggan.binding.tvPemasanganLat.text.toString()
            )
            binding.widgetAlamatPelanggan.binding.tvPenagihanLong.setText(
                binding.widgetAlamatPelanggan.binding.tvPemasanganLong.text.toString()
            )
        }
        // Clears the billing address and coordinates only while the billing address still equals
        // the installation address, so a billing address typed separately survives switching to
        // "no".
        binding.widgetAlamatPelanggan.binding.rbNo.setOnClickListener {
            val alamatpemasangan =
                binding.widgetAlamatPelanggan.binding.fieldAlamatPemasangan.text.toString()
            if (alamatpemasangan == binding.widgetAlamatPelanggan.binding.fieldAlamatPenagihan.text.toString()) {
                binding.widgetAlamatPelanggan.binding.fieldAlamatPenagihan.setText("")
                binding.widgetAlamatPelanggan.binding.tvPenagihanLat.setText("")
                binding.widgetAlamatPelanggan.binding.tvPenagihanLong.setText("")
            }
        }

        binding.rbPria.setOnClickListener {
            jenisKelamin = "Laki-laki"
        }
        binding.rbWanita.setOnClickListener {
            jenisKelamin = "Perempuan"
        }

        // The target is recorded before the source dialog because camera and gallery results
        // arrive under RC_CAMERA or RC_GALLERY and carry no hint of where the image belongs.
        binding.ivTambahFotoKtp.setOnClickListener {
            currentGambarRc = RC_FOTO_KTP
            createDialogTakePhoto()
        }
        binding.ivTambahLampiran.setOnClickListener {
            currentGambarRc = RC_LAMPIRAN
            createDialogTakePhoto()
        }
        // Clearing the pad makes isEmpty true again, so isValid blocks sending until the user
        // signs once more.
        binding.ivClearSign.setOnClickListener {
            binding.drawingSign.startNew()
        }

        // Both buttons open the package search under RC_CARIPAKET; the result replaces paket and
        // refreshes the package views.
        binding.btnPilihPaket.setOnClickListener {
            startActivityForResult(Intent(this, NewCariPaketActivity::class.java), RC_CARIPAKET)
        }
        binding.btnUbahPaket.setOnClickListener {
            startActivityForResult(Intent(this, NewCariPaketActivity::class.java), RC_CARIPAKET)
        }

        // Sends the city of the logged-in employee's branch, as JSON, to scope the district
        // search; the non-null assertion throws if there is no session.
        binding.btnKecamatan.setOnClickListener {
            val intent = Intent(this, CariKecamatanActivity::class.java)
            intent.putExtra(
                CariKecamatanActivity.KEY_KOTA,
                gson.toJson(userSession.session!!.pegawai.cabang.kota)
            )
            startActivityForResult(intent, RC_PILIH_KECAMATAN)
        }

        // Sends the selected kecamatan so the sub-district search is scoped to it; the button
        // stays disabled until a kecamatan result arrives.
        binding.btnKelurahan.setOnClickListener {
            val intent = Intent(this, CariKelurahanActivity::class.java)
            intent.putExtra(CariKelurahanActivity.KEY_KECAMATAN, gson.toJson(kecamatan))
            startActivityForResult(intent, RC_PILIH_KELURAHAN)
        }

        // Each call also seeds its field with the first array entry, which is why these selections
        // start non-empty.
        setSpinner(R.array.jenis_pemasangan, binding.spinnerJenispasang)
        setSpinner(R.array.jenis_konektor, binding.spinnerJeniskonektor)
        setSpinner(R.array.status_bangunan, binding.spinnerStatusBangunan)
        setSpinner(R.array.jenis_bangunan, binding.spinnerJenisbangunan)

        // The payment type, bank and installment choices are made in single-choice dialogs and are
        // routed back through pickFromList.
        binding.btnJenisPembayaran.setOnClickListener {
            showDialogPickList(
                R.array.jenis_pembayaran,
                binding.btnJenisPembayaran,
                "Pilih jenis pembayaran"
            )
        }
        binding.btnBankPembayaran.setOnClickListener {
            showDialogPickBankPembayaran(binding.btnBankPembayaran)
        }
        binding.btnJumlahAngsuran.setOnClickListener {
            showDialogPickList(
                R.array.jumlah_angsuran,
                binding.btnJumlahAngsuran,
                "Jumlah angsuran"
            )
        }

        // Prefills the form only when debug mode is on; otherwise it changes nothing.
        setDummy()
        // Kept disabled until onActivityResult receives a kecamatan, because a sub-district search
        // needs one.
        binding.btnKelurahan.isEnabled = false

        // Drives the upload chain. Example: a KTP photo, a signature and two attachments make
        // bitmapAll size 4; successes at positions 0, 1 and 2 each start the next upload, and the
        // success at 3 computes 4, which is not below the size, so the registration is sent with
        // four ids. An ERROR stops the chain and leaves the ids gathered so far.
        viewModel.responseUploadImage.observe(this, Observer {
            it?.let { resource ->
                when (resource.status) {
                    Status.LOADING -> startLoading()
                    Status.ERROR -> {
                        finishLoading()
                        Tools().handleError(this, resource)
                    }
                    Status.SUCCESS -> {
                        finishLoading()
                        val response = resource.data as Image
                        gambarUploads.add(response.id)
                        // The stored position is the upload that just finished; the next index
                        // must still be below bitmapAll.size to continue uploading.
                        val position = positionUploadImage + 1
                        if (bitmapAll.size > position) {
                            callApiUploadGambar(position)
                        } else {
                            callApiPendaftaranPelanggan()
                        }
                    }
                }
            }
        })
        // On success the result dialog's action finishes the activity, so the form closes only
        // after the user acknowledges the message.
        viewModel.responseDaftarPelanggan.observe(this, Observer {
            it?.let { resource ->
                when (resource.status) {
                    Status.LOADING -> startLoading()
                    Status.ERROR -> {
                        finishLoading()
                        Tools().handleError(this, resource)
                    }
                    Status.SUCCESS -> {
                        createDialog("Sukses", resource.message, {
                            finish()
                        })
                        finishLoading()
                    }
                }
            }
        })
        // Replaces masterBanks wholesale; the non-null assertion assumes a SUCCESS always carries
        // data. The list is what showDialogPickBankPembayaran offers.
        viewModel.listMasterBank.observe(this, Observer {
            it?.let { resource ->
                when (resource.status) {
                    Status.LOADING -> showLoadingDialog()
                    Status.ERROR -> {
                        closeLoadingDialog()
                    }
                    Status.SUCCESS -> {
                        masterBanks.clear()
                        masterBanks.addAll(resource.data!!)
                        finishLoading()
                    }
                }
            }
        })
        // Fetched once during setup; if this request has not returned, the bank dialog has no
        // entries.
        viewModel.postListMasterBank()

        // Reads the deposit rules from the settings list by their code; values arrive
        // asynchronously and overwrite the field defaults.
        reusableViewModel.listsSetting.observe(this, Observer {
            it?.let { resource ->
                when (resource.status) {
                    Status.LOADING -> showLoadingDialog()
                    Status.ERROR -> {
                        closeLoadingDialog()
                    }
                    Status.SUCCESS -> {
                        this.settings.clear()
                        this.settings.addAll(resource.data!!)

                        // Each known code updates one field and any other code is ignored. A null
                        // free_text keeps the current amount, so the default "100000" stands when
                        // a setting carries no text.
                        for (setting in this.settings) {
                            if (setting.code == "deposit_pelanggan") {
                                if (setting.setting_value != null) {
                                    depositPelangganValueId = setting.setting_value!!.item_value
                                    if (depositPelangganValueId == "1" || depositPelangganValueId == "2") {
                                        binding.cvNominalDeposit.visibility = View.GONE
                                    } else {
                                        binding.cvNominalDeposit.visibility = View.GONE
                                    }
                                } else {
                                    binding.cvNominalDeposit.visibility = View.GONE
                                }
                            } else if (setting.code == "deposit_pelanggan_kontrakan") {
                                if (setting.free_text != null) {
                                    nominalDepositPelangganKontrakan = setting.free_text!!
                                }
                            } else if (setting.code == "deposit_pelanggan_kosan") {
                                if (setting.free_text != null) {
                                    nominalDepositPelangganKosan = setting.free_text!!
                                }
                            } else if (setting.code == "deposit_pelanggan_rumah_dinas") {
                                if (setting.free_text != null) {
                                    nominalDepositPelangganRumahDinas = setting.free_text!!
                                }
                            }
                        }

                        finishLoading()
                    }
                }
            }
        })
        // Requests the settings once per setup; the observer above applies them.
        reusableViewModel.getListSetting()
    }

    /**
     * The names are listed in masterBanks order, so the chosen index maps straight back to its
     * MasterBank before pickFromList updates the button text.
     */
    private fun showDialogPickBankPembayaran(button: Button) {
        val listKota = arrayListOf<String>()
        for (masterBank in masterBanks) {
            listKota.add(masterBank.nama)
        }

        val dialog = MaterialDialog(this)
        dialog.title(null, "Pilih bank pembayaran")
        dialog.listItemsSingleChoice(items = listKota, selection = { _, index, text ->
            selectedMasterBank = masterBanks[index]
            pickFromList(button, text.toString(), index)
            dialog.dismiss()
        })
        dialog.cancelable(true)
        dialog.show()
    }

    /**
     * The items come from a string array resource, and the chosen index is forwarded so
     * pickFromList can turn it into a one-based code.
     */
    private fun showDialogPickList(idItems: Int, button: Button, title: String) {
        val items = resources.getStringArray(idItems).toList()

        val dialog = MaterialDialog(this)
        dialog.title(null, title)
        dialog.listItemsSingleChoice(items = items, selection = { _, index, text ->
            pickFromList(button, items[index], index)
            dialog.dismiss()
        })
        dialog.cancelable(true)
        dialog.show()
    }

    /**
     * Matches the button by identity and stores index + 1 as a one-based code. Example: picking
     * the second payment item stores jenis_pembayaran 2 and shows the installment picker; the
     * first item stores 1 and hides it.
     */
    private fun pickFromList(button: Button, data: String, index: Int) {
        when (button) {
            binding.btnJenisPembayaran -> {
                button.text = data
                jenis_pembayaran = index + 1
                if (jenis_pembayaran == 1) {
                    binding.llPilihJumlahAngsuran.visibility = View.GONE
                } else {
                    binding.llPilihJumlahAngsuran.visibility = View.VISIBLE
                }
            }
            binding.btnJumlahAngsuran -> {
                button.text = data
                // Stored one-based the same way; it is required and sent only when
                // jenis_pembayaran is 2.
                jumlah_angsuran = index + 1
            }
            binding.btnBankPembayaran -> {
                button.text = data
            }
        }
    }

    /**
     * A three-column grid over bitmapLampirans, the same list onActivityResult appends attachments
     * to.
     */
    fun setRecycleView() {
        fotoAdapter = FotoAdapter(this, bitmapLampirans)
        binding.rvLampirans.layoutManager = GridLayoutManager(this, 3)
        binding.rvLampirans.addItemDecoration(GridSpacingItemDecoration(3, this, 4, true))
        binding.rvLampirans.adapter = fotoAdapter
    }

    /**
     * -1 means not chosen. isValid rejects a missing payment type, and it rejects a missing
     * installment count only when the payment type is 2.
     */
    var jenis_pembayaran: Int = -1
    var jumlah_angsuran: Int = -1

    /**
     * Fills identity fields, both address objects and the address widget with sample values,
     * copying the coordinates into the widget as text the same way a picker result would.
     */
    fun setDummy() {
        if (preferenceProvider.isDebugMode) {
            binding.fieldNik.setText("123345123123")
            binding.fieldNama.setText("Budi Santoso (Test)")
            binding.fieldNomorTelepon.setText("081200000000")
            binding.fieldNomorHp.setText("081200000000")
            binding.fieldNoKk.setText("1287231237")
            binding.fieldPekerjaan.setText("Programmer")
            binding.fieldEmail.setText("tester@mail.example")
            lokasiPemasangan.alamat = "Jl. Contoh no.1, Kota Contoh"
            lokasiPemasangan.latitude = 6.278230
            lokasiPemasangan.longitude = 116.14321
            lokasiPenagihan.alamat = "Jl. Contoh no.1, Kota Contoh"
            lokasiPenagihan.latitude = 6.278230
            lokasiPenagihan.longitude = 116.14321
            binding.widgetAlamatPelanggan.binding.fieldAlamatPemasangan.setText(lokasiPemasangan.alamat)
            binding.widgetAlamatPelanggan.binding.tvPemasanganLat.setText(
                lokasiPemasangan.latitude.toString()
            )
            binding.widgetAlamatPelanggan.binding.tvPemasanganLong.setText(
                lokasiPemasangan.longitude.toString()
            )
            binding.widgetAlamatPelanggan.binding.fieldAlamatPenagihan.setText(lokasiPenagihan.alamat)
            binding.widgetAlamatPelanggan.binding.tvPenagihanLat.setText(
                lokasiPenagihan.latitude.toString()
            )
            binding.widgetAlamatPelanggan.binding.tvPenagihanLong.setText(
                lokasiPenagihan.longitude.toString()
            )
        }
    }

    /**
     * Checks run in order and the first failure shows its message in a dialog and returns false,
     * so the order decides which problem the user hears about first. Deposit amount, installment
     * count and attachments are conditional or optional; the KTP photo and the signature are
     * required.
     */
    fun isValid(): Boolean {
        return if (binding.fieldNik.text.toString() == "") {
            createDialog("Validasi", "Isian Nomor KTP harus diisi")
            false
        } else if (binding.fieldNama.text.toString() == "") {
            createDialog("Validasi", "Isian Nama lengkap harus diisi")
            false
        } else if (binding.fieldNoKk.text.toString() == "") {
            createDialog("Validasi", "Isian Nomor KK harus diisi")
            false
        } else if (binding.fieldNomorTelepon.text.toString() == "") {
            createDialog("Validasi", "Isian Nomor telepon harus diisi")
            false
        } else if (binding.fieldNomorHp.text.toString() == "") {
            createDialog("Validasi", "Isian Nomor HP harus diisi")
            false
        } else if (!Var.isValidMobile(binding.fieldNomorHp.text.toString()) || binding.fieldNomorHp.text.toString().length <= 6) {
            createDialog("Validasi", "Isian Nomor HP tidak valid")
            false
        } else if (binding.fieldEmail.text.toString() == "") {
            createDialog("Validasi", "Isian Email harus diisi")
            false
        } else if (!Var.isValidMail(binding.fieldEmail.text.toString())) {
            createDialog("Validasi", "Isian Email tidak valid")
            false
        } else if (binding.fieldNik.text.toString() == "") {
            createDialog("Validasi", "Isian Nomor KTP harus diisi")
            false
        } else if (binding.fieldPekerjaan.text.toString() == "") {
            createDialog("Validasi", "Isian Pekerjaan harus diisi")
            false
        } else if (jenisKelamin == "") {
            createDialog("Validasi", "Isian jenis kelamin harus diisi")
            false
        } else if (binding.widgetAlamatPelanggan.binding.fieldAlamatPemasangan.text.toString() == "") {
            createDialog("Validasi", "Isian Alamat pemasangan harus diisi")
            false
        } else if (binding.widgetAlamatPelanggan.binding.tvPemasanganLat.text.toString() == "" || binding.widgetAlamatPelanggan.binding.tvPemasanganLong.text.toString() == "") {
            createDialog("Validasi", "Isian Koordinat alamat pemasangan harus diisi")
            false
        } else if (binding.widgetAlamatPelanggan.binding.fieldAlamatPenagihan.text.toString() == "") {
            createDialog("Validasi", "Isian Alamat penagihan harus diisi")
            false
        } else if (binding.widgetAlamatPelanggan.binding.tvPenagihanLat.text.toString() == "" || binding.widgetAlamatPelanggan.binding.tvPenagihanLong.text.toString() == "") {
            createDialog("Validasi", "Isian Koordinat alamat penagihan harus diisi")
            false
        } else if (kecamatan.id == "") {
            createDialog("Validasi", "Isian kecamatan belum diisi")
            false
        } else if (kelurahan.id == "") {
            createDialog("Validasi", "Isian kelurahan belum diisi")
            false
        } else if (paket.nama == "") {
            createDialog("Validasi", "Paket belum dipilih")
            false
        } else if (statusBangunan == "") {
            createDialog("Validasi", "Isian Status bangunan harus diisi")
            false
        } else if (jenisBangunan == "") {
            createDialog("Validasi", "Isian Jenis bangunan harus diisi")
            false
        } else if (jenisPemasangan == "") {
            createDialog("Validasi", "Isian Jenis pemasangan harus diisi")
            false
        } else if (jenisKonektor == "") {
            createDialog("Validasi", "Isian Jenis konektor harus diisi")
            false
        } else if (depositPelangganValueId == "1" &&
            (statusBangunan == "Kosan" || statusBangunan == "Kontrakan" || statusBangunan == "Rumah Dinas") &&
            binding.fieldNominalDeposit.text.toString() == ""
        ) {
            createDialog("Validasi", "Nominal deposit harus diisi")
            false
        } else if (!::bitmapFotoKtp.isInitialized) {
            createDialog("Validasi", "Foto ktp belum ditambahkan")
            false
        } else if (jenis_pembayaran == -1) {
            createDialog("Validasi", "Jenis pembayaran belum dipilih")
            false
        } else if (jenis_pembayaran == 2 && jumlah_angsuran == -1) {
            createDialog("Validasi", "Jumlah angsuran belum dipilih")
            false
        } else if (binding.drawingSign.isEmpty) {
            createDialog("Validasi", "Anda belum tanda tangan pada form persetujuan")
            false
        } else true
    }

    /**
     * Besides the loading dialog, disables the send button so a second submission cannot start
     * while a request is in flight.
     */
    override fun startLoading() {
        super.startLoading()
        showLoadingDialog("Mohon tunggu...")
        binding.btnKirim.isEnabled = false
        binding.btnKirim.text = "Mohon tunggu..."
    }

    /**
     * Restores the send button's state and label after any loading phase ends, whether it
     * succeeded or failed.
     */
    override fun finishLoading() {
        super.finishLoading()
        closeLoadingDialog()
        binding.btnKirim.isEnabled = true
        binding.btnKirim.text = "KIRIM"
    }

    /**
     * With noAutoDismiss set, each button dismisses the dialog itself before opening the camera or
     * the gallery.
     */
    protected fun createDialogTakePhoto() {
        MaterialDialog(this)
            .title(text = "Ambil Gambar")
            .message(text = "Pilih sumber gambar")
            .positiveButton(text = "Camera", click = {
                it.dismiss()
                openCamera()
            })
            .negativeButton(text = "Gallery", click = {
                it.dismiss()
                Tools().openGallery(this, REQUEST_PERMISSION_GALLERY, RC_GALLERY)
            })
            .noAutoDismiss()
            .cancelable(true)
            .show()
    }

    /**
     * Without the camera permission it only asks for it; onRequestPermissionsResult calls this
     * method again after a grant, and that call launches the capture. If no app can handle the
     * capture intent, nothing happens.
     */
    fun openCamera() {
        if (ActivityCompat.checkSelfPermission(
                this,
                Manifest.permission.CAMERA
            ) != PackageManager.PERMISSION_GRANTED
        ) {
            ActivityCompat.requestPermissions(
                this,
                arrayOf(Manifest.permission.CAMERA),
                REQUEST_PERMISSION_CAMERA
            )
        } else {
            val intent = Intent(MediaStore.ACTION_IMAGE_CAPTURE)
            if (intent.resolveActivity(packageManager) != null) {
                startActivityForResult(intent, RC_CAMERA)
            }
        }
    }

    /**
     * Logs the request and continues the original action only when every requested permission was
     * granted. Otherwise it shows a toast naming the denied permissions, with a trailing comma,
     * using duration 1, which equals Toast.LENGTH_LONG.
     */
    override fun onRequestPermissionsResult(
        requestCode: Int,
        permissions: Array<String>,
        grantResults: IntArray
    ) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        println("onRequestPermissionsResult requestCode: $requestCode")

        for (p in permissions.indices)
            println("onRequestPermissionsResult permission: ${permissions[p]}")

        var deniedPermissions = ""
        var isAllGranted = true
        // grantResults and permissions are parallel arrays, so index i names the permission for
        // each result.
        for ((i, grantResult) in grantResults.withIndex()) {
            if (grantResult == PackageManager.PERMISSION_DENIED) {
                deniedPermissions += permissions[i] + ","
                isAllGranted = false
            }
            println("onRequestPermissionsResult grantResult: $grantResult")
        }
        println("onRequestPermissionsResult deniedPermissions: $deniedPermissions")

        if (isAllGranted) {
            if (requestCode == REQUEST_PERMISSION_CAMERA) {
                openCamera()
            } else if (requestCode == REQUEST_PERMISSION_GALLERY) {
                Tools().openGallery(this, REQUEST_PERMISSION_GALLERY, RC_GALLERY)
            }
        } else {
            Toast.makeText(this, "You must granted permission for $deniedPermissions", 1)
                .show()
        }
    }

    /**
     * Binds the array to the spinner, records the chosen item into the field that matches the
     * spinner's id, and then seeds the first entry. The seeding does not fire the click listener,
     * so the deposit amount is not filled for the seeded status.
     */
    private fun setSpinner(idItems: Int, container: MaterialBetterSpinner) {
        val spinnerArray = resources.getStringArray(idItems)
        val spinnerArrayAdapter = ArrayAdapter(
            this,
            android.R.layout.simple_expandable_list_item_1, spinnerArray
        )
        container.setAdapter(spinnerArrayAdapter)
        container.setOnItemClickListener { parent, view, position, id ->
            when (container.id) {
                R.id.spinner_jeniskonektor -> {
                    jenisKonektor = parent.getItemAtPosition(position) as String
                }
                R.id.spinner_jenispasang -> {
                    jenisPemasangan = (position + 1).toString()
                }
            }
            when (container.id) {
                // Fills the deposit amount for the three rented or official statuses and shows the
                // deposit card only when the setting value is "1" or "2". Example: Kosan with
                // value "2" puts nominalDepositPelangganKosan in the field and shows the card.
                R.id.spinner_status_bangunan -> {
                    statusBangunan = parent.getItemAtPosition(position) as String

                    if (statusBangunan == "Kosan") {
                        binding.fieldNominalDeposit.setText(nominalDepositPelangganKosan)
                    } else if (statusBangunan == "Kontrakan") {
                        binding.fieldNominalDeposit.setText(
                            nominalDepositPelangganKontrakan
                        )
                    } else if (statusBangunan == "Rumah Dinas") {
                        binding.fieldNominalDeposit.setText(
                            nominalDepositPelangganRumahDinas
                        )
                    }

                    if ((statusBangunan == "Kosan" || statusBangunan == "Kontrakan" || statusBangunan == "Rumah Dinas") &&
                        (depositPelangganValueId == "1" || depositPelangganValueId == "2")
                    ) {
                        binding.cvNominalDeposit.visibility = View.VISIBLE
                    } else {
                        binding.cvNominalDeposit.visibility = View.GONE
                    }
                }
                R.id.spinner_jenisbangunan -> {
                    jenisBangunan = parent.getItemAtPosition(position) as String
                }
                R.id.spinner_jeniskonektor -> {
                    jenisKonektor = parent.getItemAtPosition(position) as String
                }
                R.id.spinner_jenispasang -> {
                    jenisPemasangan = parent.getItemAtPosition(position) as String
                }
                else -> {

                }
            }
        }
        // An empty array leaves the field empty, so isValid reports it as missing.
        if (spinnerArray.isNotEmpty()) {
            val position = spinnerArray[0]
            container.setText(position)
            when (container.id) {
                R.id.spinner_status_bangunan -> {
                    statusBangunan = position
                }
                R.id.spinner_jenisbangunan -> {
                    jenisBangunan = position
                }
                R.id.spinner_jeniskonektor -> {
                    jenisKonektor = position
                }
                R.id.spinner_jenispasang -> {
                    jenisPemasangan = position
                }
            }
        }
    }

    /**
     * Pushes the package into its widget and shows either the pick button or the widget with a
     * change button, depending on whether a package name is set.
     */
    fun setDataPaket() {
        binding.widgetPaket.setDataPaket(paket)
        if (paket.nama == "") {
            binding.btnUbahPaket.visibility = View.GONE
            binding.rlPilihPaket.visibility = View.VISIBLE
            binding.widgetPaket.visibility = View.GONE
        } else {
            binding.btnUbahPaket.visibility = View.VISIBLE
            binding.rlPilihPaket.visibility = View.GONE
            binding.widgetPaket.visibility = View.VISIBLE
        }
    }

    /**
     * Stores the position first, because the success observer derives the next index from
     * positionUploadImage. The folder defaults to "pelanggan".
     */
    private fun callApiUploadGambar(position: Int, folder: String = "pelanggan") {
        positionUploadImage = position
        val session = UserSession(this)
        val body = MultipartBody.Builder()
            .setType(MultipartBody.FORM)
        body.addFormDataPart("folder", folder)
        // The non-null assertion throws if no session is stored.
        body.addFormDataPart("token", session.session!!.token)

        val payloadEntries = ArrayList<PayloadEntry>()
        payloadEntries.add(PayloadEntry("folder", folder))

        val entryFile = ArrayList<PayloadEntryMultipart>()
        try {
            val bos = ByteArrayOutputStream()
            // Each image is sent as JPEG at quality 50; the bytes become the "image" part with
            // file name "image_" in the payload passed to uploadImage.
            bitmapAll[position].compress(Bitmap.CompressFormat.JPEG, 50, bos)
            val byteArray = bos.toByteArray()
            println("byteArray size: ${byteArray.size}")
            body.addFormDataPart(
                "image",
                "image_",
                RequestBody.create("image/jpeg".toMediaType(), byteArray)
            )
            entryFile.add(
                PayloadEntryMultipart(
                    "image", "image_", RequestBody.create(
                        "image/jpeg".toMediaType(), byteArray
                    )
                )
            )


            val payload = Payload(Method.POST, payloadEntries, entryFile)
            viewModel.uploadImage(payload)
        } catch (e: kotlin.UninitializedPropertyAccessException) {
            e.printStackTrace()
            createDialog("Error", e.localizedMessage)
        }
    }

    /**
     * Builds the POST entries from the widget text and the selection fields, then appends
     * installment and attachment entries only when they apply. The image ids come from
     * gambarUploads by position.
     */
    private fun callApiPendaftaranPelanggan() {
        val method = Method.POST

        val payloadEntries = ArrayList<PayloadEntry?>()
        payloadEntries.add(PayloadEntry("no_identitas", binding.fieldNik.text.toString()))
        payloadEntries.add(PayloadEntry("no_kk", binding.fieldNoKk.text.toString()))
        payloadEntries.add(PayloadEntry("nama", binding.fieldNama.text.toString()))
        payloadEntries.add(PayloadEntry("telp", binding.fieldNomorTelepon.text.toString()))
        payloadEntries.add(PayloadEntry("hp", binding.fieldNomorHp.text.toString()))
        payloadEntries.add(PayloadEntry("pekerjaan", binding.fieldPekerjaan.text.toString()))

        payloadEntries.add(
            PayloadEntry(
                "alamat_penagihan",
                binding.widgetAlamatPelanggan.binding.fieldAlamatPenagihan.text.toString()
            )
        )
        payloadEntries.add(
            PayloadEntry(
                "latitude_penagihan",
                binding.widgetAlamatPelanggan.binding.tvPenagihanLat.text.toString()
            )
        )
        payloadEntries.add(
            PayloadEntry(
                "longitude_penagihan",
                binding.widgetAlamatPelanggan.binding.tvPenagihanLong.text.toString()
            )
        )
        payloadEntries.add(
            PayloadEntry(
                "alamat",
                binding.widgetAlamatPelanggan.binding.fieldAlamatPemasangan.text.toString()
            )
        )
        payloadEntries.add(PayloadEntry("kecamatan_id", kecamatan.id))
        payloadEntries.add(PayloadEntry("kelurahan_id", kelurahan.id))
        payloadEntries.add(
            PayloadEntry(
                "latitude",
                binding.widgetAlamatPelanggan.binding.tvPemasanganLat.text.toString()
            )
        )
        payloadEntries.add(
            PayloadEntry(
                "longitude",
                binding.widgetAlamatPelanggan.binding.tvPemasanganLong.text.toString()
            )
        )
        payloadEntries.add(PayloadEntry("paket_id", paket.id.toString()))
        payloadEntries.add(PayloadEntry("status_bangunan", statusBangunan))
        payloadEntries.add(PayloadEntry("jenis_bangunan", jenisBangunan))
        payloadEntries.add(PayloadEntry("jenis_konektor", jenisKonektor))
        payloadEntries.add(PayloadEntry("jenis_pemasangan", jenisPemasangan))
        // There are always at least two ids here, because the chain only ends after uploading
        // every bitmap and bitmapAll always holds the KTP photo and the signature.
        payloadEntries.add(PayloadEntry("foto_ktp", gambarUploads[0]))
        payloadEntries.add(PayloadEntry("tanda_tangan", gambarUploads[1]))
        payloadEntries.add(PayloadEntry("catatan", binding.fieldCatatan.text.toString()))
        payloadEntries.add(PayloadEntry("jenis_pembayaran", jenis_pembayaran.toString()))
        payloadEntries.add(PayloadEntry("jenis_kelamin", jenisKelamin))
        payloadEntries.add(PayloadEntry("email", binding.fieldEmail.text.toString()))
        payloadEntries.add(PayloadEntry("master_bank_id", selectedMasterBank?.id.toString()))

        payloadEntries.add(PayloadEntry("nominal_deposit", binding.fieldNominalDeposit.text.toString()))


        // filterNotNull produces a fresh ArrayList, and the conditional entries below are appended
        // to it through payload.payloads.
        val payload = Payload(method, ArrayList(payloadEntries.filterNotNull()))
        println("jenis pembayaran $jenis_pembayaran")
        if (jenis_pembayaran == 2) {
            println("jenis pembayaran if $jenis_pembayaran")
            println("jumlah angsuran if $jumlah_angsuran")
            payload.payloads.add(PayloadEntry("jumlah_angsuran", jumlah_angsuran.toString()))
        }

        // Example: five ids make lampiran the JSON array of the ids at indices 2, 3 and 4.
        if (bitmapLampirans.size > 0 && gambarUploads.size > 2) {
            val listLampiran = arrayListOf<String>()
            // attachments follow the KTP photo (0) and the signature (1)
            for (i in 2..gambarUploads.size - 1) {
                listLampiran.add(gambarUploads[i])
            }
            val jsonLampiran = gson.toJson(listLampiran)
            payload.payloads.add(PayloadEntry("lampiran", jsonLampiran))
        }
        viewModel.callDaftarPelanggan(payload)
    }

    /**
     * Dispatches on the request code alone; resultCode is not consulted. The picker branches
     * return early when data is null, and the image branches catch and log failures.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (requestCode == RC_CAMERA) {
            try {
                // The camera returns a thumbnail bitmap under the "data" extra; currentGambarRc
                // decides whether it becomes the KTP photo or a new attachment.
                val bitmap = data?.extras?.get("data") as Bitmap
                if (currentGambarRc == RC_FOTO_KTP) {
                    bitmapFotoKtp = bitmap
                    Glide.with(this).applyDefaultRequestOptions(requestOptions).load(bitmapFotoKtp)
                        .into(binding.pvFotoKtp)
                } else if (currentGambarRc == RC_LAMPIRAN) {
                    bitmapLampirans.add(bitmap)
                    // The bitmap was appended, so the inserted position is the last index.
                    fotoAdapter.notifyItemInserted(bitmapLampirans.size - 1)
                }
            } catch (e: NullPointerException) {
                e.printStackTrace()
            } catch (e: Resources.NotFoundException) {
                e.printStackTrace()
            }
        } else if (requestCode == RC_GALLERY) {
            try {
                val uri = data?.data
                // Decodes the full image from the picked content URI through MediaStore; an
                // unreadable URI throws IOException, which is caught below.
                val bitmap = MediaStore.Images.Media.getBitmap(contentResolver, uri)
                if (currentGambarRc == RC_FOTO_KTP) {
                    bitmapFotoKtp = bitmap!!
                    Glide.with(this).applyDefaultRequestOptions(requestOptions).load(bitmapFotoKtp)
                        .into(binding.pvFotoKtp)
                } else if (currentGambarRc == RC_LAMPIRAN) {
                    bitmapLampirans.add(bitmap)
                    fotoAdapter.notifyItemInserted(bitmapLampirans.size - 1)
                }
            } catch (e: NullPointerException) {
                e.printStackTrace()
            } catch (e: Resources.NotFoundException) {
                e.printStackTrace()
            } catch (e: IOException) {
                e.printStackTrace()
            }
        } else if (requestCode == RC_ALAMATPEMASANGAN) {
            if (data == null) return
            // Parses the picked location and shows its address and coordinates in the installation
            // fields, which the submission reads.
            lokasiPemasangan =
                gson.fromJson(data.getStringExtra(NewPilihLokasiActivity.KEY_LOKASI), Lokasi::class.java)
            binding.widgetAlamatPelanggan.binding.fieldAlamatPemasangan.setText(lokasiPemasangan.alamat)
            binding.widgetAlamatPelanggan.binding.tvPemasanganLat.setText(lokasiPemasangan!!.latitude.toString())
            binding.widgetAlamatPelanggan.binding.tvPemasanganLong.setText(lokasiPemasangan!!.longitude.toString())
        } else if (requestCode == RC_ALAMATPENAGIHAN) {
            if (data == null) return
            lokasiPenagihan =
                gson.fromJson(data.getStringExtra(NewPilihLokasiActivity.KEY_LOKASI), Lokasi::class.java)
            binding.widgetAlamatPelanggan.binding.fieldAlamatPenagihan.setText(lokasiPenagihan.alamat)
            binding.widgetAlamatPelanggan.binding.tvPenagihanLat.setText(lokasiPenagihan!!.latitude.toString())
            binding.widgetAlamatPelanggan.binding.tvPenagihanLong.setText(lokasiPenagihan!!.longitude.toString())
        } else if (requestCode == RC_PILIH_KECAMATAN) {
            if (data == null) return
            // Enables the sub-district button and resets a kelurahan that belongs to another
            // district. Example: a kelurahan with kecamatanId "7" is cleared when kecamatan "9" is
            // picked.
            val json = data.getStringExtra(CariKecamatanActivity.KEY_KECAMATAN)
            if (json != null) {
                kecamatan = gson.fromJson(json, Kecamatan::class.java)
                binding.btnKecamatan.text = kecamatan.nama

                binding.btnKelurahan.isEnabled = true
                if (kelurahan.kecamatanId != kecamatan.id) {
                    kelurahan = Kelurahan()
                    binding.btnKelurahan.text = "Pilih Kelurahan"
                }
            }
        } else if (requestCode == RC_PILIH_KELURAHAN) {
            if (data == null) return
            val json = data.getStringExtra(CariKelurahanActivity.KEY_KELURAHAN)
            if (json != null) {
                kelurahan = gson.fromJson(json, Kelurahan::class.java)
                binding.btnKelurahan.text = kelurahan.nama
            }
        } else if (requestCode == RC_CARIPAKET) {
            // A non-null package JSON replaces paket, and setDataPaket refreshes the visible
            // widgets.
            if (data == null) return
            val json = data.getStringExtra(NewCariPaketActivity.EXTRA_PAKET)
            if (json != null) {
                paket = gson.fromJson(json, Paket::class.java)
                setDataPaket()
            }
        } else if (requestCode == RC_ALLOW_PERMISSION_STORAGE) {
            println("onActivityResult RC_ALLOW_PERMISSION_STORAGE")
            if (data == null) return
            Tools().openGallery(this, REQUEST_PERMISSION_GALLERY, RC_GALLERY)
        }
    }

    /**
     * The request codes are distinct so that onActivityResult and onRequestPermissionsResult can
     * dispatch on them. RC_FOTO_KTP and RC_LAMPIRAN are never passed to startActivityForResult;
     * they only mark currentGambarRc.
     */
    companion object {
        val RC_ALAMATPEMASANGAN = 101
        val RC_ALAMATPENAGIHAN = 102
        val RC_PILIH_KECAMATAN = 103
        val RC_PILIH_KELURAHAN = 104
        val RC_CARIPAKET = 105

        val REQUEST_PERMISSION_CAMERA = 201
        val REQUEST_PERMISSION_GALLERY = 202

        val RC_FOTO_KTP = 203
        val RC_LAMPIRAN = 204

        val RC_CAMERA = 301
        val RC_GALLERY = 302
        val RC_ALLOW_PERMISSION_STORAGE = 303

        /**
         * Plain launch intent; the activity needs no extras.
         */
        @JvmStatic
        fun getCallingIntent(activity: Activity): Intent {
            return Intent(activity, PermintaanPemasanganActivity::class.java)
        }
    }

    /**
     * Asks before finishing because the form is not saved anywhere; the toolbar Up button also
     * routes here.
     */
    override fun onBackPressed() {
        createDialogWithBackButton(
            "Konfirmasi",
            "Apakah anda yakin ingin meninggalkan halaman ini?\n Data tidak akan disimpan.",
            {
                finish()
            },
            "Saya yakin"
        )
    }
}
