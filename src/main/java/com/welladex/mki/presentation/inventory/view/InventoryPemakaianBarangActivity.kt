/*
 * Lets the user record which carried items were used, for a chosen pickup date, and posts that
 * record in one request. InventoryViewModel supplies the per-date carried items and the usage
 * categories through LiveData observers. Choosing a date fills barangsDibawaPerTanggal and empties
 * barangsPemakaian. setBarangTersisa then works out how much of each item is still unused, and the
 * add and edit dialogs use that to bound barangsPemakaian. On submit, isValid gates the request,
 * setPayloadBarang turns the used items into BarangTerpasang entries, and the result comes back
 * through responseKeluarMasukBarang. The ArrayLists are shared with the RecyclerView adapters, so
 * they are only ever changed in place and each change is followed by a notify call.
 */
package com.welladex.mki.presentation.inventory.view

import android.app.Activity
import android.app.DatePickerDialog
import android.content.Intent
import android.os.Bundle
import android.text.InputType
import android.view.MenuItem
import android.view.View
import android.widget.ArrayAdapter
import android.widget.Button
import android.widget.EditText
import android.widget.Toast
import androidx.lifecycle.ViewModelProviders
import androidx.recyclerview.widget.LinearLayoutManager
import com.afollestad.materialdialogs.MaterialDialog
import com.afollestad.materialdialogs.customview.customView
import com.afollestad.materialdialogs.customview.getCustomView
import com.afollestad.materialdialogs.input.input
import com.afollestad.materialdialogs.list.listItemsSingleChoice
import com.welladex.mki.R
import com.welladex.mki.api.data.Method
import com.welladex.mki.api.data.Payload
import com.welladex.mki.api.data.PayloadEntry
import com.welladex.mki.common.adapter.RecyclerViewClickListener
import com.welladex.mki.common.adapter.RecyclerViewTouchListener
import com.welladex.mki.common.constant.Var
import com.welladex.mki.common.presentation.BaseActivity
import com.welladex.mki.common.utils.Tools
import com.welladex.mki.common.utils.toTimeStampLong
import com.welladex.mki.common.viewmodel.Status
import com.welladex.mki.databinding.ActivityInventoryPemakaianBarangBinding
import com.welladex.mki.di.getInjector
import com.welladex.mki.presentation.inventory.InventoryViewModel
import com.welladex.mki.presentation.inventory.adapter.BarangAdapter
import com.welladex.mki.presentation.inventory.data.KategoriPemakaian
import com.welladex.mki.presentation.reusable.odc.view.PickOdcActivity
import com.welladex.mki.presentation.reusable.search_master_barang.view.SearchMasterBarangActivity
import com.welladex.mki.presentation.spk.SpkViewModel
import com.welladex.mki.presentation.spk.data.Odc
import com.welladex.mki.presentation.spk.data.response.Barang
import com.welladex.mki.presentation.spk.data.response.BarangSpk
import com.welladex.mki.presentation.spk.data.response.BarangTerpasang
import com.weiwangcn.betterspinner.library.material.MaterialBetterSpinner
import java.util.Calendar
import java.util.Date

class InventoryPemakaianBarangActivity : BaseActivity() {

    /**
     * Assigned in onCreatex; every view lookup in this class reads it, so it must be set before
     * any other hook runs.
     */
    private lateinit var binding: ActivityInventoryPemakaianBarangBinding

    /**
     * Created on first access and scoped to this activity through ViewModelProviders, using the
     * factory from the injector; all observers and requests here go through this instance.
     */
    private val viewModel: InventoryViewModel by lazy {
        ViewModelProviders.of(this, getInjector().inventoryVM())
                .get(InventoryViewModel::class.java)
    }

    private val viewModelSpk: SpkViewModel by lazy {
        ViewModelProviders.of(this, getInjector().spkVM())
                .get(SpkViewModel::class.java)
    }

    /**
     * Both adapters hold references to the lists below rather than copies, so those lists are
     * cleared and refilled instead of being reassigned.
     */
    private lateinit var barangPemakaianAdapter: BarangAdapter
    private lateinit var barangDibawaAdapter: BarangAdapter

