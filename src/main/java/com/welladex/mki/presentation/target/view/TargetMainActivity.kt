/*
 * Shows a collector's monthly summary of target against realisation, plus a line chart of
 * realisation for one year, and opens detail screens filtered from the loaded data. Start-up fills
 * the year list, styles the chart and requests the employee list. When that list arrives, getData
 * runs, and the first target-info success fetches the chart once. Every period or collector change
 * goes through getData. Its response replaces infoTargetWrapper, whose info and filter drive both
 * the month arrows and the detail links. The chart year moves separately through currentYearChart.
 */
package com.welladex.mki.presentation.target.view

import android.app.Activity
import android.content.Intent
import android.graphics.Typeface
import android.os.Bundle
import android.view.Menu
import android.view.MenuItem
import android.view.View
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProviders
import com.afollestad.materialdialogs.MaterialDialog
import com.afollestad.materialdialogs.list.listItemsSingleChoice
import com.welladex.mki.R
import com.welladex.mki.api.data.Method
import com.welladex.mki.api.data.Payload
import com.welladex.mki.api.data.PayloadEntry
import com.welladex.mki.common.constant.Var
import com.welladex.mki.common.presentation.BaseActivity
import com.welladex.mki.common.utils.Tools
import com.welladex.mki.common.utils.toCurrency
import com.welladex.mki.common.viewmodel.Status
import com.welladex.mki.databinding.ActivityTargetMainBinding
import com.welladex.mki.di.getInjector
import com.welladex.mki.presentation.auth.data.Pegawai
import com.welladex.mki.presentation.target.TargetViewModel
import com.welladex.mki.presentation.target.adapter.PelangganShortAdapter
import com.welladex.mki.presentation.target.data.InfoTargetWrapper
import com.welladex.mki.presentation.target.data.RealisasiPertahunWrapper
import com.welladex.mki.reusable.ReusableViewModel
import com.github.mikephil.charting.components.XAxis
import com.github.mikephil.charting.data.Entry
import com.github.mikephil.charting.data.LineData
import com.github.mikephil.charting.data.LineDataSet
import com.github.mikephil.charting.formatter.ValueFormatter
import com.github.mikephil.charting.interfaces.datasets.ILineDataSet
import java.util.Calendar
import java.util.Locale

class TargetMainActivity : BaseActivity() {
    /**
     * Built lazily with the injector's factory, so the view model is first created when observeVM
     * or getData first touches it.
     */
    private val viewModel : TargetViewModel by lazy {
        ViewModelProviders.of(this, getInjector().targetVM()).get(TargetViewModel::class.java)
    }

    private val viewModelReusable : ReusableViewModel by lazy {
        ViewModelProviders.of(this, getInjector().reusableVM()).get(ReusableViewModel::class.java)
    }
    private lateinit var binding : ActivityTargetMainBinding
    /**
     * Holds the last successful target-info response. The month arrows and detail links read its
     * info and filter, not currentMonth/currentYear, so they act on the period the server
     * reported.
     */
    var infoTargetWrapper = InfoTargetWrapper()
    /**
     * Month requested by getData, 1 to 12; 0 means every month and comes from the "Semua Bulan"
     * dialog choice. onActivityCreated replaces the initial value.
     */
    var currentMonth = 1
    var currentYear = 2019
    val tahunStart = 2019
    /**
     * Years offered in the year dialog, filled once in onActivityCreated from tahunStart up to the
     * current year.
     */
    var tahunAvailable = ArrayList<Int>()
    /**
     * Id 0 labelled "Semua Kolektor" is the all-collectors choice; the same entry is put first in
     * listPegawai.
     */
    var currentPegawai = Pegawai(id = 0, namaLengkap = "Semua Kolektor")
    var listPegawai = ArrayList<Pegawai>()
    /**
     * Stays true until the first target-info success, which uses it to fetch the yearly chart
     * exactly once.
     */
    var isInitiateData = true
    /**
     * Reused between chart updates; setChart(newDatas) clears and refills it rather than
     * allocating a new list.
     */
    var chartValues = arrayListOf<Entry>()
    /**
     * Year shown in the chart, changed only by the year arrows and independent of currentYear used
     * for the monthly summary.
     */
    var currentYearChart = 2019
    lateinit var adapter : PelangganShortAdapter
    var realisasiPertahunWrapper = RealisasiPertahunWrapper()

