/*
 * Builds a report dashboard whose filter of day, month and year drives a batch of report requests
 * through two view models, then paints their results into pie-backed data widgets, bar-chart
 * widgets, text totals and a progress pie. Filter state is held in plain fields that every request
 * reads when it is built, so changing a filter and calling getAllData re-fetches everything. Each
 * result LiveData is observed in observeVM, where a LOADING, ERROR or SUCCESS status is turned
 * into widget updates. Several observers also write counts and amounts into shared fields, and
 * helper methods combine those fields, so some widgets are repainted by more than one response.
 */
package com.welladex.mki.presentation.laporan.view

import android.app.Activity
import android.content.Intent
import android.graphics.Color
import android.os.Bundle
import android.view.View
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProviders
import com.afollestad.materialdialogs.MaterialDialog
import com.afollestad.materialdialogs.list.listItemsSingleChoice
import com.welladex.mki.R
import com.welladex.mki.api.data.Method
import com.welladex.mki.api.data.Payload
import com.welladex.mki.api.data.PayloadEntry
import com.welladex.mki.common.presentation.BaseActivity
import com.welladex.mki.common.utils.Tools
import com.welladex.mki.common.utils.toCurrency
import com.welladex.mki.common.utils.toCurrencyRupiah
import com.welladex.mki.common.viewmodel.Status
import com.welladex.mki.databinding.ActivityLaporanBinding
import com.welladex.mki.di.getInjector
import com.welladex.mki.presentation.laporan.LaporanViewModel
import com.welladex.mki.presentation.target.TargetViewModel
import com.welladex.mki.reusable.widget.barchart_widget.data.BarchartContainer
import com.welladex.mki.reusable.widget.data_widget.data.DataContainer
import com.github.mikephil.charting.animation.Easing
import com.github.mikephil.charting.data.BarEntry
import com.github.mikephil.charting.data.PieData
import com.github.mikephil.charting.data.PieDataSet
import com.github.mikephil.charting.data.PieEntry
import com.github.mikephil.charting.formatter.PercentFormatter
import java.util.Calendar
import java.util.Locale

/**
 * Report screen that owns one view binding and two view models, and keeps in its fields both the
 * current filter and the latest figures that cross-widget summaries combine.
 */
class LaporanActivity : BaseActivity() {
    /**
     * Set in onCreatex. Since it is lateinit, any access before that call throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var binding: ActivityLaporanBinding

    /**
     * Latest figures from separate responses. setPertumbuhan and setPelangganSudahBayar read them
     * together, so each one holds its last received value (0 until the first response) while other
     * requests are still pending.
     */
    var pelanggan_aktif = 0
    var pemasangan_selesai = 0
    var aktifkembali_selesai = 0
    var pemutusan_selesai = 0
    /**
     * Holds the month or the day figure, depending on filter_mode when the payment response
     * arrived. It is written only by the payment observer and read by setPelangganSudahBayar.
     */
    var jumlah_pelanggan_membayar_tagihan_di_bulan_ini = 0

    /**
     * Created on first use with the injector's factory and scoped to this activity. It serves
     * every report request except the collector target.
     */
    private val viewModel by lazy {
        ViewModelProviders.of(this, getInjector().laporanVM())[LaporanViewModel::class.java]
    }

    /**
     * Separate view model used only for the collector target aggregate read by callTargetKolektor
     * and its observer.
     */
    private val viewModelTarget by lazy {
        ViewModelProviders.of(this, getInjector().targetVM())[TargetViewModel::class.java]
    }

    /**
     * These initial values are overwritten in onActivityCreated before any request is built: month
     * becomes the current month, year becomes the latest year in tahunAvailable, and day becomes
     * SEMUA_TANGGAL.
     */
    var filter_year = "2019"
    var filter_month = "10"
    var filter_day = "15"
    /**
     * Sent as the "mode" entry of every report payload and used by the observers to choose between
     * month and day fields. Only setTanggal changes it.
     */
    var filter_mode = MODE_BULANAN