    /**
     * Items the user has entered as used; it is emptied on every pickup-date change and is the
     * only source for the submitted barang entry.
     */
    private val barangsPemakaian = ArrayList<Barang>()
    /**
     * Carried items for the current tanggalBarang, keeping only entries whose jumlah is above
     * zero.
     */
    private val barangsDibawaPerTanggal = ArrayList<Barang>()
    /**
     * Carried amount minus used amount for each item, rebuilt by setBarangTersisa before each
     * read; it holds copies, so editing it never touches the carried list.
     */
    private val barangsTersisa = ArrayList<Barang>()
    /**
     * Rebuilt from barangsPemakaian immediately before each submission.
     */
    private val barangsPayload = ArrayList<BarangTerpasang>()

    /**
     * Item picked in the add dialog or returned from the master search screen; its jumlah is
     * overwritten with the entered amount before it is appended.
     */
    private var barangTerpilih = Barang()

    /**
     * Category name, matched by nama against kategoriPemakaians; an empty value makes isValid
     * reject the form.
     */
    var kategori = ""
    /**
     * Every date entry from the last successful listBarangSpk load; updateBarangDibawa searches it
     * by tanggal.
     */
    var lists = ArrayList<BarangSpk>()
    /**
     * Selected pickup date, parsed with the yyyy-MM-dd pattern as the earliest usage date; it
     * stays empty until the date spinner has an entry.
     */
    var tanggalBarang: String = ""
    /**
     * Usage date written by the date picker as yyyy-MM-dd; empty means not chosen.
     */
    var tanggalPemakaianBarang: String = ""
    private val kategoriPemakaians = ArrayList<KategoriPemakaian>()
    /**
     * Stays a default Odc() until an ODC is picked, and its id is sent in the payload either way.
     */
    var selectedOdc: Odc = Odc()
    /**
     * Request code that onActivityResult uses to tell the ODC picker result apart from the
     * RC_MASTER_BARANG result.
     */
    private val RC_ODC:Int = 308

    companion object {

        /**
         * Request code onActivityResult matches to read an item returned from
         * SearchMasterBarangActivity.
         */
        val RC_MASTER_BARANG = 101

        @JvmStatic
        fun getCallingIntent(activity: Activity): Intent {
            return Intent(activity, InventoryPemakaianBarangActivity::class.java)
        }

    }

    /**
     * Inflates the view binding and makes its root the content view, so binding is ready for
     * onActivityCreated.
     */
    override fun onCreatex() {
        binding = ActivityInventoryPemakaianBarangBinding.inflate(layoutInflater)
        setContentView(binding.root)
    }

