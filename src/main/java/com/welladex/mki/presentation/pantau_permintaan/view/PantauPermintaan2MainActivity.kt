/*
 * Shows aggregated work-order (SPK) figures for a chosen month, year and employee, with one
 * ViewPager page per request type and a stories progress bar that follows the selected page.
 * Startup builds the year list and requests technicians and collectors. When that list arrives it
 * calls getData, and the aggregate result in observeVM rebuilds the per-type list and creates or
 * refreshes the pager fragments. The shared fields currentMonth, currentYear and currentPegawai
 * form the filter. The arrows, the year, month and employee dialog chain, and the reload button
 * change that filter and call getData again.
 */
package com.welladex.mki.presentation.pantau_permintaan.view

import android.app.Activity
import android.content.Intent
import android.graphics.Typeface
import android.os.Bundle
import android.view.View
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
import com.welladex.mki.databinding.ActivityPantauPermintaan2MainBinding
import com.welladex.mki.di.injector
import com.welladex.mki.presentation.auth.data.Pegawai
import com.welladex.mki.presentation.pantau_permintaan.PantauPermintaanViewModel
import com.welladex.mki.presentation.pantau_permintaan.data.agregat_spk.AgregatSpkMasuk
import com.welladex.mki.presentation.pantau_permintaan.data.agregat_spk.AgregatSpkWrapper
import com.welladex.mki.presentation.target.data.RealisasiPertahunWrapper
import com.github.mikephil.charting.data.Entry
import java.util.Calendar
import jp.shts.android.storiesprogressview.StoriesProgressView

/**
 * Implements StoriesProgressView.StoriesListener so the header indicator can report back; the
 * three callbacks below only print to the log.
 */
class PantauPermintaan2MainActivity : BaseActivity(), StoriesProgressView.StoriesListener {
    private lateinit var binding: ActivityPantauPermintaan2MainBinding

    companion object {
        /**
         * Pager labels assigned in generateAgregatSpkMasukList; page order comes from that method,
         * not from the order declared here.
         */
        val SEMUA = "semua"
        val PEMASANGAN = "pemasangan"
        val UBAH_PAKET = "ubah paket"
        val MUTASI = "mutasi"
        val RECONNECT = "aktif kembali"
        val PEMUTUSAN = "pemutusan"
        val PENGADUAN = "gangguan"
        val MIGRASI = "migrasi"

        /**
         * Index i of the month dialog maps to OPSI_BULAN_VALUE[i], where 0 means the whole year
         * and 1 to 12 are calendar months, e.g. picking "Maret" at index 3 sets currentMonth to 3.
         */
        val OPSI_BULAN_NAME = listOf("Semua Bulan", "Januari", "Februari", "Maret", "April", "Mei", "Juni", "Juli", "Agustus", "September", "Oktober", "November", "Desember")
        val OPSI_BULAN_VALUE = listOf(0, 1, 2, 3, 4, 5, 6, 7, 8, 9, 10 ,11, 12)

        @JvmStatic
        fun getCallingIntent(activity: Activity): Intent {
            // The intent carries no extras; the screen derives its filter from the current date
            // and the logged-in employee.
            return Intent(activity, PantauPermintaan2MainActivity::class.java)
        }
    }

    override fun getView(): Int {
        return R.layout.activity_pantau_permintaan2_main
    }

    /**
     * Reset to 0 on every getData call.
     */
    var currentJenisPermintaanPosition : Int = 0
    /**
     * False until setFragments first builds the pager; after that, setFragments only pushes new
     * data into the existing fragments.
     */
    private var isSetted : Boolean = false
    /**
     * Last selected pager page, compared with the new one to decide whether the progress bar steps
     * forward or back.
     */
    private var lastPosition : Int = 0
    lateinit var mViewPagerAdapter : ViewPagerAdapter
    /**
     * Latest successful result; its filter month and year are the base the arrow buttons step
     * from, so they move relative to what the server returned, not relative to currentMonth.
     */
    var agregatSpkWrapper = AgregatSpkWrapper()

    /**
     * Created on first use from the injector's factory; ViewModelProviders keeps it across
     * configuration changes for this activity.
     */
    private val viewModel: PantauPermintaanViewModel by lazy {
        ViewModelProviders.of(this, injector.pantauPermintaanVM()).get(PantauPermintaanViewModel::class.java)
    }

