/*
 * Shows the PelunasanTagihanOfflineModel records kept in offline storage as a searchable list, and
 * opens a detail screen for the row that is tapped. getData reads the records on an IO coroutine,
 * then on the main looper fills two lists: lists, the full copy, and adapter.lists, the rows on
 * screen. searchContent rebuilds adapter.lists from lists for each query. finishLoading and
 * notifyDataSetChanged then refresh the count text and choose between the list and the info text.
 * The adapter has to exist before getData runs, because the posted block and finishLoading both
 * read it.
 */
package com.welladex.mki.presentation.tagihan.view.kolektor_offline

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.text.Editable
import android.text.TextWatcher
import android.view.Menu
import android.view.MenuItem
import android.view.View
import android.view.inputmethod.EditorInfo
import android.widget.EditText
import android.widget.TextView
import androidx.appcompat.widget.SearchView
import androidx.core.view.isVisible
import androidx.lifecycle.ViewModelProviders
import androidx.recyclerview.widget.LinearLayoutManager
import com.welladex.mki.R
import com.welladex.mki.common.adapter.RecyclerViewClickListener
import com.welladex.mki.common.adapter.RecyclerViewTouchListener
import com.welladex.mki.common.constant.Var
import com.welladex.mki.common.offline.Offline
import com.welladex.mki.common.presentation.BaseActivity
import com.welladex.mki.common.utils.defaultValue
import com.welladex.mki.common.utils.hideKeyboard
import com.welladex.mki.common.utils.toCurrency
import com.welladex.mki.databinding.ActivityListPelunasanOfflineBinding
import com.welladex.mki.di.getInjector
import com.welladex.mki.presentation.tagihan.TagihanViewModel
import com.welladex.mki.presentation.tagihan.view.kolektor_offline.data.InfoPelunasanOfflineModel
import com.welladex.mki.presentation.tagihan.view.kolektor_offline.data.PelunasanTagihanOfflineModel
import java.util.Locale
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch

class ListPelunasanOfflineActivity : BaseActivity() {

    /**
     * Created in onCreatex; every other method here reads it, so that has to run first.
     */
    private lateinit var binding: ActivityListPelunasanOfflineBinding
    private val viewModel by lazy {
        ViewModelProviders.of(
            this,
            getInjector(this).tagihanVM()
        )[TagihanViewModel::class.java]
    }

    /**
     * adapter.lists is the visible, possibly filtered list; it is cleared and refilled in place,
     * never replaced.
     */
    lateinit var adapter: PelunasanOfflineAdapter
    /**
     * Full unfiltered copy of the loaded records; search filters it, and an empty query restores
     * adapter.lists from it.
     */
    var lists = arrayListOf<PelunasanTagihanOfflineModel>()
    /**
     * True exactly when the last query passed to searchContent was non-empty.
     */
    var isSearchMode = false
    var query = ""
    /**
     * Assigned on the IO thread in getData and read in the block it posts to the main looper.
     */
    var infoPelunasanOfflineModel = InfoPelunasanOfflineModel()

    /**
     * Holds the Job from the most recent getData call.
     */
    private var job: Job? = null

    // Errors while reading offline data end the loading state on the main thread
    val exceptionHandler: CoroutineContext = CoroutineExceptionHandler { _, _ ->
        Handler(Looper.getMainLooper()).post {
            finishLoading()
        }
    }

    /**
     * Inflates the binding and sets it as the content view.
     */
    public override fun onCreatex() {
        binding = ActivityListPelunasanOfflineBinding.inflate(layoutInflater)
        setContentView(binding.root)
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        supportActionBar?.setDisplayHomeAsUpEnabled(true)
        title = "List Pelunasan Offline"

        setToolbar()
        // Must precede getData, since adapter is lateinit and the loaded records are written into
        // it.
        setRecycleView()
        getData()
    }

