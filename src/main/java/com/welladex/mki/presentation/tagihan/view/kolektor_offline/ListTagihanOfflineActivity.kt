/*
 * Shows a collector's offline bill list and sends payments that were stored offline. On the first
 * resume it reads a Firestore setting keyed by the server host. If offline mode is on, it loads
 * bills from local offline storage into the list. If not, it checks the stored offline payments
 * and either disables the list or shows a dialog and leaves. Two lists are kept: lists holds every
 * loaded bill, and adapter.lists holds what is shown, which search filters from lists. Offline
 * reads run on the IO dispatcher and post their results to the main looper, where finishLoading
 * refreshes the counts and visibility.
 */
package com.welladex.mki.presentation.tagihan.view.kolektor_offline

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.text.Editable
import android.text.TextWatcher
import android.util.Log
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
import com.welladex.mki.common.offline.Offline
import com.welladex.mki.common.presentation.BaseActivity
import com.welladex.mki.common.utils.defaultValue
import com.welladex.mki.common.utils.hideKeyboard
import com.welladex.mki.common.utils.toCurrency
import com.welladex.mki.common.utils.Tools
import com.welladex.mki.common.viewmodel.Status
import com.welladex.mki.databinding.ActivityListTagihanOfflineBinding
import com.welladex.mki.di.getInjector
import com.welladex.mki.presentation.tagihan.TagihanViewModel
import com.welladex.mki.presentation.tagihan.adapter.TagihanAdapter
import com.welladex.mki.presentation.tagihan.data.TagihanList
import com.welladex.mki.presentation.tagihan.view.kolektor_offline.data.InfoTagihanLunas
import com.welladex.mki.presentation.tagihan.view.kolektor_offline.data.PayloadPelunasan
import com.google.firebase.firestore.ktx.firestore
import com.google.firebase.ktx.Firebase
import java.util.Locale
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch

class ListTagihanOfflineActivity : BaseActivity() {

    companion object {
        /**
         * Builds an explicit intent for this screen with no extras, so callers start it with no
         * arguments.
         */
        @JvmStatic
        fun getCallingIntent(activity: Activity): Intent {
            return Intent(activity, ListTagihanOfflineActivity::class.java)
        }
    }

    private lateinit var binding: ActivityListTagihanOfflineBinding

    /**
     * Created on first use through the injector's factory, so it is tied to this activity's
     * ViewModel store.
     */
    private val viewModel: TagihanViewModel by lazy {
        ViewModelProviders.of(this, getInjector().tagihanVM())
            .get(TagihanViewModel::class.java)
    }

    /**
     * Each launch below overwrites this, so it only ever refers to the most recently started
     * offline read.
     */
    private var job: Job? = null
    lateinit var adapter: TagihanAdapter
    var isCalled = false
    var isSearchMode: Boolean = false
    /**
     * The full, unfiltered set of loaded bills; search always filters from here, while
     * adapter.lists holds the visible subset.
     */
    var lists: ArrayList<TagihanList> = ArrayList()
    var tipe: String = "aktif"
    var query: String = ""

    /**
     * Added to Dispatchers.IO in every launch of this class.
     */
    val exceptionHandler: CoroutineContext = CoroutineExceptionHandler { coroutineContext, throwable ->
        // An exception from the offline read ends the loading state on the main thread.
        Handler(Looper.getMainLooper()).post { finishLoading() }
    }

    override fun onCreatex() {
        binding = ActivityListTagihanOfflineBinding.inflate(layoutInflater)
        setContentView(binding.root)
    }

    /**
     * The recycler view and its adapter are set up here, before onResume can trigger getData,
     * which writes into adapter.lists.
     */
    override fun onActivityCreated(savedInstanceState: Bundle?) {
        supportActionBar?.setDisplayHomeAsUpEnabled(true)
        title = "Tagihan Offline"
        setToolbar()
        setRecycleView()

        binding.btnLihatRiwayatPelunasan.setOnClickListener {
            pembayaranLunas()
        }
    }

