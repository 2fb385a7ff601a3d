/*
 * Edits or creates one Tagihan record passed in as JSON, copying its values into text fields and
 * posting them through MaintainerViewModel. The launching intent carries the JSON and a tipe
 * string: "edit" shows the llEdit controls, and any other value shows llCreate. Each action button
 * asks for confirmation in a non-cancelable MaterialDialog, then builds a list of PayloadEntry
 * values and calls the matching view-model method. Picker buttons open search activities whose
 * results write an id back into a field. observeVM watches the four response streams and drives
 * the loading dialog; on success it reloads the fields, finishes with RESULT_OK, or, after a
 * create, switches the screen into edit mode.
 */
package com.welladex.mki.presentation.maintainer.view

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.View
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProviders
import com.afollestad.materialdialogs.MaterialDialog
import com.welladex.mki.R
import com.welladex.mki.api.data.Method
import com.welladex.mki.api.data.Payload
import com.welladex.mki.api.data.PayloadEntry
import com.welladex.mki.common.presentation.BaseActivity
import com.welladex.mki.common.utils.Tools
import com.welladex.mki.common.viewmodel.Status
import com.welladex.mki.databinding.ActivityTagihanEditBinding
import com.welladex.mki.di.injector
import com.welladex.mki.presentation.auth.data.Pegawai
import com.welladex.mki.presentation.maintainer.MaintainerViewModel
import com.welladex.mki.presentation.reusable.search_paket.view.NewCariPaketActivity
import com.welladex.mki.presentation.reusable.search_pegawai.view.CariPegawaiActivity
import com.welladex.mki.presentation.reusable.search_pelanggan.view.CariPelangganActivity
import com.welladex.mki.presentation.tagihan.data.Tagihan
import com.welladex.mki.reusable.model.pelanggan.Paket
import com.welladex.mki.reusable.model.pelanggan.Pelanggan

class TagihanEditActivity : BaseActivity() {

    /**
     * Set in onCreatex. Because it is lateinit, any method touching the views before that call
     * throws UninitializedPropertyAccessException.
     */
    private lateinit var binding: ActivityTagihanEditBinding

    /**
     * Built on first access with the factory from injector.maintainerVM(), so the instance is tied
     * to this activity's lifecycle.
     */
    private val viewModel: MaintainerViewModel by lazy {
        ViewModelProviders.of(
            this,
            injector.maintainerVM()
        )[MaintainerViewModel::class.java]
    }

    /**
     * The record last loaded from the intent or returned by a successful response. Its id and
     * tahunTagihan key every request, whatever the id and year fields currently show.
     */
    private var tagihan = Tagihan()
    /**
     * Compared only against "edit" in setLayout. A create success resets it to "edit" so the same
     * screen continues in edit mode.
     */
    private var tipe = "edit"

    companion object {
        val EXTRA_TAGIHAN = "EXTRA_TAGIHAN"
        val EXTRA_TIPE = "EXTRA_TIPE"

        @JvmStatic
        fun getCallingIntent(activity: Activity, jsonTagihan: String, tipe: String): Intent {
            val intent = Intent(activity, TagihanEditActivity::class.java)
            intent.putExtra(EXTRA_TAGIHAN, jsonTagihan)
            intent.putExtra(EXTRA_TIPE, tipe)
            return intent
        }

        /**
         * These request codes let onActivityResult tell the customer, collector and package
         * pickers apart.
         */
        val RC_CARIPELANGGAN = 100
        val RC_CARIKOLEKTOR = 101
        val RC_CARIPAKET = 102

    }

    override fun getView(): Int = R.layout.activity_tagihan_edit

    override fun onCreatex() {
        binding = ActivityTagihanEditBinding.inflate(layoutInflater)
        setContentView(binding.root)
    }


