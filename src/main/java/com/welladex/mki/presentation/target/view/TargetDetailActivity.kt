/*
 * Loads the customers behind a target filter, lets the user narrow them by month, year and
 * collector through single-choice dialogs, and filters the loaded rows locally from a toolbar
 * search box. Startup runs in a fixed order: onActivityCreated builds the year list, decodes the
 * filter from the intent, sets up the RecyclerView and then requests the employee list. When that
 * list arrives, its observer calls getData, which posts the filter to TargetViewModel. A
 * successful detail result replaces both the full copy `lists` and the shown `adapter.lists`, and
 * the filter returned with it replaces `filterTarget`. Searching never calls the network; it only
 * copies matching rows from `lists` into `adapter.lists`. currentGetData tells startLoading which
 * filter labels to italicize, and a successful load sets them back to normal.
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
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProviders
import androidx.recyclerview.widget.LinearLayoutManager
import com.afollestad.materialdialogs.MaterialDialog
import com.afollestad.materialdialogs.list.listItemsSingleChoice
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
import com.welladex.mki.databinding.ActivityTargetDetailBinding
import com.welladex.mki.di.getInjector
import com.welladex.mki.presentation.auth.data.Pegawai
import com.welladex.mki.presentation.tagihan.data.riwayat_tagihan.FilterTagihan
import com.welladex.mki.presentation.tagihan.view.detail.TagihanBulananDetailActivity
import com.welladex.mki.presentation.tagihan.view.tagihan.RiwayatPelunasanTagihanActivity
import com.welladex.mki.presentation.target.TargetViewModel
import com.welladex.mki.presentation.target.adapter.PelangganShortAdapter
import com.welladex.mki.presentation.target.data.FilterTarget
import com.welladex.mki.reusable.ReusableViewModel
import com.welladex.mki.reusable.model.pelanggan.Pelanggan
import java.util.Calendar
import java.util.Locale
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

/**
 * Every view access goes through `binding`, and every row access goes through `adapter`.
 */
class TargetDetailActivity : BaseActivity() {

    companion object {
        /**
         * With the default empty jsonFilter, onActivityCreated skips decoding and keeps the
         * default FilterTarget.
         */
        @JvmStatic
        fun getCallingIntent(activity: Activity, jsonFilter: String = ""): Intent
                = Intent(activity, TargetDetailActivity::class.java).apply {
            putExtra(EXTRA_FILTER, jsonFilter)
        }

        /**
         * Shared key for writing the extra in getCallingIntent and reading it in
         * onActivityCreated.
         */
        val EXTRA_FILTER = "EXTRA_FILTER"
    }

    private lateinit var binding: ActivityTargetDetailBinding

    /**
     * Created lazily on first use, which is in getData or observeVM.
     */
    private val viewModel by lazy { ViewModelProviders.of(this, getInjector(this@TargetDetailActivity).targetVM()).get(TargetViewModel::class.java) }
    private val viewModelReusable by lazy { ViewModelProviders.of(this, getInjector(this@TargetDetailActivity).reusableVM()).get(ReusableViewModel::class.java) }

    /**
     * Assigned in setRecycleView; finishLoading and the search code read `adapter.lists`, so
     * setRecycleView has to run before them.
     */
    lateinit var adapter: PelangganShortAdapter

    /**
     * Set to true after a non-empty result; onCreateOptionsMenu inflates the search menu only when
     * this is true.
     */
    var isSearchMode = false
    /**
     * Holds the latest search coroutine so the next searchContent call can cancel it.
     */
    private var job: Job? = null
    /**
     * Full, unfiltered result of the last detail load; `adapter.lists` is the filtered subset that
     * is shown.
     */
    var lists: ArrayList<Pelanggan> = ArrayList()
    var filterTarget: FilterTarget = FilterTarget()
    val tahunStart = 2019
    /**
     * Filled with tahunStart up to the current year inclusive, for N - tahunStart + 1 entries when
     * the current year is N.
     */
    var tahunAvailable: ArrayList<Int> = ArrayList()
    /**
     * Index 0 is a "Semua Kolektor" placeholder, so dialog positions line up one-to-one with this
     * list.
     */
    var listPegawai: ArrayList<Pegawai> = ArrayList()
    /**
     * One of "all", "bulan", "tahun" or "pegawai_nama"; startLoading uses it to choose which
     * labels to italicize.
     */
    var currentGetData = "all"

