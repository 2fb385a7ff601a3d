/*
 * Shows branches ranked by per-branch summary figures, filtered by day, month and year and sorted
 * by one of three keys. onActivityCreated sets the default filters (current month, latest year,
 * all days), wires the filter and sort pickers, then calls getAllData, which asks AuthViewModel
 * for the branch list. observeVM drives a sequential chain: a new branch list clears the old
 * results, and each summary that arrives is stored and re-sorted before the next branch's summary
 * is requested. Every filter change reloads the branch list and so restarts the whole chain from
 * the first branch.
 */
package com.welladex.mki.presentation.ranking_cabang

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.View
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProviders
import androidx.recyclerview.widget.LinearLayoutManager
import com.afollestad.materialdialogs.MaterialDialog
import com.afollestad.materialdialogs.list.listItemsSingleChoice
import com.welladex.mki.R
import com.welladex.mki.api.data.Method
import com.welladex.mki.api.data.Payload
import com.welladex.mki.api.data.PayloadEntry
import com.welladex.mki.common.adapter.RecyclerViewClickListener
import com.welladex.mki.common.adapter.RecyclerViewTouchListener
import com.welladex.mki.common.constant.Urls
import com.welladex.mki.common.presentation.BaseActivity
import com.welladex.mki.common.viewmodel.Status
import com.welladex.mki.databinding.ActivityRankingCabangBinding
import com.welladex.mki.di.getInjector
import com.welladex.mki.presentation.auth.AuthViewModel
import com.welladex.mki.presentation.auth.data.Cabang
import com.welladex.mki.presentation.ranking_cabang.adapter.RangkingCabangAdapter
import com.welladex.mki.presentation.ranking_cabang.data.SummaryCabang
import java.util.Calendar
import kotlin.jvm.JvmStatic

class RangkingCabangActivity : BaseActivity() {

    private lateinit var binding: ActivityRankingCabangBinding

    /**
     * Created on first access from the injector's factory and scoped to this activity; it supplies
     * one branch summary per request.
     */
    private val viewModel by lazy {
        ViewModelProviders.of(
            this,
            getInjector().rangkingCabangVM()
        ).get(RangkingCabangViewModel::class.java)
    }

    /**
     * Supplies the branch list; its dataCabang results start the summary chain in observeVM.
     */
    private val viewModelAuth by lazy {
        ViewModelProviders.of(
            this,
            getInjector().authVM()
        ).get(AuthViewModel::class.java)
    }

    /**
     * Assigned in setRecycleView; the observers write into its lists, so it must be set before any
     * result is delivered, or the lateinit access throws.
     */
    lateinit var adapter: RangkingCabangAdapter
    /**
     * Index into cabangs of the branch whose summary is requested next. It is reset to 0 when a
     * branch list starts loading and advanced after each summary succeeds.
     */
    var currentPosition = 0

    /**
     * These starting values are replaced in onActivityCreated before any request: year by the last
     * entry of tahunAvailable, month by the current month, and day by SEMUA_TANGGAL.
     */
    var filter_year = "2019"
    var filter_month = "10"
    var filter_day = "15"
    /**
     * Derived from filter_day by setTanggal and sent as the "mode" entry.
     */
    var filter_mode = MODE_BULANAN
    /**
     * First selectable year; tahunAvailable runs from here to the current year, inclusive.
     */
    val tahunStart = 2019
    var tahunAvailable = ArrayList<Int>()
    /**
     * Day options 0..31, where 0 is shown and sent as SEMUA_TANGGAL.
     */
    var opsiTanggalAvailable = ArrayList<Int>()

    /**
     * Summaries in arrival order, sorted in place; the adapter's list is rebuilt from this list
     * after each sort.
     */
    var summaries = ArrayList<SummaryCabang>()
    /**
     * Branches from the latest list that have a non-empty ip, in server order; the chain requests
     * their summaries in this order.
     */
    var cabangs = ArrayList<Cabang>()

    var sortby = SORTBY_PERTUMBUHANPELANGGAN

    override fun getView(): Int {
        return R.layout.activity_ranking_cabang
    }