    /**
     * Sets the final title and which button group is visible. It overrides the title written
     * earlier in onActivityCreated.
     */
    fun setLayout() {

        if (tipe.equals("edit")) {
            title = "Edit Tagihan"
            binding.llEdit.visibility = View.VISIBLE
            binding.llCreate.visibility = View.GONE
        } else {
            title = "Create Tagihan Baru"
            binding.llEdit.visibility = View.GONE
            binding.llCreate.visibility = View.VISIBLE
        }
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        supportActionBar?.setDisplayHomeAsUpEnabled(true)

        title = "Edit Tagihan"
        val extraTagihan = intent.getStringExtra(EXTRA_TAGIHAN)
        // If the extra is absent, the nullable toString yields "null". That is not "edit", so the
        // create layout is shown.
        tipe = intent.getStringExtra(EXTRA_TIPE).toString()
        tagihan = this.gson.fromJson(extraTagihan, Tagihan::class.java)

        // setTagihan must run after tagihan is parsed, or the fields would show the empty default
        // Tagihan.
        setTagihan()
        setLayout()

        // Create, update, adjust and delete all go through a confirmation dialog that cannot be
        // dismissed by tapping outside it. The request is sent only from the positive button.
        binding.btnCreate.setOnClickListener {
            val dialog = MaterialDialog(this)

            dialog.title(null, "Konfirmasi Create Data Tagihan")
            dialog.message(
                null,
                "Apakah Anda yakin akan membuat data tagihan? Pastikan data yang anda masukan sudah benar, karena tidak ada proses pengecekan lagi oleh sistem."
            )
            dialog.positiveButton(null, "Create Tagihan") {
                createTagihan()
            }
            dialog.negativeButton(null, "Kembali")
            dialog.cancelable(false)
            dialog.show()
        }


        binding.btnSimpan.setOnClickListener {
            val dialog = MaterialDialog(this)

            dialog.title(null, "Konfirmasi Update Data Tagihan")
            dialog.message(
                null,
                "Apakah Anda yakin akan mengupdate data tagihan? Pastikan data yang anda rubah sudah benar, karena tidak ada proses pengecekan lagi oleh sistem."
            )
            dialog.positiveButton(null, "Update Tagihan") {
                updateTagihan()
            }
            dialog.negativeButton(null, "Kembali")
            dialog.cancelable(false)
            dialog.show()
        }


        binding.btnSesuaikanHargaLayanan.setOnClickListener {
            val dialog = MaterialDialog(this)

            dialog.title(null, "Konfirmasi")
            dialog.message(null, "Apakah anda ingin sesuaikan value harga_layanan_tv & harga_layanan_internet sesuai harga paket terbaru?")
            dialog.positiveButton(null, "Sesuaikan Harga") {
                sesuaikanHargaLayanan()
            }

            dialog.negativeButton(null, "Kembali")
            dialog.cancelable(false)
            dialog.show()
        }

        binding.btnHapusTagihan.setOnClickListener {
            val dialog = MaterialDialog(this)

            dialog.title(null, "Hapus Data Tagihan")
            dialog.message(null, "Apakah anda yakin ingin menghapus data tagihan ini? Data yang sudah dihapus tidak dapat kembali lagi.")
            dialog.positiveButton(null, "Hapus Tagihan") {
                hapusTagihan()
            }

            dialog.negativeButton(null, "Kembali")
            dialog.cancelable(false)
            dialog.show()
        }

        // Tipe 1 is passed to the customer search. The chosen customer returns through
        // onActivityResult.
        binding.btnCariPelanggan.setOnClickListener {
            val i = Intent(this, CariPelangganActivity::class.java)
            i.putExtra(CariPelangganActivity.EXTRA_TIPE_PELANGGAN, 1)
            startActivityForResult(i, LIstTagihanPelangganActivity.RC_CARIPELANGGAN )
        }

        binding.btnCariKolektor.setOnClickListener {
            // Navigation is delegated to navigate.cariPegawai. The result is matched in
            // onActivityResult by RC_CARIKOLEKTOR.
            this.navigate.cariPegawai(this, RC_CARIKOLEKTOR)
        }

        binding.btnCariLayanan.setOnClickListener {
            val i = Intent(this, NewCariPaketActivity::class.java)
            startActivityForResult(i, RC_CARIPAKET)
        }
    }


