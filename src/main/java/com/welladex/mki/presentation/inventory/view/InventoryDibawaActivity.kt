/*
 * Shows material lists grouped by date, lets the user filter them by date text and reschedule
 * selected entries to a date picked in a dialog. onActivityCreated registers the list observer and
 * calls getData, and each successful load fills both adapter.lists (what is shown) and lists (the
 * full copy that search filters). Selection is kept in each entry's is_selected flag and is
 * re-scanned by getPayloadRescheduleBarang whenever the bottom bar or the request needs it. The
 * reschedule request goes from the date picker through rescheduleBarang to the view model, and its
 * observer clears the selection, reloads and reports the date. The search menu exists only while
 * isSearchMode is true, which a non-empty load sets and startLoading clears.
 */
package com.welladex.mki.presentation.inventory.view

import android.app.Activity
import android.app.DatePickerDialog
import android.content.Intent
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
import com.welladex.mki.R
import com.welladex.mki.api.data.Method
import com.welladex.mki.api.data.Payload
import com.welladex.mki.api.data.PayloadEntry
import com.welladex.mki.common.constant.Var
import com.welladex.mki.common.presentation.BaseActivity
import com.welladex.mki.common.utils.Tools
import com.welladex.mki.common.utils.hideKeyboard
import com.welladex.mki.common.utils.toCurrency
import com.welladex.mki.common.utils.toViewDate
import com.welladex.mki.databinding.ActivityInventoryDibawaBinding
import com.welladex.mki.di.getInjector
import com.welladex.mki.presentation.inventory.InventoryViewModel
import com.welladex.mki.presentation.inventory.adapter.NewBarangSpkAdapter
import com.welladex.mki.presentation.inventory.data.RescheduleBarang
import com.welladex.mki.presentation.spk.data.response.BarangSpk
import com.scwang.smartrefresh.header.WaterDropHeader
import java.util.Calendar
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class InventoryDibawaActivity : BaseActivity() {

    companion object {
        val EXTRA_TIPE: String = "EXTRA_TIPE"
        val TIPE_BARANGBAWAAN = "Material PerTanggal"
        val TIPE_RIWAYATPERMINTAAN = "Riwayat Permintaan"
        val TIPE_RIWAYATPEMAKAIANNONSPK = "Riwayat Pemakaian"


        /**
         * Builds an explicit intent with no extras, so tipe keeps its default TIPE_BARANGBAWAAN.
         */
        @JvmStatic
        fun getCallingIntent(activity: Activity): Intent {
            return Intent(activity, InventoryDibawaActivity::class.java)
        }
    }

    /**
     * Assigned in onCreatex; any view method reached before that throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var binding: ActivityInventoryDibawaBinding
    /**
     * Holds the latest search coroutine so that searchContent can cancel the previous one when a
     * new query arrives.
     */
    private var job: Job? = null

    /**
     * Created on first access through the injector's factory and scoped to this activity.
     */
    private val viewModel: InventoryViewModel by lazy {
        ViewModelProviders.of(this, getInjector(this).inventoryVM()).get(
            InventoryViewModel::class.java)
    }

    // errors of the search coroutine are ignored
    val exceptionHandler: CoroutineContext = CoroutineExceptionHandler { _, _ ->
    }

    /**
     * Set by setRecycleView; the list observer, finishLoading and getPayloadRescheduleBarang all
     * read it, so setRecycleView has to run before data arrives or the button is pressed.
     */
    lateinit var adapter: NewBarangSpkAdapter
    var isSearchMode : Boolean = false
    /**
     * Full unfiltered copy of the last load; search filters this while adapter.lists is cleared
     * and refilled with the shown subset.
     */
    var lists : ArrayList<BarangSpk> = arrayListOf()
    var tipe = TIPE_BARANGBAWAAN

    override fun getView(): Int {
        return R.layout.activity_inventory_dibawa
    }

    override fun onCreatex() {
        binding = ActivityInventoryDibawaBinding.inflate(layoutInflater)
        setContentView(binding.root)
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        title = "Material Dibawa"

        supportActionBar?.setDisplayHomeAsUpEnabled(true)
        setRecycleView()



        viewModel.listBarangSpk.observe(this) { resource ->
            resource?.let {
                when (resource.status) {
                    com.welladex.mki.common.viewmodel.Status.LOADING -> {
                        startLoading()
                    }
                    com.welladex.mki.common.viewmodel.Status.ERROR -> {
                        finishLoading()
                    }
                    com.welladex.mki.common.viewmodel.Status.SUCCESS -> {
                        finishLoading()
                        // resource.data!! throws if a SUCCESS carries null data; the second addAll
                        // relies on the smart cast that follows.
                        adapter.lists.clear()
                        adapter.lists.addAll(resource.data!!)
                        lists.clear()
                        lists.addAll(resource.data)
                        adapter.notifyDataSetChanged()

                        // invalidateOptionsMenu makes onCreateOptionsMenu run again, so the search
                        // action appears only when there is something to search.
                        if(adapter.lists.size > 0)  {
                            isSearchMode = true
                            invalidateOptionsMenu()
                        } else{
                            isSearchMode = false
                            invalidateOptionsMenu()
                        }

                        // The first finishLoading ran before the lists were refilled and saw the
                        // old sizes; this call recomputes the empty state, count text and bottom
                        // bar from the new data.
                        finishLoading()

                    }
                }
            }
        }

        getData()


        binding.refreshLayout.setRefreshHeader(WaterDropHeader(this))
        binding.refreshLayout.setOnRefreshListener { refreshlayout -> getData() }

        binding.btnBawapulang.setOnClickListener {
            // The picker opens only when at least one entry is selected.
            if (getPayloadRescheduleBarang().size > 0){
                val c = Calendar.getInstance()
                val year = c.get(Calendar.YEAR)
                val month = c.get(Calendar.MONTH)
                val day = c.get(Calendar.DAY_OF_MONTH)

                // The lambda's year, month and dayOfMonth shadow the outer values; month is
                // zero-based, so month index 8 with day 7 gives a string ending in -09-07.
                val dpd = DatePickerDialog(
                    this, { view, year, month, dayOfMonth ->
                        // build the target date as yyyy-MM-dd

                        var date_ = ""
                        date_+="$year-"
                        if((month+1)<10) date_+="0${month+1}-"
                        else date_+="${month+1}-"

                        if (dayOfMonth<10) date_+="0$dayOfMonth"
                        else date_+="$dayOfMonth"


                        rescheduleBarang(date_)
                    },
                    year,
                    month,
                    day
                )
                dpd.show()
            }

        }

        // Nothing is selected yet, so this hides the bottom bar.
        updateBarangDipilih()
    }

    /**
     * Set by rescheduleBarang before the request so the success dialog can name the target date.
     */
    var tanggal_reschedule = ""


    /**
     * SUCCESS does not call finishLoading here; the views are next updated by the listBarangSpk
     * observer when getData's response arrives.
     */
    override fun observeVM() {
        super.observeVM()
        viewModel.rescheduleBarang.observe(this) { resource ->
            resource?.let {
                when (resource.status) {
                    com.welladex.mki.common.viewmodel.Status.LOADING -> {
                        startLoading()
                    }
                    com.welladex.mki.common.viewmodel.Status.ERROR -> {
                        finishLoading()
                        Tools().handleError(this, resource)
                    }
                    com.welladex.mki.common.viewmodel.Status.SUCCESS -> {

                        // Selection is cleared before the reload so old flags are not carried into
                        // the count.
                        adapter.resetSelected()

                        getData()

                        createDialog("Berhasil", "Material berhasil di reschedule ke tanggal $tanggal_reschedule", {
                            it.dismiss()
                        })

                    }
                }
            }
        }
    }


    /**
     * Sends the technician id from the session (the !! throws without a session), the target date
     * and the selected entries serialized as JSON.
     */
    fun rescheduleBarang(tanggalTujuan : String){
        val payload = Payload(
            Method.POST, ArrayList(listOf(
                PayloadEntry("teknisi_id",userSession.session!!.pegawai.id.toString()),
                PayloadEntry("tgl_tujuan",tanggalTujuan),
                PayloadEntry("barang_array",gson.toJson(getPayloadRescheduleBarang()))
            ))
        )

        tanggal_reschedule = tanggalTujuan

        viewModel.getRescheduleBarang(payload)
    }

    /**
     * Walks every date group in adapter.lists and each of its entries, adding one RescheduleBarang
     * per selected entry with its group's date; two groups with 3 and 1 selected give 4 items.
     * Only groups currently shown by the search filter are scanned.
     */
    fun getPayloadRescheduleBarang() : ArrayList<RescheduleBarang>{
        val list : ArrayList<RescheduleBarang> = arrayListOf()

        for(i in adapter.lists){
            for (j in i.barangBawaan)
                if (j.is_selected)
                    list.add(
                        RescheduleBarang(i.tanggal,j.idBarang,j.jumlahDibawa,j.idStatusBarang)
                    )
        }

        return  list
    }

    /**
     * The bottom bar shows the number of selected entries formatted by toCurrency, and is hidden
     * when none is selected.
     */
    fun updateBarangDipilih(){
        val data_dipilih = getPayloadRescheduleBarang()

        if(data_dipilih.size == 0){
            binding.llBottom.visibility = View.GONE
            return
        }else{
            binding.llBottom.visibility = View.VISIBLE
        }

        val total = data_dipilih.size
        binding.tvMaterialDipilih.text = toCurrency(total)
    }

    /**
     * Requests the list with tampilkan_semua set to "0"; the result arrives through the
     * listBarangSpk observer.
     */
    fun getData(){
        viewModel.getListBarangSpk(
            Payload(Method.POST, ArrayList(listOf(
                PayloadEntry("tampilkan_semua", "0")
            )))
        )
    }



    private fun setRecycleView(){
        adapter = NewBarangSpkAdapter(this)
        // Gives the adapter a reference back to this activity.
        adapter.inventoryDibawaActivity = this
        binding.recycleView.layoutManager = LinearLayoutManager(this)
        binding.recycleView.adapter = adapter
    }


    /**
     * Hides the list, the count text and the bottom bar, shows the loading text, and drops search
     * mode so the search menu disappears while loading.
     */
    override fun startLoading() {
        super.startLoading()
        binding.llBottom.visibility = View.GONE
        binding.tvInfo.text = Var.INFO_LOADING
        binding.tvInfoPencarian.visibility = View.GONE
        binding.tvInfo.visibility = View.VISIBLE
        binding.recycleView.visibility = View.GONE

        // reset view search
        isSearchMode = false
        invalidateOptionsMenu()
        println("lol cek startLoading")
    }



    /**
     * Picks the list or the empty text by adapter.lists size, stops the pull-to-refresh animation,
     * refreshes the count text and adapter, and shows the bottom bar only while something is
     * selected.
     */
    override fun finishLoading() {
        super.finishLoading()


        println("lol cek finishLoading lists.size: ${adapter.lists.size}")
        if (adapter.lists.size > 0) {
            binding.tvInfo.visibility = View.GONE
            binding.recycleView.visibility = View.VISIBLE
        } else {
            binding.recycleView.visibility = View.GONE
            binding.tvInfo.visibility = View.VISIBLE
            binding.tvInfo.text = Var.INFO_EMPTY
        }
        binding.refreshLayout.finishRefresh()

        notifyDataSetChanged()

        if(getPayloadRescheduleBarang().size == 0){
            binding.llBottom.visibility = View.GONE
        }else{
            binding.llBottom.visibility = View.VISIBLE
        }

        println("lol cek finishLoading lists.size: ${adapter.lists.size}")

    }

    /**
     * Launched on IO, but getSearchResult switches to Main for every list change; finishLoading is
     * then posted to the main looper to refresh the views. An empty query restores the full list.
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
     * Runs on the main thread so adapter.lists and adapter.query change only there; the Boolean is
     * whatever the last addAll returns.
     */
    suspend fun getSearchResult(query: String) : Boolean {
        return withContext(Dispatchers.Main) {
            adapter.query = query
            if(query == ""){
                adapter.lists.clear()
                adapter.lists.addAll(lists)
            }else{
                var tmpList = search(query)
                adapter.lists.clear()
                adapter.lists.addAll(tmpList)
            }

        }
    }


    /**
     * With 3 of 12 shown the text reads "3 dari 12 data ditampilkan"; when both sizes are equal it
     * reads "12 data ditampilkan"; it is hidden when lists is empty.
     */
    fun notifyDataSetChanged(){

        var tvInfoPencarian2 = "${adapter.lists.size} dari ${toCurrency(lists.size)} data ditampilkan"
        if(adapter.lists.size == lists.size) tvInfoPencarian2 = "${toCurrency(lists.size)} data ditampilkan"

        binding.tvInfoPencarian.text = tvInfoPencarian2
        binding.tvInfoPencarian.visibility = View.VISIBLE
        if(lists.size == 0){
            binding.tvInfoPencarian.visibility = View.GONE
        }

        adapter.notifyDataSetChanged()
    }

    /**
     * Linear filter over the full list that keeps the original order.
     */
    private fun search(query: String) : ArrayList<BarangSpk>{
        val content = arrayListOf<BarangSpk>()

        for (i in this.lists){
            if (isContainQuery(i, query))
                content.add(i)
        }

        return content
    }

    private fun isContainQuery(data: BarangSpk, query: String): Boolean {

        // Only the lowercased display form of the date is matched, against the lowercased query.
        val tanggal = data.tanggal.toViewDate().lowercase()
        if(tanggal.contains(query.lowercase())) return true


        return false
    }


    /**
     * Search
     * **/

    override fun onCreateOptionsMenu(menu: Menu?): Boolean {
        // Outside search mode no menu is inflated, and the toolbar shows no search action.
        if(isSearchMode){
            menuInflater.inflate(R.menu.toolbar_menu_search, menu)

            val searchItem = menu!!.findItem(R.id.action_search)
            val searchView = searchItem.actionView as SearchView
            // Reaches the SearchView's inner text field by its id to attach the listeners below.
            val mSearchEditText = searchView.findViewById<View>(R.id.search_src_text) as EditText

            searchItem.setOnActionExpandListener(object : MenuItem.OnActionExpandListener {
                override fun onMenuItemActionExpand(menuItem: MenuItem): Boolean {
                    return true
                }

                // Collapsing the search action restores the full list.
                override fun onMenuItemActionCollapse(menuItem: MenuItem): Boolean {
                    searchContent("") // reset

                    return true
                }
            })

            // Every edit triggers a search, so each keystroke cancels the previous job and
            // launches a new one.
            mSearchEditText.addTextChangedListener(
                object : TextWatcher {
                    override fun afterTextChanged(arg0: Editable?) {

                        searchContent(arg0.toString())
                    }

                    override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
                    }

                    override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                    }
                }
            )

            // The IME search action searches too; the keyboard is hidden for any action, and
            // returning false leaves default handling in place.
            mSearchEditText.setOnEditorActionListener(object : TextView.OnEditorActionListener {
                override fun onEditorAction(view: TextView, actionID: Int, event: KeyEvent?): Boolean {
                    when (actionID) {
                        EditorInfo.IME_ACTION_SEARCH -> {
                            searchContent(view.text.toString())
                        }
                    }
                    mSearchEditText.hideKeyboard()
                    return false
                }
            })
        }


        // Returning true lets the menu, or the empty menu, be displayed.
        return true
    }


}
