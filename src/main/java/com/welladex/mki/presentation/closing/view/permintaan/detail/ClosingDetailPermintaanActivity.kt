/*
 * Shows the closing request details for one date, loaded through SpkViewModel from either the
 * "riwayat" or the "aktif" source named in the launching intent. onActivityCreated checks the
 * extras, builds the RecyclerView and observes both LiveData sources, then getData posts the date
 * to one of them. A successful load replaces both the full copy in lists and the adapter's shown
 * list, and sums total_akhir into the total line. Search filters lists into adapter.lists, and
 * finishLoading switches between the list and the info text and refreshes the count line. The
 * adapter and binding are lateinit, so setRecycleView and onCreatex must run before any result or
 * search reaches finishLoading.
 */
package com.welladex.mki.presentation.closing.view.permintaan.detail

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
import com.welladex.mki.common.utils.toCurrencyRupiah
import com.welladex.mki.common.viewmodel.Status
import com.welladex.mki.databinding.ViewListBinding
import com.welladex.mki.di.injector
import com.welladex.mki.presentation.closing.adapter.ClosingPermintaanDetailAdapter
import com.welladex.mki.presentation.closing.data.permintaan.ClosingPermintaanDetail
import com.welladex.mki.presentation.spk.SpkViewModel
import com.scwang.smartrefresh.header.WaterDropHeader
import java.util.Locale

class ClosingDetailPermintaanActivity : BaseActivity() {
    companion object {
        /**
         * Keys for the two extras; if either is absent, onActivityCreated shows a dialog instead
         * of loading anything.
         */
        val EXTRA_TANGGAL = "EXTRA_TANGGAL"
        val EXTRA_FROM = "EXTRA_FROM"

        @JvmStatic
        fun getCallingIntent(activity: Activity, tanggal: String, from: String): Intent {
            val intent = Intent(activity, ClosingDetailPermintaanActivity::class.java)
            intent.putExtra(EXTRA_TANGGAL, tanggal)
            intent.putExtra(EXTRA_FROM, from)
            return intent
        }
    }

    /**
     * Created lazily on first use, with the factory taken from the injector's spkVM().
     */
    private val viewModel by lazy {
        ViewModelProviders.of(
            this,
            this.injector.spkVM()
        ).get(SpkViewModel::class.java)
    }

    override fun getView(): Int
        = R.layout.view_list

    /**
     * Every view access below goes through this lateinit binding, so it has to be set before
     * onActivityCreated touches the views.
     */
    override fun onCreatex(){
        binding = ViewListBinding.inflate(layoutInflater)
        setContentView(binding.root)
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        title = "Setoran Detail"
        supportActionBar?.setDisplayHomeAsUpEnabled(true)

        val tanggal = intent.getStringExtra(EXTRA_TANGGAL)
        val from = intent.getStringExtra(EXTRA_FROM)

        // The early return skips the list setup, the observers and the request, so nothing below
        // runs without both extras.
        if(tanggal == null || from == null){
            createDialog("Validasi", "Tidak dapat menampilkan detail closing", { finish() })
            return
        }else{
            this.tanggal = tanggal
            this.from = from
        }

        // This must come before the observers and getData, because finishLoading reads
        // adapter.lists and would fail on an uninitialised adapter.
        setRecycleView()

        /** Listener **/
        viewModel.listClosingPermintaanDetailAktif.observe(this, Observer { it?.let {
            when(it.status){
                Status.LOADING -> startLoading()
                Status.ERROR -> {
                    finishLoading()
                    Tools().handleError(this, it, true, true)
                }
                Status.SUCCESS -> {
                    // A successful load overwrites both the shown list and the master copy, so any
                    // filter typed earlier stops applying until the text changes again.
                    adapter.lists.clear()
                    adapter.lists.addAll(it.data!!)
                    lists.clear()
                    lists.addAll(it.data)

                    // The total sums total_akhir over every item. For example, 150000.0 and
                    // 50000.0 give 200000.0. The label only becomes visible for a positive total
                    // and nothing here hides it again.
                    var total = 0.0
                    lists.forEach { total += it.tagihan.pembayaran.total_akhir }
                    binding.tvTotal.text = "Total: ${total.toCurrencyRupiah()}"
                    if(total > 0.0) binding.tvTotal.visibility = View.VISIBLE
                    finishLoading()
                }
            }
        } })

        // The history source is handled exactly like the active one, and both write into the same
        // adapter and total.
        viewModel.listClosingPermintaanDetailRiwayat.observe(this, Observer { it?.let {
            when(it.status){
                Status.LOADING -> startLoading()
                Status.ERROR -> {
                    finishLoading()
                    Tools().handleError(this, it, true, true)
                }
                Status.SUCCESS -> {
                    adapter.lists.clear()
                    adapter.lists.addAll(it.data!!)
                    lists.clear()
                    lists.addAll(it.data)

                    var total = 0.0
                    lists.forEach { total += it.tagihan.pembayaran.total_akhir }
                    binding.tvTotal.text = "Total: ${total.toCurrencyRupiah()}"
                    if(total > 0.0) binding.tvTotal.visibility = View.VISIBLE
                    finishLoading()
                }
            }
        } })

        getData()

        binding.refreshLayout.setRefreshHeader(WaterDropHeader(this))
        // finishRefresh is called right after getData, so the pull header closes at once; loading
        // feedback then comes from the observer's LOADING state.
        binding.refreshLayout.setOnRefreshListener {
            getData()
            binding.refreshLayout.finishRefresh()
        }
    }

