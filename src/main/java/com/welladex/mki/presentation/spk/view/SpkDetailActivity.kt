/*
 * Shows one work order (SPK) in detail and lets the assigned team leader start its implementation,
 * open its billing screen or edit the customer. The SPK id and type come from the launching
 * intent. getData asks SpkViewModel for the detail, and the detailSpk observer stores it and calls
 * setData to fill every card. Tapping implementation may first fetch today's carried items, and
 * the barangSpk observer compares them with the required items before opening the implementation
 * form. getDataCalled, cleared in onStop, lets onResume reload the detail once each time the
 * screen comes back into view.
 */
package com.welladex.mki.presentation.spk.view

import android.app.Activity
import android.app.Dialog
import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.Menu
import android.view.MenuItem
import android.view.View
import android.view.Window
import android.widget.ImageButton
import android.widget.ImageView
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProviders
import androidx.recyclerview.widget.LinearLayoutManager
import com.welladex.mki.R
import com.welladex.mki.api.data.Method
import com.welladex.mki.api.data.Payload
import com.welladex.mki.api.data.PayloadEntry
import com.welladex.mki.common.constant.Var
import com.welladex.mki.common.presentation.BaseActivity
import com.welladex.mki.common.utils.Tools
import com.welladex.mki.common.utils.defaultValue
import com.welladex.mki.common.utils.replaceEmpty
import com.welladex.mki.common.utils.toDateLong
import com.welladex.mki.common.utils.toViewDate
import com.welladex.mki.common.viewmodel.Status
import com.welladex.mki.databinding.ActivitySpkDetailBinding
import com.welladex.mki.di.getInjector
import com.welladex.mki.presentation.inventory.adapter.BarangAdapter
import com.welladex.mki.presentation.reusable.edit_pelanggan.view.EditDataPelangganActivity
import com.welladex.mki.presentation.spk.SpkViewModel
import com.welladex.mki.presentation.spk.adapter.PegawaiAdapter
import com.welladex.mki.presentation.spk.data.response.Barang
import com.welladex.mki.presentation.spk.data.response.BarangBawaan
import com.welladex.mki.presentation.spk.data.response.BarangSpk
import com.welladex.mki.presentation.spk.data.response.DetailSpk
import com.welladex.mki.presentation.spk.data.response.SpkEntity
import com.welladex.mki.presentation.tagihan.view.detail.TagihanPermintaanDetailActivity
import com.welladex.mki.reusable.model.pelanggan.Pelanggan
import com.bumptech.glide.Glide

class SpkDetailActivity : BaseActivity() {

    /**
     * Built on first use through the injected factory, so the same activity-scoped SpkViewModel
     * serves both observers and every request.
     */
    private val viewModel: SpkViewModel by lazy {
        ViewModelProviders.of(this, getInjector(this).spkVM()).get(SpkViewModel::class.java)
    }

    private lateinit var binding: ActivitySpkDetailBinding
    /**
     * Set only by a successful detail load; every handler that reads it before that point will hit
     * an uninitialised lateinit property.
     */
    lateinit var detailSpk: DetailSpk
    lateinit var barangAdapter: BarangAdapter
    lateinit var barangTerpasangAdapter: BarangAdapter
    lateinit var pegawaiAdapter: PegawaiAdapter
    /**
     * Reused for every carried-items result and cleared first, so repeated taps on the
     * implementation button do not pile up old entries.
     */
    private var barangBawaans = ArrayList<BarangBawaan>()
    var spk = SpkEntity()
    /**
     * True once a detail request has been sent during the current visible period; onStop resets
     * it.
     */
    var getDataCalled = false
    var from: String = ""
    /**
     * Holds "-" until ONU data arrives; setData then rebuilds it, and the copy button places
     * whatever it holds on the clipboard.
     */
    var dataUsernamePassword: String =  "-"

    override fun onCreatex(){
        // The binding must exist before any other method here touches a view.
        binding = ActivitySpkDetailBinding.inflate(layoutInflater)
        setContentView(binding.root)
    }

