/*
 * Shows one customer's bill settlement history for a chosen year, with filter labels, three
 * summary figures and a local text search over the loaded rows. An optional JSON filter from the
 * intent seeds the wrapper's filter. getData then puts the selected year into that filter and
 * sends it to the view model as a POST payload. The LiveData observer in observeVM drives
 * startLoading and finishLoading and replaces both the shown rows in adapter.lists and the full
 * copy in lists. The search menu is built only after a successful load that returned rows, and
 * searchContent filters lists into the adapter. setRecycleView must create the adapter before any
 * finishLoading call, because finishLoading reads adapter.lists.
 */
package com.welladex.mki.presentation.tagihan.view.tagihan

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
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProviders
import androidx.recyclerview.widget.LinearLayoutManager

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
import com.welladex.mki.common.utils.hideKeyboard
import com.welladex.mki.common.utils.toCurrency
import com.welladex.mki.common.utils.toString
import com.welladex.mki.common.viewmodel.Status
import com.welladex.mki.databinding.ActivityRiwayatPelunasanTagihanBinding
import com.welladex.mki.di.getInjector
import com.welladex.mki.presentation.tagihan.TagihanViewModel
import com.welladex.mki.presentation.tagihan.adapter.RiwayatTagihanAdapter
import com.welladex.mki.presentation.tagihan.data.Tagihan
import com.welladex.mki.presentation.tagihan.data.riwayat_tagihan.FilterTagihan
import com.welladex.mki.presentation.tagihan.data.riwayat_tagihan.InfoRiwayatTagihan
import com.welladex.mki.presentation.tagihan.data.riwayat_tagihan.RiwayatTagihanWrapper

import java.util.Calendar
import java.util.Locale

import kotlin.coroutines.CoroutineContext