    /**
     * Wires the buttons, registers the three observers, and only then starts both loads.
     */
    override fun onActivityCreated(savedInstanceState: Bundle?) {
        title = "Pemakaian Barang"

        if (supportActionBar != null) {
            supportActionBar!!.setDisplayHomeAsUpEnabled(true)
        }

        // Must come before any load result arrives, because updateBarangDibawa notifies both
        // adapters and would fail on unset lateinit fields.
        setRecycleView()

        binding.btnKategoriPemakaian.setOnClickListener {
            showDialogPilihKategoriPemakaian(binding.btnKategoriPemakaian)
        }

        binding.btnPilihOdc.setOnClickListener {
            navigate.pickOdc(this, RC_ODC)
        }

        // Adding needs carried items for the date and at least one item with an unused amount
        // left; each failing case shows its own info dialog.
        binding.btnTambahItem.setOnClickListener {
            if (barangsDibawaPerTanggal.size > 0) {
                setBarangTersisa()
                if (barangsTersisa.size > 0) {
                    showDialogPilihBarang()
                } else {
                    createDialog("Info", "Anda tidak membawa barang lebih di tanggal ini")
                }
            } else {
                createDialog("Info", "Barang bawaan Anda kosong")
            }
        }

        // The request is sent only after every isValid check passes; the first failing check shows
        // its message and stops.
        binding.btnKirim.setOnClickListener {
            if (isValid()) {
                callApiSubmitPemakaianBarang()
            }
        }

        // The usage date picker uses tanggalBarang as its lower bound, so it refuses to open until
        // a pickup date exists.
        binding.btnDatePickeTanggalPemakaian.setOnClickListener {
            if (tanggalBarang == "") {
                Toast.makeText(this, "Tanggal pengambilan barang belum dipilih", Toast.LENGTH_LONG).show()
            } else {
                showDatePicker()
            }
        }

        // Submission result: LOADING locks the buttons through startLoading, and SUCCESS shows a
        // dialog whose callback closes the screen.
        viewModel.responseKeluarMasukBarang.observe(
                this,{ resource ->
                    if (resource != null) {
                        when (resource.status) {
                            Status.LOADING -> startLoading()
                            Status.ERROR -> {
                                finishLoading()
                                Tools().handleError(this, resource)
                            }
                            Status.SUCCESS -> {
                                createDialog("Berhasil", resource.message, { finish() })
                                finishLoading()
                            }
                        }
                    }
                })

        // On success, each date becomes a spinner entry in server order, and each carried item's
        // idStatusBarang is copied onto its nested barang, so the status travels with the Barang
        // into the dialog label and the payload.
        viewModel.listBarangSpk.observe(this,{ resource ->
            if (resource != null) {
                when (resource.status) {
                    Status.LOADING -> showLoadingDialog()
                    Status.ERROR -> {
                        closeLoadingDialog()
                        Tools().handleError(this, resource, true, true)
                    }
                    Status.SUCCESS -> {
                        lists.clear()
                        // A SUCCESS resource is expected to carry data; a null here throws.
                        lists.addAll(resource.data!!)
                        val listString: MutableList<String> = ArrayList()
                        for (i in lists.indices) {
                            listString.add(lists[i].tanggal)
                            for (j in lists[i].barangBawaan.indices) {
                                lists[i].barangBawaan[j].barang.id_status_barang = lists[i].barangBawaan[j].idStatusBarang
                            }
                        }

                        // setSpinnerLists also selects the first date, which fills the carried
                        // list straight away.
                        setSpinnerLists(listString.toList(), binding.spinnerTanggalbarang)

                        closeLoadingDialog()
                    }
                }
            }
        })

        // The category section is shown only when at least one category exists; while it is
        // hidden, kategori stays empty and isValid keeps refusing the form.
        viewModel.kategoriPemakaians.observe(
                this, { resource ->
                    if (resource != null) {
                        when (resource.status) {
                            Status.LOADING -> showLoadingDialog()
                            Status.ERROR -> {
                                closeLoadingDialog()
                                Tools().handleError(this, resource, true, true)
                            }
                            Status.SUCCESS -> {
                                kategoriPemakaians.clear()
                                kategoriPemakaians.addAll(resource.data!!)

                                closeLoadingDialog()
                                if (kategoriPemakaians.size > 0) {
                                    binding.llPilihKategoriPermintaan.visibility = View.VISIBLE

                                } else {
                                    binding.llPilihKategoriPermintaan.visibility = View.GONE
                                }
                            }
                        }
                    }
                })

        // Both requests start on every onActivityCreated call, after the observers are in place.
        viewModel.getListBarangSpk()
        viewModel.getListKategoriPemakaian()
    }


    /**
     * Builds the category names and preselects the current kategori by name, or nothing (-1) if
     * none matches; a choice stores the name and updates the dependent sections.
     */
    private fun showDialogPilihKategoriPemakaian(container: Button) {
        val listString = mutableListOf<String>()
        var preselect = -1
        kategoriPemakaians.forEachIndexed { index, element ->
            listString.add(element.nama)
            if (element.nama == kategori) {
                preselect = index
            }
        }
        MaterialDialog(this).show {
            title(text = "Pilih kategori pemakaian")
            listItemsSingleChoice(items = listString, initialSelection = preselect) { _, index, text ->
                kategori = kategoriPemakaians[index].nama
                pickFromList(container, text, index)
                dismiss()
            }
            cancelable(true)
        }
    }

    /**
     * Only reacts for the category button. The chosen category's flags decide whether the customer
     * number and ODC sections show. Hiding the customer number clears its field, and hiding ODC
     * puts back the "PILIH ODC" text that isValid treats as no ODC chosen.
     */
    private fun pickFromList(container: Button, data: CharSequence, index: Int) {
        if (container == binding.btnKategoriPemakaian) {
            container.text = data
            for (i in kategoriPemakaians.indices) {
                if (kategori == kategoriPemakaians[i].nama){
                    if (kategoriPemakaians[i].nopel_required) {
                        binding.llNoPelanggan.visibility = View.VISIBLE
                    } else {
                        binding.fieldNoPelanggan.setText("")
                        binding.llNoPelanggan.visibility = View.GONE
                    }

                    if (kategoriPemakaians[i].odc_required) {
                        binding.llPilihOdc.visibility = View.VISIBLE
                    } else {
                        binding.btnPilihOdc.text = "PILIH ODC"
                        binding.llPilihOdc.visibility = View.GONE
                    }
                }
            }
        }
    }


