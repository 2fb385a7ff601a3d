/*
 * Shows collection progress per collector (kolektor) for one month and year, with month stepping,
 * a simple or full row layout, name search, and a tap on a row that passes that collector's phone
 * and name to hubungi. onActivityCreated seeds currentMonth and currentYear from an optional JSON
 * filter, getData posts them to TargetViewModel, and observeVM answers each LOADING, SUCCESS or
 * ERROR state with startLoading, finishLoading or error handling. A success is stored twice: lists
 * holds the unfiltered result and adapter.lists holds the rows shown, which search rebuilds from
 * lists. The filter returned by the server replaces filterTarget, which drives the month label and
 * the previous and next buttons. The search menu appears only after a non-empty result turns on
 * isSearchMode and invalidates the menu.
 */
package com.welladex.mki.presentation.target.view

import android.app.Activity
import android.content.Intent
import android.graphics.Typeface
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.text.Editable
import android.text.TextWatcher
import android.view.KeyEvent
import android.view.Menu
import android.view.MenuItem
import android.view.View
import android.view.inputmethod.EditorInfo
import android.widget.EditText
import android.widget.TextView
import androidx.appcompat.widget.SearchView
import androidx.lifecycle.ViewModelProviders
import androidx.recyclerview.widget.LinearLayoutManager
import com.afollestad.materialdialogs.MaterialDialog
import com.welladex.mki.R
import com.welladex.mki.api.data.Method
import com.welladex.mki.api.data.Payload
import com.welladex.mki.api.data.PayloadEntry
import com.welladex.mki.common.adapter.RecyclerViewClickListener
import com.welladex.mki.common.adapter.RecyclerViewTouchListener
import com.welladex.mki.common.constant.Var
import com.welladex.mki.common.presentation.BaseActivity
import com.welladex.mki.common.utils.Tools
import com.welladex.mki.common.utils.defaultValue
import com.welladex.mki.common.utils.hideKeyboard
import com.welladex.mki.common.utils.replaceEmpty
import com.welladex.mki.common.utils.toCurrency
import com.welladex.mki.common.viewmodel.Status
import com.welladex.mki.databinding.ActivityTargetSemuaKolektorBinding
import com.welladex.mki.di.getInjector
import com.welladex.mki.presentation.tagihan.data.riwayat_tagihan.FilterTagihan
import com.welladex.mki.presentation.tagihan.view.detail.TagihanBulananDetailActivity
import com.welladex.mki.presentation.tagihan.view.tagihan.RiwayatPelunasanTagihanActivity
import com.welladex.mki.presentation.target.TargetViewModel
import com.welladex.mki.presentation.target.adapter.TargetKolektorAdapter
import com.welladex.mki.presentation.target.data.agregat_iuran.AgregatIuranFilter
import com.welladex.mki.presentation.target.data.agregat_iuran.AgregatIuranTotal
import com.welladex.mki.reusable.model.pelanggan.Pelanggan
import java.util.ArrayList
import java.util.Calendar
import java.util.Locale
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import kotlin.coroutines.CoroutineContext

/**
 * Relies on BaseActivity hooks (getView, onCreatex, onActivityCreated, observeVM, startLoading,
 * finishLoading) and on its gson, navigate and preferenceProvider members; BaseActivity decides
 * when each hook runs.
 */
class ProgressSemuaKolektorActivity : BaseActivity() {

    /**
     * Set in onCreatex; because it is lateinit, any use before that throws.
     */
    private lateinit var binding: ActivityTargetSemuaKolektorBinding

    /**
     * Read by onCreateOptionsMenu. It becomes true only after a successful response with at least
     * one row.
     */
    var isSearchMode = false
    /**
     * 1-based month sent with each request and shown while loading; 0 means no month and is shown
     * as "-".
     */
    var currentMonth = 0
    /**
     * Overwritten with the calendar year in onActivityCreated before any request is made.
     */
    var currentYear = 2019

    override fun getView(): Int {
        return R.layout.activity_target_semua_kolektor
    }

