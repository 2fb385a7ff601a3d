/*
 * Shows a list of clusters fetched through ReusableViewModel, lets the user filter it locally from
 * a toolbar search field, and returns the tapped cluster as JSON to the caller. Each successful
 * load fills two lists: `lists`, the full copy, and `adapter.lists`, what the screen shows.
 * searchContent rebuilds `adapter.lists` from `lists`. finishLoading then switches between the
 * list and the info text, and calls notifyDataSetChanged to refresh the count line and the
 * adapter. setRecycleView must run before any load result arrives, because every later step reads
 * `adapter`.
 */
package com.welladex.mki.presentation.reusable.search_cluster.view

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
import com.welladex.mki.common.utils.hideKeyboard
import com.welladex.mki.common.utils.replaceEmpty
import com.welladex.mki.common.utils.toCurrency
import com.welladex.mki.common.viewmodel.Status
import com.welladex.mki.databinding.ViewListBinding
import com.welladex.mki.di.getInjector
import com.welladex.mki.presentation.reusable.search_cluster.adapter.ClusterAdapter
import com.welladex.mki.reusable.ReusableViewModel
import com.welladex.mki.reusable.model.pelanggan.Cluster
import com.scwang.smartrefresh.header.WaterDropHeader
import java.util.Locale

class SearchClusterActivity : BaseActivity() {
    private val viewModel: ReusableViewModel by lazy {
        ViewModelProviders.of(this, this.getInjector().reusableVM())
            .get(ReusableViewModel::class.java)
    }
    private lateinit var binding: ViewListBinding
    lateinit var adapter: ClusterAdapter
    /**
     * Full unfiltered result of the last load; every search filters this copy, so narrowing and
     * widening a query never loses items.
     */
    private var lists = arrayListOf<Cluster>()

    companion object {
        // Result-intent key under which the chosen cluster comes back as a JSON string.
        val EXTRA_CLUSTER = "EXTRA_CLUSTER"

        @JvmStatic
        fun getCallingIntent(activity: Activity): Intent {
            val intent = Intent(activity, SearchClusterActivity::class.java)
            return intent
        }
    }

    override fun onCreatex() {
        binding = ViewListBinding.inflate(layoutInflater)
        setContentView(binding.root)
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        title = "Cari Cluster"
        supportActionBar?.setDisplayHomeAsUpEnabled(true)
        // Creates `adapter` before the observer and the first load, since startLoading,
        // finishLoading and searchContent all dereference it.
        setRecycleView()

        viewModel.listsCluster.observe(this) {
            if (it != null) {
                when (it.status) {
                    Status.LOADING -> {
                        startLoading()
                    }
                    Status.ERROR -> {
                        finishLoading()
                        Tools().handleError(this, it)
                    }
                    Status.SUCCESS -> {
                        // Both lists are cleared before refilling, so a refresh replaces the data
                        // instead of appending to it.
                        lists.clear()
                        adapter.lists.clear()
                        lists.addAll(it.data!!)
                        adapter.lists.addAll(it.data!!)
                        finishLoading()
                    }
                }
            }
        }
        // Initial fetch; pull-to-refresh below repeats the same call, and the observer above
        // handles both.
        viewModel.getListCluster()

        binding.refreshLayout.setRefreshHeader(WaterDropHeader(this))
        binding.refreshLayout.setOnRefreshListener {
            viewModel.getListCluster()
        }
    }

    private fun setRecycleView() {
        adapter = ClusterAdapter(this)
        binding.recycleView.layoutManager = LinearLayoutManager(this)
        binding.recycleView.adapter = adapter
        val mLayoutManager = LinearLayoutManager(this)
        binding.recycleView.layoutManager = mLayoutManager
        binding.recycleView.addOnItemTouchListener(RecyclerViewTouchListener(this,
            binding.recycleView,
            object : RecyclerViewClickListener {
                override fun onClick(view: View, position: Int) {
                    val intent = Intent()
                    // `position` indexes `adapter.lists`, the currently filtered list, so the
                    // returned cluster is the one in the tapped row, not the one at that index in
                    // `lists`.
                    intent.putExtra(EXTRA_CLUSTER, gson.toJson(adapter.lists[position]))
                    setResult(Activity.RESULT_OK, intent)
                    finish()
                }

                override fun onLongClick(view: View, position: Int) {

                }
            }))
    }

    override fun startLoading() {
        super.startLoading()
        // While loading, the list and the search count line are hidden and only the loading
        // message is visible.
        binding.recycleView.visibility = View.GONE
        binding.tvInfo.visibility = View.VISIBLE
        binding.tvInfo.text = Var.INFO_LOADING
        binding.tvInfoPencarian.visibility = View.GONE
    }

