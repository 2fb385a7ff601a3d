/*
 * Shows a paged, searchable list of billing records for one tipe, either "aktif" or "riwayat",
 * which newInstance stores in the arguments and onAttach reads back. The first load waits until
 * the view is built and the fragment is visible; getDataTarget then resets paging and getData
 * posts page, limit and tanggal_bayar to TagihanViewModel. Responses come back through the view
 * model's LiveData observers into handleNewData, which advances nextPage and appends to both the
 * full list `lists` and the adapter's displayed list. Local search filters `lists` into the
 * adapter, while online search for aktif reloads from page 0 with a query. startLoading and
 * finishLoading switch the views, and isLoadingMore separates appended pages from full reloads.
 */
package com.welladex.mki.presentation.tagihan.view.kolektor

import android.app.DatePickerDialog
import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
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
import com.welladex.mki.common.helper.EndlessScrollListener
import com.welladex.mki.common.presentation.BaseFragment
import com.welladex.mki.common.utils.Tools
import com.welladex.mki.common.utils.defaultValue
import com.welladex.mki.common.utils.replaceEmpty
import com.welladex.mki.common.utils.toCurrency
import com.welladex.mki.common.utils.toCurrencyRupiah
import com.welladex.mki.common.viewmodel.Status
import com.welladex.mki.databinding.FragmentListTagihanBinding
import com.welladex.mki.di.getInjector
import com.welladex.mki.presentation.tagihan.TagihanViewModel
import com.welladex.mki.presentation.tagihan.adapter.TagihanAdapter
import com.welladex.mki.presentation.tagihan.data.TagihanList
import com.welladex.mki.presentation.tagihan.view.detail.TagihanBulananDetailActivity
import com.welladex.mki.presentation.target.TargetViewModel
import com.welladex.mki.presentation.target.data.agregat_iuran.AgregatIuranWrapper
import com.scwang.smartrefresh.header.WaterDropHeader
import java.util.Calendar
import java.util.Locale
import kotlin.KotlinNullPointerException
import kotlin.jvm.JvmStatic

class ListTagihanFragment : BaseFragment() {

    private var _binding: FragmentListTagihanBinding? = null
    /**
     * Throws if read before onCreateView has set _binding, so every view access must come after
     * view creation.
     */
    private val binding get() = _binding!!

    /**
     * Set in setRecycleView; getDataTarget and the observers touch adapter.lists, so nothing may
     * load before setRecycleView has run.
     */
    lateinit var adapter: TagihanAdapter

    /**
     * Created on first use and scoped to this fragment, with the factory supplied by the injector.
     */
    private val viewModel: TagihanViewModel by lazy {
        ViewModelProviders.of(
            this,
            getInjector(this).tagihanVM()
        ).get(TagihanViewModel::class.java)
    }

    private val viewModelTarget: TargetViewModel by lazy {
        ViewModelProviders.of(
            this,
            getInjector(this).targetVM()
        ).get(TargetViewModel::class.java)
    }

    /**
     * Holds every record loaded so far, while adapter.lists holds only what is displayed; local
     * search always filters from this list, so the two differ in size only while a search is
     * active.
     */
    var lists = ArrayList<TagihanList>()
    /**
     * Replaced in onAttach by the argument; it chooses the view model call, the scroll paging and
     * which header views are shown.
     */
    var tipe = "aktif"
    var query = ""
    var isSearchMode = false
    var isLoading = false
    var isLoadingMore = false
    /**
     * Sent as "page" and incremented once per successful response, including an empty one; every
     * reload sets it back to 0.
     */
    var nextPage = 0
    val default_limit = 15
    /**
     * Set to 0 by "lihat semua"; finishLoading hides that button while limit is 0, and every reset
     * restores default_limit.
     */
    var limit = default_limit

    var agregatIuranWrapper = AgregatIuranWrapper()

    /**
     * Sent as tanggal_bayar; it starts as today's date from Tools and is replaced by the date
     * picker.
     */
    var filter_tanggal = ""

    var isCalled = false