    /**
     * Reads the stored offline payments on the IO dispatcher and builds the request on the main
     * looper. For example, two stored payments, the first with three bill details, give a list of
     * two PayloadPelunasan, the first holding three InfoTagihanLunas entries. The whole list is
     * sent as JSON in one "data" entry of a POST payload. If nothing is stored, a dialog is shown
     * and closing it leaves the screen.
     */
    fun pembayaranLunas() {
        job = GlobalScope.launch(Dispatchers.IO + exceptionHandler) {
            val pelunasanTagihanOffline = Offline.readPelunasanOffline(this@ListTagihanOfflineActivity)
            Handler(Looper.getMainLooper()).post {
                if (pelunasanTagihanOffline.pelunasanTagihanOfflines.size > 0) {
                    val payloadPelunasans: MutableList<PayloadPelunasan> = mutableListOf()
                    println("pembayaranLunas payloadPelunasans.size: " + payloadPelunasans.size)
                    for (item in pelunasanTagihanOffline.pelunasanTagihanOfflines) {

                        val payloadPelunasan: PayloadPelunasan = PayloadPelunasan()

                        val noPelanggan = item.pelanggan.noPelanggan
                        // Each stored payment must carry a customer number, because the !! throws
                        // when it is null.
                        payloadPelunasan.no_pelanggan = noPelanggan!!
                        payloadPelunasan.waktu_bayar = item.waktuPelunasan

                        val pelunasans: ArrayList<InfoTagihanLunas> = arrayListOf()
                        // One InfoTagihanLunas per bill detail, built from its total and code in
                        // that order.
                        for (tagihanDetail in item.tagihanDetails) {
                            val kode = tagihanDetail.kode
                            val total = tagihanDetail.total
                            val item: InfoTagihanLunas = InfoTagihanLunas(total, kode)
                            pelunasans.add(item)
                        }

                        payloadPelunasan.pelunasans = pelunasans

                        payloadPelunasans.add(payloadPelunasan)

                        println("pembayaranLunas noPelanggan: " + payloadPelunasan.no_pelanggan + " | waktuBayar: " + payloadPelunasan.waktu_bayar + " | pelunasans.size: " + payloadPelunasan.pelunasans.size)
                    }

                    val payload = Payload(Method.POST, ArrayList(listOf(PayloadEntry("data", gson.toJson(payloadPelunasans)))))
                    viewModel.pembayaranTagihanKolektif(payload)
                } else {
                    createDialog("Erpro", "Iuran Offline di non-aktifkan", {
                        onBackPressed()
                    })
                }
            }
        }
    }

    /**
     * Used when offline mode is off or cannot be read. If payments are still stored, the bill list
     * is hidden and the disabled view is shown so only those payments can be handled. With none
     * stored, a dialog is shown and closing it leaves the screen.
     */
    fun cekPelunasanTagihanOffline()
    {
        Log.d("list_tagihan_offline","1")
        job = GlobalScope.launch(Dispatchers.IO + exceptionHandler) {
            val pelunasanTagihanOffline = Offline.readPelunasanOffline(this@ListTagihanOfflineActivity)
            Handler(Looper.getMainLooper()).post {
                Log.d("list_tagihan_offline","pelunasanTagihanOfflines.size : " +pelunasanTagihanOffline.pelunasanTagihanOfflines.size )

                if (pelunasanTagihanOffline.pelunasanTagihanOfflines.size > 0) {
                    binding.rvListTagihan.setVisibility(View.GONE)
                    binding.rvDisable.setVisibility(View.VISIBLE)
                } else {
                    createDialog("Erpro", "Iuran Offline di non-aktifkan", {
                        onBackPressed()
                    })
                }
            }
        }
    }

    override fun onResume() {
        super.onResume()
        // The flag limits the Firestore check to one run per resume cycle; tapping a list item
        // clears it, so coming back from the detail screen checks and reloads again.
        if (!isCalled) {
            isIuranOfflineAvailable()
            isCalled = true
        }
    }

    // Reads the offline mode setting of the current server from Firestore.
    fun isIuranOfflineAvailable()
    {
        // The document id is the server value with both scheme prefixes and every slash removed,
        // so a value like x.y/z/ after the scheme becomes x.yz.
        val currentUrlServer = preferenceProvider.server.replace("http://", "").replace("https://", "").replace("/", "")
        Log.d("setting_mitras", "isIuranOfflineAvailable currentUrlServer: " + currentUrlServer)
        val dbUsers = Firebase.firestore.collection("setting_mitras").document(currentUrlServer)
        dbUsers.get().addOnSuccessListener { documentSnapshot ->
            if (documentSnapshot != null && documentSnapshot.data != null) {
                // Only a true offline_mode loads bills; false, a missing document and a failed
                // read all fall through to cekPelunasanTagihanOffline.
                val offlineMode: Boolean = (documentSnapshot.data!!["offline_mode"]) as Boolean
                Log.d("setting_mitras", "DocumentSnapshot offlineMode: " + offlineMode)
                if (offlineMode)
                {
                    binding.rvListTagihan.setVisibility(View.VISIBLE)
                    binding.rvDisable.setVisibility(View.GONE)
                    getData()
                } else {
                    cekPelunasanTagihanOffline()
                }
            } else {
                cekPelunasanTagihanOffline()
            }
        }
            .addOnFailureListener { e -> cekPelunasanTagihanOffline() }
    }

