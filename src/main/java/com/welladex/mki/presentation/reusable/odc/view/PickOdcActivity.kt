/*
 * Lets the user pick one Odc from a list loaded through SpkViewModel, filter it by a search box,
 * and return the chosen item as JSON in the result intent. The activity's lists holds every loaded
 * item, while adapter.lists holds only the rows on screen; searchContent rebuilds the second from
 * the first. Each load, search or empty result ends in finishLoading, which switches between the
 * list and the info text, stops the pull-to-refresh animation and, through notifyDataSetChanged,
 * updates the count label and the adapter.
 */
package com.welladex.mki.presentation.reusable.odc.view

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
import com.welladex.mki.api.data.Payload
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
import com.welladex.mki.presentation.reusable.odc.adapter.OdcAdapter
import com.welladex.mki.presentation.spk.SpkViewModel
import com.welladex.mki.presentation.spk.data.Odc
import com.scwang.smartrefresh.header.WaterDropHeader
import java.util.Locale

class PickOdcActivity : BaseActivity() {

    private lateinit var binding: ViewListBinding

    private val viewModel by lazy {
        ViewModelProviders.of(this, getInjector(this).spkVM())
            .get(SpkViewModel::class.java)
    }

    /**
     * Full, unfiltered result of the last successful load, used as the source for search and as
     * the total in the count label.
     */
    private var lists = ArrayList<Odc>()
    var adapter = OdcAdapter()

    /**
     * binding is lateinit and every view method below reads it, so it must be inflated here before
     * those methods run.
     */
    override fun onCreatex() {
        binding = ViewListBinding.inflate(layoutInflater)
        setContentView(binding.root)
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        setTitle("Pilih ODC")
        supportActionBar?.setDisplayHomeAsUpEnabled(true)

        setRecycleView()

        binding.refreshLayout.setRefreshHeader(WaterDropHeader(this))
        // Pulling down repeats the same request; finishLoading ends the refresh animation when the
        // result arrives.
        binding.refreshLayout.setOnRefreshListener { getData() }

        getData()
    }

    //Get Data
    //==============================================================================================

    fun getData() {
        var payload = Payload()
        payload.url = "api/v1/pegawai/teknisi/teknisi/data-odc"
        viewModel.getListOdc(payload)
    }

    override fun observeVM() {
        super.observeVM()

        // Null values are ignored; each non-null value is routed by its status.
        viewModel.listOdc.observe(this, androidx.lifecycle.Observer {
            if (it != null) {
                when (it.status) {
                    Status.LOADING -> startLoading()
                    Status.ERROR -> {
                        finishLoading()
                        Tools().handleError(this, it)
                        // This returns only from the observer lambda, not from observeVM.
                        return@Observer
                    }
                    Status.SUCCESS -> {
                        // A SUCCESS value is assumed to carry data; if it is null, the !! throws.
                        val response = it.data!!
                        // Both lists are refilled with the same items, so after every load all
                        // items are shown; finishLoading then refreshes the label and the adapter.
                        lists.clear()
                        adapter.lists.clear()

                        lists.addAll(response)
                        adapter.lists.addAll(response)
                        finishLoading()
                    }
                }
            }
        })
    }

    //Set Adapter
    //==============================================================================================

    private fun setRecycleView() {
        adapter.context = this

        with(binding.recycleView) {
            layoutManager = LinearLayoutManager(this@PickOdcActivity)
            // Inside with, a bare adapter would mean the RecyclerView's own property, so the
            // activity's field is named explicitly.
            adapter = this@PickOdcActivity.adapter
        }

        binding.recycleView.layoutManager = LinearLayoutManager(this)

        binding.recycleView.addOnItemTouchListener(
            RecyclerViewTouchListener(
                this,
                binding.recycleView,
                object : RecyclerViewClickListener {
                    // position indexes adapter.lists, the filtered list, so the returned item is
                    // the row that was tapped, not the item at that index in the full list.
                    override fun onClick(view: View, position: Int) {
                        val resultIntent = Intent()
                        resultIntent.putExtra(EXTRA_DATA, gson.toJson(adapter.lists[position]))
                        setResult(Activity.RESULT_OK, resultIntent)
                        finish()
                    }

                    override fun onLongClick(view: View, position: Int) {
                    }
                })
        )
    }

    /**
     * Hides the list and the count label and shows the loading text until finishLoading runs.
     */
    override fun startLoading() {
        super.startLoading()
        binding.recycleView.visibility = View.GONE
        binding.tvInfo.visibility = View.VISIBLE
        binding.tvInfo.setText(Var.INFO_LOADING)
        binding.tvInfoPencarian.visibility = View.GONE
    }