    override fun onCreateOptionsMenu(menu: Menu): Boolean {
        menuInflater.inflate(R.menu.toolbar_menu_info, menu)
        return true
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        when (item.itemId) {
            R.id.item_info -> {
                // Needs detailSpk to be loaded and its jenisSpkId to be non-null; otherwise the !!
                // or the lateinit access throws.
                navigate.webView(
                    this, Var.getPanduanSpk(detailSpk.jenisSpkId!!),
                    "Panduan SPK"
                )
            }
        }
        return super.onOptionsItemSelected(item)
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        title = "Detail SPK"

        println("lolf onActivityCreated 1")

        supportActionBar?.setDisplayHomeAsUpEnabled(true)
        // A missing extra reads as 0, which the check below treats as invalid.
        spk.id = intent.getIntExtra(EXTRA_SPK_ID, 0)
        spk.jenisSpkId = intent.getIntExtra(EXTRA_JENIS_SPK_ID, 0)
        // A missing extra makes getStringExtra return null, which toString turns into the text
        // "null", so from is never null.
        from = intent.getStringExtra(EXTRA_FROM).toString()

        println("lolf onActivityCreated 2")

        if(from == "riwayat_permintaan"){
            title = "Detail Permintaan"
        }else{
            title = "Detail SPK"
        }

        println("lolf onActivityCreated 3")

        // The technician adapter is created here, before any request, because notifyAdapterPegawai
        // in setData uses it without a check.
        setRecycleViewListTeknisi()

        // The dialog does not stop this method: listeners are still set and getData still runs,
        // and the activity finishes only from the dialog's callback.
        if(spk.id == 0  || spk.jenisSpkId==0)
            createDialog("Validasi","Gagal mengambil detail SPK", {
                finish()
            })

        println("lolf onActivityCreated 4")
        binding.btnImplementasi.setOnClickListener {
            cekKesiapanImplementasi()
        }

        binding.btnTagihan.setOnClickListener {
            // Sends the whole loaded detail as JSON, so this button must only be reachable after a
            // successful load.
            navigate.goto(this, TagihanPermintaanDetailActivity.getCallingIntent(this, gson.toJson(detailSpk)))
        }

        binding.btnEditPelanggan.setOnClickListener {
            val mIntent = EditDataPelangganActivity.getCallingIntent(this, gson.toJson(detailSpk.pelanggan))
            // The edited customer comes back through onActivityResult under RC_EDIT_PELANGGAN.
            startActivityForResult(mIntent, RC_EDIT_PELANGGAN)
        }

        // When this runs in the same start as onResume, the flag keeps the second of the two from
        // sending a duplicate request.
        if(!getDataCalled) {
            println("lolf onActivityCreated")
            getData()
        }

        binding.tvCopyUsernamePassword.setOnClickListener {
            val clipboard = getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
            val clip = ClipData.newPlainText("label", dataUsernamePassword)
            clipboard.setPrimaryClip(clip)
        }

        if (!preferenceProvider.isDebugMode)
            binding.labelDataSPK.text = "Data SPK"
    }

