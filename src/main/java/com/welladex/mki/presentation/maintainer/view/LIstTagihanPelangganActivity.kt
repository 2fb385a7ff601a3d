/*
 * Shows the Tagihan records of one Pelanggan chosen through CariPelangganActivity, filtered by
 * month, year and kind, and lets the user edit, create, open payment history or generate the next
 * month's record. Control runs from a customer pick in onActivityResult to getData, which posts
 * the filter to MaintainerViewModel. The listTagihanPelanggan observer then replaces
 * wrapperTagihan, refills the adapter list and the local copy, redraws the filter labels and
 * toggles the loading and empty views. Each of the three filter dialogs changes one field of
 * wrapperTagihan.filter and calls getData again, and edit or create screens returning with
 * RC_EDITTAGIHAN also reload.
 */
package com.welladex.mki.presentation.maintainer.view

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.text.InputType
import android.view.View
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
import com.welladex.mki.common.adapter.RecyclerViewClickListener
import com.welladex.mki.common.adapter.RecyclerViewTouchListener
import com.welladex.mki.common.constant.Var
import com.welladex.mki.common.presentation.BaseActivity
import com.welladex.mki.common.utils.Tools
import com.welladex.mki.common.utils.replaceEmpty
import com.welladex.mki.common.utils.toCurrency
import com.welladex.mki.common.viewmodel.Status
import com.welladex.mki.databinding.ActivityListTagihanPelangganBinding
import com.welladex.mki.di.getInjector
import com.welladex.mki.presentation.maintainer.MaintainerViewModel
import com.welladex.mki.presentation.maintainer.adapter.TagihanDataAdapter
import com.welladex.mki.presentation.maintainer.data.WrapperListTagihan
import com.welladex.mki.presentation.permintaan.view.permintaan.PermintaanKoneksiActivity
import com.welladex.mki.presentation.reusable.search_pelanggan.view.CariPelangganActivity
import com.welladex.mki.presentation.tagihan.data.Tagihan
import com.welladex.mki.presentation.tagihan.data.riwayat_tagihan.FilterTagihan
import com.welladex.mki.presentation.tagihan.view.tagihan.RiwayatPelunasanTagihanActivity
import com.welladex.mki.reusable.model.pelanggan.Pelanggan
import java.util.Calendar

class LIstTagihanPelangganActivity : BaseActivity() {
    companion object {
        /**
         * Request codes passed to startActivityForResult and to the edit navigation;
         * onActivityResult dispatches on them.
         */
        val RC_CARIPELANGGAN = 100
        val RC_EDITTAGIHAN = 101

        /**
         * Parallel lists: the name at index i belongs to the value at index i, so setFilter maps a
         * value back with value - 1, e.g. 3 -> index 2 -> "Semua Tagihan".
         */
        val OPSI_JENIS_TAGIHAN_NAME = listOf("Tagihan SPK", "Tagihan Iuran", "Semua Tagihan")
        val OPSI_JENIS_TAGIHAN_VALUE = listOf(1, 2, 3)

        @JvmStatic fun getCallingIntent(activity: Activity) : Intent {
            return Intent(activity, LIstTagihanPelangganActivity::class.java)
        }
    }

    /**
     * Set in onCreatex; every method below that touches views depends on that having run first.
     */
    private lateinit var binding : ActivityListTagihanPelangganBinding
    private val viewModel by lazy {
        ViewModelProviders.of(this, getInjector().maintainerVM()).get(MaintainerViewModel::class.java)
    }
    lateinit var adapter: TagihanDataAdapter
    /**
     * Local copy of the last fetched records, kept beside adapter.lists so notifyDataSetChanged
     * can compare the shown count with the total.
     */
    private var lists = ArrayList<Tagihan>()

    /**
     * Currently selected customer, replaced from the JSON returned by the search screen; several
     * buttons force-unwrap its id.
     */
    var pelanggan = Pelanggan()
    /**
     * Holds the active filter and the last response; each successful fetch replaces it wholesale
     * with the server's wrapper, so the filter shown afterwards is the one carried in that
     * response.
     */
    private var wrapperTagihan = WrapperListTagihan()
    /**
     * Year typed in the year dialog, held until Lanjutkan is pressed; -1 means nothing has been
     * entered.
     */
    var tempValue = -1

    override fun getView(): Int = R.layout.activity_list_tagihan_pelanggan

