/*
 * Shows a history list of SpkEntity items loaded through PermintaanViewModel, lets the user filter
 * it with a toolbar search, and opens a detail screen when a row is tapped. The view model's
 * listRiwayatPermintaan LiveData drives the screen: LOADING hides the list, ERROR hands off to
 * Tools, and SUCCESS refills both the full copy in `lists` and the adapter's visible list. Search
 * always filters from `lists` into adapter.lists, so the full copy must be loaded before a filter
 * can match anything. finishLoading chooses between the list and the info text, then refreshes the
 * "shown of total" counter line.
 */
package com.welladex.mki.presentation.permintaan.view.permintaan_riwayat

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.Menu
import android.view.MenuItem
import android.view.View
import android.view.inputmethod.EditorInfo
import android.widget.EditText
import androidx.appcompat.widget.SearchView
import androidx.lifecycle.Observer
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
import com.welladex.mki.presentation.permintaan.PermintaanViewModel
import com.welladex.mki.presentation.spk.adapter.SpkAdapter
import com.welladex.mki.presentation.spk.data.response.SpkEntity
import com.scwang.smartrefresh.header.WaterDropHeader
import java.util.ArrayList
import java.util.Locale

class PermintaanHistoryListActivity : BaseActivity() {
    companion object {
        @JvmStatic
        fun getCallingIntent(activity: Activity): Intent =
            Intent(
                activity,
                PermintaanHistoryListActivity::class.java
            )
    }

    /**
     * Created lazily through the injector's factory; its first use is the observer registration in
     * onActivityCreated.
     */
    private val viewModel:PermintaanViewModel by lazy { ViewModelProviders.of(this, getInjector().permintaanVM()).get(PermintaanViewModel::class.java) }
    private lateinit var binding:ViewListBinding
    lateinit var adapter : SpkAdapter
    /**
     * Full copy of the last successful load; adapter.lists holds only the currently visible
     * subset, and clearing the search restores it from here.
     */
    var lists = arrayListOf<SpkEntity>()

    override fun onCreatex() {
        // Every other method reads views through this binding.
        binding = ViewListBinding.inflate(layoutInflater)
        setContentView(binding.root)
    }

    override fun getView(): Int {
        return R.layout.view_list
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        title = "Riwayat Permintaan"
        supportActionBar?.setDisplayHomeAsUpEnabled(true)

        setRecycleView()

        // The observer is registered before riwayatPermintaan() is called, so the first load's
        // LOADING state reaches it.
        viewModel.listRiwayatPermintaan.observe(this, Observer {
            it?.let {
                when (it.status) {
                    Status.LOADING -> startLoading()

                    Status.ERROR -> {
                        finishLoading()
                        Tools().handleError(this, it, false)
                    }

                    Status.SUCCESS -> {
                        adapter.lists.clear()
                        // Throws if a SUCCESS resource carries null data; the adapter shows the
                        // full result and does not reapply any search query.
                        adapter.lists.addAll(it.data!!)

                        lists.clear()
                        lists.addAll(it.data!!)
                        adapter.notifyDataSetChanged()
                        finishLoading()
                    }
                }
            }
        })

        viewModel.riwayatPermintaan()

        binding.refreshLayout.setRefreshHeader(WaterDropHeader(this))
        // Pull-to-refresh starts a new load and ends the header animation at once; finishLoading
        // also calls finishRefresh.
        binding.refreshLayout.setOnRefreshListener {
            viewModel.riwayatPermintaan()
            binding.refreshLayout.finishRefresh()
        }
    }

    private fun setRecycleView() {
        adapter = SpkAdapter(this)
        binding.recycleView.layoutManager = LinearLayoutManager(this)
        binding.recycleView.adapter = adapter

        binding.recycleView.layoutManager = LinearLayoutManager(this)
        binding.recycleView.addOnItemTouchListener(RecyclerViewTouchListener(this, binding.recycleView, object : RecyclerViewClickListener{
            override fun onClick(view: View, i: Int) {

                // The index refers to adapter.lists, so a tap while filtered opens the filtered
                // item, not the item at the same position in `lists`.
                val item: SpkEntity = adapter.lists[i]
                val intent = navigate.spkDetail(this@PermintaanHistoryListActivity, item.id, item.jenisSpkId, "riwayat_permintaan")

                navigate.goto(this@PermintaanHistoryListActivity, intent)
            }
            // Long presses are received but do nothing.
            override fun onLongClick(view: View, position: Int) {

            }
        }))
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        if (item.itemId == android.R.id.home) {
            onBackPressed()
            return true
        }
        return super.onOptionsItemSelected(item)
    }