    private fun setRecycleView() {
        adapter = PelunasanOfflineAdapter(this)
        binding.recycleView.layoutManager = LinearLayoutManager(this)
        binding.recycleView.adapter = adapter
        with(binding.recycleView) {
            layoutManager = LinearLayoutManager(this@ListPelunasanOfflineActivity)
            addOnItemTouchListener(
                RecyclerViewTouchListener(
                    this@ListPelunasanOfflineActivity,
                    this,
                    object : RecyclerViewClickListener {
                        override fun onClick(view: View, position: Int) {
                            // position indexes adapter.lists, so while a search is active the tap
                            // opens the filtered row, not the row at that index in lists.
                            val json: String = gson.toJson(this@ListPelunasanOfflineActivity.adapter.lists[position])
                            navigate.goto(
                                this@ListPelunasanOfflineActivity,
                                navigate.detailPelunasanOffline(this@ListPelunasanOfflineActivity, json)
                            )
                        }

                        override fun onLongClick(view: View, position: Int) {

                        }
                    }
                )
            )
        }
    }

    fun getData() {
        startLoading()
        // The read runs on the IO dispatcher; both lists are refilled and finishLoading is called
        // on the main looper. If the read throws, exceptionHandler posts finishLoading instead.
        job = GlobalScope.launch(Dispatchers.IO + exceptionHandler) {
            println("lol readTagihanOffline .readTagihanOffline 1")
            infoPelunasanOfflineModel = Offline.readPelunasanOffline(this@ListPelunasanOfflineActivity)
            println("lol readTagihanOffline .readTagihanOffline 2 size: ${infoPelunasanOfflineModel.pelunasanTagihanOfflines.size}")
            Handler(Looper.getMainLooper()).post {
                // Both lists are cleared and refilled from the same source, so after a reload
                // every record is shown, whatever query was last entered.
                adapter.lists.clear()
                lists.clear()
                adapter.lists.addAll(infoPelunasanOfflineModel.pelunasanTagihanOfflines)
                lists.addAll(infoPelunasanOfflineModel.pelunasanTagihanOfflines)
                finishLoading()
                println("lol readTagihanOffline .getMainLooper")
            }
        }
    }

    /**
     * Hides the list and the count line and shows the loading text until finishLoading runs.
     */
    override fun startLoading() {
        super.startLoading()
        binding.tvInfo.text = Var.INFO_LOADING
        binding.tvInfo.isVisible = true

        binding.recycleView.isVisible = false
        binding.tvInfoPencarian.isVisible = false
    }

    override fun finishLoading() {
        super.finishLoading()
        // Updates the count text and notifies the adapter before the visibility checks below.
        notifyDataSetChanged()
        binding.tvInfo.isVisible = false
        binding.recycleView.isVisible = true
        binding.tvInfoPencarian.isVisible = true

        // An empty adapter.lists shows the empty message. This also happens when a search matches
        // nothing while lists still holds records.
        if (adapter.lists.size > 0) {
            binding.recycleView.isVisible = true
            binding.tvInfo.isVisible = false
        } else {
            binding.recycleView.isVisible = false
            binding.tvInfo.isVisible = true

            binding.tvInfo.text = Var.INFO_EMPTY
        }
    }

    /**
     * Compares the visible count with the total. For example, 3 visible of 10 gives "3 dari " +
     * 10.toCurrency() + " data ditampilkan". Equal sizes, including 0 and 0, give only the total
     * followed by "data ditampilkan".
     */
    fun notifyDataSetChanged() {
        var textPelanggan =
            "${adapter.lists.size} dari ${lists.size.toCurrency()} data ditampilkan"
        if (adapter.lists.size == lists.size) textPelanggan = "${lists.size.toCurrency()} data ditampilkan"
        binding.tvInfoPencarian.text = textPelanggan
        binding.tvInfoPencarian.isVisible = true

        adapter.notifyDataSetChanged()
    }