    /**
     * Opens on today, with the range limited to days from the pickup date up to now.
     */
    private fun showDatePicker() {
        val calendar = Calendar.getInstance()
        val mYear = calendar.get(Calendar.YEAR)
        val mMonth = calendar.get(Calendar.MONTH)
        val mDay = calendar.get(Calendar.DAY_OF_MONTH)

        // monthOfYear is zero-based, so it is incremented and zero-padded: month index 2 becomes
        // 03 and day 7 becomes 07, always giving two digits each.
        val datePicker = DatePickerDialog(this, { _, year, monthOfYear, dayOfMonth -> // format the picked date as yyyy-MM-dd
            var monthInYear = "$year-"

            monthInYear =
                    if (monthOfYear + 1 < 10) {
                        monthInYear + "0" + (monthOfYear + 1) + "-"
                    } else {
                        monthInYear + (monthOfYear + 1) + "-"
                    }

            tanggalPemakaianBarang = if (dayOfMonth < 10) monthInYear + "0" + dayOfMonth else "$monthInYear$dayOfMonth"
            binding.btnDatePickeTanggalPemakaian.text = tanggalPemakaianBarang

        }, mYear, mMonth, mDay)

        val minDate = tanggalBarang.toTimeStampLong("yyyy-MM-dd")
        println("lol showDatePicker minDate: ${minDate*1000}")

        val maxDate = Date().time
        println("lol showDatePicker maxDate: ${maxDate}")

        // The parsed pickup date is multiplied by 1000 to match the millisecond bounds DatePicker
        // takes; maxDate set to now blocks future days.
        datePicker.datePicker.minDate = tanggalBarang.toTimeStampLong("yyyy-MM-dd") * 1000
        datePicker.datePicker.maxDate = Date().time
        datePicker.show()
    }

    private fun setSpinnerKategoriPemakaian(container: MaterialBetterSpinner) {
        val listString = mutableListOf<String>()
        for (i in kategoriPemakaians.indices) {
            listString.add(kategoriPemakaians[i].nama)
        }

        val adapter = ArrayAdapter(
                this,
                android.R.layout.simple_expandable_list_item_1,
                listString
        )

        container.setAdapter(adapter)

        container.setOnItemClickListener { parent, v, position, id ->
            val selection = parent.getItemAtPosition(position) as String
            kategori = selection

            for (i in kategoriPemakaians.indices) {
                if (kategori == kategoriPemakaians[i].nama){
                    if (kategoriPemakaians[i].nopel_required) {
                        binding.llNoPelanggan.visibility = View.VISIBLE
                    } else {
                        binding.fieldNoPelanggan.setText("")
                        binding.llNoPelanggan.visibility = View.GONE
                    }
                }
            }
        }

        if (kategoriPemakaians.size > 0) {
            kategori = kategoriPemakaians[0].nama
            container.setText(kategori)
        }
    }

    /**
     * A tap sets tanggalBarang from the tapped row and reloads the carried items. When the list is
     * not empty, the first date is preselected, and the false argument stops setText from
     * triggering autocomplete filtering. An empty list leaves tanggalBarang and the carried list
     * as they were.
     */
    private fun setSpinnerLists(listString: List<String>, container: MaterialBetterSpinner) {

        val adapter = ArrayAdapter(this,
                android.R.layout.simple_expandable_list_item_1,
                listString)

        container.setAdapter(adapter)

        container.setOnItemClickListener { parent, v, position, id ->
            tanggalBarang = parent.getItemAtPosition(position) as String
            updateBarangDibawa()
        }

        if (listString.isNotEmpty()) {
            tanggalBarang = listString[0]
            container.setText(tanggalBarang, false)
            updateBarangDibawa()
        }
    }