    /**
     * binding is lateinit, so any view access before this assignment throws; everything below
     * reads views through it.
     */
    override fun onCreatex() {
        binding = ActivityTargetMainBinding.inflate(layoutInflater)
        setContentView(binding.root)
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        title = "Target Kolektor"
        currentYear = Calendar.getInstance().get(Calendar.YEAR)
        supportActionBar?.setDisplayHomeAsUpEnabled(true)
        binding.tvCurrentTime.text = Tools().getCurrentTime()

        binding.ivPrevious.setOnClickListener {
            // Steps back one month from the loaded period, wrapping January to December of the
            // previous year. For example, bulan 1 of year Y becomes 12 of Y-1. A loaded bulan of 0
            // (all months) also falls to the else branch and gives December of the previous year.
            if (infoTargetWrapper.info.bulan > 1) {
                currentMonth =  (infoTargetWrapper.info.bulan - 1)
                currentYear = infoTargetWrapper.info.tahun
            } else {
                currentMonth = 12
                currentYear = infoTargetWrapper.info.tahun - 1
            }

            getData()
        }

        binding.ivNext.setOnClickListener {
            // Steps forward from the loaded period: bulan 12 of Y becomes 1 of Y+1, and bulan 0
            // becomes 1 of the same year.
            if (infoTargetWrapper.info.bulan < 12) {
                currentMonth = (infoTargetWrapper.info.bulan + 1)
                currentYear = infoTargetWrapper.info.tahun
            } else {
                currentMonth = 1
                currentYear = infoTargetWrapper.info.tahun + 1
            }

            getData()
        }

        binding.ivPreviousYear.setOnClickListener {
            // Only requests the new year. tvTahun keeps its old text until the response arrives,
            // because the label is set from the response's filter.
            currentYearChart--
            getDataRealisasi()
        }

        binding.ivNextYear.setOnClickListener {
            currentYearChart++
            getDataRealisasi()
        }

        binding.tvLihatDetailTarget.setOnClickListener {
            // filter is the object held inside infoTargetWrapper, so the status fields set here
            // stay on it after navigation. The three detail links differ only in statusLunas: 4
            // here, 0 for sisa, 3 for realisasi. The filter goes to TargetDetailActivity as JSON.
            val filter = infoTargetWrapper.filter
            filter.bulan = infoTargetWrapper.filter.bulan
            filter.tahun = infoTargetWrapper.filter.tahun
            filter.statusAktif = 1
            filter.statusLunas = 4
            navigate.goto(this@TargetMainActivity, TargetDetailActivity.getCallingIntent(this@TargetMainActivity, gson.toJson(filter)))
        }

        binding.tvLihatDetailSisa.setOnClickListener {
            val filter = infoTargetWrapper.filter
            filter.bulan = infoTargetWrapper.filter.bulan
            filter.tahun = infoTargetWrapper.filter.tahun
            filter.statusAktif = 1
            filter.statusLunas = 0
            navigate.goto(this@TargetMainActivity, TargetDetailActivity.getCallingIntent(this@TargetMainActivity, gson.toJson(filter)))
        }

        binding.tvLihatDetailRealisasi.setOnClickListener {
            val filter = infoTargetWrapper.filter
            filter.bulan = infoTargetWrapper.filter.bulan
            filter.tahun = infoTargetWrapper.filter.tahun
            filter.statusAktif = 1
            filter.statusLunas = 3
            navigate.goto(this@TargetMainActivity, TargetDetailActivity.getCallingIntent(this@TargetMainActivity, gson.toJson(filter)))
        }

        binding.btnLihatSemuaPelangganSaya.setOnClickListener {
            val filter = infoTargetWrapper.filter
            // Zero for bulan and tahun is sent for this screen only; the shared filter's period is
            // put back after serialising, so the detail links above keep the loaded period.
            val bulan = filter.bulan
            val tahun = filter.tahun
            filter.bulan = 0
            filter.tahun = 0
            filter.statusAktif = 1
            filter.statusLunas = 4
            val filterJson = gson.toJson(filter)
            filter.bulan = bulan
            filter.tahun = tahun
            navigate.goto(this@TargetMainActivity, TargetDetailActivity.getCallingIntent(this@TargetMainActivity, filterJson))
        }

        // Uses the same filter values as the target link, but opens the all-collectors progress
        // screen instead of the detail list.
        binding.tvLihatProgressKolektor.setOnClickListener {
            val filter = infoTargetWrapper.filter
            filter.bulan = infoTargetWrapper.filter.bulan
            filter.tahun = infoTargetWrapper.filter.tahun
            filter.statusAktif = 1
            filter.statusLunas = 4
            navigate.goto(this@TargetMainActivity, ProgressSemuaKolektorActivity.getCallingIntent(this@TargetMainActivity, gson.toJson(filter)))
        }

        // The reload button is visible only after a chart request fails; see the ERROR branch of
        // the chart observer.
        binding.btnReloadRealisasiPerTahun.setOnClickListener {
            getDataRealisasi()
        }

        // Starts the year, then month, then collector dialog chain. Data is fetched only once a
        // collector is chosen.
        binding.llBulanTahun.setOnClickListener {
            showDialogPilihTahun()
        }

        // Calendar.MONTH is 0-based, so January (0) becomes 1 to match the server's 1-based bulan.
        currentMonth = Calendar.getInstance().get(Calendar.MONTH) + 1
        currentYear = Calendar.getInstance().get(Calendar.YEAR)
        currentYearChart = currentYear

        // Inclusive range: with currentYear Y this adds Y - 2019 + 1 years, for example three
        // entries when Y is 2021. A device year before tahunStart gives an empty range and an
        // empty list.
        for (a in 0..(currentYear - tahunStart)) {
            tahunAvailable.add(tahunStart + a)
        }

        // Roles are matched case-insensitively by substring. Branch managers and collector
        // coordinators start at all collectors (id 0); anyone else starts at their own id. Both
        // branches then style the chart and load the collector list, which goes on to trigger
        // getData.
        if (dataPegawai.getRoles_2().lowercase(Locale.getDefault()).contains("branch manager") || dataPegawai.getRoles_2().lowercase(Locale.getDefault()).contains("koordinator kolektor")) {
            currentPegawai = Pegawai(id = 0, namaLengkap = "Semua Kolektor")
            setChart()
            getListKolektor()
        } else {
            currentPegawai = Pegawai(id = dataPegawai.id, namaLengkap = dataPegawai.namaLengkap)
            setChart()
            getListKolektor()
        }

    }