    fun getData(){
        println("lol from: ${from}")

        // The request body is a POST with a single entry carrying the date.
        val data = Payload(
            Method.POST,
            arrayListOf(
                PayloadEntry("tanggal", tanggal),
            )
        )

        // from selects the LiveData that will emit, which is why both observers share one handler
        // shape.
        if(from == "riwayat") viewModel.getListClosingPermintaanDetailRiwayat(data)
        else if(from == "aktif") viewModel.getListClosingPermintaanDetailAktif(data)
    }

    /** Detail **/
    var tanggal = ""
    var from = "aktif"
    /**
     * lists holds the full unfiltered result, while adapter.lists holds the subset currently
     * shown.
     */
    var lists = arrayListOf<ClosingPermintaanDetail>()
    lateinit var adapter: ClosingPermintaanDetailAdapter
    private lateinit var binding: ViewListBinding
    /** End Detail **/

    /** RecycleView **/
    private fun setRecycleView(){
        adapter =
            ClosingPermintaanDetailAdapter(
                this
            )
        binding.recycleView.layoutManager =
            LinearLayoutManager(this)
        binding.recycleView.adapter = adapter
        val layoutManager =
            LinearLayoutManager(this)
        binding.recycleView.layoutManager = layoutManager
        binding.recycleView.addOnItemTouchListener(
            RecyclerViewTouchListener(
                this,
                binding.recycleView,
                object : RecyclerViewClickListener {
                    // position indexes adapter.lists, the shown subset, so during a search the
                    // click opens the item the user actually tapped.
                    override fun onClick(view: View, position: Int) {
                        val model = adapter.lists[position]
                        navigate.goto(
                            this@ClosingDetailPermintaanActivity,
                            navigate.spkDetail(this@ClosingDetailPermintaanActivity, model.id, model.jenis_permintaan_id)
                        )
                    }

                    override fun onLongClick(view: View, position: Int) {
                    }
                }
            )
        )
    }
    /** End RecycleView **/

    /** Abstract **/
    override fun startLoading() {
        super.startLoading()
        // While loading, the info text replaces the list.
        binding.tvInfo.visibility = View.VISIBLE
        binding.tvInfo.text = Var.INFO_LOADING
        binding.recycleView.visibility = View.GONE
    }

    override fun finishLoading() {
        super.finishLoading()
        // The decision uses the shown list. A search with no matches therefore shows INFO_EMPTY
        // even when lists has data.
        if (adapter.lists.size > 0) {
            binding.tvInfo.visibility = View.GONE
            binding.recycleView.visibility = View.VISIBLE
        } else {
            binding.tvInfo.visibility = View.VISIBLE
            binding.tvInfo.text = Var.INFO_EMPTY
            binding.recycleView.visibility = View.GONE
        }
        notifyDataSetChanged()
    }