    // Swallows exceptions thrown by the search coroutine
    val exceptionHandler: CoroutineContext = SpecialCoroutineExceptionHandler(CoroutineExceptionHandler.Key)

    /**
     * Inflates the binding that all later view code relies on.
     */
    override fun onCreatex() {
        binding = ActivityTargetDetailBinding.inflate(layoutInflater)
        setContentView(binding.root)
    }

    /**
     * The same layout resource that ActivityTargetDetailBinding inflates.
     */
    override fun getView(): Int = com.welladex.mki.R.layout.activity_target_detail

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        title = "Target Detail"
        supportActionBar?.setDisplayHomeAsUpEnabled(true)

        val local = intent.getStringExtra(EXTRA_FILTER)

        val yearNow = Calendar.getInstance().get(Calendar.YEAR)
        // If the current year equals tahunStart, the delta is 0 and the list holds one year; a
        // negative delta leaves it empty.
        val deltaYearStart = yearNow - tahunStart
        if(deltaYearStart >= 0){
            for(i in 0..deltaYearStart){
                tahunAvailable.add(tahunStart + i)
            }
        }

        // Only a non-empty extra is parsed, and its labels are shown before any fetch runs.
        if(local != ""){
            filterTarget = gson.fromJson(local, FilterTarget::class.java)

            setFilterStatus(filterTarget)
        }

        // The adapter has to exist before a result reaches finishLoading; the detail fetch itself
        // waits until the employee list succeeds.
        setRecycleView()
        getListKolektor()