    override fun onCreateOptionsMenu(menu: Menu): Boolean {
        menuInflater.inflate(R.menu.toolbar_menu_info, menu)
        return true
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        when (item.itemId) {
            android.R.id.home -> {
                onBackPressed()
                return true
            }
            R.id.item_info -> {
                // Static help text explaining target versus amanah customers, and that the
                // realisation amount here counts only target customers.
                createDialog("Info", "Pelanggan target : pelanggan yang memiliki tagihan belum dibayar dibulan ini\nPelanggan amanah : pelanggan yang diassignkan kepada kolektor untuk dilakukan penagihan iuran.\n\nNominal realisasi yang ditampilkan dihalaman ini dihitung hanya berdasarkan penagihan pelanggan target")
                return true
            }
        }

        return super.onOptionsItemSelected(item)
    }

    /**
     * Items are built in tahunAvailable order, so the chosen index maps straight back to the year.
     * With a positive button present, the library delivers the choice when Lanjutkan is pressed.
     * cancelable(false) means only the buttons close the dialog.
     */
    fun showDialogPilihTahun(){
        val list = ArrayList<String>()
        for (tahun in tahunAvailable) list.add(tahun.toString())

        MaterialDialog(this)
                .title(text = "Pilih Tahun")
                .listItemsSingleChoice(items = list.toList()) { _, index, _ ->
                    currentYear = tahunAvailable[index]
                    showDialogPilihBulan()
                }
                .positiveButton(text = "Lanjutkan")
                .negativeButton(text = "Kembali")
                .cancelable(false)
                .show()
    }

    fun getListKolektor(){
        val payloadEntries = ArrayList<PayloadEntry>()
        // Sends the roles as a JSON array so the list holds both collectors and cashiers; the
        // result arrives in the listsPegawai observer.
        payloadEntries.add(PayloadEntry("roles", gson.toJson(arrayListOf("kolektor", "kasir"))))
        viewModelReusable.getListPegawai(Payload(Method.POST, payloadEntries))
    }


    fun showDialogPilihBulan(){
        MaterialDialog(this)
                .title(text = "Pilih Bulan")
                .listItemsSingleChoice(items = OPSI_BULAN_NAME){ _, index, _ ->
                    currentMonth = OPSI_BULAN_VALUE[index]
                    showDialogPilihKolektor()
                }
                .positiveButton(text = "Lanjutkan")
                .negativeButton(text = "Kembali")
                .cancelable(false)
                .show()
    }