    /**
     * Acts only on entries whose tanggal equals tanggalBarang; if none match, nothing changes, and
     * if several match, the last one wins. It clears barangsPemakaian because used amounts are
     * bounded by one date's carried items. finishLoading then re-enables the buttons and refreshes
     * the empty-state text.
     */
    private fun updateBarangDibawa() {
        for (item in lists) {
            if (item.tanggal == tanggalBarang) {
                barangsDibawaPerTanggal.clear()
                for (barang in item.getBarang()) {
                    if (barang.jumlah > 0) {
                        barangsDibawaPerTanggal.add(barang)
                    }
                }

                barangDibawaAdapter.notifyDataSetChanged()

                if (barangsDibawaPerTanggal.size > 0) {
                    binding.tvInfoBarangDibawa.visibility = View.GONE
                    binding.rvBarangDibawa.visibility = View.VISIBLE
                } else {
                    binding.tvInfoBarangDibawa.visibility = View.VISIBLE
                    binding.rvBarangDibawa.visibility = View.GONE
                }
                println("lol updateBarangDibawa barangsDibawaPerTanggal.size: ${barangsDibawaPerTanggal.size} | barangBawaan.size: ${item.barangBawaan.size}")

                barangsPemakaian.clear()
                barangPemakaianAdapter.notifyDataSetChanged()
                finishLoading()
            }
        }
    }

    /**
     * Handles RESULT_OK only. A master-search item is decoded from JSON and goes straight to the
     * quantity prompt. An ODC result is stored, its kode replaces the button text, and the ODC
     * section is kept visible.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)

        if (resultCode == Activity.RESULT_OK) {
            if (requestCode == RC_MASTER_BARANG) {
                if (data != null) {
                    val extra = data.getStringExtra(SearchMasterBarangActivity.EXTRA_BARANG)
                    if (extra != null) {
                        barangTerpilih = gson.fromJson(extra, Barang::class.java)
                        createDialogIsiTotalBarang(barangTerpilih)
                    }
                }
            } else if (requestCode == RC_ODC) {
                if (data != null) {
                    val extra = data.getStringExtra(PickOdcActivity.EXTRA_DATA)
                    if (extra != null) {
                        selectedOdc = gson.fromJson(extra, Odc::class.java)
                        binding.btnPilihOdc.text = selectedOdc.kode
                        binding.llPilihOdc.visibility = View.VISIBLE
                    }
                }
            }
        }
    }

    /**
     * Checks run in a fixed order: items, pickup date, usage date, category, then the conditional
     * customer number and ODC, then the note.
     */
    fun isValid(): Boolean {
        if (barangsPemakaian.size == 0) {
            createDialog("Validasi", "Daftar barang belum ditambahkan")
            return false
        }

        if (tanggalBarang == "") {
            createDialog("Validasi", "Tanggal pengambilan barang belum diisi")
            return false
        }

        if (tanggalPemakaianBarang == "") {
            createDialog("Validasi", "Tanggal pemakaian barang belum diisi")
            return false
        }

        if (kategori == "") {
            createDialog("Validasi", "Kategori pengambilan barang belum diisi")
            return false
        }

        // pickFromList sets these sections' visibility from the chosen category's flags, so
        // visibility doubles as the "required" marker.
        if (binding.llNoPelanggan.visibility == View.VISIBLE) {
            if (binding.fieldNoPelanggan.text.toString() == "") {
                createDialog("Validasi", "Nomor pelanggan wajib diisi")
                return false
            }
        }

        if (binding.llPilihOdc.visibility == View.VISIBLE) {
            // No ODC is taken as chosen while the button still shows the placeholder text that
            // pickFromList restores.
            if (binding.btnPilihOdc.text.toString() == "PILIH ODC") {
                createDialog("Validasi", "ODC wajib diisi")
                return false
            }
        }

        if (binding.fieldCatatan.text.toString() == "") {
            createDialog("Validasi", "Alasan pengambilan barang belum diisi")
            return false
        }

        return true
    }

    /**
     * Maps each used item to id, jumlah and status; each item must have a non-null
     * id_status_barang or the mapping throws.
     */
    fun setPayloadBarang() {
        barangsPayload.clear()
        for (item in barangsPemakaian) {
            barangsPayload.add(BarangTerpasang(
                    item.id,
                    item.jumlah,
                    item.id_status_barang!!
            ))
        }
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        when (item.itemId) {
            // The toolbar up arrow acts the same as the back button.
            android.R.id.home -> {
                onBackPressed()
                return true
            }
        }
        return super.onOptionsItemSelected(item)
    }

