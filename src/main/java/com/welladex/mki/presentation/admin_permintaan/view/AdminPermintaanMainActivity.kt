/*
 * Shows a list of eight request types, each with a count fetched from the server, and opens a
 * filtered request list when a row is tapped. The user type from the intent decides the filter:
 * getTotalPermintaan rewrites the filter inside wrapperTotalPermintaan, packs it into a POST
 * payload and hands it to the view model, whose LiveData result is handled in observeVM. While a
 * request runs, the menu list is cleared and a dialog is shown. On success the returned wrapper is
 * stored and the menu is rebuilt from the three parallel companion lists. Counts are requested on
 * every onResume and on each pull-to-refresh.
 */
package com.welladex.mki.presentation.admin_permintaan.view

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.MenuItem
import android.view.View
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProviders
import androidx.recyclerview.widget.LinearLayoutManager
import com.welladex.mki.R
import com.welladex.mki.api.data.Method
import com.welladex.mki.api.data.Payload
import com.welladex.mki.api.data.PayloadEntry
import com.welladex.mki.common.adapter.RecyclerViewClickListener
import com.welladex.mki.common.adapter.RecyclerViewTouchListener
import com.welladex.mki.common.presentation.BaseActivity
import com.welladex.mki.common.utils.Tools
import com.welladex.mki.common.viewmodel.Status
import com.welladex.mki.databinding.ActivityPermintaanMainBinding
import com.welladex.mki.di.getInjector
import com.welladex.mki.presentation.admin_permintaan.AdminPermintaanViewModel
import com.welladex.mki.presentation.admin_permintaan.data.WrapperTotalPermintaan
import com.welladex.mki.reusable.adapter.MenuVerticalAdapter
import com.welladex.mki.reusable.model.Menu
import com.scwang.smartrefresh.header.WaterDropHeader

class AdminPermintaanMainActivity : BaseActivity() {

    // viewmodel initialization
    private val viewModel: AdminPermintaanViewModel by lazy {
        ViewModelProviders.of(this, getInjector().adminPermintaanVM())
            .get(AdminPermintaanViewModel::class.java)
    }
    /**
     * Created in setRecycleViewMenu; startLoading and setMenu both use it, so they rely on that
     * having run first.
     */
    lateinit var adapter: MenuVerticalAdapter
    /**
     * Backing list shared with the adapter; it is cleared and refilled in place and never
     * reassigned, so the adapter keeps reading the same instance.
     */
    var menus = arrayListOf<Menu>()
    /**
     * Holds both the filter for the next request and the last totals received; a successful
     * response replaces the whole object, and getTotalPermintaan then edits the filter of
     * whichever object is current.
     */
    var wrapperTotalPermintaan = WrapperTotalPermintaan()

    private lateinit var binding: ActivityPermintaanMainBinding

    /**
     * Defaults to admin-cs but is overwritten from the intent extra in onActivityCreated.
     */
    var tipeUser = "admin-cs"

    companion object {
        val EXTRA_TIPE_USER = "EXTRA_TIPE_USER"
        val EXTRA_TITLE = "EXTRA_TITLE"

        /**
         * These three lists are read by the same index in setMenu and must keep equal length and
         * matching order; index 0 is the all-types row, and indexes 1 to 7 equal the type value.
         */
        val opsi_jenis_permintaan_value = listOf(
            0, 1, 2, 3, 4, 5, 6, 7
        )
        val opsi_jenis_permintaan_name = arrayListOf(
            "Semua Jenis Permintaan",
            "Pemasangan",
            "Ubah Paket",
            "Mutasi",
            "Pengaktifan Kembali",
            "Pemutusan",
            "Gangguan",
            "Migrasi"
        )
        val opsi_jenis_permintaan_drawable = arrayListOf(
            R.drawable.ic_description_black_24dp,
            R.drawable.menu_pasangbaru,
            R.drawable.menu_ubahpaket,
            R.drawable.menu_mutasi,
            R.drawable.menu_aktifkembali,
            R.drawable.menu_pemutusan,
            R.drawable.menu_pengaduan,
            R.drawable.menu_migrasi
        )

        /**
         * The default title is used when the caller passes none.
         */
        @JvmStatic
        fun getCallingIntent(
            activity: Activity,
            tipeUser: String,
            title: String = "Kelola SPK"
        ): Intent {
            val intent = Intent(activity, AdminPermintaanMainActivity::class.java)
            intent.putExtra(EXTRA_TIPE_USER, tipeUser)
            intent.putExtra(EXTRA_TITLE, title)
            return intent
        }
    }

    override fun onCreatex() {
        binding = ActivityPermintaanMainBinding.inflate(layoutInflater)
        setContentView(binding.root)
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        // get intent
        tipeUser = intent.getStringExtra(EXTRA_TIPE_USER).toString()
        // An empty user type shows an error dialog whose action closes the screen.
        if (tipeUser == "") {
            createDialog(
                "Gagal",
                "Tipe user tidak ada",
                { this@AdminPermintaanMainActivity.finish() }
            )
        }


        title = intent.getStringExtra(EXTRA_TITLE)
        // set home
        supportActionBar?.setDisplayHomeAsUpEnabled(true)

        // init adapter menu
        setRecycleViewMenu()
        // Builds the rows once up front so the list shows before the first response; until then
        // the counts come from the default wrapper.
        setMenu()

        // set refresh layout
        binding.refreshLayout.apply {
            setRefreshHeader(WaterDropHeader(this@AdminPermintaanMainActivity))
            // Pulling down refetches the counts, and finishLoading later ends the refresh
            // animation.
            setOnRefreshListener {
                getTotalPermintaan()
            }
        }
    }

