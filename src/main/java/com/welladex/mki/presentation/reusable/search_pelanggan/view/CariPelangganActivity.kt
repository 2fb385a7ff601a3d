/*
 * Lets the user look up customers (Pelanggan) on the server, narrow the loaded rows locally from a
 * toolbar search field, and return the tapped customer to the caller as JSON. A button press sends
 * a POST through SearchPelangganViewModel, and its LiveData observer drives the loading, error and
 * success states. Two lists are kept: lists holds the last server result as received, and
 * adapter.lists holds the rows on screen, so local filtering can always be undone from lists.
 * Toolbar edits cancel any running filter coroutine, filter lists off the main thread, swap
 * adapter.lists on the main thread, then post finishLoading to refresh the count text.
 */
package com.welladex.mki.presentation.reusable.search_pelanggan.view

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.os.SystemClock
import android.text.Editable
import android.text.TextWatcher
import android.view.Menu
import android.view.MenuItem
import android.view.View
import android.view.inputmethod.EditorInfo
import android.widget.EditText
import androidx.appcompat.widget.SearchView
import androidx.lifecycle.ViewModelProviders
import androidx.recyclerview.widget.LinearLayoutManager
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
import com.welladex.mki.common.utils.toCurrency
import com.welladex.mki.common.viewmodel.Status
import com.welladex.mki.databinding.ActivitySearchPelangganBinding
import com.welladex.mki.di.getInjector
import com.welladex.mki.presentation.reusable.search_pelanggan.SearchPelangganViewModel
import com.welladex.mki.presentation.reusable.search_pelanggan.adapter.PelangganAdapter
import com.welladex.mki.reusable.model.pelanggan.Pelanggan
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.CoroutineExceptionHandler
import java.util.Locale

class CariPelangganActivity : BaseActivity() {
    private lateinit var binding: ActivitySearchPelangganBinding
    /**
     * Created lazily on first access, with the factory taken from the injector.
     */
    private val viewModel by lazy {
        ViewModelProviders.of(
            this,
            getInjector().searchPelangganVM()
        ).get(SearchPelangganViewModel::class.java)
    }

    private var filterSearch = "nama"
    /**
     * Read from the EXTRA_TIPE_PELANGGAN extra, where 0 selects the non-active title, and sent as
     * status_aktif in each request.
     */
    var tipePelanggan = 1

    companion object {
        val EXTRA_TIPE_PELANGGAN: String = "EXTRA_TIPE_PELANGGAN"
        /**
         * Result extra that carries the chosen customer, serialized to a JSON string by gson.
         */
        val EXTRA_PELANGGAN: String = "EXTRA_PELANGGAN"

        /**
         * The caller must start this intent for a result to receive EXTRA_PELANGGAN, since the
         * chosen customer is only handed back through setResult.
         */
        @JvmStatic
        fun getCallingIntent(activity: Activity) =
            Intent(activity, CariPelangganActivity::class.java)
    }

    lateinit var adapter: PelangganAdapter
    /**
     * True only when the last server result had rows; onCreateOptionsMenu reads it to decide
     * whether the search menu is inflated.
     */
    var isSearchMode = false
    var lists: ArrayList<Pelanggan> = arrayListOf()

    /**
     * page and limit are sent as the page and limit fields of each request.
     */
    var page = 1
    var limit = 50

    override fun onCreatex() {
        binding = ActivitySearchPelangganBinding.inflate(layoutInflater)
        setContentView(binding.root)
    }