    /**
     * A tap on a used-item row opens the edit dialog, and a long press does nothing; the carried
     * list gets no touch handling and is display only.
     */
    private fun setRecycleView() {
        barangPemakaianAdapter = BarangAdapter(this, barangsPemakaian)
        binding.rvBarangTerpasang.layoutManager = LinearLayoutManager(this)
        binding.rvBarangTerpasang.adapter = barangPemakaianAdapter

        binding.rvBarangTerpasang.addOnItemTouchListener(RecyclerViewTouchListener(this, binding.rvBarangTerpasang,
                object : RecyclerViewClickListener {
                    override fun onClick(view: View, position: Int) {
                        showDialogEditBarang(position)
                    }

                    override fun onLongClick(view: View, position: Int) {
                    }
                }))

        barangDibawaAdapter = BarangAdapter(this, barangsDibawaPerTanggal)
        binding.rvBarangDibawa.layoutManager = LinearLayoutManager(this)
        binding.rvBarangDibawa.adapter = barangDibawaAdapter
    }

    /**
     * Shows the used-item list when it has rows, otherwise hides it and shows Var.INFO_EMPTY in
     * its place.
     */
    private fun setInfo() {
        println("lol setAgregatIuranTotal barangsPemakaian.size: ${barangsPemakaian.size}")
        if (barangsPemakaian.size > 0) {
            binding.tvInfo.visibility = View.GONE
            binding.rvBarangTerpasang.visibility = View.VISIBLE
        } else {
            binding.tvInfo.visibility = View.VISIBLE
            binding.tvInfo.text = Var.INFO_EMPTY
            binding.rvBarangTerpasang.visibility = View.GONE
        }
    }

    /**
     * Both buttons are disabled while a request runs, so the form cannot be submitted twice or
     * changed mid-request.
     */
    override fun startLoading() {
        super.startLoading()
        binding.btnKirim.isEnabled = false
        binding.btnTambahItem.isEnabled = false
        binding.btnKirim.text = "Mohon Tunggu..."
    }

    /**
     * Also calls setInfo, so each finished load or submission refreshes the empty-state view.
     */
    override fun finishLoading() {
        super.finishLoading()
        setInfo()
        binding.btnKirim.text = "Kirim"
        binding.btnKirim.isEnabled = true
        binding.btnTambahItem.isEnabled = true
    }

    /**
     * Quantity prompt for an item from the master search; a non-empty unit is shown in parentheses
     * after the name. An empty entry and exactly "0" are refused with a toast; "00" passes here
     * and is then refused by addBarang, which sees 0.
     */
    private fun createDialogIsiTotalBarang(barang: Barang) {
        var satuan = ""
        if (barang.satuan != "") {
            satuan = " (${barang.satuan})"
        }

        MaterialDialog(this).show {
            title(text = "Request Barang")
            message(text = "${barang.nama}$satuan")
            input(hint = "Masukkan jumlah barang", inputType = InputType.TYPE_CLASS_NUMBER, allowEmpty = false) { inputDialog, text ->
                if (text.toString() == "") {
                    Toast.makeText(this@InventoryPemakaianBarangActivity, "Jumlah barang tidak boleh kosong", Toast.LENGTH_LONG).show()
                } else {
                    if (text.toString() == "0") {
                        Toast.makeText(this@InventoryPemakaianBarangActivity, "Jumlah barang tidak boleh kosong", Toast.LENGTH_LONG).show()
                    } else {
                        inputDialog.dismiss()
                        addBarang(barang, text.toString().toInt())
                    }
                }
            }
            positiveButton(text = "Tambahkan")
        }
    }

    /**
     * If a used row with the same id exists, the amounts are added (3 plus 2 gives 5) and that row
     * is refreshed. Otherwise jumlah is set on the passed object itself, which is then appended.
     */
    private fun addBarang(barang: Barang, jumlah: Int) {
        try {
            if (jumlah > 0) {
                barangTerpilih = barang
                for (i in barangsPemakaian.indices) {
                    if (barangsPemakaian[i].id == barangTerpilih.id) {
                        barangsPemakaian[i].jumlah = barangsPemakaian[i].jumlah + jumlah
                        barangPemakaianAdapter.notifyItemChanged(i)
                        setInfo()
                        return
                    }
                }
                barangTerpilih.jumlah = jumlah
                barangsPemakaian.add(barangTerpilih)
                barangPemakaianAdapter.notifyItemInserted(barangsPemakaian.size - 1)
                setInfo()
            } else {
                createDialog("Gagal", "Isian jumlah barang harus lebih dari 0")
            }
        } catch (e: NumberFormatException) {
            e.printStackTrace()
        }
    }