    override fun onResume() {
        super.onResume()
        // Counts are refetched every time the screen resumes, including after coming back from the
        // request list opened by a tap.
        getTotalPermintaan()
    }

    override fun observeVM() {
        super.observeVM()
        viewModel.wrapperTotalPermintaan.observe(this, Observer { resource ->
            resource?.apply {
                when (resource.status) {
                    Status.LOADING -> startLoading()
                    // On error the menu stays empty, since startLoading cleared it and nothing
                    // rebuilds it until the next successful load.
                    Status.ERROR -> {
                        finishLoading()
                        Tools().handleError(this@AdminPermintaanMainActivity, resource)
                        return@apply
                    }
                    Status.SUCCESS -> {
                        // The new wrapper replaces the old one, so the next getTotalPermintaan
                        // edits the filter of the server's copy.
                        wrapperTotalPermintaan = resource.data!!
                        setMenu()

                        finishLoading()
                        return@apply
                    }
                }
            }
        })
    }

    override fun startLoading() {
        super.startLoading()

        // Empties the rows while the request runs; setMenu refills them on success.
        menus.clear()
        adapter.notifyDataSetChanged()
        showLoadingDialog("Mohon Tunggu")
    }

    override fun finishLoading() {
        super.finishLoading()

        closeLoadingDialog()
        // Stops the pull-to-refresh header whether the load was started by a pull or by onResume.
        binding.refreshLayout.finishRefresh()
    }

    fun getTotalPermintaan() {
        // is_kelompok_teknisi_exist is forced to 0 for both user types.
        wrapperTotalPermintaan.filter.is_kelompok_teknisi_exist = 0
        // For admin-teknik the filter asks for approved requests with status 1 or 3, and for
        // admin-cs it asks for unapproved requests with status 1. Any other tipeUser leaves those
        // fields as they were before.
        if (tipeUser == "admin-teknik") {
            wrapperTotalPermintaan.filter.is_approve = 1
            wrapperTotalPermintaan.filter.status_pengerjaan_ids.clear()
            wrapperTotalPermintaan.filter.status_pengerjaan_ids.addAll(arrayListOf(1, 3))
        } else if (tipeUser == "admin-cs") {
            wrapperTotalPermintaan.filter.is_approve = 0
            wrapperTotalPermintaan.filter.status_pengerjaan_ids.clear()
            wrapperTotalPermintaan.filter.status_pengerjaan_ids.addAll(arrayListOf(1))
        }

        // Each value is sent as its Gson JSON text. For admin-teknik that gives is_approve as 1,
        // is_kelompok_teknisi_exist as 0 and status_pengerjaan_ids as [1,3].
        val payload = Payload(
            Method.POST, arrayListOf(
                PayloadEntry("is_approve", gson.toJson(wrapperTotalPermintaan.filter.is_approve)),
                PayloadEntry(
                    "is_kelompok_teknisi_exist",
                    gson.toJson(wrapperTotalPermintaan.filter.is_kelompok_teknisi_exist)
                ),
                PayloadEntry(
                    "status_pengerjaan_ids",
                    gson.toJson(wrapperTotalPermintaan.filter.status_pengerjaan_ids)
                )
            )
        )

        viewModel.getWrapperTotalPermintaan(payload)
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        when (item.itemId) {
            // The action bar up arrow behaves like the back button.
            android.R.id.home -> {
                this@AdminPermintaanMainActivity.onBackPressed()
                return true
            }
        }
        return super.onOptionsItemSelected(item)
    }


    private fun setRecycleViewMenu() {
        // init adapter
        adapter = MenuVerticalAdapter(this, menus)
        binding.recycleView.layoutManager = LinearLayoutManager(this)
        binding.recycleView.adapter = adapter

        // recyclerview click
        binding.recycleView.addOnItemTouchListener(
            RecyclerViewTouchListener(
                this, binding.recycleView, object : RecyclerViewClickListener {
                    override fun onClick(view: View, position: Int) {
                        // Row 0 opens all types 1 to 7. Any other row passes its own position as
                        // the single type; for example, tapping Mutasi at row 3 sends [3].
                        val opsi: List<Int> = if (position == 0) {
                            listOf(1, 2, 3, 4, 5, 6, 7)
                        } else {
                            listOf(position)
                        }
                        navigate.adminPermintaan(
                            this@AdminPermintaanMainActivity,
                            tipeUser,
                            title.toString(),
                            gson.toJson(opsi)
                        )
                    }

                    override fun onLongClick(view: View, position: Int) {

                    }

                }
            ))
    }

    private fun setMenu() {
        menus.clear()
        // Walks the name list; the drawable and value lists are indexed by the same i.
        for (i in opsi_jenis_permintaan_name.indices) {
            // Each type's count goes into the millis field of Menu and is looked up by type value,
            // so the all-types row asks for value 0.
            menus.add(
                Menu(
                    opsi_jenis_permintaan_name[i],
                    opsi_jenis_permintaan_drawable[i],
                    menu_description = "",
                    millis = wrapperTotalPermintaan.total_permintaan.getTotalPermintaan(
                        opsi_jenis_permintaan_value[i]
                    )
                )
            )
        }

        adapter.notifyDataSetChanged()
    }

    /**
     * Layout id returned to BaseActivity; onCreatex sets the content from the binding instead.
     */
    override fun getView(): Int = R.layout.activity_permintaan_main

}