    override fun onCreatex() {
        binding = ActivityRankingCabangBinding.inflate(layoutInflater)
        setContentView(binding.root)
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        this.title = "Rangking Cabang"

        this.filter_year = Calendar.getInstance().get(Calendar.YEAR).toString()

        // show back button on action bar
        supportActionBar?.setDisplayHomeAsUpEnabled(true)

        setRecycleView()

        // show back button on action bar
        supportActionBar?.setDisplayHomeAsUpEnabled(true)

        // Calendar.MONTH is zero-based, so in October it gives 9, and OPSI_BULAN_VALUE[9] is "10".
        val month = Calendar.getInstance().get(Calendar.MONTH)
        this.filter_month = OPSI_BULAN_VALUE[month]

        val yearNow = Calendar.getInstance().get(Calendar.YEAR)
        // Example: in 2021 the range is 2, which adds 2019, 2020 and 2021.
        val range = yearNow - tahunStart
        if (range >= 0) {
            for (i in 0..range) {
                tahunAvailable.add(tahunStart + i)
            }
        }

        this.filter_year = tahunAvailable.last().toString()

        // Day SEMUA_TANGGAL makes setTanggal choose MODE_BULANAN.
        this.filter_day = SEMUA_TANGGAL
        // setTanggal also sets filter_mode, which must be right before callSummaryCabang reads it.
        setTanggal()
        setBulan()
        setTahun()
        // The inclusive range adds 32 entries, 0 through 31.
        for (i in 0..31) {
            opsiTanggalAvailable.add(i)
        }

        binding.llFilterTanggal.setOnClickListener {
            showDialogPilihTanggal()
        }
        binding.llFilterBulan.setOnClickListener {
            showDialogPilihBulan()
        }
        binding.llFilterTahun.setOnClickListener {
            showDialogPilihTahun()
        }
        binding.llSortby.setOnClickListener {
            showDialogPilihSortby()
        }

        // Fetches only the branch list; the summaries follow from the dataCabang observer.
        getAllData()
    }

    /**
     * Changing the key only reorders the summaries already loaded; no new request is made.
     */
    fun showDialogPilihSortby() {
        val dialog = MaterialDialog(this)
        dialog.title(null, "Pilih Bulan")
        dialog.listItemsSingleChoice(items = OPSI_SORTBY) { _: MaterialDialog, index: Int, text: CharSequence ->
            this.sortby =
                OPSI_SORTBY.get(index)
            sortSummary(this.sortby)
        }
        dialog.positiveButton(text = "Filter") { }
        dialog.negativeButton(text = "Kembali") { }
        dialog.cancelable(false)
        dialog.show()
    }

    fun showDialogPilihTanggal() {
        // Option 0 maps to SEMUA_TANGGAL and the others to their plain numbers, so a picked day is
        // stored unpadded, such as "5", unlike the two-digit month values.
        val list = opsiTanggalAvailable.map {
            if (it == 0) {
                SEMUA_TANGGAL
            } else {
                it.toString()
            }
        }
        val dialog = MaterialDialog(this)
        dialog.title(null, "Pilih Tanggal")
        dialog.listItemsSingleChoice(items = list) { _: MaterialDialog, index: Int, text: CharSequence ->
            this.filter_day = list.get(index)
            // setTanggal runs before getAllData so the mode sent with the new day matches it.
            setTanggal()
            getAllData()
        }
        dialog.positiveButton(text = "Filter") { }
        dialog.negativeButton(text = "Kembali") { }
        dialog.cancelable(false)
        dialog.show()
    }

    fun setTanggal() {
        binding.tvFilterTanggal.setText(this.filter_day)
        if (this.filter_day == SEMUA_TANGGAL) {
            filter_mode = MODE_BULANAN
        } else {
            filter_mode = MODE_HARIAN
        }

    }

    fun showDialogPilihBulan() {
        val dialog = MaterialDialog(this)
        dialog.title(null, "Pilih Bulan")
        // Name index i pairs with OPSI_BULAN_VALUE[i]; picking index 2 (Maret) stores "03".
        dialog.listItemsSingleChoice(items = OPSI_BULAN_NAME) { _: MaterialDialog, index: Int, text: CharSequence ->
            this.filter_month =
                OPSI_BULAN_VALUE.get(index)

            setBulan()
            getAllData()
        }
        dialog.positiveButton(text = "Filter") { }
        dialog.negativeButton(text = "Kembali") { }
        dialog.cancelable(false)
        dialog.show()
    }