    override fun observeVM() {
        super.observeVM()
        viewModel.detailSpk.observe(this, Observer {
            // LOADING hides the content in favour of the info text, SUCCESS stores the detail and
            // redraws the screen, and ERROR restores the content before reporting.
            if (it != null) when (it.status) {
                Status.LOADING -> {
                    startLoading()
                }
                Status.SUCCESS -> {
                    detailSpk = it.data as DetailSpk
                    // In debug mode the label also shows the record id; outside it,
                    // onActivityCreated has already set the plain label.
                    if (preferenceProvider.isDebugMode)
                        binding.labelDataSPK.text = "Data SPK [${detailSpk.id}]"

                    println("lol detailSpk json: ${detailSpk}")
                    println("lol detailSpk id: ${detailSpk.id}")
                    println("lol detailSpk jenis_spk_id: ${detailSpk.jenisSpkId}")
                    println("lol detailSpk onuPelanggan.size: ${detailSpk.onuPelanggan.size}")
                    println("lol detailSpk stbPelanggan.size: ${detailSpk.stbPelanggan}")
                    println("lol detailSpk status_pengerjaan_id: ${detailSpk.statusPengerjaanId}")
                    println("lol detailSpk biaya: ${detailSpk.biaya}")
                    println("lol detailSpk status_pembayaran: ${detailSpk.statusPembayaran}")
                    println("lol detailSpk created_at: ${detailSpk.createdAt}")
                    println("lol detailSpk no_spk: ${detailSpk.noSpk}")
                    println("lol detailSpk isApprove: ${detailSpk.isApprove}")
                    println("lol detailSpk is_stb: ${detailSpk.isStb}")
                    println("lol detailSpk pelanggan: ${detailSpk.pelanggan}")

                    finishLoading()
                    // finishLoading runs first, so the content is visible while setData fills it.
                    setData()
                }
                Status.ERROR -> {
                    finishLoading()
                    Tools().handleError(this, it, true, true)
                }
            }
        })

        viewModel.barangSpk.observe(this, Observer {
            if (it != null) when (it.status) {
                Status.LOADING -> {
                    showLoadingDialog()
                    // The button stays visible but disabled with a short loading text, which
                    // blocks a second request while one is running.
                    binding.btnImplementasi.visibility = View.VISIBLE
                    binding.btnImplementasi.isEnabled = false
                    binding.btnImplementasi.text = Var.INFO_LOADING_SHORT
                }
                Status.SUCCESS -> {
                    closeLoadingDialog()
                    binding.btnImplementasi.visibility = View.VISIBLE

                    val barangSpk = it.data as BarangSpk
                    barangBawaans.clear()
                    // Copies the status and category held on each carried-item wrapper into its
                    // nested barang object before it is stored.
                    barangSpk.barangBawaan.forEach {bawaan ->
                        bawaan.barang.id_status_barang = bawaan.idStatusBarang
                        bawaan.barang.kategori = bawaan.kategori
                        barangBawaans.add(bawaan)
                    }

                    val barangKurangs = ArrayList<Barang>()
                    var daftarKurang = ""

                    // a required item counts as missing unless a matching carried item covers its quantity
                    cekBarang@ for (barang in detailSpk.barang) {
                        for (barangBawaan in barangBawaans) {
                            if (barangBawaan.barang.id == barang.id) {
                                println("lol barang barangBawaan: ${barangBawaan.barang.nama}|jumlah: ${barangBawaan.jumlahDibawa}")
                                if (barangBawaan.jumlahDibawa >= barang.pivot.jumlah)
                                    continue@cekBarang
                            }
                        }

                        barangKurangs.add(barang)
                        // Builds a list with a trailing comma and space, such as "ONU, Kabel, ".
                        daftarKurang = "$daftarKurang${barang.nama}, "
                    }

                    barangBawaans.forEach {barangBawaan ->
                        println("lol cek barang.id: ${barangBawaan.barang.id}")
                        barangBawaan.barang.kategori.equals("STB")
                    }

                    // Taken after the check so the implementation form receives the detail itself,
                    // not the carried-items result.
                    val barangSpkJson = gson.toJson(detailSpk)
                    if(barangKurangs.size>0){
                        // The user may still continue: the positive button closes the dialog and
                        // opens the form anyway.
                        createDialogWithBackButton("Barang Tak Terbawa",
                            "Anda tidak membawa : $daftarKurang. Barang tersebut dibutuhkan untuk proses implementasi."
                            , click = {
                                it.dismiss()
                                navigate.goto(this, FormSpkImplementasiActivity.getCallingIntent(this, barangSpkJson))
                            }, positiveText = "Tetap Lanjutkan")
                    }else{
                        navigate.goto(this, FormSpkImplementasiActivity.getCallingIntent(this, barangSpkJson))
                    }

                    // Runs after navigation has been requested, so the button is usable again when
                    // the user returns.
                    binding.btnImplementasi.visibility = View.VISIBLE
                    binding.btnImplementasi.isEnabled = true
                    binding.btnImplementasi.text = "LAKUKAN IMPLEMENTASI"
                }
                Status.ERROR -> {
                    closeLoadingDialog()
                    binding.btnImplementasi.visibility = View.VISIBLE
                    binding.btnImplementasi.isEnabled = true
                    binding.btnImplementasi.text = "LAKUKAN IMPLEMENTASI"
                    Tools().handleError(this, it, false)
                }
            }
        })
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)