    override fun getView(): Int {
        return R.layout.activity_inventory_pemakaian_barang
    }

    /**
     * setPayloadBarang runs first so the barang entry is a JSON array of the current rows. A
     * hidden customer number sends an empty string, and odc_id comes from selectedOdc whether or
     * not one was picked. The reply arrives through the responseKeluarMasukBarang observer.
     */
    fun callApiSubmitPemakaianBarang() {
        setPayloadBarang()
        val payload = Payload(Method.POST, ArrayList(listOf(
                PayloadEntry("barang", gson.toJson(barangsPayload)),
                PayloadEntry("alasan", binding.fieldCatatan.text.toString()),
                PayloadEntry("kategori", kategori),
                PayloadEntry("tanggal_pengambilan", tanggalBarang),
                PayloadEntry("tanggal_pemakaian", tanggalPemakaianBarang),
                PayloadEntry("no_pelanggan", binding.fieldNoPelanggan.text.toString()),
                PayloadEntry("odc_id", selectedOdc.id)
        )))

        viewModel.pemakaianBarang(payload)

    }


    /**
     * Needs barangsTersisa to be non-empty, which the add button checks; the first remaining item
     * is copied as the default so its jumlah can be changed freely.
     */
    private fun showDialogPilihBarang() {
        // set barang pilihan
        barangTerpilih = barangsTersisa[0].copy()

        val dialog = MaterialDialog(this).show {
            title(text = "Pilih Barang")
            customView(R.layout.dialog_tambahbarang, scrollable = true)

            positiveButton(text = "Tambah") { materialDialog ->
                val etJumlah = materialDialog.getCustomView()
                        .findViewById<EditText>(R.id.etJumlah)!!

                try {
                    val jumlah = etJumlah.getText().toString().toInt()
                    if (jumlah > 0) {
                        // The amount is checked against the unused remainder. A match by string
                        // form adds to the existing row; otherwise a new row is appended. For
                        // example, with 5 carried and 2 used, 4 is refused while 3 is accepted and
                        // the row becomes 5.
                        if (isBarangAvailable(barangTerpilih, jumlah)) {
                            var isIncrement = false
                            for (i in barangsPemakaian.indices) {
                                if (barangsPemakaian[i].toString().equals(barangTerpilih.toString())) {
                                    barangsPemakaian[i].jumlah = barangsPemakaian[i].jumlah + jumlah
                                    barangPemakaianAdapter.notifyItemChanged(i)
                                    isIncrement = true
                                    break
                                }
                            }

                            if (!isIncrement) {
                                barangTerpilih.jumlah = jumlah
                                barangsPemakaian.add(barangTerpilih)
                                barangPemakaianAdapter.notifyItemInserted(barangsPemakaian.size - 1)
                                setInfo()
                            }
                            materialDialog.dismiss()
                        } else {
                            createDialog("Gagal", "Jumlah barang melebihi dari yang anda bawa")
                            return@positiveButton
                        }
                    } else {
                        createDialog("Gagal", "Isian jumlah barang harus lebih dari 0")
                        return@positiveButton
                    }
                } catch (e: NumberFormatException) {
                    e.printStackTrace()
                }
            }
            negativeButton(text = "Batal")
        }

        val customView = dialog.getCustomView()
        val spinner = customView.findViewById<MaterialBetterSpinner>(R.id.spinnerNama)!!

        // set nama barang dialog
        val displayNama = when(barangTerpilih.id_status_barang) {
            "1" -> "(Baru) ${barangTerpilih.nama}"
            "2" -> "(Bekas) ${barangTerpilih.nama}"
            else -> barangTerpilih.nama!!
        }
        spinner.setText(displayNama)

        // set adapter dropdown nama barang
        val adapter = ArrayAdapter(
                this,
                android.R.layout.simple_dropdown_item_1line,
                barangsTersisa
        )
        spinner.setAdapter(adapter)

        // set item click
        spinner.setOnItemClickListener { parent, view, position, id ->
            barangTerpilih = barangsTersisa[position]
        }
    }

