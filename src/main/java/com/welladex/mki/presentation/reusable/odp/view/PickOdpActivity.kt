/*
 * Lets the user pick one ODP belonging to the ODC passed in as JSON, and returns the chosen ODP as
 * JSON. onActivityCreated decodes the ODC, wires the list and pull-to-refresh, then getData asks
 * SpkViewModel for the ODPs, and observeVM reacts to the LOADING, ERROR and SUCCESS states of
 * listOdp. Results are kept twice: lists holds the full set and adapter.lists holds what is shown,
 * which searchContent narrows by matching the query against name, address and code. finishLoading
 * then switches between the list and an info message and refreshes the "shown of total" text;
 * binding must be inflated by onCreatex before any of these run.
 */
package com.welladex.mki.presentation.reusable.odp.view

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
import com.welladex.mki.di.injector
import com.welladex.mki.presentation.reusable.odp.adapter.OdpAdapter
import com.welladex.mki.presentation.spk.SpkViewModel
import com.welladex.mki.presentation.spk.data.Odc
import com.welladex.mki.presentation.spk.data.Odp
import com.scwang.smartrefresh.header.WaterDropHeader
import java.util.Locale

class PickOdpActivity : BaseActivity() {
    private lateinit var binding: ViewListBinding
    private val viewModel: SpkViewModel by lazy {
        ViewModelProviders.of(this, injector.spkVM())
            .get(SpkViewModel::class.java)
    }

    /**
     * Full result of the last successful load; searches always filter from here, so narrowing and
     * then widening a query never loses rows.
     */
    private var lists: ArrayList<Odp> = ArrayList()
    var adapter = OdpAdapter()
    /**
     * Placeholder until onActivityCreated replaces it from the intent; getData sends its id.
     */
    var odc = Odc()

    companion object {
        val EXTRA_DATA = "EXTRA_DATA"
        val EXTRA_ODC = "EXTRA_ODC"

        @JvmStatic
        fun getCallingIntent(
            activity: Activity, jsonOdc: String
        ): Intent {
            val intent = Intent(activity, PickOdpActivity::class.java)
            intent.putExtra(EXTRA_ODC, jsonOdc)
            return intent
        }
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        System.out.println("pickodp onActivityCreated")

        title = "Pilih ODP"

        // Has to run before getData below, which reads odc.id for the request.
        odc = gson.fromJson(intent.getStringExtra(EXTRA_ODC), Odc::class.java)

        supportActionBar?.setDisplayHomeAsUpEnabled(true)

        setRecycleView()

        binding.refreshLayout.setRefreshHeader(WaterDropHeader(this))
        // Pulling down reruns the same request; finishLoading later stops the refresh animation.
        binding.refreshLayout.setOnRefreshListener { getData() }

        getData()
    }

    override fun onCreatex() {
        binding = ViewListBinding.inflate(layoutInflater)
        setContentView(binding.root)
    }

    override fun getView(): Int {
        return R.layout.view_list
    }

    fun getData() {
        val payload = Payload()
        payload.url = "api/v1/pegawai/teknisi/teknisi/data-odp-by-id"
        payload.payloads.add(PayloadEntry("odc_id", odc.id))
        viewModel.getListOdp(payload)
    }