import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class RiwayatPelunasanTagihanActivity: BaseActivity() {
    companion object {
        /**
         * Intent key for the JSON form of a FilterTagihan.
         */
        val EXTRA_FILTER = "EXTRA_FILTER"
        @JvmStatic
        fun getCallingIntent(activity: Activity, jsonFilter: String = ""): Intent {
            return Intent(activity, RiwayatPelunasanTagihanActivity::class.java).apply {
                putExtra(EXTRA_FILTER,jsonFilter)
            }
        }
    }

    /**
     * Read by onCreateOptionsMenu to decide whether the search menu is inflated, and set after
     * each successful load.
     */
    var isSearchMode: Boolean = false
    /**
     * Full, unfiltered rows from the last successful load; a search filters this list into
     * adapter.lists and an empty query copies it back whole.
     */
    var lists: ArrayList<Tagihan> = arrayListOf()
    /**
     * Holds the filter sent with each request; a successful load replaces it with the wrapper the
     * server returned, so later requests reuse that filter.
     */
    var riwayatTagihanWrapper: RiwayatTagihanWrapper = RiwayatTagihanWrapper()
    private lateinit var binding: ActivityRiwayatPelunasanTagihanBinding

    private val viewModel: TagihanViewModel by lazy {
        ViewModelProviders.of(this, getInjector().tagihanVM()).get(TagihanViewModel::class.java)
    }

    lateinit var adapter: RiwayatTagihanAdapter
    /**
     * Filled in onActivityCreated, and a dialog index maps straight into it; the fixed year
     * defaults below are overwritten there before the first request.
     */
    var opsi_tahun = arrayListOf<String>()
    var currentYear = 2019
    var selectedYear = "2019"

    /**
     * Inflates the view binding; every method that touches binding depends on this having run
     * first.
     */
    override fun onCreatex() {
        binding = ActivityRiwayatPelunasanTagihanBinding.inflate(layoutInflater)
        setContentView(binding.root)
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        title = "Riwayat pelunasan"
        supportActionBar?.setDisplayHomeAsUpEnabled(true)

        val jsonFilter = intent.getStringExtra(EXTRA_FILTER)
        // A filter passed in is parsed and its labels shown before the first request, but getData
        // later replaces its year list with selectedYear.
        if (jsonFilter != "") {
            riwayatTagihanWrapper.filter = this.gson.fromJson(jsonFilter, FilterTagihan::class.java)
            setFilterStatus(riwayatTagihanWrapper.filter)
        }

        setRecycleView()

        // The year comes from the device calendar, so the first request always asks for the
        // current year, whatever years the intent filter held.
        currentYear = Calendar.getInstance().get(Calendar.YEAR)
        selectedYear = currentYear.toString()
        getData()
        // For a current year Y the loop adds Y-5 through Y+5 in ascending order, eleven strings,
        // so dialog index 5 is the current year.
        val maxYear = currentYear + 5
        val minYear = currentYear - 5
        for (year in minYear..maxYear) {
            opsi_tahun.add(year.toString())
        }

        binding.llTahun.setOnClickListener {
            MaterialDialog(this).show {
                title(text = "Pilih Tahun")
                // The chosen index selects the year string from opsi_tahun, and getData requests
                // data again with it.
                listItemsSingleChoice(items = opsi_tahun) { _, index, text ->
                    selectedYear = opsi_tahun[index]
                    getData()
                }
                positiveButton(text = "Pilih")
                negativeButton(text = "Kembali")
                cancelable(false)
            }
        }
    }

    /**
     * Clears the filter's year list and puts in only selectedYear, so exactly one year is sent.
     * tahuns goes as a JSON array string such as ["Y"], and statusLunas and pelangganId go as
     * their toString text.
     */
    fun getData() {
        riwayatTagihanWrapper.filter.tahuns.clear()
        riwayatTagihanWrapper.filter.tahuns.add(selectedYear)

        val list = arrayListOf<PayloadEntry>()
        list.add(PayloadEntry("tahuns", this.gson.toJson(riwayatTagihanWrapper.filter.tahuns)))
        list.add(PayloadEntry("status_lunas", riwayatTagihanWrapper.filter.statusLunas.toString()))
        list.add(PayloadEntry("pelanggan_id", riwayatTagihanWrapper.filter.pelangganId.toString()))

        viewModel.getRiwayatPelunasanTagihan(Payload(Method.POST, list ))
    }

    /**
     * LOADING shows the loading state. ERROR restores the views before Tools handles the error.
     * SUCCESS with data updates the filter labels, the summary and both row lists, then rebuilds
     * the menu. finishLoading runs again after the data block, so a SUCCESS with null data still
     * ends loading.
     */
    override fun observeVM() {
        viewModel.riwayatTagihanWrapper.observe(this, Observer {
            it?.let { resource ->
                when (resource.status) {
                    Status.LOADING -> {
                        startLoading()
                    }
                    Status.ERROR -> {
                        finishLoading()
                        Tools().handleError(this, resource)
                    }

                    Status.SUCCESS -> {
                        resource.data?.let {
                            riwayatTagihanWrapper = it
                            setFilterStatus(it.filter)
                            setInfo(riwayatTagihanWrapper.info)

                            // adapter.lists and lists are filled as separate lists, so filtering
                            // the adapter never loses rows from lists.
                            adapter.lists.clear()
                            adapter.lists.addAll(it.tagihan)
                            lists.clear()
                            lists.addAll(it.tagihan)
                            adapter.notifyDataSetChanged()
                            // The search menu is offered only when there are rows.
                            isSearchMode = lists.size > 0
                            // Makes the system call onCreateOptionsMenu again, so the new
                            // isSearchMode value takes effect.
                            invalidateOptionsMenu()
                            finishLoading()
                        }
                        finishLoading()
                    }
                }
            }
        })
    }

    /**
     * Years are joined with commas, and the statusLunas code is turned into its label by
     * getInfoFilterStatus.
     */
    fun setFilterStatus(infoFilter: FilterTagihan) {
        println("lolx setFilterStatus: ${this.gson.toJson(infoFilter)}")
        val tahuns = toString(infoFilter.tahuns, ",")
        val status_lunas = getInfoFilterStatus("status_lunas", infoFilter.statusLunas)

        binding.tvFilterTahun.text = tahuns
        binding.tvFilterStatusLunas.text = status_lunas
        binding.tvFilterPelangganNama.text = infoFilter.pelangganNama
    }

    /**
     * Each of the three summary values is shown with its plain toString form, with no currency
     * formatting.
     */
    fun setInfo(info: InfoRiwayatTagihan) {
        println("lolx setFilterStatus: ${this.gson.toJson(info)}")

        binding.tvRataanPercepatan.text =  info.rataan_percepatan_bayar.toString()
        binding.tvTotalTagihanNunggak.text = info.total_tagihan_nunggak.toString()
        binding.tvTotalTagihanTertib.text = info.total_tagihan_tidak_nunggak.toString()
    }

    /**
     * Only the key "status_lunas" is recognised, and its codes 0 to 4 map to labels; any other
     * key, or a code such as 5 or -1, gives an empty string.
     */
    fun getInfoFilterStatus(key: String, value: Int): String {
        if (key == "status_lunas") {
            if (value == 0) return "Belum lunas"
            if (value == 1) return "Lunas"

            if (value == 2) return "Sudah closing"
            if (value == 3) return "Lunas, Sudah closing"
            if (value == 4) return "Belum lunas, Lunas, Sudah closing"
        }
        return ""
    }

    private fun setRecycleView() {
        val context = this

        // The adapter is created here. onActivityCreated calls this before getData, so the
        // observer and finishLoading find it initialised.
        adapter = RiwayatTagihanAdapter(context)
        binding.recycleView.layoutManager = LinearLayoutManager(context)
        binding.recycleView.adapter = adapter
        val linearLayoutManager = LinearLayoutManager(context)
        binding.recycleView.layoutManager = linearLayoutManager
    }

    /**
     * Hides the list, the row count and the summary card, and sets the filter labels in italic
     * while a request is in flight.
     */
    override fun startLoading() {
        super.startLoading()
        binding.tvLoading.visibility = View.VISIBLE
        binding.recycleView.visibility = View.GONE
        binding.tvInfoPencarian.visibility =  View.GONE
        binding.cvInfo.visibility =  View.GONE

        binding.tvFilterTahun.setTypeface(null, Typeface.ITALIC)
        binding.tvFilterStatusLunas.setTypeface(null, Typeface.ITALIC)
        binding.tvFilterPelangganNama.setTypeface(null, Typeface.ITALIC)

    }

    /**
     * With rows, it shows the list and a count formatted by toCurrency. With none, the loading
     * text is replaced by Var.INFO_EMPTY. In both cases the labels go back to normal and the
     * summary card is shown.
     */
    override fun finishLoading() {
        super.finishLoading()
        if (adapter.lists.size > 0) {
            binding.tvLoading.visibility = View.GONE
            binding.recycleView.visibility = View.VISIBLE
            binding.tvInfoPencarian.visibility = View.VISIBLE

            binding.tvInfoPencarian.text = "${toCurrency(adapter.lists.size)} data tagihan ditampilkan"
        } else {
            binding.tvLoading.text = Var.INFO_EMPTY
            binding.tvLoading.visibility = View.VISIBLE
            binding.recycleView.visibility = View.GONE
        }

        binding.tvFilterTahun.setTypeface(null, Typeface.NORMAL)
        binding.tvFilterStatusLunas.setTypeface(null, Typeface.NORMAL)
        binding.tvFilterPelangganNama.setTypeface(null, Typeface.NORMAL)

        binding.cvInfo.visibility = View.VISIBLE
    }

    /**
     * Returns true even when isSearchMode is false, so an empty menu is shown. Collapsing the
     * search item calls searchContent with an empty query, which restores the full list. Every
     * text change filters again, and the IME search action filters once more and hides the
     * keyboard.
     */
    override fun onCreateOptionsMenu(menu: Menu?): Boolean {
        if (isSearchMode) {
            menuInflater.inflate(R.menu.toolbar_menu_search, menu)
            val itemSearch = menu!!.findItem(R.id.action_search)
            val searchViewAndroidActionBar = itemSearch.actionView as SearchView
            val searchEditText = searchViewAndroidActionBar.findViewById<View>(R.id.search_src_text) as EditText
            itemSearch.setOnActionExpandListener(object: MenuItem.OnActionExpandListener {
                override fun onMenuItemActionCollapse(item: MenuItem): Boolean {
                    searchContent("")
                    return true
                }
                override fun onMenuItemActionExpand(item: MenuItem): Boolean {
                    return true
                }
            })
            searchEditText.addTextChangedListener(object : TextWatcher {
                override fun afterTextChanged(editable: Editable?) {
                    searchContent(editable.toString())
                }
                override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
                }

                override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                }
            })
            searchEditText.setOnEditorActionListener(object : TextView.OnEditorActionListener {
                override fun onEditorAction(view: TextView, actionId: Int, event: KeyEvent?): Boolean {
                    if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                        searchContent(view.text.toString())
                    }
                    searchEditText.hideKeyboard()
                    // Returning false leaves further handling of the editor action to the default
                    // behaviour.
                    return false
                }
            })
        }
        return true
    }

    /**
     * Holds the latest search so that each new query cancels the one before it first.
     */
    private var job: Job? = null
    /**
     * Exceptions thrown inside the search coroutine go to this empty handler and are dropped.
     */
    val exceptionHandler: CoroutineContext = CoroutineExceptionHandler { coroutineContext, throwable ->  }
    fun searchContent(query: String) {
        job?.cancel()
        // Starts on the IO dispatcher, but getSearchResult switches to Main for its adapter
        // changes. finishLoading is then posted to the main looper to refresh the count or the
        // empty text.
        job = GlobalScope.launch(Dispatchers.IO + exceptionHandler) {
            getSearchResult(query)
            Handler(Looper.getMainLooper()).post {
                // finish loading
                finishLoading()
            }
        }
    }

    /**
     * adapter.query is set before the rows change. An empty query copies back every row from
     * lists, and any other query uses search. notifyDataSetChanged runs after either branch.
     */
    suspend fun getSearchResult(query: String) = withContext(Dispatchers.Main) {
        adapter.query = query
        when (query) {
            "" -> {
                adapter.lists.clear()
                adapter.lists.addAll(lists)
            }
            else -> {
                adapter.lists.clear()
                adapter.lists.addAll(search(query))
            }
        }.also { adapter.notifyDataSetChanged() }
    }

    /**
     * Lowercases the query with the default locale and keeps the order of lists. For example,
     * "ABC" becomes "abc" and matches a row whose kode contains "Abc".
     */
    private fun search(query: String): ArrayList<Tagihan> {
        val result = arrayListOf<Tagihan>()
        for (item in lists) if (isContainQuery(item, query.lowercase(Locale.getDefault()))) result.add(item)
        return result
    }

    /**
     * Each field is lowercased and then checked for the query as a plain substring. search
     * passes the query lowercased. The first matching field returns true, and the order is kode,
     * tanggalBayar, tanggalJatuhTempo, deskripsi.
     */
    private fun isContainQuery(data: Tagihan, query: String): Boolean {
        val kode = defaultValue(data.kode).lowercase(Locale.getDefault())
        if(kode.contains(query)) return true

        val tanggal_bayar = defaultValue(data.tanggalBayar).lowercase(Locale.getDefault())
        if(tanggal_bayar.contains(query)) return true

        val tanggal_jatuh_tempo = defaultValue(data.tanggalJatuhTempo).lowercase(Locale.getDefault())
        if(tanggal_jatuh_tempo.contains(query)) return true

        val deskripsi = defaultValue(data.deskripsi).lowercase(Locale.getDefault())
        if(deskripsi.contains(query)) return true

        // Reached only when none of the four fields contains the query, so that row is left out of
        // the search result.
        return false
    }

    /**
     * Returns the same layout resource that the view binding inflated in onCreatex.
     */
    override fun getView(): Int = R.layout.activity_riwayat_pelunasan_tagihan
}
