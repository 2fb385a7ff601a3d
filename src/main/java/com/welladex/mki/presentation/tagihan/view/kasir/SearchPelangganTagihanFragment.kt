/*
 * Lets the user search customer billing records on the server and shows them in a list that loads
 * more pages on scroll, with an optional local filter. A search click resets the page counter and
 * both record lists. getData then posts a request through TagihanViewModel, and observeResponse
 * reacts to its LOADING, ERROR and SUCCESS states. handleNewData merges each page into lists, the
 * full set, and into adapter.lists, the shown set. searchContent filters lists locally without a
 * request, and isSearchMode blocks paging while a filter is set. isLoadingMore decides whether
 * startLoading and finishLoading change the whole screen or only the small loading row.
 */
package com.welladex.mki.presentation.tagihan.view.kasir

import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.RelativeLayout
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
import com.welladex.mki.common.utils.hideKeyboard
import com.welladex.mki.common.utils.toCurrency
import com.welladex.mki.common.viewmodel.Status
import com.welladex.mki.databinding.FragmentSearchTagihanBinding
import com.welladex.mki.di.getInjector
import com.welladex.mki.presentation.tagihan.TagihanViewModel
import com.welladex.mki.presentation.tagihan.adapter.TagihanAdapter
import com.welladex.mki.presentation.tagihan.data.TagihanList
import com.welladex.mki.presentation.tagihan.view.detail.TagihanBulananDetailActivity
import com.welladex.mki.presentation.tagihan.view.kolektor.TagihanKolektorMainActivity
import java.util.Locale
import kotlin.KotlinNullPointerException
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class SearchPelangganTagihanFragment : BaseFragment() {

    /**
     * Set in onCreateView; reading binding before that throws NullPointerException.
     */
    private var _binding: FragmentSearchTagihanBinding? = null
    private val binding get() = _binding!!

    /**
     * Assigned in setRecycleView, which onFragmentCreated runs before any click or scroll handler
     * can read it.
     */
    lateinit var adapter: TagihanAdapter
    var isLoading = false
    /**
     * True while a scroll-triggered page fetch is running; startLoading and finishLoading then
     * touch only tvLoading instead of the whole screen.
     */
    var isLoadingMore = false
    /**
     * Set by getSearchResult for a non-empty local filter; while true, onLoadMore requests no
     * further pages.
     */
    var isSearchMode = false
    /**
     * Page sent by getData: reset to 0 on each new search and raised by one after every successful
     * page, even one made only of duplicates.
     */
    var nextPage = 0
    /**
     * Every record kept since the last reset, deduplicated by equals; adapter.lists may hold a
     * filtered subset of it.
     */
    var lists: ArrayList<TagihanList> = arrayListOf()
    val limit = -1

    private val viewModel: TagihanViewModel by lazy {
        ViewModelProviders.of(this, getInjector().tagihanVM())
            .get(TagihanViewModel::class.java)
    }

    /**
     * Latest local-filter coroutine; searchContent cancels it before starting another, so a newer
     * filter replaces an older one still running.
     */
    private var job: Job? = null
    val exceptionHandler: CoroutineContext =
        SearchPelangganTagihanFragmentExceptionHandler(CoroutineExceptionHandler.Key)

    companion object {
        fun newInstance(): SearchPelangganTagihanFragment = SearchPelangganTagihanFragment()
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        _binding = FragmentSearchTagihanBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun getViewId(): Int = R.layout.fragment_search_tagihan

    /**
     * setRecycleView creates the adapter that both click handlers and the response callbacks use.
     */
    override fun onFragmentCreated() {
        println("lolx onFragmentCreated")
        observeResponse()
        setRecycleView()
        binding.btnCari.setOnClickListener {
            hideKeyboard(binding.etSearch)
            // Blank text does nothing; otherwise both lists are emptied and page 0 of the new
            // query is fetched.
            if (binding.etSearch.text.toString() != "") {
                adapter.query = binding.etSearch.text.toString()
                adapter.lists.clear()
                lists.clear()
                adapter.notifyDataSetChanged()
                nextPage = 0
                getData()
            }
        }
        binding.btnCariBig.setOnClickListener {
            hideKeyboard(binding.etSearch)
            if (binding.etSearch.text.toString() != "") {
                // The big button also moves the search bar to the top before fetching.
                setSearchSmall()
                nextPage = 0
                adapter.query = binding.etSearch.text.toString()
                adapter.lists.clear()
                lists.clear()
                adapter.notifyDataSetChanged()
                getData()
            }
        }
    }

    /**
     * Centered layout with the large button, shown while no result summary has been written.
     */
    fun setSearchBig() {
        val params = binding.llSearch.layoutParams as RelativeLayout.LayoutParams
        params.addRule(RelativeLayout.CENTER_IN_PARENT, RelativeLayout.TRUE)
        binding.llSearch.layoutParams = params
        binding.btnCariBig.visibility = View.VISIBLE
        binding.btnCari.visibility = View.GONE
    }

    fun setSearchSmall() {
        val params = binding.llSearch.layoutParams as RelativeLayout.LayoutParams
        params.addRule(RelativeLayout.ALIGN_PARENT_TOP, RelativeLayout.TRUE)
        binding.llSearch.layoutParams = params
        binding.btnCariBig.visibility = View.GONE
        binding.btnCari.visibility = View.VISIBLE
    }

    /**
     * tvInfoPencarian is written only by notifyDataSetChanged, so once any full load has finished
     * the compact top layout is restored on resume.
     */
    override fun onResume() {
        super.onResume()
        if (binding.tvInfoPencarian.text.toString() == "") {
            setSearchBig()
        } else {
            setSearchSmall()
        }
    }

    /**
     * The response arrives asynchronously through listTagihanAktif, which observeResponse handles.
     */
    fun getData() {
        // Create payload
        val payload = Payload(
            Method.POST, arrayListOf(
                PayloadEntry("page", nextPage.toString()),
                PayloadEntry("limit", limit.toString()),
                PayloadEntry("show_all", "1")
            )
        )
        // If user entered any keyword on the search field, we add the keyword to the payload
        if (adapter.query != "") {
            // Field filters are sent as JSON arrays, for example filter_cluster becomes ["nama"].
            payload.payloads.add(PayloadEntry("query", adapter.query))
            val pelanggan = arrayListOf("nama",
                "alamat_penagihan",
                "no_pelanggan",
                "hp")
            payload.payloads.add(PayloadEntry("filter_pelanggan", gson.toJson(pelanggan)))
            val cluster = arrayListOf("nama")
            payload.payloads.add(PayloadEntry("filter_cluster", gson.toJson(cluster)))
            val paket = arrayListOf("nama")
            payload.payloads.add(PayloadEntry("filter_paket", gson.toJson(paket)))
        }
        viewModel.getListTagihanAktif(payload)
    }

    /**
     * insertStart is read before appending, so the range notice covers only new rows: with 10 rows
     * shown and a page of 5 holding one duplicate, rows 10 to 13 are announced.
     */
    fun handleNewData(newDatas: List<TagihanList>) {
        val insertStart = adapter.lists.size
        for (data in newDatas) {
            // Look for duplicate data in this fragment main data lists
            if (!lists.contains(data)) {
                lists.add(data)
            } else {
                println("lol found duplicate data in lists")
            }
            // Look for duplicate data in adapter data lists
            if (!adapter.lists.contains(data)) {
                adapter.lists.add(data)
            } else {
                println("lol found duplicate data in adapter.lists")
            }
        }
        adapter.notifyItemRangeInserted(insertStart, adapter.lists.size - insertStart)
        nextPage++
        finishLoading()
    }

    /**
     * True as soon as any record has been kept, whether or not a filter hides it.
     */
    fun isSearchResultVisible(): Boolean {
        return lists.size > 0
    }

    /**
     * The filter runs under the no-op exception handler, and finishLoading is posted to the main
     * looper afterwards to refresh the list and the count text.
     */
    fun searchContent(query: String) {
        job?.cancel()
        job = GlobalScope.launch(Dispatchers.IO + exceptionHandler) {
            getSearchResult(query)
            val handler = Handler(Looper.getMainLooper())
            handler.post {
                finishLoading()
            }
        }
    }

    /**
     * Switches to Main because it changes adapter.lists. An empty query restores the full set and
     * leaves search mode. The Boolean returned is the result of the final addAll.
     */
    suspend fun getSearchResult(query: String): Boolean {
        return withContext(Dispatchers.Main) {
            adapter.query = query
            if (query == "") {
                isSearchMode = false
                adapter.lists.clear()
                adapter.lists.addAll(lists)
            } else {
                isSearchMode = true
                adapter.lists.clear()
                adapter.lists.addAll(search(query))
            }
        }
    }

    /**
     * Linear scan that keeps server order, so query "jl" on three records where only the second
     * has it in its address returns just that record.
     */
    private fun search(query: String): ArrayList<TagihanList> {
        val matchList = arrayListOf<TagihanList>()
        for (data in lists) {
            // Keep entries whose customer fields contain the query
            if (isContainQuery(data, query.lowercase(Locale.getDefault()))) {
                matchList.add(data)
            }
        }
        return matchList
    }

    /**
     * Field text is lowercased, and search passes the query lowercased too. The first matching
     * field wins.
     */
    private fun isContainQuery(data: TagihanList, query: String): Boolean {
        // Search by fullname
        if (defaultValue(data.pelanggan.nama).lowercase(Locale.getDefault()).contains(query)) {
            return true
        }
        // Search by area
        if (defaultValue(data.pelanggan.clusterNama).lowercase(Locale.getDefault()).contains(query)) {
            return true
        }
        // Search by nopel
        if (defaultValue(data.pelanggan.noPelanggan).lowercase(Locale.getDefault()).contains(query)) {
            return true
        }
        // Search by alamat
        if (defaultValue(data.pelanggan.alamatPenagihan).lowercase(Locale.getDefault()).contains(query)) {
            return true
        }
        // Search by paketNama
        if (defaultValue(data.pelanggan.paketNama).lowercase(Locale.getDefault()).contains(query)) {
            return true
        }
        // Search by hp
        if (defaultValue(data.pelanggan.hp).lowercase(Locale.getDefault()).contains(query)) {
            return true
        }
        return false
    }

    /**
     * Observes with the fragment as lifecycle owner and ignores null responses.
     */
    fun observeResponse() {
        viewModel.listTagihanAktif.observe(this) { response ->
            response?.let {
                when (it.status) {
                    Status.LOADING -> {
                        startLoading()
                    }
                    Status.ERROR -> {
                        finishLoading()
                        // Handle global error
                        val tools = Tools()
                        // activity!! throws if the fragment is detached when the error arrives.
                        tools.handleError(activity!!, it, false)
                    }
                    Status.SUCCESS -> {
                        response.data?.let { payload ->
                            // Set up initial data
                            handleNewData(payload)
                        }
                        // handleNewData already called finishLoading; for a scroll page that first
                        // call only clears isLoadingMore, so this second call runs the full branch
                        // and refreshes the count text.
                        finishLoading()
                    }
                }
            }
        }
    }

    private fun setRecycleView() {
        adapter = TagihanAdapter(context!!)
        binding.recycleView.layoutManager = LinearLayoutManager(context!!)
        binding.recycleView.adapter = adapter
        // This layout manager replaces the one set two lines above.
        val layoutManager = LinearLayoutManager(context!!)
        binding.recycleView.layoutManager = layoutManager
        binding.recycleView.addOnItemTouchListener(
            RecyclerViewTouchListener(
                context!!,
                binding.recycleView,
                object : RecyclerViewClickListener {
                    override fun onClick(view: View, position: Int) {
                        // position indexes adapter.lists, the shown and possibly filtered set; the
                        // detail screen gets "aktif" and the customer id, and a null id throws.
                        navigate.goto(activity!!, TagihanBulananDetailActivity.getCallingIntent(activity!!, "aktif", (adapter.lists[position] as TagihanList).pelanggan.id!!))
                    }

                    override fun onLongClick(view: View, position: Int) {
                    }
                })
        )
        // isLoadingMore is set before getData so the LOADING state shows only the small row and
        // repeated scroll callbacks start no second fetch.
        binding.recycleView.addOnScrollListener(object : EndlessScrollListener() {
            override fun onLoadMore() {
                println("lolx onLoadMore: $isLoading")
                try {
                    if (isLoadingMore.not() && isSearchMode.not()) {
                        isLoadingMore = true
                        println("lolx onLoadMore go n search")
                        getData()
                    }
                } catch (e: NullPointerException) {
                    e.printStackTrace()
                }
            }
        })
    }

    /**
     * A full load hides the list and disables btnCari until finishLoading runs.
     */
    override fun startLoading() {
        super.startLoading()
        if (isLoadingMore.not()) {
            binding.recycleView.visibility = View.GONE
            binding.tvInfo.text = Var.INFO_LOADING
            binding.tvInfo.visibility = View.VISIBLE
            binding.btnCari.isEnabled = false
        } else {
            showLoadingMore()
        }
    }

    /**
     * In a full load, a non-empty shown list tells the host activity to enter search mode; the
     * cast throws ClassCastException under any other host activity.
     */
    override fun finishLoading() {
        super.finishLoading()
        if (isLoadingMore.not()) {
            when {
                // Show search result if there is any
                adapter.lists.size > 0 -> {
                    binding.recycleView.visibility = View.VISIBLE
                    binding.tvInfo.visibility = View.GONE
                    binding.tvLoading.visibility = View.GONE
                    (activity as TagihanKolektorMainActivity).updateSearchMode(true)
                }
                else -> {
                    binding.recycleView.visibility = View.GONE
                    binding.tvInfo.visibility = View.VISIBLE
                    binding.tvInfo.text = Var.INFO_EMPTY
                }
            }
            binding.btnCari.isEnabled = true

            // Rewrites the result count and redraws every row.
            notifyDataSetChanged()
        } else {
            dismissLoadingMore()
            isLoadingMore = false
        }
    }

    /**
     * With 120 records kept and 8 shown, the text reads "8 dari " plus toCurrency(120) and the
     * rest of the sentence; when both counts match, only the total is shown.
     */
    fun notifyDataSetChanged() {
        var message = adapter.lists.size.toString() + " dari " + toCurrency(lists.size) +
                " hasil pencarian pelanggan ditampilkan"
        if (adapter.lists.size == lists.size) {
            message = toCurrency(lists.size) + " hasil pencarian pelanggan ditampilkan"
        }
        binding.tvInfoPencarian.text = message
        binding.tvInfoPencarian.visibility = View.VISIBLE
        adapter.notifyDataSetChanged()
    }

    /**
     * Clears the flag so the next finishLoading takes the full branch.
     */
    fun dismissLoadingMore() {
        isLoadingMore = false
        binding.tvLoading.visibility = View.GONE
    }

    /**
     * Sets the flag so startLoading and finishLoading keep the list in place.
     */
    fun showLoadingMore() {
        println("lol hmmm showLoadingMore")
        isLoadingMore = true
        binding.tvLoading.visibility = View.VISIBLE
    }
}