    fun showDialogPilihKolektor(){
        val list = ArrayList<String>()
        // listPegawai is filled by the listsPegawai observer; if this opens before that list
        // loads, the dialog has no items.
        for (pegawai in listPegawai) list.add(pegawai.namaLengkap)

        MaterialDialog(this)
                .title(text = "Pilih Kolektor")
                .listItemsSingleChoice(items = list.toList()) { _, index, _ ->
                    currentPegawai = listPegawai[index]
                    getData()
                }
                .positiveButton(text = "Lanjutkan")
                .negativeButton(text = "Kembali")
                .cancelable(false)
                .show()
    }

    /**
     * One-time styling: legend, description and both y axes are hidden, so values appear only as
     * point labels. Only the x axis shows month labels at the bottom, and the y animation runs for
     * 1500 ms.
     */
    fun setChart(){
        binding.chart.legend.isEnabled = false
        binding.chart.description.isEnabled = false
        binding.chart.setDrawGridBackground(false)
        binding.chart.axisLeft.setDrawLabels(false)
        binding.chart.axisLeft.setDrawAxisLine(false)
        binding.chart.axisLeft.setDrawGridLines(false)
        binding.chart.axisRight.setDrawLabels(false)
        binding.chart.axisRight.setDrawAxisLine(false)
        binding.chart.axisRight.setDrawGridLines(false)
        binding.chart.animateY(1500)
        binding.chart.isScaleEnabled = false

        val x =  binding.chart.xAxis
        x.position = XAxis.XAxisPosition.BOTTOM
        x.setDrawAxisLine(false)
        x.setDrawGridLines(true)
        x.setDrawLabels(true)
        x.textSize = 10f
        // x values are 0-based month indices; labels show 1-based months
        x.valueFormatter = object : ValueFormatter() {
            override fun getFormattedValue(value: Float): String {
                return (value.toInt() + 1).toString()
            }
        }
    }

    /**
     * Maps index i to the point (i, value) and sums the values for the total label. For example,
     * [100, 200, 0] gives points (0,100), (1,200), (2,0), and the total shows toCurrency(300). The
     * x formatter then labels these 1, 2, 3.
     */
    fun setChart(newDatas : List<Int>){
        chartValues.clear()
        var a = 0
        for (i in 0 until newDatas.size) {
            a += newDatas[i]
            chartValues.add(Entry(i.toFloat(), newDatas[i].toFloat()))
        }

        // Reuses the existing data set so its colour and text settings stay; only its values are
        // swapped and the chart is told to redraw.
        if (binding.chart.data != null && binding.chart.data.dataSetCount > 0) {
            val set1 = binding.chart.data.getDataSetByIndex(0) as LineDataSet
            set1.values = chartValues
            binding.chart.data.notifyDataChanged()
            binding.chart.notifyDataSetChanged()
        } else {
            val set1 = LineDataSet(chartValues, "Realisasi pertahun")
            set1.color = resources.getColor(R.color.colorPrimary)

            val dataSets = java.util.ArrayList<ILineDataSet>()
            dataSets.add(set1) // add the data sets

            // create a data object with the data sets
            val data = LineData(dataSets)
            data.setValueTextSize(12f)
            data.isHighlightEnabled = false
            binding.chart.data = data
            binding.chart.data.notifyDataChanged()
            binding.chart.notifyDataSetChanged()
        }

        binding.tvTotalRealisasi.text = toCurrency(a)
    }

    /**
     * pegawai_id 0 asks for every collector and bulan 0 for every month; the response is handled
     * in the infoTargetWrapper observer.
     */
    fun getData(){
        val payloadEntries = ArrayList<PayloadEntry>()
        payloadEntries.add(PayloadEntry("pegawai_id", currentPegawai.id.toString()))
        payloadEntries.add(PayloadEntry("bulan", currentMonth.toString()))
        payloadEntries.add(PayloadEntry("tahun", currentYear.toString()))
        viewModel.getInfoTarget(Payload(Method.POST, payloadEntries))
    }

    /**
     * Sends only the chart year, with no collector or month, so the chart is not narrowed by the
     * summary's filters.
     */
    fun getDataRealisasi(){
        val payloadEntries = ArrayList<PayloadEntry>()
        payloadEntries.add(PayloadEntry("tahun", currentYearChart.toString()))
        viewModel.getRealisasiPertahun(Payload(Method.POST, payloadEntries))
    }