    /**
     * Results other than RESULT_OK are ignored. Each picker writes only the returned id into its
     * field, and that field's text is what the next update or create sends.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)

        // Check which request we're responding to
        if (resultCode == Activity.RESULT_OK) {
            if (requestCode == RC_CARIPELANGGAN) {
                // Here data may be null, and the extra is read with a safe call. Unlike the
                // package branch below, nothing checks the parsed object before its id is read.
                val extra = data?.getStringExtra(CariPelangganActivity.EXTRA_PELANGGAN)
                val pelanggan = this.gson.fromJson(extra, Pelanggan::class.java)

                binding.fieldPelangganId.setText(pelanggan.id.toString())
            } else if (requestCode == RC_CARIKOLEKTOR) {
                val extra = data?.getStringExtra(CariPegawaiActivity.EXTRA_PEGAWAI)
                val pegawai = this.gson.fromJson(extra, Pegawai::class.java)

                binding.fieldKolektorId.setText(pegawai.id.toString())
            } else if (requestCode == RC_CARIPAKET) {
                // This branch skips the update when the intent or the EXTRA_PAKET string is
                // missing, so the layanan field keeps its current value.
                if (data != null) {

                    val extra = data.getStringExtra(NewCariPaketActivity.EXTRA_PAKET)
                    if (extra != null) {
                        val paket = this.gson.fromJson(extra, Paket::class.java)

                        binding.fieldLayananId.setText(paket.id.toString())
                    }
                }

            }
        }
    }




    /**
     * tagihan_id and the first tahun_tagihan come from the loaded record. Every other value is the
     * raw text of the fields, sent as strings without validation, in the order added. If there is
     * no session, the token entry holds the text "null".
     */
    fun updateTagihan() {
        val entry = ArrayList<PayloadEntry>()

        entry.add(PayloadEntry("tagihan_id", tagihan.id))
        entry.add(PayloadEntry("tahun_tagihan", tagihan.tahunTagihan.toString()))


        // The token entry is kept in its own variable so the debug print below can subtract it
        // from the list.
        val tokenEntry = PayloadEntry("token", userSession.session?.token.toString())
        entry.add(tokenEntry)

        entry.add(PayloadEntry("pelanggan_id", binding.fieldPelangganId.text.toString()))
        entry.add(PayloadEntry("kolektor_id", binding.fieldKolektorId.text.toString()))
        entry.add(PayloadEntry("layanan_id", binding.fieldLayananId.text.toString()))
        entry.add(PayloadEntry("bulan_tagihan", binding.fieldBulanTagihan.text.toString()))
        entry.add(PayloadEntry("tahun_tagihan", binding.fieldTahunTagihan.text.toString()))
        entry.add(PayloadEntry("total", binding.fieldTotal.text.toString()))
        entry.add(PayloadEntry("denda", binding.fieldDenda.text.toString()))
        entry.add(PayloadEntry("tanggal_bayar", binding.fieldTanggalBayar.text.toString()))
        entry.add(PayloadEntry("tanggal_jatuh_tempo", binding.fieldTanggalJatuhTempo.text.toString()))
        entry.add(PayloadEntry("lunas", binding.fieldLunas.text.toString()))
        entry.add(PayloadEntry("keterangan", binding.fieldKeterangan.text.toString()))
        entry.add(PayloadEntry("harga_layanan_tv", binding.fieldHargaLayananTv.text.toString()))
        entry.add(PayloadEntry("harga_layanan_internet", binding.fieldHargaLayananInternet.text.toString()))
        entry.add(PayloadEntry("pembayaran_id", binding.fieldPembayaranId.text.toString()))

        // The session token is left out of the debug output
        println("data_lol ${entry - tokenEntry}")
        viewModel.updateTagihanPelanggan(Payload(Method.POST, entry))
    }


