/*
 * Shows a pull-to-refresh, searchable list of active packages and hands the tapped one back to its
 * host activity as JSON. Arguments are read in onAttach, then onFragmentCreated builds the
 * RecyclerView, observes the view model's result and fires the first request. Each successful
 * result rebuilds the master list `lists` and the adapter's display list. searchContent then
 * narrows the display list from the master copy. finishLoading is the common end point that
 * switches views and refreshes the count text, so setRecycleView must run before any result
 * arrives, since the adapter is lateinit.
 */
package com.welladex.mki.presentation.reusable.search_paket.view

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.View.GONE
import android.view.View.VISIBLE
import android.view.ViewGroup
import androidx.lifecycle.ViewModelProviders
import androidx.recyclerview.widget.LinearLayoutManager
import com.welladex.mki.R
import com.welladex.mki.api.data.Method
import com.welladex.mki.api.data.Payload
import com.welladex.mki.api.data.PayloadEntry
import com.welladex.mki.common.adapter.RecyclerViewClickListener
import com.welladex.mki.common.adapter.RecyclerViewTouchListener
import com.welladex.mki.common.constant.Var
import com.welladex.mki.common.presentation.BaseFragment
import com.welladex.mki.common.utils.Tools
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

class ListPaketFragment : BaseFragment() {
    companion object {
        val EXTRA_DATA = "EXTRA_DATA"
        val EXTRA_PAKET = "EXTRA_PAKET"

        /**
         * keterangan selects the payment type sent in the request, and packages whose id equals
         * invisiblePaketId are left out of the list.
         */
        fun newInstance(keterangan: String, invisiblePaketId: Int): ListPaketFragment {
            val fragment = ListPaketFragment()
            val bundle = Bundle()
            bundle.putString(EXTRA_DATA, keterangan)
            bundle.putInt(EXTRA_PAKET, invisiblePaketId)
            fragment.arguments = bundle
            return fragment
        }
    }

    var keterangan = ""
    var invisiblePaketId = 0

    private var _binding: ViewListBinding? = null
    /**
     * Throws if read before onCreateView assigns _binding.
     */
    private val binding get() = _binding!!

    /**
     * Master copy of the active, non-hidden packages from the last successful load; adapter.lists
     * holds the subset currently displayed.
     */
    private var lists = ArrayList<Paket>()
    lateinit var adapter: PaketAdapter

    private val viewModel by lazy {
        ViewModelProviders.of(this, getInjector().cariPaketVM()).get(CariPaketViewModel::class.java)
    }

