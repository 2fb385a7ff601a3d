/*
 * Lets the user pick one item from a list loaded through InventoryViewModel, then hands it back to
 * the calling activity as a JSON string. Callers build the launch intent with getCallingIntent.
 * onActivityCreated reads the extras, sets up the RecyclerView and the observer on listBarang, and
 * then calls getData, which pull-to-refresh also calls. A successful load fills both the full list
 * `lists` and the adapter's visible list, and typing in the search box then filters `lists` into
 * the adapter on the device, with no new request. Each data change ends in finishLoading, which
 * chooses between the list and the empty message and updates the count line.
 */
package com.welladex.mki.presentation.reusable.search_master_barang.view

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
import com.welladex.mki.api.data.Method
import com.welladex.mki.api.data.Payload
import com.welladex.mki.api.data.PayloadEntry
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
import com.welladex.mki.presentation.inventory.InventoryViewModel
import com.welladex.mki.presentation.reusable.search_master_barang.adapter.BarangMasterAdapter
import com.welladex.mki.presentation.spk.data.response.Barang
import com.scwang.smartrefresh.header.WaterDropHeader
import java.util.Locale

class SearchMasterBarangActivity : BaseActivity() {
    /**
     * Sent in every request as a string entry, so 0 becomes "0"; it is 0 when the extra is absent.
     */
    final var show_stok_ready_only: Int = 0

    private val viewModel : InventoryViewModel by lazy {
        ViewModelProviders.of(
            this@SearchMasterBarangActivity,
            getInjector(this).inventoryVM()
        ).get(InventoryViewModel::class.java)
    }

    lateinit var adapter: BarangMasterAdapter
    private lateinit var binding: ViewListBinding

    /**
     * Holds the complete result of the last successful load. Search always filters from here and
     * not from adapter.lists, so clearing the query can bring back every item.
     */
    final var lists: ArrayList<Barang> = ArrayList()
    /**
     * An empty string means no category filter; getData then leaves the category entry out of the
     * payload.
     */
    final var kategori_barang_nama: String = ""

    override fun getView(): Int = R.layout.view_list

    override fun onCreatex() {
        // Every other method reads binding, so it has to be assigned before any of them runs.
        binding = ViewListBinding.inflate(layoutInflater)
        setContentView(binding.root)
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        title = intent.getStringExtra(EXTRA_TITLE)
        kategori_barang_nama = intent.getStringExtra(EXTRA_KATEGORI_BARANG_NAMA).toString()
        show_stok_ready_only = intent.getIntExtra(EXTRA_SHOW_STOK_READY_ONLY, 0)
        supportActionBar?.setDisplayHomeAsUpEnabled(true)

        setRecycleView()

        // A LOADING status hides the list, an ERROR status stops the spinner and passes the
        // resource to Tools, and a SUCCESS status replaces both lists.
        viewModel.listBarang.observe(this, Observer { resource ->
            resource?.let {
                when (it.status) {
                    Status.LOADING -> startLoading()
                    Status.ERROR -> {
                        finishLoading()
                        Tools().handleError(this, it)
                    }
                    Status.SUCCESS -> {
                        // The adapter is reset to the full new result, so a filter typed before a
                        // refresh is not applied again to the new data.
                        lists.clear()
                        // A SUCCESS resource with null data throws here.
                        lists.addAll(it.data!!)
                        adapter.lists.clear()
                        adapter.lists.addAll(it.data!!)
                        finishLoading()
                    }
                }
            }
        })

        getData()


        binding.refreshLayout.setRefreshHeader(WaterDropHeader(this))
        binding.refreshLayout.setOnRefreshListener {
            getData()
        }
    }

    fun getData(){
        // For example, flag 1 with category "A" gives the entries ("show_stok_ready_only", "1")
        // and ("kategori_barang_nama", "A").
        val list = arrayListOf(PayloadEntry("show_stok_ready_only", "${show_stok_ready_only}"))
        if(kategori_barang_nama != ""){
            list.add(PayloadEntry("kategori_barang_nama", kategori_barang_nama))
        }

        val payload = Payload(method = Method.POST, payloads = list)
        viewModel.getListBarang(payload)
    }

    /**
     * Tampilkan List Barang Menjadi RecycleView
     */
    private fun setRecycleView() {
        adapter = BarangMasterAdapter(this)

        binding.recycleView.layoutManager = LinearLayoutManager(this)
        binding.recycleView.adapter = adapter

        val layoutManager = LinearLayoutManager(this)
        binding.recycleView.layoutManager = layoutManager
        binding.recycleView.addOnItemTouchListener(RecyclerViewTouchListener(this, binding.recycleView, object : RecyclerViewClickListener {
            override fun onLongClick(view: View, position: Int) {
            }

            // position indexes adapter.lists, the filtered list, so the item returned is the one
            // shown in the tapped row, not the one at that index in `lists`.
            override fun onClick(view: View, position: Int) {
                val returnIntent = Intent()
                // The caller reads EXTRA_BARANG and must parse the JSON back into a Barang.
                returnIntent.putExtra(EXTRA_BARANG, gson.toJson(adapter.lists[position]))
                setResult(RESULT_OK, returnIntent)
                finish()
            }
        }))

    }