    override fun observeVM() {
        super.observeVM()
        // Results with a null value are ignored; each state drives the loading UI through
        // startLoading or finishLoading.
        viewModel.listOdp.observe(this, androidx.lifecycle.Observer { result ->
            if (result != null) {
                when (result.status) {
                    Status.LOADING -> {
                        startLoading()
                    }
                    Status.ERROR -> {
                        finishLoading()
                        Tools().handleError(this, result)
                    }
                    Status.SUCCESS -> {
                        // SUCCESS is expected to carry non-null data; the !! throws if it does
                        // not.
                        val response: ArrayList<Odp> = result.data!!

                        // Both lists get the same rows, so their sizes match and the info text
                        // shows only the total.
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

    private fun setRecycleView() {
        // Set here, before any row is bound, because the adapter's bind step reads context.
        adapter.context = this
        binding.recycleView.layoutManager = LinearLayoutManager(this)
        binding.recycleView.adapter = adapter

        val layoutManager = LinearLayoutManager(this)
        binding.recycleView.layoutManager = layoutManager

        binding.recycleView.addOnItemTouchListener(
            RecyclerViewTouchListener(
                this,
                binding.recycleView,
                object : RecyclerViewClickListener {
                    override fun onClick(
                        view: View,
                        position: Int
                    ) {
                        val intent = Intent()
                        // position indexes adapter.lists, the filtered view, so while filtered it
                        // returns the row actually tapped: with 3 of 120 rows shown, tapping
                        // position 0 returns the first match, not the first of all 120.
                        intent.putExtra(EXTRA_DATA, gson.toJson(adapter.lists[position]))
                        setResult(Activity.RESULT_OK, intent)
                        finish()
                    }

                    override fun onLongClick(
                        view: View,
                        position: Int
                    ) {
                    }
                })
        )
    }

    /**
     * Hides the list and the search count while a request runs and shows the loading message
     * instead.
     */
    override fun startLoading() {
        super.startLoading()
        binding.recycleView.visibility = View.GONE
        binding.tvInfo.visibility = View.VISIBLE
        binding.tvInfo.text = Var.INFO_LOADING
        binding.tvInfoPencarian.visibility = View.GONE
    }

    override fun finishLoading() {
        super.finishLoading()
        binding.refreshLayout.finishRefresh()
        // Decides from the shown list, so a search with no matches also shows INFO_EMPTY, not only
        // an empty server result.
        if (adapter.lists.size > 0) {
            binding.recycleView.visibility = View.VISIBLE
            binding.tvInfo.visibility = View.GONE
        } else {
            binding.recycleView.visibility = View.GONE
            binding.tvInfo.visibility = View.VISIBLE
            binding.tvInfo.text = Var.INFO_EMPTY
        }
        // Also used after every search, so the count text and the adapter refresh together.
        notifyDataSetChanged()
    }

    override fun onCreateOptionsMenu(menu: Menu?): Boolean {
        menuInflater.inflate(R.menu.toolbar_menu_search, menu)

        val searchView = menu!!.findItem(R.id.action_search)

        val searchET =
            (searchView.actionView as SearchView).findViewById<EditText>(
                R.id.search_src_text
            ) as EditText

        // Collapsing the search action clears the filter by searching with an empty query,
        // restoring all rows.
        searchView.setOnActionExpandListener(object : MenuItem.OnActionExpandListener {
            override fun onMenuItemActionCollapse(item: MenuItem): Boolean {
                searchContent("")
                return true
            }

            override fun onMenuItemActionExpand(item: MenuItem): Boolean {
                return true
            }
        })

        // Every edit filters at once; no search button is needed.
        searchET.addTextChangedListener(object : TextWatcher {
            override fun afterTextChanged(s: Editable?) {
                searchContent(s.toString())
            }

            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {

            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {

            }

        })

        // Any editor action hides the keyboard, but only the search action re-runs the filter;
        // returning false leaves the default handling of the action in place.
        searchET.setOnEditorActionListener(object : TextView.OnEditorActionListener {
            override fun onEditorAction(v: TextView, actionId: Int, event: KeyEvent?): Boolean {
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    searchContent(v.text.toString())
                }
                searchET.hideKeyboard()
                return false
            }
        })

        return true
    }

    /**
     * Stores the query on the adapter so bound rows receive it, rebuilds the shown list from the
     * full list, and reuses finishLoading to update visibility and counts.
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

    fun notifyDataSetChanged() {
        // Example: 3 matches out of 1200 rows gives "3 dari " + toCurrency(1200) + " data
        // ditampilkan"; when the sizes are equal, as with no filter or a query matching every row,
        // only the total is shown.
        var infoPencarian = adapter.lists.size.toString() + " dari " + toCurrency(lists.size) + " data ditampilkan"
        if (adapter.lists.size == lists.size) {
            infoPencarian = toCurrency(lists.size) + " data ditampilkan"
        }
        binding.tvInfoPencarian.text = infoPencarian
        binding.tvInfoPencarian.visibility = View.VISIBLE
        adapter.notifyDataSetChanged()
    }

    /**
     * Keeps the original order of lists; an ODP matching several fields is still added once.
     */
    private fun search(query: String): ArrayList<Odp> {
        val filteredModeList = ArrayList<Odp>()
        for (model in lists) {
            if (isContainQuery(model, query)) {
                filteredModeList.add(model)
            }
        }
        return filteredModeList
    }

    /**
     * True when the query is a substring of any of the three fields, ignoring case in the default
     * locale; e.g. "jl" matches an address "JL. MERDEKA". An empty query matches every row.
     */
    private fun isContainQuery(data: Odp, query: String): Boolean {
        var contain = false
        // fields are compared in lower case, so the query must be too
        val lowerQuery = query.lowercase(Locale.getDefault())

        if (data.nama.lowercase(Locale.getDefault()).contains(lowerQuery)) {
            contain = true
        }

        if (data.alamat.replaceEmpty("-").lowercase(Locale.getDefault()).contains(lowerQuery)) {
            contain = true
        }

        if (data.kode.replaceEmpty("-").lowercase(Locale.getDefault()).contains(lowerQuery)) {
            contain = true
        }

        return contain
    }
}