    override fun onCreatex() {
        binding = ActivityTargetSemuaKolektorBinding.inflate(layoutInflater)
        setContentView(binding.root)
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        title = "Progress Per Kolektor"
        supportActionBar?.setDisplayHomeAsUpEnabled(true)

        val strFilter = intent.getStringExtra(TargetDetailActivity.EXTRA_FILTER)

        currentYear = Calendar.getInstance().get(Calendar.YEAR)

        // A filter is parsed only when a filter string was passed. Otherwise the first request
        // uses month 0 and the current calendar year.
        if (!strFilter.equals("")) {
            filterTarget = gson.fromJson(strFilter, AgregatIuranFilter::class.java)
            currentMonth = filterTarget.bulan
            currentYear = filterTarget.tahun
            // The parsed filter fills the month label at once, before the server answers.
            setFilterStatus(filterTarget)
        }

        setRecycleView()
        getData()

        binding?.let { v ->
            v.ivPrevious.setOnClickListener {
                // Steps from filterTarget, the filter last confirmed by the server, not from
                // currentMonth, and rolls the year at the ends: bulan 1 of tahun Y goes to month
                // 12 of Y-1. Clicks made before a response arrives all request the same month.
                if (filterTarget.bulan > 1) {
                    currentMonth = filterTarget.bulan - 1
                    currentYear = filterTarget.tahun
                } else {
                    currentMonth = 12
                    currentYear = filterTarget.tahun - 1
                }
                getData()
            }
            v.ivNext.setOnClickListener {
                // Mirror of the previous button: bulan 12 of tahun Y goes to month 1 of Y+1.
                if (filterTarget.bulan < 12) {
                    currentMonth = filterTarget.bulan + 1
                    currentYear = filterTarget.tahun
                } else {
                    currentMonth = 1
                    currentYear = filterTarget.tahun + 1
                }
                getData()
            }
            v.tvLihatLengkap.setOnClickListener {
                // adapter.tipe switches the row layout between "simpel" and "lengkap". llSimple is
                // visible only in the simple layout, and the button text names the layout a tap
                // would switch to.
                if (adapter.tipe == "simpel") {
                    adapter.tipe = "lengkap"
                    adapter.notifyDataSetChanged()

                    v.llSimple.visibility = View.GONE
                    v.tvLihatLengkap.text = "Lihat Simpel"
                } else {
                    adapter.tipe = "simpel"
                    adapter.notifyDataSetChanged()

                    v.llSimple.visibility = View.VISIBLE
                    v.tvLihatLengkap.text = "Lihat Lengkap"
                }
            }
        }
    }


    /**
     * Sends the month and year as string entries of a POST payload. The result arrives later
     * through agregatIuranWrapper in observeVM, not as a return value.
     */
    fun getData() {
        val l: ArrayList<PayloadEntry> = ArrayList<PayloadEntry>()

        l.add(PayloadEntry("bulan", currentMonth.toString()))
        l.add(PayloadEntry("tahun", currentYear.toString()))

        viewModel.getAgregatIuranTotalListWrapper(Payload(Method.POST, l))
    }

    override fun observeVM() {
        viewModel.agregatIuranWrapper.observe(this) {
            if (it != null) {
                when (it.status) {
                    Status.LOADING -> {
                        startLoading()
                    }
                    Status.SUCCESS -> {
                        if (it.data != null) {
                            // Both copies are refilled: adapter.lists is what the RecyclerView
                            // shows, and lists is the unfiltered copy that search reads from.
                            adapter.lists.clear()
                            adapter.lists.addAll(it.data!!.agregatIuranTotalList)

                            lists.clear()
                            lists.addAll(it.data!!.agregatIuranTotalList)

                            adapter.notifyDataSetChanged()

                            finishLoading()

                            // A non-empty result turns on search mode, and invalidateOptionsMenu
                            // makes onCreateOptionsMenu run again to inflate the search item.
                            if (adapter.lists.size > 0) {
                                isSearchMode = true
                                invalidateOptionsMenu()
                            } else {
                                isSearchMode = false
                            }

                            // The filter sent back by the server becomes the base for the label
                            // and for stepping. The response must carry a filter, because the !!
                            // throws when it is missing.
                            filterTarget = it.data?.filter!!
                            setFilterStatus(filterTarget)
                        }

                        finishLoading()
                    }
                    Status.ERROR -> {
                        finishLoading()

                        // Reporting the error is left to Tools().handleError, which receives the
                        // whole wrapper.
                        Tools().handleError(this, it)
                    }
                }
            }
        }
    }

