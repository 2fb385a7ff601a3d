/*
 * Shows the bills available for download in a selectable list and saves the chosen ones to offline
 * storage. onActivityCreated wires two LiveData observers on the shared TagihanViewModel and
 * requests the full bill list. The response is kept twice: `lists` holds every bill, and
 * `adapter.lists` holds the subset the search box currently matches. Both lists hold the same item
 * objects, so a selection toggled in the visible list also shows up in `lists`. Saving runs in a
 * fixed order: fetch vouchers, write them offline on an IO coroutine, then on the main thread
 * write the selected bills, then show a dialog that closes the screen.
 */
package com.welladex.mki.presentation.tagihan.view.kolektor_offline

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.text.Editable
import android.text.TextWatcher
import android.view.KeyEvent
import android.view.Menu
import android.view.MenuItem
import android.view.View
import android.view.inputmethod.EditorInfo
import android.widget.EditText
import android.widget.TextView
import android.widget.Toast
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
import com.welladex.mki.common.viewmodel.Status
import com.welladex.mki.databinding.ActivityUnduhTagihanOfflineBinding
import com.welladex.mki.di.getInjector
import com.welladex.mki.presentation.tagihan.TagihanViewModel
import com.welladex.mki.presentation.tagihan.adapter.TagihanAdapter
import com.welladex.mki.presentation.tagihan.data.TagihanList
import com.welladex.mki.presentation.tagihan.data.Voucher
import java.util.Locale
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch

class UnduhTagihanOfflineActivity : BaseActivity() {

    companion object {

        @JvmStatic
        fun getCallingIntent(activity: Activity): Intent{
            return Intent(activity, UnduhTagihanOfflineActivity::class.java)
        }
    }

    /**
     * The view model is built on first access through the injector's factory, so anything touching
     * it before the activity exists would fail.
     */
    private val viewModel: TagihanViewModel by lazy {
        ViewModelProviders.of(this, getInjector(this).tagihanVM())
            .get(TagihanViewModel::class.java)
    }
    private lateinit var binding: ActivityUnduhTagihanOfflineBinding
    /**
     * Every bill from the last successful load. The search, select-all and save steps read from
     * this list, never from the adapter's filtered copy.
     */
    var lists = arrayListOf<TagihanList>()
    lateinit var adapter: TagihanAdapter
    var isLoading: Boolean = false
    var isSearchMode: Boolean = false
    var tipe: String = "aktif"
    /**
     * The last text passed to searchContent. getData sends it to the server only when it is not
     * empty.
     */
    var query: String = ""
    /**
     * Holds whichever write coroutine was started last, because each write step replaces it.
     */
    private var job: Job? = null

    // Exceptions thrown by the offline write jobs close the loading dialog and show a message
    val exceptionHandler: CoroutineContext = CoroutineExceptionHandler { _, throwable ->
        Handler(Looper.getMainLooper()).post {
            // Runs on the main looper because the handler can fire on an IO thread, and dialogs
            // and toasts need the UI thread.
            closeLoadingDialog()
            Toast.makeText(
                this@UnduhTagihanOfflineActivity,
                throwable.message ?: "Gagal menyimpan data offline",
                Toast.LENGTH_LONG
            ).show()
        }
    }

    override fun getView(): Int {
       return R.layout.activity_unduh_tagihan_offline
    }