    fun setBulan() {
        // Needs filter_month to be a value from OPSI_BULAN_VALUE: "03" becomes 3, then index 2,
        // which is "Maret".
        binding.tvFilterBulan.setText(OPSI_BULAN_NAME[this.filter_month.toInt() - 1])
    }

    fun showDialogPilihTahun() {
        val list = tahunAvailable.map { it.toString() }
        val dialog = MaterialDialog(this)
        dialog.title(null, "Pilih Tahun")
        dialog.listItemsSingleChoice(items = list) { _: MaterialDialog, index: Int, text: CharSequence ->
            this.filter_year =
                tahunAvailable.get(index).toString()

            setTahun()
            getAllData()
        }
        dialog.positiveButton(text = "Filter") { }
        dialog.negativeButton(text = "Kembali") { }
        dialog.cancelable(false)
        dialog.show()
    }

    /**
     * The server address comes from the stored preference and is passed to Urls.getMainServer. The
     * result reaches the dataCabang observer, not this method.
     */
    fun getAllData() {
        val payload = Payload()
        payload.url = Urls.getMainServer(preferenceProvider.server)
        println("getAllData url: ${payload.url}")

        viewModelAuth!!.getDataCabang(payload)
    }

    fun setTahun() {
        binding.tvFilterTahun.setText(filter_year)
    }

    private fun setRecycleView() {
        this.adapter = RangkingCabangAdapter(this)
        binding.recycleView.layoutManager = LinearLayoutManager(this)
        binding.recycleView.adapter = adapter

        val mLayoutManager = LinearLayoutManager(this)
        binding.recycleView.layoutManager = mLayoutManager
        binding.recycleView.addOnItemTouchListener(
            RecyclerViewTouchListener(
                this,
                binding.recycleView,
                object :
                    RecyclerViewClickListener {
                    override fun onClick(view: View, position: Int) {
                    }

                    override fun onLongClick(view: View, position: Int) {

                    }
                })
        )
    }

    /**
     * The two observers form the loading chain: branch list, then one summary per branch, each
     * success requesting the next.
     */
    override fun observeVM() {
        super.observeVM()
        viewModelAuth!!.dataCabang.observe(this, Observer {
            when (it?.status) {
                Status.LOADING -> {
                    // A new branch list discards all shown and collected summaries and rewinds the
                    // position, so results from earlier filters are not mixed in.
                    adapter?.lists?.clear()
                    adapter.notifyDataSetChanged()
                    // a new branch list restarts the summary chain from the first branch
                    summaries.clear()
                    currentPosition = 0
                    showLoadingDialog()
                }
                Status.SUCCESS -> {
                    finishLoading()
                    cabangs.clear()
                    // Branches with a null or empty ip are dropped, because the ip is what
                    // callSummaryCabang sends the request to.
                    it.data!!.forEach {
                        if (!it.ip.isNullOrEmpty()) {
                            cabangs.add(it)
                        }
                    }
                    if (cabangs.size > 0) {
                        // currentPosition is 0 here because LOADING reset it; only the first
                        // branch is requested here, and the summary observer requests the rest.
                        callSummaryCabang(cabangs.get(currentPosition).ip)
                    }
                    closeLoadingDialog()
                }
                Status.ERROR -> {
                    // Retry re-requests the branch list, which restarts the whole chain.
                    showError(it.message, View.OnClickListener {
                        viewModelAuth!!.getDataCabang()
                    }, binding.container)
                    finishLoading()
                }
                else -> {}
            }
        })
        viewModel.summaryCabang.observe(this, Observer {
            when (it?.status) {
                Status.LOADING -> {
                    startLoading()
                }
                Status.SUCCESS -> {
                    finishLoading()
                    // The summary is added to both lists, but sortSummary then rebuilds the
                    // adapter's list from summaries.
                    summaries.add(it.data!!)
                    adapter.lists.add(it.data)
                    adapter.notifyItemInserted(adapter.lists.size)
                    currentPosition++
                    sortSummary()

                    // Example with 3 branches: after the first success currentPosition is 1, and 3
                    // > 1 requests the second. After the third it is 3, and the chain stops.
                    if (cabangs.size > currentPosition) {
                        callSummaryCabang(cabangs.get(currentPosition).ip)
                    }
                }
                Status.ERROR -> {
                    // A failed summary is retried by reloading the branch list, which starts again
                    // from the first branch.
                    showError(it.message, View.OnClickListener {
                        viewModelAuth!!.getDataCabang()
                    }, binding.container)
                    finishLoading()
                }
                else -> {}
            }
        })

    }