    override fun onCreatex() {
        binding = ActivityListTagihanPelangganBinding.inflate(layoutInflater)
        setContentView(binding.root)
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        supportActionBar?.setDisplayHomeAsUpEnabled(true)
        setTitle("Lihat Tagihan Pelanggan")

        // Must run before finishLoading below, which reads adapter.lists from the lateinit
        // adapter.
        setRecycleView()

        // Default filter: current year, current month shifted from Calendar's zero-based MONTH to
        // 1-12, and kind 2 ("Tagihan Iuran").
        wrapperTagihan.filter.tahun = Calendar.getInstance().get(Calendar.YEAR)
        wrapperTagihan.filter.bulan = Calendar.getInstance().get(Calendar.MONTH) + 1
        wrapperTagihan.filter.jenisTagihan = 2

        // Filter bar and record buttons stay hidden until a customer is picked and data arrives;
        // finishLoading here shows the empty-data text because the adapter list is still empty.
        binding.llFilter.visibility = View.GONE
        binding.llButtonTagihan.visibility = View.GONE
        finishLoading()

        // Both customer buttons open the same search with type extra 1; the chosen customer comes
        // back through onActivityResult.
        binding.btnUbahPelanggan.setOnClickListener {
            var intent = Intent(this, CariPelangganActivity::class.java)
            intent.putExtra(CariPelangganActivity.EXTRA_TIPE_PELANGGAN, 1)
            startActivityForResult(intent, RC_CARIPELANGGAN)
        }

        binding.btnPilihPelanggan.setOnClickListener {
            var intent = Intent(this, CariPelangganActivity::class.java)
            intent.putExtra(CariPelangganActivity.EXTRA_TIPE_PELANGGAN, 1)
            startActivityForResult(intent, RC_CARIPELANGGAN)
        }

        binding.btnRiwayatBayar.setOnClickListener {
            // History covers only the current calendar year for this customer, whatever year this
            // screen is filtered on; pelanggan.id!! throws if no customer has been chosen.
            var filter = FilterTagihan()
            val tahun = Calendar.getInstance().get(Calendar.YEAR)
            filter.tahuns.add(tahun.toString())
            filter.pelangganId = pelanggan.id!!
            filter.pelangganNama = replaceEmpty(pelanggan.nama, "-")

            filter.statusLunas = 3

            navigate.goto (this, RiwayatPelunasanTagihanActivity.getCallingIntent(this,
                gson.toJson(filter)))
        }

        binding.llFilterBulan.setOnClickListener {
            showDialogPilihBulan()
        }

        binding.llFilterTahun.setOnClickListener {
            showDialogIsiTahun()
        }

        binding.llFilterJenisTagihan.setOnClickListener {
            showDialogPilihJenisTagihan()
        }

        // The new record is prefilled with the customer id and the filtered year; RC_EDITTAGIHAN
        // makes the list reload on a successful return.
        binding.btnCreateTagihan.setOnClickListener {
            var tagihan = Tagihan()
            tagihan.pelangganId = pelanggan.id!!
            tagihan.tahunTagihan = wrapperTagihan.filter.tahun

            navigate.tagihanEdit(this, gson.toJson(tagihan), "create", RC_EDITTAGIHAN)
        }

        binding.btnGenerateTagihanBulanSelanjutnya.setOnClickListener {
            // Non-cancelable confirmation; generation starts only from the Lanjutkan button.
            val dialog = MaterialDialog(this)
            dialog.title(text = "Konfirmasi")
            dialog.message(text = "Apakah Anda yakin akan mengenerate tagihan bulan selanjutnya untuk pelanggan ${pelanggan.nama} [${pelanggan.id}]")
            dialog.positiveButton(text = "Lanjutkan") {
                genereateTagihanBulanSelanjutnya()
            }
            dialog.negativeButton(text = "Kembali")
            dialog.cancelable(false)
            dialog.show()
        }
    }

    /**
     * Posts only the customer id and filter year; the responseGenerateTagihanBulanSelanjutnya
     * observer moves the filter to the returned record's period and reloads.
     */
    fun genereateTagihanBulanSelanjutnya() {
        val payloadEntries = ArrayList<PayloadEntry>()

        payloadEntries.add(PayloadEntry("pelanggan_id", pelanggan.id.toString()))
        payloadEntries.add(PayloadEntry("tahun_tagihan", wrapperTagihan.filter.tahun.toString()))

        viewModel.generateTagihanBulanSelanjutnya(Payload(method = Method.POST, payloads = payloadEntries))
    }

    /**
     * Sends the customer and all three filter fields as POST entries; the result arrives later
     * through listTagihanPelanggan, not as a return value.
     */
    fun getData() {
        val payloadEntries = ArrayList<PayloadEntry>()

        payloadEntries.add(PayloadEntry("pelanggan_id", pelanggan.id.toString()))
        payloadEntries.add(PayloadEntry("jenis_tagihan", wrapperTagihan.filter.jenisTagihan.toString()))
        payloadEntries.add(PayloadEntry("bulan", wrapperTagihan.filter.bulan.toString()))
        payloadEntries.add(PayloadEntry("tahun", wrapperTagihan.filter.tahun.toString()))

        viewModel.getTagihanPelanggan(Payload(method = Method.POST, payloads = payloadEntries))
    }