    /**
     * Builds "<month name> <year>" and restores the normal typeface that startLoading switched to
     * italic. For example, bulan 3 with tahun Y gives Var.monthFull[2], a space, then Y.
     */
    fun setFilterStatus(infoFilter: AgregatIuranFilter) {
        var str = ""
        str += getInfoFilterStatus("bulan", infoFilter.bulan)
        str += " " + getInfoFilterStatus("tahun", infoFilter.tahun)
        binding.tvBulanTahun.text = str
        binding.tvBulanTahun!!.setTypeface(null, Typeface.NORMAL)
        binding.tvBulanTahun!!.text = str
    }

    /**
     * Maps a filter field to display text by key. Months are 1-based indexes into Var.monthFull,
     * so 1 reads entry 0, and a month or year of 0 shows "-". A status_lunas value outside 0 to 4
     * or an unknown key falls through to the final empty string, while a status_aktif value
     * outside 0 to 2 gives "-".
     */
    fun getInfoFilterStatus(key: String, value: Int): String {
        if (key == "bulan") {
            if (value == 0) {
                return "-"
            } else {
                return Var.monthFull[value - 1]
            }
        } else if (key == "tahun") {
            if (value == 0) {
                return "-"
            } else {
                return value.toString()
            }
        } else if (key == "status_lunas") {
            if (value == 0) {
                return "Belum lunas"
            } else if (value == 1) {
                return "Lunas"
            } else if (value == 2) {
                return "Sudah closing"
            } else if (value == 3) {
                return "Lunas, Sudah closing"
            } else if (value == 4) {
                return "Belum lunas, Lunas, Sudah closing"
            }
        } else if (key == "status_aktif") {
            if (value == 0) {
                return "Non-Aktif"
            } else if (value == 1) {
                return "Aktif"
            } else if (value == 2) {
                return "Aktif, Non-Aktif"
            } else {
                return "-"
            }
        }

        return ""
    }

    /**
     * Offers two actions for a customer: "Tagih" opens TagihanBulananDetailActivity for the
     * customer's id with "aktif", and the other button opens the payment history. Both read
     * pelanggan.id!!, so a customer without an id throws on tap.
     */
    fun dialogPilihAksi(pelanggan: Pelanggan) {
        MaterialDialog(this)
            .title(text = "Detail pelanggan")
            .message(text = "Anda dapat mempelajari pola pembayaran " + pelanggan.nama + " melalui menu riwayat pelunasan")
            .negativeButton(text = "Tagih") { materialDialog ->
                navigate.goto(
                    this,
                    TagihanBulananDetailActivity.getCallingIntent(this, "aktif", pelanggan.id!!)
                )
            }
            .positiveButton(text = "Riwayat pelunasan") { materialDialog ->
                val filter: FilterTagihan = FilterTagihan()
                val thn: Int = filterTarget.tahun

                // A tahun of 0 means the filter has no year, so the current calendar year is used;
                // the year is stored as a string in tahuns.
                filter.tahuns.add(
                    (if (filterTarget.tahun == 0) Calendar.getInstance()
                        .get(Calendar.YEAR) else thn).toString()
                )

                filter.pelangganId = pelanggan.id!!
                filter.pelangganNama = pelanggan.nama.defaultValue("-")
                // 4 is the status_lunas value that getInfoFilterStatus labels "Belum lunas, Lunas,
                // Sudah closing", the combined value.
                filter.statusLunas = 4

                // The filter reaches the history screen as a JSON string, the same way this screen
                // receives its own filter.
                val s = gson.toJson(filter)

                navigate.goto(
                    this,
                    RiwayatPelunasanTagihanActivity.getCallingIntent(this, s)
                )
            }
            .cancelable(true)
            .show()
    }


    /**
     * adapter is lateinit, so this must run before anything reads it, such as finishLoading or the
     * success branch in observeVM; onActivityCreated calls it before getData.
     */
    private fun setRecycleView() {
        adapter = TargetKolektorAdapter(this)
        adapter.isDebugMode = preferenceProvider.isDebugMode

        binding.recycleView.layoutManager = LinearLayoutManager(this)
        binding.recycleView.adapter = adapter

        val linearLayoutManager = LinearLayoutManager(this)

        binding?.let { v ->
            v.recycleView!!.layoutManager = linearLayoutManager
            v.recycleView.addOnItemTouchListener(
                RecyclerViewTouchListener(
                    this,
                    v.recycleView,
                    object : RecyclerViewClickListener {
                        override fun onClick(view: View, position: Int) {
                            // The position indexes adapter.lists, the rows currently shown, so
                            // taps still hit the right collector while a search filter is active.
                            val d: AgregatIuranTotal = adapter.lists.get(position)

                            hubungi(d.pegawai_telp, d.pegawai_nama, this@ProgressSemuaKolektorActivity, "")
                        }

                        override fun onLongClick(view: View, position: Int) {
                        }
                    })
            )

            // toggle lihat lengkap
            adapter.tipe = "lengkap"
            // The screen starts in the full layout, which matches the "Lihat Simpel" label set
            // below.
            adapter.notifyDataSetChanged()

            v.llSimple.visibility = View.GONE
            v.tvLihatLengkap.text = "Lihat Simpel"
        }
    }