    override fun onCreatex() {
        // Every binding access elsewhere depends on this lateinit assignment having run first.
        binding = ActivityPantauPermintaan2MainBinding.inflate(layoutInflater)
        setContentView(binding.root)
    }

    override fun onNext() {
        println("lol onNext")
    }

    override fun onPrev() {
        println("onPrev")
    }

    override fun onComplete() {
        println("onComplete")
    }

    /**
     * 1-based month sent as "bulan"; 0 means the whole year, as startLoading and OPSI_BULAN_VALUE
     * treat it.
     */
    var currentMonth = 1
    var currentYear = 2019
    /**
     * First year offered in the year dialog.
     */
    val tahunStart = 2019
    private var tahunAvailable = ArrayList<Int>()
    /**
     * Starts as a placeholder named like the "all" entry; its id is set from the logged-in
     * employee in onActivityCreated and later overwritten from the server's filter.
     */
    var currentPegawai = Pegawai(namaLengkap = "Semua Teknisi & Kolektor")

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        var supportFragmentManager = supportFragmentManager
        // This adapter is replaced by a fresh one when setFragments first builds the pager.
        mViewPagerAdapter = ViewPagerAdapter(supportFragmentManager)
        currentPegawai.id = dataPegawai.id

        Var.monthShort

        title = "Laporan SPK"
        currentYear = Calendar.getInstance().get(Calendar.YEAR)

        val actionBar = supportActionBar
        actionBar?.setDisplayHomeAsUpEnabled(true)

        binding.ivPrevious.setOnClickListener({ view ->
            println("lol ivPrevious")
            // Previous arrow: a whole-year view (bulan 0) steps back a year, e.g. 0 of year Y
            // becomes 0 of Y-1. A month view wraps at January, so 1 of Y becomes 12 of Y-1 and 5
            // of Y becomes 4 of Y.
            if (agregatSpkWrapper.filter.bulan == 0) {
                currentMonth = 0
                currentYear = agregatSpkWrapper.filter.tahun - 1
            } else {
                if (agregatSpkWrapper.filter.bulan > 1) {
                    currentMonth = agregatSpkWrapper.filter.bulan - 1
                    currentYear = agregatSpkWrapper.filter.tahun
                } else {
                    currentMonth = 12
                    currentYear = agregatSpkWrapper.filter.tahun - 1
                }
            }

            getData()
        })

        binding.ivNext.setOnClickListener({ view ->
            println("lol ivNext")
            // Mirror of the previous arrow: 0 of Y becomes 0 of Y+1, 12 of Y becomes 1 of Y+1, and
            // 5 of Y becomes 6 of Y.
            if (agregatSpkWrapper.filter.bulan == 0) {
                currentMonth = 0
                currentYear = agregatSpkWrapper.filter.tahun + 1
            } else {
                if (agregatSpkWrapper. filter.bulan < 12) {
                    currentMonth = agregatSpkWrapper.filter.bulan + 1
                    currentYear = agregatSpkWrapper.filter.tahun
                } else {
                    currentMonth = 1
                    currentYear = agregatSpkWrapper.filter.tahun + 1
                }
            }

            getData()
        })

        // Re-sends the current filter; this button is only made visible by the aggregate error
        // branch.
        binding.btnReloadPermintaanMasuk.setOnClickListener({ view ->
            getData()
        })

        // Opens the chain year, then month, then employee; each pick opens the next dialog, and
        // only the employee pick triggers getData.
        binding.llBulanTahun.setOnClickListener({ view ->
            showDialogPilihTahun()
        })

        binding.tvLihatDataPerTeknisi.setOnClickListener({ view ->
            navigate.permintaanMasukPerTeknisi(this)
        })

        // tanggal sekarang
        currentMonth = Calendar.getInstance().get(Calendar.MONTH) + 1
        // Calendar.MONTH is 0-based, so the +1 above gives the 1-based month the server filter
        // uses.
        currentYear = Calendar.getInstance().get(Calendar.YEAR)

        // berapa tahun ke belakang
        val totalTahun = currentYear - tahunStart

        // Fills tahunAvailable with tahunStart through currentYear inclusive, e.g. a current year
        // two past tahunStart gives three entries. A clock earlier than tahunStart leaves the list
        // empty, and the year dialog then has no items.
        if (totalTahun >= 0) {
            for (i in 0..totalTahun) {
                tahunAvailable.add(tahunStart + i)
            }
        }

