/*
 * Collects a list of goods with quantities, a pickup date, a pickup time, a category and a reason,
 * then submits them as one POST request through InventoryViewModel. onActivityCreated wires the
 * buttons, observes the category list and the submit result, and starts loading categories. To add
 * an item, the user opens the master-goods search for a result; onActivityResult parses the
 * returned item, a quantity dialog checks it against stock, and addBarang merges it into
 * barangsRequest, the list the RecyclerView adapter displays. On submit, isValid runs first, then
 * barangsRequest is mapped into barangsPayload and sent, and a success dialog closes the screen.
 */
package com.welladex.mki.presentation.inventory.view

import android.app.Activity
import android.app.DatePickerDialog
import android.app.TimePickerDialog
import android.content.Intent
import android.os.Bundle
import android.text.InputType
import android.view.MenuItem
import android.view.View
import android.widget.AdapterView
import android.widget.ArrayAdapter
import android.widget.Button
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProviders
import androidx.recyclerview.widget.LinearLayoutManager
import com.afollestad.materialdialogs.MaterialDialog
import com.afollestad.materialdialogs.input.input
import com.afollestad.materialdialogs.list.listItemsSingleChoice
import com.welladex.mki.R
import com.welladex.mki.api.data.Method
import com.welladex.mki.api.data.Payload
import com.welladex.mki.api.data.PayloadEntry
import com.welladex.mki.common.constant.Var
import com.welladex.mki.common.presentation.BaseActivity
import com.welladex.mki.common.utils.Tools
import com.welladex.mki.common.viewmodel.Status
import com.welladex.mki.databinding.ActivityInventoryRequestBarangBinding
import com.welladex.mki.di.injector
import com.welladex.mki.presentation.inventory.InventoryViewModel
import com.welladex.mki.presentation.inventory.adapter.BarangAdapter
import com.welladex.mki.presentation.inventory.data.KategoriPemakaian
import com.welladex.mki.presentation.reusable.search_master_barang.view.SearchMasterBarangActivity
import com.welladex.mki.presentation.spk.data.response.Barang
import com.welladex.mki.presentation.spk.data.response.BarangTerpasang
import com.weiwangcn.betterspinner.library.material.MaterialBetterSpinner
import java.util.Calendar
import java.util.Date

class InventoryPermintaanBarangActivity : BaseActivity() {

    companion object {
        val TIPE_PERMINTAAN = "Permintaan Barang"
        val TIPE_PEMAKAIAN = "Pemakaian Barang"
        /**
         * Request code for the master-goods search; onActivityResult acts only on results carrying
         * this code.
         */
        val RC_MASTER_BARANG = 101

        val EXTRA_TIPE = "EXTRA_TIPE"

        /**
         * Puts tipe into EXTRA_TIPE; onActivityCreated reads it back and shows it as the screen
         * title.
         */
        @JvmStatic
        fun getCallingIntent(activity: Activity, tipe: String = TIPE_PERMINTAAN): Intent {
            val intent = Intent(activity, InventoryPermintaanBarangActivity::class.java)
            intent.putExtra(EXTRA_TIPE, tipe)
            return intent
        }
    }

    override fun getView() = R.layout.activity_inventory_request_barang

    /**
     * Created lazily on first access, through the factory supplied by injector.
     */
    private val viewModel: InventoryViewModel by lazy {
        ViewModelProviders.of(this, injector.inventoryVM()).get(InventoryViewModel::class.java)
    }

    private lateinit var binding: ActivityInventoryRequestBarangBinding
    private lateinit var barangTerpasangAdapter: BarangAdapter

    /**
     * The same list instance is handed to BarangAdapter, so every change must be followed by the
     * matching notify call or the list on screen falls out of step.
     */
    private val barangsRequest: ArrayList<Barang> = arrayListOf()
    /**
     * Rebuilt from barangsRequest by setPayloadBarang right before each submit.
     */
    private val barangsPayload: ArrayList<BarangTerpasang> = arrayListOf()
    private var barangTerpilih = Barang()

    /**
     * An empty string means the value has not been picked yet, and isValid rejects it.
     */
    var tanggalPengambilan: String = ""
    var waktuPengambilan: String = ""
    /**
     * Starts as "Lainnya" and is overwritten by the category dialog.
     */
    var kategori: String = "Lainnya"
    var tipe = TIPE_PERMINTAAN

    /**
     * Replaced whenever categories load successfully; the category dialog's item indexes map
     * straight into this list.
     */
    private var kategoriPemakaians: ArrayList<KategoriPemakaian> = arrayListOf()