        binding.llBulan.setOnClickListener {
            showDialogPilihBulan()
        }
        binding.llTahun.setOnClickListener {
            showDialogPilihTahun()
        }
        binding.llPegawai.setOnClickListener {
            showDialogPilihKolektor()
        }
    }

    /**
     * Sends every filter field as a string; the result comes back through detailTargetWrapper in
     * observeVM.
     */
    fun getData(){
        var payload : ArrayList<PayloadEntry> = ArrayList()
        payload.add(PayloadEntry("bulan", filterTarget.bulan.toString()))
        payload.add(PayloadEntry("tahun", filterTarget.tahun.toString()))
        payload.add(PayloadEntry("status_lunas", filterTarget.statusLunas.toString()))
        payload.add(PayloadEntry("status_aktif", filterTarget.statusAktif.toString()))
        payload.add(PayloadEntry("pegawai_id", filterTarget.pegawaiId.toString()))

        viewModel.getDetailTarget(Payload(Method.POST, payload))
    }

    override fun observeVM() {
        viewModel.detailTargetWrapper.observe(this, Observer {
            it?.let {
                when(it.status){
                    Status.SUCCESS -> {
                        it.data?.let {
                            // Both lists are replaced, so a search typed earlier no longer shapes
                            // what is shown.
                            adapter.lists.clear()
                            adapter.lists.addAll(it.pelanggans)

                            lists.clear()
                            lists.addAll(it.pelanggans)

                            adapter.notifyDataSetChanged()
                            finishLoading()
                            // Rebuilds the options menu so the search item appears once there are
                            // rows.
                            if(adapter.lists.size > 0) {
                                isSearchMode = true
                                invalidateOptionsMenu()
                            }else{
                                isSearchMode = false
                            }
                            // The filter returned with the result replaces the local one, so the
                            // labels show what the server applied.
                            filterTarget = it.filter

                            setFilterStatus(filterTarget)
                            // Undoes the italics that startLoading set.
                            binding.tvFilterBulan.setTypeface(null, Typeface.NORMAL)
                            binding.tvFilterTahun.setTypeface(null, Typeface.NORMAL)
                            binding.tvFilterPegawaiNama.setTypeface(null, Typeface.NORMAL)
                        }
                        // Also runs when data is null, so the loading state is still cleared.
                        finishLoading()
                    }
                    Status.ERROR -> {
                        finishLoading()
                        Tools().handleError(this, it)
                    }
                    Status.LOADING -> {
                        startLoading()
                    }
                }
            }
        })
        viewModelReusable.listsPegawai.observe(this, Observer {
            it?.let {
                when(it.status){
                    Status.SUCCESS -> {
                        listPegawai.clear()
                        // This entry is built with only namaLengkap; when the user picks it, its
                        // default id is what getData sends as pegawai_id.
                        listPegawai.add(Pegawai(namaLengkap = "Semua Kolektor"))
                        listPegawai.addAll(it.data!!)
                        // Each successful employee load triggers a fresh detail load.
                        getData()
                    }
                    Status.ERROR -> {
                        finishLoading()
                        Tools().handleError(this, it)
                    }
                    Status.LOADING -> {
                        startLoading()
                    }
                }
            }
        })
    }

    /**
     * The chosen position i indexes OPSI_BULAN_VALUE, so it must stay parallel to OPSI_BULAN_NAME.
     */
    fun showDialogPilihBulan(){
        MaterialDialog(this).show {
            title(text = "Pilih Bulan")
            listItemsSingleChoice(
                    items = TargetMainActivity.OPSI_BULAN_NAME
            ){ materialDialog, i, s ->
                filterTarget.bulan = TargetMainActivity.OPSI_BULAN_VALUE[i]
                // Only the month label is italicized while this load runs.
                currentGetData = "bulan"
                getData()
            }
            positiveButton(text = "Lanjutkan")
            negativeButton(text = "Kembali")
            cancelable(false)
        }
    }

    /**
     * The items come straight from tahunAvailable, so position i maps back to tahunAvailable[i].
     */
    fun showDialogPilihTahun(){
        val items = tahunAvailable.map {
            it.toString()
        }
        MaterialDialog(this).show {
            title(text = "Pilih Tahun")
            listItemsSingleChoice(
                    items = items
            ){ materialDialog, i, s ->
                filterTarget.tahun = tahunAvailable[i]
                currentGetData = "tahun"
                getData()
            }
            positiveButton(text = "Lanjutkan")
            negativeButton(text = "Kembali")
            cancelable(false)
        }
    }

    fun getListKolektor(){
        val kolektorKasirPayload = arrayListOf("kolektor", "kasir")

        // The roles go as a single entry holding a JSON array string built by gson from "kolektor"
        // and "kasir".
        val list = arrayListOf(PayloadEntry("roles", gson.toJson(kolektorKasirPayload)))
        viewModelReusable.getListPegawai(
                Payload(Method.POST, list)
        )
    }
    /**
     * Items are read from listPegawai when the dialog opens, so the list is empty until the
     * employee load succeeds.
     */
    fun showDialogPilihKolektor(){
        val items = listPegawai.map {
            it.namaLengkap
        }
        MaterialDialog(this).show {
            title(text = "Pilih Kolektor")
            listItemsSingleChoice(
                    items = items
            ){ materialDialog, i, s ->
                filterTarget.pegawaiId = listPegawai[i].id
                filterTarget.pegawaiNama = listPegawai[i].namaLengkap
                currentGetData = "pegawai_nama"
                getData()
            }
            positiveButton(text = "Lanjutkan")
            negativeButton(text = "Kembali")
            cancelable(false)
        }
    }

    /**
     * Status aktif is not shown here, and the employee name is displayed as it is.
     */
    fun setFilterStatus(infoFilter: FilterTarget){
        val bulanInfo = getInfoFilterStatus("bulan", infoFilter.bulan)
        val tahunInfo = getInfoFilterStatus("tahun", infoFilter.tahun)
        val statusLunasInfo = getInfoFilterStatus("status_lunas", infoFilter.statusLunas)

        binding.tvFilterBulan.text = bulanInfo
        binding.tvFilterTahun.text = tahunInfo
        binding.tvFilterStatusLunas.text = statusLunasInfo
        binding.tvFilterPegawaiNama.text = infoFilter.pegawaiNama
    }

    /**
     * Maps a filter field to its label, e.g. ("bulan", 3) gives Var.monthFull[2] and ("tahun", 0)
     * gives "-".
     */
    fun getInfoFilterStatus(key: String, value: Int): String{
        if(key == "bulan"){
            return if(value == 0){
                "Semua Bulan"
            }else{
                // Months are 1-based, so value 1 reads index 0.
                Var.monthFull[value - 1]
            }
        }else if(key == "tahun"){
            return if(value ==  0){
                "-"
            }else{
                value.toString()
            }
        }else if(key == "status_lunas"){
            if(value == 0){
                return "Sisa Pelanggan Belum Ditagih"
            }else if(value == 1 || value == 2 || value == 3){
                return "Realisasi Target"
            }else if(value == 4){
                return "Target Pelanggan"
            }
        }else if(key == "status_aktif"){
            return if(value == 0){
                "Non-Aktif"
            }else if(value == 1){
                "Aktif"
            }else if(value == 2){
                "Aktif, Non-Aktif"
            }else{
                "-"
            }
        }
        // Reached for an unknown key and for status_lunas values outside 0–4.
        return ""
    }

    /**
     * Offers two actions for the tapped customer; both need pelanggan.id to be non-null.
     */
    fun dialogPilihAksi(pelanggan: Pelanggan){
        MaterialDialog(this).show {
            title(text = "Detail pelanggan")
            message(text = "Anda dapat mempelajari pola pembayaran ${pelanggan.nama} melalui menu riwayat pelunasan")
            negativeButton(text = "Tagih", click = { dialog ->
                navigate.goto(this@TargetDetailActivity, TagihanBulananDetailActivity.getCallingIntent(this@TargetDetailActivity, "aktif", pelanggan.id!!))
            })
            // A filter year of 0 (shown as "-") is replaced with the current calendar year, and
            // the lunas status is carried over. The result is serialized to JSON for
            // RiwayatPelunasanTagihanActivity.
            positiveButton(text = "Riwayat pelunasan", click = {dialog ->
                val tagihan = FilterTagihan()
                val tahun = if(filterTarget.tahun == 0){
                    Calendar.getInstance().get(Calendar.YEAR)
                }else{
                    filterTarget.tahun
                }
                tagihan.tahuns.add(tahun.toString())
                tagihan.pelangganId = pelanggan.id!!
                tagihan.pelangganNama = pelanggan.nama.defaultValue("-")
                tagihan.statusLunas = filterTarget.statusLunas

                val tagihanPayload = gson.toJson(tagihan)

                navigate.goto(this@TargetDetailActivity, RiwayatPelunasanTagihanActivity.getCallingIntent(this@TargetDetailActivity, tagihanPayload))
            })
            // Unlike the filter dialogs, this one can be dismissed by tapping outside it.
            cancelable(true)
        }
    }



    /**
     * Recycle View
     */
    private fun setRecycleView() = with(binding.recycleView) {
        // Inside with(recycleView), a bare `adapter` refers to the RecyclerView's own property, so
        // the activity field needs the qualified name.
        this@TargetDetailActivity.adapter = PelangganShortAdapter(this@TargetDetailActivity)
        layoutManager = LinearLayoutManager(this@TargetDetailActivity)
        adapter = this@TargetDetailActivity.adapter

        layoutManager = LinearLayoutManager(this@TargetDetailActivity)
        // The tap position indexes `adapter.lists`, the filtered rows currently on screen, not
        // `lists`.
        addOnItemTouchListener(RecyclerViewTouchListener(this@TargetDetailActivity,
                this,
                object : RecyclerViewClickListener {

                    override fun onClick(view: View, position: Int) {
                        dialogPilihAksi(this@TargetDetailActivity.adapter.lists[position])
                    }

                    // Long presses are ignored.
                    override fun onLongClick(view: View, position: Int) {

                    }
                }))
    }


    /**
     * Loading Handler
     */
    override fun startLoading() {
        // Hides the list and the count line and shows the loading text.
        super.startLoading()
        // set data for loading display
        binding.tvLoading.visibility = View.VISIBLE
        binding.recycleView.visibility = View.GONE
        binding.tvInfoPencarian.visibility = View.GONE

        // "all" italicizes every filter label; the other values italicize only the label for the
        // filter being changed.
        when(currentGetData){
            "all" -> {
                binding.tvFilterBulan.setTypeface(null, Typeface.ITALIC)
                binding.tvFilterTahun.setTypeface(null, Typeface.ITALIC)
                binding.tvFilterPegawaiNama.setTypeface(null, Typeface.ITALIC)
            }
            "bulan" -> {
                binding.tvFilterBulan.setTypeface(null, Typeface.ITALIC)
            }
            "tahun" -> {
                binding.tvFilterTahun.setTypeface(null, Typeface.ITALIC)
            }
            "pegawai_nama" -> {
                binding.tvFilterPegawaiNama.setTypeface(null, Typeface.ITALIC)
            }
        }
    }

    /**
     * Also runs after every local search, so it reflects the filtered size.
     */
    override fun finishLoading() {
        // after get the data
        super.finishLoading()

        // set data for display
        if(adapter.lists.size > 0){
            // hide loading
            binding.tvLoading.visibility = View.GONE
            // The count line uses toCurrency on both numbers, e.g. 3 shown of 10 loaded gives "3
            // dari 10 data pelanggan ditampilkan".
            binding.recycleView.visibility = View.VISIBLE
            binding.tvInfoPencarian.visibility = View.VISIBLE
            val info = "${adapter.lists.size.toCurrency()} dari ${lists.size.toCurrency()} data pelanggan ditampilkan"
            binding.tvInfoPencarian.text = info
        }else {
            // show empty info
            binding.tvLoading.text = Var.INFO_EMPTY
            binding.tvLoading.visibility = View.VISIBLE
            binding.recycleView.visibility = View.GONE
        }

        // Notify Data Set Changed
        adapter.notifyDataSetChanged()
    }



    /**
     * Search
     */
    override fun onCreateOptionsMenu(menu: Menu?): Boolean {
        // Without data, no menu is inflated, but true is still returned.
        if(isSearchMode){
            menuInflater.inflate(com.welladex.mki.R.menu.toolbar_menu_search, menu)

            var menuItem = menu!!.findItem(com.welladex.mki.R.id.action_search)
            val searchView = menuItem.actionView as SearchView
            val searchSrcText = searchView.findViewById<View>(com.welladex.mki.R.id.search_src_text) as EditText

            menuItem.setOnActionExpandListener(object : MenuItem.OnActionExpandListener {
                // Collapsing the search view restores the full list.
                override fun onMenuItemActionCollapse(item: MenuItem): Boolean {
                    searchContent("")
                    return true
                }

                override fun onMenuItemActionExpand(item: MenuItem): Boolean {
                    return true
                }
            })

            // Every text change runs a search, so the filter is live.
            searchSrcText.addTextChangedListener(object : TextWatcher {
                override fun beforeTextChanged(charSequence: CharSequence?, i: Int, i1: Int, i2: Int) {}
                override fun onTextChanged(charSequence: CharSequence?, i: Int, i1: Int, i2: Int) {}
                override fun afterTextChanged(editable: Editable?) {
                    searchContent(editable.toString())
                }
            })

            // The keyboard is hidden on any editor action; returning false leaves the default
            // handling in place.
            searchSrcText.setOnEditorActionListener(object : TextView.OnEditorActionListener {
                override fun onEditorAction(v: TextView, actionId: Int, event: KeyEvent?): Boolean {
                    if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                        searchContent(v.text.toString())
                    }
                    searchSrcText.hideKeyboard()
                    return false
                }
            })
            return true
        }
        return true
    }

    /**
     * Cancels the previous search before starting a new one. The coroutine starts on IO with the
     * swallowing handler, moves to Main for the list changes, then posts finishLoading to the main
     * looper.
     */
    fun searchContent(query: String) {
        job?.cancel()
        job = GlobalScope.launch(Dispatchers.IO + exceptionHandler) {
            getSearchResult(query)
            Handler(Looper.getMainLooper()).post {
                finishLoading()
            }
        }
    }

    /**
     * List changes run on Main because the RecyclerView reads adapter.lists; the Boolean returned
     * is just the addAll result.
     */
    suspend fun getSearchResult(query: String): Boolean = withContext(Dispatchers.Main) {
        // The adapter receives the query string on each search.
        adapter.query = query
        return@withContext if (query == "") {
            adapter.lists.clear()
            adapter.lists.addAll(lists)
        } else {
            adapter.lists.clear()
            adapter.lists.addAll(search(query))
        }
    }

    /**
     * Linear scan of the full list that keeps the original order.
     */
    private fun search(query: String): ArrayList<Pelanggan> {
        val results = ArrayList<Pelanggan>()
        for (data in lists) {
            if (isContainQuery(data, query)) {
                results.add(data)
            }
        }
        return results
    }

    /**
     * Case-insensitive substring match on three fields, with both sides lowercased in the same
     * default locale. For example, nama "abc" with id 12 gives "abc (12)", so the query "12"
     * matches by id.
     */
    private fun isContainQuery(data: Pelanggan, query: String): Boolean {
        val lowerQuery = query.lowercase(Locale.getDefault())
        val text = data.nama + " (${data.id})"
        if (text.lowercase(Locale.getDefault()).contains(lowerQuery)){
            return true
        }
        // The collector name and the payment date are each passed through replaceEmpty with
        // "[KOSONG]" before matching.
        val text2 = data.kolektorNama.replaceEmpty("[KOSONG]")
        if (text2.lowercase(Locale.getDefault()).contains(lowerQuery)){
            return true
        }
        val text3 = data.tanggalBayar.replaceEmpty("[KOSONG]")
        if (text3.lowercase(Locale.getDefault()).contains(lowerQuery)){
            return true
        }
        return false
    }

}