        // Only a successful return from the customer editor is handled; data is then expected to
        // be present and to carry the customer JSON.
        if(resultCode == Activity.RESULT_OK && requestCode == RC_EDIT_PELANGGAN) {
            val selectedPelanggan = data!!.getStringExtra(EditDataPelangganActivity.EXTRA_PELANGGAN)
            val pelanggan = gson.fromJson(selectedPelanggan, Pelanggan::class.java)
            // Only the customer section is refreshed, and the rest of the screen keeps the values
            // it already shows.
            detailSpk.pelanggan = pelanggan
            println("lol cek onActivityResult email: ${detailSpk.pelanggan.email}")
            println("lol cek onActivityResult pelanggan: ${gson.toJson(detailSpk.pelanggan)}")
            setInfoPelanggan()
        }
    }

    fun cekKesiapanImplementasi() {
        // Items are checked first when the SPK lists required items or is a migration request; any
        // other SPK goes straight to the form.
        if(detailSpk.barang.size>0 || detailSpk.jenisSpkId == Var.PERMINTAAN_MIGRASI_ID){
            getBarangSpkHariIni()
        }else{
            navigate.goto(this, FormSpkImplementasiActivity.getCallingIntent(this, gson.toJson(detailSpk)))
        }
    }

    fun getBarangSpkHariIni(){
        // The request is keyed by today's date only, and its result is handled by the barangSpk
        // observer.
        var tanggal = Tools().getDateToday()
        viewModel.getBarangSpkHariIni(
            Payload(Method.POST, arrayListOf(
                PayloadEntry("tanggal", tanggal)
            ))
        )
    }

    override fun onStop() {
        super.onStop()
        // Clearing the flag makes the next onResume fetch fresh detail, so changes made on the
        // screens opened from here show up on return.
        getDataCalled = false

    }

    override fun onResume() {
        super.onResume()
        println("lol onResume")
        // Ids that failed validation never trigger a request here.
        if(spk.id != 0  && spk.jenisSpkId != 0) {
            println("lol onResume getData")
            if(!getDataCalled) {
                println("lolf onResume")
                getData()
            }
        }else{
            println("lol onResume can't getData")
        }

    }

    fun getData() {
        println("lolf getData")
        // Set before the request is sent, so a resume that arrives while it is still running does
        // not send another.
        getDataCalled = true
        val payload = Payload(
            Method.POST, arrayListOf(
                PayloadEntry("id", spk.id.toString()),
                PayloadEntry("jenis_spk_id", spk.jenisSpkId.toString())
            )
        )
        viewModel.getDetailSpk(payload)
    }

    fun setData(){
        // Read again from the intent, with the same "null" result when the extra is absent.
        from = intent.getStringExtra(EXTRA_FROM).toString()

        if(detailSpk.kelompokTeknisi != null) {
            // The action area and customer edit button appear only for the leader of the assigned
            // technician group, and only from the work date onward.
            if(detailSpk.kelompokTeknisi!!.ketuaId == userSession.session!!.pegawai.id
                && detailSpk.tanggalPengerjaan.defaultValue().toDateLong() <= Tools().getTodayLong()){
                binding.llButtons.visibility = View.VISIBLE
                binding.btnEditPelanggan.visibility = View.VISIBLE
            }else{
                binding.llButtons.visibility = View.GONE
                binding.btnEditPelanggan.visibility = View.GONE
            }
        }else{
            println("lol SpkDetail cek hide llButtons 2")
            // Without a technician group only the action area is hidden; the customer edit button
            // keeps whatever visibility it already had.
            binding.llButtons.visibility = View.GONE
        }

        println("lol SpkDetail setData from "+from)

        // A task waiting for a technician offers implementation, an implemented one offers
        // billing, and every other status offers neither, all inside the action area above.
        if(detailSpk.statusPengerjaanId == Var.STATUS_SPK_MENUNGGU_TEKNISI){
            binding.btnImplementasi.visibility = View.VISIBLE
            binding.btnTagihan.visibility = View.GONE
            println("lol cek hide btnTagihan 1")
        }else if(detailSpk.statusPengerjaanId == Var.STATUS_SPK_SUDAH_IMPLEMENTASI){
            binding.btnImplementasi.visibility = View.GONE
            binding.btnTagihan.visibility = View.VISIBLE
        }else{
            binding.btnImplementasi.visibility = View.GONE
            binding.btnTagihan.visibility = View.GONE
            println("lol cek hide btnTagihan 2")
        }
        println("lol SpkDetail 0")

        if(detailSpk.jenisSpkId == Var.PERMINTAAN_UBAHPAKET_ID){
            binding.cvDataPaketBaru.visibility = View.VISIBLE
            binding.widgetPaketBaru.setDataPaket(detailSpk.paketBaru)
            println("lol SpkDetail PERMINTAAN_UBAHPAKET_ID")
        }else{
            println("lol SpkDetail 0.1")
            binding.cvDataPaketBaru.visibility = View.GONE
        }
        println("lol SpkDetail 1")

        if(detailSpk.jenisSpkId == Var.PERMINTAAN_PENGADUAN_ID ){
            println("lol SpkDetail PERMINTAAN_PENGADUAN_ID")
            binding.cvDataGangguan.visibility = View.VISIBLE
            binding.tvJenisGangguan.text = detailSpk.jenis_gangguan
            var waktuGangguan = "${detailSpk.tanggalGangguan} ${detailSpk.waktu_gangguan}"
            binding.tvWaktuGangguan.text = waktuGangguan
            binding.tvPenyebabGangguan.text = detailSpk.penyebab.defaultValue("-")
            binding.tvPerbaikanGangguan.text = detailSpk.perbaikan.defaultValue("-")
            binding.tvKeteranganGangguan.text = detailSpk.catatan.defaultValue("-")
            // Complaint SPKs show their note inside the disturbance card, so the general note row
            // is hidden.
            binding.llCatatanSpk.visibility = View.GONE
        }else{
            binding.cvDataGangguan.visibility = View.GONE
        }
        println("lol SpkDetail 2")

        if(detailSpk.jenisSpkId == Var.PERMINTAAN_MUTASI_ID){
            binding.tvAlamatPasangBaru.text = detailSpk.pelanggan.alamatBaru
            binding.llAlamatPasangBaru.visibility = View.VISIBLE
        }else{
            binding.llAlamatPasangBaru.visibility = View.GONE
        }
        println("lol SpkDetail 3")

        println("lol setData no_spk: ${detailSpk.noSpk}")
        println("lol setData pengerjaan: ${detailSpk.tanggalPengerjaan} ${detailSpk.waktuPengerjaan}")

        binding.tvNoSpk.text = detailSpk.noSpk
        var tanggalLapor = detailSpk.createdAt.defaultValue("-").toViewDate("dd MMM yyyy HH:mm:ss")
        println("lol setData tanggalLapor: $tanggalLapor")
        binding.tvTanggalLapor.text = tanggalLapor
        // Absent date and time produce the text "null null"; if toViewDate passes that text
        // through unchanged, the next check shows "-" instead.
        var tanggalPengerjaan =
            "${detailSpk.tanggalPengerjaan} ${detailSpk.waktuPengerjaan}".toViewDate("dd MMM yyyy HH:mm:ss")
        if (tanggalPengerjaan == "null null")
            tanggalPengerjaan = "-"
        binding.tvTanggalPengerjaan.text = tanggalPengerjaan
        binding.tvNamaPengirim.text = detailSpk.pegawai.namaLengkap
        binding.tvCatatan.text = detailSpk.catatan.defaultValue("-").replaceEmpty("-")
        binding.tvCatatanImplementasi.text = detailSpk.catatanImplementasi.defaultValue("-").replaceEmpty("-")

        
        //gunakan pivot data untuk jumlah barang / barang_terpasang
        println("data barang : ${gson.toJson(detailSpk.barang)}")
        // Must run before setRecycleViewBarang, because the required-items adapter is built from
        // these same objects.
        for(index in 0 until detailSpk.barang.size){
            detailSpk.barang[index].jumlah = detailSpk.barang[index].pivot.jumlah
        }
        println("data barang : ${gson.toJson(detailSpk.barang)}")

        notifyAdapterPegawai()
        setRecycleViewBarang()

        binding.tvJenisSpk.text = detailSpk.jenisSpk
        println("lol setData statusPembayaran: ${detailSpk.statusPembayaran}")
        println("lol setData statusPengerjaanId: ${detailSpk.statusPengerjaanId}")
        // Throws if the loaded detail has no payment status.
        binding.tvStatusTagihan.text = Var.getStatusPembayaran(detailSpk.statusPembayaran!!)
        binding.tvStatusPengerjaan.text = Var.getStatusPengerjaanNama(detailSpk.statusPengerjaanId, detailSpk.isApprove)

        setInfoPelanggan()

        // The buffer is emptied before appending so that each reload rebuilds it instead of adding
        // to the old text. With no ONU entries the old value, initially "-", is kept.
        if(detailSpk.onuPelanggan.size>0) {
            dataUsernamePassword = ""
            setDataOnu()
        }else{
            binding.llDataonu.visibility = View.GONE
        }

    }

    private fun setDataOnu(){
        binding.llDataonu.visibility = View.VISIBLE
        // Two entries with user a, password x and user b, password y give "a\nPassword :
        // x\nb\nPassword : y\n".
        for(i in 0 until detailSpk.onuPelanggan.size) {
            dataUsernamePassword = "$dataUsernamePassword${detailSpk.onuPelanggan[i].username}\nPassword : ${detailSpk.onuPelanggan[i].password}\n"
        }
        binding.tvUsernamePasswordOdpOdc!!.text = ("$dataUsernamePassword")
    }

    fun setInfoPelanggan(){
        binding.widgetPelanggan.setDataPelanggan(detailSpk.pelanggan, this)
    }

    fun notifyAdapterPegawai() {
        // With no technician group the previous list is kept, but the adapter is still notified.
        if(detailSpk.kelompokTeknisi != null) {
            pegawaiAdapter.lists.clear()
            pegawaiAdapter.lists.addAll(detailSpk.kelompokTeknisi!!.pegawai)
        }
        pegawaiAdapter.notifyDataSetChanged()
    }

    private fun setRecycleViewListTeknisi() {
        val context = this@SpkDetailActivity

        pegawaiAdapter = PegawaiAdapter(context)
        binding.rvListTeknisi.layoutManager = LinearLayoutManager(context)
        binding.rvListTeknisi.adapter = pegawaiAdapter
    }

    private fun setRecycleViewBarang(){
        val context = this@SpkDetailActivity

        // New adapters are made on every setData call, wrapping the detail's own lists.
        barangAdapter = BarangAdapter(context,detailSpk.barang)
        binding.rvBarangDiperlukan.layoutManager = LinearLayoutManager(context)
        binding.rvBarangDiperlukan.adapter = barangAdapter

        // An empty list hides its card; a non-empty one hides the placeholder note text and shows
        // the card.
        if(detailSpk.barang.size == 0){
            println("lol cek setRecycleViewBarang detailSpk.barang: ${detailSpk.barang.size}")
            binding.cvBarangDiperlukan.visibility = View.GONE
        }else{
            binding.tvBarangCatatan.visibility = View.GONE
            binding.cvBarangDiperlukan.visibility = View.VISIBLE
        }

        barangTerpasangAdapter = BarangAdapter(context,detailSpk.barang_terpasang)
        binding.rvBarangTerpakai.layoutManager = LinearLayoutManager(context)
        binding.rvBarangTerpakai.adapter = barangTerpasangAdapter

        if(detailSpk.barang_terpasang.size == 0){
            binding.cvBarangTerpakai.visibility = View.GONE
        }else{
            binding.tvBarangTerpakaiCatatan.visibility = View.GONE
            binding.cvBarangTerpakai.visibility = View.VISIBLE
        }
    }

    override fun startLoading() {
        // The scrolling content and the info text are switched together, so only one of them is
        // visible at a time.
        binding.tvInfo.visibility = View.VISIBLE
        binding.nsContent.visibility = View.GONE
    }

    override fun finishLoading() {
        binding.tvInfo.visibility = View.GONE
        binding.nsContent.visibility = View.VISIBLE
    }

    override fun getView(): Int
        = R.layout.activity_spk_detail


    /**
     * Opens the image at path in a borderless, cancellable dialog, loaded with Glide using the
     * shared requestOptions; the image button closes it.
     */
    fun showPhoto (path:String){
        val dialog = Dialog(this)
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE)
        dialog.setCancelable(true)
        dialog.setContentView(R.layout.item_fullscreen_foto)

        val ivFoto = dialog.findViewById<ImageView>(R.id.ivFoto)!!
        val ibFoto = dialog.findViewById<ImageButton>(R.id.ibFoto)!!
        Glide.with(this)
            .applyDefaultRequestOptions(requestOptions)
            .load(path).into(ivFoto)

        ibFoto.setOnClickListener{
            dialog.dismiss()
        }
        dialog.show()
    }

    companion object {
        /**
         * Keys shared by getCallingIntent and onActivityCreated; changing one without the other
         * breaks validation.
         */
        val EXTRA_SPK_ID = "EXTRA_SPK_ID"
        val EXTRA_JENIS_SPK_ID = "EXTRA_JENIS_SPK_ID"
        val EXTRA_FROM = "EXTRA_FROM"
        val RC_EDIT_PELANGGAN = 101

        @JvmStatic
        fun getCallingIntent(activity: Activity,spkId: Int, jenisSpkId: Int, from:String=""): Intent {
            var mIntent = Intent(activity, SpkDetailActivity::class.java)
            mIntent.putExtra(EXTRA_SPK_ID, spkId)
            mIntent.putExtra(EXTRA_JENIS_SPK_ID, jenisSpkId)
            mIntent.putExtra(EXTRA_FROM, from)
            return mIntent
        }
    }
}