    override fun getViewId(): Int =
        R.layout.view_list

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?
    ): View {
        _binding = ViewListBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)

        arguments?.getString(EXTRA_DATA)?.let { keterangan = it }
        // When arguments exist, getInt gives 0 for a missing key, so invisiblePaketId then becomes
        // 0.
        arguments?.getInt(EXTRA_PAKET)?.let { invisiblePaketId = it }
    }

    override fun onFragmentCreated() {
        /** INIT RECYCLE VIEW */
        setRecycleView()

        /** REGISTER LISTENER */
        viewModel.listAvailablePaket.observe(this) {
            it?.apply {
                when (status) {
                    Status.LOADING -> startLoading()
                    Status.ERROR -> {
                        finishLoading()
                        Tools().handleError(activity!!, this)
                    }
                    Status.SUCCESS -> {
                        lists.clear()
                        adapter.lists.clear()

                        // For example, with ids 3, 5 and 7, invisiblePaketId 5 and isAktif 1, 1
                        // and 0, only id 3 is kept. A SUCCESS with null data throws here.
                        for (result in data!!) if (result.id != invisiblePaketId)
                            if (result.isAktif == 1) lists.add(result)

                        adapter.lists.addAll(lists)

                        finishLoading()
                    }
                }
            }
        }

        /** SEARCH */
        cariPaket()

        /** SET REFRESH LAYOUT */
        binding.refreshLayout.setRefreshHeader(WaterDropHeader(activity!!))
        // A pull re-sends the same request, and the result comes back through the observer above.
        binding.refreshLayout.setOnRefreshListener {
            cariPaket()
        }
    }

    private fun cariPaket() {
        // "pra" maps to "1"; any other value, including the default empty string, maps to "2".
        val jenisPembayaran = if (keterangan == "pra") "1" else "2"
        val payload = Payload(
            Method.POST, arrayListOf(
                PayloadEntry("jenis_pembayaran", jenisPembayaran),
            )
        )

        viewModel.getAvailablePaketFilter(payload)
    }

    /**
     * Hides the list and the search count and shows the loading text until finishLoading runs.
     */
    override fun startLoading() {
        super.startLoading()

        binding.apply {
            recycleView.visibility = GONE
            tvInfo.visibility = VISIBLE
            tvInfo.text = Var.INFO_LOADING

            tvInfoPencarian.visibility = GONE
        }
    }

    override fun finishLoading() {
        super.finishLoading()

        // Stops the refresh header on both the error and the success path.
        binding.refreshLayout.finishRefresh()

        adapter.apply {
            binding.apply {
                // With nothing to show, the list is hidden and the empty message replaces it.
                if (adapter.lists.size > 0) {
                    recycleView.visibility = VISIBLE
                    tvInfo.visibility = GONE
                } else {
                    recycleView.visibility = GONE
                    tvInfo.visibility = VISIBLE
                    tvInfo.text = Var.INFO_EMPTY
                }
            }
        }

        notifyDataSetChanged()
    }

    private fun setRecycleView() {
        adapter = PaketAdapter(activity!!)

        binding.recycleView.layoutManager = LinearLayoutManager(activity!!)
        binding.recycleView.adapter = adapter

        binding.recycleView.layoutManager = LinearLayoutManager(activity!!)
        binding.recycleView.addOnItemTouchListener(
            RecyclerViewTouchListener(
                activity!!, binding.recycleView, object : RecyclerViewClickListener {
                    override fun onClick(view: View, position: Int) {
                        // The position indexes the filtered display list, not the master list. The
                        // cast throws if the host is not NewCariPaketActivity.
                        val data = adapter.lists[position]

                        (activity as NewCariPaketActivity).returnData(gson.toJson(data))
                    }

                    override fun onLongClick(view: View, position: Int) {}
                }
            )
        )
    }

    /**
     * An empty query restores the full master list. Any other query shows the matching subset.
     * finishLoading then updates visibility and the count text.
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
        // For example, 3 shown out of 10 gives "3 dari 10 data paket ditampilkan"; when all 10 are
        // shown, only the total is stated. The total goes through toCurrency, the shown count does
        // not.
        var text = adapter.lists.size.toString() + " dari " + lists.size.toCurrency() + " data paket ditampilkan"
        if (adapter.lists.size == lists.size) text = lists.size.toCurrency() + " data paket ditampilkan"

        binding.tvInfoPencarian.text = text
        binding.tvInfoPencarian.visibility = VISIBLE

        adapter.notifyDataSetChanged()
    }

    /**
     * Builds a new list so the master list is never altered by searching.
     */
    private fun search(query: String): ArrayList<Paket> {
        val tempLists = ArrayList<Paket>()

        for (data in lists)
            if (isContainQuery(data, query))
                tempLists.add(data)

        return tempLists
    }

    /**
     * A package matches when any of six fields contains the query. The fees are matched against
     * their toCurrency text. Each field is lowercased, but the query is compared as given. A null
     * nama, biayaPemasangan or biayaPerbulan throws.
     */
    private fun isContainQuery(data: Paket, query: String): Boolean {
        var result = false

        if (data.nama!!.lowercase(Locale.getDefault()).contains(query)) result = true
        if (data.getDefaultLayanantv().nama.replaceEmpty("").lowercase(Locale.getDefault()).contains(query)) result = true
        if (data.getDefaultLayananInternet().nama.replaceEmpty("").lowercase(Locale.getDefault()).contains(query)) result = true
        if (data.keterangan.replaceEmpty("").lowercase(Locale.getDefault()).contains(query)) result = true
        if (data.biayaPemasangan!!.toCurrency().lowercase(Locale.getDefault()).contains(query)) result = true
        if (data.biayaPerbulan!!.toCurrency().lowercase(Locale.getDefault()).contains(query)) result = true

        return result
    }
}