    override fun onCreatex() {
        binding = ActivityUnduhTagihanOfflineBinding.inflate(layoutInflater)
        setContentView(binding.root)
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        title = "Unduh tagihan"
        supportActionBar?.setDisplayHomeAsUpEnabled(true)
        setRecycleView()

        viewModel.listTagihanUnduhan.observe(this, Observer {
            it?.let { resource ->
                when (resource.status) {
                    Status.LOADING -> {
                        startLoading()
                    }
                    Status.SUCCESS -> {
                        // Both lists are filled from the same response, so they hold the same item
                        // objects. Changing isSelected on an adapter item also changes the
                        // matching entry in `lists`.
                        adapter.lists.clear()
                        adapter.lists.addAll(resource.data!!)
                        lists.clear()
                        lists.addAll(resource.data!!)

                        adapter.notifyDataSetChanged()

                        finishLoading()
                    }
                    Status.ERROR -> {
                        finishLoading()
                        Tools().handleError(this, resource)
                    }
                }
            }
        })

        viewModel.listVoucher.observe(this, Observer {
            it?.let { resource ->
                when (resource.status) {
                    // No action is needed here, because btnSimpan already opened the loading
                    // dialog before requesting vouchers.
                    Status.LOADING -> {

                    }
                    Status.SUCCESS -> {
                        // Starts the two-step offline write. The loading dialog stays open until
                        // the second step finishes or an error closes it.
                        writeVoucherOffline(resource.data!!)
                    }
                    Status.ERROR -> {
                        closeLoadingDialog()
                        Tools().handleError(this, resource)
                    }
                }
            }
        })

        getData()

        binding.btnCentang.setOnClickListener {

            // Marks every loaded bill as selected, including bills hidden by the current filter.
            for (i in 0..lists.size - 1) {
                lists[i].isSelected = true
            }

            // Equal sizes mean no filter is active, so the full list is copied back. Otherwise the
            // current query is applied again, which keeps the filtered view.
            if (adapter.lists.size == lists.size) {
                adapter.lists.clear()
                adapter.lists.addAll(lists)
            } else {
                searchContent(adapter.query)
            }

            adapter.notifyDataSetChanged()

            setInfoSelected()
        }

        binding.btnSimpan.setOnClickListener {
            // Nothing happens when no bill is selected, so no voucher request or dialog is
            // started.
            if (getSelectedTagihanList().isNotEmpty()) {
                showLoadingDialog()
                viewModel.getListVoucher_2()
            }
        }
    }

    fun writeVoucherOffline(vouchers: List<Voucher>) {
        val activity = this
        // Vouchers are written before any bill. The bill step is posted to the main thread only
        // after viewModel.writeVoucherOffline returns without throwing. A thrown exception goes to
        // exceptionHandler instead, and the bills are never written.
        job = GlobalScope.launch(Dispatchers.IO + exceptionHandler) {
            viewModel.writeVoucherOffline(activity, vouchers)
            val handler = Handler(Looper.getMainLooper())
            handler.post() {
                // The selection is read here, when the voucher write finishes, not when the button
                // was pressed.
                writeTagihanAktifOffline(getSelectedTagihanList())
            }
        }
    }

    fun writeTagihanAktifOffline(selectedTagihanList: List<TagihanList>){
        val activity = this
        job = GlobalScope.launch(Dispatchers.IO + exceptionHandler) {
            viewModel.writeTagihanAktifOffline(activity, selectedTagihanList)
            val handler = Handler(Looper.getMainLooper())
            handler.post() {
                closeLoadingDialog()
                // The dialog callback finishes the activity, so the screen closes only after the
                // user confirms the message.
                activity.createDialog(
                    "Berhasil",
                    "Data tagihan ${selectedTagihanList.size} pelanggan berhasil disimpan offline.",
                    {
                        finish()
                    })
            }
        }
    }

    /**
     * Builds a snapshot of the selected bills from the full list. A selected bill counts even
     * while the search hides it.
     */
    fun getSelectedTagihanList(): List<TagihanList> {
        var selected = arrayListOf<TagihanList>()
        for (item in lists) {
            if (item.isSelected){
                selected.add(item)
            }
        }
        return selected.toList()
    }

    override fun startLoading() {
        super.startLoading()
        // Hides the list, the bottom bar and the search summary, and shows only the loading text
        // until finishLoading runs.
        binding.tvInfo.text = Var.INFO_LOADING
        binding.tvInfo.visibility = View.VISIBLE
        binding.recycleView.visibility = View.GONE
        binding.llBottom.visibility = View.GONE
        binding.tvInfoPencarian.visibility = View.GONE
    }

