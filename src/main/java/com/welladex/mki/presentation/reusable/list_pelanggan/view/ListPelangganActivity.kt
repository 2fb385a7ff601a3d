/*
 * Lists the customers for one collector, filtered by type and month, with pull-to-refresh and a
 * local text search. The filter values arrive as intent extras, getData posts them through the
 * view model, and observeVM copies each successful result into both the full list and the
 * adapter's displayed list. Searching never calls the server: searchContent rebuilds only the
 * adapter's list from the full list. finishLoading is the shared end step for both paths,
 * switching between the list and the empty message and refreshing the count line and the adapter.
 */
package com.welladex.mki.presentation.reusable.list_pelanggan.view

import android.app.Activity
import android.content.Intent
import android.os.Bundle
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
import com.welladex.mki.common.adapter.RecyclerViewClickListener
import com.welladex.mki.common.adapter.RecyclerViewTouchListener
import com.welladex.mki.common.constant.Var
import com.welladex.mki.common.presentation.BaseActivity
import com.welladex.mki.common.utils.Tools
import com.welladex.mki.common.utils.hideKeyboard
import com.welladex.mki.common.utils.replaceEmpty
import com.welladex.mki.common.utils.toCurrency
import com.welladex.mki.common.viewmodel.Status
import com.welladex.mki.databinding.ViewListBinding
import com.welladex.mki.di.getInjector
import com.welladex.mki.presentation.reusable.search_pelanggan.SearchPelangganViewModel
import com.welladex.mki.presentation.reusable.search_pelanggan.adapter.PelangganAdapter
import com.welladex.mki.reusable.model.pelanggan.Pelanggan
import com.scwang.smartrefresh.header.WaterDropHeader
import java.util.Locale

class ListPelangganActivity : BaseActivity() {
    /**
     * Built lazily, so the factory from the injector is requested only when the view model is
     * first touched.
     */
    private val viewModel by lazy {
        ViewModelProviders.of(this, getInjector(this).searchPelangganVM())
            .get(SearchPelangganViewModel::class.java)
    }
    private lateinit var binding: ViewListBinding
    lateinit var adapter: PelangganAdapter
    /**
     * Full result of the last successful load; the adapter's lists holds the currently shown
     * subset, which searches rebuild from this copy.
     */
    private val lists = ArrayList<Pelanggan>()

    /**
     * Request filters sent by getData; onActivityCreated replaces them from the intent extras
     * before its first getData call.
     */
    var tipe = "amanah"
    var kolektor_id = 0
    var bulan = 0

    override fun onCreatex() {
        binding = ViewListBinding.inflate(layoutInflater)
        setContentView(binding.root)
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        supportActionBar?.setDisplayHomeAsUpEnabled(true)

        tipe = intent?.getStringExtra(EXTRA_TIPE).toString()
        // A missing collector extra falls back to 0 and a missing month extra to 1.
        kolektor_id = intent?.getIntExtra(EXTRA_KOLEKTOR_ID, 0) ?: 0
        bulan = intent?.getIntExtra(EXTRA_BULAN, 1) ?: 1

        title = "Pelanggan $tipe"

        // The adapter must exist before getData, because the observer and finishLoading both read
        // adapter.lists.
        setRecycleView()

        getData()

        binding.apply{
            refreshLayout.setRefreshHeader(WaterDropHeader(this@ListPelangganActivity))
            // Pull-to-refresh repeats the same request; finishLoading later stops the refresh
            // animation.
            refreshLayout.setOnRefreshListener { getData() }
        }
    }

    override fun observeVM() {
        super.observeVM()
        viewModel.listPelangganKolektor.observe(this, {
            if (it != null) {
                when (it.status) {
                    Status.LOADING -> startLoading()
                    Status.ERROR -> {
                        finishLoading()
                        Tools().handleError(this, it)
                    }
                    Status.SUCCESS -> {
                        // A success result is expected to carry data; the non-null assertion
                        // throws otherwise.
                        val data = it.data!!

                        // Both lists are replaced, not appended, so a reload drops earlier results
                        // and shows the full list even while search text is still entered.
                        lists.clear()
                        adapter.lists.clear()

                        lists.addAll(data)
                        adapter.lists.addAll(data)

                        finishLoading()
                    }
                }
            }
        })
    }

    /**
     * Sends the three filters as string-valued POST entries, so collector 7 and month 3 go out as
     * "7" and "3"; the reply arrives through listPelangganKolektor in observeVM.
     */
    fun getData() {
        val payload = Payload(
            method = Method.POST,
            payloads = arrayListOf(
                PayloadEntry("tipe", tipe),
                PayloadEntry("kolektor_id", kolektor_id.toString()),
                PayloadEntry("bulan", bulan.toString()),
            )
        )

        viewModel.getListPelangganKolektor(payload)
    }

    private fun setRecycleView() {
        adapter = PelangganAdapter(this)

        binding.apply {
            recycleView.layoutManager = LinearLayoutManager(this@ListPelangganActivity)
            recycleView.adapter = this@ListPelangganActivity.adapter

            val linearLayoutManager = LinearLayoutManager(this@ListPelangganActivity)
            recycleView.layoutManager = linearLayoutManager
            recycleView.addOnItemTouchListener(
                RecyclerViewTouchListener(
                    this@ListPelangganActivity,
                    recycleView,
                    object : RecyclerViewClickListener {
                        // Item clicks are not handled here
                        override fun onClick(view: View, position: Int) {
                        }

                        override fun onLongClick(view: View, position: Int) {

                        }
                    }
                )
            )
        }
    }