    /**
     * Called after each successful fetch. jenisTagihan must be 1-3 or the index lookup throws;
     * bulan is used directly as an index into Var.OPSI_BULAN_NAME.
     */
    fun setFilter() {
        binding.tvFilterJenisTagihan.text = OPSI_JENIS_TAGIHAN_NAME[wrapperTagihan.filter.jenisTagihan - 1]
        binding.tvFilterBulan.text = Var.OPSI_BULAN_NAME[wrapperTagihan.filter.bulan]
        binding.tvFilterTahun.text = replaceEmpty(wrapperTagihan.filter.tahun.toString(), "-")

        binding.llFilter.visibility = View.VISIBLE
    }

    fun showDialogPilihBulan() {
        val dialog = MaterialDialog(this)
        dialog.title(text = "Pilih Bulan")
        // Picking an item applies it and refetches at once; the Lanjutkan button adds nothing
        // further.
        dialog.listItemsSingleChoice(items = Var.OPSI_BULAN_NAME) { _, idx, text ->
            wrapperTagihan.filter.bulan = Var.OPSI_BULAN_VALUE.get(idx)
            getData()
        }
        dialog.positiveButton(text = "Lanjutkan")
        dialog.negativeButton(text = "Kembali")
        dialog.cancelable(false)
        dialog.show()
    }

    fun showDialogIsiTahun() {
        val dialog = MaterialDialog(this)
        dialog.title(text = "Filter Tahun Tagihan")
        dialog.message(text = "Masukkan Tahun")
        // TYPE_CLASS_NUMBER limits input to digits, but digits beyond Int range make toInt throw
        // NumberFormatException.
        dialog.input(
            hint = "Tahun tagihan",
            inputType = InputType.TYPE_CLASS_NUMBER,
            allowEmpty = false) { materialDialog, charSequence ->
            tempValue = charSequence.toString().toInt()
        }
        dialog.positiveButton(text = "Lanjutkan") {
            // The -1 sentinel skips the fetch when the input callback never ran; resetting
            // afterwards keeps an old year from being applied the next time the dialog opens.
            if(tempValue > -1) {
                wrapperTagihan.filter.tahun = tempValue
                getData()

                tempValue = -1
            }
        }
        // Cancelling also clears the sentinel so a typed but abandoned year is not reused.
        dialog.negativeButton(text = "Kembali") {
            tempValue = -1
            dialog.dismiss()
        }
        dialog.cancelable(false)
        dialog.show()
    }

    fun showDialogPilihJenisTagihan() {
        val items = ArrayList<String>()

        // Copy of the names handed to the dialog; the chosen idx selects the matching value from
        // OPSI_JENIS_TAGIHAN_VALUE, e.g. idx 0 -> 1.
        OPSI_JENIS_TAGIHAN_NAME.forEach { items.add(it.toString()) }

        val dialog = MaterialDialog(this)
        dialog.title(text = "Pilih Jenis Tagihan")
        dialog.listItemsSingleChoice(items = items.toList()) { _, idx, text ->
            wrapperTagihan.filter.jenisTagihan = OPSI_JENIS_TAGIHAN_VALUE.get(idx)
            getData()
        }
        dialog.positiveButton(text = "Lanjutkan")
        dialog.negativeButton(text = "Kembali")
        dialog.cancelable(false)
        dialog.show()
    }

    fun setRecycleView() {
        adapter = TagihanDataAdapter(this)
        binding.recycleView.layoutManager = LinearLayoutManager(this)
        binding.recycleView.adapter = adapter

        binding.recycleView.layoutManager = LinearLayoutManager(this)
        // Tapping a row serialises that record from adapter.lists and opens the edit screen in
        // "edit" mode; long press does nothing.
        binding.recycleView.addOnItemTouchListener(
            RecyclerViewTouchListener(this,
                binding.recycleView, object : RecyclerViewClickListener {
                    override fun onClick(view: View, position: Int) {
                        navigate.tagihanEdit(this@LIstTagihanPelangganActivity,
                            gson.toJson(adapter.lists[position]),
                            "edit",
                            RC_EDITTAGIHAN)
                    }

                    override fun onLongClick(view: View, position: Int) {

                    }
                }
            )
        )
    }