    override fun onCreateOptionsMenu(menu: Menu?): Boolean {
        menuInflater.inflate(R.menu.toolbar_menu_search, menu)

        // The menu is assumed non-null here; a null menu would throw.
        val item = menu!!.findItem(R.id.action_search)
        val searchView = item.actionView as SearchView
        val searchEditText =
            searchView.findViewById<View>(R.id.search_src_text) as EditText

        item.setOnActionExpandListener(object : MenuItem.OnActionExpandListener {
            override fun onMenuItemActionCollapse(item: MenuItem): Boolean {
                // Collapsing the search view clears the filter, so the full list comes back.
                searchContent("")
                return true // Return true to collapse action view
            }

            override fun onMenuItemActionExpand(item: MenuItem): Boolean {
                return true // Return true to expand action view
            }
        })

        searchEditText.addTextChangedListener(object : TextWatcher {
            override fun afterTextChanged(p0: Editable?) {
                // Filters on every edit, so the list follows the typed text without a search key
                // press.
                searchContent(p0.toString())
            }

            override fun beforeTextChanged(
                p0: CharSequence?,
                p1: Int,
                p2: Int,
                p3: Int
            ) {
            }

            override fun onTextChanged(
                p0: CharSequence?,
                p1: Int,
                p2: Int,
                p3: Int
            ) {
            }
        })

        // The search key reruns the filter with the current text. The keyboard is hidden for every
        // editor action, and returning false leaves the action to default handling.
        searchEditText.setOnEditorActionListener(TextView.OnEditorActionListener { v, actionId, _ ->
            if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                searchContent(v.text.toString())
            }
            hideKeyboard(searchEditText)
            false
        })

        return true
    }

    /**
     * Stores the query on the activity and the adapter, rebuilds adapter.lists, then calls
     * finishLoading to refresh the count and visibility.
     */
    fun searchContent(query: String) {
        this.query = query
        println("lol searchContent query: $query")
        adapter.query = query
        // An empty query copies lists back unchanged. Any other text, even a single space, turns
        // on search mode and filters.
        if (query == "") {
            adapter.lists.clear()
            adapter.lists.addAll(lists)
            isSearchMode = false
        } else isSearchMode = true

        if (isSearchMode) {
            adapter.lists.clear()
            adapter.lists.addAll(search(query))
        }
        finishLoading()
    }

    /**
     * Linear scan over lists that keeps the original order of the matches; it is rebuilt from
     * scratch for each query.
     */
    private fun search(query: String): ArrayList<PelunasanTagihanOfflineModel> {
        val filteredList: ArrayList<PelunasanTagihanOfflineModel> = ArrayList()
        for (originalTagihanList in lists) {
            if (isContainQuery(originalTagihanList, query)) {
                filteredList.add(originalTagihanList)
            }
        }
        return filteredList
    }

    /**
     * Case-insensitive substring test over six customer fields, using the default locale. Fields
     * go through defaultValue before lowercasing. The first field that matches returns true. For
     * example, query "AB" matches a nama of "Kabar".
     */
    private fun isContainQuery(tagihanList: PelunasanTagihanOfflineModel, query: String): Boolean {
        val lowerQuery = query.lowercase(Locale.getDefault())
        if (tagihanList.pelanggan.nama.defaultValue().lowercase(Locale.getDefault()).contains(lowerQuery)) return true
        if (tagihanList.pelanggan.clusterNama.defaultValue().lowercase(Locale.getDefault()).contains(lowerQuery)) return true
        if (tagihanList.pelanggan.noPelanggan.defaultValue().lowercase(Locale.getDefault()).contains(lowerQuery)) return true
        if (tagihanList.pelanggan.alamatPenagihan.defaultValue().lowercase(Locale.getDefault()).contains(lowerQuery)) return true
        if (tagihanList.pelanggan.paketNama.defaultValue().lowercase(Locale.getDefault()).contains(lowerQuery)) return true
        if (tagihanList.pelanggan.hp.defaultValue().lowercase(Locale.getDefault()).contains(lowerQuery)) return true
        return false
    }

    /**
     * Returns the layout resource id for this screen.
     */
    override fun getView(): Int {
        return R.layout.activity_list_pelunasan_offline
    }

    companion object {
        @JvmStatic
        fun getCallingIntent(activity: Activity): Intent {
            return Intent(activity, ListPelunasanOfflineActivity::class.java)
        }
    }
}