    /**
     * Registers three observers: target info, yearly realisation and the employee list. Each
     * ignores null values and switches on the status.
     */
    override fun observeVM() {
        viewModel.infoTargetWrapper.observe(this, Observer {
            if (it != null){
                when(it.status){
                    Status.LOADING -> {
                        startLoading()
                        println("lol infoTargetWrapper LOADING")
                    }
                    Status.ERROR -> {
                        finishLoading()
                        Tools().handleError(this@TargetMainActivity, it)
                        println("lol infoTargetWrapper ERROR")
                    }
                    Status.SUCCESS -> {
                        // On SUCCESS the data is assumed non-null; the whole wrapper replaces the
                        // previous one, including the filter used by the detail links.
                        infoTargetWrapper = it.data!!

                        // Rounds realisasi / target × 100 to a whole percent. For example, 45 of
                        // 60 gives 75.0, shown as "75%", and 2 of 3 gives 66.67, shown as "67%".
                        val persentase = Math.round(
                                infoTargetWrapper.info.total_pelanggan_realisasi.toDouble() / infoTargetWrapper.info.total_pelanggan_target.toDouble() * 100
                        ).toString() + "%"

                        binding.tvProsentaseRealisasi.text = persentase
                        binding.tvTotalPelangganSaya.text = toCurrency(infoTargetWrapper.info.total_pelanggan_target)
                        binding.tvTotalPelangganLunas.text = toCurrency(infoTargetWrapper.info.total_pelanggan_realisasi)
                        binding.tvTotalPelangganBelumDitagih.text =
                                toCurrency(infoTargetWrapper.info.total_pelanggan_sisa)

                        val nominalTarget = "(Rp " + toCurrency(infoTargetWrapper.info.total_nominal_target) + ")"
                        val nominalRealisasi = "(Rp " + toCurrency(infoTargetWrapper.info.total_nominal_realisasi) + ")"
                        val nominalSisa = "(Rp " +  toCurrency(infoTargetWrapper.info.total_nominal_sisa) + ")"


                        binding.tvTotalNominalTarget.text = nominalTarget
                        binding.tvTotalNominalRealisasi.text = nominalRealisasi
                        binding.tvTotalNominalSisa.text = nominalSisa

                        // Month 0 would index monthFull at -1, so for all months the label keeps
                        // the year-only text that startLoading wrote, still italic.
                        if (infoTargetWrapper.info.bulan > 0) {
                            val bulanTahunText = Var.monthFull[infoTargetWrapper.info.bulan - 1] + " " + infoTargetWrapper.info.tahun
                            binding.tvBulanTahun.text = bulanTahunText
                            binding.tvBulanTahun.setTypeface(null, Typeface.NORMAL)
                        }

                        // Takes the collector from the server's filter, so the label shows the
                        // name the server reports for that id.
                        currentPegawai.id = infoTargetWrapper.filter.pegawaiId
                        currentPegawai.namaLengkap = infoTargetWrapper.filter.pegawaiNama
                        binding.tvFilterPegawai.text = currentPegawai.namaLengkap
                        binding.tvFilterPegawai.setTypeface(null, Typeface.NORMAL)

                        binding.tvTotalKwitansiRealisasiHariIni.text = toCurrency(infoTargetWrapper.info.total_kwitansi_realisasi_hari_ini)
                        val nominalKwitansiHariIni = " (" +  toCurrency(infoTargetWrapper.info.total_nominal_realisasi_hari_ini) + ") "
                        binding.tvTotalNominalKwitansiHariIni.text = nominalKwitansiHariIni

                        val bulanNow = Calendar.getInstance().get(Calendar.MONTH)
                        binding.llHariIni.visibility = View.VISIBLE
                        finishLoading()
                        // Only the first success fetches the chart; later month or collector
                        // changes leave the chart year alone.
                        if (isInitiateData){
                            getDataRealisasi()
                            isInitiateData = false
                        }
                    }
                }
            }
        })

        // While loading, the year arrows and chart content are hidden and "loading" text is shown.
        // Errors bring back the arrows and show the reload button in place of the chart.
        viewModel.realisasiPertahunWrapper.observe(this, Observer {
            if (it != null){
                when(it.status){
                    Status.LOADING -> {
                        binding.ivNextYear.visibility = View.GONE
                        binding.ivPreviousYear.visibility = View.GONE
                        binding.llContentGrafik.visibility = View.GONE
                        binding.tvTahun.setTypeface(null, Typeface.ITALIC)
                        binding.tvLoadingGrafik.visibility = View.VISIBLE
                        binding.btnReloadRealisasiPerTahun.visibility = View.GONE
                        binding.chart.visibility = View.VISIBLE
                    }
                    Status.ERROR -> {
                        binding.ivNextYear.visibility = View.VISIBLE
                        binding.ivPreviousYear.visibility = View.VISIBLE
                        binding.llContentGrafik.visibility = View.VISIBLE
                        binding.btnReloadRealisasiPerTahun.visibility = View.VISIBLE
                        binding.chart.visibility = View.GONE
                        binding.tvTahun.setTypeface(null, Typeface.NORMAL)
                        binding.tvLoadingGrafik.visibility = View.GONE
                    }
                    Status.SUCCESS -> {
                        realisasiPertahunWrapper = it.data!!
                        // The year label comes from the response's filter, not from
                        // currentYearChart.
                        binding.tvTahun.text = realisasiPertahunWrapper.filter.tahun.toString()
                        setChart(realisasiPertahunWrapper.realisasi)
                        binding.ivNextYear.visibility = View.VISIBLE
                        binding.ivPreviousYear.visibility = View.VISIBLE
                        binding.llContentGrafik.visibility = View.VISIBLE
                        binding.tvTahun.setTypeface(null, Typeface.NORMAL)
                        binding.tvLoadingGrafik.visibility = View.GONE
                        binding.btnReloadRealisasiPerTahun.visibility = View.GONE
                        binding.chart.visibility = View.VISIBLE
                    }
                }
            }
        })

        // On success finishLoading is not called here; the loading state stays until getData's
        // target-info response ends it.
        viewModelReusable.listsPegawai.observe(this, Observer {
            if (it != null){
                when(it.status){
                    Status.LOADING ->{ startLoading() }
                    Status.ERROR ->{
                        finishLoading()
                        Tools().handleError(this@TargetMainActivity, it)
                    }
                    Status.SUCCESS -> {
                        listPegawai.clear()
                        // Rebuilt on every success, with "Semua Kolektor" first so that index 0 in
                        // the collector dialog always means all collectors.
                        listPegawai.add(Pegawai(id = 0, namaLengkap = "Semua Kolektor"))
                        listPegawai.addAll(it.data!!)
                        getData()
                    }
                }
            }
        })
    }