    override fun finishLoading() {
        super.finishLoading()
        // Stops the pull-to-refresh animation on both success and error, since the ERROR branch
        // also ends here.
        binding.refreshLayout.finishRefresh()
        if (adapter.lists.size > 0) {
            binding.recycleView.visibility = View.VISIBLE
            binding.tvInfo.visibility = View.GONE
        } else {
            binding.recycleView.visibility = View.GONE
            binding.tvInfo.visibility = View.VISIBLE
            binding.tvInfo.text = Var.INFO_EMPTY
        }
        // Calls this activity's own notifyDataSetChanged, which updates the count text before
        // notifying the adapter.
        notifyDataSetChanged()
    }

    override fun getView(): Int {
        return R.layout.view_list
    }

    override fun onCreateOptionsMenu(menu: Menu?): Boolean {
        menuInflater.inflate(R.menu.toolbar_menu_search, menu)
        // Assumes the menu is non-null and that the inflated menu defines action_search with a
        // SearchView action view.
        val item = menu!!.findItem(R.id.action_search)
        val searchView = item.actionView as SearchView
        val searchEditText: EditText =
            searchView.findViewById<View>(R.id.search_src_text) as EditText
        item.setOnActionExpandListener(object : MenuItem.OnActionExpandListener {
            override fun onMenuItemActionExpand(item: MenuItem): Boolean {
                return true
            }

            // Collapsing the search action clears the filter, so the full list comes back.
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

            // Filters on every edit, so results follow the text as it is typed or deleted.
            override fun afterTextChanged(p0: Editable?) {
                searchContent(p0.toString())
            }

        })
        // Keyboard is hidden on any editor action, but filtering runs only for the IME search
        // action; returning false leaves default handling in place.
        searchEditText.setOnEditorActionListener(TextView.OnEditorActionListener { v, actionId, event ->
            if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                searchContent(v.text.toString())
            }
            hideKeyboard(searchEditText)
            false
        })
        return true
    }

    fun searchContent(query: String) {
        adapter.query = query
        // The empty query restores the full copy without running the per-field match; the query is
        // stored on the adapter in both cases.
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
        // Example: 3 matches out of 120 loaded gives "3 dari " + toCurrency(120) + " data cluster
        // ditampilkan"; when every item is shown, only the total is printed.
        var text: String = adapter.lists.size.toString() + " dari " +
                toCurrency(lists.size) + " data cluster ditampilkan"
        if (adapter.lists.size == lists.size) {
            text = toCurrency(lists.size) + " data cluster ditampilkan"
        }
        binding.tvInfoPencarian.text = text
        binding.tvInfoPencarian.visibility = View.VISIBLE
        adapter.notifyDataSetChanged()
    }

    private fun search(query: String): ArrayList<Cluster> {
        val temp = arrayListOf<Cluster>()
        for (data in lists) {
            // The query is lowercased here and each field below is lowercased too, so matching
            // ignores case; it is a substring test, not a prefix or whole-word test.
            if (isContainQuery(data, query.lowercase(Locale.getDefault()))) {
                temp.add(data)
            }
        }
        return temp
    }

    // True when any of the cluster's displayed fields contains the query
    private fun isContainQuery(data: Cluster, query: String): Boolean {
        // Every field is tested even after one matches. Each value goes through replaceEmpty with
        // adapter.defaultEmpty before lowercasing, so the match runs on that result rather than on
        // the raw field.
        var isIt = false
        if (replaceEmpty(data.nama, adapter.defaultEmpty).lowercase(Locale.getDefault())
                .contains(query)
        ) {
            isIt = true
        }
        if (replaceEmpty(data.no_cluster, adapter.defaultEmpty).lowercase(Locale.getDefault())
                .contains(query)
        ) {
            isIt = true
        }
        if (replaceEmpty(data.kontraktor, adapter.defaultEmpty).lowercase(Locale.getDefault())
                .contains(query)
        ) {
            isIt = true
        }
        // The pole count is matched as text, so the query "12" also matches a count of 120 or 312.
        if (replaceEmpty(data.jumlah_tiang.toString(), adapter.defaultEmpty).lowercase(Locale.getDefault())
                .contains(query)
        ) {
            isIt = true
        }
        if (replaceEmpty(data.alamat, adapter.defaultEmpty).lowercase(Locale.getDefault())
                .contains(query)
        ) {
            isIt = true
        }
        if (replaceEmpty(data.kelurahan, adapter.defaultEmpty).lowercase(Locale.getDefault())
                .contains(query)
        ) {
            isIt = true
        }
        if (replaceEmpty(data.kecamatan, adapter.defaultEmpty).lowercase(Locale.getDefault())
                .contains(query)
        ) {
            isIt = true
        }
        if (replaceEmpty(data.area, adapter.defaultEmpty).lowercase(Locale.getDefault())
                .contains(query)
        ) {
            isIt = true
        }
        if (replaceEmpty(data.keterangan, adapter.defaultEmpty).lowercase(Locale.getDefault())
                .contains(query)
        ) {
            isIt = true
        }
        return isIt
    }
}