    /**
     * These three flags let whichever comes last, onFragmentCreated or setUserVisibleHint(true),
     * start the first load; getDataCalled stops a later visibility change from loading again.
     */
    var isVisibleToUser = false
    var isFragmentCreated = false
    var getDataCalled = false

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        _binding = FragmentListTagihanBinding.inflate(inflater, container, false)
        val root: View = binding.root
        return root
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // Arguments come from newInstance; without them tipe stays "aktif".
        arguments?.let {
            it.getString(EXTRA_TIPE)?.let { extraTipe -> tipe = extraTipe }
        }
    }

    override fun getViewId(): Int =
        R.layout.fragment_list_tagihan


    override fun onFragmentCreated() {
        filter_tanggal = Tools().getDateToday()
        binding.tvTanggalBayar.text = filter_tanggal


        // Must run before the observers and before getDataTarget, because both use the adapter it
        // creates.
        setRecycleView()

        viewModel.listTagihanAktif.observe(this, Observer { response ->
            response?.let {
                when (it.status) {
                    Status.LOADING -> startLoading()
                    Status.SUCCESS -> {
                        binding.refreshLayout.finishRefresh()
                        it.data?.let { it2 -> handleNewData(it2) }
                        finishLoading()
                    }
                    Status.ERROR -> {
                        binding.refreshLayout.finishRefresh()
                        finishLoading()
                        // A 404 goes to Tools().handleError instead of the error dialog.
                        if (it.responseCode != 404) createDialogError(it)
                        else Tools().handleError(requireActivity(), it)
                    }
                }
            }
        })

        viewModel.listTagihanRiwayat.observe(this, Observer { response ->
            response?.let {
                when (it.status) {
                    Status.LOADING -> startLoading()
                    Status.SUCCESS -> {
                        // The totals cover only the records in this response. For example, one
                        // item of 100000 with status_pembayaran_id 2 and one of 50000 with another
                        // status give 150000 total, 100000 deposited and 50000 not yet deposited.
                        var total_tagihan = 0.0
                        var total_sudah_disetor = 0.0
                        var total_belum_disetor = 0.0
                        binding.refreshLayout.finishRefresh()
                        it.data?.let { it2 ->

                            it2.forEach { item ->
                                total_tagihan += item.total_biaya_tagihan
                                if (item.status_pembayaran_id==2) total_sudah_disetor += item.total_biaya_tagihan
                            }

                            total_belum_disetor = total_tagihan - total_sudah_disetor
                            binding.tvTotalTagihan.text = toCurrencyRupiah(total_tagihan)
                            binding.tvTotalSudahSetor.text = toCurrencyRupiah(total_sudah_disetor)
                            binding.tvTotalBelumSetor.text = toCurrencyRupiah(total_belum_disetor)
                            binding.llFilterTanggal.visibility = View.VISIBLE
                            binding.tvTanggalBayar.text = filter_tanggal
                            handleNewData(it2)
                        }
                        finishLoading()
                    }
                    // On error the totals are reset to zero; a 404 shows nothing further.
                    Status.ERROR -> {
                        binding.tvTotalTagihan.text = toCurrencyRupiah(0.0)
                        binding.tvTotalSudahSetor.text = toCurrencyRupiah(0.0)
                        binding.tvTotalBelumSetor.text = toCurrencyRupiah(0.0)
                        binding.refreshLayout.finishRefresh()
                        finishLoading()
                        if (it.responseCode != 404) createDialogError(it)
                    }
                }
            }
        })

        binding.llFilterTanggal.setOnClickListener {
            showDatePicker()
        }

        // The flag is set before the visibility check so a later setUserVisibleHint(true) can
        // start the load if the fragment was not yet visible.
        isFragmentCreated = true
        if (isVisibleToUser) {
            println("cekkw visible tipe: $tipe")
            getDataTarget()
        } else {
            println("cekkw notVisible tipe: $tipe")
        }

        // Filters locally like searchContent but does not set query or adapter.query, so a later
        // getData still uses the previous query.
        binding.btnCari.setOnClickListener {
            val searchContent = binding.etSearch.text.toString()
            if (searchContent == "") {
                isSearchMode = false
                adapter.lists.clear()
                adapter.lists.addAll(lists)
            } else {
                isSearchMode = true
                adapter.lists.clear()
                adapter.lists.addAll(search(searchContent))
            }

            finishLoading()
        }

        binding.refreshLayout.setRefreshHeader(WaterDropHeader(activity))
        // Pull-to-refresh clears both lists and reloads from page 0; getDataTarget repeats the
        // same resets.
        binding.refreshLayout.setOnRefreshListener {
            nextPage = 0
            limit = default_limit
            adapter.lists.clear()
            lists.clear()
            adapter.notifyDataSetChanged()
            getDataTarget()
        }

        // Uses contains rather than equality, unlike the checks in getData and setRecycleView.
        if (tipe.contains("aktif")) {
            binding.tvLihatSemua.visibility = View.VISIBLE
            // limit 0 loads every remaining item at once
            binding.tvLihatSemua.setOnClickListener {
                // Clears paging and lists but leaves isLoadingMore false, so the full-screen
                // loading state is shown while everything is fetched.
                limit = 0
                nextPage = 0
                adapter.lists.clear()
                lists.clear()
                getData()
            }
            binding.llFilterTanggal.visibility = View.GONE
        } else {
            binding.llFilterTanggal.visibility = View.VISIBLE
            binding.tvLihatSemua.visibility = View.GONE
        }

    }

    /**
     * The dialog opens on the current date from Calendar, not on the date already in
     * filter_tanggal.
     */
    private fun showDatePicker() {
        val c = Calendar.getInstance()
        val year = c[Calendar.YEAR]
        val month = c[Calendar.MONTH]
        val day = c[Calendar.DAY_OF_MONTH]
        DatePickerDialog(
            requireActivity(),
            { view, year, monthOfYear, dayOfMonth ->
                var tanggal = ""
                tanggal += year.toString() + "-"
                // monthOfYear is zero-based, so index 8 becomes month 9 and is written "09-";
                // single-digit days are zero-padded the same way, giving year-MM-dd.
                val month = monthOfYear + 1
                if (month < 10) tanggal += "0$month-"
                else tanggal += "$month-"
                if (dayOfMonth < 10) tanggal += "0$dayOfMonth"
                else tanggal += dayOfMonth
                filter_tanggal = tanggal
                binding.tvTanggalBayar.text = filter_tanggal
                // A new date reloads the list from page 0 with that date.
                getDataTarget()
            },
            year,
            month,
            day
        ).show()
    }

    /**
     * The pager can call this before the view exists, so the load waits on isFragmentCreated and
     * otherwise happens in onFragmentCreated.
     */
    override fun setUserVisibleHint(isVisibleToUser: Boolean) {
        super.setUserVisibleHint(isVisibleToUser)
        this.isVisibleToUser = isVisibleToUser
        if (isVisibleToUser && isFragmentCreated && !getDataCalled) {
            getDataTarget()
        }
        println("cekkw setUserVisibleHint isVisibleToUser: $isVisibleToUser | tipe: $tipe")
    }

    /**
     * Resets paging, the limit and both lists before loading; any tipe other than "aktif" or
     * "riwayat" clears the list without loading anything.
     */
    fun getDataTarget() {
        getDataCalled = true
        println("cekkw getDataTarget")
        nextPage = 0
        limit = default_limit
        adapter.lists.clear()
        lists.clear()
        adapter.notifyDataSetChanged()

        when (tipe) {
            "aktif" -> getData()
            "riwayat" -> getData()
        }

    }

    /**
     * Advances nextPage so the next getData asks for the following page, then refreshes the count
     * text and the adapter.
     */
    fun handleNewData(newDatas: List<TagihanList>) {
        nextPage++
        adapter.addDatas(newDatas)
        lists.addAll(newDatas)

        notifyDataSetChanged()
    }

    /**
     * Builds the POST body from the current nextPage, limit and filter_tanggal, so callers set
     * those first.
     */
    fun getData() {
        val payload = Payload(
            Method.POST,
            arrayListOf(
                PayloadEntry("page", nextPage.toString()),
                PayloadEntry("limit", limit.toString()),
                PayloadEntry("tanggal_bayar", filter_tanggal)
            )
        )
        // With a non-empty query, the search text and the fields to match (customer name, billing
        // address, customer number and cluster name) are sent as JSON string arrays.
        if (query != "") {
            payload.payloads.add(PayloadEntry("query", query))
            payload.payloads.add(
                PayloadEntry(
                    "filter_pelanggan",
                    gson.toJson(listOf("nama", "alamat_penagihan", "no_pelanggan"))
                )
            )
            payload.payloads.add(PayloadEntry("filter_cluster", gson.toJson(listOf("nama"))))
        }

        when (tipe) {
            "aktif" -> {
                println("cek getListTagihan query: " + query + " | page: " + nextPage + " | limit: " + limit)
                viewModel.getListTagihanAktif(payload)
            }
            "riwayat" -> viewModel.getListTagihanRiwayat(payload)
        }
    }

    /**
     * Empty query restores the full list; otherwise adapter.lists becomes the local matches and
     * isSearchMode blocks scroll paging.
     */
    fun searchContent(query: String) {
        this.query = query
        println("lol searchContent query: " + query)
        adapter.query = query
        if (query == "") {
            adapter.lists.clear()
            adapter.lists.addAll(lists)
            isSearchMode = false
        } else {
            isSearchMode = true
            adapter.lists.clear()
            adapter.lists.addAll(search(query))
        }
        finishLoading()
    }

    /**
     * riwayat always searches locally; for aktif a non-empty query reloads from page 0 on the
     * server, and an empty query leaves this.query and the list unchanged.
     */
    fun searchContentOnline(query: String) {
        println("lol searchContentOnline query: " + query)

        if (tipe == "riwayat") {
            searchContent(query)
        } else {
            if (query != "") {
                this.query = query
                nextPage = 0
                adapter.lists.clear()
                lists.clear()
                // With the adapter just emptied, this shows the empty state until the LOADING
                // status arrives through the observer.
                finishLoading()
                getData()
            }
        }
    }

    /**
     * With 3 rows shown out of 15 loaded the text reads "3 dari 15 data tagihan ditampilkan"; when
     * the counts match it reads "15 data tagihan ditampilkan".
     */
    fun notifyDataSetChanged() {
        println("lol notifyDataSetChanged adapter.lists.size: ${adapter.lists.size} | lists.size: ${lists.size}")

        var info_pencarian = adapter.lists.size.toString() + " dari " + toCurrency(lists.size) + " data tagihan ditampilkan"
        if(adapter.lists.size == lists.size) info_pencarian = toCurrency(lists.size) + " data tagihan ditampilkan"

        binding.tvInfoPencarian.text = info_pencarian
        binding.tvInfoPencarian.visibility = View.VISIBLE

        adapter.notifyDataSetChanged()
    }

    /**
     * An item is kept if the lower-cased query is a substring of any of six customer fields;
     * isContainQuery returns at the first match.
     */
    private fun search(query: String): ArrayList<TagihanList> {
        val filter = ArrayList<TagihanList>()
        for (item in lists) {
            if (isContainQuery(item, query.lowercase(Locale.getDefault()))) filter.add(item)
        }
        return filter
    }

    private fun isContainQuery(item: TagihanList, query: String): Boolean {
        if (defaultValue(item.pelanggan.nama)
                .lowercase(Locale.getDefault()).contains(query)
        ) return true
        if (defaultValue(item.pelanggan.clusterNama)
                .lowercase(Locale.getDefault()).contains(query)
        ) return true
        if (defaultValue(item.pelanggan.noPelanggan)
                .lowercase(Locale.getDefault()).contains(query)
        ) return true
        if (defaultValue(item.pelanggan.alamatPenagihan)
                .lowercase(Locale.getDefault()).contains(query)
        ) return true
        if (defaultValue(item.pelanggan.paketNama)
                .lowercase(Locale.getDefault()).contains(query)
        ) return true
        if (defaultValue(item.pelanggan.hp)
                .lowercase(Locale.getDefault()).contains(query)
        ) return true
        return false
    }

    private fun setRecycleView() {
        adapter = TagihanAdapter(requireContext())
        adapter.tipe = tipe
        binding.recycleView.layoutManager = LinearLayoutManager(requireContext())
        binding.recycleView.adapter = adapter
        binding.recycleView.setLayoutManager(LinearLayoutManager(context))
        binding.recycleView.addOnItemTouchListener(
            RecyclerViewTouchListener(
                requireContext(),
                binding.recycleView,
                object : RecyclerViewClickListener {
                    override fun onClick(view: View, position: Int) {
                        // The position indexes adapter.lists, so during a search a click opens the
                        // filtered item; item.pelanggan.id must be non-null here.
                        val item = adapter.lists[position]
                        navigate.goto(
                            activity!!,
                            TagihanBulananDetailActivity.getCallingIntent(
                                activity!!, tipe, item.pelanggan.id!!,
                                replaceEmpty(item.tanggalBayar, "-"),
                                gson.toJson(item.kodeTagihan),
                                gson.toJson(item.voucher)
                            )
                        )
                    }

                    override fun onLongClick(view: View, position: Int) {}
                })
        )

        // Only aktif pages by scrolling; riwayat loads a single page per reload.
        if (tipe == "aktif") {
            binding.recycleView.addOnScrollListener(object : EndlessScrollListener() {
                override fun onLoadMore() {
                    println("cek onLoadMore isLoading: $isLoading | isSearchMode: $isSearchMode")
                    try {
                        // Skips while a request is in flight, and while a local search is shown,
                        // because appending pages would mix unfiltered rows into the results.
                        if (!isLoading && !isSearchMode) {
                            isLoading = true
                            // Set before getData so that the LOADING status calls showLoadingMore
                            // instead of hiding the list.
                            isLoadingMore = true
                            getData()
                        }
                    } catch (e: NullPointerException) {
                        e.printStackTrace()
                    }
                }
            })
        }

    }

    /**
     * A full load hides the list behind the loading text; an appended page only shows the small
     * indicator and keeps the rows visible.
     */
    override fun startLoading() {
        super.startLoading()
        if (!isLoadingMore) {
            binding.recycleView.visibility = View.GONE
            binding.tvInfo.visibility = View.VISIBLE
            binding.tvInfo.text = Var.INFO_LOADING
            binding.tvInfoPencarian.visibility = View.GONE
        } else {
            showLoadingMore()
        }
        binding.tvLihatSemua.visibility = View.GONE
    }

    /**
     * isLoading is cleared here, which lets onLoadMore request the next page.
     */
    override fun finishLoading() {
        super.finishLoading()
        isLoading = false

        // For a full load the list or the empty message is shown; for an appended page only the
        // indicator is dismissed.
        if (!isLoadingMore) {
            if (adapter.lists.size > 0) {
                binding.recycleView.visibility = View.VISIBLE
                binding.tvInfo.visibility = View.GONE
            } else {
                binding.recycleView.visibility = View.GONE
                binding.tvInfo.visibility = View.VISIBLE
                binding.tvInfo.text = Var.INFO_EMPTY
            }
            notifyDataSetChanged()
        } else {
            dismissLoadingMore()
            isLoadingMore = false
        }

        // "lihat semua" is offered for aktif until it has been used, since limit 0 means
        // everything has been requested.
        if (tipe.contains("aktif") && limit != 0) {
            binding.tvLihatSemua.visibility = View.VISIBLE
        } else {
            binding.tvLihatSemua.visibility = View.GONE
        }

        // llInfoTarget is shown for aktif and is not hidden again here.
        if (tipe.contains("aktif")) {
            binding.llInfoTarget.visibility = View.VISIBLE
        }
    }

    /**
     * Also clears isLoadingMore, so the next load is treated as a full load unless onLoadMore sets
     * the flag again.
     */
    fun dismissLoadingMore() {
        isLoadingMore = false
        binding.tvLoading.visibility = View.GONE
    }

    fun showLoadingMore() {
        println("lol hmmm showLoadingMore")

        isLoadingMore = true
        binding.tvLoading.visibility = View.VISIBLE
    }

    companion object {

        val EXTRA_TIPE: String = "EXTRA_TIPE"

        @JvmStatic
        fun newInstance(tipe: String): ListTagihanFragment {
            return ListTagihanFragment().apply {
                arguments = Bundle().apply {
                    putString(EXTRA_TIPE, tipe)
                }
            }
        }
    }

}
