/*
 * Shows the active SPK list loaded through SpkViewModel, with client-side search and
 * pull-to-refresh. onFragmentCreated observes listSpkAktif, builds the RecyclerView and triggers
 * the first load. Each LOADING, ERROR or SUCCESS update switches the views through startLoading
 * and finishLoading. lists keeps every loaded entry, while adapter.lists holds what is displayed;
 * searchContent, called from outside, refills adapter.lists from lists. Tapping a row opens
 * SpkDetailActivity for that entry with the mode "aktif".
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

class ListSpkAktifFragment : BaseFragment() {
    private var _binding: ViewListBinding? = null
    /**
     * Throws while _binding is null, so views may only be touched after onCreateView has run.
     */
    private val binding get() = _binding!!

    private val viewModel: SpkViewModel by lazy {
        ViewModelProviders.of(this, getInjector().spkVM())[SpkViewModel::class.java]
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        _binding = ViewListBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun getViewId() = R.layout.view_list

    companion object {
        fun newInstance() = ListSpkAktifFragment()
    }

    var lists = arrayListOf<SpkEntity>()
    lateinit var adapter : SpkAdapter
    override fun onFragmentCreated() {
        viewModel.listSpkAktif.observe(this) {
            it?.run {
                when (status) {
                    Status.LOADING -> startLoading()
                    Status.ERROR -> {
                        finishLoading()

                        // A 404 skips the error handler. finishLoading, already called above,
                        // still shows whatever adapter.lists holds, or the empty message.
                        if (responseCode != 404) Tools().handleError(activity!!, this)

                        binding.refreshLayout.finishRefresh()
                    }
                    Status.SUCCESS -> {
                        // On success lists is replaced and the adapter shows every loaded entry. A
                        // null data payload leaves both lists as they were, and finishLoading
                        // still runs.
                        data?.let {data ->
                            lists.clear()
                            lists.addAll(data)

                            adapter.lists.clear()
                            adapter.lists.addAll(lists)
                            adapter.notifyDataSetChanged()
                        }
                        finishLoading()
                    }
                }
            }
        }

        setRecycleView()

        viewModel.getListSpkAktif()

        binding.refreshLayout.setRefreshHeader(WaterDropHeader(activity))
        // Each pull reloads through the same observer. finishRefresh, called in finishLoading and
        // in the error branch, ends the refresh animation.
        binding.refreshLayout.setOnRefreshListener { viewModel.getListSpkAktif() }
    }

    private fun setRecycleView() {
        adapter = SpkAdapter(context!!)
        binding.recycleView.layoutManager = LinearLayoutManager(context!!)
        binding.recycleView.adapter = adapter
        val layoutManager = LinearLayoutManager(context)

        binding.recycleView.layoutManager = layoutManager
        binding.recycleView.addOnItemTouchListener(
            RecyclerViewTouchListener(context!!, binding.recycleView,
                object : RecyclerViewClickListener {
                    override fun onClick(view: View, position: Int) {
                        // Reads from adapter.lists, so position matches the filtered row on
                        // screen, not the index in lists.
                        navigate.goto(
                            activity!!,
                            SpkDetailActivity.getCallingIntent(
                                activity!!,
                                adapter.lists[position].id,
                                adapter.lists[position].jenisSpkId,
                                "aktif"
                            )
                        )
                    }

                    override fun onLongClick(view: View, position: Int) {

                    }
                })
        )
    }

    /**
     * Hides the list and the search count while loading, leaving only the loading text visible.
     */
    override fun startLoading() {
        super.startLoading()
        binding.apply {
            recycleView.visibility = View.GONE
            tvInfo.visibility = View.VISIBLE
            tvInfo.text = Var.INFO_LOADING

            tvInfoPencarian.visibility = View.GONE
        }
    }

    override fun finishLoading() {
        super.finishLoading()

        // The count label and the adapter refresh are updated before the visibility check below.
        notifyDataSetChanged()

        // An empty adapter list, whether from no data or from a search with no matches, shows
        // Var.INFO_EMPTY instead of the list.
        if (adapter.lists.size > 0 ) {
            binding.apply {
                recycleView.visibility = View.VISIBLE
                tvInfo.visibility = View.GONE
            }
        }
        else {
            binding.apply {
                recycleView.visibility = View.GONE
                tvInfo.visibility = View.VISIBLE
                tvInfo.text = Var.INFO_EMPTY
            }
        }

        binding.refreshLayout.finishRefresh()
    }

    fun searchContent(query: String) {
        println("lol searchContent query: $query")
        adapter.query = query
        // An empty query restores the full lists. Any other query keeps only the entries that
        // search returns. finishLoading then refreshes the count label and visibility.
        if (query == "") {
            adapter.lists.clear()
            adapter.lists.addAll(lists)
        }
        else {
            adapter.lists.clear()
            adapter.lists.addAll(search(query))
        }
        finishLoading()
    }

    fun notifyDataSetChanged() {
        // For example, showing 3 of 120 entries gives "3 dari 120 data spk ditampilkan" with 120
        // formatted by toCurrency. When both sizes are equal, even for a query that matches
        // everything, only the total is shown.
        var x = "${adapter.lists.size} dari ${lists.size.toCurrency()} data spk ditampilkan"
        if (adapter.lists.size == lists.size) x = "${lists.size.toCurrency()} data spk ditampilkan"

        binding.tvInfoPencarian.text = x
        binding.tvInfoPencarian.visibility = View.VISIBLE

        adapter.notifyDataSetChanged()
    }

    private fun search(query: String): ArrayList<SpkEntity> {
        var x = arrayListOf<SpkEntity>()

        for (data in lists) {
            // The query is lowercased here for every item, because isContainQuery expects it
            // already lowercased.
            if (isContainQuery(data, query.lowercase(Locale.getDefault()))) {
                x.add(data)
            }
        }

        return x
    }

    /**
     * Checks the customer name, then the address, then jenisSpk. Each is passed through
     * defaultValue and lowercased, and the check returns true at the first field that contains the
     * query. For example, "jl" matches an alamat of "Jl. Mawar" once it becomes "jl. mawar".
     */
    private fun isContainQuery(data: SpkEntity, query: String): Boolean {
        var value = defaultValue(data.pelanggan.nama).lowercase(Locale.getDefault())
        if (value.contains(query)) return true

        value = defaultValue(data.pelanggan.alamat).lowercase(Locale.getDefault())
        if (value.contains(query)) return true

        value = defaultValue(data.jenisSpk).lowercase(Locale.getDefault())
        if (value.contains(query)) return true

        return false
    }
}
