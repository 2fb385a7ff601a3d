/*
 * Shows a searchable list of customers that the view model loads as "belum tertitik" and opens a
 * customer's monthly bill detail when a row is tapped. onActivityCreated observes
 * petaPelangganWrapper, builds the RecyclerView and calls getData; a SUCCESS result fills both the
 * master list `lists` and the displayed `adapter.lists`, and turns on the toolbar search if there
 * is data. Each change to the search text runs searchContent, which cancels the previous job,
 * filters `lists` off the main thread, replaces `adapter.lists` on the main thread and then posts
 * finishLoading to refresh the "shown of total" counter.
 */
package com.welladex.mki.presentation.tagihan.view.peta_pelanggan

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.os.SystemClock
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
import com.welladex.mki.common.adapter.RecyclerViewClickListener
import com.welladex.mki.common.adapter.RecyclerViewTouchListener
import com.welladex.mki.common.constant.Var
import com.welladex.mki.common.presentation.BaseActivity
import com.welladex.mki.common.utils.Tools
import com.welladex.mki.common.utils.defaultValue
import com.welladex.mki.common.utils.hideKeyboard
import com.welladex.mki.common.utils.toCurrency
import com.welladex.mki.common.viewmodel.Status
import com.welladex.mki.databinding.ViewListBinding
import com.welladex.mki.di.getInjector
import com.welladex.mki.presentation.reusable.search_pelanggan.SearchPelangganViewModel
import com.welladex.mki.presentation.reusable.search_pelanggan.adapter.PelangganAdapter
import com.welladex.mki.presentation.tagihan.view.detail.TagihanBulananDetailActivity
import com.welladex.mki.reusable.model.pelanggan.Pelanggan

import java.util.ArrayList
import java.util.Locale

import kotlin.coroutines.CoroutineContext