    override fun finishLoading() {
        super.finishLoading()
        // Refreshes the search summary first. The later branch then picks between the list and the
        // empty message, based on the filtered adapter list.
        notifyDataSetChanged()
        binding.tvInfo.visibility = View.GONE
        binding.recycleView.visibility = View.VISIBLE
        binding.llBottom.visibility = View.VISIBLE
        binding.tvInfoPencarian.visibility = View.VISIBLE

        if (adapter.lists.size > 0) {
            binding.recycleView.visibility = View.VISIBLE
            binding.tvInfo.visibility = View.GONE
        } else {
            binding.recycleView.visibility = View.GONE
            binding.tvInfo.visibility = View.VISIBLE
            binding.tvInfo.text = Var.INFO_EMPTY
        }
    }

    fun notifyDataSetChanged() {
        // Summary of shown items against the total loaded. For example, 3 matches out of 120 give
        // "3 dari " plus toCurrency(120) plus " data ditampilkan". When nothing is filtered out,
        // only the total is shown.
        var pencarian =
            "${adapter.lists.size} dari ${toCurrency(lists.size)} data ditampilkan"

        if (adapter.lists.size == lists.size) {
            pencarian = "${toCurrency(lists.size)} data ditampilkan"
        }

        binding.tvInfoPencarian.text = pencarian
        binding.tvInfoPencarian.visibility = View.VISIBLE

        adapter.notifyDataSetChanged()
    }

    fun getData() {
        // Page 1 with limit 0 asks for the bill list in a single request. No later page is
        // requested anywhere here.
        var postPayload = Payload(
            Method.POST, ArrayList(listOf(
                PayloadEntry("page", "1"),
                PayloadEntry("limit", "0")
            ))
        )

        if (query != "") {
            postPayload.payloads.add(PayloadEntry("query", query))
            // The filter fields are sent as JSON array strings that name which customer and
            // cluster columns the query is matched against.
            postPayload.payloads.add(
                PayloadEntry(
                    "filter_pelanggan",
                    gson.toJson(listOf("nama", "alamat_penagihan", "no_pelanggan"))
                )
            )
            postPayload.payloads.add(
                PayloadEntry(
                    "filter_cluster",
                    gson.toJson(listOf("nama"))
                )
            )
        }

        viewModel.getListTagihanUnduhan(payload = postPayload)
    }

    private fun setRecycleView() {
        // Layout Manager
        val context = this

        // Selectable mode with type "aktif" lets rows show a selection state, which the touch
        // listener below toggles.
        adapter = TagihanAdapter(context)
        adapter.tipe = tipe
        adapter.isSelectable = true
        binding.recycleView.layoutManager = LinearLayoutManager(context)
        binding.recycleView.adapter = adapter

        // Recycle view
        val layoutManager = LinearLayoutManager(context)
        binding.recycleView.layoutManager = layoutManager
        binding.recycleView.addOnItemTouchListener(
            RecyclerViewTouchListener(
                context,
                binding.recycleView,
                object : RecyclerViewClickListener {
                    override fun onClick(view: View, position: Int) {
                        // The position indexes the filtered adapter list. Because its items are
                        // shared with `lists`, the toggle also updates what getSelectedTagihanList
                        // later returns.
                        adapter.lists[position].isSelected = !adapter.lists[position].isSelected
                        adapter.notifyItemChanged(position)

                        setInfoSelected()
                    }

                    override fun onLongClick(view: View, position: Int) {

                    }
                })
        )
    }

    /**
     * Counts selections only among the items currently shown, so the counter can differ from the
     * number saved while a filter is active.
     */
    private fun getSelectedData(): Int {
        var selected = 0
        for (item in adapter.lists) {
            if (item.isSelected) {
                selected += 1
            }
        }
        return selected
    }

    private fun setInfoSelected() {
        binding.tvInfocentang.text = "${getSelectedData()} pelanggan dipilih"
    }

    // -----------------search-----------------