    override fun observeVM() {
        super.observeVM()

        // Results from the view model replace both lists at once, so a previous search filter is
        // dropped when new data arrives.
        viewModel.listTagihanUnduhan.observe(this) {
            it?.let {
                when (it.status) {
                    Status.LOADING -> startLoading()
                    Status.SUCCESS -> {
                        adapter.lists.clear()
                        adapter.lists.addAll(it.data!!)

                        lists.clear()
                        lists.addAll(it.data!!)
                        adapter.notifyDataSetChanged()
                        finishLoading()
                    }
                    Status.ERROR -> {
                        finishLoading()
                        Tools().handleError(this, it)
                    }
                }
            }
        }
    }

    private fun setRecycleView() {
        // The adapter is created before any data load, because getData, observeVM and
        // searchContent all write to adapter.lists.
        adapter = TagihanAdapter(this)
        binding.recycleView.setLayoutManager(LinearLayoutManager(this))
        binding.recycleView.setAdapter(adapter)
        val mLayoutManager = LinearLayoutManager(this)
        // This second layout manager replaces the one set two lines above.
        binding.recycleView.setLayoutManager(mLayoutManager)
        binding.recycleView.addOnItemTouchListener(
            RecyclerViewTouchListener(
                this,
                binding.recycleView,
                object :
                    RecyclerViewClickListener {
                    override fun onClick(view: View, position: Int) {
                        // The position indexes adapter.lists, the filtered list on screen, so the
                        // tapped bill is the one sent to the detail screen as JSON.
                        val data = gson.toJson(adapter.lists[position])
                        isCalled = false
                        navigate.goto(
                            this@ListTagihanOfflineActivity,
                            navigate.detailTagihanOffline(this@ListTagihanOfflineActivity,
                                data)
                        )
                    }

                    override fun onLongClick(view: View, position: Int) {}
                })
        )
    }

    /**
     * Shows the loading state, reads the offline bills on the IO dispatcher, then fills both lists
     * on the main looper before finishLoading refreshes the view.
     */
    fun getData() {
        startLoading()
        job = GlobalScope.launch(Dispatchers.IO + exceptionHandler) {
            System.out.println("lol readTagihanOffline .readTagihanOffline 1")
            val result = Offline.readTagihanOffline(this@ListTagihanOfflineActivity)
            System.out.println("lol readTagihanOffline .readTagihanOffline 2 size: " + result.size)
            // Both lists are filled on the main looper before finishLoading, which notifies the
            // adapter.
            Handler(Looper.getMainLooper()).post {
                // Both lists are cleared first, so repeated loads replace the bills instead of
                // adding duplicates.
                adapter.lists.clear()
                lists.clear()
                adapter.lists.addAll(result)
                lists.addAll(result)
                finishLoading()
                System.out.println("lol readTagihanOffline .getMainLooper")

            }
        }
    }


    /**
     * Hides the list and the search count while data loads, so stale rows are not shown.
     */
    override fun startLoading() {
        super.startLoading()
        binding.tvInfo.setText(Var.INFO_LOADING)
        binding.tvInfo.setVisibility(View.VISIBLE)
        binding.recycleView.setVisibility(View.GONE)
        binding.tvInfoPencarian.setVisibility(View.GONE)
    }

    /**
     * The visibility set just before the if only holds for the search text, because the if decides
     * the list and info text from whether any rows are visible.
     */
    override fun finishLoading() {
        super.finishLoading()
        notifyDataSetChanged()

        binding.tvInfo.setVisibility(View.GONE)
        binding.recycleView.setVisibility(View.VISIBLE)
        binding.tvInfoPencarian.setVisibility(View.VISIBLE)

        if (adapter.lists.size > 0) {
            binding.recycleView.setVisibility(View.VISIBLE)
            binding.tvInfo.setVisibility(View.GONE)
        } else {
            binding.recycleView.setVisibility(View.GONE)
            binding.tvInfo.setVisibility(View.VISIBLE)
            // An empty filtered result also lands here, so a search with no matches shows the
            // empty message instead of the list.
            binding.tvInfo.setText(Var.INFO_EMPTY)
        }
    }