    override fun finishLoading() {
        super.finishLoading()
        binding.refreshLayout.finishRefresh()

        // An empty adapter list, whether from an empty load or a search with no matches, shows the
        // empty info text instead of the list.
        if (adapter.lists.size > 0) {
            binding.recycleView.visibility = View.VISIBLE
            binding.tvInfo.visibility = View.GONE
        } else {
            binding.recycleView.visibility = View.GONE
            binding.tvInfo.visibility = View.VISIBLE
            binding.tvInfo.setText(Var.INFO_EMPTY)
        }

        // This calls the activity's own notifyDataSetChanged below, which updates the count label
        // before refreshing the adapter.
        notifyDataSetChanged()
    }


    //Search Feature
    //==============================================================================================

    override fun onCreateOptionsMenu(menu: Menu?): Boolean {
        val inflater = menuInflater
        inflater.inflate(R.menu.toolbar_menu_search, menu)
        val item = menu!!.findItem(R.id.action_search)
        val searchView = item.getActionView() as SearchView
        val searchEditText = searchView.findViewById<EditText>(R.id.search_src_text) as EditText

        item.setOnActionExpandListener(object : MenuItem.OnActionExpandListener {
            override fun onMenuItemActionCollapse(item: MenuItem): Boolean {
                // Closing the search box restores the full list through the empty-query branch of
                // searchContent.
                searchContent("")
                return true
            }

            override fun onMenuItemActionExpand(item: MenuItem): Boolean {
                return true
            }
        })

        // The list is filtered again on every text change, not only when the search key is
        // pressed.
        searchEditText.addTextChangedListener(object : TextWatcher {
            override fun afterTextChanged(editable: Editable?) {
                val keyword = editable.toString()
                searchContent(keyword)
            }

            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
            }
        })

        searchEditText.setOnEditorActionListener(object : TextView.OnEditorActionListener {
            override fun onEditorAction(v: TextView, actionId: Int, event: KeyEvent?): Boolean {
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    val keyword = v.text.toString()
                    searchContent(keyword)
                }
                searchEditText.hideKeyboard()
                // The keyboard is hidden for any editor action; returning false leaves the event
                // to the default handling.
                return false
            }
        })

        return true
    }

    /**
     * The query is stored on the adapter for the row text, then an empty query restores every item
     * and any other query keeps only matching items, in their loaded order.
     */
    fun searchContent(query: String) {
        adapter.query = query

        if (query.equals("")) {
            adapter.lists.clear()
            adapter.lists.addAll(lists)
        } else {
            adapter.lists.clear()
            adapter.lists.addAll(search(query))
        }

        finishLoading()
    }

    fun notifyDataSetChanged() {
        // With 3 rows shown out of 120 loaded, the label reads "3 dari " then 120 formatted by
        // toCurrency, then " data ditampilkan"; when all rows are shown, the shorter form below
        // replaces it.
        var infoData =
            adapter.lists.size.toString() + " dari " + lists.size.toCurrency() + " data ditampilkan"

        if (adapter.lists.size == lists.size) {
            infoData = adapter.lists.size.toCurrency() + " data ditampilkan"
        }

        binding.tvInfoPencarian.text = infoData
        binding.tvInfoPencarian.visibility = View.VISIBLE

        println("pickodp adapter.lists: " + adapter.lists.size.toCurrency())
        adapter.notifyDataSetChanged()
    }

    /**
     * Scans the full list once and keeps the original order of the matches.
     */
    private fun search(searchText: String): ArrayList<Odc> {
        val result = ArrayList<Odc>()
        for (model: Odc in lists) {
            if (isContainQuery(model, searchText)) {
                result.add(model)
            }
        }

        return result
    }

    /**
     * Matches when the lower-cased query occurs in any one of nama, alamat or kode, all
     * lower-cased with the default locale; for example, query "Bd" becomes "bd" and matches kode
     * "ODC-BDG", because "odc-bdg" contains it.
     */
    private fun isContainQuery(data: Odc, query: String): Boolean {
        var contains = false
        // fields are compared lower-cased, so the query is too
        val lowerQuery = query.lowercase(Locale.getDefault())

        // nama is used as it is, while alamat and kode are first passed through replaceEmpty with
        // "-".
        if (data.nama
                .lowercase(Locale.getDefault())
                .contains(lowerQuery)
        )
            contains = true

        if (replaceEmpty(data.alamat, "-")
                .lowercase(Locale.getDefault())
                .contains(lowerQuery)
        )
            contains = true

        if (replaceEmpty(data.kode, "-")
                .lowercase(Locale.getDefault())
                .contains(lowerQuery)
        )
            contains = true

        return contains
    }

    override fun getView(): Int {
        return R.layout.view_list
    }

    companion object {
        /**
         * Intent extra key under which the chosen Odc is returned as a JSON string.
         */
        val EXTRA_DATA = "EXTRA_DATA"

        /**
         * The caller receives EXTRA_DATA only if it starts this intent for a result.
         */
        @JvmStatic
        fun getCallingIntent(activity: Activity): Intent =
            Intent(activity, PickOdcActivity::class.java)
    }
}