    /**
     * sortBy sorts ascending and keeps ties in order, so negating each key gives a descending
     * order. A key that matches no case leaves the order unchanged, but it still updates the label
     * and rebuilds the adapter.
     */
    fun sortSummary(by: String = SORTBY_PERTUMBUHANPELANGGAN) {
        binding.tvSortBy.setText(by)
        when (by) {
            SORTBY_PERTUMBUHANPELANGGAN -> {
                if (summaries.size > 1) {
                    summaries.sortBy { it.pertumbuhan * -1 }
                }
            }
            SORTBY_REALISASIKOLEKTOR -> {
                if (summaries.size > 1) {
                    // Realisasi is a percent string: "85.5%" becomes 85.5, then -85.5, so higher
                    // realisation ranks first.
                    summaries.sortBy { it.prosentase_realisasi.replace("%", "").toDouble() * -1 }
                }
            }
            SORTBY_TOTALPELANGGAN -> {
                if (summaries.size > 1) {
                    summaries.sortBy { it.pelanggan_aktif * -1 }
                }
            }
        }

        adapter.lists.clear()
        summaries.forEach {
            adapter.lists.add(it)
        }
        adapter.notifyDataSetChanged()
    }

    /**
     * Sends a POST with the current year, month, day and mode. The branch's ip string is passed
     * through as the payload url.
     */
    fun callSummaryCabang(url: String) {
        val payload = Payload(
            Method.POST, arrayListOf(
                PayloadEntry("year", this.filter_year),
                PayloadEntry("month", this.filter_month),
                PayloadEntry("day", this.filter_day),
                PayloadEntry("mode", this.filter_mode)
            ),
            arrayListOf(
            ),
            url
        )
        viewModel.getSummaryCabang(payload)
    }

    companion object {
        @JvmStatic
        fun getCallingIntent(activity: Activity): Intent {
            return Intent(activity, RangkingCabangActivity::class.java)
        }

        /**
         * Index-aligned with OPSI_BULAN_VALUE; the two lists must keep the same order and length.
         */
        val OPSI_BULAN_NAME = arrayOf(
            "Januari",
            "Februari",
            "Maret",
            "April",
            "Mei",
            "Juni",
            "Juli",
            "Agustus",
            "September",
            "Oktober",
            "November",
            "Desember"
        ).toList()

        val OPSI_BULAN_VALUE = arrayOf(
            "01",
            "02",
            "03",
            "04",
            "05",
            "06",
            "07",
            "08",
            "09",
            "10",
            "11",
            "12"
        ).toList()

        /**
         * Shown in this order in the sort dialog; the picked index selects the key passed to
         * sortSummary.
         */
        val OPSI_SORTBY = arrayOf(
            SORTBY_TOTALPELANGGAN,
            SORTBY_REALISASIKOLEKTOR,
            SORTBY_PERTUMBUHANPELANGGAN
        ).toList()

        /**
         * Serves both as the day label shown and as the "day" value sent when no single day is
         * chosen.
         */
        const val SEMUA_TANGGAL = "Semua tanggal"
        const val MODE_BULANAN = "bulanan"
        const val MODE_HARIAN = "harian"
        const val SORTBY_TOTALPELANGGAN = "Total Pelanggan"
        const val SORTBY_REALISASIKOLEKTOR = "Realisasi"
        const val SORTBY_PERTUMBUHANPELANGGAN = "Pertumbuhan"
    }
}