    /**
     * The dialog opens filled with the row's name and amount, and its dropdown holds only that
     * row. A positive amount replaces the old one instead of adding to it; zero or less removes
     * the row.
     */
    private fun showDialogEditBarang(position: Int) {
        // prepare dialog
        val dialog = MaterialDialog(this).show {
            title(text = "Edit Jumlah Barang Terpasang")
            customView(R.layout.dialog_tambahbarang, scrollable = true)

            positiveButton(text = "Ubah") { materialDialog ->
                val etJumlah = materialDialog.getCustomView()
                        .findViewById<EditText>(R.id.etJumlah)!!

                try {
                    val jumlah = etJumlah.getText().toString().toInt()

                    if (jumlah > 0) {
                        // Checked against the full carried amount, not the remainder, because the
                        // new value replaces this row's own amount; with 5 carried, 5 is accepted
                        // and 6 is refused.
                        if (isMelebihiBarangBawaan(barangsPemakaian[position], jumlah)) {
                            barangsPemakaian[position].jumlah = jumlah
                            barangPemakaianAdapter.notifyItemChanged(position)
                            materialDialog.dismiss()
                        } else {
                            createDialog("Gagal", "Jumlah barang melebihi dari yang anda bawa")
                            return@positiveButton
                        }
                    } else {
                        barangsPemakaian.removeAt(position)
                        barangPemakaianAdapter.notifyItemRemoved(position)
                    }
                } catch (e: NumberFormatException) {
                    e.printStackTrace()
                }
            }
            negativeButton(text = "Batal")
        }

        // set adapter barang dialog
        val filteredBarang = arrayListOf<Barang>()
        // A one-item list, so the dropdown cannot switch the row being edited to another item.
        filteredBarang.add(barangsPemakaian[position])

        val customView = dialog.getCustomView()
        val spinner = customView.findViewById<MaterialBetterSpinner>(R.id.spinnerNama)!!
        // set nama barang dialog
        val barang = barangsPemakaian[position]
        spinner.setText(barang.nama)

        // set jumlah barang dialog
        val etJumlah = customView.findViewById<EditText>(R.id.etJumlah)!!
        etJumlah.setText(barang.jumlah.toString())

        // set adapter dropdown nama barang
        val adapter = ArrayAdapter(this, R.layout.item_dropdown_simple, filteredBarang)
        spinner.setAdapter(adapter)
    }

    /**
     * Rebuilds barangsTersisa first, then returns true only when an entry with the same id has at
     * least count left. Fully used items are not in the remainder, so they always return false.
     */
    fun isBarangAvailable(barang: Barang, count: Int):Boolean {
        setBarangTersisa()
        for (item in barangsTersisa) {
            if (item.id == barang.id) {
                if (item.jumlah >= count) {
                    return true
                }
            }
        }
        return false
    }

    /**
     * For each carried item, used rows with the same string form are looked up. If less was used
     * than carried, a copy with the difference is added (5 carried, 2 used gives 3). If all or
     * more was used, nothing is added. Items with no matching used row are copied with their full
     * amount.
     */
    fun setBarangTersisa(){
        barangsTersisa.clear()
        for (i in barangsDibawaPerTanggal.indices) {
            var isIncrement = false
            for (k in barangsPemakaian.indices) {
                if (barangsDibawaPerTanggal[i].toString().equals(barangsPemakaian[k].toString())) {
                    if (barangsPemakaian[k].jumlah < barangsDibawaPerTanggal[i].jumlah) {
                        val newBarang = barangsDibawaPerTanggal[i].copy()
                        newBarang.jumlah = barangsDibawaPerTanggal[i].jumlah - barangsPemakaian[k].jumlah
                        if (newBarang.jumlah > 0) {
                            barangsTersisa.add(newBarang)
                        }
                    }
                    isIncrement = true
                }
            }
            if (!isIncrement) {
                val newBarang = barangsDibawaPerTanggal[i].copy()
                newBarang.jumlah = barangsDibawaPerTanggal[i].jumlah
                barangsTersisa.add(newBarang)
            }
        }
    }

    /**
     * Returns true when count is within the carried amount for the first item with the same id,
     * and false when it exceeds that amount or when no carried item matches.
     */
    fun isMelebihiBarangBawaan(barang: Barang, count: Int):Boolean {
        setBarangTersisa()
        for (item in barangsDibawaPerTanggal) {
            if (item.id == barang.id) {
                if (count <= item.jumlah) {
                    return true
                }
                break
            }
        }
        return false
    }
}