    override fun startLoading() {
        super.startLoading()

        // The counter line is hidden as well, because finishLoading is the only place that shows
        // it again.
        binding.recycleView.visibility = View.GONE
        binding.tvInfo.visibility = View.VISIBLE
        binding.tvInfo.text = Var.INFO_LOADING
        binding.tvInfoPencarian.visibility = View.GONE

    }

    override fun finishLoading() {
        super.finishLoading()

        binding.refreshLayout.finishRefresh()

        // For example, a load with 0 items hides the list and shows Var.INFO_EMPTY; a filter that
        // leaves 2 items shows the list.
        if (adapter.lists.size > 0) {
            binding.recycleView.visibility = View.VISIBLE
            binding.tvInfo.visibility = View.GONE
        } else {
            binding.recycleView.visibility = View.GONE
            binding.tvInfo.visibility = View.VISIBLE
            binding.tvInfo.text = Var.INFO_EMPTY
        }
        // Calls this activity's own method, which updates the counter text and then tells the
        // adapter.
        notifyDataSetChanged()
    }

    override fun onCreateOptionsMenu(menu: Menu?): Boolean {
        menuInflater.inflate(R.menu.toolbar_menu_search, menu)

        // Throws if the framework passes a null menu.
        var menuItem = menu!!.findItem(R.id.action_search)
        var searchView = menuItem.actionView as SearchView
        var searchEditText = searchView.findViewById<View>(R.id.search_src_text) as EditText

        menuItem.setOnActionExpandListener(object : MenuItem.OnActionExpandListener {
            // Collapsing the search view resets the filter with an empty query, which shows every
            // item again.
            override fun onMenuItemActionCollapse(item: MenuItem): Boolean {
                searchContent("")
                return true
            }

            override fun onMenuItemActionExpand(item: MenuItem): Boolean {
                return true
            }
        })

        // Listener Text Change
        searchEditText.addTextChangedListener(object : TextWatcher {
            // Filters on every edit, so results follow the typing without pressing search.
            override fun afterTextChanged(editable: Editable?) {
                searchContent(editable.toString())
            }
            override fun beforeTextChanged(p0: CharSequence?, p1: Int, p2: Int, p3: Int) {}
            override fun onTextChanged(p0: CharSequence?, p1: Int, p2: Int, p3: Int) {}
        })

        // Listener Search
        searchEditText.setOnEditorActionListener { textView, actionId, event ->
            if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                searchContent(textView.text.toString())
            }
            hideKeyboard(searchEditText)
            false
        }

        return true
    }

    fun searchContent(query: String) {
        // The query is also handed to the adapter.
        adapter.query = query
        // An empty query copies `lists` back instead of filtering it.
        if (query == "") {
            adapter.lists.clear()
            adapter.lists.addAll(lists)
        } else {
            // Do Filter
            adapter.lists.clear()
            adapter.lists.addAll(search(query))
        }
        finishLoading()
    }

    fun notifyDataSetChanged() {
        // With 3 of 10 items visible this gives "3 dari 10 data ditampilkan"; only the total goes
        // through toCurrency.
        var text = "${adapter.lists.size.toString()} dari ${lists.size.toCurrency()} data ditampilkan"
        // When nothing is filtered out, the shorter "10 data ditampilkan" form is used instead.
        if (adapter.lists.size == lists.size) text = "${lists.size.toCurrency()} data ditampilkan"

        binding.tvInfoPencarian.text = text
        binding.tvInfoPencarian.visibility = View.VISIBLE

        adapter.notifyDataSetChanged()
    }


    /**
     * Search
     **/

    private fun search(query: String): java.util.ArrayList<SpkEntity> {
        // This local list hides the field, so the loop reads the full copy through this.lists.
        val lists = java.util.ArrayList<SpkEntity>()
        for (item in this.lists) {
            if (this.isContainQuery(item, query)) lists.add(item)
        }
        return lists
    }

    /**
     * Case-insensitive substring match on the customer's nama and alamat and on jenisSpk; a match
     * in any one field is enough. For example, the query "JL" is lowered to "jl" and matches an
     * alamat of "Jl. Merdeka".
     */
    private fun isContainQuery(data: SpkEntity, query: String) : Boolean {
        var result = false
        val lowerQuery = query.lowercase(Locale.getDefault())

        if (data.pelanggan.nama.defaultValue().lowercase(Locale.getDefault()).contains(lowerQuery)) {result = true}
        if (data.pelanggan.alamat.defaultValue().lowercase(Locale.getDefault()).contains(lowerQuery)) {result = true}

        if (data.jenisSpk.defaultValue().lowercase(Locale.getDefault()).contains(lowerQuery)) {result = true}

        return result
    }
}
