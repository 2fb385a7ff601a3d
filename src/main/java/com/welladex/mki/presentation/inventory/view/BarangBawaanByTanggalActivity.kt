/*
 * Shows a list of BarangSpk records fetched through InventoryViewModel and lets the user filter it
 * by displayed date. The type string from the intent picks which view-model fetch getData starts,
 * and the observer on listBarangSpk copies each SUCCESS result into two lists: lists keeps the
 * full result, and adapter.lists holds the rows on screen. Typing in the toolbar search calls
 * searchContent. It filters lists in a coroutine, replaces adapter.lists on the main thread, and
 * then posts finishLoading to refresh the visible views and the count line. isSearchMode, set by
 * the observer and by startLoading, decides through invalidateOptionsMenu whether the search menu
 * exists at all.
 */
package com.welladex.mki.presentation.inventory.view

import android.app.Activity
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
import com.welladex.mki.common.utils.hideKeyboard
import com.welladex.mki.common.utils.toCurrency
import com.welladex.mki.common.utils.toViewDate
import com.welladex.mki.common.viewmodel.Status
import com.welladex.mki.databinding.ViewListBinding
import com.welladex.mki.di.getInjector
import com.welladex.mki.presentation.inventory.InventoryViewModel
import com.welladex.mki.presentation.inventory.adapter.NewBarangSpkAdapter
import com.welladex.mki.presentation.spk.data.response.BarangSpk
import com.scwang.smartrefresh.header.WaterDropHeader
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import kotlin.coroutines.CoroutineContext
import java.util.Locale

class BarangBawaanByTanggalActivity : BaseActivity() {
    /**
     * The running search coroutine, kept so that a new query cancels the previous one before both
     * can write adapter.lists.
     */
    private var job: Job? = null
    private lateinit var binding: ViewListBinding
    lateinit var adapter: NewBarangSpkAdapter
    /**
     * Read by onCreateOptionsMenu; it is true only after a SUCCESS with at least one row, and
     * startLoading sets it back to false.
     */
    var isSearchMode = false
    /**
     * Full, unfiltered copy of the last SUCCESS result; search reads only from this, so filtering
     * never loses rows.
     */
    var lists = arrayListOf<BarangSpk>()
    /**
     * Overwritten in onActivityCreated by the intent extra and compared against the companion
     * constants in getData.
     */
    var tipe = TIPE_BARANGBAWAAN

    override fun onCreatex() {
        binding = ViewListBinding.inflate(layoutInflater)
        setContentView(binding.root)
    }

    // errors thrown while searching are ignored
    val exceptionHandler: CoroutineContext = CoroutineExceptionHandler { _, _ -> }

    override fun getView(): Int {
        return R.layout.view_list
    }

    private val viewModel: InventoryViewModel by lazy {
        ViewModelProviders.of(this, getInjector().inventoryVM())
                .get(InventoryViewModel::class.java)
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        // A missing extra becomes the string "null", which matches none of the constants, so
        // getData then starts no request.
        tipe = intent.getStringExtra(EXTRA_TIPE).toString()
        title = tipe
        supportActionBar?.setDisplayHomeAsUpEnabled( true )
        setRecycleView()
        // invalidateOptionsMenu makes onCreateOptionsMenu run again, so the search action appears
        // only when the result has rows.
        viewModel.listBarangSpk.observe(this, { res ->
            res?.let {
                when (it.status) {
                    Status.LOADING -> startLoading()
                    Status.ERROR -> finishLoading()
                    Status.SUCCESS -> {
                        finishLoading()
                        adapter.lists.clear()
                        adapter.lists.addAll(res.data!!)
                        lists.clear()
                        lists.addAll(res.data!!)
                        adapter.notifyDataSetChanged()

                        if (adapter.lists.size > 0) {
                            isSearchMode = true
                            invalidateOptionsMenu()
                        } else {
                            isSearchMode = false
                            invalidateOptionsMenu()
                        }

                        finishLoading()
                    }
                }
            }
        })

        // Runs the first load; pull-to-refresh repeats it, and finishLoading ends the refresh
        // animation through finishRefresh.
        getData()
        binding.refreshLayout.setRefreshHeader(WaterDropHeader(this))
        binding.refreshLayout.setOnRefreshListener {
            getData()
        }

        println("lol cek onActivityCreated")
    }

    fun getData(){
        if (tipe == TIPE_BARANGBAWAAN) {
            // Only this type sends a payload; the other two view-model calls take no arguments.
            val payload = Payload(Method.POST, ArrayList(listOf(PayloadEntry("tampilkan_semua", "1"))))

            viewModel.getListBarangSpk(payload)
        } else if (tipe == TIPE_RIWAYATPERMINTAAN) {
            viewModel.getRiwayatPermintaanBarang()
        } else if (tipe == TIPE_RIWAYATPEMAKAIANNONSPK) {
            viewModel.getRiwayatPemakaianBarangNonSpk()
        }
    }

    private fun setRecycleView() {
        adapter = NewBarangSpkAdapter(this)
        binding.recycleView.layoutManager = LinearLayoutManager(this)
        binding.recycleView.adapter = adapter
    }

    /**
     * Hides the list and the count line and removes the search menu until the next successful
     * result.
     */
    override fun startLoading() {
        super.startLoading()
        binding.tvInfo.text = Var.INFO_LOADING
        binding.tvInfoPencarian.visibility = View.GONE
        binding.tvInfo.visibility = View.VISIBLE
        binding.recycleView.visibility = View.GONE
        isSearchMode = false
        invalidateOptionsMenu()
        println("lol cek startLoading")
    }