    /**
     * Shows the requested period and collector in italic before the server confirms them. For
     * example, currentMonth 3 shows monthFull[2] plus the year, and month 0 shows only the year.
     * The month arrows are hidden so no step is taken from the previous response mid-load.
     */
    override fun startLoading() {
        var textSet = currentYear.toString()
        if (currentMonth > 0) {
            textSet = Var.monthFull[currentMonth - 1]  + " " + currentYear
        }
        binding.tvBulanTahun.text = textSet
        binding.tvBulanTahun.setTypeface(null, Typeface.ITALIC)

        binding.tvFilterPegawai.text = currentPegawai.namaLengkap
        binding.tvFilterPegawai.setTypeface(null, Typeface.ITALIC)

        binding.llContent.visibility = View.GONE
        binding.tvLoading.visibility = View.VISIBLE
        binding.ivPrevious.visibility = View.GONE
        binding.ivNext.visibility = View.GONE
        binding.tvLihatProgressKolektor.visibility = View.GONE
    }

    /**
     * Restores visibility only. The italic labels are reset to normal in the target-info success
     * handler, so after an error they stay italic.
     */
    override fun finishLoading() {
        binding.llContent.visibility = View.VISIBLE
        binding.tvLoading.visibility = View.GONE
        binding.ivPrevious.visibility = View.VISIBLE
        binding.ivNext.visibility = View.VISIBLE
        binding.tvLihatProgressKolektor.visibility = View.VISIBLE
    }

    override fun getView(): Int {
        return R.layout.activity_target_main
    }

    companion object {
        /**
         * 13 entries each, kept index-aligned with OPSI_BULAN_VALUE for showDialogPilihBulan.
         */
        val OPSI_BULAN_NAME = listOf("Semua Bulan", "Januari", "Februari", "Maret", "April", "Mei", "Juni", "Juli", "Agustus", "September", "Oktober", "November", "Desember")
        val OPSI_BULAN_VALUE = listOf(0, 1, 2, 3, 4, 5, 6, 7, 8, 9, 10, 11, 12)
        /**
         * Carries no extras; the screen picks its starting period from the device clock and its
         * collector from dataPegawai's roles.
         */
        @JvmStatic fun getCallingIntent(activity: Activity) = Intent(activity, TargetMainActivity::class.java)
    }
}
