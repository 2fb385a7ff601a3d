/*
 * Shows a pull-to-refresh list of usage-history records loaded through InventoryViewModel and lets
 * the user filter them by date from a toolbar search. The observed LiveData drives the screen.
 * LOADING hides the list and the search menu. SUCCESS copies the data into both the adapter's list
 * and the master `lists`, then rebuilds the menu with search enabled only when records exist. A
 * search rebuilds adapter.lists from `lists` on the main thread, and finishLoading then updates
 * visibility, the count label and the adapter. `lists` keeps the full result, while adapter.lists
 * holds only what is currently shown.
 */
package com.welladex.mki.presentation.inventory.view

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.os.Handler
import android.os.Looper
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
import com.welladex.mki.common.constant.Var
import com.welladex.mki.common.presentation.BaseActivity
import com.welladex.mki.common.utils.hideKeyboard
import com.welladex.mki.common.utils.toCurrency
import com.welladex.mki.common.utils.toViewDate
import com.welladex.mki.common.viewmodel.Status
import com.welladex.mki.databinding.ViewListBinding
import com.welladex.mki.di.getInjector
import com.welladex.mki.presentation.inventory.InventoryViewModel
import com.welladex.mki.presentation.inventory.adapter.RiwayatPemakaianBarangAdapter
import com.welladex.mki.presentation.inventory.data.response.ImplementasiPermintaanWrapper
import com.scwang.smartrefresh.header.WaterDropHeader
import java.util.Locale
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class RiwayatPemakaianBarangActivity: BaseActivity() {

    /**
     * Built lazily through the injector's factory on first access, so it is only created once the
     * activity is running.
     */
    private val viewModel by lazy { ViewModelProviders.of(this, getInjector().inventoryVM()).get(InventoryViewModel::class.java) }

    private lateinit var binding: ViewListBinding
    lateinit var adapter: RiwayatPemakaianBarangAdapter
    private var job: Job? = null
    /**
     * Full result of the last successful load; every search filters from this copy, never from
     * adapter.lists.
     */
    var lists: ArrayList<ImplementasiPermintaanWrapper> = arrayListOf()
    // Errors from search jobs are ignored
    val exceptionHandler = CoroutineExceptionHandler { _, _ ->
    }

    override fun getView(): Int {
        return R.layout.view_list
    }

    companion object {

        @JvmStatic
        fun getCallingIntent(activity: Activity): Intent {
            return Intent(activity, RiwayatPemakaianBarangActivity::class.java)
        }
    }

    /**
     * binding is lateinit, so setRecycleView, startLoading and finishLoading throw if they run
     * before this assignment.
     */
    override fun onCreatex() {
        binding = ViewListBinding.inflate(layoutInflater)
        setContentView(binding.root)
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        this.supportActionBar.let {
            setTitle("Riwayat Pemakaian")
            this.supportActionBar?.setDisplayHomeAsUpEnabled(true)
        }

        setRecycleView()

        // A SUCCESS status replaces both lists. Both must be refilled, because search reads
        // `lists` while the RecyclerView reads adapter.lists.
        this.viewModel.implementasiPermintaanWrapper.observe(this, {
            if (it != null) {
                when (it.status) {
                    Status.LOADING -> startLoading()
                    Status.SUCCESS -> {
                        finishLoading();
                        adapter.lists.clear()
                        // The !! throws if a SUCCESS status arrives with null data; the next use
                        // of it.data relies on this check.
                        adapter.lists.addAll(it.data!!)
                        lists.clear()
                        lists.addAll(it.data)
                        adapter.notifyDataSetChanged()
                        // invalidateOptionsMenu makes onCreateOptionsMenu run again, which reads
                        // isSearchMode, so search is offered only when at least one record was
                        // loaded.
                        if(adapter.lists.size > 0) {
                            isSearchMode = true
                            this.invalidateOptionsMenu()
                        } else {
                            isSearchMode = false
                            this.invalidateOptionsMenu()
                        }
                        finishLoading()
                    }
                    Status.ERROR -> {
                        finishLoading()
                    }
                }
            }
        })

        getData()
        binding.refreshLayout.setRefreshHeader(WaterDropHeader(this))
        // A pull gesture reloads from the ViewModel; the spinner stops when finishLoading calls
        // finishRefresh.
        binding.refreshLayout.setOnRefreshListener {
            getData()
        }
    }

    fun getData() {
        viewModel.getRiwayatPemakaianBarang()
    }

    private fun setRecycleView() {
        adapter = RiwayatPemakaianBarangAdapter(this@RiwayatPemakaianBarangActivity)
        binding.recycleView.layoutManager = LinearLayoutManager(this@RiwayatPemakaianBarangActivity)
        binding.recycleView.adapter = this.adapter
    }

    /**
     * Turns search mode off and rebuilds the menu, so the search action is hidden while a load is
     * running.
     */
    override fun startLoading() {
        super.startLoading()
        binding.tvInfo.text = Var.INFO_LOADING
        binding.tvInfoPencarian.visibility = View.GONE
        binding.tvInfo.visibility = View.VISIBLE
        binding.recycleView.visibility = View.GONE
        isSearchMode = false
        this.invalidateOptionsMenu()
        println("lol cek startLoading")
    }

    override fun finishLoading() {
        super.finishLoading()
        println("lol cek finishLoading lists.size: ${adapter.lists.size}")
        // Uses the shown list, not the full one, so a search with no matches shows INFO_EMPTY even
        // though data was loaded.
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

    ///SEARCH FEATURE
    var isSearchMode = false

    fun searchContent(query: String) {
        // Cancels the previous search so that only the latest query's job goes on to post
        // finishLoading.
        job?.cancel()
        // Launched on IO, but getSearchResult switches to Main, so adapter.lists is only changed
        // on the main thread; finishLoading is then posted to the main looper.
        job = GlobalScope.launch(Dispatchers.IO + exceptionHandler) {
            getSearchResult(query)
            val handler = Handler(Looper.getMainLooper())
            handler.post(Runnable {
                this@RiwayatPemakaianBarangActivity.finishLoading()
            })
        }
    }

    /**
     * The result is the addAll call of whichever branch ran. An empty query restores the full list
     * instead of filtering.
     */
    suspend fun getSearchResult(query: String): Boolean = withContext(Dispatchers.Main) {
        adapter.query = query
        if (query == "") {
            adapter.lists.clear()
            adapter.lists.addAll(lists)
        } else {
            adapter.lists.clear()
            adapter.lists.addAll(search(query))
        }
    }

    fun notifyDataSetChanged() {
        // With 3 of 120 records shown, the label reads "3 dari 120 data ditampilkan", with the
        // total formatted by toCurrency. When all are shown it becomes "120 data ditampilkan". The
        // label is hidden when nothing was loaded.
        var text = "${adapter.lists.size} dari ${lists.size.toCurrency()} data ditampilkan"
        if (adapter.lists.size == lists.size)
            text = "${lists.size.toCurrency()} data ditampilkan"
        binding.tvInfoPencarian.text = text
        binding.tvInfoPencarian.visibility = View.VISIBLE
        if (lists.size == 0) {
            binding.tvInfoPencarian.visibility = View.GONE
        }
        adapter.notifyDataSetChanged()
    }

    private fun search(query: String): ArrayList<ImplementasiPermintaanWrapper> {
        val list = arrayListOf<ImplementasiPermintaanWrapper>()
        for (data in lists) {
            if (isContainQuery(data, query)) list.add(data)
        }
        return list
    }

    private fun isContainQuery(
        data: ImplementasiPermintaanWrapper,
        query: String
    ): Boolean {
        // Only the record's date is searched: tanggal is formatted by toViewDate, and both sides
        // are lowercased in the default locale before the substring test.
        if (data.tanggal.toViewDate().lowercase(Locale.getDefault()).contains(query.lowercase(Locale.getDefault())))
            return true
        return false
    }

    override fun onCreateOptionsMenu(menu: Menu?): Boolean {
        // When search mode is off, no menu is inflated, but true is still returned, so the toolbar
        // shows an empty menu.
        if (isSearchMode) {
            menuInflater.inflate(R.menu.toolbar_menu_search, menu)
            val searchItem = menu!!.findItem(R.id.action_search)
            val searchView = searchItem.actionView as SearchView
            val searchEditText = searchView.findViewById<View>(R.id.search_src_text) as EditText

            searchItem.setOnActionExpandListener(object :
                MenuItem.OnActionExpandListener {
                // Closing the search view runs an empty-query search, which puts the full list
                // back.
                override fun onMenuItemActionCollapse(item: MenuItem): Boolean {
                    searchContent("")
                    return true
                }

                override fun onMenuItemActionExpand(item: MenuItem): Boolean {
                    return true
                }
            })

            searchEditText.addTextChangedListener(object : TextWatcher {
                override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}

                override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}

                // Every edit starts a new search, and the previous job is cancelled first.
                override fun afterTextChanged(s: Editable?) {
                    searchContent(s.toString())
                }
            })

            // The IME search action repeats the search with the current text. The keyboard is
            // hidden for any editor action, and returning false leaves the default handling in
            // place.
            searchEditText.setOnEditorActionListener { textView, action, keyEvent ->
                if (action == EditorInfo.IME_ACTION_SEARCH) {
                    searchContent(textView.text.toString())
                }
                searchEditText.hideKeyboard()
                false
            }
        }
        return true
    }
}
