/*
 * Shows a technician's work orders (SpkEntity) filtered by month, year, technician and work
 * status, split into one ViewPager tab per request type. A FilterPermintaan arrives as JSON in the
 * intent and seeds the current* fields. The technician list is loaded first, and its success
 * triggers getData. Both view-model LiveData streams are handled in observeVM, which switches
 * between the loading, error and content views. A successful data response overwrites the current*
 * fields with the filter the server returned. Tabs are built once; later responses only push new
 * lists into the existing fragments.
 */
package com.welladex.mki.presentation.pantau_permintaan.view

import android.app.Activity
import android.content.Intent
import android.graphics.Typeface
import android.os.Bundle
import android.view.View
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProviders
import androidx.viewpager.widget.ViewPager
import com.afollestad.materialdialogs.MaterialDialog
import com.afollestad.materialdialogs.list.listItemsSingleChoice
import com.welladex.mki.R
import com.welladex.mki.api.data.Method
import com.welladex.mki.api.data.Payload
import com.welladex.mki.api.data.PayloadEntry
import com.welladex.mki.common.adapter.ViewPagerAdapter
import com.welladex.mki.common.constant.Var
import com.welladex.mki.common.presentation.BaseActivity
import com.welladex.mki.common.utils.Tools
import com.welladex.mki.common.viewmodel.Status
import com.welladex.mki.databinding.ActivityListPermintaanTeknisiBinding
import com.welladex.mki.di.getInjector
import com.welladex.mki.presentation.auth.data.Pegawai
import com.welladex.mki.presentation.pantau_permintaan.PantauPermintaanViewModel
import com.welladex.mki.presentation.pantau_permintaan.data.FilterPermintaan
import com.welladex.mki.presentation.pantau_permintaan.data.WrapperListPermintaanTeknisi
import com.welladex.mki.presentation.spk.data.response.SpkEntity
import java.util.Calendar
import jp.shts.android.storiesprogressview.StoriesProgressView

/**
 * Implements StoriesProgressView.StoriesListener only to receive progress-bar callbacks; the bar
 * itself is moved from the ViewPager page listener in setFragments.
 */
class ListPermintaanTeknisiActivity : BaseActivity(), StoriesProgressView.StoriesListener {

    private lateinit var binding: ActivityListPermintaanTeknisiBinding
    /**
     * Used directly as an index into Var.OPSI_STATUS_PENGERJAAN_NAME in startLoading and on
     * success, so it must stay within that list's range.
     */
    var currentStatusPengerjaanId: Int = 0
    /**
     * Becomes true once setFragments has created the adapter and fragments; every later call only
     * refreshes the data in those fragments.
     */
    private var isSetted = false
    /**
     * Last selected page, compared with the new page to decide whether the progress bar moves
     * forward or back.
     */
    private var lastPosition: Int = 0
    lateinit var mViewPagerAdapter: ViewPagerAdapter
    /**
     * Starts empty, gets its filter from the intent, and is replaced wholesale by each successful
     * response, so the arrow buttons always step from the last server-confirmed filter.
     */
    var wrapperListPermintaanTeknisi: WrapperListPermintaanTeknisi =
        WrapperListPermintaanTeknisi()
    /**
     * Created on first access through the injector's factory and scoped to this activity.
     */
    private val viewModel: PantauPermintaanViewModel by lazy {
        val factory = getInjector().pantauPermintaanVM()
        ViewModelProviders.of(this, factory).get(PantauPermintaanViewModel::class.java)
    }
    /**
     * A month of 0 means all months: OPSI_BULAN_VALUE maps "Semua Bulan" to 0, and startLoading
     * then shows only the year.
     */
    var currentMonth = 1
    var currentYear = 2019
    val tahunStart = 2019
    /**
     * Years from tahunStart up to the current year, in the same order as the labels in the year
     * dialog, so a dialog index maps straight to a year.
     */
    private var tahunAvailable = arrayListOf<Int>()
    var currentPegawai = Pegawai(namaLengkap = "Semua Teknisi")
    /**
     * Rebuilt on each technician load with an all-technicians placeholder at index 0, followed by
     * the server's technicians.
     */
    var listPegawai = arrayListOf<Pegawai>()

