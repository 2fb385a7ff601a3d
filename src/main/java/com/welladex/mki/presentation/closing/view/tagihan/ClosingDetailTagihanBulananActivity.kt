/*
 * Shows the payments inside one collector closing, found either by a closing id or by a date, and
 * lets the user filter them by text. onActivityCreated reads both extras, builds the list,
 * subscribes to the view model's closingDetail stream and then sends the request. Each SUCCESS
 * copies the whole detail list into the adapter and fills the summary header. closingDetail keeps
 * the full result while adapter.lists holds only what is shown, so a search rebuilds adapter.lists
 * from closingDetail.detail and finishLoading redraws the empty message, the counter and the list.
 * Tapping a row opens that payment's detail screen in "riwayat" mode.
 */
package com.welladex.mki.presentation.closing.view.tagihan

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.KeyEvent
import android.view.Menu
import android.view.MenuItem
import android.view.View
import android.view.inputmethod.EditorInfo
import android.widget.EditText
import android.widget.TextView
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
import com.welladex.mki.common.utils.toCurrencyRupiah
import com.welladex.mki.common.viewmodel.Resource
import com.welladex.mki.common.viewmodel.Status
import com.welladex.mki.databinding.ActivityClosingDetailTagihanBulananBinding
import com.welladex.mki.di.getInjector
import com.welladex.mki.presentation.closing.adapter.ClosingDetailTagihanBulananAdapter
import com.welladex.mki.presentation.closing.data.ClosingKolektorDetail
import com.welladex.mki.presentation.closing.data.ClosingKolektorList
import com.welladex.mki.presentation.tagihan.TagihanViewModel
import com.welladex.mki.presentation.tagihan.view.detail.TagihanBulananDetailActivity
import java.util.Locale

class ClosingDetailTagihanBulananActivity : BaseActivity() {
    private lateinit var binding: ActivityClosingDetailTagihanBulananBinding

    /**
     * Built lazily with the injector's factory, so the view model is only created when
     * onActivityCreated first reads closingDetail.
     */
    private val viewModel: TagihanViewModel by lazy {
        ViewModelProviders.of(this, getInjector(this).tagihanVM()).get(TagihanViewModel::class.java)
    }

    override fun getView(): Int {
        return R.layout.activity_closing_detail_tagihan_bulanan
    }

    /**
     * Inflates the view binding and installs it as the content view; every other method here
     * reaches views through binding, so this must have run first.
     */
    override fun onCreatex() {
        binding = ActivityClosingDetailTagihanBulananBinding.inflate(layoutInflater)
        setContentView(binding.root)
    }

    /**
     * Both come from the launching intent; a closingId of 0 means the closing is looked up by
     * tanggal instead of by id.
     */
    var tanggal: String = ""
    var closingId: Int = 0

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        title = "Setoran Detail"
        supportActionBar?.setDisplayHomeAsUpEnabled(true)

        tanggal = "${intent.getStringExtra(EXTRA_TANGGAL)}"
        closingId = intent.getIntExtra(EXTRA_CLOSING_ID, 0)

