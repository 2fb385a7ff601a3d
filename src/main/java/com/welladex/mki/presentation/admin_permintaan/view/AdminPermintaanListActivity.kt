/*
 * Shows a filterable, searchable list of service requests for an admin whose kind ("admin-cs" or
 * "admin-teknik") comes from the launching intent. onActivityCreated reads the intent extras,
 * seeds the filter held in wrapperListPermintaan and wires the two filter rows and
 * pull-to-refresh. onResume and every filter choice call getData, which posts a payload through
 * the view model; observeVM receives the result, replaces wrapperListPermintaan and refills the
 * adapter. The request-type row first fetches totals and opens its dialog only when they arrive.
 * Search filters the last fetched list locally, and finishLoading with notifyDataSetChanged
 * decides between the list, the empty message and the count line.
 */
package com.welladex.mki.presentation.admin_permintaan.view

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.Menu
import android.view.MenuItem
import android.view.View
import android.view.inputmethod.EditorInfo
import android.widget.EditText
import androidx.appcompat.widget.SearchView
import androidx.lifecycle.ViewModelProviders
import androidx.recyclerview.widget.LinearLayoutManager
import com.afollestad.materialdialogs.MaterialDialog
import com.afollestad.materialdialogs.list.listItemsSingleChoice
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
import com.welladex.mki.common.utils.replaceEmpty
import com.welladex.mki.common.utils.toCurrency
import com.welladex.mki.common.viewmodel.Status
import com.welladex.mki.databinding.ActivityAdminPermintaanBinding
import com.welladex.mki.di.getInjector
import com.welladex.mki.presentation.admin_permintaan.AdminPermintaanViewModel
import com.welladex.mki.presentation.admin_permintaan.adapter.PermintaanAdapter
import com.welladex.mki.presentation.admin_permintaan.data.WrapperListPermintaan
import com.welladex.mki.presentation.admin_permintaan.data.WrapperTotalPermintaan
import com.welladex.mki.presentation.spk.data.response.SpkEntity
import com.google.gson.reflect.TypeToken
import com.scwang.smartrefresh.header.WaterDropHeader
import java.util.Locale

class AdminPermintaanListActivity : BaseActivity() {

    /**
     * Inflated in onCreatex and read by every method that touches a view, so those depend on
     * onCreatex having run first.
     */
    private lateinit var binding:ActivityAdminPermintaanBinding

    override fun getView(): Int {
        return R.layout.activity_admin_permintaan
    }

    override fun onCreatex() {
        binding = ActivityAdminPermintaanBinding.inflate(layoutInflater)
        setContentView(binding.root)
    }

    /**
     * Created on first access, using the injector's factory, and scoped to this activity so both
     * observers and both fetch methods share one instance.
     */
    private val viewModel: AdminPermintaanViewModel by lazy {
        ViewModelProviders.of(this, getInjector(this).adminPermintaanVM()).get(AdminPermintaanViewModel::class.java)
    }

    lateinit var adapter: PermintaanAdapter
    /**
     * Holds both the current filter and the last fetched rows; each successful list fetch replaces
     * the whole object, filter included, with what the view model returns.
     */
    var wrapperListPermintaan: WrapperListPermintaan = WrapperListPermintaan()
    var wrapperTotalPermintaan: WrapperTotalPermintaan = WrapperTotalPermintaan()
    /**
     * Only a default; onActivityCreated overwrites it from the intent before any fetch is built.
     */
    var tipeUser: String = "admin-cs"
    /**
     * Parallel to opsi_status_pengerjaan_name: the dialog index i selects value i, so both lists
     * must keep the same length and order.
     */
    var opsi_status_pengerjaan_value: List<Int> = listOf()
    var opsi_status_pengerjaan_name: List<String> = listOf("")

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        // getStringExtra returns a nullable String, and toString turns a missing extra into the
        // text "null" rather than throwing.
        tipeUser = intent.getStringExtra(EXTRA_TIPE_USER).toString()
        println("cekk onActivityCreated tipeuser: ${tipeUser}")
        if(tipeUser=="") createDialog("Gagal","Tipe user tidak ada", { finish() })
        title = intent.getStringExtra(EXTRA_TITLE)