    companion object {
        /**
         * Builds an explicit Intent that targets this activity from the given caller.
         */
        @JvmStatic
        fun getCallingIntent(activity: Activity) = Intent(activity, LaporanActivity::class.java)
        /**
         * Does three jobs: it is the label of dialog option 0, the value sent as "day" when no
         * single day is chosen, and the sentinel that setTanggal tests to pick MODE_BULANAN.
         */
        const val SEMUA_TANGGAL = "Semua tanggal"
        /**
         * Selected whenever filter_day equals SEMUA_TANGGAL. Observers then read the month fields
         * of each response.
         */
        const val MODE_BULANAN = "bulanan"
        const val MODE_HARIAN = "harian"

        /**
         * Zero-padded month codes sent as "month". Index i here and index i in OPSI_BULAN_NAME
         * name the same month, so both lists must keep the same length and order.
         */
        val OPSI_BULAN_VALUE = listOf(
            "01", // Januari
            "02", // Februari
            "03", // Maret
            "04", // April
            "05", // Mei
            "06", // Juni
            "07", // Juli
            "08", // Agustus
            "09", // September
            "10", // Oktober
            "11", // November
            "12" // Desember
        )

        /**
         * Display names that are indexed in parallel with OPSI_BULAN_VALUE. The month dialog uses
         * this list as its items, and setBulan maps a code back to an entry here.
         */
        val OPSI_BULAN_NAME = listOf(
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
    }

    /**
     * Inflates the binding and sets it as the content view. binding is only usable after this
     * runs.
     */
    override fun onCreatex() {
        binding = ActivityLaporanBinding.inflate(layoutInflater)
        setContentView(binding.root)
    }

    /**
     * First year offered in the year filter. tahunAvailable counts up from here.
     */
    val tahunStart = 2019
    /**
     * Filled in onActivityCreated with every year from tahunStart to the current year, in
     * ascending order. The year dialog's item index is used directly as an index into this list.
     */
    var tahunAvailable = ArrayList<Int>()
    /**
     * Values 0 to 31 that feed the day dialog. 0 stands for SEMUA_TANGGAL and the others are day
     * numbers.
     */
    var opsiTanggalAvailable = ArrayList<Int>()

    /**
     * Sets the filter to the current month, the latest year and all dates, shows those labels,
     * wires the filter rows to their dialogs, and then fires the first round of requests. The
     * labels must be set before getAllData because setTanggal is what derives filter_mode from
     * filter_day.
     */
    override fun onActivityCreated(savedInstanceState: Bundle?) {
        if(supportActionBar != null) {
            supportActionBar!!.setDisplayHomeAsUpEnabled(true)
        }

        // Calendar.MONTH is 0-based, so it indexes OPSI_BULAN_VALUE directly. For example, October
        // gives 9, which maps to "10".
        val CURRENT_MONTH = Calendar.getInstance().get(Calendar.MONTH)
        this.filter_month = OPSI_BULAN_VALUE[CURRENT_MONTH]

        // Despite its name, this is the current calendar year. YEAR_RANGE is the number of years
        // after tahunStart.
        val YEAR_MIN = Calendar.getInstance().get(Calendar.YEAR)
        val YEAR_RANGE = YEAR_MIN - tahunStart

        // For a current year of 2021 the range is 2, so the loop adds 2019, 2020 and 2021.
        if(YEAR_RANGE >= 0) {
            for (i in 0..YEAR_RANGE) {
                tahunAvailable.add(tahunStart + i)
            }
        }

        // The last element is the largest year in the list, so the default year filter is the
        // current year.
        this.filter_year = tahunAvailable[tahunAvailable.size-1].toString()
        this.filter_day = SEMUA_TANGGAL

        // Each setter writes its label from the field. setTanggal also recomputes filter_mode.
        setTanggal()
        setBulan()
        setTahun()

        // Index 0 becomes the SEMUA_TANGGAL option in showDialogPilihTanggal, and 1 to 31 become
        // day numbers. Months shorter than 31 days still list all 31.
        for(i in 0..31) {
            opsiTanggalAvailable.add(i)
        }

        title = "Laporan"

        // Each filter row opens the dialog for its own field. A choice in any dialog re-runs
        // getAllData.
        binding.llFilterTanggal.setOnClickListener { showDialogPilihTanggal() }
        binding.llFilterBulan.setOnClickListener { showDialogPilihBulan() }
        binding.llFilterTahun.setOnClickListener { showDialogPilihTahun() }

        binding.tvLihatRangkingCabang.setOnClickListener { navigate.rangkingCabang(this) }


        // First fetch with the defaults computed above.
        getAllData()
    }

    /**
     * Builds the day labels from opsiTanggalAvailable, turning 0 into SEMUA_TANGGAL and each other
     * number into its unpadded string. For example, day 5 becomes "5", and that string is sent as
     * "day".
     */
    fun showDialogPilihTanggal() {
        var list_opsi_tanggal = ArrayList<String>()
        for(i in opsiTanggalAvailable) {
            if(i == 0) {
                list_opsi_tanggal.add(SEMUA_TANGGAL)
                continue
            }
            list_opsi_tanggal.add(i.toString())
        }

        MaterialDialog(this).show {
            title(text = "Pilih Tanggal")
            // The index maps back into the same list the dialog shows. Storing the label also
            // stores the sentinel, so setTanggal can switch the mode and getAllData re-fetches
            // with the new day.
            listItemsSingleChoice(items = list_opsi_tanggal.toList()) { dialog, index, text ->
                filter_day = list_opsi_tanggal[index]
                setTanggal()
                getAllData()
            }
            positiveButton(text = "Filter")

            negativeButton(text = "Kembali")
            // Back presses and outside taps do not dismiss the dialog, so it closes through its
            // buttons.
            cancelable(false)
        }
    }

    /**
     * Shows filter_day and derives filter_mode from it. Any code that changes filter_day must call
     * this before building payloads, or the old mode is sent.
     */
    fun setTanggal() {
        binding.tvFilterTanggal.text = filter_day

        // SEMUA_TANGGAL means a whole-month report. Any other value, such as "15", means a
        // single-day report.
        if(filter_day == SEMUA_TANGGAL) {
            filter_mode = MODE_BULANAN
        } else {
            filter_mode = MODE_HARIAN
        }
    }

    /**
     * Offers the twelve month names. The chosen index selects the code from OPSI_BULAN_VALUE, then
     * the label is refreshed and all data is re-fetched.
     */
    fun showDialogPilihBulan() {
        MaterialDialog(this).show {
            title(null, "Pilih Bulan")
            // For example, index 2 ("Maret") stores "03".
            listItemsSingleChoice(items = OPSI_BULAN_NAME) { dialog, index, text ->
                filter_month = OPSI_BULAN_VALUE[index]
                setBulan()
                getAllData()
            }
            positiveButton(text = "Filter")

            negativeButton(text = "Kembali")
            cancelable(false)
        }
    }

    /**
     * Converts the stored code back to a list index. For example, "10" gives 9, which shows
     * "Oktober". It relies on filter_month being one of the codes "01" to "12".
     */
    fun setBulan() {
        binding.tvFilterBulan.text = OPSI_BULAN_NAME[(filter_month.toInt() - 1)]
    }

    /**
     * Lists tahunAvailable as strings in the same order, so the chosen index reads the matching
     * year from tahunAvailable.
     */
    fun showDialogPilihTahun() {
        var view_tahunAvailable = ArrayList<String>()
        for(tahun in tahunAvailable) {
            view_tahunAvailable.add(tahun.toString())
        }

        MaterialDialog(this).show {
            title(null, "Pilih Tahun")
            // Reads from tahunAvailable rather than the string copy. Both lists hold the same
            // years at the same positions.
            listItemsSingleChoice(items = view_tahunAvailable.toList()) { dialog, index, text ->
                filter_year = tahunAvailable[index].toString()
                setTahun()
                getAllData()
            }
            positiveButton(text = "Filter")

            negativeButton(text = "Kembali")
            cancelable(false)
        }
    }

    /**
     * Shows the year filter as its stored string.
     */
    fun setTahun() {
        binding.tvFilterTahun.text = filter_year
    }

    /**
     * Collections amount from the nominal payment response, stored for the selected month or day.
     * It feeds the collector pie and is added to the SPK total in the revenue figure.
     */
    var nominal_realisasi_kolektor = 0.0
    /**
     * Target amount from the target aggregate response. It is shown beside the realised amount and
     * is the second slice of the collector pie.
     */
    var nominal_target_kolektor = 0.0

    /**
     * Returns two pie entries with random values.
     */
    fun generateDummyPieEntries(): ArrayList<PieEntry> {
        val pieEntries = ArrayList<PieEntry>()

        for(i in 0 until 2) {
            // 100 / 5 is integer division and gives 20, so each value lies in [20, 120).
            val random: Float = (100 / 5 + Math.random() * 100).toFloat()
            pieEntries.add(PieEntry(random))
        }

        return pieEntries
    }

    /**
     * Returns four bar entries at x = 1, 2, 3 and 4, each with a random height in [0, 101).
     */
    fun generateDummyBarEntries(): ArrayList<BarEntry> {
        val barEntries = ArrayList<BarEntry>()

        var j = 0
        var n = 4
        // With j = 0, i starts at the Float 1.0. The loop runs while i < n + 1, which is 5.0, and
        // i++ adds 1.0 each time.
        var i = j+1.0f
        while (i.toFloat() < n+1.0f) {
            val random: Float = (Math.random() * 101).toFloat()
            barEntries.add(
                BarEntry(i,
                    random
                )
            )
            i++
        }

        return barEntries
    }

    /**
     * Fires every report request for the current filter in sequence. Each call builds its own
     * payload from the fields at that moment. The SPK nominal request is not part of this batch.
     * The nominal payment observer starts it after its own success.
     */
    fun getAllData() {
        callJumlahPelanggan()
        callTargetKolektor()
        callJumlahPembayaranTagihan()
        callNominalPembayaranTagihan()
        callJumlahPemasangan()
        callJumlahAktifKembali()
        callJumlahPemutusan()
        callJumlahUbahPaket()
        callJumlahMigrasi()
        callJumlahMutasi()
        callJumlahPengaduan()
    }

    /**
     * Uses the same year, month, day and mode payload as the other report calls. Its result is
     * observed as laporanNominalSpk.
     */
    fun callNominalSpk() {
        val payload = Payload(Method.POST,
            arrayListOf(
                PayloadEntry("year", filter_year),
                PayloadEntry("month", filter_month),
                PayloadEntry("day", filter_day),
                PayloadEntry("mode", filter_mode)
            ))
        // Only the SUCCESS branch of the nominal payment observer calls this method, so
        // nominal_realisasi_kolektor is already set when the SPK observer adds it into total
        // revenue.
        viewModel.getLaporanNominalSpk(payload)
    }

    /**
     * Customer counts request. It sends the four filter entries by POST, and the result fills
     * dataPelanggan1 to dataPelanggan6 and sets pelanggan_aktif.
     */
    fun callJumlahPelanggan() {
        val payload = Payload(Method.POST,
            arrayListOf(
                PayloadEntry("year", filter_year),
                PayloadEntry("month", filter_month),
                PayloadEntry("day", filter_day),
                PayloadEntry("mode", filter_mode)
            ))
        viewModel.getLaporanJumlahPelanggan(payload)
    }

    /**
     * Bill payment counts request. Its observer picks month or day fields by filter_mode and fills
     * dataTransaksi1, 4, 5 and 6.
     */
    fun callJumlahPembayaranTagihan() {
        val payload = Payload(Method.POST,
            arrayListOf(
                PayloadEntry("year", filter_year),
                PayloadEntry("month", filter_month),
                PayloadEntry("day", filter_day),
                PayloadEntry("mode", filter_mode)
            ))
        viewModel.getLaporanJumlahPembayaranTagihan(payload)
    }

    /**
     * Nominal bill payment request. Its observer sets nominal_realisasi_kolektor, fills
     * dataTransaksi2 and then chains callNominalSpk.
     */
    fun callNominalPembayaranTagihan() {
        val payload = Payload(Method.POST,
            arrayListOf(
                PayloadEntry("year", filter_year),
                PayloadEntry("month", filter_month),
                PayloadEntry("day", filter_day),
                PayloadEntry("mode", filter_mode)
            ))
        viewModel.getLaporanNominalPembayaranTagihan(payload)
    }

    /**
     * Installation counts request. Its observer sets pemasangan_selesai and refreshes the growth
     * figure.
     */
    fun callJumlahPemasangan() {
        val payload = Payload(Method.POST,
            arrayListOf(
                PayloadEntry("year", filter_year),
                PayloadEntry("month", filter_month),
                PayloadEntry("day", filter_day),
                PayloadEntry("mode", filter_mode)
            ))
        viewModel.getLaporanJumlahPemasangan(payload)
    }

    /**
     * Reactivation counts request. Its observer sets aktifkembali_selesai and refreshes the growth
     * figure.
     */
    fun callJumlahAktifKembali() {
        val payload = Payload(Method.POST,
            arrayListOf(
                PayloadEntry("year", filter_year),
                PayloadEntry("month", filter_month),
                PayloadEntry("day", filter_day),
                PayloadEntry("mode", filter_mode)
            ))
        viewModel.getLaporanJumlahAktifKembali(payload)
    }

    /**
     * Disconnection counts request. Its observer sets pemutusan_selesai and refreshes the growth
     * figure.
     */
    fun callJumlahPemutusan() {
        val payload = Payload(Method.POST,
            arrayListOf(
                PayloadEntry("year", filter_year),
                PayloadEntry("month", filter_month),
                PayloadEntry("day", filter_day),
                PayloadEntry("mode", filter_mode)
            ))
        viewModel.getLaporanJumlahPemutusan(payload)
    }

    /**
     * Package change counts request. The result only fills widgetUbahPaket and touches no shared
     * field.
     */
    fun callJumlahUbahPaket() {
        val payload = Payload(Method.POST,
            arrayListOf(
                PayloadEntry("year", filter_year),
                PayloadEntry("month", filter_month),
                PayloadEntry("day", filter_day),
                PayloadEntry("mode", filter_mode)
            ))
        viewModel.getLaporanJumlahUbahPaket(payload)
    }

    /**
     * Migration counts request. The result only fills widgetMigrasi.
     */
    fun callJumlahMigrasi() {
        val payload = Payload(Method.POST,
            arrayListOf(
                PayloadEntry("year", filter_year),
                PayloadEntry("month", filter_month),
                PayloadEntry("day", filter_day),
                PayloadEntry("mode", filter_mode)
            ))
        viewModel.getLaporanJumlahMigrasi(payload)
    }

    /**
     * Transfer counts request. The result only fills widgetMutasi.
     */
    fun callJumlahMutasi() {
        val payload = Payload(Method.POST,
            arrayListOf(
                PayloadEntry("year", filter_year),
                PayloadEntry("month", filter_month),
                PayloadEntry("day", filter_day),
                PayloadEntry("mode", filter_mode)
            ))
        viewModel.getLaporanJumlahMutasi(payload)
    }

    /**
     * Complaint counts request. The result fills widgetPengaduan with five bars instead of four.
     */
    fun callJumlahPengaduan() {
        val payload = Payload(Method.POST,
            arrayListOf(
                PayloadEntry("year", filter_year),
                PayloadEntry("month", filter_month),
                PayloadEntry("day", filter_day),
                PayloadEntry("mode", filter_mode)
            ))
        viewModel.getLaporanJumlahPengaduan(payload)
    }

    /**
     * Target request for the collector pie. Unlike the report calls it sends only month and year,
     * so the day filter does not change it. "pegawai_id" is sent as "0" and "show_list_agregat" as
     * "0".
     */
    fun callTargetKolektor() {
        val listPayloadEntry = ArrayList<PayloadEntry>()
        listPayloadEntry.add(PayloadEntry("pegawai_id", "0"))
        // Round-trips through Int to drop the leading zero. For example, "03" is sent as "3".
        listPayloadEntry.add(PayloadEntry("bulan", filter_month.toInt().toString()))
        listPayloadEntry.add(PayloadEntry("tahun", filter_year))
        listPayloadEntry.add(PayloadEntry("show_list_agregat", "0"))

        val payload = Payload(Method.POST,
            listPayloadEntry)
        viewModelTarget.getAgregatIuranWrapper(payload)
    }

    /**
     * Shows the three completed counts and a growth figure computed from them. The three observers
     * that set those counts each call this method, so the result reflects whichever counts have
     * arrived so far.
     */
    fun setPertumbuhan(){
        binding.tvTotalPemasangan.text = toCurrency(pemasangan_selesai)
        binding.tvTotalAktifKembali.text = toCurrency(aktifkembali_selesai)
        binding.tvTotalPemutusan.text = toCurrency(pemutusan_selesai)

        // Installations plus reactivations minus disconnections. For example, 10 + 3 - 5 = 8 shows
        // in green, and 2 + 0 - 5 = -3 shows in red.
        val PERTUMBUHAN = pemasangan_selesai + aktifkembali_selesai - pemutusan_selesai

        binding.tvPertumbuhan.text = toCurrency(PERTUMBUHAN)

        // Red for negative growth, green for positive, and the light text colour for exactly zero.
        if(PERTUMBUHAN < 0) {
            binding.tvPertumbuhan.setTextColor(resources.getColor(R.color.md_red_600))
        } else if(PERTUMBUHAN > 0){
            binding.tvPertumbuhan.setTextColor(resources.getColor(R.color.md_green_600))
        } else {
            binding.tvPertumbuhan.setTextColor(resources.getColor(R.color.textColorLight))
        }
    }

    /**
     * Shows paid customers as a count, a pie and a percentage of active customers. Both the
     * customer observer and the payment observer call it, so the widget shows the values current
     * at the later call.
     */
    fun setPelangganSudahBayar() {
        // When no active count is known yet, the paid count is used in its place. For example, 40
        // paid and 0 active gives 40 / 40, so 100.00% shows.
        if (pelanggan_aktif == 0) {
            pelanggan_aktif = jumlah_pelanggan_membayar_tagihan_di_bulan_ini
        }

        val DATA = DataContainer()
        DATA.value = toCurrency(jumlah_pelanggan_membayar_tagihan_di_bulan_ini)
        DATA.label = "pelanggan sudah bayar"
        // The slices are the raw paid and active counts, in that order, coloured green and grey
        // below.
        DATA.pieEntries = arrayListOf(
            PieEntry(jumlah_pelanggan_membayar_tagihan_di_bulan_ini.toFloat()),
            PieEntry(pelanggan_aktif.toFloat())
        )
        println("pieEntry2.a : ${jumlah_pelanggan_membayar_tagihan_di_bulan_ini}")
        println("pieEntry2.b : ${pelanggan_aktif}")

        binding.dataTransaksi3.setData(
            DATA,
            colors = arrayListOf(
                resources.getColor(R.color.md_green_300),
                resources.getColor(R.color.md_grey_300)
            )
        )

        // Percentage is formatted with two decimals in the default locale. For example, 45 paid of
        // 60 active gives "75.00%".
        binding.tvProsentaseNominalKolektor.text =
            "${String.format("%.2f", (jumlah_pelanggan_membayar_tagihan_di_bulan_ini.toDouble() / pelanggan_aktif.toDouble() * 100))}%"
    }

    /**
     * Registers one observer for each result stream. Each one maps LOADING to a loading indicator,
     * ERROR to finishLoading plus the shared error handler, and SUCCESS to widget updates. Several
     * SUCCESS branches also write shared fields that other methods combine.
     */
    override fun observeVM() {
        super.observeVM()

        // Customer counts. It uses the activity-level startLoading rather than a per-widget
        // indicator. On success it stores the active count before setPelangganSudahBayar so that
        // the paid percentage is recomputed against it.
        viewModel.laporanJumlahPelanggan.observe(this, Observer {
            it?.run {
                when (status) {
                    Status.LOADING -> {
                        startLoading()
                    }

                    Status.ERROR -> {
                        finishLoading()
                        Tools().handleError(this@LaporanActivity, it)
                    }

                    Status.SUCCESS -> {
                        finishLoading()
                        // The non-null assertion throws if a SUCCESS result carries no data.
                        val pelanggan = it.data!!
                        // One container is filled, passed to a widget and then refilled for the
                        // next widget, six times in this branch.
                        val DATA = DataContainer()
                        pelanggan_aktif = pelanggan.pelanggan_aktif
                        setPelangganSudahBayar()

                        DATA.value = toCurrency(pelanggan.pelanggan_aktif)
                        DATA.label = "pelanggan aktif"
                        DATA.pieEntries = arrayListOf(
                            PieEntry(pelanggan.pelanggan_aktif.toFloat()),
                            PieEntry(pelanggan.pelanggan_tidak_aktif.toFloat())
                        )
                        println("pieEntry3.a : ${pelanggan.pelanggan_aktif}")
                        println("pieEntry3.b : ${pelanggan.pelanggan_tidak_aktif}")
                        binding.dataPelanggan1.setData(DATA, colors = arrayListOf(
                            resources.getColor(R.color.md_blue_300),
                            resources.getColor(R.color.md_grey_300)
                        ))

                        DATA.value = toCurrency(pelanggan.pelanggan_tidak_aktif)
                        DATA.label = "pelanggan tidak aktif"
                        DATA.pieEntries = arrayListOf(
                            PieEntry(pelanggan.pelanggan_tidak_aktif.toFloat()),
                            PieEntry(pelanggan.pelanggan_aktif.toFloat())
                        )
                        println("pieEntry4.a : ${pelanggan.pelanggan_tidak_aktif}")
                        println("pieEntry4.b : ${pelanggan.pelanggan_aktif}")
                        binding.dataPelanggan2.setData(DATA, colors = arrayListOf(
                            resources.getColor(R.color.md_red_300),
                            resources.getColor(R.color.md_grey_300)
                        ))

                        // An empty entry list is used for the registered-customer widget. That
                        // widget receives no colours, unlike the others.
                        DATA.value = toCurrency(pelanggan.pelanggan_daftar)
                        DATA.label = "pelanggan daftar"
                        DATA.pieEntries = arrayListOf()
                        binding.dataPelanggan3.setData(DATA)

                        // Analog share of active customers. For example, 30 of 120 gives "25.00",
                        // formatted in the default locale.
                        DATA.value = toCurrency(pelanggan.pelanggan_aktif_analog) +
                                " (${String.format("%.2f", (pelanggan.pelanggan_aktif_analog.toDouble() / pelanggan.pelanggan_aktif.toDouble() * 100))}%)"
                        DATA.label = "pelanggan aktif - analog"
                        DATA.pieEntries = arrayListOf(
                            PieEntry(
                                pelanggan.pelanggan_aktif_analog.toFloat()
                            ), PieEntry(
                                pelanggan.pelanggan_aktif.toFloat()
                            )
                        )
                        binding.dataPelanggan4.setData(
                            DATA, arrayListOf(
                                resources.getColor(R.color.md_orange_300),
                                resources.getColor(R.color.md_grey_300)
                            )
                        )

                        // Digital share, computed and formatted the same way as the analog share.
                        DATA.value = toCurrency(pelanggan.pelanggan_aktif_digital) +
                                " (${String.format("%.2f", (pelanggan.pelanggan_aktif_digital.toDouble() / pelanggan.pelanggan_aktif.toDouble() * 100))}%)"
                        DATA.label = "pelanggan aktif - digital"
                        DATA.pieEntries = arrayListOf(
                            PieEntry(
                                pelanggan.pelanggan_aktif_digital.toFloat()
                            ),
                            PieEntry(pelanggan.pelanggan_aktif.toFloat())
                        )
                        binding.dataPelanggan5.setData(
                            DATA,
                            colors = arrayListOf(
                                resources.getColor(R.color.md_yellow_300),
                                resources.getColor(R.color.md_grey_300)
                            )
                        )

                        // formatted with Locale.US so the result can be parsed back to Double
                        DATA.value = toCurrency(pelanggan.pelanggan_aktif_internet) +
                                " (${String.format(Locale.US, "%.2f", (pelanggan.pelanggan_aktif_internet.toDouble() / pelanggan.pelanggan_aktif.toDouble() * 100)).toDouble()}%)"
                        // Unlike the analog and digital shares, this percentage is printed from a
                        // Double, so trailing zeros are dropped. For example, 12.50 shows as
                        // "12.5".
                        DATA.label = "pelanggan aktif - internet"
                        DATA.pieEntries = arrayListOf(
                            PieEntry(
                                pelanggan.pelanggan_aktif_internet.toFloat()
                            ), PieEntry(
                                pelanggan.pelanggan_aktif.toFloat()
                            )
                        )
                        binding.dataPelanggan6.setData(
                            DATA,
                            colors = arrayListOf(
                                resources.getColor(R.color.md_pink_300),
                                resources.getColor(R.color.md_grey_300)
                            )
                        )
                    }
                }
            }
        })

        // Bill payment counts. Loading marks only the four transaction widgets it fills. The other
        // transaction widgets are not marked here.
        viewModel.laporanJumlahPembayaranTagihan.observe(this, Observer {
            it?.run {
                when (status) {
                    Status.LOADING -> {
                        binding.dataTransaksi1.setStartLoading()
                        binding.dataTransaksi4.setStartLoading()
                        binding.dataTransaksi5.setStartLoading()
                        binding.dataTransaksi6.setStartLoading()
                    }

                    Status.ERROR -> {
                        finishLoading()
                        Tools().handleError(this@LaporanActivity, it)
                    }

                    Status.SUCCESS -> {
                        finishLoading()

                        val tagihan = it.data!!
                        val DATA = DataContainer()

                        val jumlah_pembayaran_tagihan_bulan_ini: Int
                        val jumlah_pelanggan_internet_membayar_tagihan_di_bulan_ini: Int
                        val jumlah_pelanggan_digital_membayar_tagihan_di_bulan_ini: Int
                        val jumlah_pelanggan_analog_membayar_tagihan_di_bulan_ini: Int

                        // Monthly mode reads the month fields. Daily mode reads the day fields
                        // into the same locals, so the locals named for the month hold day figures
                        // in that mode. The bill total used as the denominator is always the month
                        // field.
                        if (filter_mode.equals(MODE_BULANAN)) {
                            jumlah_pelanggan_membayar_tagihan_di_bulan_ini =
                                tagihan.jumlah_pelanggan_membayar_tagihan_di_bulan_ini
                            jumlah_pelanggan_analog_membayar_tagihan_di_bulan_ini =
                                tagihan.jumlah_pelanggan_analog_membayar_tagihan_di_bulan_ini
                            jumlah_pelanggan_digital_membayar_tagihan_di_bulan_ini =
                                tagihan.jumlah_pelanggan_digital_membayar_tagihan_di_bulan_ini
                            jumlah_pelanggan_internet_membayar_tagihan_di_bulan_ini =
                                tagihan.jumlah_pelanggan_internet_membayar_tagihan_di_bulan_ini
                            // Both branches also set the shared
                            // jumlah_pelanggan_membayar_tagihan_di_bulan_ini before
                            // setPelangganSudahBayar reads it.
                            jumlah_pembayaran_tagihan_bulan_ini = tagihan.jumlah_pembayaran_tagihan_bulan_ini
                        } else {
                            jumlah_pelanggan_membayar_tagihan_di_bulan_ini =
                                tagihan.jumlah_pelanggan_membayar_tagihan_di_hari_ini
                            jumlah_pelanggan_analog_membayar_tagihan_di_bulan_ini =
                                tagihan.jumlah_pelanggan_analog_membayar_tagihan_di_hari_ini
                            jumlah_pelanggan_digital_membayar_tagihan_di_bulan_ini =
                                tagihan.jumlah_pelanggan_digital_membayar_tagihan_di_hari_ini
                            jumlah_pelanggan_internet_membayar_tagihan_di_bulan_ini =
                                tagihan.jumlah_pelanggan_internet_membayar_tagihan_di_hari_ini
                            jumlah_pembayaran_tagihan_bulan_ini = tagihan.jumlah_pembayaran_tagihan_hari_ini
                        }

                        // Unrounded share of bills paid. For example, 2 of 3 gives 66.666… This
                        // value is kept if the rounding below fails.
                        var persentase_lunas = (jumlah_pembayaran_tagihan_bulan_ini.toDouble() / tagihan.jumlah_tagihan_bulan_ini.toDouble() * 100)

                        // The rounded string is parsed back to a Double, for example "66.67" gives
                        // 66.67. In a locale whose decimal separator is a comma, the string is
                        // "66,67", parsing throws NumberFormatException, and the unrounded value
                        // is used instead.
                        try {
                            persentase_lunas =
                                String.format(
                                    "%.2f",
                                    (jumlah_pembayaran_tagihan_bulan_ini.toDouble() / tagihan.jumlah_tagihan_bulan_ini.toDouble() * 100)
                                ).toDouble()
                        } catch (e: NumberFormatException) {
                            e.printStackTrace()
                        }

                        DATA.value = toCurrency(jumlah_pembayaran_tagihan_bulan_ini)
                        // The percentage is appended after the formatted count, as in "45
                        // (75.0%)".
                        DATA.value += " (${persentase_lunas}%)"
                        DATA.label = "kwitansi lunas"
                        DATA.pieEntries = arrayListOf(
                            PieEntry(jumlah_pembayaran_tagihan_bulan_ini.toFloat()),
                            PieEntry(tagihan.jumlah_tagihan_bulan_ini.toFloat())
                        )
                        binding.dataTransaksi1.setData(
                            DATA, arrayListOf(
                                resources.getColor(R.color.md_indigo_300),
                                resources.getColor(R.color.md_grey_300)
                            )
                        )
                        // Repaints the paid-customer widget with the count just stored.
                        setPelangganSudahBayar()

                        // The three channel counts are shown as values only, with empty pie
                        // entries.
                        DATA.value = toCurrency(jumlah_pelanggan_analog_membayar_tagihan_di_bulan_ini)
                        DATA.label = "kwitansi - analog"
                        DATA.pieEntries = arrayListOf()
                        binding.dataTransaksi4.setData(DATA)


                        DATA.value =
                            toCurrency(jumlah_pelanggan_digital_membayar_tagihan_di_bulan_ini)
                        DATA.label = "kwitansi - digital"
                        DATA.pieEntries = arrayListOf()
                        binding.dataTransaksi5.setData(DATA)


                        DATA.value =
                            toCurrency(jumlah_pelanggan_internet_membayar_tagihan_di_bulan_ini)
                        DATA.label = "kwitansi - internet"
                        DATA.pieEntries = arrayListOf()
                        binding.dataTransaksi6.setData(DATA)
                    }
                }
            }
        })

        // Nominal bill payments. It picks the month or day amount by filter_mode, shows it in
        // rupiah and stores it as the realised collector amount.
        viewModel.laporanNominalPembayaranTagihan.observe(this, Observer {
            it?.run {
                when (status) {
                    Status.LOADING -> {
                        binding.dataTransaksi2.setStartLoading()
                    }

                    Status.ERROR -> {
                        finishLoading()
                        Tools().handleError(this@LaporanActivity, it)
                    }

                    Status.SUCCESS -> {
                        finishLoading()
                        val tagihan = it.data!!
                        val DATA = DataContainer()
                        if (filter_mode.equals(MODE_BULANAN)) {
                            DATA.value = toCurrencyRupiah(tagihan.nominal_pembayaran_tagihan_bulan_ini)
                            nominal_realisasi_kolektor =
                                tagihan.nominal_pembayaran_tagihan_bulan_ini.toDouble()
                        } else {
                            DATA.value = toCurrencyRupiah(tagihan.nominal_pembayaran_tagihan_hari_ini)
                            nominal_realisasi_kolektor =
                                tagihan.nominal_pembayaran_tagihan_hari_ini.toDouble()
                        }
                        DATA.label = "kwitansi - nominal"
                        DATA.pieEntries = arrayListOf()
                        binding.dataTransaksi2.setData(DATA)

                        // Repaints the collector pie with the new realisation and whatever target
                        // is stored so far.
                        setNominalProgressKolektor()
                        // The SPK request is chained here so that its revenue total includes the
                        // realisation just stored.
                        callNominalSpk()
                    }
                }
            }
        })

        // Installation counts. On success it stores the completed count for growth and draws four
        // bars: completed, requested, pending and failed.
        viewModel.laporanJumlahPemasangan.observe(this, Observer {
            it?.run {
                when (status) {
                    Status.LOADING -> {
                        binding.widgetPemasangan.setStartLoading()
                    }

                    Status.ERROR -> {
                        finishLoading()
                        Tools().handleError(this@LaporanActivity, it)
                    }

                    Status.SUCCESS -> {
                        finishLoading()
                        val pemasangan = it.data!!

                        pemasangan_selesai = pemasangan.pemasangan_selesai

                        val barEntries = ArrayList<BarEntry>()
                        // Each bar height is the count plus 0.2, so 0 plots at 0.2 and 5 plots at
                        // 5.2. The label text uses the unshifted counts.
                        barEntries.add(BarEntry(1.0f, pemasangan.pemasangan_selesai.toFloat() + 0.2f))
                        barEntries.add(BarEntry(2.0f, pemasangan.permintaan_pemasangan.toFloat() + 0.2f))
                        barEntries.add(BarEntry(3.0f, pemasangan.pemasangan_pending.toFloat() + 0.2f))
                        barEntries.add(BarEntry(4.0f, pemasangan.pemasangan_gagal.toFloat() + 0.2f))

                        val DATA = BarchartContainer()
                        DATA.label =
                            "${toCurrency(pemasangan.pemasangan_selesai)} selesai / ${toCurrency(pemasangan.permintaan_pemasangan)} request / ${toCurrency(pemasangan.pemasangan_pending)} pending / ${toCurrency(pemasangan.pemasangan_gagal)} gagal"
                        DATA.barEntries = barEntries
                        binding.widgetPemasangan.setData(DATA)

                        // Growth is recomputed with this count and the latest reactivation and
                        // disconnection counts.
                        setPertumbuhan()
                    }
                }
            }
        })

        // Reactivation counts. It uses the same four-bar layout and 0.2 shift as installations and
        // stores the completed count for growth.
        viewModel.laporanJumlahAktifKembali.observe(this, Observer {
            it?.run {
                when (status) {
                    Status.LOADING -> {
                        binding.widgetAktifKembali.setStartLoading()
                    }

                    Status.ERROR -> {
                        finishLoading()
                        Tools().handleError(this@LaporanActivity, it)
                    }

                    Status.SUCCESS -> {
                        finishLoading()
                        val kembali = it.data!!

                        aktifkembali_selesai = kembali.aktif_kembali_selesai

                        val barEntries = ArrayList<BarEntry>()
                        barEntries.add(BarEntry(1.0f, kembali.aktif_kembali_selesai.toFloat() + 0.2f))
                        barEntries.add(BarEntry(2.0f, kembali.permintaan_aktif_kembali.toFloat() + 0.2f))
                        barEntries.add(BarEntry(3.0f, kembali.aktif_kembali_pending.toFloat() + 0.2f))
                        barEntries.add(BarEntry(4.0f, kembali.aktif_kembali_gagal.toFloat() + 0.2f))
                        val DATA = BarchartContainer()
                        DATA.label =
                            "${toCurrency(kembali.aktif_kembali_selesai)} selesai / ${toCurrency(kembali.permintaan_aktif_kembali)} request / ${toCurrency(kembali.aktif_kembali_pending)} pending / ${toCurrency(kembali.aktif_kembali_gagal)} gagal"
                        DATA.barEntries = barEntries
                        binding.widgetAktifKembali.setData(DATA)


                        // Growth is recomputed here as well as in the installation and
                        // disconnection observers.
                        setPertumbuhan()
                    }
                }
            }
        })

        // Disconnection counts. The completed count is subtracted in setPertumbuhan.
        viewModel.laporanJumlahPemutusan.observe(this, Observer {
            it?.run {
                when (status) {
                    Status.LOADING -> {
                        binding.widgetPemutusan.setStartLoading()
                    }

                    Status.ERROR -> {
                        finishLoading()
                        Tools().handleError(this@LaporanActivity, it)
                    }

                    Status.SUCCESS -> {
                        finishLoading()
                        val pemutusan = it.data!!

                        pemutusan_selesai = pemutusan.pemutusan_selesai

                        val barEntries = ArrayList<BarEntry>()
                        barEntries.add(BarEntry(1.0f, pemutusan.pemutusan_selesai.toFloat() + 0.2f))
                        barEntries.add(BarEntry(2.0f, pemutusan.permintaan_pemutusan.toFloat() + 0.2f))
                        barEntries.add(BarEntry(3.0f, pemutusan.pemutusan_pending.toFloat() + 0.2f))
                        barEntries.add(BarEntry(4.0f, pemutusan.pemutusan_gagal.toFloat() + 0.2f))
                        val DATA = BarchartContainer()
                        DATA.label =
                            "${toCurrency(pemutusan.pemutusan_selesai)} selesai / ${toCurrency(pemutusan.permintaan_pemutusan)} request / ${toCurrency(pemutusan.pemutusan_pending)} pending / ${toCurrency(pemutusan.pemutusan_gagal)} gagal"
                        DATA.barEntries = barEntries
                        binding.widgetPemutusan.setData(DATA)

                        setPertumbuhan()
                    }
                }
            }
        })

        // Package change counts. It draws four shifted bars and a label, and no shared field is
        // written.
        viewModel.laporanJumlahUbahPaket.observe(this, Observer {
            it?.run {
                when (status) {
                    Status.LOADING -> {
                        binding.widgetUbahPaket.setStartLoading()
                    }

                    Status.ERROR -> {
                        finishLoading()
                        Tools().handleError(this@LaporanActivity, it)
                    }

                    Status.SUCCESS -> {
                        finishLoading()

                        val paket = it.data!!
                        val barEntries = ArrayList<BarEntry>()
                        barEntries.add(BarEntry(1.0f, paket.ubah_paket_selesai.toFloat() + 0.2f))
                        barEntries.add(BarEntry(2.0f, paket.permintaan_ubah_paket.toFloat() + 0.2f))
                        barEntries.add(BarEntry(3.0f, paket.ubah_paket_pending.toFloat() + 0.2f))
                        barEntries.add(BarEntry(4.0f, paket.ubah_paket_gagal.toFloat() + 0.2f))
                        val DATA = BarchartContainer()
                        DATA.label =
                            "${toCurrency(paket.ubah_paket_selesai)} selesai / ${toCurrency(paket.permintaan_ubah_paket)} request / ${toCurrency(paket.ubah_paket_pending)} pending / ${toCurrency(paket.ubah_paket_gagal)} gagal"
                        DATA.barEntries = barEntries
                        binding.widgetUbahPaket.setData(DATA)
                    }
                }
            }
        })

        // Migration counts. It uses the same four-bar layout and writes no shared field.
        viewModel.laporanJumlahMigrasi.observe(this, Observer {
            it?.run {
                when (status) {
                    Status.LOADING -> {
                        binding.widgetMigrasi.setStartLoading()
                    }

                    Status.ERROR -> {
                        finishLoading()
                        Tools().handleError(this@LaporanActivity, it)
                    }

                    Status.SUCCESS -> {
                        finishLoading()

                        val migrasi = it.data!!
                        val barEntries = ArrayList<BarEntry>()
                        barEntries.add(BarEntry(1.0f, migrasi.migrasi_selesai.toFloat() + 0.2f))
                        barEntries.add(BarEntry(2.0f, migrasi.permintaan_migrasi.toFloat() + 0.2f))
                        barEntries.add(BarEntry(3.0f, migrasi.migrasi_pending.toFloat() + 0.2f))
                        barEntries.add(BarEntry(4.0f, migrasi.migrasi_gagal.toFloat() + 0.2f))
                        val DATA = BarchartContainer()
                        DATA.label =
                            "${toCurrency(migrasi.migrasi_selesai)} selesai / ${toCurrency(migrasi.permintaan_migrasi)} request / ${toCurrency(migrasi.migrasi_pending)} pending / ${toCurrency(migrasi.migrasi_gagal)} gagal"
                        DATA.barEntries = barEntries
                        binding.widgetMigrasi.setData(DATA)
                    }
                }
            }
        })

        // Transfer counts. It uses the same four-bar layout and writes no shared field.
        viewModel.laporanJumlahMutasi.observe(this, Observer {
            it?.run {
                when (status) {
                    Status.LOADING -> {
                        binding.widgetMutasi.setStartLoading()
                    }

                    Status.ERROR -> {
                        finishLoading()
                        Tools().handleError(this@LaporanActivity, it)
                    }

                    Status.SUCCESS -> {
                        finishLoading()

                        val mutasi = it.data!!
                        val barEntries = ArrayList<BarEntry>()
                        barEntries.add(BarEntry(1.0f, mutasi.mutasi_selesai.toFloat() + 0.2f))
                        barEntries.add(BarEntry(2.0f, mutasi.permintaan_mutasi.toFloat() + 0.2f))
                        barEntries.add(BarEntry(3.0f, mutasi.mutasi_pending.toFloat() + 0.2f))
                        barEntries.add(BarEntry(4.0f, mutasi.mutasi_gagal.toFloat() + 0.2f))
                        val DATA = BarchartContainer()
                        DATA.label =
                            "${toCurrency(mutasi.mutasi_selesai)} selesai / ${toCurrency(mutasi.permintaan_mutasi)} request / ${toCurrency(mutasi.mutasi_pending)} pending / ${toCurrency(mutasi.mutasi_gagal)} gagal"
                        DATA.barEntries = barEntries
                        binding.widgetMutasi.setData(DATA)
                    }
                }
            }
        })

        // Complaint counts. It draws five bars, and pending comes first rather than completed.
        viewModel.laporanJumlahPengaduan.observe(this, Observer {
            it?.run {
                when (status) {
                    Status.LOADING -> {
                        binding.widgetPengaduan.setStartLoading()
                    }

                    Status.ERROR -> {
                        finishLoading()
                        Tools().handleError(this@LaporanActivity, it)
                    }

                    Status.SUCCESS -> {
                        finishLoading()

                        val pengaduan = it.data!!
                        val barEntries = ArrayList<BarEntry>()
                        // Bar order is pending, incoming, scheduled, completed, failed, matching
                        // the order of the label text below.
                        barEntries.add(BarEntry(1.0f, pengaduan.pengaduan_pending.toFloat() + 0.2f))
                        barEntries.add(BarEntry(2.0f, pengaduan.pengaduan_masuk.toFloat() + 0.2f))
                        barEntries.add(BarEntry(3.0f, pengaduan.pengaduan_dijadwalkan.toFloat() + 0.2f))
                        barEntries.add(BarEntry(4.0f, pengaduan.pengaduan_selesai.toFloat() + 0.2f))
                        barEntries.add(BarEntry(5.0f, pengaduan.pengaduan_gagal.toFloat() + 0.2f))
                        val DATA = BarchartContainer()
                        DATA.label =
                            "${toCurrency(pengaduan.pengaduan_pending)} pending / ${toCurrency(pengaduan.pengaduan_masuk)} masuk / ${toCurrency(pengaduan.pengaduan_dijadwalkan)} dijadwalkan / ${toCurrency(pengaduan.pengaduan_selesai)} selesai / ${toCurrency(pengaduan.pengaduan_gagal)} gagal"
                        DATA.barEntries = barEntries
                        binding.widgetPengaduan.setData(DATA)
                    }
                }
            }
        })

        // Collector target. It uses activity-level loading, stores the target amount and repaints
        // the collector pie.
        viewModelTarget.agregatIuranWrapper.observe(this, Observer {
            it?.run {
                when (status) {
                    Status.LOADING -> {
                        startLoading()
                    }

                    Status.ERROR -> {
                        finishLoading()
                        Tools().handleError(this@LaporanActivity, it)
                    }

                    Status.SUCCESS -> {
                        finishLoading()
                        // Only the total aggregate is read. Its target amount becomes a Double for
                        // the pie.
                        val agregatIuranTotal = data!!.agregatIuranTotal
                        nominal_target_kolektor = agregatIuranTotal.target_nominal.toDouble()
                        setNominalProgressKolektor()
                    }
                }
            }
        })


        // SPK nominal amounts, requested only after a nominal payment success. The spinners of the
        // revenue text views and the seven bar widgets are toggled together through
        // setLoadingApiNominalSPk.
        viewModel.laporanNominalSpk.observe(this, Observer {
            it?.run {
                when (status) {
                    Status.LOADING -> {
                        // ERROR and SUCCESS both clear the loading state, so the spinners do not
                        // stay visible after a failure.
                        setLoadingApiNominalSPk(true)
                    }

                    Status.ERROR -> {
                        setLoadingApiNominalSPk(false)
                        Tools().handleError(this@LaporanActivity, it)
                    }

                    Status.SUCCESS -> {
                        setLoadingApiNominalSPk(false)
                        val spk = it.data!!

                        // Each bar widget's title becomes the rupiah amount for its category,
                        // while its bars and label come from the count responses.
                        binding.widgetPemasangan.setTitle(toCurrencyRupiah(spk.pemasangan))
                        binding.widgetAktifKembali.setTitle(toCurrencyRupiah(spk.aktif_kembali))
                        binding.widgetPemutusan.setTitle(toCurrencyRupiah(spk.pemutusan))
                        binding.widgetPengaduan.setTitle(toCurrencyRupiah(spk.pengaduan))
                        binding.widgetUbahPaket.setTitle(toCurrencyRupiah(spk.ubah_paket))
                        binding.widgetMigrasi.setTitle(toCurrencyRupiah(spk.migrasi))
                        binding.widgetMutasi.setTitle(toCurrencyRupiah(spk.mutasi))

                        binding.tvNominalMerger.text = toCurrencyRupiah(spk.merger)
                        binding.tvNominalLainnya.setText(toCurrencyRupiah(spk.lain_lain))
                        binding.tvTotalRevenueSpk.setText(toCurrencyRupiah(spk.totalSpk()))

                        // Total revenue is the SPK total plus the realised collector amount stored
                        // by the nominal payment observer.
                        binding.tvRevenue.setText(toCurrencyRupiah(spk.total() + nominal_realisasi_kolektor))
                    }
                }
            }
        })
    }

    /**
     * Switches the four revenue text views and the seven bar widgets between loading and loaded in
     * one call.
     */
    fun setLoadingApiNominalSPk(isLoading: Boolean) {
        setLoadingTotalRevenue(isLoading)
        setLoadingTotalRevenueSpk(isLoading)
        setLoadingNominalMerger(isLoading)
        setLoadingNominalLainnya(isLoading)


        if (isLoading) {
            binding.widgetPemasangan.setStartLoading()
            binding.widgetAktifKembali.setStartLoading()
            binding.widgetPemutusan.setStartLoading()
            binding.widgetPengaduan.setStartLoading()
            binding.widgetUbahPaket.setStartLoading()
            binding.widgetMigrasi.setStartLoading()
            binding.widgetMutasi.setStartLoading()
        } else {
            binding.widgetPemasangan.setFinishLoading()
            binding.widgetAktifKembali.setFinishLoading()
            binding.widgetPemutusan.setFinishLoading()
            binding.widgetPengaduan.setFinishLoading()
            binding.widgetUbahPaket.setFinishLoading()
            binding.widgetMigrasi.setFinishLoading()
            binding.widgetMutasi.setFinishLoading()
        }
    }

    /**
     * Shows the spinner and hides the total revenue text while loading, and reverses both
     * afterwards.
     */
    fun setLoadingTotalRevenue(isLoading: Boolean) {
        if (isLoading) {
            binding.tvRevenue.visibility = View.GONE
            binding.spinTotalRevenue.visibility = View.VISIBLE
        } else {
            binding.tvRevenue.visibility = View.VISIBLE
            binding.spinTotalRevenue.visibility = View.GONE
        }
    }

    /**
     * Swaps the SPK total text and its spinner in the same way.
     */
    fun setLoadingTotalRevenueSpk(isLoading: Boolean) {
        if (isLoading) {
            binding.tvTotalRevenueSpk.visibility = View.GONE
            binding.spinTotalRevenueSpk.visibility = View.VISIBLE
        } else {
            binding.tvTotalRevenueSpk.visibility = View.VISIBLE
            binding.spinTotalRevenueSpk.visibility = View.GONE
        }
    }

    /**
     * Swaps the merger amount text and its spinner.
     */
    fun setLoadingNominalMerger(isLoading: Boolean) {
        if (isLoading) {
            binding.tvNominalMerger.visibility = View.GONE
            binding.spinNominalMerger.visibility = View.VISIBLE
        } else {
            binding.tvNominalMerger.visibility = View.VISIBLE
            binding.spinNominalMerger.visibility = View.GONE
        }
    }

    /**
     * Swaps the other-amount text and its spinner.
     */
    fun setLoadingNominalLainnya(isLoading: Boolean) {
        if (isLoading) {
            binding.tvNominalLainnya.visibility = View.GONE
            binding.spinNominalLainnya.visibility = View.VISIBLE
        } else {
            binding.tvNominalLainnya.visibility = View.VISIBLE
            binding.spinNominalLainnya.visibility = View.GONE
        }
    }

    /**
     * Shows the target and realised amounts and redraws the collector pie from the two stored
     * fields. Both the nominal payment and target observers call it, so the pie may first render
     * with one of the two amounts still 0.
     */
    fun setNominalProgressKolektor() {
        binding.tvTargetKolektor.setText(toCurrencyRupiah(nominal_target_kolektor))
        binding.tvRealisasiKolektor.setText(toCurrencyRupiah(nominal_realisasi_kolektor))


        // The slices are the raw realised and target amounts, in that order, coloured cyan and
        // grey below.
        val pieEntries = arrayListOf(
            PieEntry(nominal_realisasi_kolektor.toFloat()),
            PieEntry(nominal_target_kolektor.toFloat())
        )



        // CONFIGURE PIE CHART
        binding.pieChartProgressNominalKolektor.legend.isEnabled = false
        binding.pieChartProgressNominalKolektor.description.isEnabled = false
        // A transparent circle alpha of 0 and a hole radius of 0 draw a solid pie with no inner
        // ring.
        binding.pieChartProgressNominalKolektor.setTransparentCircleAlpha(0)
        binding.pieChartProgressNominalKolektor.holeRadius = 0f

        binding.pieChartProgressNominalKolektor.isRotationEnabled = true

        val dataSet = PieDataSet(pieEntries, "")
        dataSet.sliceSpace = 0f
        dataSet.selectionShift = 5f

        val colors = intArrayOf(
            resources.getColor(R.color.md_cyan_300),
            resources.getColor(R.color.md_grey_300)
        )
        dataSet.setColors(*colors)

        val data = PieData(dataSet)
        data.setValueFormatter(PercentFormatter())
        // A value text size of 0, together with an entry label size of 0 below, leaves no text
        // drawn on the slices.
        data.setValueTextSize(0f)
        data.setValueTextColor(Color.WHITE)

        binding.pieChartProgressNominalKolektor.setData(data)
        binding.pieChartProgressNominalKolektor.invalidate()

        // The slices animate in along the Y axis over 1400 ms with an ease-in-out curve on every
        // redraw.
        binding.pieChartProgressNominalKolektor.animateY(1400, Easing.EaseInOutQuad)
        binding.pieChartProgressNominalKolektor.setEntryLabelTextSize(0f)
        // END PIE CHART CONFIGURATION
    }

    /**
     * Returns the layout resource for the base activity.
     */
    override fun getView() = R.layout.activity_laporan

    /**
     * Delegates to the base implementation unchanged.
     */
    override fun startLoading() {
        super.startLoading()
    }

    /**
     * Delegates to the base implementation unchanged.
     */
    override fun finishLoading() {
        super.finishLoading()
    }
}