    override fun startLoading() {
        super.startLoading()
        binding.recycleView.visibility = View.GONE
        binding.tvInfo.visibility = View.VISIBLE
        binding.tvInfo.text = Var.INFO_LOADING

        // The count line stays hidden while loading; notifyDataSetChanged shows it again once
        // finishLoading runs.
        binding.tvInfoPencarian.visibility = View.GONE
    }

    override fun finishLoading() {
        super.finishLoading()

        // Stops the pull-to-refresh animation on every path into here, including searches.
        binding.refreshLayout.finishRefresh()

        // This checks the filtered list, so a search with no matches shows INFO_EMPTY even when
        // `lists` is not empty.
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

    ///////////////////////////////////////////////////////////////////////////
    // MENU
    ///////////////////////////////////////////////////////////////////////////

    override fun onCreateOptionsMenu(menu: Menu?): Boolean {
        menuInflater.inflate(R.menu.toolbar_menu_search, menu)
        // Throws if the framework passes a null menu.
        val searchItem: MenuItem = menu!!.findItem(R.id.action_search)
        val searchEditText = (searchItem.actionView as SearchView).findViewById<EditText>(R.id.search_src_text)!!
        searchItem.setOnActionExpandListener(object : MenuItem.OnActionExpandListener {
            override fun onMenuItemActionExpand(item: MenuItem): Boolean {
                return true
            }

            // Collapsing the search view brings back the full list.
            override fun onMenuItemActionCollapse(item: MenuItem): Boolean {
                searchContent("")
                return true
            }
        })

        searchEditText.addTextChangedListener(object : TextWatcher {
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
            override fun afterTextChanged(editable: Editable?) {
                // Filters again on every keystroke, using the whole current text.
                searchContent(editable.toString())
            }
        })

        searchEditText.setOnEditorActionListener(object : TextView.OnEditorActionListener {
            override fun onEditorAction(view: TextView, actionId: Int, event: KeyEvent?): Boolean {
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    searchContent(view.text.toString())
                }
                // Hides the keyboard on any editor action, not only search. Returning false lets
                // the default handling run as well.
                hideKeyboard(searchEditText)
                return false
            }
        })

        return true
    }

    /**
     * An empty query copies back all of `lists`, and any other text is filtered through search.
     * Both paths end in finishLoading, so the visibility, the count line and the adapter refresh
     * stay in step.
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
        // With 3 of 1200 items shown, the text is "3" + " dari " + toCurrency(1200) + " data
        // barang ditampilkan". When both counts are equal, only the formatted total is shown.
        var text = adapter.lists.size.toString() + " dari " + toCurrency(lists.size) + " data barang ditampilkan"
        if (adapter.lists.size == lists.size) {
            text = toCurrency(lists.size) + " data barang ditampilkan"
        }
        binding.tvInfoPencarian.text = text
        binding.tvInfoPencarian.visibility = View.VISIBLE

        adapter.notifyDataSetChanged()
    }

    /**
     * Keeps the order of `lists` and returns a new list, so `lists` itself is never changed.
     */
    private fun search(query: String): ArrayList<Barang> {
        val newLists = ArrayList<Barang>()

        for (data in lists) {

            if (isContainQuery(data, query)) {
                newLists.add(data)
            }
        }

        return newLists
    }

    /**
     * An item matches when the query is a substring of its name, code or category, with case
     * ignored. For example, "BAU" matches the name "Baut 10mm". An empty query would match
     * everything, but searchContent handles that case before it gets here.
     */
    private fun isContainQuery(data: Barang, query: String): Boolean {
        // Case-insensitive match on name, code and category
        val lowerQuery = query.lowercase(Locale.getDefault())

        if (data.nama.defaultValue().lowercase(Locale.getDefault()).contains(lowerQuery)) {
            return true
        }

        if (data.kode.defaultValue().lowercase(Locale.getDefault()).contains(lowerQuery)) {
            return true
        }

        if (data.kategori.defaultValue().lowercase(Locale.getDefault()).contains(lowerQuery)) {
            return true
        }

        return false
    }

    companion object {
        val EXTRA_KATEGORI_BARANG_NAMA = "EXTRA_KATEGORI_BARANG_NAMA"
        val EXTRA_TITLE = "EXTRA_TITLE"
        val EXTRA_SHOW_STOK_READY_ONLY = "EXTRA_SHOW_STOK_READY_ONLY"
        val EXTRA_BARANG = "EXTRA_BARANG"

        @JvmStatic
        fun getCallingIntent(activity: Activity, kategoriBarangNama : String = "", showStokReadyOnly: Int = 0, titleValue: String = "Cari Barang"): Intent {
            val intent = Intent(activity, SearchMasterBarangActivity::class.java)
            intent.putExtra(EXTRA_KATEGORI_BARANG_NAMA, kategoriBarangNama)
            intent.putExtra(EXTRA_SHOW_STOK_READY_ONLY, showStokReadyOnly)
            intent.putExtra(EXTRA_TITLE, titleValue)

            return intent
        }
    }
}
