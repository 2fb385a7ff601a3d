/*
 * Shows a pull-to-refresh list of closing payment-request records from SpkViewModel, either the
 * active set or the history set, chosen by the "tipe" fragment argument. onFragmentCreated reads
 * tipe, builds the RecyclerView, observes both view-model lists, installs the refresh header and
 * then calls getData, which asks for only one of the two lists. Each successful load replaces both
 * the full copy in lists and the displayed adapter.lists. searchContent filters lists into
 * adapter.lists. startLoading and finishLoading switch between the list and an info text, and
 * notifyDataSetChanged refreshes the row-count label.
 */
package com.welladex.mki.presentation.closing.view.permintaan

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.ViewModelProviders
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.welladex.mki.R
import com.welladex.mki.common.adapter.RecyclerViewClickListener
import com.welladex.mki.common.adapter.RecyclerViewTouchListener
import com.welladex.mki.common.constant.Var
import com.welladex.mki.common.presentation.BaseFragment
import com.welladex.mki.common.utils.Tools
import com.welladex.mki.common.utils.toCurrency
import com.welladex.mki.common.utils.toCurrencyRupiah
import com.welladex.mki.common.viewmodel.Status
import com.welladex.mki.databinding.ViewListBinding
import com.welladex.mki.di.getInjector
import com.welladex.mki.presentation.closing.adapter.ClosingPermintaanListAdapter
import com.welladex.mki.presentation.closing.data.permintaan.ClosingPermintaanList
import com.welladex.mki.presentation.closing.view.permintaan.detail.ClosingDetailPermintaanActivity
import com.welladex.mki.presentation.spk.SpkViewModel
import com.scwang.smartrefresh.header.WaterDropHeader
import com.scwang.smartrefresh.layout.api.RefreshLayout
import java.util.Locale

class ClosingListPermintaanFragment : BaseFragment() {
    private var _binding: ViewListBinding? = null
    /**
     * Throws if used while _binding is null, that is, before onCreateView has run.
     */
    private val binding get() = _binding!!
    lateinit var adapter: ClosingPermintaanListAdapter
    private val viewModel: SpkViewModel by lazy {
        ViewModelProviders.of(
            this,
            this.getInjector().spkVM()
        ).get(SpkViewModel::class.java)
    }
    /**
     * The full, unfiltered result of the last load; adapter.lists holds what is displayed, which
     * can be a search-filtered subset of this.
     */
    var lists: ArrayList<ClosingPermintaanList> = ArrayList()
    /**
     * Defaults to "aktif" when no arguments are set; a value other than "aktif" or "riwayat" makes
     * getData request nothing.
     */
    var tipe: String = "aktif"

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        _binding = ViewListBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun getViewId(): Int {return R.layout.view_list}

    override fun onFragmentCreated() {
        if (arguments != null) {
            println("lol getArguments != null")
            // If arguments exist but hold no "tipe" string, the !! throws.
            tipe = arguments!!.getString("tipe")!!
        } else {
            println("lol getArguments == null")
        }
        setRecycleView()

        // Both observers are registered whatever tipe is, but only the list that getData requested
        // receives new results.
        viewModel.listClosingPermintaanAktif.observe(
            this
        ) { listPermintaanResource ->
            if (listPermintaanResource != null) {
                when (listPermintaanResource.status) {
                    Status.LOADING -> startLoading()
                    Status.ERROR -> {
                        binding.refreshLayout.finishRefresh()
                        finishLoading()
                        // A 404 is not reported, and the rows loaded earlier stay in both lists,
                        // so finishLoading shows them rather than the empty message.
                        if (listPermintaanResource.responseCode != 404) {
                            val tools = Tools()
                            tools.handleError(activity!!, listPermintaanResource)
                        }
                    }
                    Status.SUCCESS -> {
                        if (listPermintaanResource.data != null) {
                            val data = listPermintaanResource.data
                            // Sums each item's total as a double; for example, totals of 1500 and
                            // 2500 give 4000.0, shown as "Total: " plus its rupiah formatting.
                            var total = 0.0
                            for (item in data) {
                                total += item.total.toDouble()
                            }
                            // Replacing both lists drops any search filter, although adapter.query
                            // keeps the last query.
                            adapter.lists.clear()
                            adapter.lists.addAll(data)
                            lists.clear()
                            lists.addAll(data)
                            notifyDataSetChanged()

                            val totalTagihan = "Total: " + total.toCurrencyRupiah()
                            binding.tvTotal!!.text = totalTagihan
                            // The total is made visible only for the active list with a positive
                            // sum; nothing in this class hides it again.
                            if (total > 0 && tipe == "aktif") {
                                binding.tvTotal!!.visibility = View.VISIBLE
                            }
                        }
                        finishLoading()
                    }
                }
            }
        }

        // The history observer mirrors the active one but computes and shows no total.
        viewModel.listClosingPermintaanRiwayat.observe(
            this
        ) { listPermintaanResource ->
            if (listPermintaanResource != null) {
                when (listPermintaanResource.status) {
                    Status.LOADING -> startLoading()
                    Status.ERROR -> {
                        binding.refreshLayout.finishRefresh()
                        finishLoading()
                        if (listPermintaanResource.responseCode != 404) {
                            val tools = Tools()
                            tools.handleError(activity!!, listPermintaanResource)
                        }
                    }
                    Status.SUCCESS -> {
                        if (listPermintaanResource.data != null) {
                            adapter.lists.clear()
                            adapter.lists.addAll(listPermintaanResource.data)
                            lists.clear()
                            lists.addAll(listPermintaanResource.data)
                            notifyDataSetChanged()
                        }
                        finishLoading()
                    }
                }
            }
        }

        binding.refreshLayout.setRefreshHeader(WaterDropHeader(activity))
        binding.refreshLayout.setOnRefreshListener { refreshLayout: RefreshLayout? ->
            getData()
            // The refresh indicator is closed as soon as the request starts; the data arrives
            // later through the observers above.
            binding.refreshLayout.finishRefresh()
        }
        getData()
    }

