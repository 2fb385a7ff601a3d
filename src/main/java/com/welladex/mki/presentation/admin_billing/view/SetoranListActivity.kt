/*
 * Shows a list of SetoranList records for one of four tipe values received through the intent,
 * with pull-to-refresh, local text search and a total of the shown rows. onActivityCreated reads
 * tipe and builds the list, then onResume and each refresh call getData, which picks an endpoint
 * and asks the view model to load. observeVM copies each successful result into two lists: lists
 * keeps the full set and adapter.lists holds what is shown. searchContent refills adapter.lists
 * from lists, and finishLoading then switches the visible views and recomputes the totals.
 */
package com.welladex.mki.presentation.admin_billing.view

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
import com.welladex.mki.common.constant.Urls
import com.welladex.mki.common.constant.Var
import com.welladex.mki.common.presentation.BaseActivity
import com.welladex.mki.common.utils.Tools
import com.welladex.mki.common.utils.hideKeyboard
import com.welladex.mki.common.utils.toCurrency
import com.welladex.mki.common.utils.toCurrencyRupiah
import com.welladex.mki.common.viewmodel.Status
import com.welladex.mki.databinding.ActivitySetoranListBinding
import com.welladex.mki.di.getInjector
import com.welladex.mki.presentation.admin_billing.AdminBillingViewModel
import com.welladex.mki.presentation.admin_billing.adapter.SetoranListAdapter
import com.welladex.mki.presentation.admin_billing.data.SetoranList
import com.scwang.smartrefresh.header.WaterDropHeader
import java.util.Locale

class SetoranListActivity : BaseActivity() {

    private lateinit var binding: ActivitySetoranListBinding
    private val viewModel by lazy { ViewModelProviders.of(this, getInjector().adminBillingVM()).get(AdminBillingViewModel::class.java) }
    lateinit var adapter: SetoranListAdapter
    /**
     * Full unfiltered result of the last load. Searches always filter from here, so clearing the
     * query brings back every row.
     */
    private var lists: ArrayList<SetoranList> = ArrayList()
    /**
     * Chooses the endpoint in getData and which menu onCreateOptionsMenu inflates. Values
     * containing "riwayat" are the history variants.
     */
    var tipe = "iuran"

    override fun getView(): Int = R.layout.activity_setoran_list

    override fun onCreatex() {
        binding = ActivitySetoranListBinding.inflate(layoutInflater)
        setContentView(binding.root)
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        tipe = intent.getStringExtra(EXTRA_TIPE).toString()
        // Rebuilds the options menu now that tipe is known, because the menu resource chosen
        // depends on it.
        invalidateOptionsMenu()
        // Only the first character is capitalised, so tipe "spk riwayat" gives the title "Setoran
        // Spk riwayat".
        title = "Setoran " + tipe.capitalize(Locale.getDefault())

        setRecycleView()

        binding.refreshLayout.setRefreshHeader(WaterDropHeader(this))
        binding.refreshLayout.setOnRefreshListener {
            getData()
        }
    }

    override fun onResume() {
        super.onResume()
        // Reloads on every resume, so the list is fresh after coming back from the detail or
        // history screen.
        getData()
    }

    fun getData(){
        val payload = Payload()

        // Each of the four tipe values maps to one URL, for example "iuran riwayat" to
        // billing_riwayat_closing_kolektor. Any other value leaves url as Payload sets it.
        if (tipe == "spk"){
            payload.url = Urls.billing_list_closing_teknisi
        }else if (tipe == "spk riwayat"){
            payload.url = Urls.billing_riwayat_closing_teknisi
        }else if (tipe == "iuran"){
            payload.url = Urls.billing_list_closing_kolektor
        }else if (tipe == "iuran riwayat"){
            payload.url = Urls.billing_riwayat_closing_kolektor
        }

        viewModel.getSetoranLists(payload)
    }

    override fun observeVM() {
        super.observeVM()

        viewModel.setoranLists.observe(this, {
            if (it != null) {
                when (it.status) {
                    Status.LOADING -> {
                        startLoading()
                    }
                    Status.SUCCESS -> {
                        val list = it.data!! as ArrayList<SetoranList>
                        // Both lists are cleared before adding, so a refresh replaces the rows
                        // instead of appending duplicates.
                        lists.clear()
                        adapter.lists.clear()

                        lists.addAll(list)
                        adapter.lists.addAll(list)

                        finishLoading()
                    }
                    Status.ERROR -> {
                        finishLoading()
                        Tools().handleError(this, it)
                    }
                }
            }

        })

    }

    private fun setRecycleView() {
        adapter = SetoranListAdapter(this)
        binding.recycleView.layoutManager = LinearLayoutManager(this)
        binding.recycleView.adapter = adapter

        val mLayoutManager = LinearLayoutManager(this)
        binding.recycleView.layoutManager = mLayoutManager
        binding.recycleView.addOnItemTouchListener(
            RecyclerViewTouchListener(
                this,
                binding.recycleView,
                object : RecyclerViewClickListener {
                override fun onClick(view: View, position: Int) {
                    // position indexes adapter.lists, the filtered rows, so the tapped row is the
                    // one sent to the detail screen as JSON.
                    navigate.setoranDetail(this@SetoranListActivity, gson.toJson(adapter.lists[position]))
                }

                override fun onLongClick(view: View, position: Int) {
                }

            }
            )
        )

    }

    /**
     * Hides the list and the search info line while a request runs, and shows the loading text in
     * their place.
     */
    override fun startLoading() {
        super.startLoading()
        binding.recycleView.visibility = View.GONE
        binding.tvInfo.visibility = View.VISIBLE
        binding.tvInfo.text = Var.INFO_LOADING
        binding.tvInfoPencarian.visibility = View.GONE
    }

