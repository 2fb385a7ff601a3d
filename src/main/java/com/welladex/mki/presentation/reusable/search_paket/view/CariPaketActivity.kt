/*
 * Shows a list of packages (Paket) that the user can pick from, and hands the chosen one back to
 * the caller as JSON through the activity result. onActivityCreated observes
 * CariPaketViewModel.listAvailablePaket; each success fills both the full copy in lists and the
 * displayed adapter.lists, leaving out any package whose id equals invisiblePaketId. The toolbar
 * search then rebuilds adapter.lists from lists through searchContent, and clearing or collapsing
 * the search restores it. Both paths end in finishLoading, which switches between list, info text
 * and counter and then tells the adapter to redraw.
 */
package com.welladex.mki.presentation.reusable.search_paket.view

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
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProviders
import androidx.recyclerview.widget.LinearLayoutManager
import com.welladex.mki.R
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
import com.welladex.mki.presentation.reusable.search_paket.CariPaketViewModel
import com.welladex.mki.presentation.reusable.search_paket.adapter.PaketAdapter
import com.welladex.mki.reusable.model.pelanggan.Paket
import com.scwang.smartrefresh.header.WaterDropHeader
import java.util.Locale

class CariPaketActivity : BaseActivity() {
    /**
     * Built on first access, which is the observe call in onActivityCreated, using the factory
     * from the injector.
     */
    private val viewModel: CariPaketViewModel by lazy {
        ViewModelProviders.of(this, getInjector(this).cariPaketVM())
            .get(CariPaketViewModel::class.java)
    }

    private lateinit var binding: ViewListBinding
    lateinit var adapter: PaketAdapter
    /**
     * Full fetched result with the hidden package already left out; searches read from it and an
     * empty query copies it back, while adapter.lists holds only the rows now shown.
     */
    private var lists = ArrayList<Paket>()
    /**
     * Zero means no package is hidden; any other value is compared against each Paket.id on every
     * successful load.
     */
    var invisiblePaketId = 0

    companion object {

        val EXTRA_PAKET = "EXTRA_PAKET"
        val EXTRA_INVISIBLE_PAKET_ID = "EXTRA_INVISIBLE_PAKET_ID"

        /**
         * The default of 0 leaves every package visible; the pick is returned through setResult
         * under EXTRA_PAKET, not through this intent.
         */
        @JvmStatic
        fun getCallingIntent(
            activity: Activity, invisiblePaketId: Int = 0
        ): Intent {
            val intent = Intent(activity, CariPaketActivity::class.java)
            intent.putExtra(
                EXTRA_INVISIBLE_PAKET_ID, invisiblePaketId
            )
            return intent
        }
    }
    override fun getView(): Int {
        return R.layout.view_list
    }

    /**
     * binding is lateinit, so every other method here that touches the views fails if it runs
     * before this one.
     */
    override fun onCreatex() {
        binding = ViewListBinding.inflate(layoutInflater)
        setContentView(binding.root)
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        //region set Title
        title = "Cari Paket"

        //region Get Intent
        supportActionBar?.setDisplayHomeAsUpEnabled(true)
        // Read before the observer is attached, so the very first SUCCESS already filters with the
        // right id.
        invisiblePaketId = intent.getIntExtra(EXTRA_INVISIBLE_PAKET_ID, 0)
        // Must come before observing, because the SUCCESS branch and finishLoading both read
        // adapter.lists and would fail on an uninitialised adapter.
        setRecycleView()
        viewModel.listAvailablePaket.observe(this@CariPaketActivity, Observer {
            it?.run {
                when (status) {
                    Status.LOADING -> {
                        startLoading()
                    }
                    Status.ERROR -> {
                        finishLoading()
                        Tools().handleError(this@CariPaketActivity, this)

                    }
                    Status.SUCCESS -> {
                        // The non-null assertion throws if a SUCCESS ever arrives with null data.
                        val list: List<Paket> = data!!
                        lists.clear()
                        adapter.lists.clear()
                        // Example: fetched ids [1, 2, 3] with invisiblePaketId 2 leave both lists
                        // and adapter.lists as [1, 3]; with 0 all three are kept.
                        if (invisiblePaketId == 0) {
                            lists.addAll(list)
                            adapter.lists.addAll(list)
                        } else {
                            for (p in list) {
                                if (p.id != invisiblePaketId) {
                                    lists.add(p)
                                    adapter.lists.add(p)
                                }
                            }
                        }
                        finishLoading()
                    }
                }
            }
        })
        viewModel.getAvailablePaket()

        //region REL : - Refresh Layout (Swipe)
        binding.refreshLayout.setRefreshHeader(WaterDropHeader(this))
        // A swipe repeats the same fetch; finishLoading later calls finishRefresh so the header
        // stops animating on both success and error.
        binding.refreshLayout.setOnRefreshListener { viewModel.getAvailablePaket() }
    }


    private fun setRecycleView() {
        adapter = PaketAdapter(this)
        binding.recycleView.layoutManager = LinearLayoutManager(this)
        binding.recycleView.adapter = adapter

        //region RecycleView : - Item Click
        val mLayoutManager = LinearLayoutManager(this)
        binding.recycleView.layoutManager = mLayoutManager
        binding.recycleView.addOnItemTouchListener(
            RecyclerViewTouchListener(
                this,
                binding.recycleView,
                object : RecyclerViewClickListener {
                    override fun onClick(view: View, position: Int) {
                        val intent = Intent()
                        // position indexes adapter.lists, the filtered rows, so the returned
                        // package is the one shown at that row even while a search is active.
                        intent.putExtra(EXTRA_PAKET, gson.toJson(adapter.lists[position]))
                        setResult(RESULT_OK, intent)
                        finish()
                    }

                    override fun onLongClick(view: View, position: Int) {
                    }
                })
        )
        //endregion

    }

