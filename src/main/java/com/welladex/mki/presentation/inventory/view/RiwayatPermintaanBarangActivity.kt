/*
 * Shows a pull-to-refresh list of request history entries loaded through InventoryViewModel, and
 * lets the user filter them by date text from a toolbar search. Each successful load is copied
 * into two lists: `lists` keeps the full set, while adapter.lists holds what is displayed and is
 * replaced by search results. The loading state decides whether the info text or the list is
 * visible. A non-empty result turns on isSearchMode, and the rebuilt menu then offers the search
 * field. Typing, submitting or collapsing the search calls searchContent, which cancels the
 * previous search job, filters on the main thread and then posts finishLoading to refresh the
 * counters.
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
import com.welladex.mki.common.constant.Var
import com.welladex.mki.common.presentation.BaseActivity
import com.welladex.mki.common.utils.hideKeyboard
import com.welladex.mki.common.utils.toCurrency
import com.welladex.mki.common.utils.toViewDate
import com.welladex.mki.common.viewmodel.Status
import com.welladex.mki.databinding.ViewListBinding
import com.welladex.mki.di.getInjector
import com.welladex.mki.presentation.inventory.InventoryViewModel
import com.welladex.mki.presentation.inventory.adapter.RiwayatPermintaanBarangAdapter
import com.welladex.mki.presentation.inventory.data.response.PbTeknikWrapper
import com.scwang.smartrefresh.header.WaterDropHeader
import java.util.Locale
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class RiwayatPermintaanBarangActivity : BaseActivity() {
    /**
     * Created in setRecycleView, which onActivityCreated calls before registering the observer and
     * loading data, so the observer and finishLoading can use it.
     */
    lateinit var adapter : RiwayatPermintaanBarangAdapter
    /**
     * Read by onCreateOptionsMenu; it is set true only after a successful non-empty load and is
     * cleared by every startLoading.
     */
    var isSearchMode = false
    override fun getView(): Int {
        return R.layout.view_list
    }
    companion object {
        val EXTRA_TIPE = "EXTRA_TIPE"

        @JvmStatic
        fun getCallingIntent(activity: Activity): Intent {
            return Intent(activity, RiwayatPermintaanBarangActivity::class.java)
        }

    }

    private lateinit var binding: ViewListBinding

    /**
     * The ViewModel is created lazily, so it is first built when onActivityCreated registers the
     * observer.
     */
    private val viewModel by lazy {
        ViewModelProviders.of(
            this,
            this.getInjector().inventoryVM()
        ).get(InventoryViewModel::class.java)
    }

    /**
     * The full result of the last successful load. Search filters from it, and
     * notifyDataSetChanged uses its size as the total.
     */
    var lists = ArrayList<PbTeknikWrapper>()
    override fun onCreatex() {
        // binding is lateinit, so any method that reads it before this assignment throws.
        binding = ViewListBinding.inflate(layoutInflater)
        setContentView(binding.root)
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        setTitle("Riwayat Permintaan")
        supportActionBar?.setDisplayHomeAsUpEnabled(true)

        setRecycleView()

        // On LOADING the view is put into loading state. On ERROR loading ends and whatever
        // adapter.lists already held stays visible. On SUCCESS both lists are replaced.
        viewModel.pbTeknikWrapper.observe(this, {
            it?.let {
                when (it.status) {
                    Status.LOADING -> { startLoading() }
                    Status.ERROR -> { finishLoading() }
                    Status.SUCCESS -> {
                        finishLoading()

                        adapter.lists.clear()
                        // Throws if a SUCCESS result carries null data.
                        adapter.lists.addAll(it.data!!)

                        lists.clear()
                        lists.addAll(it.data!!)

                        adapter.notifyDataSetChanged()

                        // For example, 3 loaded items show the search menu, and 0 items remove it.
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

        // Called after the observer is registered, so the LOADING and SUCCESS updates from this
        // request reach it.
        getData()

        binding.refreshLayout.setRefreshHeader(WaterDropHeader(this))
        // Pull-to-refresh reloads the data; finishLoading calls finishRefresh to stop the header.
        binding.refreshLayout.setOnRefreshListener { getData() }

    }

    fun getData() {
        viewModel.getRiwayatPermintaanBarang()
    }

    private fun setRecycleView() {
        adapter = RiwayatPermintaanBarangAdapter(this)
        binding.recycleView.layoutManager = LinearLayoutManager(this)
        binding.recycleView.adapter = adapter
    }

    override fun startLoading() {
        super.startLoading()
        binding.tvInfo.text = Var.INFO_LOADING

        binding.tvInfoPencarian.visibility = View.GONE
        binding.tvInfo.visibility = View.VISIBLE
        binding.recycleView.visibility = View.GONE
        // Drops the search menu so the user cannot filter while data is loading.
        isSearchMode = false
        invalidateOptionsMenu()

        println("lol cek startLoading")
    }

    override fun finishLoading() {
        super.finishLoading()
        println("lol cek finishLoading lists.size: ${adapter.lists.size}")

        // The empty text also appears when a search matches nothing, even though `lists` still has
        // data.
        when {
            adapter.lists.size > 0 -> {
                binding.tvInfo.visibility = View.GONE
                binding.recycleView.visibility = View.VISIBLE
            }
            else -> {
                binding.recycleView.visibility = View.GONE
                binding.tvInfo.visibility = View.VISIBLE
                binding.tvInfo.text = Var.INFO_EMPTY
            }
        }

        binding.refreshLayout.finishRefresh()

        // Calls this activity's own method, which updates the counter text and then tells the
        // adapter to redraw.
        notifyDataSetChanged()
        println("lol cek finishLoading lists.size: ${adapter.lists.size}")
    }

    private var job: Job? = null
    fun searchContent(query: String) {
        // Cancels the previous search so an older query does not keep running while the user
        // types.
        job?.cancel()
            // The job starts on IO, but getSearchResult switches to Main and finishLoading is
            // posted to the main looper, so views and adapter.lists are only touched on the main
            // thread.
            job = GlobalScope.launch (Dispatchers.IO + exceptionHandler){
                getSearchResult(query)
                Handler(Looper.getMainLooper()).post {
                    finishLoading()
                }
            }


    }
    /**
     * Runs on Main because it replaces adapter.lists, which the RecyclerView reads. An empty query
     * restores the full list; any other query shows a filtered copy.
     */
    suspend fun getSearchResult(query: String) = withContext(Dispatchers.Main) {
        adapter.query = query

        if (query == "") {
            adapter.lists.clear()
            adapter.lists.addAll(lists)
        } else {
            adapter.lists.clear()
            adapter.lists.addAll(search(query))
        }
    }
    // Exceptions thrown by the search job are ignored.
    val exceptionHandler: CoroutineContext = CoroutineExceptionHandler { _, _ -> { } }
    fun notifyDataSetChanged() {
        // With 2 of 10 shown the text is "2 dari 10 data ditampilkan"; when both sizes are equal
        // it becomes just the total.
        var text = "${adapter.lists.size} dari ${lists.size.toCurrency()} data ditampilkan"
        if (adapter.lists.size == lists.size) {
            text = "${lists.size.toCurrency()} data ditampilkan"
        }

        binding.tvInfoPencarian.text = text
        binding.tvInfoPencarian.visibility = View.VISIBLE

        // The counter is hidden only when nothing was loaded at all.
        when (lists.size) {
            0 -> {
                binding.tvInfoPencarian.visibility = View.GONE
            }
            else -> {

            }
        }

        adapter.notifyDataSetChanged()
    }
    /**
     * A linear scan over the full list that keeps the original order of matches.
     */
    private fun search(query: String): ArrayList<PbTeknikWrapper> {
        val collects = ArrayList<PbTeknikWrapper>()
        lists.forEach { it ->
            if (isContainQuery(it, query)) {
                collects.add(it)
            }
        }
        return collects
    }

    private fun isContainQuery(data: PbTeknikWrapper, query: String): Boolean {
        // Matches only the tanggal field as formatted by toViewDate, as a case-insensitive
        // substring in the default locale; other fields are not searched.
        return data.tanggal.toViewDate().lowercase(Locale.getDefault()).contains(query.lowercase(Locale.getDefault()))
    }
    override fun onCreateOptionsMenu(menu: Menu?): Boolean {
        // When isSearchMode is off, nothing is inflated. invalidateOptionsMenu calls this method
        // again after each change of mode.
        if (isSearchMode) {
            menuInflater.inflate(R.menu.toolbar_menu_search, menu)

            // Assumes a non-null menu.
            val searchMenuItem: MenuItem = menu!!.findItem(R.id.action_search)
            val searchView = searchMenuItem.actionView as SearchView
            val searchEditText = searchView.findViewById<View>(R.id.search_src_text) as EditText

            searchMenuItem.setOnActionExpandListener(object : MenuItem.OnActionExpandListener {
                override fun onMenuItemActionExpand(item: MenuItem): Boolean {
                    return true
                }

                override fun onMenuItemActionCollapse(item: MenuItem): Boolean {
                    // Collapsing the search runs an empty query, which restores the full list.
                    searchContent("")
                    return true
                }
            })

            searchEditText.addTextChangedListener(object : TextWatcher {
                override fun afterTextChanged(p0: Editable?) {
                    // Every edit re-filters, and each call cancels the search before it.
                    searchContent(p0.toString())
                }

                override fun beforeTextChanged(p0: CharSequence?, p1: Int, p2: Int, p3: Int) {

                }

                override fun onTextChanged(p0: CharSequence?, p1: Int, p2: Int, p3: Int) {

                }
            })

            searchEditText.setOnEditorActionListener(object : TextView.OnEditorActionListener {
                override fun onEditorAction(view: TextView, actionId: Int, event: KeyEvent?): Boolean {
                    when (actionId) {
                        // Re-runs the search with the text the watcher has already applied.
                        EditorInfo.IME_ACTION_SEARCH -> searchContent(view.text.toString())
                    }

                    // The keyboard is hidden for any editor action. Returning false leaves the
                    // default handling in place.
                    hideKeyboard(searchEditText)
                    return false
                }
            })
        }

        // Returns true in both modes, so the menu is always displayed, even when it is empty.
        return true
    }
}