        // getCallingIntent defaults tanggal to an empty string, and an empty value ends here with
        // a validation dialog that closes the screen.
        if (tanggal != "") {
            setRecycleView()

            viewModel.closingDetail.observe(this, Observer { resource: Resource<ClosingKolektorList>? ->
                if (resource != null) {
                    when (resource.status) {
                        Status.LOADING -> {
                            startLoading()
                        }
                        Status.ERROR -> {
                            println("lol ERROR")
                            finishLoading()

                            Tools().handleError(this, resource, true, true)
                        }
                        Status.SUCCESS -> {
                            println("lol SUCCESS")
                            finishLoading()
                            // Keeps the full result for searching and for the header; the adapter
                            // gets its own copy of the rows, so filtering never changes
                            // closingDetail.detail. The !! throws if a SUCCESS carries no data.
                            closingDetail = resource.data!!
                            adapter.lists.clear()
                            adapter.lists.addAll(closingDetail.detail)
                            finishLoading()
                            setDataClosing()
                        }
                    }
                }
            })

            getClosingDetail_2()
        } else {
            createDialog("Validasi", "Tidak dapat menampilkan detail tagihan", { finish() })
        }
    }

    /**
     * Chooses the request by closingId: 0 sends the date as "tanggal" to the active-closing call,
     * and any other value sends it as "closing_id" to the history call. Both are POST payloads
     * with one entry, and the result arrives through the closingDetail observer rather than as a
     * return value.
     */
    fun getClosingDetail_2() {
        var paramClosingId = PayloadEntry("closing_id", closingId.toString())
        if (closingId == 0) {
            paramClosingId = PayloadEntry("tanggal", tanggal)
        }
        val payload = Payload(
            Method.POST,
            arrayListOf(
                paramClosingId
            )
        )

        if (closingId == 0) {
            viewModel.getClosingDetailAktif(payload)
        } else {
            viewModel.getClosingDetailRiwayat(payload)
        }
    }

    /**
     * Fills the header from closingDetail, so the payment count is the number of all detail rows,
     * not the size of the filtered list.
     */
    fun setDataClosing() {
        binding.tvJumlahPembayaran.setText("${closingDetail.detail.size}")
        binding.tvJumlahTagihan.setText("${closingDetail.jumlahTagihan}")
        binding.tvAdminClosing.setText("${closingDetail.admin.namaLengkap}")
        if (closingDetail.admin.namaLengkap == "") {
            binding.llAdmin.visibility = View.GONE
        } else {
            binding.llAdmin.visibility = View.VISIBLE
        }

        binding.tvNilai.setText(toCurrencyRupiah(closingDetail.nominalClosing))

        // Expects closingDetail.tanggal shaped year-month-day with an optional time after a space:
        // the third dash piece, cut at the space, gives the day, and the second piece gives the
        // month.
        val splitTanggal = closingDetail.tanggal.split("-")
        if (splitTanggal.size > 2) {
            val splitDate = splitTanggal[2].split(" ")

            if (splitDate.size > 0) {
                binding.tvTanggal.setText("${splitDate[0]}")
            }
        }

        if (splitTanggal.size > 1) {
            // The month is 1-based, so a piece "05" becomes index 4 of Var.monthShort; a piece
            // that is not a number makes toInt throw NumberFormatException.
            binding.tvBulan.setText("${Var.monthShort[splitTanggal[1].toInt() - 1]}")
        }

    }

    lateinit var adapter: ClosingDetailTagihanBulananAdapter
    /**
     * Starts as an empty instance so the counter and search work before any response; it is
     * replaced whole on each SUCCESS.
     */
    var closingDetail: ClosingKolektorList = ClosingKolektorList()

    private fun setRecycleView() {
        adapter = ClosingDetailTagihanBulananAdapter(this)
        binding.recycleView.layoutManager = LinearLayoutManager(this)
        binding.recycleView.adapter = adapter

        val mLayoutManager = LinearLayoutManager(this)
        binding.recycleView.layoutManager = mLayoutManager
        binding.recycleView.addOnItemTouchListener(
            RecyclerViewTouchListener(
                this,
                binding.recycleView,
                object : RecyclerViewClickListener {
                    override fun onClick(view: View, position: Int) {
                        // position indexes adapter.lists, the filtered list, so the tapped row is
                        // taken from what is on screen even while a search is active.
                        val data = adapter.lists[position] as ClosingKolektorDetail

                        // The customer id is unwrapped with !!, so a row without one throws here;
                        // the bill codes and vouchers are passed on as JSON strings made by gson.
                        navigate.goto(
                            this@ClosingDetailTagihanBulananActivity,
                            TagihanBulananDetailActivity.getCallingIntent(
                                this@ClosingDetailTagihanBulananActivity,
                                "riwayat",
                                data.pelanggan.id!!,
                                closingDetail.tanggal,
                                gson.toJson(data.kode_tagihan),
                                gson.toJson(data.pembayaran.voucher)
                            )
                        )
                    }

                    override fun onLongClick(view: View, position: Int) {

                    }
                })
        )
    }

    /**
     * Shows the blocking dialog and swaps the list for the loading message until finishLoading
     * runs.
     */
    override fun startLoading() {
        super.startLoading()

        showLoadingDialog()

        binding.tvInfo.visibility = View.VISIBLE
        binding.tvInfo.text = Var.INFO_LOADING
        binding.recycleView.visibility = View.GONE
    }

    /**
     * Decides visibility from adapter.lists, so an empty search result shows the same empty
     * message as an empty closing; it then refreshes the counter and the list.
     */
    override fun finishLoading() {
        super.finishLoading()
        closeLoadingDialog()

        if (adapter.lists.size > 0) {
            binding.tvInfo.visibility = View.GONE
            binding.recycleView.visibility = View.VISIBLE
        } else {
            binding.tvInfo.visibility = View.VISIBLE
            binding.tvInfo.text = Var.INFO_EMPTY
            binding.recycleView.visibility = View.GONE
        }

        notifyDataSetChanged()

    }

    fun notifyDataSetChanged() {
        // Compares the shown rows with all rows: with 3 of 10 shown the text is "3 dari 10 data
        // ditampilkan", and with all 10 shown it names only the total.
        var pencarian = "${adapter.lists.size} dari ${closingDetail.detail.size.toCurrency()} data ditampilkan"
        if (adapter.lists.size == closingDetail.detail.size) {
            pencarian = "${closingDetail.detail.size.toCurrency()} data ditampilkan"
        }
        binding.tvInfoPencarian.setText(pencarian)

        binding.tvInfoPencarian.visibility = View.VISIBLE

        // The layout manager state is saved before the adapter refresh and restored after it, so
        // the list keeps its scroll position across searches.
        var recyclerState = binding.recycleView.layoutManager?.onSaveInstanceState()
        adapter.notifyDataSetChanged()

        binding.recycleView.layoutManager?.onRestoreInstanceState(recyclerState)
    }

    /**
     * Passes the query to the adapter too, then rebuilds adapter.lists from the full
     * closingDetail.detail: an empty query restores every row, any other query keeps only the
     * matches. finishLoading redraws the views afterwards.
     */
    fun searchContent(query: String) {
        adapter.query = query

        if (query == "") {
            adapter.lists.clear()
            adapter.lists.addAll(closingDetail.detail)
        } else {
            adapter.lists.clear()
            adapter.lists.addAll(search(query))
        }

        finishLoading()
    }

    /**
     * Keeps the order of closingDetail.detail; each row is tested by isContainQuery against the
     * query lowered in the default locale, so matching ignores case.
     */
    private fun search(query: String): ArrayList<ClosingKolektorDetail> {
        val result = arrayListOf<ClosingKolektorDetail>()

        closingDetail.detail.forEach {
            if (isContainQuery(it, query.lowercase(Locale.getDefault()))) {
                result.add(it)
            }
        }

        return result
    }

    /**
     * A row matches on name, address or payment description. The fields and the query are
     * converted to lower case.
     */
    private fun isContainQuery(data: ClosingKolektorDetail, query: String): Boolean {
        // Nama
        if (data.pelanggan.nama.defaultValue().lowercase(Locale.getDefault()).contains(query)) {
            return true
        }
        // Alamat
        if (data.pelanggan.alamat.defaultValue().lowercase(Locale.getDefault()).contains(query)) {
            return true
        }
        // Deskripsi pembayaran
        if (data.pembayaran.deskripsi.lowercase(Locale.getDefault()).contains(query)) {
            return true
        }
        // Reached only when none of the three fields contains the query; the checks above stop at
        // the first field that does.
        return false
    }

    override fun onCreateOptionsMenu(menu: Menu?): Boolean {
        menuInflater.inflate(R.menu.toolbar_menu_search, menu)

        // Collapsing the search action clears the filter, so closing the search bar shows every
        // row again.
        val onClickCollapse = object : MenuItem.OnActionExpandListener {
            override fun onMenuItemActionExpand(item: MenuItem): Boolean {
                return true
            }

            override fun onMenuItemActionCollapse(item: MenuItem): Boolean {
                searchContent("")
                return true
            }
        }

        val searchItem = menu!!.findItem(R.id.action_search)
        val searchView = searchItem.actionView as SearchView
        // search_src_text is the SearchView's inner text field; the listeners below attach to it
        // directly instead of to the SearchView's query listener.
        val searchEditText = searchView.findViewById<View>(R.id.search_src_text) as EditText

        searchItem.setOnActionExpandListener(onClickCollapse)

        searchEditText.addTextChangedListener(object : TextWatcher {
            override fun onTextChanged(p0: CharSequence?, p1: Int, p2: Int, p3: Int) {

            }

            override fun beforeTextChanged(p0: CharSequence?, p1: Int, p2: Int, p3: Int) {

            }

            // Filters on every edit, so each keystroke rebuilds the list and the counter.
            override fun afterTextChanged(p0: Editable?) {
                searchContent("${p0}")
            }

        })

        // The search action reruns the filter with the current text; any editor action hides the
        // keyboard, and returning false leaves the event to the default handling.
        searchEditText.setOnEditorActionListener(object : TextView.OnEditorActionListener {
            override fun onEditorAction(view: TextView, actionId: Int, p2: KeyEvent?): Boolean {
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    searchContent(view.text.toString())
                }

                hideKeyboard(searchEditText)
                return false
            }

        })

        // Returning true lets the inflated menu be shown.
        return true
    }

    companion object {
        val EXTRA_CLOSING_ID = "EXTRA_CLOSING_ID"
        val EXTRA_TANGGAL = "EXTRA_TANGGAL"

        /**
         * A non-empty tanggal is needed even when a closingId is given, since onActivityCreated
         * checks only tanggal; leaving closingId at 0 selects the active-closing lookup by date.
         */
        @JvmStatic
        fun getCallingIntent(
            activity: Activity,
            closingId: Int = 0,
            tanggal: String = ""
        ): Intent {
            val intent = Intent(activity, ClosingDetailTagihanBulananActivity::class.java)
            intent.putExtra(EXTRA_CLOSING_ID, closingId)
            intent.putExtra(EXTRA_TANGGAL, tanggal)
            return intent
        }
    }
}