    /**
     * binding is lateinit, so any code that touches it before this inflation runs throws.
     */
    override fun onCreatex() {
        binding = ActivityInventoryRequestBarangBinding.inflate(layoutInflater)
        setContentView(binding.root)
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        tipe = intent.getStringExtra(EXTRA_TIPE).toString()

        title = tipe

        supportActionBar?.setDisplayHomeAsUpEnabled(true)

        setRecycleView()

        binding.btnTambahItem.setOnClickListener {
            // The chosen item comes back through onActivityResult under RC_MASTER_BARANG.
            navigate.goForResult(this, navigate.searchMasterBarang(this), RC_MASTER_BARANG)
        }

        binding.btnKategoriPermintaan.setOnClickListener {
            showDialogPilihKategoriPermintaan(binding.btnKategoriPermintaan)
        }

        binding.btnKirim.setOnClickListener {
            // isValid shows its own dialog on failure, so nothing is sent then.
            if (isValid()) {
                callApiSubmitRequestBarang()
            }
        }

        binding.btnDatePickeTanggalPengambilan.setOnClickListener { showDatePicker() }
        binding.btnTimePickerWaktuPengambilan.setOnClickListener { showTimePicker() }

        // Category loading uses the blocking loading dialog; on success the list is cleared before
        // refilling, so a reload never duplicates entries, and data is asserted non-null.
        viewModel.kategoriPemakaians.observe(this, Observer { res ->
            if (res != null) {
                when (res.status) {
                    Status.LOADING -> {
                        showLoadingDialog()
                    }
                    Status.ERROR -> {
                        closeLoadingDialog()
                        Tools().handleError(this, res, true, true)
                    }
                    Status.SUCCESS -> {
                        kategoriPemakaians.clear()
                        kategoriPemakaians.addAll(res.data!!)
                        closeLoadingDialog()
                    }
                }

            }
        })

        // The submit result drives startLoading/finishLoading, which also lock the buttons; on
        // success, closing the dialog finishes the activity.
        viewModel.responseKeluarMasukBarang.observe(this, Observer { res ->
            if (res != null) {
                when (res.status) {
                    Status.LOADING -> {
                        startLoading()
                    }
                    Status.ERROR -> {
                        finishLoading()
                        Tools().handleError(this, res)
                    }
                    Status.SUCCESS -> {
                        createDialog("Berhasil", res.message, { finish() })
                        finishLoading()
                    }
                }
            }
        })

        // Categories are requested once here; opening the category dialog before they arrive shows
        // an empty list.
        viewModel.getListKategoriPemakaian()
    }

    private fun setSpinnerKategoriPemakaian(container: MaterialBetterSpinner) {
        val listOfKategori: ArrayList<String> = arrayListOf()
        for (i in 0..(kategoriPemakaians.size - 1)) {
            listOfKategori.add(kategoriPemakaians[i].nama)
        }

        try {
            container.setAdapter(ArrayAdapter<String>(
                    this,
                    android.R.layout.simple_expandable_list_item_1, listOfKategori
            ))
            container.onItemClickListener = AdapterView.OnItemClickListener { parent, view, position, id ->
                val selected_item: String = parent.getItemAtPosition(position) as String
                kategori = selected_item
            }

            if (kategoriPemakaians.size > 0) {
                kategori = kategoriPemakaians[0].nama
                container.setText(kategori)
            }
        } catch (e: NullPointerException) {
        }
    }

    private fun setSpinner(id_items: Int, container: MaterialBetterSpinner) {
        val items = resources.getStringArray(id_items)

        container.setAdapter(ArrayAdapter<String>(
                this,
                android.R.layout.simple_expandable_list_item_1, items
        ))
        container.onItemClickListener = AdapterView.OnItemClickListener { parent, view, position, id ->
            val selected_item: String = parent.getItemAtPosition(position) as String
            kategori = selected_item
        }
        if (items.size > 0) {
            kategori = items[0]
            container.setText(kategori)
        }
    }

    /**
     * Names are added in the same order as kategoriPemakaians, so the selected index picks the
     * matching entry for kategori, while the button label comes from the shown text.
     */
    private fun showDialogPilihKategoriPermintaan(container: Button) {
        val listOfKategori: ArrayList<String> = arrayListOf()
        for (item in kategoriPemakaians) {
            listOfKategori.add(item.nama)
        }

        val dialog = MaterialDialog(this)
        dialog.title(text = "Pilih kategori permintaan")
        dialog.listItemsSingleChoice(items = listOfKategori) { _, index, text ->
            kategori = kategoriPemakaians[index].nama
            pickFromList(container, text.toString(), index)
            dialog.dismiss()
        }
        dialog.cancelable(true)
        dialog.show()
    }

