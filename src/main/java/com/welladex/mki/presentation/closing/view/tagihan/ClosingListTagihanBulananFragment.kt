/*
 * Shows a list of closing records in one of two modes, picked by the "tipe" argument: "aktif"
 * loads active closings and any other value loads the history. getData asks the view model for
 * data, and the observer set up in onFragmentCreated reacts to each loading, success or error
 * state. On success the rows are kept twice: as the full list `lists` and as the adapter's shown
 * list, which searchContent narrows by admin name. finishLoading and notifyDataSetChanged then
 * switch between the list and the info text and refresh the counters and total. setRecycleView
 * must run before the observer and getData, because both use the lateinit adapter.
 */
package com.welladex.mki.presentation.closing.view.tagihan

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.ViewModelProviders
import androidx.recyclerview.widget.LinearLayoutManager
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
import com.welladex.mki.presentation.closing.adapter.ClosingListAdapter
import com.welladex.mki.presentation.closing.data.ClosingKolektorList
import com.welladex.mki.presentation.tagihan.TagihanViewModel
import com.scwang.smartrefresh.header.WaterDropHeader
import java.util.Locale

class ClosingListTagihanBulananFragment : BaseFragment() {
    companion object {
        /**
         * Bundle key for the mode string; newInstance writes it and onAttach reads it back.
         */
        val EXTRA_TIPE = "EXTRA_TIPE"

        @JvmStatic
        fun newInstance(tipe: String): ClosingListTagihanBulananFragment {
            return ClosingListTagihanBulananFragment().apply {
                this.arguments = Bundle().apply {
                    putString(EXTRA_TIPE, tipe)
                }
            }
        }
    }

    private var _binding: ViewListBinding? = null
    /**
     * Throws if used before onCreateView has set _binding.
     */
    private val binding get() = _binding!!
    private val viewModel: TagihanViewModel by lazy {
        ViewModelProviders.of(this, getInjector().tagihanVM())[TagihanViewModel::class.java]
    }
    /**
     * Its lists holds the rows on screen, which may be a filtered subset of `lists`.
     */
    lateinit var adapter: ClosingListAdapter
    /**
     * Full, unfiltered result of the last successful load; search always filters from here.
     */
    var lists = ArrayList<ClosingKolektorList>()
    /**
     * Rebuilt from zero on each success; only displayed when tipe is "aktif".
     */
    var totalClosingAktif: Double = 0.0
    /**
     * Kept as "aktif" when no argument was passed.
     */
    var tipe: String = "aktif"

    override fun getViewId(): Int {
        return R.layout.view_list
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        _binding = ViewListBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // Runs before onFragmentCreated, so getData already sees the passed mode.
        arguments?.getString(EXTRA_TIPE)?.let {
            tipe = it
        }
    }

    override fun onFragmentCreated() {
        // Creates the adapter first, since the observer and finishLoading read adapter.lists.
        setRecycleView()
        viewModel.listClosingList.observe(this) {
            if (it != null) {
                when (it.status) {
                    Status.LOADING -> {
                        startLoading()
                    }
                    Status.SUCCESS -> {
                        if (it.data != null) {
                            // Loads both copies with the same rows, so any earlier search filter
                            // is dropped while adapter.query keeps its old value.
                            adapter.lists.clear()
                            adapter.lists.addAll(it.data)
                            lists.clear()
                            lists.addAll(it.data)
                            // Reset before summing; for example, rows of 100000 and 250000 give
                            // 350000.
                            totalClosingAktif = 0.0
                            lists.forEach { data ->
                                totalClosingAktif += data.nominalClosing
                            }
                            notifyDataSetChanged()
                        }
                        // Also runs when data is null, which shows the empty message if the
                        // adapter holds no rows.
                        finishLoading()
                    }
                    Status.ERROR -> {
                        binding.refreshLayout.finishRefresh()
                        finishLoading()
                        // A 404 gets no error dialog; the screen just falls back to the empty or
                        // current list.
                        if (it.responseCode != 404) {
                            Tools().handleError(activity!!, it)
                        }
                    }
                }
            }
        }

        getData()

        binding.refreshLayout.setRefreshHeader(WaterDropHeader(activity))
        binding.refreshLayout.setOnRefreshListener {
            getData()
            // Ends the pull gesture right away; the observer's LOADING state then takes over the
            // progress display.
            binding.refreshLayout.finishRefresh()
        }
    }