import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class PelangganBelumTertitikActivity : BaseActivity() {

    /**
     * Both binding and adapter are lateinit, so touching them before onCreatex and setRecycleView
     * have run throws UninitializedPropertyAccessException.
     */
    private lateinit var binding: ViewListBinding
    lateinit var adapter: PelangganAdapter

    /**
     * This is read by onCreateOptionsMenu. It is cleared by startLoading and set true only after a
     * successful load that has at least one row.
     */
    var isSearchMode = false

    fun isValid() = true

    override fun getView() = R.layout.view_list

    override fun onCreatex() {
        binding = ViewListBinding.inflate(layoutInflater)
        val view = binding.root
        setContentView(view)
    }

    /**
     * The view model is created lazily, on first access, which happens when the observer is
     * registered in onActivityCreated.
     */
    private val viewModel: SearchPelangganViewModel by lazy {
        ViewModelProviders.of(this, getInjector().searchPelangganVM())
                .get(SearchPelangganViewModel::class.java)
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        title = "Pelanggan belum tertitik"
        supportActionBar?.setDisplayHomeAsUpEnabled(true)

        //view model
        viewModel.petaPelangganWrapper.observe(this, { data ->
            data?.let {
                when (it.status) {
                    Status.LOADING -> startLoading()
                    Status.ERROR -> {
                        finishLoading()
                        Tools().handleError(this, data)
                    }
                    Status.SUCCESS -> {
                        // The adapter's list is what is displayed and may be filtered. `lists` is
                        // the full set that search reads from. Both get the same rows here, so the
                        // counter starts as "N data ditampilkan".
                        adapter.lists.clear()
                        adapter.lists.addAll(it.data!!.pelangganList)

                        lists.clear()
                        lists.addAll(it.data!!.pelangganList)


                        adapter.notifyDataSetChanged()

                        if (adapter.lists.size > 0) {
                            isSearchMode = true
                            // invalidateOptionsMenu makes the system call onCreateOptionsMenu
                            // again, so the search item appears or disappears to match
                            // isSearchMode.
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
        setRecycleView()
        getData()
    }

    /**
     * Both lists are emptied before the request so old rows are not shown while loading. The new
     * data arrives through the observer, not as a return value.
     */
    fun getData() {
        adapter.lists.clear()
        lists.clear()
        adapter.notifyDataSetChanged()
        viewModel.getDataPelangganBelumTertitik()
    }

    private fun setRecycleView() {
        adapter = PelangganAdapter(this)
        binding.recycleView.layoutManager = LinearLayoutManager(this)
        binding.recycleView.adapter = adapter
        val mLayoutManager = LinearLayoutManager(this)
        binding.recycleView.layoutManager = mLayoutManager

        binding.recycleView.addOnItemTouchListener(RecyclerViewTouchListener(this, binding.recycleView, object : RecyclerViewClickListener {
            override fun onClick(view: View, position: Int) {
                // the position refers to the displayed (possibly filtered) list
                val pelanggan = adapter.lists[position]
                // The `!!` on id throws if the tapped customer has no id.
                navigate.goto(this@PelangganBelumTertitikActivity, TagihanBulananDetailActivity.getCallingIntent(this@PelangganBelumTertitikActivity, "aktif", pelanggan.id!!))
            }

            override fun onLongClick(view: View, position: Int) {
            }
        }))

    }

    /**
     * Hides the list and the counter, shows the loading text and removes the search menu, so no
     * search can run against a list that is being replaced.
     */
    override fun startLoading() {
        super.startLoading()
        binding.tvInfoPencarian.visibility = View.GONE
        binding.recycleView.visibility = View.GONE
        binding.tvInfo.text = Var.INFO_LOADING
        binding.tvInfo.visibility = View.VISIBLE

        isSearchMode = false
        invalidateOptionsMenu()
    }

    /**
     * This runs after success, after an error and after every search. If the adapter is empty, it
     * shows INFO_EMPTY instead of the list; an error on a cleared list therefore ends in the empty
     * message. Both paths then refresh the counter.
     */
    override fun finishLoading() {
        super.finishLoading()
        val isEmpty = adapter.lists.size <= 0
        if (isEmpty) {
            val msg = Var.INFO_EMPTY
            binding.recycleView.visibility = View.GONE
            binding.tvInfo.visibility = View.VISIBLE
            binding.tvInfo.text = msg
        } else {
            binding.tvInfo.visibility = View.GONE
            binding.recycleView.visibility = View.VISIBLE
        }
        notifyDataSetChanged()
    }

    // For Toolbar purpose
    override fun onCreateOptionsMenu(menu: Menu?): Boolean {
        // When isSearchMode is false nothing is inflated, but the method still returns true, so
        // the menu is shown empty.
        if (isSearchMode) {
            menuInflater.inflate(R.menu.toolbar_menu_search, menu)
            val searchItem = menu!!.findItem(R.id.action_search)
            val searchView = searchItem?.actionView as SearchView
            val searchEditText = searchView.findViewById<View>(R.id.search_src_text) as EditText
            searchItem.setOnActionExpandListener(object : MenuItem.OnActionExpandListener {
                override fun onMenuItemActionExpand(p0: MenuItem): Boolean {
                    return true
                }

                // Collapsing the search view searches with an empty string, which brings back the
                // full list.
                override fun onMenuItemActionCollapse(p0: MenuItem): Boolean {
                    searchContent("")

                    return true
                }

            })

            searchEditText.addTextChangedListener(object : TextWatcher {
                override fun beforeTextChanged(p0: CharSequence?, p1: Int, p2: Int, p3: Int) {}

                override fun onTextChanged(p0: CharSequence?, p1: Int, p2: Int, p3: Int) {}

                override fun afterTextChanged(p0: Editable?) {
                    // Every edit starts a search. The rapid calls are bounded because
                    // searchContent cancels the job that came before.
                    searchContent(p0.toString())
                }
            })
            searchEditText.setOnEditorActionListener(object : TextView.OnEditorActionListener {
                override fun onEditorAction(p0: TextView?, p1: Int, p2: KeyEvent?): Boolean {
                    // Only the IME search action runs a search, but the keyboard is hidden for any
                    // editor action. Returning false leaves default handling in place.
                    if (p1 == EditorInfo.IME_ACTION_SEARCH) {
                        val keyword = p0?.text.toString()
                        searchContent(keyword)
                    }
                    hideKeyboard(searchEditText)
                    return false
                }

            })

        }
        return true
    }

    /**
     * Holds the latest search coroutine, so the next call can cancel it and an older search stops
     * at a suspension point instead of publishing stale results.
     */
    private var job: Job? = null
    val exceptionHandler: CoroutineContext = CoroutineExceptionHandler { _, throwable -> }

    companion object {
        @JvmStatic
        fun getCallingIntent(activity: Activity) = Intent(activity, PelangganBelumTertitikActivity::class.java)
    }

    var lists = ArrayList<Pelanggan>()
    fun searchContent(query: String) {
        job?.cancel()
        job = GlobalScope.launch(Dispatchers.IO + exceptionHandler) {

            getSearchResult(query)

            // finishLoading touches views, so it is posted to the main looper once getSearchResult
            // has returned.
            val mainHandler = Handler(Looper.getMainLooper())
            mainHandler.post {
                finishLoading()
            }
        }
    }

    /**
     * An empty query yields a copy of the full list; otherwise the filtered result is used. The
     * adapter is then updated on Main. The returned Boolean is addAll's result, true only when the
     * result is non-empty. For example, with 120 customers and query "budi" matching 3, the
     * adapter shows 3 rows.
     */
    suspend fun getSearchResult(query: String): Boolean {
        val result = withContext(Dispatchers.IO) {
            if (query == "") ArrayList(lists) else search(query)
        }
        return withContext(Dispatchers.Main) {
            adapter.query = query
            adapter.lists.clear()
            adapter.lists.addAll(result).also { adapter.notifyDataSetChanged() }
        }
    }

    /**
     * Builds the counter from displayed versus total. With 3 of 120 shown it reads "3 dari 120
     * data ditampilkan" (total passed through toCurrency); when the sizes are equal it reads "120
     * data ditampilkan".
     */
    fun notifyDataSetChanged() {
        var info = adapter.lists.size.toString() + " dari " + lists.size.toCurrency() + " data ditampilkan"
        if (adapter.lists.size == lists.size) info = lists.size.toCurrency() + " data ditampilkan"
        binding.tvInfoPencarian.text = info
        binding.tvInfoPencarian.visibility = View.VISIBLE

        adapter.notifyDataSetChanged()
    }


    /**
     * Does a linear scan over the full `lists` and keeps the matching customers in their original
     * order. The elapsed time is printed for each query.
     */
    private fun search(query: String): ArrayList<Pelanggan> {
        println("lol search begin")
        val startTime = SystemClock.elapsedRealtime()

        val result = ArrayList<Pelanggan>()

        for (data in lists) {
            // the compared fields are lowercased, so the query is too
            if (isContainQuery(data, query.lowercase(Locale.getDefault()))) {
                result.add(data)
            }
        }

        val endTime = SystemClock.elapsedRealtime()
        val durasi = endTime - startTime
        println("lol search $query need $durasi miliseconds in lists.size: ${lists.size}")

        return result
    }

    /**
     * This is a case-insensitive substring test. Fields are tried in order (name, customer number,
     * package name, registration date, address) and the first match returns true.
     */
    private fun isContainQuery(data: Pelanggan, query: String): Boolean {

        if (data.nama.defaultValue().lowercase(Locale.getDefault()).contains(query)) {
            return true
        }

        if (data.noPelanggan.defaultValue().lowercase(Locale.getDefault()).contains(query)) {
            return true
        }

        // A paket whose nama is null makes `!!` throw. The NullPointerException is caught and
        // printed, and the check goes on to tanggalDaftar.
        try {
            if (data.paket != null) {
                if (data.paket!!.nama!!.lowercase(Locale.getDefault()).contains(query)) {
                    return true
                }
            }
        } catch (e: NullPointerException) {
            e.printStackTrace()
        }

        if (data.tanggalDaftar.defaultValue().lowercase(Locale.getDefault()).contains(query)) {
            return true
        }

        if (data.alamat.defaultValue().lowercase(Locale.getDefault()).contains(query)) {
            return true
        }

        return false
    }
}