    /**
     * Only the category button gets its label changed; any other button is left untouched.
     */
    private fun pickFromList(container: Button, data: String, index: Int) {
        if (container == binding.btnKategoriPermintaan) {
            container.text = data
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)

        // Acts only on a successful result for this request code with data present; the item
        // arrives as JSON and is parsed with gson before the quantity dialog opens.
        if (resultCode == Activity.RESULT_OK && requestCode == RC_MASTER_BARANG && data != null) {
            val json = data.getStringExtra(SearchMasterBarangActivity.EXTRA_BARANG)
            if (json != null) {
                barangTerpilih = gson.fromJson(json, Barang::class.java)
                createDialogIsiTotalBarang(barangTerpilih)
            }
        }
    }

    /**
     * Formats the chosen date as year-month-day with two-digit month and day; the picker's month
     * is zero-based, so month 2 and day 5 become "03" and "05".
     */
    private fun showDatePicker() {
        val cal = Calendar.getInstance()
        val mYear = cal.get(Calendar.YEAR)
        val mMonth = cal.get(Calendar.MONTH)
        val mDay = cal.get(Calendar.DAY_OF_MONTH)

        val dialog = DatePickerDialog(this, DatePickerDialog.OnDateSetListener { view, year, month, dayOfMonth ->
            var dateTime = "$year-"
            val fixMonth = month + 1
            dateTime += if (fixMonth < 10) {
                "0$fixMonth-"
            } else "$fixMonth-"

            dateTime += if (dayOfMonth < 10) {
                "0$dayOfMonth"
            } else "$dayOfMonth"

            tanggalPengambilan = dateTime
            binding.btnDatePickeTanggalPengambilan.text = tanggalPengambilan

        }, mYear, mMonth, mDay)
        // Setting minDate to now keeps past days from being picked.
        dialog.datePicker.minDate = Date().time
        dialog.show()
    }

    /**
     * Uses a 24-hour picker and formats the time as hours:minutes with zero padding, so hour 9 and
     * minute 5 become "09:05".
     */
    private fun showTimePicker() {
        val cur = Calendar.getInstance()
        val hour = cur.get(Calendar.HOUR_OF_DAY)
        val minute = cur.get(Calendar.MINUTE)
        val dialog = TimePickerDialog(this, TimePickerDialog.OnTimeSetListener { timePicker, hourOfDay, minute ->
            var dateTime = ""

            dateTime += if (hourOfDay < 10) {
                "0$hourOfDay:"
            } else "$hourOfDay:"

            dateTime += if (minute < 10) {
                "0$minute"
            } else "$minute"

            waktuPengambilan = dateTime
            binding.btnTimePickerWaktuPengambilan.text = waktuPengambilan
        }, hour, minute, true)
        dialog.show()
    }

    /**
     * The checks run in order and only the first failure is shown: no items, then date, time,
     * category and reason; kategori fails only if it was set to an empty string.
     */
    fun isValid(): Boolean {
        if (barangsRequest.size == 0) {
            createDialog("Validasi", "Daftar barang belum ditambahkan")
            return false
        } else if (tanggalPengambilan.equals("")) {
            createDialog("Validasi", "Tanggal pengambilan barang belum diisi")
            return false
        } else if (waktuPengambilan.equals("")) {
            createDialog("Validasi", "Waktu pengambilan barang belum diisi")
            return false
        } else if (kategori.equals("")) {
            createDialog("Validasi", "Kategori pengambilan barang belum diisi")
            return false
        } else if (binding.fieldCatatan.text.toString().equals("")) {
            createDialog("Validasi", "Alasan pengambilan barang belum diisi")
            return false
        }

        return true
    }

    /**
     * Cleared first so that submitting again does not duplicate entries; each item becomes a
     * BarangTerpasang holding only its id and jumlah.
     */
    fun setPayloadBarang() {
        barangsPayload.clear()
        for (item in barangsRequest) {
            barangsPayload.add(BarangTerpasang(item.id, item.jumlah))
        }
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        // Makes the toolbar's up arrow act like the back button.
        if (item.itemId == android.R.id.home) {
            onBackPressed()
            return true
        }
        return super.onOptionsItemSelected(item)
    }

    private fun setRecycleView() {
        barangTerpasangAdapter = BarangAdapter(this, barangsRequest)
        binding.rvBarangTerpasang.layoutManager = LinearLayoutManager(this)
        binding.rvBarangTerpasang.adapter = barangTerpasangAdapter
    }