    /**
     * Inflates the view binding and sets it as the content view; every other method reaches views
     * through binding.
     */
    override fun onCreatex() {
        binding = ActivityListPermintaanTeknisiBinding.inflate(layoutInflater)
        setContentView(binding.root)
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        title = "SPK Teknisi"
        supportActionBar?.setDisplayHomeAsUpEnabled(true)

        currentYear = Calendar.getInstance().get(Calendar.YEAR)

        // The extra is the JSON string passed to getCallingIntent.
        val data = gson.fromJson(
            intent.getStringExtra(EXTRA_DATA),
            FilterPermintaan::class.java
        )
        wrapperListPermintaanTeknisi.filter = data

        // Steps back from the filter the server last confirmed, not from the current* fields. With
        // bulan 0 it moves a whole year. Example: bulan 1, tahun 2023 gives currentMonth 12,
        // currentYear 2022; bulan 5 gives 4 in the same year.
        binding.ivPrevious.setOnClickListener {
            if (wrapperListPermintaanTeknisi.filter.bulan == 0) {
                currentMonth = 0
                currentYear = wrapperListPermintaanTeknisi.filter.tahun - 1
            } else {
                if (wrapperListPermintaanTeknisi.filter.bulan > 1) {
                    currentMonth = wrapperListPermintaanTeknisi.filter.bulan - 1
                    currentYear = wrapperListPermintaanTeknisi.filter.tahun
                } else {
                    currentMonth = 12
                    currentYear = wrapperListPermintaanTeknisi.filter.tahun - 1
                }
            }
            getData()
        }
        // Mirror of the previous button. Example: bulan 12, tahun 2023 gives 1 and 2024; bulan 0
        // keeps 0 and adds one year.
        binding.ivNext.setOnClickListener {
            if (wrapperListPermintaanTeknisi.filter.bulan == 0) {
                currentMonth = 0
                currentYear = wrapperListPermintaanTeknisi.filter.tahun + 1
            } else {
                if (wrapperListPermintaanTeknisi.filter.bulan < 12) {
                    currentMonth = wrapperListPermintaanTeknisi.filter.bulan + 1
                    currentYear = wrapperListPermintaanTeknisi.filter.tahun
                } else {
                    currentMonth = 1
                    currentYear = wrapperListPermintaanTeknisi.filter.tahun + 1
                }
            }
            getData()
        }
        // If the technician list never loaded, reload it first, because its success calls getData;
        // otherwise only the data query is repeated.
        binding.btnReloadPermintaanMasuk.setOnClickListener {
            if (listPegawai.isEmpty()) getListTeknisi() else getData()
        }
        // Opens the dialog chain year → month → technician → status, which ends in getData.
        binding.llBulanTahun.setOnClickListener {
            showDialogPilihTahun()
        }

        currentYear = Calendar.getInstance().get(Calendar.YEAR)
        // Example: if the current year is 2021, i runs 0..2 and adds 2019, 2020 and 2021.
        for (i in 0..(currentYear - tahunStart)) {
            if (i >= 0) {
                tahunAvailable.add((tahunStart + i))
            }
        }

        // Copies the incoming filter into the fields that getData sends; the status always starts
        // at 0.
        currentMonth = wrapperListPermintaanTeknisi.filter.bulan
        currentYear = wrapperListPermintaanTeknisi.filter.tahun
        currentStatusPengerjaanId = 0
        currentPegawai.id = wrapperListPermintaanTeknisi.filter.teknisi_id
        currentPegawai.namaLengkap = wrapperListPermintaanTeknisi.filter.teknisi_nama

        // The first data request is made only after the technician list succeeds, in the
        // listsPegawai observer.
        getListTeknisi()
    }

    /**
     * Second step of the chain. The chosen index is translated through OPSI_BULAN_VALUE, so index
     * 0 ("Semua Bulan") stores 0 and index 3 stores March (3).
     */
    fun showDialogPilihBulan() {
        MaterialDialog(this).show {
            title(null, "Pilih Bulan")
            listItemsSingleChoice(
                items = OPSI_BULAN_NAME
            ) { dialog, index, text ->
                currentMonth = OPSI_BULAN_VALUE[index]
                showDialogPilihTeknisi()
            }
            positiveButton(null, "Lanjutkan")
            negativeButton(null, "Kembali")
            cancelable(false)
        }
    }