    /**
     * While a request runs, the list and the search count are hidden and only the loading message
     * shows.
     */
    override fun startLoading() {
        super.startLoading()
        binding.recycleView.visibility = View.GONE
        binding.tvInfo.visibility = View.VISIBLE
        binding.tvInfo.text = Var.INFO_LOADING
        binding.tvInfoPencarian.visibility = View.GONE
    }

    /**
     * Also runs after every local search, so the refresh animation is told to finish even when no
     * refresh is active. The list shows only when the displayed subset has items; otherwise the
     * empty message replaces it.
     */
    override fun finishLoading() {
        super.finishLoading()
        binding.refreshLayout.finishRefresh()

        if (adapter.lists.isNotEmpty()) {
            binding.recycleView.visibility = View.VISIBLE
            binding.tvInfo.visibility = View.GONE
        } else {
            binding.recycleView.visibility = View.GONE
            binding.tvInfo.visibility = View.VISIBLE
            binding.tvInfo.text = Var.INFO_EMPTY
        }
        notifyDataSetChanged()
    }

    override fun getView(): Int
        = R.layout.view_list

    /**
     * Every text change filters immediately, collapsing the search field restores the full list,
     * and the keyboard's search action filters once more.
     */
    override fun onCreateOptionsMenu(menu: Menu?): Boolean {
        menuInflater.inflate(R.menu.toolbar_menu_search, menu)
        val searchItem = menu!!.findItem(R.id.action_search)
        val searchView = searchItem.actionView as SearchView
        val searchEditText = searchView.findViewById<View>(R.id.search_src_text) as EditText
        searchItem.setOnActionExpandListener(object : MenuItem.OnActionExpandListener {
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
            override fun afterTextChanged(editable: Editable?) {
                searchContent(editable.toString())
            }
        })
        searchEditText.setOnEditorActionListener { textView: TextView, actionId: Int, _: KeyEvent? ->
            if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                searchContent(textView.text.toString())
            }
            // The keyboard is hidden after any editor action, not only search; returning false
            // leaves the event to default handling.
            hideKeyboard(searchEditText)
            false
        }
        return true
    }

    /**
     * Stores the query on the adapter and rebuilds its list: an empty query restores every loaded
     * customer, and any other query keeps only the matches from the full list.
     */
    fun searchContent(query: String) {
        adapter.query = query
        if (query == "") {
            adapter.lists.clear()
            adapter.lists.addAll(lists)
        } else {
            adapter.lists.clear()
            adapter.lists.addAll(search(query))
        }
        finishLoading()
    }

    /**
     * Builds the count line from the shown and total sizes. For 3 matches out of 1200 loaded it
     * reads "3 dari " plus toCurrency(1200) plus the rest. When both sizes are equal, including a
     * search that matches everything, only the total is shown.
     */
    fun notifyDataSetChanged() {
        var info = "${adapter.lists.size} dari ${toCurrency(lists.size)} data pelanggan ditampilkan"
        if (adapter.lists.size == lists.size) {
            info = "${toCurrency(lists.size)} data pelanggan ditampilkan"
        }
        binding.tvInfoPencarian.text = info
        binding.tvInfoPencarian.visibility = View.VISIBLE

        adapter.notifyDataSetChanged()
    }

    /**
     * Scans the full list in order, so matches keep their loaded order.
     */
    private fun search(query: String): ArrayList<Pelanggan> {
        val hasil = ArrayList<Pelanggan>()
        for (data in lists) {
            if (isContainQuery(data, query)) {
                hasil.add(data)
            }
        }
        return hasil
    }

    /**
     * A customer matches if the keyword appears anywhere in nama, noPelanggan, tanggalDaftar,
     * tanggalPutus, alamat or getNamaPaket(); for example, query "JL" becomes "jl" and matches
     * alamat "Jl. Merdeka". An empty keyword would match everyone, but searchContent handles that
     * case before calling search.
     */
    private fun isContainQuery(data: Pelanggan, query: String): Boolean {
        // Fields are compared in lower case, so the query is too
        val keyword = query.lowercase(Locale.getDefault())
        var bool = false
        if (replaceEmpty(data.nama, "").lowercase(Locale.getDefault()).contains(keyword)) {
            bool = true
        }
        if (replaceEmpty(data.noPelanggan, "").lowercase(Locale.getDefault()).contains(keyword)) {
            bool = true
        }
        if (replaceEmpty(data.tanggalDaftar, "").lowercase(Locale.getDefault()).contains(keyword)) {
            bool = true
        }
        if (replaceEmpty(data.tanggalPutus, "").lowercase(Locale.getDefault()).contains(keyword)) {
            bool = true
        }
        if (replaceEmpty(data.alamat, "").lowercase(Locale.getDefault()).contains(keyword)) {
            bool = true
        }
        // getNamaPaket's result is lower-cased directly, without the replaceEmpty wrapping used
        // for the other fields.
        if (data.getNamaPaket().lowercase(Locale.getDefault()).contains(keyword)) {
            bool = true
        }
        return bool
    }

    /**
     * getCallingIntent and onActivityCreated share these extra keys, so building the intent
     * through getCallingIntent keeps the keys and the int types of the collector and month extras
     * in step with what is read.
     */
    companion object {
        val EXTRA_TIPE = "EXTRA_TIPE"
        val EXTRA_KOLEKTOR_ID = "EXTRA_KOLEKTOR_ID"
        val EXTRA_BULAN = "EXTRA_BULAN"

        @JvmStatic
        fun getCallingIntent(activity: Activity, tipe: String, kolektor_id: Int, bulan: Int): Intent {
            return Intent(activity, ListPelangganActivity::class.java).apply {
                putExtra(EXTRA_TIPE, tipe)
                putExtra(EXTRA_KOLEKTOR_ID, kolektor_id)
                putExtra(EXTRA_BULAN, bulan)
            }
        }
    }
}