        // An admin-cs starts filtered on status 1 and may choose among 1, 3 and 9; the role check
        // below then compares against the session's role text.
        if(tipeUser == "admin-cs") {
            wrapperListPermintaan.filter.status_pengerjaan_ids.clear()
            wrapperListPermintaan.filter.status_pengerjaan_ids.add(1)
            opsi_status_pengerjaan_value = listOf(1,3,9)
            opsi_status_pengerjaan_name = listOf("Menunggu CS","Menunggu Adm. Teknik","Ditolak Adm. CS")

            // The role text is lower-cased with the default locale and searched as a substring, so
            // any role string containing "admin cs" passes; the !! throws when there is no
            // session.
            if(!userSession.session!!.pegawai.getRoles_2().lowercase(Locale.getDefault()).contains("admin cs")){
                createDialog("Verifikasi","Anda bukan admin-cs.", { finish() })
            }
        }else if(tipeUser == "admin-teknik"){
            // An admin-teknik starts with statuses 1 and 3 together, the same pair
            // showDialogStatusPengerjaan builds when value 3 is picked.
            wrapperListPermintaan.filter.status_pengerjaan_ids.clear()
            wrapperListPermintaan.filter.status_pengerjaan_ids.add(1)
            wrapperListPermintaan.filter.status_pengerjaan_ids.add(3)

            opsi_status_pengerjaan_value = listOf(3,5,6,7)
            opsi_status_pengerjaan_name = listOf("Menunggu Adm. Teknik","Menunggu Teknisi","Implementasi Berhasil","Implementasi Gagal")
            if(!userSession.session!!.pegawai.getRoles_2().lowercase(Locale.getDefault()).contains("admin teknik")){
                createDialog("Verifikasi","Anda bukan admin-teknik.", { finish() })
            }
        }

        // Gson needs the full generic type because List<Int> is erased at runtime; with it the
        // extra "[2,5]" parses to the ints 2 and 5.
        val listType = object: TypeToken<List<Int>>() {}.type
        wrapperListPermintaan.filter.jenis_permintaan_ids.clear()
        // The request-type filter is replaced, not merged, with the ids the launching screen
        // passed as JSON.
        wrapperListPermintaan.filter.jenis_permintaan_ids.addAll(gson.fromJson<List<Int>>(intent.getStringExtra(EXTRA_JENIS_PERMINTAAN_IDS),listType))

        supportActionBar?.setDisplayHomeAsUpEnabled(true)

        // The adapter is lateinit and read by finishLoading, searchContent and the list observer,
        // so it is built here before the refresh listener or the filter rows can start a fetch.
        setRecycleView()
        binding.tvJenisPermintaan.text = wrapperListPermintaan.filter.getJenisPermintaan()
        binding.tvStatusPengerjaan.text = wrapperListPermintaan.filter.getStatusPengerjaan()

        // The request-type dialog is not opened here: getTotalPermintaan fetches counts and the
        // totals observer opens the dialog on success.
        binding.llJenisPermintaan.setOnClickListener {
            getTotalPermintaan()
        }

        binding.llStatusPengerjaan.setOnClickListener {
            showDialogStatusPengerjaan()
        }