    /**
     * First step of the chain. Labels are built from tahunAvailable, so index is a direct lookup
     * into it.
     */
    fun showDialogPilihTahun() {
        val new = arrayListOf<String>()
        tahunAvailable.forEach {
            new.add(it.toString())
        }
        MaterialDialog(this).show {
            title(null, "Pilih Tahun")
            listItemsSingleChoice(
                items = new.toList()
            ) { dialog, index, text ->
                currentYear = tahunAvailable[index]
                showDialogPilihBulan()
            }
            positiveButton(null, "Lanjutkan")
            negativeButton(null, "Kembali")
            cancelable(false)
        }
    }

    /**
     * Third step. Index 0 picks the "Semua Teknisi" placeholder added in the listsPegawai
     * observer, whose id is whatever Pegawai defaults to.
     */
    fun showDialogPilihTeknisi() {
        val new = arrayListOf<String>()
        listPegawai.forEach { new.add(it.namaLengkap) }
        MaterialDialog(this).show {
            title(null, "Pilih Teknisi")
            listItemsSingleChoice(
                items = new.toList()
            ) { dialog, index, text ->
                currentPegawai = listPegawai[index]
                showDialogPilihStatusPengerjaan()
            }
            positiveButton(null, "Lanjutkan")
            negativeButton(null, "Kembali")
            cancelable(false)
        }
    }

    /**
     * Last step. It stores the status id at the chosen index of Var.OPSI_STATUS_PENGERJAAN_VALUE
     * and fires the query.
     */
    fun showDialogPilihStatusPengerjaan() {
        val new = arrayListOf<String>()
        listPegawai.forEach { new.add(it.namaLengkap) }
        MaterialDialog(this).show {
            title(null, "Pilih Status Pengerjaan")
            listItemsSingleChoice(
                items = Var.OPSI_STATUS_PENGERJAAN_NAME.toList()
            ) { dialog, index, text ->
                currentStatusPengerjaanId = Var.OPSI_STATUS_PENGERJAAN_VALUE[index]
                getData()
            }
            positiveButton(null, "Lanjutkan")
            negativeButton(null, "Kembali")
            cancelable(false)
        }
    }

    /**
     * Sends the four current filter values as string entries of a POST payload. The result is not
     * returned here; it arrives through viewModel.wrapperListPermintaanTeknisi in observeVM.
     */
    fun getData() {
        var payloads = arrayListOf<PayloadEntry>()

        payloads.add(PayloadEntry("bulan", currentMonth.toString()))
        payloads.add(PayloadEntry("tahun", currentYear.toString()))
        payloads.add(PayloadEntry("teknisi_id", currentPegawai.id.toString()))
        payloads.add(
            PayloadEntry(
                "status_pengerjaan_id",
                currentStatusPengerjaanId.toString()
            )
        )

        viewModel.getWrapperListPermintaanTeknisi(
            Payload(
                Method.POST,
                payloads
            )
        )
    }

    override fun startLoading() {
        super.startLoading()
        // Var.monthFull is indexed from zero, so month 3 reads monthFull[2]; month 0 gives an
        // empty prefix and the header shows only the year, for example "2023". The italic text
        // marks values not yet confirmed, and success resets it to NORMAL.
        val bulanName = if (currentMonth > 0) "${Var.monthFull[currentMonth - 1]} " else ""
        binding.tvBulanTahun.text = "$bulanName$currentYear"
        binding.tvBulanTahun.setTypeface(null, Typeface.ITALIC)
        binding.tvTeknisiNama.text = currentPegawai.namaLengkap
        binding.tvTeknisiNama.setTypeface(null, Typeface.ITALIC)
        binding.tvStatusPengerjaan.text =
            Var.OPSI_STATUS_PENGERJAAN_NAME[currentStatusPengerjaanId]
        binding.tvStatusPengerjaan.setTypeface(null, Typeface.ITALIC)
        binding.llKontenPermintaanMasuk.visibility = View.GONE
        binding.tvLoading.visibility = View.VISIBLE
        binding.btnReloadPermintaanMasuk.visibility = View.GONE
    }

    override fun finishLoading() {
        super.finishLoading()
        binding.llKontenPermintaanMasuk.visibility = View.VISIBLE
        binding.tvLoading.visibility = View.GONE
        binding.btnReloadPermintaanMasuk.visibility = View.GONE
    }