        // get list teknisis
        getListTeknisi()
    }

    /**
     * Picking an item sets currentMonth at once and opens the employee dialog. The Lanjutkan and
     * Kembali buttons carry no listener of their own, and cancelable(false) blocks dismissal by
     * back press or an outside tap.
     */
    fun showDialogPilihBulan() {
        var materialDialog = MaterialDialog(this)

        materialDialog.title(text = "Pilih Bulan")

        materialDialog
                .listItemsSingleChoice(items = OPSI_BULAN_NAME) { dialog, index, text ->
                    currentMonth = OPSI_BULAN_VALUE[index]
                    showDialogPilihTeknisi()
                }

        materialDialog
                .positiveButton(text = "Lanjutkan")

        materialDialog
                .negativeButton(text = "Kembali")

        materialDialog.cancelable(false)

        materialDialog.show()
    }

    /**
     * Labels are built in tahunAvailable order, so the chosen index maps straight back to a year.
     */
    fun showDialogPilihTahun() {
        val tahunNamaList = ArrayList<String>()
        for (tahun in tahunAvailable) {
            tahunNamaList.add(tahun.toString())
        }

        var materialDialog = MaterialDialog(this)

        materialDialog.title(text = "Pilih Tahun")

        materialDialog
                .listItemsSingleChoice(items = tahunNamaList.toList()) { dialog, index, text ->
                    currentYear = tahunAvailable[index]
                    showDialogPilihBulan()
                }

        materialDialog
                .positiveButton(text = "Lanjutkan")

        materialDialog
                .negativeButton(text = "Kembali")

        materialDialog.cancelable(false)

        materialDialog.show()
    }

    /**
     * Names keep listPegawai order, so index 0 is the "all" entry. currentPegawai then becomes
     * that same list object, so the id and name written in the aggregate success handler also
     * change that entry.
     */
    fun showDialogPilihTeknisi() {
        val teknisiNamaList = ArrayList<String>()
        for (teknisi in listPegawai) {
            teknisiNamaList.add(teknisi.namaLengkap)
        }

        var materialDialog = MaterialDialog(this)

        materialDialog.title(text = "Pilih Teknisi/Kolektor")

        materialDialog
                .listItemsSingleChoice(items = teknisiNamaList.toList()) { dialog, index, text ->
                    currentPegawai = listPegawai[index]
                    getData()
                }

        materialDialog
                .positiveButton(text = "Lanjutkan")

        materialDialog
                .negativeButton(text = "Kembali")

        materialDialog.cancelable(false)

        materialDialog.show()
    }

    /**
     * Shows the requested period and employee in italic while a request runs; the aggregate
     * success handler restores the normal typeface. For example, currentMonth 3 reads
     * Var.monthFull[2] followed by the year, and currentMonth 0 shows the year alone.
     */
    override fun startLoading() {
        super.startLoading()

        val periode = (if (currentMonth > 0) Var.monthFull[currentMonth - 1] + " " else "") + "$currentYear"
        binding.tvBulanTahun.setText(periode)
        binding.tvBulanTahun.setTypeface(null, Typeface.ITALIC)
        binding.tvTeknisiNama.setText(currentPegawai.namaLengkap)
        binding.tvTeknisiNama.setTypeface(null, Typeface.ITALIC)

        binding.llKontenPermintaanMasuk.visibility = View.GONE
        binding.tvLoading.visibility = View.VISIBLE
        binding.btnReloadPermintaanMasuk.visibility = View.GONE
    }

    /**
     * Called only from the aggregate success branch; it reveals the content and hides both the
     * loading text and the reload button.
     */
    override fun finishLoading() {
        super.finishLoading()
        binding.llKontenPermintaanMasuk.visibility = View.VISIBLE
        binding.tvLoading.visibility = View.GONE
        binding.btnReloadPermintaanMasuk.visibility = View.GONE
    }

    /**
     * Sends "tanggal" fixed at "0", plus the month, year and the current employee id as strings;
     * the result arrives through the viewModel.agregatSpkWrapper observer.
     */
    fun getData(){
        currentJenisPermintaanPosition = 0

        val payloads = ArrayList<PayloadEntry>()
        payloads.add(PayloadEntry("tanggal", "0"))
        payloads.add(PayloadEntry("bulan", currentMonth.toString()))
        payloads.add(PayloadEntry("tahun", currentYear.toString()))
        payloads.add(PayloadEntry("pegawai_id", currentPegawai.id.toString()))
        viewModel.getAgregatSpkTotal(Payload(Method.POST, payloads))
    }

    /**
     * Both observers share startLoading, so a load of either list hides the content and shows the
     * loading text.
     */
    override fun observeVM() {
        super.observeVM()

        viewModel.agregatSpkWrapper.observe(this , { resource ->
            if (resource != null) {
                when (resource.status) {
                    Status.SUCCESS -> {
                        agregatSpkWrapper  = resource.data!!
                        // setFragments runs before the filter is read back, using the wrapper just
                        // stored.
                        setFragments()

                        // set lay out
                        currentPegawai.id = agregatSpkWrapper.filter.pegawai_id
                        currentPegawai.namaLengkap = agregatSpkWrapper.filter.pegawai_nama
                        binding.tvTeknisiNama.setText(currentPegawai.namaLengkap)
                        binding.tvBulanTahun.setTypeface(null, Typeface.NORMAL)
                        binding.tvTeknisiNama.setTypeface(null, Typeface.NORMAL)

                        finishLoading()
                    }

                    Status.LOADING -> startLoading()

                    Status.ERROR -> {
                        // Hides the content and loading text and exposes the reload button as the
                        // only way to retry.
                        binding.llKontenPermintaanMasuk.visibility = View.GONE
                        binding.tvLoading.visibility = View.GONE
                        binding.btnReloadPermintaanMasuk.visibility = View.VISIBLE
                        Tools().handleError(this, resource)
                    }
                }
            }
        })

        viewModel.listsPegawai.observe(this, { resource ->
            if (resource != null) {
                when (resource.status) {
                    Status.SUCCESS -> {
                        // Rebuilt on every success with the "all" entry first, so index 0 in the
                        // employee dialog always means everyone; the first aggregate load follows.
                        listPegawai.clear()
                        listPegawai.add(Pegawai(namaLengkap = "Semua Teknisi & Kolektor"))
                        listPegawai.addAll(resource.data!!)

                        getData()
                    }

                    Status.LOADING -> startLoading()
                    // Errors here go only to Tools.handleError, without the layout changes the
                    // aggregate error branch makes.
                    Status.ERROR -> Tools().handleError(this, resource)
                }
            }
        })
    }

    var listPegawai = ArrayList<Pegawai>()
    fun getListTeknisi(){
        val payloads = ArrayList<PayloadEntry>()

        // Both roles travel in a single "roles" field as a JSON array string, e.g.
        // ["teknisi","kolektor"].
        val rolesArray = arrayListOf("teknisi", "kolektor")
        val rolesText = gson.toJson(rolesArray)
        payloads.add(PayloadEntry("roles", rolesText))
        viewModel.getListPegawai(Payload(Method.POST, payloads))
    }

    var chartValues = ArrayList<Entry>()
    var currentYearChart = 2019
    var realisasiPertahunWrapper = RealisasiPertahunWrapper()

    /**
     * The first call builds the pager, and later calls update its fragments by index. This relies
     * on generateAgregatSpkMasukList always producing the same eight entries in the same order, so
     * that entry i belongs to fragment i.
     */
    fun setFragments() {
        generateAgregatSpkMasukList()
        if (isSetted) {
            // tinggal update data
            for (i in 0..(agregatSpkWrapper.agregat_spk_masuk_list.size - 1)) {
                // Reuses the fragment instances the adapter already holds instead of creating new
                // ones.
                val fragment = mViewPagerAdapter.getItem(i) as PermintaanMasukFragment
                fragment.setData(agregatSpkWrapper.agregat_spk_masuk_list[i])
            }
        } else {
            // create fragment
            var supportFragmentManager = supportFragmentManager
            mViewPagerAdapter = ViewPagerAdapter(supportFragmentManager)
            // Keeps the ViewPager from saving and restoring its own state through the parent
            // hierarchy.
            binding.viewPager.isSaveFromParentEnabled = false
            binding.viewPager.adapter = mViewPagerAdapter
            binding.viewPager.addOnPageChangeListener(object: ViewPager.OnPageChangeListener {
                override fun onPageScrollStateChanged(state: Int) { }
                override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int)  { }
                // Each page change moves the indicator by exactly one segment, forward when the
                // new index is larger and back otherwise, whatever the distance jumped.
                override fun onPageSelected(position: Int) {
                    if (lastPosition < position) {
                        binding.stories.skip()
                    } else {
                        binding.stories.reverse()
                    }

                    lastPosition = position
                }
            });

            // header indicator
            binding.stories.setStoriesListener(this)
            // One progress segment per entry, matching the pager's page count.
            binding.stories.setStoriesCount(agregatSpkWrapper.agregat_spk_masuk_list.size)
            binding.stories.setStoryDuration(50000000000)
            binding.stories.startStories()

            // generate fragments
            for (masuk in agregatSpkWrapper.agregat_spk_masuk_list) {
                val masukx = gson.toJson(masuk)
                // Each fragment receives its entry serialized as JSON through newInstance, and the
                // entry label becomes the page title.
                mViewPagerAdapter.addFragment(PermintaanMasukFragment.newInstance(masukx), masuk.label)
            }

            isSetted = true
        }

        // Runs on both paths so the pager picks up new fragments or refreshed data.
        mViewPagerAdapter.notifyDataSetChanged()
    }

    /**
     * Clears the list and rebuilds eight entries from agregatSpkTotal: "semua" first with the
     * server totals, then pemasangan, migrasi, gangguan, ubah paket, mutasi, aktif kembali and
     * pemutusan. Only "semua" gets the belum-setor and sudah-setor nominal fields.
     */
    fun generateAgregatSpkMasukList() {
        agregatSpkWrapper.agregat_spk_masuk_list.clear()

        // semua
        val masukSemua = AgregatSpkMasuk()
        masukSemua.label = SEMUA
        // Unlike the per-type entries, the overall received count is taken directly from
        // total_spk_diterima, not summed from outcomes.
        masukSemua.nominal = agregatSpkWrapper.agregatSpkTotal.total_nominal_diterima
        masukSemua.spk_diterima = agregatSpkWrapper.agregatSpkTotal.total_spk_diterima
        masukSemua.spk_berhasil = agregatSpkWrapper.agregatSpkTotal.total_spk_berhasil
        masukSemua.spk_gagal = agregatSpkWrapper.agregatSpkTotal.total_spk_gagal
        masukSemua.nominal_belum_setor = agregatSpkWrapper.agregatSpkTotal.total_nominal_belum_setor
        masukSemua.nominal_sudah_setor = agregatSpkWrapper.agregatSpkTotal.total_nominal_sudah_setor
        agregatSpkWrapper.agregat_spk_masuk_list.add(masukSemua)

        // pemasangan
        val masukPemasangan = AgregatSpkMasuk()
        masukPemasangan.label = PEMASANGAN
        masukPemasangan.nominal = agregatSpkWrapper.agregatSpkTotal.total_nominal_pemasangan
        // For each type, the received count is derived as successes plus failures, e.g. 7 berhasil
        // and 2 gagal give 9 diterima.
        masukPemasangan.spk_diterima =
                agregatSpkWrapper.agregatSpkTotal.total_pemasangan_berhasil +
                        agregatSpkWrapper.agregatSpkTotal.total_pemasangan_gagal
        masukPemasangan.spk_berhasil = agregatSpkWrapper.agregatSpkTotal.total_pemasangan_berhasil
        masukPemasangan.spk_gagal = agregatSpkWrapper.agregatSpkTotal.total_pemasangan_gagal
        agregatSpkWrapper.agregat_spk_masuk_list.add(masukPemasangan)

        // migrasi
        val masukMigrasi = AgregatSpkMasuk()
        masukMigrasi.label = MIGRASI
        masukMigrasi.nominal = agregatSpkWrapper.agregatSpkTotal.total_nominal_migrasi
        masukMigrasi.spk_diterima = agregatSpkWrapper.agregatSpkTotal.total_migrasi_berhasil +
                agregatSpkWrapper.agregatSpkTotal.total_migrasi_gagal
        masukMigrasi.spk_berhasil = agregatSpkWrapper.agregatSpkTotal.total_migrasi_berhasil
        masukMigrasi.spk_gagal = agregatSpkWrapper.agregatSpkTotal.total_migrasi_gagal
        agregatSpkWrapper.agregat_spk_masuk_list.add(masukMigrasi)

        // gangguan
        val masukPengaduan = AgregatSpkMasuk()
        // Gangguan totals are stored under the PENGADUAN label constant, whose value is
        // "gangguan".
        masukPengaduan.label = PENGADUAN
        masukPengaduan.nominal = agregatSpkWrapper.agregatSpkTotal.total_nominal_gangguan
        masukPengaduan.spk_diterima = agregatSpkWrapper.agregatSpkTotal.total_gangguan_berhasil +
                agregatSpkWrapper.agregatSpkTotal.total_gangguan_gagal
        masukPengaduan.spk_berhasil = agregatSpkWrapper.agregatSpkTotal.total_gangguan_berhasil
        masukPengaduan.spk_gagal = agregatSpkWrapper.agregatSpkTotal.total_gangguan_gagal
        agregatSpkWrapper.agregat_spk_masuk_list.add(masukPengaduan)

        // ubah paket
        val masukUbahPaket = AgregatSpkMasuk()
        masukUbahPaket.label = UBAH_PAKET
        masukUbahPaket.nominal = agregatSpkWrapper.agregatSpkTotal.total_nominal_ubahpaket
        masukUbahPaket.spk_diterima = agregatSpkWrapper.agregatSpkTotal.total_ubahpaket_berhasil +
                agregatSpkWrapper.agregatSpkTotal.total_ubahpaket_gagal
        masukUbahPaket.spk_berhasil = agregatSpkWrapper.agregatSpkTotal.total_ubahpaket_berhasil
        masukUbahPaket.spk_gagal = agregatSpkWrapper.agregatSpkTotal.total_ubahpaket_gagal
        agregatSpkWrapper.agregat_spk_masuk_list.add(masukUbahPaket)

        // mutasi
        val masukMutasi = AgregatSpkMasuk()
        masukMutasi.label = MUTASI
        masukMutasi.nominal = agregatSpkWrapper.agregatSpkTotal.total_nominal_mutasi
        masukMutasi.spk_diterima = agregatSpkWrapper.agregatSpkTotal.total_mutasi_berhasil +
                agregatSpkWrapper.agregatSpkTotal.total_mutasi_gagal
        masukMutasi.spk_berhasil = agregatSpkWrapper.agregatSpkTotal.total_mutasi_berhasil
        masukMutasi.spk_gagal = agregatSpkWrapper.agregatSpkTotal.total_mutasi_gagal
        agregatSpkWrapper.agregat_spk_masuk_list.add(masukMutasi)

        // aktif kembali
        val masukReconnect = AgregatSpkMasuk()
        // Aktif-kembali totals use the RECONNECT label constant.
        masukReconnect.label = RECONNECT
        masukReconnect.nominal = agregatSpkWrapper.agregatSpkTotal.total_nominal_aktifkembali
        masukReconnect.spk_diterima = agregatSpkWrapper.agregatSpkTotal.total_aktifkembali_berhasil +
                agregatSpkWrapper.agregatSpkTotal.total_aktifkembali_gagal
        masukReconnect.spk_berhasil = agregatSpkWrapper.agregatSpkTotal.total_aktifkembali_berhasil
        masukReconnect.spk_gagal = agregatSpkWrapper.agregatSpkTotal.total_aktifkembali_gagal
        agregatSpkWrapper.agregat_spk_masuk_list.add(masukReconnect)

        // pemutusan
        val masukPemutusan = AgregatSpkMasuk()
        // Last entry, so pemutusan is always the eighth page and the final progress segment.
        masukPemutusan.label = PEMUTUSAN
        masukPemutusan.nominal = agregatSpkWrapper.agregatSpkTotal.total_nominal_pemutusan
        masukPemutusan.spk_diterima = agregatSpkWrapper.agregatSpkTotal.total_pemutusan_berhasil +
                agregatSpkWrapper.agregatSpkTotal.total_pemutusan_gagal
        masukPemutusan.spk_berhasil = agregatSpkWrapper.agregatSpkTotal.total_pemutusan_berhasil
        masukPemutusan.spk_gagal = agregatSpkWrapper.agregatSpkTotal.total_pemutusan_gagal
        agregatSpkWrapper.agregat_spk_masuk_list.add(masukPemutusan)
    }
}
