/*
 * Shows the historical list of SpkEntity records loaded through SpkViewModel, with
 * pull-to-refresh, a text filter and a row count line. Each fetch result reaches the observer in
 * onFragmentCreated, which fills both the full list `lists` and the adapter's visible list.
 * searchContent then rebuilds the adapter list from `lists`. finishLoading and
 * notifyDataSetChanged switch between the list, the loading text and the empty text, and refresh
 * the count line. The adapter is lateinit, so setRecycleView must run before any result is
 * handled.
 */
package com.welladex.mki.presentation.spk.view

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
import com.welladex.mki.common.utils.defaultValue
import com.welladex.mki.common.utils.toCurrency
import com.welladex.mki.common.viewmodel.Status
import com.welladex.mki.databinding.ViewListBinding
import com.welladex.mki.di.getInjector
import com.welladex.mki.presentation.spk.SpkViewModel
import com.welladex.mki.presentation.spk.adapter.SpkAdapter
import com.welladex.mki.presentation.spk.data.response.SpkEntity
import com.scwang.smartrefresh.header.WaterDropHeader
import java.util.Locale

class ListSpkRiwayatFragment : BaseFragment() {

    /**
     * Built lazily from the injected factory, so the first access to viewModel creates or reuses
     * the SpkViewModel scoped to this fragment.
     */
    private val viewModel: SpkViewModel by lazy {
        val factory = getInjector().spkVM()
        ViewModelProviders.of(this, factory).get(SpkViewModel::class.java)
    }

    private var _binding: ViewListBinding? = null

    /**
     * Throws if read before onCreateView has assigned _binding.
     */
    private val binding get() = _binding!!

    lateinit var adapter: SpkAdapter
    /**
     * The full, unfiltered result. adapter.lists holds only the rows currently shown, so a search
     * can always start again from this list.
     */
    var lists = arrayListOf<SpkEntity>()

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        _binding = ViewListBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun getViewId(): Int {
        return R.layout.view_list
    }

    override fun onFragmentCreated() {

        viewModel.listSpkRiwayat.observe(this) {
            it?.let { it1 ->
                when (it1.status) {
                    Status.LOADING -> {
                        startLoading()
                    }

                    Status.ERROR -> {
                        finishLoading()
                        // A 404 skips the error handler. Whatever adapter.lists already holds
                        // stays on screen, or the empty text is shown if it holds nothing.
                        if (it1.responseCode != 404) {
                            Tools().handleError(requireActivity(), it1)
                        }
                        binding.refreshLayout.finishRefresh()
                    }

                    Status.SUCCESS -> {
                        // Success replaces both lists with the new result, so a refresh also drops
                        // any filter that was applied. Null data leaves both lists unchanged.
                        it1.data?.let { riwayatList ->
                            this.lists.clear()
                            this.lists.addAll(riwayatList)
                            adapter.lists.clear()
                            adapter.lists.addAll(riwayatList)
                        }

                        finishLoading()
                        binding.refreshLayout.finishRefresh()
                    }
                }
            }
        }

        // Called before the first fetch so that the lateinit adapter exists before finishLoading
        // reads adapter.lists.
        setRecycleView()

        viewModel.getListSpkRiwayat()

        binding.refreshLayout.setRefreshHeader(WaterDropHeader(activity))
        binding.refreshLayout.setOnRefreshListener { viewModel.getListSpkRiwayat() }
    }

    private fun setRecycleView() {
        adapter = SpkAdapter(requireContext())
        binding.recycleView.layoutManager = LinearLayoutManager(requireContext())
        binding.recycleView.adapter = adapter

        // Replaces the layout manager set a few lines above with one built from the nullable
        // context.
        binding.recycleView.layoutManager = LinearLayoutManager(context)
        binding.recycleView.addOnItemTouchListener(RecyclerViewTouchListener(requireContext(), binding.recycleView, object : RecyclerViewClickListener {
                    override fun onClick(view: View, position: Int) {
                        println("lolf onActivityCreated 0 spkId: ${adapter.lists[position].id}")
                        println("lolf onActivityCreated 0 jenisSpkId: ${adapter.lists[position].jenisSpkId}")
                        println("lolf onActivityCreated 0 from: riwayat")
                        // position indexes adapter.lists, the filtered list, so the id and
                        // jenisSpkId match the row that was tapped.
                        navigate.goto(activity!!, SpkDetailActivity.getCallingIntent(activity!!, adapter.lists[position].id, adapter.lists[position].jenisSpkId, "riwayat"))
                    }

                    override fun onLongClick(view: View, position: Int) {

                    }
                }))
    }

    override fun startLoading() {
        super.startLoading()
        binding.recycleView.visibility = View.GONE
        // Hides the list and the count line while the loading text shows. finishLoading makes the
        // count line visible again through notifyDataSetChanged.
        binding.tvInfo.visibility = View.VISIBLE
        binding.tvInfo.text = Var.INFO_LOADING
        binding.tvInfoPencarian.visibility = View.GONE
    }

    override fun finishLoading() {
        super.finishLoading()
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

    fun searchContent(query: String) {
        println("lol searchContent query: $query")
        adapter.query = query
        // An empty query restores every loaded row, which is also what happens when the search
        // view collapses.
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
        val detailInfoPencarian = "${adapter.lists.size} dari ${lists.size.toCurrency()} data spk ditampilkan"
        // Compares only the two sizes. With 10 loaded and 3 matching, both counts are shown; with
        // all 10 shown, or a query that matches every row, only the total appears. The total is
        // formatted with toCurrency.
        binding.tvInfoPencarian.text = if (adapter.lists.size == lists.size) "${lists.size.toCurrency()} data spk ditampilkan" else detailInfoPencarian
        binding.tvInfoPencarian.visibility = View.VISIBLE
        adapter.notifyDataSetChanged()
    }

    private fun search(query: String): ArrayList<SpkEntity> {
        val searchList = ArrayList<SpkEntity>()
        for (list in lists) {
            if (isContainQuery(list, query))
                searchList.add(list)
        }

        return searchList
    }

    /**
     * Case-insensitive substring match against the customer name, the customer address and
     * jenisSpk, each passed through defaultValue first. For example, the query "JL" matches an
     * address containing "jl.".
     */
    private fun isContainQuery(data: SpkEntity, query: String): Boolean {
        // SPK Detail
        val lowerQuery = query.lowercase(Locale.getDefault())
        if (data.pelanggan.nama.defaultValue().lowercase(Locale.getDefault()).contains(lowerQuery)) return true
        if (data.pelanggan.alamat.defaultValue().lowercase(Locale.getDefault()).contains(lowerQuery)) return true
        if (data.jenisSpk.defaultValue().lowercase(Locale.getDefault()).contains(lowerQuery)) return true

        return false
    }

    companion object {

        fun newInstance() = ListSpkRiwayatFragment()

    }
}