    override fun observeVM() {
        super.observeVM()

        // On LOADING the header is redrawn from the requested values. On ERROR the content is
        // hidden and the reload button is shown. On SUCCESS the tabs are refreshed and the header
        // is synced to the server's filter.
        viewModel.wrapperListPermintaanTeknisi.observe(this, Observer { it ->
            it?.let {
                when (it.status) {
                    Status.LOADING -> startLoading()
                    Status.ERROR -> {
                        binding.llKontenPermintaanMasuk.visibility = View.GONE
                        binding.tvLoading.visibility = View.GONE
                        binding.btnReloadPermintaanMasuk.visibility = View.VISIBLE

                        Tools().handleError(this, it)
                    }
                    Status.SUCCESS -> {
                        // The cast throws if the data is not a WrapperListPermintaanTeknisi. After
                        // it, the server's filter takes priority over what the user picked.
                        wrapperListPermintaanTeknisi = it.data as WrapperListPermintaanTeknisi
                        setFragments()

                        currentPegawai.id = wrapperListPermintaanTeknisi.filter.teknisi_id
                        currentStatusPengerjaanId =
                            wrapperListPermintaanTeknisi.filter.statusPengerjaanId
                        currentPegawai.namaLengkap = wrapperListPermintaanTeknisi.filter.teknisi_nama
                        currentStatusPengerjaanId = wrapperListPermintaanTeknisi.filter.statusPengerjaanId

                        // Only status and technician text are rewritten here; the month/year text
                        // stays as startLoading set it, with only its typeface restored.
                        binding.tvStatusPengerjaan.text =
                            Var.OPSI_STATUS_PENGERJAAN_NAME[currentStatusPengerjaanId]
                        binding.tvTeknisiNama.text = currentPegawai.namaLengkap
                        binding.tvBulanTahun.setTypeface(null, Typeface.NORMAL)
                        binding.tvTeknisiNama.setTypeface(null, Typeface.NORMAL)
                        binding.tvStatusPengerjaan.setTypeface(null, Typeface.NORMAL)

                        finishLoading()
                    }
                }
            }
        })

        // Technician list results share the same loading and error views as the data query.
        viewModel.listsPegawai.observe(this, Observer { it ->
            it?.let {
                when (it.status) {
                    Status.LOADING -> startLoading()
                    Status.ERROR -> {
                        binding.llKontenPermintaanMasuk.visibility = View.GONE
                        binding.tvLoading.visibility = View.GONE
                        binding.btnReloadPermintaanMasuk.visibility = View.VISIBLE
                        Tools().handleError(this, it)
                    }
                    Status.SUCCESS -> {
                        // Clearing first keeps repeated loads from stacking duplicates. The !!
                        // throws if a SUCCESS arrives without data.
                        listPegawai.clear()
                        listPegawai.add(Pegawai(namaLengkap = "Semua Teknisi"))
                        listPegawai.addAll(it.data!!)
                        getData()
                    }
                }
            }
        })
    }

    fun getListTeknisi() {
        var payloads = arrayListOf<PayloadEntry>()

        // The roles filter is sent as one entry whose value is a JSON array string, here
        // ["teknisi"].
        payloads.add(
            PayloadEntry(
                "roles",
                gson.toJson(arrayListOf<String>("teknisi"))
            )
        )
        viewModel.getListPegawai(
            Payload(
                Method.POST,
                payloads
            )
        )
    }

    /**
     * First call: builds the adapter, the page listener and the progress bar, and adds one
     * fragment per JENIS_PERMINTAAN entry. Later calls hand each existing fragment its new list.
     */
    fun setFragments() {
        if (isSetted) {
            // getItem(i) matches JENIS_PERMINTAAN[i] because the fragments were added in that same
            // order.
            for (i in 0..(JENIS_PERMINTAAN.size - 1)) {
                var item =
                    mViewPagerAdapter.getItem(i) as ListPermintaanTeknisiFragment
                item.setNewDatas(getListSpkByName(JENIS_PERMINTAAN[i]).toMutableList(), JENIS_PERMINTAAN[i])
            }
        } else {
            mViewPagerAdapter = ViewPagerAdapter(supportFragmentManager)
            // Stops the pager's state from being saved and restored through its parent's state
            // dispatch.
            binding.viewPager.setSaveFromParentEnabled(false)
            binding.viewPager.adapter = mViewPagerAdapter
            binding.viewPager.addOnPageChangeListener(object : ViewPager.OnPageChangeListener {
                override fun onPageScrollStateChanged(state: Int) {}

                override fun onPageScrolled(
                    position: Int,
                    positionOffset: Float,
                    positionOffsetPixels: Int
                ) {
                }

                // Moves the progress bar one segment per page change: forward when the new
                // position is higher than lastPosition, otherwise back.
                override fun onPageSelected(position: Int) {
                    if (lastPosition < position) {
                        binding.stories.skip()
                    } else {
                        binding.stories.reverse()
                    }
                    lastPosition = position
                }
            })
            binding.stories.setStoriesListener(this)
            // One progress segment per request-type tab.
            binding.stories.setStoriesCount(JENIS_PERMINTAAN.size)
            binding.stories.setStoryDuration(50000000000L)
            binding.stories.startStories()
            // Each fragment gets its list serialized to JSON, and the type name serves as both its
            // argument and its tab title.
            JENIS_PERMINTAAN.forEach {
                mViewPagerAdapter.addFragment(
                    ListPermintaanTeknisiFragment.newInstance(
                        gson.toJson(getListSpkByName(it)),
                        it
                    ), it
                )
            }

            isSetted = true
        }
        // Runs on both paths so the pager redraws after either creating or refreshing the
        // fragments.
        mViewPagerAdapter.notifyDataSetChanged()
    }