        binding.refreshLayout.setRefreshHeader(WaterDropHeader(this))
        // Each pull reruns the current filter; finishLoading calls finishRefresh to end the
        // animation whether the fetch succeeded or failed.
        binding.refreshLayout.setOnRefreshListener { getData() }
    }

    /**
     * Builds the count request that feeds the labels in showDialogJenisPermintaan.
     * is_kelompok_teknisi_exist is always 0; admin-teknik counts approved requests in statuses 1
     * and 3, admin-cs unapproved ones in status 1. Any other tipeUser keeps whatever flags were
     * set before. Values go through gson.toJson, so 1 is sent as "1" and the list as "[1,3]".
     */
    fun getTotalPermintaan(){
        wrapperTotalPermintaan.filter.is_kelompok_teknisi_exist = 0
        if(tipeUser=="admin-teknik") {
            wrapperTotalPermintaan.filter.is_approve = 1
            wrapperTotalPermintaan.filter.status_pengerjaan_ids.clear()
            wrapperTotalPermintaan.filter.status_pengerjaan_ids.addAll(arrayListOf(1,3))
        }else if(tipeUser=="admin-cs"){
            wrapperTotalPermintaan.filter.is_approve = 0
            wrapperTotalPermintaan.filter.status_pengerjaan_ids.clear()
            wrapperTotalPermintaan.filter.status_pengerjaan_ids.addAll(arrayListOf(1))
        }

        val payload = Payload(
            method = Method.POST, payloads = ArrayList(listOf(
                PayloadEntry("is_approve", gson.toJson(wrapperTotalPermintaan.filter.is_approve)),
                PayloadEntry("is_kelompok_teknisi_exist", gson.toJson(wrapperTotalPermintaan.filter.is_kelompok_teknisi_exist)),
                PayloadEntry("status_pengerjaan_ids", gson.toJson(wrapperTotalPermintaan.filter.status_pengerjaan_ids))
            ))
        )
        viewModel.getWrapperTotalPermintaan(payload)
    }

    /**
     * Derives the status list and the two flags from the current status filter. Branches are tried
     * in order and the first id found wins, so a filter holding both
     * STATUS_SPK_MENUNGGU_ADMIN_TEKNIK and STATUS_SPK_BELUM_DISETUJUI_ADMIN_CS takes the first
     * branch. Anything matching none of the three named statuses is treated as approved with a
     * technician group (both flags 1).
     */
    fun getData(){
        // A separate list lets the first branch append a status for the request without writing it
        // back into the user's filter.
        val statusPengerjaans = ArrayList<Int>()
        if(wrapperListPermintaan.filter.status_pengerjaan_ids.contains(Var.STATUS_SPK_MENUNGGU_ADMIN_TEKNIK)){
            statusPengerjaans.addAll(wrapperListPermintaan.filter.status_pengerjaan_ids)
            statusPengerjaans.add(Var.STATUS_SPK_BELUM_DISETUJUI_ADMIN_CS)
            wrapperListPermintaan.filter.is_approve = 1
            wrapperListPermintaan.filter.is_kelompok_teknisi_exist = 0
        }else if(wrapperListPermintaan.filter.status_pengerjaan_ids.contains(Var.STATUS_SPK_BELUM_DISETUJUI_ADMIN_CS)){
            statusPengerjaans.addAll(wrapperListPermintaan.filter.status_pengerjaan_ids)
            // For the not-yet-approved status the approval flag depends on the role: 1 for
            // admin-teknik, 0 otherwise.
            if(tipeUser=="admin-teknik"){
                wrapperListPermintaan.filter.is_approve = 1
            }else{
                wrapperListPermintaan.filter.is_approve = 0
            }
            wrapperListPermintaan.filter.is_kelompok_teknisi_exist = 0
        }else if(wrapperListPermintaan.filter.status_pengerjaan_ids.contains(Var.STATUS_SPK_DIHAPUS_ADMIN_CS)){
            statusPengerjaans.addAll(wrapperListPermintaan.filter.status_pengerjaan_ids)
            wrapperListPermintaan.filter.is_approve = 0
            wrapperListPermintaan.filter.is_kelompok_teknisi_exist = 0
        }else{
            statusPengerjaans.addAll(wrapperListPermintaan.filter.status_pengerjaan_ids)
            wrapperListPermintaan.filter.is_approve = 1
            wrapperListPermintaan.filter.is_kelompok_teknisi_exist = 1
        }

        // Ids are sent as JSON arrays and the flags through toString; for an Int both give the
        // same digits.
        val payload = Payload(
            method = Method.POST, payloads = ArrayList(listOf(
                PayloadEntry("jenis_permintaan_ids",gson.toJson(wrapperListPermintaan.filter.jenis_permintaan_ids)),
                PayloadEntry("status_pengerjaan_ids", gson.toJson(statusPengerjaans)),
                PayloadEntry("is_approve", wrapperListPermintaan.filter.is_approve.toString()),
                PayloadEntry("is_kelompok_teknisi_exist", wrapperListPermintaan.filter.is_kelompok_teknisi_exist.toString())
            ))
        )
        viewModel.getWrapperListPermintaan(payload)
    }

    /**
     * Refetching on every resume reloads the list after returning from the edit screen that a row
     * tap opens.
     */
    override fun onResume() {
        super.onResume()
        getData()
    }

    /**
     * Labels each request type with its count from the latest totals, for example "Mutasi (5)"
     * when total_mutasi is 5. It indexes 0 to 7 directly, so opsi_jenis_permintaan_name needs at
     * least eight entries in the same order as these totals.
     */
    fun showDialogJenisPermintaan() {
        // A copy is edited so that the companion's shared name list keeps its plain labels.
        var list = arrayListOf<String>()
        list.clear()
        list.addAll(opsi_jenis_permintaan_name)
        list[0] = "${opsi_jenis_permintaan_name[0]} (${wrapperTotalPermintaan.total_permintaan.total_semua})"
        list[1] = "${opsi_jenis_permintaan_name[1]} (${wrapperTotalPermintaan.total_permintaan.total_pasang_baru})"
        list[2] = "${opsi_jenis_permintaan_name[2]} (${wrapperTotalPermintaan.total_permintaan.total_ubah_paket})"
        list[3] = "${opsi_jenis_permintaan_name[3]} (${wrapperTotalPermintaan.total_permintaan.total_mutasi})"
        list[4] = "${opsi_jenis_permintaan_name[4]} (${wrapperTotalPermintaan.total_permintaan.total_aktif_kembali})"
        list[5] = "${opsi_jenis_permintaan_name[5]} (${wrapperTotalPermintaan.total_permintaan.total_pemutusan})"
        list[6] = "${opsi_jenis_permintaan_name[6]} (${wrapperTotalPermintaan.total_permintaan.total_gangguan})"
        list[7] = "${opsi_jenis_permintaan_name[7]} (${wrapperTotalPermintaan.total_permintaan.total_migrasi})"

        MaterialDialog(this).show {
            title(text = "Pilih Jenis Permintaan")
            listItemsSingleChoice(items = list) { _, index, text ->
                if(index == 0){//semua
                    wrapperListPermintaan.filter.jenis_permintaan_ids.clear()
                    for(i in 1 until opsi_jenis_permintaan_value.size){
                        wrapperListPermintaan.filter.jenis_permintaan_ids.add(opsi_jenis_permintaan_value[i])
                    }
                }else{
                    wrapperListPermintaan.filter.jenis_permintaan_ids.clear()
                    wrapperListPermintaan.filter.jenis_permintaan_ids.add(opsi_jenis_permintaan_value[index])
                }
                // An IllegalStateException from the label is printed and swallowed, so getData
                // still runs with the new selection.
                try{
                    binding.tvJenisPermintaan.text = wrapperListPermintaan.filter.getJenisPermintaan()
                }catch(e: IllegalStateException) {
                    e.printStackTrace()
                }
                getData()
            }
            positiveButton(text = "Pilih")
            negativeButton(text = "Kembali")
            // With cancelable false the dialog closes only through its buttons.
            cancelable(false)
        }
    }

    /**
     * Picking value 3 yields the filter [1, 3] and any other value yields a one-element filter,
     * e.g. value 9 gives [9]. The index is looked up in opsi_status_pengerjaan_value, so it relies
     * on the two option lists staying parallel.
     */
    fun showDialogStatusPengerjaan() {
        MaterialDialog(this).show {
            title(text = "Pilih Status Pengerjaan")
            listItemsSingleChoice(items = opsi_status_pengerjaan_name) { _, index, text ->
                if(opsi_status_pengerjaan_value[index]==3){
                    wrapperListPermintaan.filter.status_pengerjaan_ids.clear()
                    wrapperListPermintaan.filter.status_pengerjaan_ids.add(1)
                    wrapperListPermintaan.filter.status_pengerjaan_ids.add(opsi_status_pengerjaan_value[index])
                }else{
                    wrapperListPermintaan.filter.status_pengerjaan_ids.clear()
                    wrapperListPermintaan.filter.status_pengerjaan_ids.add(opsi_status_pengerjaan_value[index])
                }

                println("showDialogStatusPengerjaan index: ${index} | opsi_status_pengerjaan_value: ${opsi_status_pengerjaan_value[index].toString()}")
                println("showDialogStatusPengerjaan wrapperListPermintaan.filter: ${gson.toJson(wrapperListPermintaan.filter)}")
                println("showDialogStatusPengerjaan wrapperListPermintaan.filter.getStatusPengerjaan: ${wrapperListPermintaan.filter.getStatusPengerjaan()}")
                // The label is refreshed from the local filter before the fetch, then overwritten
                // by the list observer when the response arrives.
                setStatusPengerjaan()
                getData()
            }
            positiveButton(text = "Pilih")
            negativeButton(text = "Kembali")
            cancelable(false)
        }
    }

    /**
     * Uses the no-argument form of getStatusPengerjaan, while the list observer passes the
     * response's is_approve.
     */
    fun setStatusPengerjaan() {
        binding.tvStatusPengerjaan.text = wrapperListPermintaan.filter.getStatusPengerjaan()
    }

    /**
     * The list stream drives startLoading and finishLoading around each fetch; the totals stream
     * only shows a blocking dialog, so the current list stays visible while counts load.
     */
    override fun observeVM() {
        super.observeVM()
        viewModel.wrapperListPermintaan.observe(this, {
            it?.let {
                when(it.status){
                    Status.LOADING -> {
                        startLoading()
                    }
                    Status.SUCCESS -> {
                        // The !! throws if a SUCCESS carries no data; the cast expects the list
                        // wrapper type.
                        wrapperListPermintaan = it.data!! as WrapperListPermintaan
                        adapter.lists.clear()
                        // Rows are replaced from the fresh response, so a search term typed
                        // earlier is not applied to them until the text changes again.
                        adapter.lists.addAll(wrapperListPermintaan.permintaans)
                        adapter.notifyDataSetChanged()

                        binding.tvJenisPermintaan.text = wrapperListPermintaan.filter.getJenisPermintaan()
                        // The status label is built with the is_approve value that came back,
                        // which getData chose from the status filter.
                        binding.tvStatusPengerjaan.text = wrapperListPermintaan.filter.getStatusPengerjaan(wrapperListPermintaan.filter.is_approve)
                        finishLoading()
                    }
                    Status.ERROR -> {
                        finishLoading()
                        Tools().handleError(this, it)
                    }
                }
            }
        })

        viewModel.wrapperTotalPermintaan.observe(this, {
            it?.let {
                when(it.status){
                    Status.LOADING -> {
                        showLoadingDialog()
                    }
                    Status.SUCCESS -> {
                        wrapperTotalPermintaan = it.data!! as WrapperTotalPermintaan
                        closeLoadingDialog()
                        // The request-type dialog opens only here, after the counts it labels have
                        // arrived.
                        showDialogJenisPermintaan()
                    }
                    Status.ERROR -> {
                        closeLoadingDialog()
                        Tools().handleError(this, it)
                    }
                }
            }
        })
    }

    /**
     * Every search path ends in searchContent: collapsing the field resets to the full list, each
     * text change filters live, and the keyboard search action filters again. Returning false from
     * the editor listener lets the default IME handling continue after the keyboard is hidden.
     */
    override fun onCreateOptionsMenu(menu: Menu?): Boolean {
        menuInflater.inflate(R.menu.toolbar_menu_search, menu)
        val menuItem = menu!!.findItem(R.id.action_search)
        val searchView = menuItem.actionView as SearchView
        // The text field inside the AppCompat SearchView is reached through its search_src_text id
        // so the text watcher can be attached to it.
        val et = searchView.findViewById<View>(R.id.search_src_text) as EditText
        menuItem.setOnActionExpandListener(object: MenuItem.OnActionExpandListener{
            override fun onMenuItemActionCollapse(item: MenuItem): Boolean {
                searchContent("")
                return true
            }
            override fun onMenuItemActionExpand(item: MenuItem): Boolean {
                return true
            }
        })
        et.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(charSequence: CharSequence?, i: Int, i1: Int, i2: Int) {

            }
            override fun onTextChanged(charSequence: CharSequence?, i: Int, i1: Int, i2: Int) {
            }
            override fun afterTextChanged(s: Editable?) {
                searchContent(s.toString())
            }
        })
        et.setOnEditorActionListener { view, actionId, event ->
            if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                val query = view.text.toString()
                searchContent(query)
            }
            hideKeyboard(et)
            false
        }
        return true
    }

    /**
     * Taps read adapter.lists at the tapped position, so after a search they open the filtered row
     * that is shown, not the row at that position in the full list.
     */
    private fun setRecycleView(){
        adapter = PermintaanAdapter(this@AdminPermintaanListActivity)
        adapter.isDebugMode = preferenceProvider.isDebugMode
        binding.recycleView.layoutManager = LinearLayoutManager(this@AdminPermintaanListActivity)
        binding.recycleView.adapter = adapter
        binding.recycleView.addOnItemTouchListener(RecyclerViewTouchListener(this@AdminPermintaanListActivity, binding.recycleView,object:
            RecyclerViewClickListener{
            override fun onClick(view: View, position: Int) {
                    navigate.editAdminPermintaan(
                        activity =  this@AdminPermintaanListActivity,
                        tipeUser = tipeUser,
                        titleValue = "Kelola Permintaan",
                        permintaanId = adapter.lists[position].id!!,
                        jenisPermintaanId = adapter.lists[position].jenisSpkId!!
                    )
            }
            override fun onLongClick(view: View, position: Int) {}
        }))
    }

    companion object {

        /**
         * Keys for the extras that getCallingIntent writes and onActivityCreated reads.
         */
        val EXTRA_TIPE_USER = "EXTRA_TIPE_USER"
        val EXTRA_TITLE = "EXTRA_TITLE"
        val EXTRA_JENIS_PERMINTAAN_IDS = "EXTRA_JENIS_PERMINTAAN_IDS"

        /**
         * Shared request-type options; each value equals its index, and index 0 stands for every
         * type.
         */
        val opsi_jenis_permintaan_value: List<Int> = listOf(0,1,2,3,4,5,6,7)
        val opsi_jenis_permintaan_name: ArrayList<String> = arrayListOf("Semua Jenis Permintaan","Pemasangan","Ubah Paket","Mutasi","Pengaktifan Kembali","Pemutusan","Pengaduan","Migrasi")

        /**
         * jenis_permintaan_ids must be JSON text for a list of ints, since onActivityCreated
         * parses it with Gson; title falls back to "Permintaan".
         */
        @JvmStatic
        fun getCallingIntent(
            activity: Activity,
            tipeUser: String,
            title: String = "Permintaan",
            jenis_permintaan_ids: String
        ): Intent {
            val intent = Intent(activity, AdminPermintaanListActivity::class.java)
            intent.putExtra(EXTRA_TIPE_USER,tipeUser)
            intent.putExtra(EXTRA_TITLE,title)
            intent.putExtra(EXTRA_JENIS_PERMINTAAN_IDS,jenis_permintaan_ids)
            return intent
        }
    }

    /**
     * Hides the list and the count line behind the loading text, then invalidates the menu so
     * onCreateOptionsMenu runs again and rebinds the search listeners to the new SearchView.
     */
    override fun startLoading() {
        showLoadingDialog()
        binding.tvInfo.text = Var.INFO_LOADING
        binding.tvInfoPencarian.visibility = View.GONE
        binding.tvInfo.visibility = View.VISIBLE
        binding.recycleView.visibility = View.GONE
        invalidateOptionsMenu()
    }

    /**
     * Chooses between the list and the empty message from adapter.lists, so a search with no hits
     * also shows INFO_EMPTY. It is also called by searchContent, so the loading dialog is closed
     * and the refresh ended even when nothing was loading.
     */
    override fun finishLoading() {
        closeLoadingDialog()
        if(adapter.lists.size > 0){
            binding.tvInfo.visibility = View.GONE
            binding.recycleView.visibility = View.VISIBLE
        }else{
            binding.recycleView.visibility = View.GONE
            binding.tvInfo.visibility = View.VISIBLE
            binding.tvInfo.text = Var.INFO_EMPTY
        }
        binding.refreshLayout.finishRefresh()
        notifyDataSetChanged()
    }

    /**
     * Works only on the last fetched rows, with no request; an empty query restores them all. The
     * query is also stored on the adapter.
     */
    fun searchContent(query: String){
        adapter.query = query
        if(query=="") {
            adapter.lists.clear()
            adapter.lists.addAll(wrapperListPermintaan.permintaans)
        }
        else{
            adapter.lists.clear()
            adapter.lists.addAll(search(query))
        }
        finishLoading()
    }

    /**
     * With 3 of 120 rows shown the line reads "3 dari 120 data spk ditampilkan", the total passed
     * through toCurrency; when all rows are shown only the total is given.
     */
    fun notifyDataSetChanged(){
        var text = "${adapter.lists.size} dari ${toCurrency(wrapperListPermintaan.permintaans.size)} data spk ditampilkan"
        if(adapter.lists.size == wrapperListPermintaan.permintaans.size) text = "${toCurrency(wrapperListPermintaan.permintaans.size)} data spk ditampilkan"
        binding.tvInfoPencarian.text = text
        binding.tvInfoPencarian.visibility = View.VISIBLE
        adapter.notifyDataSetChanged()
    }

    /**
     * A linear pass that keeps the rows in their fetched order and returns a new list, leaving
     * wrapperListPermintaan untouched.
     */
    private fun search(query: String): ArrayList<SpkEntity> {
        val temp = ArrayList<SpkEntity>()
        for (data in wrapperListPermintaan.permintaans) {
            val isContain = isContainQuery(data, query)
            if (isContain) {
                temp.add(data)
            }
        }
        return temp
    }

    /**
     * Fields are tried in order and the first hit returns true. A missing pegawai is skipped. A
     * NullPointerException from another field ends the check there, so later fields are never
     * tried for that row and it counts as no match.
     */
    private fun isContainQuery(data: SpkEntity, query: String): Boolean {
        // fields are compared in lower case, so the query is too
        val loweredQuery = query.lowercase(Locale.getDefault())
        try {
            if (data.pelanggan.nama.replaceEmpty("-").lowercase(Locale.getDefault()).contains(loweredQuery)) return true
            if (data.pelanggan.noPelanggan.replaceEmpty("-").lowercase(Locale.getDefault()).contains(loweredQuery)) return true
            if (data.pelanggan.clusterNama.replaceEmpty("-").lowercase(Locale.getDefault()).contains(loweredQuery)) return true
            if (data.pegawai?.namaLengkap?.replaceEmpty("-")?.lowercase(Locale.getDefault())?.contains(loweredQuery) == true) return true
            if (data.kelompokTeknisi.ketua.namaLengkap.replaceEmpty("-").lowercase(Locale.getDefault()).contains(loweredQuery)) return true
            if (data.jenisSpk.defaultValue().lowercase(Locale.getDefault()).contains(loweredQuery)) return true
        }catch (e: NullPointerException) {
            e.printStackTrace()
        }
        return false
    }
}