    override fun startLoading() {
        super.startLoading()

        // Hides the list and the result count while a request is in flight.
        binding.tvLoading.visibility = View.VISIBLE
        binding.recycleView.visibility = View.GONE
        binding.tvInfoPencarian.visibility = View.GONE
        // A month of 0 is shown as "-", as in getInfoFilterStatus. The italic
        // style marks the period as pending until setFilterStatus resets it.
        binding.tvBulanTahun.text = getInfoFilterStatus("bulan", currentMonth) + " " + currentYear
        binding.tvBulanTahun!!.setTypeface(null, Typeface.ITALIC)

        // The layout toggle and llSimple stay hidden while loading, and finishLoading hides them
        // again.
        binding.llSimple.visibility = View.GONE
        binding.tvLihatLengkap.visibility = View.GONE
    }

    override fun finishLoading() {
        super.finishLoading()

        // Shared by the network result and by search, and visibility depends only on
        // adapter.lists. An empty search therefore shows Var.INFO_EMPTY just like an empty
        // response. For example, 12 rows show 12 formatted by toCurrency followed by " data
        // kolektor ditampilkan".
        if (adapter.lists.size > 0) {
            binding.tvLoading.visibility = View.GONE
            binding.recycleView.visibility = View.VISIBLE
            binding.tvInfoPencarian.visibility = View.VISIBLE

            binding.tvInfoPencarian.text =
                adapter.lists.size.toCurrency() + " data kolektor ditampilkan"
        } else {
            binding.tvLoading.text = Var.INFO_EMPTY
            binding.tvLoading.visibility = View.VISIBLE
            binding.recycleView.visibility = View.GONE
            binding.tvInfoPencarian.visibility = View.GONE

        }

        binding.llSimple.visibility = View.GONE
        binding.tvLihatLengkap.visibility = View.GONE

        adapter.notifyDataSetChanged()
    }

    override fun onCreateOptionsMenu(menu: Menu?): Boolean {
        // The search item is inflated only in search mode; otherwise returning true still shows a
        // menu with no items.
        if (isSearchMode) {
            menuInflater.inflate(R.menu.toolbar_menu_search_info, menu)
            val searchItem = menu!!.findItem(R.id.action_search)

            val searchView = searchItem.actionView as SearchView

            val searchEditText = searchView.findViewById<EditText>(
                R.id.search_src_text
            )!!

            searchItem!!.setOnActionExpandListener(object : MenuItem.OnActionExpandListener {
                override fun onMenuItemActionExpand(item: MenuItem): Boolean {
                    return true
                }

                // Collapsing the search view restores the full list by searching with an empty
                // query.
                override fun onMenuItemActionCollapse(item: MenuItem): Boolean {
                    searchContent("")
                    return true
                }

            })

            searchEditText.addTextChangedListener(object : TextWatcher {
                // Filters on every edit, so results update while typing without pressing search.
                override fun afterTextChanged(s: Editable?) {
                    searchContent(s.toString())
                }

                override fun beforeTextChanged(
                    s: CharSequence?,
                    start: Int,
                    count: Int,
                    after: Int
                ) {
                }

                override fun onTextChanged(
                    s: CharSequence?,
                    start: Int,
                    before: Int,
                    count: Int
                ) {
                }

            })

            searchEditText.setOnEditorActionListener(object : TextView.OnEditorActionListener {
                override fun onEditorAction(v: TextView, actionId: Int, event: KeyEvent?): Boolean {
                    // The search key runs the current text again. Any editor action hides the
                    // keyboard, and returning false leaves the default handling in place.
                    if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                        searchContent(v.text.toString())
                    }

                    hideKeyboard(searchEditText)
                    return false
                }
            })
        }
        return true
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        val id = item.itemId
        if (id == android.R.id.home) {
            onBackPressed()

            return true
        } else if (id == R.id.item_info) {
            createDialog(
                "Info",
                "Pelanggan target : pelanggan yang memiliki tagihan belum dibayar dibulan ini\n" +
                        "Pelanggan amanah : pelanggan yang diassignkan kepada kolektor untuk dilakukan penagihan iuran.\n\n" +
                        "Nominal realisasi yang ditampilkan dihalaman ini dihitung hanya berdasarkan penagihan pelanggan target"
            )

            return true
        }

