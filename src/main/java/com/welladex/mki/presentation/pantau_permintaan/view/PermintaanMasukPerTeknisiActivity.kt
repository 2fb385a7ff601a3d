/*
 * Shows work-order totals per technician for a chosen month and year, with one ViewPager page for
 * each request type. The arrows, the year-then-month dialogs and the reload button set
 * currentMonth/currentYear and call getData, which posts tanggal/bulan/tahun to the view model.
 * observeVM handles the LiveData status. Loading hides the content, an error shows the reload
 * button, and success stores the wrapper and calls setFragments. The first success builds the
 * pager and the stories bar, and later ones push new lists into the existing pages. A month of 0
 * means the whole year everywhere.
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
import com.welladex.mki.databinding.ActivityPermintaanMasukPerTeknisiBinding
import com.welladex.mki.di.getInjector
import com.welladex.mki.presentation.pantau_permintaan.PantauPermintaanViewModel
import com.welladex.mki.presentation.pantau_permintaan.adapter.PermintaanPerTeknisiAdapter
import com.welladex.mki.presentation.pantau_permintaan.data.PermintaanMasukPerTeknisi
import com.welladex.mki.presentation.pantau_permintaan.data.agregat_spk.AgregatSpkMasuk
import com.welladex.mki.presentation.pantau_permintaan.data.agregat_spk.AgregatSpkTotal
import com.welladex.mki.presentation.pantau_permintaan.data.agregat_spk.AgregatSpkWrapper
import com.welladex.mki.presentation.target.data.FilterTarget
import java.util.Calendar
import jp.shts.android.storiesprogressview.StoriesProgressView

class PermintaanMasukPerTeknisiActivity : BaseActivity(),
    StoriesProgressView.StoriesListener {

    /**
     * Set only in onCreatex, so that must run before any code that touches views.
     */
    private lateinit var binding: ActivityPermintaanMasukPerTeknisiBinding

    lateinit var adapter: PermintaanPerTeknisiAdapter
    /**
     * Last selected pager page. onPageSelected compares against it to decide whether the stories
     * bar steps forward or back.
     */
    private var lastPosition = 0
    /**
     * False until setFragments first fills the adapter. After that, setFragments updates the
     * existing pages instead of adding new ones.
     */
    private var isSetted = false


    lateinit var mViewPagerAdapter: ViewPagerAdapter

    var lists = arrayListOf<PermintaanMasukPerTeknisi>()

    var filterTarget = FilterTarget()

    var currentJenisPermintaanPosition = 0
    /**
     * 0 means all months and 1–12 means a single month. It is sent as "bulan" and used as the
     * index offset into Var.monthFull.
     */
    var currentMonth = 0
    /**
     * Replaced with the current calendar year in onActivityCreated before the first fetch.
     */
    var currentYear = 2019
    var isSearchMode = false

    /**
     * Last successful response. The arrow buttons step from its filter, not from
     * currentMonth/currentYear.
     */
    var agregatSpkWrapper = AgregatSpkWrapper()

    val tahunStart = 2019
    /**
     * Years offered in the year dialog, from tahunStart up to the current year. If the current
     * year is tahunStart + 2, it holds three entries.
     */
    private var tahunAvailable = arrayListOf<Int>()

    /**
     * Created on first access, using the factory supplied by the injector.
     */
    private val viewModel : PantauPermintaanViewModel by lazy {
        ViewModelProviders.of(this@PermintaanMasukPerTeknisiActivity, getInjector(this@PermintaanMasukPerTeknisiActivity).pantauPermintaanVM())
            .get(PantauPermintaanViewModel::class.java)
    }

    override fun onCreatex() {
        binding = ActivityPermintaanMasukPerTeknisiBinding.inflate(layoutInflater)
        setContentView(binding.root)
    }

    companion object {
        val SEMUA = "semua"
        val PEMASANGAN = "pemasangan"
        val UBAH_PAKET = "ubah paket"
        val MUTASI = "mutasi"
        val RECONNECT = "aktif kembali"
        val PEMUTUSAN = "pemutusan"
        val PENGADUAN = "gangguan"
        val MIGRASI = "migrasi"
        /**
         * Page order and the keys matched in getAgregatSpkMasuk. The index lines up with
         * JENIS_PERMINTAAN_LABEL.
         */
        val JENIS_PERMINTAAN = arrayOf(
            SEMUA,
            PEMASANGAN,
            UBAH_PAKET,
            MUTASI,
            RECONNECT,
            PEMUTUSAN,
            PENGADUAN,
            MIGRASI)

        val JENIS_PERMINTAAN_LABEL = arrayOf(
            "Semua Permintaan Masuk",
            "Pasang Baru",
            "Ubah Paket",
            "Mutasi",
            "Pengaktifan Kembali",
            "Pemutusan",
            "Gangguan",
            "Migrasi"
            )


        val OPSI_BULAN_NAME = listOf(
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
            "Desember")
        /**
         * Parallel to OPSI_BULAN_NAME by index, so "Semua Bulan" at index 0 maps to month 0.
         */
        val OPSI_BULAN_VALUE = listOf(
            0,
            1,
            2,
            3,
            4,
            5,
            6,
            7,
            8,
            9,
            10,
            11,
            12)

        @JvmStatic
        fun getCallingIntent(activity: Activity) : Intent {
            return Intent(activity, PermintaanMasukPerTeknisiActivity::class.java)
        }
    }


    override fun onActivityCreated(savedInstanceState: Bundle?) {
        mViewPagerAdapter = ViewPagerAdapter(supportFragmentManager)

        title = "SPK Per Teknisi"

        currentYear = Calendar.getInstance().get(Calendar.YEAR)
        supportActionBar?.setDisplayHomeAsUpEnabled(true)

        currentYear = Calendar.getInstance().get(Calendar.YEAR)


        // In whole-year mode (bulan 0) the arrow goes back one year. Otherwise it goes back one
        // month, and January wraps to December: bulan 1, tahun 2020 gives currentMonth 12,
        // currentYear 2019.
        binding.ivPrevious.setOnClickListener {
            System.out.println("lol ivPrevious")
            if (agregatSpkWrapper.filter.bulan == 0) {
                currentMonth = 0
                currentYear = agregatSpkWrapper.filter.tahun -1
            } else if (agregatSpkWrapper.filter.bulan > 1) {
                currentMonth = agregatSpkWrapper.filter.bulan - 1
                currentYear = agregatSpkWrapper.filter.tahun
            } else {
                currentMonth = 12
                currentYear = agregatSpkWrapper.filter.tahun -1
            }
            getData()
        }
        // Mirror of the previous arrow. Whole-year mode goes forward one year, and December wraps
        // to January: bulan 12, tahun 2020 gives currentMonth 1, currentYear 2021.
        binding.ivNext.setOnClickListener {
            System.out.println("lol ivNext")
            if (agregatSpkWrapper.filter.bulan == 0) {
                currentMonth = 0
                currentYear = agregatSpkWrapper.filter.tahun + 1
            } else if (agregatSpkWrapper.filter.bulan < 12) {
                currentMonth = agregatSpkWrapper.filter.bulan + 1
                currentYear = agregatSpkWrapper.filter.tahun
            } else {
                currentMonth = 1
                currentYear = agregatSpkWrapper.filter.tahun + 1
            }
            getData()
        }

        binding.llBulanTahun.setOnClickListener {
            showDialogPilihTahun()
        }

        binding.btnReloadPermintaanMasuk.setOnClickListener {
            getData()
        }

        // Fills the year list before the first fetch. The year dialog reads it by index.
        for (i in 0..(currentYear - tahunStart)) {
            tahunAvailable.add(tahunStart + i)
        }

        getData()
    }


    /**
     * The selection callback sets currentMonth from the parallel value list and fetches.
     * cancelable(false) stops a back press or outside touch from dismissing the dialog.
     */
    fun showDialogPilihBulan() {
        MaterialDialog(this@PermintaanMasukPerTeknisiActivity).show {
            title(null, "Pilih Bulan")
            listItemsSingleChoice(items = OPSI_BULAN_NAME ) { _, index, _ ->
                currentMonth = OPSI_BULAN_VALUE[index]
                getData()
            }

            positiveButton(null, "Lanjutkan")
            negativeButton(null, "Kembali")

            this.cancelable(false)
        }
    }
    /**
     * The chosen year goes into currentYear, then the month dialog opens. A full pick therefore
     * fetches only once, after the month is chosen. Dialog index i maps to tahunAvailable[i].
     */
    fun showDialogPilihTahun() {
        val list = arrayListOf<String>()
        for (i in tahunAvailable) {
            list.add(i.toString())
        }
        MaterialDialog(this@PermintaanMasukPerTeknisiActivity).show {
            title(null, "Pilih Tahun")
            listItemsSingleChoice(items = list.toList() ) { _, index, _ ->
                currentYear = tahunAvailable[index]
                showDialogPilihBulan()
            }
            positiveButton(null, "Lanjutkan")
            negativeButton(null, "Kembali")
            this.cancelable(false)
        }
    }


    /**
     * "tanggal" is always "0". The result does not come back from this call; it arrives through
     * the agregatSpkWrapper LiveData handled in observeVM.
     */
    fun getData() {

        val data = arrayListOf<PayloadEntry>()
        data.add(
            PayloadEntry(
                "tanggal", "0"))
        data.add(
            PayloadEntry(
                "bulan", currentMonth.toString()
            )
        )
        data.add(
            PayloadEntry(
                "tahun", currentYear.toString()
            )
        )


        viewModel.getAgregatSpkTotalAll(Payload(Method.POST, data))
    }

    override fun observeVM() {
        super.observeVM()
        // A null response or an unlisted status falls into the empty else branch and changes
        // nothing.
        viewModel.agregatSpkWrapper.observe(this@PermintaanMasukPerTeknisiActivity, Observer { response ->
            when(response?.status) {
                Status.LOADING -> {
                    startLoading()
                }
                Status.ERROR -> {
                    binding.llKontenPermintaanMasuk.visibility = View.GONE
                    binding.tvLoading.visibility = View.GONE
                    binding.btnReloadPermintaanMasuk.visibility = View.VISIBLE
                    Tools().handleError(this@PermintaanMasukPerTeknisiActivity, response)
                }
                Status.SUCCESS -> {
                    // A SUCCESS response is expected to carry data. Replacing the stored wrapper
                    // is what makes the next arrow press step from this response's filter.
                    agregatSpkWrapper = response.data!!
                    // Clears the italic style that startLoading applies while a request is
                    // pending.
                    binding.tvBulanTahun.setTypeface(null, Typeface.NORMAL)

                    setFragments()

                    finishLoading()
                }
                else -> {}
            }
        })
    }


    override fun startLoading() {
        super.startLoading()
        binding.tvLoading.visibility = View.VISIBLE
        binding.llKontenPermintaanMasuk.visibility = View.GONE
        // Shows the requested period before the data arrives. Month 3 of 2020 gives
        // Var.monthFull[2] + " 2020", and month 0 gives just "2020".
        val str = (if(currentMonth > 0) Var.monthFull[currentMonth - 1] + " " else "") + currentYear
        binding.tvBulanTahun.text = str.toString()
        binding.tvBulanTahun.setTypeface(null, Typeface.ITALIC)

        // The arrows stay hidden until finishLoading, so no further step can be taken from the
        // previous filter while a request is pending.
        binding.ivPrevious.visibility = View.GONE
        binding.ivNext.visibility = View.GONE
        binding.btnReloadPermintaanMasuk.visibility = View.GONE

    }


    override fun finishLoading() {
        super.finishLoading()
        binding.tvLoading.visibility = View.GONE
        binding.llKontenPermintaanMasuk.visibility = View.VISIBLE
        binding.ivPrevious.visibility = View.VISIBLE
        binding.ivNext.visibility = View.VISIBLE
        binding.btnReloadPermintaanMasuk.visibility = View.GONE
    }

    /**
     * Builds one list per request type, with one AgregatSpkMasuk for each technician in
     * agregat_spk_total_all. Identity fields are copied from the technician's totals.
     */
    fun setFragments(){
        if (isSetted) {
            for (i in 0..(JENIS_PERMINTAAN.size - 1)) {

                    val listMasuk = arrayListOf<AgregatSpkMasuk>()
                    for (total in agregatSpkWrapper.agregat_spk_total_all) {
                        val masuk = getAgregatSpkMasuk(total, JENIS_PERMINTAAN[i])
                        masuk.label = JENIS_PERMINTAAN_LABEL[i]
                        masuk.pegawai_nama = total.pegawai_nama
                        masuk.pegawai_id = total.pegawai_id
                        masuk.pegawai_role = total.pegawai_role
                        listMasuk.add(masuk)
                    }

                    // Pages are looked up by the same index they were added with, so page i always
                    // holds JENIS_PERMINTAAN[i].
                    val page: PermintaanMasukPerTeknisiFragment =
                        mViewPagerAdapter.getItem(i) as PermintaanMasukPerTeknisiFragment
                    page.setNewDatas(listMasuk)
                    page.setNewFilterPermintaan(agregatSpkWrapper.filter)

            }
        } else {

            mViewPagerAdapter = ViewPagerAdapter(supportFragmentManager)

            // The ViewPager does not save or restore its state along with the parent view
            // hierarchy.
            binding.viewPager.setSaveFromParentEnabled(false)
            binding.viewPager.adapter = mViewPagerAdapter
            binding.viewPager.addOnPageChangeListener(object : ViewPager.OnPageChangeListener {
                override fun onPageScrollStateChanged(state: Int) {

                }

                override fun onPageScrolled(
                    position: Int,
                    positionOffset: Float,
                    positionOffsetPixels: Int
                ) {

                }

                // Moves the stories bar one segment per page change: forward when the new position
                // is higher, back otherwise.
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
            binding.stories.setStoriesCount(JENIS_PERMINTAAN.size)
            // The duration is so long that segments do not advance on their own timer. Progress
            // follows page swipes instead.
            binding.stories.setStoryDuration(50000000000L)
            binding.stories.startStories()


            for (i in 0..(JENIS_PERMINTAAN.size - 1)) {

                val listMasuk = arrayListOf<AgregatSpkMasuk>()
                for (total in agregatSpkWrapper.agregat_spk_total_all) {
                    val masuk = getAgregatSpkMasuk(total, JENIS_PERMINTAAN[i])
                    masuk.label = JENIS_PERMINTAAN_LABEL[i]
                    masuk.pegawai_id = total.pegawai_id
                    masuk.pegawai_nama = total.pegawai_nama
                    masuk.pegawai_role = total.pegawai_role
                    listMasuk.add(masuk)
                }
                // Writes the requested period into the filter before serializing it, so each
                // fragment receives the period that was asked for.
                agregatSpkWrapper.filter.tahun = currentYear
                agregatSpkWrapper.filter.bulan = currentMonth

                // Both the list and the filter reach the fragment as JSON strings produced by
                // gson.
                mViewPagerAdapter.addFragment(PermintaanMasukPerTeknisiFragment.newInstance(gson.toJson(listMasuk), gson.toJson(agregatSpkWrapper.filter)), JENIS_PERMINTAAN[i])

            }

            isSetted = true
        }


        binding.llKontenPermintaanMasuk.visibility = View.VISIBLE
        binding.tvLoading.visibility = View.GONE

        // Makes the pager rebind after pages were added or updated.
        mViewPagerAdapter.notifyDataSetChanged()

    }

    /**
     * Maps one technician's totals to a single request type. For SEMUA, the received count and the
     * deposit amounts come straight from the totals. For the other types, the deposit fields keep
     * their defaults and received is berhasil + gagal: 4 + 1 gives 5. A name that matches no
     * constant returns an object with default values only.
     */
    fun getAgregatSpkMasuk(agregatSpkTotal: AgregatSpkTotal, name: String) : AgregatSpkMasuk {
        var agregatSpkMasuk = AgregatSpkMasuk()
        if (name == SEMUA) {

            agregatSpkMasuk.label = name
            agregatSpkMasuk.nominal = agregatSpkTotal.total_nominal_diterima
            agregatSpkMasuk.nominal_sudah_setor = agregatSpkTotal.total_nominal_sudah_setor
            agregatSpkMasuk.nominal_belum_setor = agregatSpkTotal.total_nominal_belum_setor
            agregatSpkMasuk.spk_gagal = agregatSpkTotal.total_spk_gagal
            agregatSpkMasuk.spk_berhasil = agregatSpkTotal.total_spk_berhasil
            agregatSpkMasuk.spk_diterima = agregatSpkTotal.total_spk_diterima

        } else if (name == PEMASANGAN) {

            agregatSpkMasuk.label = name
            agregatSpkMasuk.nominal = agregatSpkTotal.total_nominal_pemasangan
            agregatSpkMasuk.spk_gagal = agregatSpkTotal.total_pemasangan_gagal
            agregatSpkMasuk.spk_berhasil = agregatSpkTotal.total_pemasangan_berhasil
            agregatSpkMasuk.spk_diterima = agregatSpkTotal.total_pemasangan_gagal + agregatSpkTotal.total_pemasangan_berhasil

        } else if (name == UBAH_PAKET) {

            agregatSpkMasuk.label = name
            agregatSpkMasuk.nominal = agregatSpkTotal.total_nominal_ubahpaket
            agregatSpkMasuk.spk_gagal = agregatSpkTotal.total_ubahpaket_gagal
            agregatSpkMasuk.spk_berhasil = agregatSpkTotal.total_ubahpaket_berhasil
            agregatSpkMasuk.spk_diterima = agregatSpkTotal.total_ubahpaket_berhasil + agregatSpkTotal.total_ubahpaket_gagal

        } else if (name == MUTASI) {

            agregatSpkMasuk.label = name
            agregatSpkMasuk.nominal = agregatSpkTotal.total_nominal_mutasi
            agregatSpkMasuk.spk_gagal = agregatSpkTotal.total_mutasi_gagal
            agregatSpkMasuk.spk_berhasil = agregatSpkTotal.total_mutasi_berhasil
            agregatSpkMasuk.spk_diterima = agregatSpkTotal.total_mutasi_berhasil + agregatSpkTotal.total_mutasi_gagal

        } else if (name == RECONNECT) {

            agregatSpkMasuk.label = name
            agregatSpkMasuk.nominal = agregatSpkTotal.total_nominal_aktifkembali
            agregatSpkMasuk.spk_berhasil = agregatSpkTotal.total_aktifkembali_berhasil
            agregatSpkMasuk.spk_gagal = agregatSpkTotal.total_aktifkembali_gagal
            agregatSpkMasuk.spk_diterima = agregatSpkTotal.total_aktifkembali_berhasil + agregatSpkTotal.total_aktifkembali_gagal

        } else if (name == PEMUTUSAN) {

            agregatSpkMasuk.label = name
            agregatSpkMasuk.nominal = agregatSpkTotal.total_nominal_pemutusan
            agregatSpkMasuk.spk_gagal = agregatSpkTotal.total_pemutusan_gagal
            agregatSpkMasuk.spk_berhasil = agregatSpkTotal.total_pemutusan_berhasil
            agregatSpkMasuk.spk_diterima = agregatSpkTotal.total_pemutusan_berhasil + agregatSpkTotal.total_pemutusan_gagal

        } else if (name == PENGADUAN) {

            agregatSpkMasuk.label = name
            agregatSpkMasuk.nominal = agregatSpkTotal.total_nominal_gangguan
            agregatSpkMasuk.spk_berhasil = agregatSpkTotal.total_gangguan_berhasil
            agregatSpkMasuk.spk_gagal = agregatSpkTotal.total_gangguan_gagal
            agregatSpkMasuk.spk_diterima = agregatSpkTotal.total_gangguan_berhasil + agregatSpkTotal.total_gangguan_gagal

        } else if (name == MIGRASI) {

            agregatSpkMasuk.label = name
            agregatSpkMasuk.nominal = agregatSpkTotal.total_nominal_migrasi
            agregatSpkMasuk.spk_gagal = agregatSpkTotal.total_migrasi_gagal
            agregatSpkMasuk.spk_berhasil = agregatSpkTotal.total_migrasi_berhasil
            agregatSpkMasuk.spk_diterima = agregatSpkTotal.total_migrasi_berhasil + agregatSpkTotal.total_migrasi_gagal

        }
        return agregatSpkMasuk
    }

    /**
     * Layout resource id supplied to BaseActivity.
     */
    override fun getView(): Int {
        return R.layout.activity_permintaan_masuk_per_teknisi
    }

    /**
     * The StoriesListener callbacks do nothing because the bar is driven only from onPageSelected.
     */
    override fun onNext() {

    }

    override fun onPrev() {

    }

    override fun onComplete() {

    }



}