    /**
     * Shows the empty-list notice in place of the RecyclerView when no items have been added.
     */
    private fun setInfo() {
        if (barangsRequest.size > 0) {
            binding.tvInfo.visibility = View.GONE
            binding.rvBarangTerpasang.visibility = View.VISIBLE
        } else {
            binding.tvInfo.visibility = View.VISIBLE
            binding.tvInfo.text = Var.INFO_EMPTY
            binding.rvBarangTerpasang.visibility = View.GONE
        }
    }

    /**
     * Disables both submit and add while the request runs, so the list cannot change and the
     * request cannot be sent twice.
     */
    override fun startLoading() {
        super.startLoading()

        binding.btnKirim.isEnabled = false
        binding.btnTambahItem.isEnabled = false
        binding.btnKirim.text = "Mohon Tunggu..."
    }

    /**
     * Restores the buttons and refreshes the empty-list notice once the request ends.
     */
    override fun finishLoading() {
        super.finishLoading()
        setInfo()

        binding.btnKirim.text = "Kirim Permintaan"
        binding.btnKirim.isEnabled = true
        binding.btnTambahItem.isEnabled = true
    }

    /**
     * The message is the item name, followed by its unit in parentheses when the unit is not
     * empty. Text that is empty or exactly "0" is refused; otherwise a value that does not parse,
     * or that exceeds barang.quantity, shows the over-stock message. With quantity 10, input 12 is
     * refused and input 4 is added. Input "00" passes the text check, parses to 0, and is then
     * refused by addBarang.
     */
    private fun createDialogIsiTotalBarang(barang: Barang) {
        var message = ""
        var suffixSatuan = " (" + barang.satuan + ")"
        if (barang.satuan.equals("")) {
            suffixSatuan = ""
        }
        message = barang.nama + suffixSatuan

        val dialog = MaterialDialog(this)
        dialog.title(text = "Request Barang")
        dialog.message(text = message)
        dialog.input(hint = "Masukkan jumlah barang", inputType = InputType.TYPE_CLASS_NUMBER, allowEmpty = false) { dialogInput, text ->
            if (!text.toString().equals("") && !text.toString().equals("0")) {
                val jumlah = text.toString().toIntOrNull()
                if (jumlah == null || jumlah > barang.quantity) {
                    createDialog("Info", "Jumlah barang yang diinputkan melebihi stok")
                } else {
                    dialogInput.dismiss()
                    addBarang(barang, jumlah)
                }
            } else {
                createDialog("Info", "Jumlah barang tidak boleh kosong")
            }
        }
        dialog.positiveButton(text = "Tambahkan")
        dialog.show()
    }

    /**
     * Items are merged by id: if the id is already listed, jumlah is added to that entry (3 plus 2
     * gives 5) and only its row is refreshed; otherwise the new quantity is set on the item and it
     * is appended as a new row.
     */
    private fun addBarang(barang: Barang, jumlah: Int) {
        try {
            if (jumlah > 0) {
                barangTerpilih = barang
                var isExist = false
                for (i in 0..(barangsRequest.size - 1)) {
                    if (barangsRequest[i].id == barangTerpilih.id) {
                        isExist = true
                        barangsRequest[i].jumlah += jumlah
                        barangTerpasangAdapter.notifyItemChanged(i)
                        break
                    }
                }

                if (!isExist) {
                    barangTerpilih.jumlah = jumlah
                    barangsRequest.add(barangTerpilih)
                    barangTerpasangAdapter.notifyItemInserted(barangsRequest.size - 1)
                }
                setInfo()
            } else {
                createDialog("Gagal", "Isian jumlah barang harus lebih dari 0")
            }
        } catch (e: NumberFormatException) {
            e.printStackTrace()
        }
    }

    /**
     * Builds a POST payload in which "barang" is a JSON array of id/quantity pairs, with the
     * remaining fields sent as plain strings; the outcome arrives through the
     * responseKeluarMasukBarang observer.
     */
    fun callApiSubmitRequestBarang() {
        setPayloadBarang()
        val payload = Payload(Method.POST,
                ArrayList(listOf(
                        PayloadEntry(
                                "barang",
                                value = gson.toJson(barangsPayload)
                        ),
                        PayloadEntry("tanggal_pengambilan", value = tanggalPengambilan),
                        PayloadEntry("waktu_pengambilan", value = waktuPengambilan),
                        PayloadEntry("alasan", value = binding.fieldCatatan.text.toString()),
                        PayloadEntry("kategori", value = kategori)
                ))
        )
        viewModel.requestBarang(payload)
    }
}