        return super.onOptionsItemSelected(item)
    }

    /**
     * Most recent search job, kept so that a newer query can cancel an older one that is still
     * pending.
     */
    private var job: Job? = null

    fun searchContent(query: String) {
        // Only the latest query's job is left running. A job cancelled before it returns from
        // withContext throws there and never posts finishLoading; the newer job posts it instead.
        job?.cancel()
        // Dispatchers.IO only hosts the job, and the list work is switched to the main thread in
        // getSearchResult. exceptionHandler receives any failure that is not caught.
        job = GlobalScope.launch (Dispatchers.IO + exceptionHandler){
            getSearchResult(query)

            // finishLoading changes views, so it is posted to the main looper.
            Handler(Looper.getMainLooper()).post {
                finishLoading()
            }
        }
    }

    /**
     * Runs on the main thread because adapter.lists backs the RecyclerView. Returns the result of
     * the last addAll, which is false when nothing was added, as with a query that has no matches;
     * searchContent ignores this value.
     */
    suspend fun getSearchResult(query: String): Boolean {
        return withContext(Dispatchers.Main) {
            adapter.query = query

            // An empty query restores the full unfiltered copy.
            if (query == "") {
                adapter.lists.clear()
                adapter.lists.addAll(lists)
            } else {
                adapter.lists.clear()
                adapter.lists.addAll(search(query))
            }
        }
    }

    /**
     * Linear scan over the unfiltered lists that keeps the server's order. The local variable
     * shadows the field, hence this.lists.
     */
    private fun search(strSearch: String): ArrayList<AgregatIuranTotal> {
        val lists = ArrayList<AgregatIuranTotal>()

        for (jn in this.lists) {
            if (isContainQuery(jn, strSearch))
                lists.add(jn)
        }

        return lists
    }

    /**
     * Case-insensitive substring match on the collector name only, with both sides lowercased in
     * the default locale. For example, name "Kolektor Barat" and query "BAR" become "kolektor
     * barat" and "bar", which matches.
     */
    private fun isContainQuery(data: AgregatIuranTotal, strSearch: String): Boolean {
        val s = replaceEmpty(data.pegawai_nama, "-").lowercase(Locale.getDefault())

        return s.contains(strSearch.lowercase(Locale.getDefault()))
    }

    /**
     * Built on first use from the injector's targetVM factory and scoped to this activity, so it
     * survives configuration changes together with its LiveData.
     */
    private val viewModel: TargetViewModel by lazy {
        val activity = this
        ViewModelProviders.of(activity, activity.getInjector().targetVM())[TargetViewModel::class.java]
    }

    lateinit var adapter: TargetKolektorAdapter

    /**
     * Unfiltered copy of the last successful result; search reads from it and never changes it.
     */
    var lists = ArrayList<AgregatIuranTotal>()

    companion object {
        val EXTRA_FILTER: String = "EXTRA_FILTER"

        @JvmStatic
        fun getCallingIntent(activity: Activity, jsonFilter: String = ""): Intent {
            val intent = android.content.Intent(activity, ProgressSemuaKolektorActivity::class.java)
            intent.putExtra(EXTRA_FILTER, jsonFilter)
            return intent
        }
    }

    /**
     * Last filter in effect: parsed from the intent, then replaced by each successful response.
     * Month stepping and the history year both read it.
     */
    var filterTarget = AgregatIuranFilter()

    /**
     * Attached to search jobs so a failure there reaches this handler instead of default uncaught
     * handling. The body only builds a lambda without calling it, so the exception is not
     * reported.
     */
    val exceptionHandler: CoroutineContext = CoroutineExceptionHandler { _, _ ->
        {

        }
    }
}