    /**
     * Maps a JENIS_PERMINTAAN name to the matching list in permintaanMasuk; any other name gives
     * an empty list.
     */
    fun getListSpkByName(name: String): List<SpkEntity> {
        if (name == SEMUA) {
            return wrapperListPermintaanTeknisi.permintaanMasuk.semua
        } else if (name == PEMASANGAN) {
            return wrapperListPermintaanTeknisi.permintaanMasuk.pemasangan
        } else if (name == UBAH_PAKET) {
            return wrapperListPermintaanTeknisi.permintaanMasuk.ubah_paket
        } else if (name == MUTASI) {
            return wrapperListPermintaanTeknisi.permintaanMasuk.mutasi
        } else if (name == RECONNECT) {
            return wrapperListPermintaanTeknisi.permintaanMasuk.reconnect
        } else if (name == PEMUTUSAN) {
            return wrapperListPermintaanTeknisi.permintaanMasuk.pemutusan
        } else if (name == PENGADUAN) {
            return wrapperListPermintaanTeknisi.permintaanMasuk.pengaduan
        } else if (name == MIGRASI) {
            return wrapperListPermintaanTeknisi.permintaanMasuk.migrasi
        }
        return emptyList()
    }

    /**
     * Progress-bar callbacks do nothing; the bar is driven only from page changes.
     */
    override fun onPrev() {

    }

    override fun onNext() {

    }

    override fun onComplete() {

    }

    /**
     * Layout resource reported to BaseActivity; the content view itself comes from the binding in
     * onCreatex.
     */
    override fun getView(): Int {
        return R.layout.activity_list_permintaan_teknisi
    }

    /**
     * JENIS_PERMINTAAN sets both the tab order and the names getListSpkByName matches on.
     */
    companion object {
        val SEMUA = "semua"
        val PEMASANGAN = "pemasangan"
        val UBAH_PAKET = "ubah paket"
        val MUTASI = "mutasi"
        val RECONNECT = "pengaktifan kembali"
        val PEMUTUSAN = "pemutusan"
        val PENGADUAN = "gangguan"
        val MIGRASI = "migrasi"
        val JENIS_PERMINTAAN =
            arrayOf(
                SEMUA,
                PEMASANGAN,
                UBAH_PAKET,
                MUTASI,
                RECONNECT,
                PEMUTUSAN,
                PENGADUAN,
                MIGRASI
            )
        val OPSI_BULAN_NAME =
            listOf(
                "Semua Bulan",
                "Januari",
                "Februari",
                "Maret",
                "April",
                "Mei",
                "Juni",
                "Juli",
                "Agustus",
                "September",
                "Oktober",
                "November",
                "Desember"
            )
        /**
         * Parallel to OPSI_BULAN_NAME, so both lists must stay the same length and order.
         */
        val OPSI_BULAN_VALUE = listOf(0, 1, 2, 3, 4, 5, 6, 7, 8, 9, 10, 11, 12)
        val EXTRA_DATA = "EXTRA_DATA"

        /**
         * jsonData must be a serialized FilterPermintaan, because onActivityCreated parses
         * EXTRA_DATA into that type.
         */
        @JvmStatic
        fun getCallingIntent(activity: Activity, jsonData: String): Intent {
            val intent = Intent(activity, ListPermintaanTeknisiActivity::class.java)
            intent.putExtra(EXTRA_DATA, jsonData)
            return intent
        }
    }
}
