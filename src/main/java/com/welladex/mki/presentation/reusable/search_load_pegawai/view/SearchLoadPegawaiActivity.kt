package com.welladex.mki.presentation.reusable.search_load_pegawai.view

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
import com.welladex.mki.presentation.admin_permintaan.AdminPermintaanViewModel
import com.welladex.mki.presentation.auth.data.Pegawai
import com.welladex.mki.presentation.reusable.search_load_pegawai.adapter.LoadPegawaiAdapter
import com.welladex.mki.presentation.reusable.search_load_pegawai.data.LoadPegawai
import com.google.gson.reflect.TypeToken
import com.scwang.smartrefresh.header.WaterDropHeader
import java.util.Locale

/**
 * Lets the user pick one employee from a server-loaded list, with a search filter, and hands it
 * back to the calling activity as JSON. Two lists are kept: `lists` holds every loaded, non-hidden
 * entry, and `adapter.lists` holds the subset currently shown.
 */
class SearchLoadPegawaiActivity : BaseActivity()  {
    private lateinit var binding: ViewListBinding

    /**
     * Created lazily on first access, which happens when the LiveData observer is registered in
     * onActivityCreated.
     */
    private val viewModel: AdminPermintaanViewModel by lazy {
        ViewModelProviders.of(this, getInjector().adminPermintaanVM())[AdminPermintaanViewModel::class.java]
    }

    lateinit var adapter: LoadPegawaiAdapter
    /**
     * Full result of the last successful load, minus hidden employees; search filters this list
     * and the summary text counts it.
     */
    var lists: ArrayList<LoadPegawai> = arrayListOf()
    var roles: ArrayList<String> = arrayListOf()
    /**
     * Employees to leave out of the results, matched with `contains`, so matching follows
     * `Pegawai` equality.
     */
    var pegawaisHide: ArrayList<Pegawai> = arrayListOf()

    companion object {

        // Result key; its value is the chosen `Pegawai` serialized with Gson.
        val EXTRA_PEGAWAI: String = "EXTRA_PEGAWAI"
        val EXTRA_ROLES: String = "EXTRA_ROLES"
        val EXTRA_PEGAWAIS_HIDE: String = "EXTRA_PEGAWAIS_HIDE"

        @JvmStatic
        fun getCallingIntent(activity: Activity, roles: String, pegawaisHide: String): Intent {
            val callingIntent = Intent(activity, SearchLoadPegawaiActivity::class.java)
            callingIntent.putExtra(EXTRA_ROLES, roles)
            callingIntent.putExtra(EXTRA_PEGAWAIS_HIDE, pegawaisHide)
            return callingIntent
        }

    }