    override fun observeVM() {
        super.observeVM()

        // LOADING hides the list; SUCCESS swaps in the new wrapper and fills both lists from the
        // same tagihans before redrawing; ERROR restores the view and hands the response to
        // Tools.handleError.
        viewModel.listTagihanPelanggan.observe(this, Observer {
            it?.let { response ->
                when(response.status) {
                    Status.LOADING -> {
                        startLoading()
                    }
                    Status.SUCCESS -> {
                        // data!! and the cast throw if the response carries no WrapperListTagihan.
                        wrapperTagihan = response.data!! as WrapperListTagihan

                        adapter.lists.clear()
                        adapter.lists.addAll(wrapperTagihan.tagihans)

                        lists.clear()
                        lists.addAll(wrapperTagihan.tagihans)

                        setFilter()
                        finishLoading()
                    }
                    Status.ERROR -> {
                        finishLoading()

                        Tools().handleError(this, response)
                    }
                }
            }
        })

        // Uses a modal loading dialog rather than the list placeholder used by the fetch observer.
        viewModel.responseGenerateTagihanBulanSelanjutnya.observe(this, Observer {
            it?.let { response ->
                when(response.status) {
                    Status.LOADING -> showLoadingDialog("Mohon Tunggu")
                    Status.SUCCESS -> {
                        val tagihan : Tagihan = response.data!! as Tagihan

                        // Moving the filter to the returned record's month and year makes the
                        // reload in the success dialog's callback show the newly generated period.
                        wrapperTagihan.filter.bulan = tagihan.bulanTagihan
                        wrapperTagihan.filter.tahun = tagihan.tahunTagihan

                        createDialog("Berhasil", response!!.message, {
                            closeLoadingDialog()

                            getData()
                        })
                    }

                    Status.ERROR -> {
                        closeLoadingDialog()

                        Tools().handleError(this, response)
                    }
                }
            }
        })
    }

    /**
     * Replaces the list with the loading text and hides the count line; finishLoading shows the
     * count line again.
     */
    override fun startLoading() {
        println("ceks startLoading")
        binding.recycleView.visibility = View.GONE
        binding.tvInfoData.visibility = View.VISIBLE
        binding.tvInfoData.text = Var.INFO_LOADING
        binding.tvInfoPencarian.visibility = View.GONE
    }

    override fun finishLoading() {
        println("ceks finishLoading adapter.lists: ${adapter.lists.size}")
        // An empty adapter list shows Var.INFO_EMPTY in place of the list.
        if(adapter.lists.size > 0) {
            binding.recycleView.visibility = View.VISIBLE
            binding.tvInfoData.visibility = View.GONE
            println("ceks finishLoading hide tv_info_data")
        } else {
            binding.recycleView.visibility = View.GONE
            binding.tvInfoData.visibility = View.VISIBLE
            binding.tvInfoData.text = Var.INFO_EMPTY
            println("ceks finishLoading show tv_info_data")
        }
        
        notifyDataSetChanged()
    }

    fun notifyDataSetChanged() {
        // With 5 of 5 records the short form "<total> data ditampilkan" is used, the total
        // formatted by toCurrency; the "x dari y" form appears only if adapter.lists differs in
        // size from lists.
        var text = "${adapter.lists.size} dari ${toCurrency(lists.size)} data ditampilkan"
        if(adapter.lists.size == lists.size) {
            text = "${toCurrency(lists.size)} data ditampilkan"
        }
        binding.tvInfoPencarian.text = text
        binding.tvInfoPencarian.visibility = View.VISIBLE

        adapter.notifyDataSetChanged()
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)

        // Canceled results are ignored for both request codes.
        if(resultCode == Activity.RESULT_OK) {
            when (requestCode) {
                PermintaanKoneksiActivity.RC_CARIPELANGGAN -> {
                    // Parses the chosen customer, stores its id in the filter, reveals the record
                    // buttons and fetches with the current filter.
                    pelanggan = gson.fromJson(data?.getStringExtra(CariPelangganActivity.EXTRA_PELANGGAN), Pelanggan::class.java)

                    wrapperTagihan.filter.pelangganId = pelanggan.id!!

                    setDataPelanggan()
                    binding.llButtonTagihan.visibility = View.VISIBLE

                    getData()
                }

                // Returning from create or edit refetches with the unchanged filter.
                RC_EDITTAGIHAN -> {
                    getData()
                }
            }
        }
    }

    fun setDataPelanggan() {
        binding.widgetPelanggan.setDataPelanggan(pelanggan, this)
        // paket!! throws if the chosen customer has no paket, before the visibility check below
        // runs.
        binding.widgetPelanggan.binding.widgetPaket.setDataPaket(pelanggan.paket!!)

        // Whether nama equals an empty string decides if the picker or the customer widget with
        // its buttons is visible.
        if(pelanggan.nama.equals("")) {
            binding.widgetPelanggan.visibility = View.GONE
            binding.rlPilihPelanggan.visibility = View.VISIBLE
            binding.llButtonsPelanggan.visibility = View.GONE
        } else {
            binding.widgetPelanggan.visibility = View.VISIBLE
            binding.rlPilihPelanggan.visibility = View.GONE
            binding.llButtonsPelanggan.visibility = View.VISIBLE
        }
    }
}