    /**
     * Hides the list and the counter line and shows the loading text until finishLoading decides
     * what to show.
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

        // Also reached after a search, so a query with no matches shows the same empty text as an
        // empty fetch.
        if (adapter.lists.size > 0) {
            binding.recycleView.visibility = View.VISIBLE
            binding.tvInfo.visibility = View.GONE
        } else {
            binding.recycleView.visibility = View.GONE
            binding.tvInfo.visibility = View.VISIBLE
            binding.tvInfo.text = Var.INFO_EMPTY
        }
        // Updates the counter and redraws the adapter; searchContent relies on this call to make
        // the filtered rows appear.
        notifyDataSetChanged()
    }

    // Implements Search
    override fun onCreateOptionsMenu(menu: Menu?): Boolean {
        menuInflater.inflate(R.menu.toolbar_menu_search, menu)
        val myActionMenuItem = menu!!.findItem(R.id.action_search)
        val searchView = myActionMenuItem.actionView as SearchView
        val searchEditText =
            searchView.findViewById<EditText>(androidx.appcompat.R.id.search_src_text)!!
        myActionMenuItem.setOnActionExpandListener(object : MenuItem.OnActionExpandListener {
            override fun onMenuItemActionExpand(item: MenuItem): Boolean {
                return true
            }

            // Collapsing the search field passes an empty query, which puts every row of lists
            // back on screen.
            override fun onMenuItemActionCollapse(item: MenuItem): Boolean {
                searchContent("")
                return true
            }
        })
        searchEditText.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(p0: CharSequence?, p1: Int, p2: Int, p3: Int) {

            }

            override fun onTextChanged(p0: CharSequence?, p1: Int, p2: Int, p3: Int) {

            }

            // Filtering runs after every edit, so the list follows the text as it is typed.
            override fun afterTextChanged(p0: Editable?) {
                searchContent(p0.toString())
            }

        })
        searchEditText.setOnEditorActionListener(object : TextView.OnEditorActionListener {
            override fun onEditorAction(v: TextView, actionId: Int, event: KeyEvent?): Boolean {
                // The search key runs the same filter again with the current text; for any action
                // the keyboard is then hidden.
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    searchContent(v.text.toString())
                }
                hideKeyboard(searchEditText)
                // Returning false does not mark the action as consumed, so the system's default
                // handling for it still runs.
                return false
            }
        })

        return true
    }

    fun searchContent(query: String) {
        // The adapter receives the query as well as the filtered rows.
        adapter.query = query
        // An empty query shows a full copy of lists instead of searching; any other text keeps
        // only the matches found by search.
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
        val txt: String
        // Example: 3 matches out of 120 give "3 dari 120 data paket ditampilkan" (with the total
        // passed through toCurrency); when the counts are equal only the total is shown, including
        // when a query matches every row.
        txt = if (adapter.lists.size != lists.size) {
            "${adapter.lists.size} dari ${lists.size.toCurrency()} data paket ditampilkan"
        } else {
            "${lists.size.toCurrency()} data paket ditampilkan"
        }
        binding.tvInfoPencarian.text = txt
        binding.tvInfoPencarian.visibility = View.VISIBLE
        adapter.notifyDataSetChanged()
    }

    /**
     * Linear scan of lists that keeps the original order of the matching packages.
     */
    private fun search(query: String): java.util.ArrayList<Paket> {
        val searchedList = java.util.ArrayList<Paket>()
        for (b in lists) {
            if (isContainQuery(
                    b,
                    query
                )
            ) searchedList.add(b)
        }
        return searchedList
    }

    private fun isContainQuery(data: Paket, query: String): Boolean {
        // fields are compared in lower case, so the query is too
        val lowerQuery = query.lowercase(Locale.getDefault())
        var findID = false
        // A package matches when any of six fields contains the query: name, default TV service
        // name, default internet service name, description, and the installation and monthly fees;
        // every check runs even after a hit. nama is asserted non-null, so a package without one
        // throws here.
        if (data.nama!!.lowercase(Locale.getDefault())
                .contains(lowerQuery)
        ) findID = true
        if (data.getDefaultLayanantv().nama.replaceEmpty("").lowercase(Locale.getDefault())
                .contains(lowerQuery)
        ) findID = true
        if (data.getDefaultLayananInternet().nama.replaceEmpty("").lowercase(Locale.getDefault())
                .contains(lowerQuery)
        ) findID = true
        if (data.keterangan.replaceEmpty("").lowercase(Locale.getDefault())
                .contains(lowerQuery)
        ) findID = true
        // The fees are compared through their toCurrency text, so the query matches the amount as
        // it is formatted for display rather than the raw number; biayaPemasangan and
        // biayaPerbulan are both asserted non-null.
        if (data.biayaPemasangan!!.toCurrency().lowercase(Locale.getDefault())
                .contains(lowerQuery)
        ) findID = true
        if (data.biayaPerbulan!!.toCurrency().lowercase(Locale.getDefault())
                .contains(lowerQuery)
        ) findID = true
        return findID
    }



}