    /**
     * Builds the same entries as updateTagihan, token included, but posts them to
     * createTagihanPelanggan. tagihan_id comes from the record the screen was opened with.
     */
    fun createTagihan() {
        val entry = ArrayList<PayloadEntry>()

        entry.add(PayloadEntry("tagihan_id", tagihan.id))
        entry.add(PayloadEntry("tahun_tagihan", tagihan.tahunTagihan.toString()))


        entry.add(PayloadEntry("token", userSession.session?.token.toString()))

        entry.add(PayloadEntry("pelanggan_id", binding.fieldPelangganId.text.toString()))
        entry.add(PayloadEntry("kolektor_id", binding.fieldKolektorId.text.toString()))
        entry.add(PayloadEntry("layanan_id", binding.fieldLayananId.text.toString()))
        entry.add(PayloadEntry("bulan_tagihan", binding.fieldBulanTagihan.text.toString()))
        entry.add(PayloadEntry("tahun_tagihan", binding.fieldTahunTagihan.text.toString()))
        entry.add(PayloadEntry("total", binding.fieldTotal.text.toString()))
        entry.add(PayloadEntry("denda", binding.fieldDenda.text.toString()))
        entry.add(PayloadEntry("tanggal_bayar", binding.fieldTanggalBayar.text.toString()))
        entry.add(PayloadEntry("tanggal_jatuh_tempo", binding.fieldTanggalJatuhTempo.text.toString()))
        entry.add(PayloadEntry("lunas", binding.fieldLunas.text.toString()))
        entry.add(PayloadEntry("keterangan", binding.fieldKeterangan.text.toString()))
        entry.add(PayloadEntry("harga_layanan_tv", binding.fieldHargaLayananTv.text.toString()))
        entry.add(PayloadEntry("harga_layanan_internet", binding.fieldHargaLayananInternet.text.toString()))
        entry.add(PayloadEntry("pembayaran_id", binding.fieldPembayaranId.text.toString()))

        viewModel.createTagihanPelanggan(Payload(Method.POST, entry))
    }

    /**
     * Sends only the loaded record's year and id, with no token and no field text. Unsaved edits
     * in the fields are not part of this request.
     */
    fun sesuaikanHargaLayanan() {
        val entry = ArrayList<PayloadEntry>()
        entry.add(PayloadEntry("tahun_tagihan", tagihan.tahunTagihan.toString()))
        entry.add(PayloadEntry("tagihan_id", tagihan.id))

        viewModel.sesuaikanHargaLayananTagihan(Payload(Method.POST, entry))
    }

    /**
     * Like sesuaikanHargaLayanan, this identifies the record only by tahun_tagihan and tagihan_id
     * from the loaded tagihan.
     */
    fun hapusTagihan() {
        val entry = ArrayList<PayloadEntry>()
        entry.add(PayloadEntry("tahun_tagihan", tagihan.tahunTagihan.toString()))
        entry.add(PayloadEntry("tagihan_id", tagihan.id))

        viewModel.deleteTagihanPelanggan(Payload(Method.POST, entry))
    }

    /**
     * Copies every property of tagihan into its field, turning numbers to text with toString. It
     * is called after loading and after each success that returns data, so the fields mirror the
     * server's copy.
     */
    fun setTagihan() {
        binding.fieldId.setText(tagihan.id)
        binding.fieldKode.setText(tagihan.kode)
        binding.fieldDeskripsi.setText(tagihan.deskripsi)
        binding.fieldPelangganId.setText(tagihan.pelangganId.toString())
        binding.fieldKolektorId.setText(tagihan.kolektorId.toString())

        binding.fieldLayananId.setText(tagihan.layananId.toString())
        binding.fieldBulanTagihan.setText(tagihan.bulanTagihan.toString())
        binding.fieldTahunTagihan.setText(tagihan.tahunTagihan.toString())
        binding.fieldTotal.setText(tagihan.total.toString())
        binding.fieldDenda.setText(tagihan.denda.toString())
        binding.fieldTanggalBayar.setText(tagihan.tanggalBayar)
        binding.fieldTanggalJatuhTempo.setText(tagihan.tanggalJatuhTempo)
        binding.fieldLunas.setText(tagihan.lunas.toString())
        binding.fieldKeterangan.setText(tagihan.keterangan)
        binding.fieldCreatedAt.setText(tagihan.createdAt)
        binding.fieldUpdatedAt.setText(tagihan.updatedAt)
        binding.fieldDeletedAt.setText(tagihan.deletedAt)
        binding.fieldPembayaranId.setText(tagihan.pembayaranId)
        binding.fieldHargaLayananTv.setText(tagihan.hargaLayananTv)
        binding.fieldHargaLayananInternet.setText(tagihan.hargaLayananInternet)
    }