    // search
    override fun onCreateOptionsMenu(menu: Menu?): Boolean {
        // menyambungkan dengan file menu
        menuInflater.inflate(R.menu.toolbar_menu_search, menu)

        // tombol search
        val searchMenuItem = menu!!.findItem(R.id.action_search)
        // The SearchView inside the menu item supplies the EditText that drives the filtering
        // below.
        val searchView = searchMenuItem.actionView as SearchView

        val searchEditText = searchView.findViewById<View>(R.id.search_src_text) as EditText

        searchMenuItem.setOnActionExpandListener(object : MenuItem.OnActionExpandListener {
            override fun onMenuItemActionExpand(item: MenuItem): Boolean {
                return true
            }

            // Collapsing the search action clears the filter and shows all loaded bills again.
            override fun onMenuItemActionCollapse(item: MenuItem): Boolean {
                searchContent("")
                return true
            }
        })
        searchEditText.addTextChangedListener(object : TextWatcher {
            override fun afterTextChanged(editable: Editable?) {
                // Filters on every edit, so results update as the user types without pressing
                // search.
                searchContent(editable.toString())
            }

            override fun beforeTextChanged(
                charSequence: CharSequence?,
                i: Int,
                i1: Int,
                i2: Int
            ) {
            }

            override fun onTextChanged(charSequence: CharSequence?, i: Int, i1: Int, i2: Int) {
            }
        })
        searchEditText.setOnEditorActionListener(object : TextView.OnEditorActionListener {
            override fun onEditorAction(view: TextView, actionId: Int, keyEvent: KeyEvent?): Boolean {
                if (actionId == EditorInfo.IME_ACTION_SEARCH){
                    searchContent(view.text.toString())
                }

                hideKeyboard(searchEditText)
                // Returning false leaves the editor action to the default handling after the
                // keyboard is hidden.
                return false
            }
        })
        return true
    }

    // search filtering
    fun searchContent(query: String) {
        println("lol searchContent query: $query")
        // The query is stored on both the activity and the adapter. The select-all button
        // re-applies the adapter's copy.
        this.query = query
        adapter.query = query
        // An empty query restores the full list and leaves search mode. Any other text replaces
        // the visible items with the local matches, and no server request is made.
        if (query == "") {
            adapter.lists.clear()
            adapter.lists.addAll(lists)
            isSearchMode = false
        } else {
            isSearchMode = true
            adapter.lists.clear()
            adapter.lists.addAll(search(query))
        }

        // finishLoading updates the summary and switches between the list and the empty message
        // for the new subset.
        finishLoading()
    }

    // seacrh query
    private fun search(query: String): ArrayList<TagihanList> {
        // Filters locally over the full list and keeps the original order.
        val newLists = arrayListOf<TagihanList>()

        for (item in lists) {
            if (isContainQuery(item, query)) {
                newLists.add(item)
            }
        }
        return newLists
    }

    /**
     * Checks a case-insensitive substring match against six customer fields and returns on the
     * first field that matches. For example, the query "JL" matches an address "Jl. Merdeka"
     * because both sides are lowercased.
     */
    private fun isContainQuery(
        tagihanList: TagihanList,
        query: String
    ): Boolean {
        // fields are lowercased, so the query must be too
        val lowerQuery = query.lowercase(Locale.getDefault())
        // Each field is passed through defaultValue before lowercasing, so every field check works
        // on a non-null string.
        val nama =
            defaultValue(tagihanList.pelanggan.nama).lowercase(Locale.getDefault())
        if (nama.contains(lowerQuery)) {
            return true
        }
        val layanan =
            defaultValue(tagihanList.pelanggan.clusterNama).lowercase(Locale.getDefault())
        if (layanan.contains(lowerQuery)) {
            return true
        }

        val noInet =
            defaultValue(tagihanList.pelanggan.noPelanggan).lowercase(Locale.getDefault())
        if (noInet.contains(lowerQuery)) {
            return true
        }

        val alamatPenagihan =
            defaultValue(tagihanList.pelanggan.alamatPenagihan).lowercase(Locale.getDefault())
        if (alamatPenagihan.contains(lowerQuery)) {
            return true
        }

        val paket =
            defaultValue(tagihanList.pelanggan.paketNama).lowercase(Locale.getDefault())
        if (paket.contains(lowerQuery)) {
            return true
        }

        val hp =
            defaultValue(tagihanList.pelanggan.hp).lowercase(Locale.getDefault())
        if (hp.contains(lowerQuery)) {
            return true
        }
        return false
    }
}