    /**
     * Sets `binding`, which every later view method here dereferences.
     */
    override fun onCreatex() {
        binding = ViewListBinding.inflate(layoutInflater)
        setContentView(binding.root)
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {

        val rolesJson = intent.getStringExtra(EXTRA_ROLES)
        val pegawaisHideJson = intent.getStringExtra(EXTRA_PEGAWAIS_HIDE)

        val rolesType = object : TypeToken<List<String>>() {}.type
        val pegawaisHideType = object : TypeToken<List<Pegawai>>() {}.type

        roles = gson.fromJson(rolesJson, rolesType)
        pegawaisHide = gson.fromJson(pegawaisHideJson, pegawaisHideType)

        title = "Cari Pegawai"
        supportActionBar?.setDisplayHomeAsUpEnabled(true)

        setRecycleView()

        // Every SUCCESS rebuilds both lists from scratch, so a pull-to-refresh replaces the
        // contents rather than appending to them.
        viewModel.listsLoadPegawai.observe(this, { data ->
            if (data != null) {
                when (data.status) {
                    Status.LOADING -> startLoading()
                    Status.ERROR -> {
                        finishLoading()
                        Tools().handleError(this, data)
                    }
                    Status.SUCCESS -> {

                        lists.clear()
                        adapter.lists.clear()
                        // Only non-hidden entries are kept. Example: 5 employees returned, 2 of
                        // them in pegawaisHide, leaves 3 in both `lists` and `adapter.lists`.
                        for (i in data.data!!) {
                            if(!pegawaisHide.contains(i.pegawai)){
                                lists.add(i)
                                adapter.lists.add(i)
                            }
                        }

                        adapter.notifyDataSetChanged()
                        // Also stops the refresh animation and updates the "n of m" summary line.
                        finishLoading()
                    }
                }
            }
        })

        val header = WaterDropHeader(this)
        binding.refreshLayout.setRefreshHeader(header)
        // Each pull reloads through getData; the observer's finishLoading call then ends the
        // refresh header animation.
        binding.refreshLayout.setOnRefreshListener {
            getData()
        }

        getData()
    }

    private fun getData() {
        // The roles travel as one JSON array string under a single "roles" payload entry, rather
        // than one entry per role.
        val rolesJson = gson.toJson(roles)

        val listPayload: ArrayList<PayloadEntry> = arrayListOf(PayloadEntry("roles", rolesJson))
        val payload = Payload(Method.POST, listPayload)

        viewModel.getListLoadPegawai(payload)
    }

    private fun setRecycleView() {
        adapter = LoadPegawaiAdapter(this)
        binding.recycleView.layoutManager = LinearLayoutManager(this)
        binding.recycleView.adapter = adapter

        val linearLayoutManager = LinearLayoutManager(this)
        binding.recycleView.layoutManager = linearLayoutManager
        // `position` indexes `adapter.lists`, the filtered list, so the employee returned is the
        // one the user tapped even while a search is active. The result is sent with RESULT_OK and
        // the activity closes.
        binding.recycleView.addOnItemTouchListener(RecyclerViewTouchListener(this, binding.recycleView, object :
            RecyclerViewClickListener {
            override fun onClick(view: View, position: Int) {
                val intent = Intent()
                intent.putExtra(EXTRA_PEGAWAI, gson.toJson(adapter.lists[position].pegawai))
                setResult(Activity.RESULT_OK, intent)
                finish()
            }

            override fun onLongClick(view: View, position: Int) {
            }
        }))
    }

    /**
     * Hides both the list and the search summary and shows the loading text until finishLoading
     * runs.
     */
    override fun startLoading() {
        super.startLoading()
        binding.recycleView.visibility = View.GONE
        binding.tvInfo.visibility = View.VISIBLE
        binding.tvInfo.text = Var.INFO_LOADING
        binding.tvInfoPencarian.visibility = View.GONE
    }

    /**
     * Shows the list when `adapter.lists` has entries; otherwise hides it and shows the empty
     * message. The search path also calls this method, so a filter with no matches shows the empty
     * message.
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

        // Calls this activity's own notifyDataSetChanged, which rewrites the summary text and then
        // refreshes the adapter.
        notifyDataSetChanged()
    }

    override fun onCreateOptionsMenu(menu: Menu?): Boolean {
        // Inflate the menu; this adds items to the action bar if it is present.
        menuInflater.inflate(R.menu.toolbar_menu_search, menu)

        val searchItem = menu!!.findItem(R.id.action_search)
        val searchView = searchItem.actionView as SearchView

        // Reaches the SearchView's inner EditText by its AppCompat id so that text listeners can
        // be attached directly.
        val searchEditText = searchView.findViewById<View>(R.id.search_src_text) as EditText

        searchItem.setOnActionExpandListener(object : MenuItem.OnActionExpandListener {
            override fun onMenuItemActionExpand(item: MenuItem): Boolean {
                return true // Return true to expand action view
            }

            // Collapsing the search box passes an empty query, which restores the full list.
            override fun onMenuItemActionCollapse(item: MenuItem): Boolean {
                searchContent("")
                return true // Return true to collapse action view
            }
        })

        // Filters on every edit, so results update as the user types.
        searchEditText.addTextChangedListener(object : TextWatcher {
            override fun afterTextChanged(p0: Editable?) {
                searchContent(p0.toString())
            }

            override fun beforeTextChanged(p0: CharSequence?, p1: Int, p2: Int, p3: Int) {}

            override fun onTextChanged(p0: CharSequence?, p1: Int, p2: Int, p3: Int) {}

        })

        // Any editor action hides the keyboard, but only the search action re-runs the filter.
        // Returning false leaves default handling in place.
        searchEditText.setOnEditorActionListener(object : TextView.OnEditorActionListener {
            override fun onEditorAction(view: TextView, actionId: Int, event: KeyEvent?): Boolean {
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    searchContent(view.text.toString())
                }
                hideKeyboard(searchEditText)
                return false
            }
        })

        return true
    }

    /**
     * An empty query copies back all of `lists`; any other query copies back the matches from
     * search(). Either way, finishLoading then updates visibility and the summary.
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
        // Example: 3 of 1200 shown gives "3 dari " plus 1200 formatted by toCurrency, plus " data
        // pegawai ditampilkan". When the counts are equal, including 0 and 0, the shorter form is
        // used.
        var text = "${adapter.lists.size} dari ${lists.size.toCurrency()} data pegawai ditampilkan"
        if (adapter.lists.size == lists.size) {
            text = "${lists.size.toCurrency()} data pegawai ditampilkan"
        }

        binding.tvInfoPencarian.text = text
        binding.tvInfoPencarian.visibility = View.VISIBLE

        adapter.notifyDataSetChanged()
    }

    /**
     * Linear scan over the full `lists`, keeping the loaded order.
     */
    private fun search(query: String): ArrayList<LoadPegawai> {
        val list: ArrayList<LoadPegawai> = arrayListOf()
        for (i in lists) {
            if (isContainQuery(i, query)) {
                list.add(i)
            }
        }
        return list
    }

    private fun isContainQuery(data: LoadPegawai, query: String): Boolean {
        // Case-insensitive substring match on namaLengkap using the default locale. Example: query
        // "AN" becomes "an", which matches "Ani" lowercased to "ani". An empty name is first
        // passed through replaceEmpty("-").
        return data.pegawai.namaLengkap.replaceEmpty("-").lowercase(Locale.getDefault())
            .contains(query.lowercase(Locale.getDefault()))
    }

    /**
     * Returns the same layout that ViewListBinding inflates in onCreatex.
     */
    override fun getView(): Int {
        return R.layout.view_list
    }
}