    fun getData() {
        if (tipe == "aktif") {
            viewModel.getClosingAktif()
        } else {
            viewModel.getClosingRiwayat()
        }
    }

    private fun setRecycleView() {
        adapter = ClosingListAdapter(context!!)
        binding.recycleView.layoutManager = LinearLayoutManager(context!!)
        binding.recycleView.adapter = adapter
        binding.recycleView.layoutManager = LinearLayoutManager(context)
        binding.recycleView.addOnItemTouchListener(
            RecyclerViewTouchListener(
                context!!,
                binding.recycleView,
                object : RecyclerViewClickListener {
                    override fun onClick(view: View, position: Int) {
                        // position indexes the adapter's shown list, so after a search the tapped
                        // filtered row is the one opened.
                        val data = adapter.lists[position]
                        navigate.goto(
                            activity!!, ClosingDetailTagihanBulananActivity.getCallingIntent(
                                activity!!,
                                data.id,
                                data.tanggal
                            )
                        )
                    }

                    override fun onLongClick(view: View, position: Int) {

                    }

                })
        )
    }

    override fun startLoading() {
        super.startLoading()
        binding.recycleView.visibility = View.GONE
        binding.tvInfo.visibility = View.VISIBLE
        binding.tvInfo.text = Var.INFO_LOADING
        binding.tvInfoPencarian.visibility = View.GONE
    }

    override fun finishLoading() {
        super.finishLoading()
        // With no shown rows the list is hidden and the info text reads the empty message.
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

    fun notifyDataSetChanged() {
        // With 3 of 120 rows shown this gives "3 dari 120 data ditampilkan"; when the counts
        // match, the shorter form below is used.
        var info = "${adapter.lists.size} dari ${lists.size.toCurrency()} data ditampilkan"
        if (adapter.lists.size == lists.size) {
            info = "${lists.size.toCurrency()} data ditampilkan"
        }
        binding.tvInfoPencarian.text = info
        binding.tvInfoPencarian.visibility = View.VISIBLE
        adapter.notifyDataSetChanged()

        // In history mode tvTotal is left untouched here.
        if (tipe == "aktif") {
            if (lists.size > 0) {
                val total = "Total : ${totalClosingAktif.toCurrencyRupiah()}"
                binding.tvTotal.text = total
                binding.tvTotal.visibility = View.VISIBLE
            } else {
                binding.tvTotal.visibility = View.GONE
            }
        }
    }

    fun searchContent(query: String) {
        adapter.query = query
        // An empty query restores every row from `lists`.
        if (query == "") {
            adapter.lists.clear()
            adapter.lists.addAll(lists)
        } else {
            adapter.lists.clear()
            adapter.lists.addAll(search(query))
        }
        // Goes through finishLoading so the empty state and counters update too, not just the
        // adapter.
        finishLoading()
    }

    private fun search(query: String): ArrayList<ClosingKolektorList> {
        val result = ArrayList<ClosingKolektorList>()
        for (data in lists) {
            if (isContainQuery(data, query)) {
                result.add(data)
            }
        }
        return result
    }

    /**
     * Case-insensitive substring match on the admin's full name only; other fields are ignored.
     */
    private fun isContainQuery(data: ClosingKolektorList, query: String): Boolean {
        // The name and the query are lowercased with the device locale before matching.
        return data.admin.namaLengkap.lowercase(Locale.getDefault()).contains(query.lowercase(Locale.getDefault()))
    }
}