    override fun getView(): Int {
        return R.layout.activity_search_pelanggan
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        supportActionBar?.setDisplayHomeAsUpEnabled(true)

        // The observer is registered before any request can be made, so the first LOADING state is
        // already seen.
        viewModel.listPelanggan.observe(this, { listPelanggan ->
            if (listPelanggan != null) {
                when (listPelanggan.status) {
                    Status.LOADING -> {
                        startLoading()
                    }
                    Status.ERROR -> {
                        finishLoading()
                        Tools().handleError(this, listPelanggan)
                    }
                    Status.SUCCESS -> {
                        adapter.query = binding.etQuery.text.toString()
                        adapter.lists.clear()
                        // A SUCCESS state must carry non-null data, because the !! here throws on
                        // null.
                        adapter.lists.addAll(listPelanggan.data!!)

                        // lists gets its own copy of the rows, which is the unfiltered base for
                        // every later local search.
                        lists.clear()
                        lists.addAll(listPelanggan.data!!)
                        adapter.notifyDataSetChanged()

                        // For example, an empty result sets isSearchMode to false, and the rebuilt
                        // menu then has no search icon.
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

        // Falls back to 1 (active customers) when the extra is absent.
        tipePelanggan = intent.getIntExtra(EXTRA_TIPE_PELANGGAN, 1)
        if (tipePelanggan == 0) title = "Cari Pelanggan Non-Aktif" else title =
            "Cari Pelanggan Aktif"

        // The keyboard is hidden on every press, but an empty query sends no request.
        binding.btnCari.setOnClickListener {
            hideKeyboard(this, binding.nestedScrollView)
            if (isValid()) {
                callApiGetPencarianPelanggan()
            }
        }

        setRecycleView()
    }

    /**
     * Both lists are cleared first, so rows from an earlier search do not stay on screen while the
     * new request loads.
     */
    fun callApiGetPencarianPelanggan() {
        adapter.lists.clear()
        lists.clear()
        adapter.notifyDataSetChanged()

        // This local value shadows the field, and gson serializes it into a JSON array string for
        // the filter entry.
        var filterSearch = listOf("no_pelanggan", "nama", "alamat")
        var query = binding.etQuery.text.toString()
        adapter.query = query

        viewModel.getListPelanggan(
            Payload(
                Method.POST, ArrayList(listOf(
                    PayloadEntry("filter", gson.toJson(filterSearch)),
                    PayloadEntry("query", query),
                    PayloadEntry("status_aktif", tipePelanggan.toString()),
                    PayloadEntry("page", page.toString()),
                    PayloadEntry("limit", limit.toString())
                ))
            )
        )
    }

    private fun setRecycleView() {
        adapter = PelangganAdapter(this)
        binding.recycleView.layoutManager = LinearLayoutManager(this)

        binding.recycleView.adapter = adapter
        var linearLayoutManager = LinearLayoutManager(this)
        binding.recycleView.layoutManager = linearLayoutManager

        binding.recycleView.addOnItemTouchListener(
            RecyclerViewTouchListener(
                this,
                binding.recycleView,
                object :
                    RecyclerViewClickListener {
                    // position indexes adapter.lists, the filtered rows on screen, so the customer
                    // returned is the one shown at the tapped row even after local filtering.
                    override fun onClick(view: View, position: Int) {
                        var intent = Intent()
                        intent.putExtra(EXTRA_PELANGGAN, gson.toJson(adapter.lists[position]))
                        setResult(Activity.RESULT_OK, intent)
                        finish()
                    }

                    override fun onLongClick(view: View, position: Int) {

                    }
                })
        )
    }

    fun isValid(): Boolean {
        // Only an exactly empty string is rejected; a query of spaces still passes.
        if (binding.etQuery.text.toString() == "") return false

        return true
    }

    /**
     * Disables input and hides the list for the duration of a request, and drops search mode so
     * the toolbar search is removed until results arrive.
     */
    override fun startLoading() {
        super.startLoading()
        binding.etQuery.isEnabled = false
        binding.btnCari.isEnabled = false
        binding.btnCari.text = Var.INFO_LOADING_SHORT
        binding.tvInfo.visibility = View.GONE
        binding.tvInfoPencarian.visibility = View.GONE
        binding.recycleView.visibility = View.GONE

        isSearchMode = false
        invalidateOptionsMenu()
    }

    override fun finishLoading() {
        super.finishLoading()
        binding.etQuery.isEnabled = true
        binding.btnCari.isEnabled = true
        binding.btnCari.text = "Cari"

        // The list is shown or the empty message is shown, chosen by how many rows are currently
        // displayed, not by how many the server sent.
        if (adapter.lists.size > 0) {
            binding.tvInfo.visibility = View.GONE
            binding.recycleView.visibility = View.VISIBLE
        } else {
            binding.recycleView.visibility = View.GONE
            binding.tvInfo.visibility = View.VISIBLE
            binding.tvInfo.text = Var.INFO_EMPTY
        }

        // Refreshes the count line after every load or local filter.
        notifyDataSetChanged()
    }

    override fun onCreateOptionsMenu(menu: Menu?): Boolean {
        // When not in search mode nothing is inflated, yet true is still returned, so the toolbar
        // has no menu items.
        if (isSearchMode) {
            menuInflater.inflate(R.menu.toolbar_menu_search, menu)
            val searchItem = menu!!.findItem(R.id.action_search)
            val searchView: SearchView = searchItem.actionView as SearchView
            val searchSrcText: View = searchView.findViewById(R.id.search_src_text)!!
            // The SearchView's inner text field is cast to EditText so a TextWatcher and an
            // editor-action listener can be attached directly.
            val etQuery = searchSrcText as EditText

            searchItem.setOnActionExpandListener(object : MenuItem.OnActionExpandListener {
                override fun onMenuItemActionExpand(item: MenuItem): Boolean {
                    return true
                }

                override fun onMenuItemActionCollapse(item: MenuItem): Boolean {
                    // Collapsing runs the filter with an empty query, which restores every row
                    // from lists.
                    searchContent("")
                    return true
                }
            })

            etQuery.addTextChangedListener(object : TextWatcher {
                override fun afterTextChanged(editable: Editable?) {
                    // Every edit reruns the filter; searchContent cancels the previous job, so
                    // only the latest query's work should reach the screen.
                    searchContent(editable.toString())
                }

                override fun beforeTextChanged(
                    s: CharSequence?,
                    start: Int,
                    count: Int,
                    after: Int
                ) {
                }

                override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                }
            })

            etQuery.setOnEditorActionListener { v, actionId, event ->
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    val query = v.text.toString()
                    searchContent(query)
                }
                // The keyboard is hidden on any editor action, and returning false leaves the
                // default handling in place.
                hideKeyboard(etQuery)
                false
            }
        }

        return true
    }

    /**
     * Holds the running filter coroutine so the next query can cancel it.
     */
    private var job: Job? = null

    // Errors raised by the search job are ignored.
    val exceptionHandler: CoroutineContext = CoroutineExceptionHandler { _, exception -> }
    /**
     * Runs the filter on the IO dispatcher inside GlobalScope, and the main-looper post afterwards
     * updates visibility and the count text. The search loop has no suspension point, so a
     * cancelled job may still finish scanning before it stops.
     */
    fun searchContent(query: String) {
        job?.cancel()
        job = GlobalScope.launch(Dispatchers.IO + exceptionHandler) {
            getSearchResult(query)

            val mainHandler = Handler(Looper.getMainLooper())
            mainHandler.post {
                finishLoading()
            }
        }
    }

    suspend fun getSearchResult(query: String) = withContext(Dispatchers.IO) {
        // An empty query yields a copy of lists rather than lists itself, so clearing
        // adapter.lists below cannot empty the master list.
        val result = if (query == "") ArrayList(lists) else search(query)
        // Adapter changes are made on the main thread, as RecyclerView requires.
        withContext(Dispatchers.Main) {
            adapter.query = query
            adapter.lists.clear()
            adapter.lists.addAll(result).also { adapter.notifyDataSetChanged() }
        }
    }

    /**
     * For example, 3 shown rows out of 120 loaded gives "3 dari 120 data ditampilkan"; if all 120
     * are shown, the text is "120 data ditampilkan", with each total formatted by toCurrency.
     */
    fun notifyDataSetChanged() {
        var infoSearch =
            "${adapter.lists.size} dari ${lists.size.toCurrency()} data ditampilkan"
        if (adapter.lists.size == lists.size)
            infoSearch = "${lists.size.toCurrency()} data ditampilkan"

        binding.tvInfoPencarian.text = infoSearch
        binding.tvInfoPencarian.visibility = View.VISIBLE

        adapter.notifyDataSetChanged()
    }

    /**
     * Case-insensitive substring match against name, customer number, package name, registration
     * date and address, checked in that order, and the first hit returns true.
     */
    private fun isContainQuery(data: Pelanggan, query: String): Boolean {
        val lowerQuery = query.lowercase(Locale.getDefault())
        if (defaultValue(data.nama).lowercase(Locale.getDefault()).contains(lowerQuery)) return true
        if (defaultValue(data.noPelanggan).lowercase(Locale.getDefault()).contains(lowerQuery)) return true
        // A package with a null name throws a NullPointerException; it is caught and printed, and
        // matching goes on with the remaining fields.
        try {
            if (data.paket != null) {
                if (data.paket!!.nama!!.lowercase(Locale.getDefault()).contains(lowerQuery)) return true
            }
        } catch (error: NullPointerException) {
            error.printStackTrace()
        }
        if (defaultValue(data.tanggalDaftar).lowercase(Locale.getDefault()).contains(lowerQuery)) return true
        if (defaultValue(data.alamat).lowercase(Locale.getDefault()).contains(lowerQuery)) return true

        return false
    }

    /**
     * A linear scan of lists that keeps the original order, with the query and elapsed time
     * printed to standard output.
     */
    private fun search(query: String): ArrayList<Pelanggan> {
        println("lol search begin")
        val start = SystemClock.elapsedRealtime()
        val list = arrayListOf<Pelanggan>()
        for (i in lists) if (isContainQuery(i, query)) list.add(i)
        val end = SystemClock.elapsedRealtime()
        val elapsedMilliSeconds = end - start
        println("lol search ${query} need ${elapsedMilliSeconds} miliseconds in lists.size: ${lists.size}")

        return list
    }
}