    override fun observeVM() {
        super.observeVM()

        // Null emissions are skipped. A SUCCESS with null data throws at the !! below. On success
        // the fields are refreshed before the dialog, whose callback returns RESULT_OK with the
        // launching intent and closes the screen.
        viewModel.responseUpdateTagihan.observe(this, Observer {
            it ?: return@Observer
            when (it.status) {
                Status.LOADING -> {
                    startLoading()
                }
                Status.ERROR -> {
                    finishLoading()
                    Tools().handleError(this, it)
                }
                Status.SUCCESS -> {
                    tagihan = it.data!!
                    setTagihan()
                    finishLoading()

                    createDialog("Berhasil", it.message, {
                        this.setResult(Activity.RESULT_OK, intent)
                        this.finish()
                    })
                }
            }
        })

        // Handled like the update response. The returned record replaces tagihan so the adjusted
        // harga_layanan values appear before the activity finishes.
        viewModel.responseSesuaikanHargaLayananTagihan.observe(this, Observer {
            it ?: return@Observer
            when (it.status) {
                Status.LOADING -> {
                    startLoading()
                }
                Status.ERROR -> {
                    finishLoading()
                    Tools().handleError(this, it)
                }
                Status.SUCCESS -> {
                    tagihan = it.data!!
                    setTagihan()
                    finishLoading()

                    createDialog("Berhasil", it.message, {
                        this.setResult(Activity.RESULT_OK, intent)
                        this.finish()
                    })
                }
            }
        })


        // Success here does not touch tagihan or the fields; it only reports the message and
        // finishes with RESULT_OK.
        viewModel.responseDeleteTagihan.observe(this, Observer {
            it ?: return@Observer
            when (it.status) {
                Status.LOADING -> {
                    startLoading()
                }
                Status.ERROR -> {
                    finishLoading()
                    Tools().handleError(this, it)
                }
                Status.SUCCESS -> {
                    finishLoading()

                    createDialog("Berhasil", it.message, {
                        this.setResult(Activity.RESULT_OK, intent)
                        this.finish()
                    })
                }
            }
        })

        // Unlike the other responses, a successful create keeps the activity open. It stores the
        // returned record, which gives later update, adjust or delete calls its id, and flips the
        // layout to edit mode without a dialog.
        viewModel.responseCreateTagihan.observe(this, Observer {
            it ?: return@Observer
            when (it.status) {
                Status.LOADING -> {
                    startLoading()
                }
                Status.ERROR -> {
                    finishLoading()
                    Tools().handleError(this, it)
                }
                Status.SUCCESS -> {
                    tagihan = it.data!!
                    setTagihan()
                    finishLoading()

                    tipe = "edit"
                    setLayout()
                }
            }
        })

    }


    /**
     * Adds the modal "Mohon tunggu" dialog on top of the base loading behaviour. Each LOADING
     * state opens it, and the matching ERROR or SUCCESS closes it through finishLoading.
     */
    override fun startLoading() {
        super.startLoading()
        this.showLoadingDialog("Mohon tunggu")
    }

    override fun finishLoading() {
        super.finishLoading()
        this.closeLoadingDialog()
    }
}