    /**
     * Builds the count text from visible and total rows, then redraws the adapter. With 3 visible
     * of 10 loaded, it reads "3 dari 10 data ditampilkan", where the total passes through
     * toCurrency. When both counts are equal, only the total is shown.
     */
    fun notifyDataSetChanged() {

        var infoPencarian =
            "${adapter.lists.size} dari ${lists.size.toCurrency()} data ditampilkan"

        if (adapter.lists.size == lists.size) {
            infoPencarian = "${lists.size.toCurrency()} data ditampilkan"
        }

        binding.tvInfoPencarian.setText(infoPencarian)
        binding.tvInfoPencarian.setVisibility(View.VISIBLE)
        adapter.notifyDataSetChanged()
    }

    override fun onCreateOptionsMenu(menu: Menu?): Boolean {
        menuInflater.inflate(R.menu.toolbar_menu_search, menu)
        val search = menu!!.findItem(R.id.action_search)
        val searchView = search.actionView as SearchView
        val textView = searchView.findViewById<View>(R.id.search_src_text) as EditText

        // Both callbacks return true so the action view can expand and collapse. Collapsing clears
        // the query, which restores the full list.
        search.setOnActionExpandListener(object : MenuItem.OnActionExpandListener {
            override fun onMenuItemActionExpand(item: MenuItem): Boolean {
                return true
            }

            override fun onMenuItemActionCollapse(item: MenuItem): Boolean {
                searchContent("")
                return true
            }
        })

        // Filtering runs after every edit, so the list follows the typed text without a search key
        // press.
        textView.addTextChangedListener(object : TextWatcher {
            override fun afterTextChanged(s: Editable?) {
                searchContent(s.toString())
            }

            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {

            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {

            }
        })

        // A search key press searches again with the current text. Every editor action hides the
        // keyboard, and returning false lets the default handling continue.
        textView.setOnEditorActionListener(object : TextView.OnEditorActionListener {
            override fun onEditorAction(view: TextView, actionId: Int, event: KeyEvent?): Boolean {
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    searchContent(view.text.toString())
                }
                textView.hideKeyboard()
                return false
            }
        })

        return true
    }

    /**
     * The raw query goes to the adapter, while matching uses a lowercased copy in search. An empty
     * query copies lists back in full and turns search mode off. Any other query shows only the
     * matching bills. finishLoading then updates the count text and the empty state.
     */
    fun searchContent(query: String) {
        this.query = query
        System.out.println("lol searchContent query: $query")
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
     * Keeps the order of lists and adds each matching bill once, even if several of its fields
     * match.
     */
    private fun search(query: String): ArrayList<TagihanList> {
        val result = ArrayList<TagihanList>()
        for (item in lists) {
            if (isContainQuery(item, query.lowercase(Locale.getDefault()))) result.add(item)
        }
        return result
    }

    /**
     * A bill matches when the lowercased query is a substring of any of six customer fields, each
     * lowercased with the default locale. For example, the query "PAKET" becomes "paket" and
     * matches a package name "Paket 10". The checks stop at the first field that matches.
     */
    private fun isContainQuery(tagihanList: TagihanList, query: String): Boolean {
        if (tagihanList.pelanggan.nama.defaultValue().lowercase(Locale.getDefault()).contains(query)) return true
        if (tagihanList.pelanggan.clusterNama.defaultValue().lowercase(Locale.getDefault()).contains(query)) return true
        if (tagihanList.pelanggan.noPelanggan.defaultValue().lowercase(Locale.getDefault()).contains(query)) return true
        if (tagihanList.pelanggan.alamatPenagihan.defaultValue().lowercase(Locale.getDefault()).contains(query)) return true
        if (tagihanList.pelanggan.paketNama.defaultValue().lowercase(Locale.getDefault()).contains(query)) return true
        if (tagihanList.pelanggan.hp.defaultValue().lowercase(Locale.getDefault()).contains(query)) return true
        return false
    }

    /**
     * Returns the layout resource for this screen, which is the same layout the binding inflates
     * in onCreatex.
     */
    override fun getView(): Int {
        return R.layout.activity_list_tagihan_offline
    }
}