    /**
     * Chooses between the list and the empty message by the shown rows, so a search with no match
     * shows INFO_EMPTY even when lists is not empty.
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
        println("lol cek finishLoading lists.size: ${adapter.lists.size}")
    }

    fun searchContent(query: String) {
        job?.cancel()
        // The filtering runs on IO, and getSearchResult switches to Main itself before touching
        // the adapter; finishLoading is posted to the main looper because it changes views.
        job = GlobalScope.launch(Dispatchers.IO + exceptionHandler) {
            getSearchResult(query)

            val handler = Handler(Looper.getMainLooper())
            handler.post {
                finishLoading()
            }
        }
    }

    /**
     * An empty query yields null, which restores every row from lists; any other query replaces
     * the shown rows with the filtered copy. The Boolean returned is the result of addAll.
     */
    suspend fun getSearchResult(query: String): Boolean {
        val found = withContext(Dispatchers.IO) {
            if (query == "") null else search(query)
        }
        return withContext(Dispatchers.Main) {
            adapter.query = query

            if (found == null) {
                adapter.lists.clear()
                adapter.lists.addAll(lists)
            } else {
                adapter.lists.clear()
                adapter.lists.addAll(found)
            }
        }
    }

    fun notifyDataSetChanged() {
        // With 3 of 120 rows shown, the "dari" form is used; when the shown and total counts are
        // equal, only the total is printed.
        var text = "${adapter.lists.size} dari ${lists.size.toCurrency()} data ditampilkan"
        if (adapter.lists.size == lists.size) {
            text = "${lists.size.toCurrency()} data ditampilkan"
        }

        binding.tvInfoPencarian.text = text
        binding.tvInfoPencarian.visibility = View.VISIBLE
        // The count line is hidden when the result itself was empty.
        if (lists.size == 0) {
            binding.tvInfoPencarian.visibility = View.GONE
        }

        adapter.notifyDataSetChanged()
    }

    /**
     * A linear scan over lists that keeps the original row order.
     */
    private fun search(query: String) : ArrayList<BarangSpk>{
        val searchResult = ArrayList<BarangSpk>()

        for (data in lists) {
            if (isContainQuery(data, query)) {
                searchResult.add(data)
            }
        }

        return searchResult
    }

    /**
     * Matches case-insensitively against the date as formatted by toViewDate, not the raw value,
     * so the query must be part of the text the user sees.
     */
    private fun isContainQuery(data: BarangSpk, query: String) : Boolean {
        return data.tanggal.toViewDate()
                .lowercase(Locale.getDefault())
                .contains(query.lowercase(Locale.getDefault()))
    }

    override fun onCreateOptionsMenu(menu: Menu?):Boolean {
        // When not in search mode, no menu is inflated, but true is still returned, so the toolbar
        // shows no actions.
        if (isSearchMode) {
            menuInflater.inflate(R.menu.toolbar_menu_search, menu)
            val searchItem: MenuItem = menu!!.findItem(R.id.action_search)
            val searchView = searchItem.actionView as SearchView
            val searchPlate = searchView.findViewById<View>(R.id.search_src_text) as EditText

            searchItem.setOnActionExpandListener(object: MenuItem.OnActionExpandListener{
                override fun onMenuItemActionExpand(item: MenuItem): Boolean {
                    return true
                }

                // Collapsing the search view clears the filter by searching with an empty query.
                override fun onMenuItemActionCollapse(item: MenuItem): Boolean {
                    searchContent("")
                    return true
                }
            })

            searchPlate.addTextChangedListener(object: TextWatcher {
                override fun beforeTextChanged(p0: CharSequence?, p1: Int, p2: Int, p3: Int) {
                }

                override fun onTextChanged(p0: CharSequence?, p1: Int, p2: Int, p3: Int) {

                }

                // Every edit starts a search; searchContent cancels the one still running from the
                // previous keystroke.
                override fun afterTextChanged(p0: Editable?) {
                    searchContent(p0.toString())
                }

            })

            // Searches only on the IME search action, but hides the keyboard on any editor action;
            // returning false leaves the default handling in place.
            searchPlate.setOnEditorActionListener(object: TextView.OnEditorActionListener {
                override fun onEditorAction(view: TextView, actionId: Int, event: KeyEvent?): Boolean {
                    if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                        searchContent(view.text.toString())
                    }

                    // hide virtual keyboard
                    hideKeyboard(searchPlate)
                    return false
                }
            })
        }

        return true
    }

    companion object {
        /**
         * The chosen type string is also used as the screen title.
         */
        val EXTRA_TIPE = "EXTRA_TIPE"
        val TIPE_BARANGBAWAAN = "Material PerTanggal"
        val TIPE_RIWAYATPERMINTAAN = "Riwayat Permintaan"
        val TIPE_RIWAYATPEMAKAIANNONSPK = "Riwayat Pemakaian"

        /**
         * Callers that pass no type get the TIPE_BARANGBAWAAN list.
         */
        @JvmStatic
        fun getCallingIntent(activity: Activity, tipe: String = TIPE_BARANGBAWAAN) =
            Intent(activity, BarangBawaanByTanggalActivity::class.java)
                    .putExtra(EXTRA_TIPE, tipe)
    }
}