    /**
     * Runs after every load, error and search. It stops the refresh animation, picks the list or
     * the empty message by the shown count, and then recomputes the totals.
     */
    override fun finishLoading() {
        super.finishLoading()
        binding.refreshLayout.finishRefresh()
        if (adapter.lists.size > 0) {
            binding.recycleView.visibility = View.VISIBLE
            binding.tvInfo.visibility = View.GONE
        } else {
            binding.recycleView.visibility = View.GONE
            binding.tvInfo.visibility = View.VISIBLE
            binding.tvInfo.text = Var.INFO_EMPTY
        }

        notifyDataSetChanged()
    }

    override fun onCreateOptionsMenu(menu: Menu?): Boolean {

        // History screens get the plain search menu. The other screens get the menu with the
        // history entry that onOptionsItemSelected handles.
        if (tipe.contains("riwayat")){
            menuInflater.inflate(R.menu.toolbar_menu_search, menu)
        }else{
            menuInflater.inflate(R.menu.menu_search_history, menu)
        }
        
        
        val menuItem: MenuItem = menu!!.findItem(R.id.action_search)
        val searchView = menuItem.actionView as SearchView
        val et: EditText = searchView.findViewById(R.id.search_src_text)!!
        menuItem.setOnActionExpandListener(object : MenuItem.OnActionExpandListener {
            override fun onMenuItemActionExpand(item: MenuItem): Boolean {
                return true
            }

            override fun onMenuItemActionCollapse(item: MenuItem): Boolean {
                // Collapsing the search view restores the full list by searching for the empty
                // string.
                searchContent("")
                return true
            }
        })

        et.addTextChangedListener(object : TextWatcher {
            override fun afterTextChanged(editable: Editable?) {
                // Filters again on every text change, not only on submit.
                searchContent(editable.toString())
            }

            override fun beforeTextChanged(arg0: CharSequence?, arg1: Int, arg2: Int, arg3: Int) {

            }

            override fun onTextChanged(arg0: CharSequence?, arg1: Int, arg2: Int, arg3: Int) {

            }
        })

        et.setOnEditorActionListener(object : TextView.OnEditorActionListener {
            override fun onEditorAction(v: TextView, actionId: Int, event: KeyEvent?): Boolean {
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    searchContent(v.text.toString())
                }
                // The keyboard is hidden for any editor action. Returning false lets the default
                // handling of the action continue.
                hideKeyboard(et)
                return false
            }
        })
        return true
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        return when (item.itemId) {
            android.R.id.home -> {
                onBackPressed()
                true
            }
            R.id.menu_history -> {
                // Opens this same screen for the history variant, so "iuran" becomes "iuran
                // riwayat".
                navigate.setoranList(this, "$tipe riwayat")
                true
            }
            else -> super.onOptionsItemSelected(item)
        }
    }

    fun searchContent(query: String) {
        adapter.query = query
        // An empty query copies lists back unchanged. Any other text is filtered by search.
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
        
        // Sums total_nominal over the shown rows only. Two visible rows of 50000 and 25000 give a
        // total of 75000, formatted by toCurrencyRupiah.
        var total = 0.0
        adapter.lists.forEach{
            total+=it.total_nominal
        }

        binding.tvTotalBottom.visibility = View.VISIBLE
        binding.tvTotalBottom.text = "Total: ${toCurrencyRupiah((total).toDouble())}"


        // With 3 of 10 rows shown the text is "3 dari 10 data ditampilkan". When nothing is
        // filtered out, only the full count is shown.
        var info = "${adapter.lists.size} dari ${(lists.size).toCurrency()} data ditampilkan"
        if (adapter.lists.size == lists.size) {
            info = "${(lists.size).toCurrency()} data ditampilkan"
        }
        binding.tvInfoPencarian.text = info

        binding.tvInfoPencarian.text = "Total: ${toCurrencyRupiah((total).toDouble())}"
        binding.tvInfoPencarian.visibility = View.VISIBLE
        // Redraws the list after adapter.lists has been refilled by a load or a search.
        adapter.notifyDataSetChanged()
    }

    /**
     * A linear scan of lists that keeps the original order of the matching records.
     */
    private fun search(query: String): ArrayList<SetoranList> {
        val result: ArrayList<SetoranList> = arrayListOf()
        for (e in lists) {
            if (isContainQuery(e, query)) {
                result.add(e)
            }
        }
        return result
    }

    /**
     * Checks pegawai first, then tanggal, by substring. Both the fields and the query are
     * lowercased.
     */
    private fun isContainQuery(data: SetoranList, query: String): Boolean {
        var searched = false
        // An empty query would match every record, but searchContent handles that case before
        // calling search.
        if (data.pegawai.lowercase(Locale.getDefault()).contains(query.lowercase(Locale.getDefault()))) {
            searched = true
        } else if (data.tanggal.lowercase(Locale.getDefault()).contains(query.lowercase(Locale.getDefault()))) {
            searched = true
        }
        return searched
    }


    companion object{
        val EXTRA_TIPE = "EXTRA_TIPE"
        
        /**
         * Builds the intent that carries tipe under EXTRA_TIPE, which onActivityCreated reads
         * back.
         */
        @JvmStatic
        fun getCallingIntent(activity: Activity, tipe:String): Intent {
            val intent = Intent(activity, SetoranListActivity::class.java)
            intent.putExtra(EXTRA_TIPE, tipe)
            return intent
        }
    }
}