    fun notifyDataSetChanged() {
        // With 3 of 10 shown this reads "3 dari 10 data ditampilkan", with 10 formatted by
        // toCurrency. When the counts match, only the shown count is printed.
        var information =
            adapter.lists.size.toString() + " dari " + lists.size.toCurrency() + " data ditampilkan"
        if (adapter.lists.size == lists.size) {
            information = adapter.lists.size.toCurrency().toString() + " data ditampilkan"
        }
        binding.tvInfoPencarian.text = information
        binding.tvInfoPencarian.visibility = View.VISIBLE

        //save position
        val recyclerViewState = binding.recycleView.layoutManager?.onSaveInstanceState()
        adapter.notifyDataSetChanged()
        //restore position
        binding.recycleView.layoutManager?.onRestoreInstanceState(recyclerViewState)
    }
    /** End Abtract **/

    /** Search **/
    fun searchContent(query: String) {
        // An empty query restores the full list; any other query replaces the shown list with the
        // matches. Either way finishLoading updates the info views and the counter.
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

    private fun search(nameSearch: String): ArrayList<ClosingPermintaanDetail> {
        // This is a linear scan over lists, and the matches keep their original order.
        val searchs = arrayListOf<ClosingPermintaanDetail>()
        lists.forEach {
            if (isContainQuery(it, nameSearch)) searchs.add(it)
        }
        return searchs
    }

    /**
     * Fields are lowercased with the default locale before matching. The query is lowercased the
     * same way.
     */
    private fun isContainQuery(model: ClosingPermintaanDetail, query: String): Boolean {
        var contain: Boolean
        // The fields are tried in turn: tanggal_pengerjaan, the tagihan.total amount formatted as
        // rupiah, then alamat and nama. The method returns at the first hit. The amount checked
        // here is tagihan.total, not the total_akhir summed for the total line.
        val query = query.lowercase(Locale.getDefault())
        val amount = model.tagihan.total.toCurrencyRupiah()

        contain = model.tanggal_pengerjaan.lowercase(Locale.getDefault()).contains(query)
        if (contain) return true

        contain = amount.lowercase(Locale.getDefault()).contains(query)
        if (contain) return true

        contain = model.pelanggan.alamat.defaultValue().lowercase(Locale.getDefault()).contains(query)
        if (contain) return true

        contain = model.pelanggan.nama.defaultValue().lowercase(Locale.getDefault()).contains(query)
        return contain
    }
    /** End Search **/

    /** Menu **/
    override fun onCreateOptionsMenu(menu: Menu?): Boolean {
        menuInflater.inflate(R.menu.toolbar_menu_search, menu)

        // The menu is assumed non-null here, and R.id.action_search is expected to carry a
        // SearchView as its action view.
        val mSearch = menu!!.findItem(R.id.action_search)
        val mSearchView: SearchView =
            mSearch.actionView as SearchView
        val searchPlate =
            mSearchView.findViewById<View>(R.id.search_src_text) as EditText

        mSearch.setOnActionExpandListener(object : MenuItem.OnActionExpandListener{
            override fun onMenuItemActionExpand(item: MenuItem): Boolean {
                return true
            }

            // Closing the search action restores the full list, so no filter outlives the search
            // field.
            override fun onMenuItemActionCollapse(item: MenuItem): Boolean {
                searchContent("")
                return true
            }

        })

        // The list is filtered again after every text change, giving live search.
        searchPlate.addTextChangedListener(object: TextWatcher{
            override fun afterTextChanged(editable: Editable?) {
                searchContent(editable.toString())
            }

            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
            }

        })

        searchPlate.setOnEditorActionListener(object: TextView.OnEditorActionListener{
            override fun onEditorAction(
                view: TextView,
                actionId: Int,
                event: KeyEvent?
            ): Boolean {
                // The IME search action filters again on the current text. The keyboard is hidden
                // for any editor action, and returning false leaves the default handling in place.
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    searchContent(view.text.toString())
                }
                searchPlate.hideKeyboard()
                return false
            }

        })

        // Returning true makes the inflated menu visible.
        return true
    }
     /** End Menu **/
}