    fun getData() {
        println("lol getData: $tipe")
        if (tipe == "aktif") {
            viewModel.getListClosingPermintaanAktif()
        } else if (tipe == "riwayat") {
            viewModel.getListClosingPermintaanRiwayat()
        }
    }

    private fun setRecycleView() {
        adapter = ClosingPermintaanListAdapter(context!!)
        binding.recycleView.layoutManager = LinearLayoutManager(context!!)
        binding.recycleView.adapter = adapter
        // This second LinearLayoutManager replaces the one set two lines earlier.
        val mLayoutManager: RecyclerView.LayoutManager =
            LinearLayoutManager(context)
        binding.recycleView.layoutManager = mLayoutManager

        // A click position is resolved against adapter.lists, so while a search is active it
        // points into the filtered rows.
        binding.recycleView.addOnItemTouchListener(
            RecyclerViewTouchListener(
                context!!,
                binding.recycleView,
                object : RecyclerViewClickListener {
                    override fun onClick(view: View, position: Int) {
                        println("lol listFragment tipe: " + tipe)
                        val item = adapter.lists[position]
                        // Opens the detail screen for the clicked row's tanggal_bayar, passing the
                        // current tipe along.
                        navigate
                            .goto(activity!!, ClosingDetailPermintaanActivity.getCallingIntent(activity!!, item.tanggal_bayar, tipe))
                    }

                    override fun onLongClick(view: View, position: Int) {

                    }
                })
        )
    }

    override fun startLoading() {
        super.startLoading()
        binding.recycleView.visibility = View.GONE
        binding.tvInfo!!.visibility = View.VISIBLE
        binding.tvInfo!!.text = Var.INFO_LOADING
        binding.tvInfoPencarian!!.visibility = View.GONE
    }

    override fun finishLoading() {
        super.finishLoading()
        // The decision uses the displayed list, so a search with no matches shows the empty
        // message even when lists has data.
        if (adapter.lists.size > 0) {
            binding.recycleView.visibility = View.VISIBLE
            binding.tvInfo!!.visibility = View.GONE
        } else {
            binding.recycleView.visibility = View.GONE
            binding.tvInfo!!.visibility = View.VISIBLE
            binding.tvInfo!!.text = Var.INFO_EMPTY
        }
        // This refreshes the count label and the adapter after every load and every search.
        notifyDataSetChanged()
    }

    fun notifyDataSetChanged() {
        // With 3 rows shown out of 10 loaded, the label reads "3 dari", the total formatted by
        // toCurrency, then "data ditampilkan".
        var info = adapter.lists.size.toString() + " dari " + lists.size
            .toCurrency() + " data ditampilkan"
        // When nothing is filtered out, including when both lists are empty, only the formatted
        // total is shown.
        if (adapter.lists.size == lists.size) info =
            lists.size.toCurrency() + " data ditampilkan"
        binding.tvInfoPencarian!!.text = info
        binding.tvInfoPencarian!!.visibility = View.VISIBLE
        adapter.notifyDataSetChanged()
    }

    fun searchContent(query: String) {
        adapter.query = query
        // An empty query restores the full list; any other query rebuilds the display from lists,
        // never from the current filtered view.
        if (query == "") {
            adapter.lists.clear()
            adapter.lists.addAll(lists)
        } else {
            adapter.lists.clear()
            adapter.lists.addAll(search(query))
        }
        finishLoading()
    }

    private fun search(query: String): ArrayList<ClosingPermintaanList> {
        val results = ArrayList<ClosingPermintaanList>()
        for (list in lists) {
            if (isContainQuery(list, query)) {
                results.add(list)
            }
        }
        return results
    }

    private fun isContainQuery(list: ClosingPermintaanList, query: String): Boolean {
        // Only tanggal_bayar is searched; the field is lowercased but the query is used as given,
        // so a query with uppercase letters matches nothing.
        return list.tanggal_bayar.lowercase(Locale.getDefault()).contains(query)
    }

    companion object {
        /**
         * Sets no arguments, so a fragment made here keeps tipe as "aktif".
         */
        fun newInstance(): ClosingListPermintaanFragment = ClosingListPermintaanFragment()
    }
}
