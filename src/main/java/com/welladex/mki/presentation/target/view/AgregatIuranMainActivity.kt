/*
 * Shows a collector's monthly dues summary (targets, payments split by collector and cashier,
 * deposits) plus a bar chart of payers per entry. On start the activity picks a default collector
 * from the signed-in user's roles, asks for the collector list, and that list's success then calls
 * getData for the current month and year. Both view-model results arrive through observers
 * registered in observeVM, which fill the views and redraw the chart. startLoading and
 * finishLoading switch between the loading text and the content.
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
import com.welladex.mki.databinding.ActivityAgregatIuranMainBinding
import com.welladex.mki.di.getInjector
import com.welladex.mki.presentation.auth.data.Pegawai
import com.welladex.mki.presentation.target.TargetViewModel
import com.welladex.mki.presentation.target.data.FilterTarget
import com.welladex.mki.presentation.target.data.agregat_iuran.AgregatIuranTotal
import com.welladex.mki.presentation.target.data.agregat_iuran.AgregatIuranWrapper
import com.welladex.mki.reusable.ReusableViewModel
import com.github.mikephil.charting.components.XAxis
import com.github.mikephil.charting.data.BarData
import com.github.mikephil.charting.data.BarDataSet
import com.github.mikephil.charting.data.BarEntry
import com.github.mikephil.charting.data.Entry
import com.github.mikephil.charting.formatter.ValueFormatter
import java.util.Calendar
import java.util.Locale

@Suppress("DEPRECATION")
class AgregatIuranMainActivity : BaseActivity() {
    /**
     * Set in onCreatex; onActivityCreated and the observers use it, so it must be inflated before
     * either runs or the lateinit access throws.
     */
    private lateinit var binding: ActivityAgregatIuranMainBinding
    private val viewModel: TargetViewModel by lazy {
        ViewModelProviders.of(this, getInjector().targetVM())
            .get(TargetViewModel::class.java)
    }
    private val viewModelReusable: ReusableViewModel by lazy {
        ViewModelProviders.of(this, getInjector().reusableVM())
            .get(ReusableViewModel::class.java)
    }

    /**
     * Holds the last successful response; the putus/amanah click handlers read its filter, so
     * before the first load they get the default wrapper's filter.
     */
    var agregatIuranWrapper:AgregatIuranWrapper = AgregatIuranWrapper()
    /**
     * Replaced in onActivityCreated with the device's current month (1 to 12); startLoading uses
     * it to index Var.monthFull.
     */
    var currentMonth:Int = 1
    var currentYear:Int = 2019
    val tahunStart:Int = 2019
    var tahunAvailable:ArrayList<Int> = arrayListOf()
    /**
     * The id-0 entry labelled "Semua Kolektor" sends pegawai_id 0 in getData; it is replaced in
     * onActivityCreated and by the picker dialog.
     */
    var currentPegawai:Pegawai = Pegawai(id = 0, namaLengkap = "Semua Kolektor")
    var listPegawai:ArrayList<Pegawai> = arrayListOf()

    override fun onCreatex() {
        binding = ActivityAgregatIuranMainBinding.inflate(layoutInflater)
        setContentView(binding.root)
    }

    /**
     * Wires the click handlers, sets the month and year, then starts the load chain
     * getListKolektor, then observer, then getData.
     */
    override fun onActivityCreated(savedInstanceState: Bundle?) {
        title = "Target Kolektor"
        supportActionBar?.setDisplayHomeAsUpEnabled(true)
        binding.tvCurrentTime.text = "Per ${Tools().getNaturalFormatDate(Tools().getCurrentTime())}"

        // Roles are lowercased, so "Branch Manager" also matches; only users whose roles contain
        // neither phrase are fixed to their own id and name.
        if(!dataPegawai.getRoles_2().lowercase(Locale.getDefault()).contains("branch manager") && !dataPegawai.getRoles_2().lowercase(Locale.getDefault()).contains("koordinator kolektor")){
            currentPegawai = Pegawai(
                id = dataPegawai.id,
                namaLengkap = dataPegawai.namaLengkap
            )
        }else{
            currentPegawai = Pegawai(id = 0, namaLengkap = "Semua Kolektor")
        }

        // The month/year row opens the collector picker, not a date picker.
        binding.llBulanTahun.setOnClickListener {
            showDialogPilihKolektor()
        }
        binding.btnLihatSemuaPelangganSaya.setOnClickListener {
            val filter = FilterTarget()
            // Month and year 0 are sent together with status values 1 and 4, as JSON, to the
            // detail screen.
            filter.bulan = 0
            filter.tahun = 0
            filter.statusAktif = 1
            filter.statusLunas = 4

            navigate.goto(this, TargetDetailActivity.getCallingIntent(this, gson.toJson(filter)))
        }
        binding.tvLihatProgressKolektor.setOnClickListener {
            val filter = FilterTarget()
            // Unlike the button above, this passes the month and year of the screen as it is when
            // clicked.
            filter.bulan = currentMonth
            filter.tahun = currentYear
            filter.statusAktif = 1
            filter.statusLunas = 4

            navigate.goto(this, ProgressSemuaKolektorActivity.getCallingIntent(this, gson.toJson(filter)))
        }

        // Calendar.MONTH is zero-based, so March gives 2 + 1 = 3. These are set before
        // getListKolektor so the getData call that follows the list load uses them.
        currentMonth = Calendar.getInstance().get(Calendar.MONTH) + 1
        currentYear = Calendar.getInstance().get(Calendar.YEAR)

        getListKolektor()
        // Styles the empty chart once; data is added later by setChart(list) on each success.
        setChart()

        binding.llPelangganPutus.setOnClickListener {
            // Uses the collector and month echoed back in the last response, not currentPegawai,
            // so it matches what is on screen.
            navigate.listPelangganKolektor(this, "putus", agregatIuranWrapper.filter.pegawai_id, agregatIuranWrapper.filter.bulan )
        }
        binding.llPelangganAmanah.setOnClickListener {
            navigate.listPelangganKolektor(this, "amanah", agregatIuranWrapper.filter.pegawai_id, agregatIuranWrapper.filter.bulan )
        }
    }

    override fun onCreateOptionsMenu(menu: Menu?): Boolean {
        menuInflater.inflate(R.menu.toolbar_menu_info, menu)
        return true
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        when(item.itemId){
            android.R.id.home -> {
                onBackPressed()
            }
            R.id.item_info -> {
                // Shows static help text explaining the target and amanah customer counts.
                createDialog("Info", "Pelanggan target : pelanggan yang memiliki tagihan belum dibayar dibulan ini\n" +
                        "Pelanggan amanah : pelanggan yang diassignkan kepada kolektor untuk dilakukan penagihan iuran.\n\n" +
                        "Nominal realisasi yang ditampilkan dihalaman ini dihitung hanya berdasarkan penagihan pelanggan target"
                )
            }
            else -> return super.onOptionsItemSelected(item)
        }
        return true
    }

    fun getListKolektor(){
        val param = arrayListOf<PayloadEntry>()
        // Both roles go as one JSON array string under the single key "roles".
        val roles = gson.toJson(arrayListOf("kolektor", "kasir"))
        param.add(PayloadEntry("roles", roles))
        // The result comes back through viewModelReusable.listsPegawai, handled in observeVM.
        Payload(Method.POST, param).also {
            viewModelReusable.getListPegawai(it)
        }
    }

    fun showDialogPilihKolektor(){
        // Names are built in the same order as listPegawai, so the chosen index i maps straight
        // back to listPegawai[i]; if the list has not loaded yet the dialog has no items.
        val namaKolektor = arrayListOf<String>()
        listPegawai.forEach {
            namaKolektor.add(it.namaLengkap)
        }
        MaterialDialog(this).show {
            title(text = "Pilih Kolektor")
            // Selecting a row reloads data at once; the two buttons only close the dialog.
            listItemsSingleChoice(
                null,
                namaKolektor.toList()
            ){ _, i, _ ->
                listPegawai[i].also {
                    currentPegawai = it
                    getData()
                }
            }
            positiveButton(text = "Lanjutkan")
            negativeButton(text = "Kembali")
            cancelable(false)
        }
    }

    /**
     * Sends the chosen collector id with currentMonth and currentYear; show_list_agregat goes as
     * "0". The response is posted to viewModel.agregatIuranWrapper.
     */
    fun getData(){
        val param = arrayListOf<PayloadEntry>()
        param.add(PayloadEntry("pegawai_id", currentPegawai.id.toString()))
        param.add(PayloadEntry("bulan", currentMonth.toString()))
        param.add(PayloadEntry("tahun", currentYear.toString()))
        param.add(PayloadEntry("show_list_agregat", "0"))
        Payload(method = Method.POST, payloads = param).also {
            viewModel.getAgregatIuranWrapper(it)
        }
    }

    var isInitiateData:Boolean = true
    override fun observeVM() {
        // On success every summary view is refilled from agregatIuranTotal and the chart gets
        // agregat_iuran_harian.
        viewModel.agregatIuranWrapper.observe(this, Observer {
            when(it?.status){
                Status.LOADING -> startLoading()
                Status.SUCCESS -> {
                    finishLoading()
                    val data = it.data as AgregatIuranWrapper
                    agregatIuranWrapper = data

                    binding.tvTotalKwitansiBayarKasirNonTarget.text = agregatIuranWrapper.agregatIuranTotal.total_kwitansi_terbayar_kasir_non_target.toCurrency()
                    binding.tvTotalKwitansiBayarKolektorNonTarget.text = agregatIuranWrapper.agregatIuranTotal.total_kwitansi_terbayar_kolektor_non_target.toCurrency()
                    binding.tvTotalPelangganBayarKasirNonTarget.text = agregatIuranWrapper.agregatIuranTotal.total_pelanggan_bayar_kasir_non_target.toCurrency()
                    binding.tvTotalPelangganBayarKolektorNonTarget.text = agregatIuranWrapper.agregatIuranTotal.total_pelanggan_bayar_kolektor_non_target.toCurrency()
                    binding.tvTotalNominalBayarKasirNonTarget.text = "(${agregatIuranWrapper.agregatIuranTotal.total_nominal_diterima_kasir_non_target.toCurrency()})"
                    binding.tvTotalNominalBayarKolektorNonTarget.text = "(${agregatIuranWrapper.agregatIuranTotal.total_nominal_diterima_kolektor_non_target.toCurrency()})"
                    binding.tvTotalKwitansiTodayNonTarget.text = agregatIuranWrapper.agregatIuranTotal.total_kwitansi_terbayar_today_non_target.toCurrency()
                    binding.tvTotalNominalKwitansiTodayNonTarget.text = agregatIuranWrapper.agregatIuranTotal.total_nominal_diterima_today_non_target.toCurrency()
                    binding.tvTotalNominalBelumSetor.text = agregatIuranWrapper.agregatIuranTotal.total_nominal_belum_setor_non_target.toCurrency()
                    binding.tvTotalNominalSudahSetor.text = agregatIuranWrapper.agregatIuranTotal.total_nominal_sudah_setor_non_target.toCurrency()
                    // Realised non-target customers are collector plus cashier, for example 5 + 3
                    // = 8.
                    binding.tvTotalPelangganRealisasiNonTarget.text = (agregatIuranWrapper.agregatIuranTotal.total_pelanggan_bayar_kolektor_non_target + agregatIuranWrapper.agregatIuranTotal.total_pelanggan_bayar_kasir_non_target ).toCurrency()
                    // Nominal totals are wrapped in parentheses, for example a sum formatted as
                    // 1.500 shows as "(1.500)".
                    binding.tvTotalNominalRealisasiNonTarget.text = (agregatIuranWrapper.agregatIuranTotal.total_nominal_diterima_kasir_non_target + agregatIuranWrapper.agregatIuranTotal.total_nominal_diterima_kolektor_non_target ).toCurrency().let { currency -> "($currency)" }

                    binding.tvProsentaseRealisasi.text = agregatIuranWrapper.agregatIuranTotal.prosentase_realisasi_target

                    binding.tvTotalKwitansiBayarKolektor.text = agregatIuranWrapper.agregatIuranTotal.total_kwitansi_terbayar_kolektor.toCurrency()
                    binding.tvTotalNominalBayarKolektor.text = "(${agregatIuranWrapper.agregatIuranTotal.total_nominal_diterima_kolektor.toCurrency()})"
                    binding.tvTotalPelangganBayarKolektor.text = agregatIuranWrapper.agregatIuranTotal.total_pelanggan_bayar_kolektor.toCurrency()

                    binding.tvTotalKwitansiBayarKasir.text = agregatIuranWrapper.agregatIuranTotal.total_kwitansi_terbayar_kasir.toCurrency()
                    binding.tvTotalNominalBayarKasir.text = "(${agregatIuranWrapper.agregatIuranTotal.total_nominal_diterima_kasir.toCurrency()})"
                    binding.tvTotalPelangganBayarKasir.text = agregatIuranWrapper.agregatIuranTotal.total_pelanggan_bayar_kasir.toCurrency()

                    binding.tvTotalNominalSisaTarget.text = "(${agregatIuranWrapper.agregatIuranTotal.target_sisa_nominal.toCurrency()})"
                    // This placeholder is overwritten further down in the same branch, so it is
                    // never what stays on screen.
                    binding.tvTotalPelangganSisaTarget.text = "-"
                    binding.tvTotalNominalTarget.text = "(${agregatIuranWrapper.agregatIuranTotal.target_nominal.toCurrency()})"
                    binding.tvTotalPelangganTarget.text = agregatIuranWrapper.agregatIuranTotal.target_jumlah_pelanggan_target.toCurrency()
                    binding.tvTotalPelangganSisaTarget.text = agregatIuranWrapper.agregatIuranTotal.target_sisa_pelanggan.toCurrency()

                    binding.tvTotalKwitansiToday.text = agregatIuranWrapper.agregatIuranTotal.total_kwitansi_terbayar_today.toCurrency()
                    binding.tvTotalNominalKwitansiToday.text = agregatIuranWrapper.agregatIuranTotal.total_nominal_diterima_today.toCurrency()
                    val nominalBelumSetor: String = "(${agregatIuranWrapper.agregatIuranTotal.total_nominal_belum_setor.toCurrency()})"
                    val nominalSudahSetor: String = "(${agregatIuranWrapper.agregatIuranTotal.total_nominal_sudah_setor.toCurrency()})"

                    // These replace the non-target values written to the same two views earlier in
                    // this branch, so the bracketed target figures are what remain shown.
                    binding.tvTotalNominalBelumSetor.text = nominalBelumSetor
                    binding.tvTotalNominalSudahSetor.text = nominalSudahSetor

                    binding.tvTotalPelangganAmanah.text = agregatIuranWrapper.agregatIuranTotal.target_jumlah_pelanggan_amanah.toCurrency()

                    binding.tvTotalNominalRealisasi.text = (agregatIuranWrapper.agregatIuranTotal.total_nominal_diterima_kasir + agregatIuranWrapper.agregatIuranTotal.total_nominal_diterima_kolektor ).toCurrency().let { currency -> "($currency)" }
                    binding.tvTotalPelangganRealisasi.text = (agregatIuranWrapper.agregatIuranTotal.total_pelanggan_bayar_kolektor + agregatIuranWrapper.agregatIuranTotal.total_pelanggan_bayar_kasir ).toCurrency()
                    binding.tvTotalPelangganSisaTarget.text = agregatIuranWrapper.agregatIuranTotal.target_sisa_pelanggan.toCurrency()

                    // Normal type face marks the name as confirmed by the server; startLoading
                    // shows the requested name in italics until then.
                    binding.tvFilterPegawai.apply {
                        text = agregatIuranWrapper.filter.pegawai_nama
                        setTypeface(null, Typeface.NORMAL)
                    }

                    binding.tvTotalPelangganPutus.text = agregatIuranWrapper.agregatIuranTotal.total_pelanggan_putus.toCurrency()
                    // Each success redraws the chart with the per-entry list from the response.
                    setChart(agregatIuranWrapper.agregat_iuran_harian)

                    finishLoading()
                }
                Status.ERROR -> {
                    finishLoading()
                    Tools().handleError(this, it)
                }
                else -> {}
            }
        })

        // Each success rebuilds the picker list with the id-0 "Semua Kolektor" entry first, then
        // the loaded staff, and triggers getData. Loading is not finished here; the getData result
        // ends it.
        viewModelReusable.listsPegawai.observe(this, Observer {result ->
            when (result?.status) {
                Status.LOADING -> startLoading()
                Status.SUCCESS -> {
                    listPegawai.clear()
                    listPegawai.add(Pegawai(id = 0, namaLengkap = "Semua Kolektor"))
                    val data: List<Pegawai> = result.data as List<Pegawai>
                    listPegawai.addAll(data)
                    getData()
                }
                Status.ERROR -> {
                    finishLoading()
                    Tools().handleError(this, result)
                }
                else -> {}
            }
        })
    }

    /**
     * Shows the month name and year, or only the year when currentMonth is 0 or less, for example
     * 3 gives Var.monthFull[2] followed by the year. It also hides the content and the progress
     * link while a request runs.
     */
    override fun startLoading() {
        binding.tvBulanTahun.text = when (currentMonth > 0) {
            true -> "${Var.monthFull[currentMonth - 1]} ${currentYear}"
            else -> currentYear.toString()
        }
        binding.tvBulanTahunHarian.text = when (currentMonth > 0) {
            true -> "${Var.monthFull[currentMonth - 1]} ${currentYear}"
            else -> currentYear.toString()
        }
        binding.tvFilterPegawai.apply {
            text = currentPegawai.namaLengkap
            setTypeface(null, Typeface.ITALIC)
        }
        binding.llContent.visibility = View.GONE
        binding.tvLoading.visibility = View.VISIBLE
        binding.tvLihatProgressKolektor.visibility = View.GONE
    }

    /**
     * Reverses startLoading's visibility changes; the success branch calls it both at its start
     * and at its end.
     */
    override fun finishLoading() {
        println("finishLoading")
        binding.llContent.visibility = View.VISIBLE
        binding.tvLoading.visibility = View.GONE
        binding.tvLihatProgressKolektor.visibility = View.VISIBLE
    }

    /**
     * Sets only styling and axes; it adds no data, so setChart(list) is what fills the chart.
     */
    fun setChart(){
        val mChart = binding.chart
        mChart.legend.isEnabled = false
        mChart.description.isEnabled = false
        mChart.setDrawGridBackground(false)

        mChart.axisLeft.setDrawLabels(false)
        mChart.axisLeft.setDrawGridLines(false)
        mChart.axisRight.setDrawLabels(false)
        mChart.animateY(1500)

        var xAxis: XAxis = binding.chart.xAxis
        xAxis.position = XAxis.XAxisPosition.BOTTOM
        xAxis.setDrawAxisLine(false)
        xAxis.setDrawGridLines(false)
        xAxis.setDrawLabels(true)
        xAxis.textSize = 10f
        // Granularity 1 stops the axis from placing ticks at fractional x values, which would
        // repeat integer labels after truncation.
        xAxis.granularity = 1f
        xAxis.labelCount = 7
        xAxis.valueFormatter = object : ValueFormatter(){
            override fun getFormattedValue(value: Float): String {
                // Each label is the x value itself. For example, x = 3 is labelled "3".
                return value.toInt().toString()
            }
        }
    }

    var agregatIuranHarianWrapper : AgregatIuranWrapper = AgregatIuranWrapper()
    var chartValues = ArrayList<Entry>()
    var chartBarValues = ArrayList<BarEntry>()
    /**
     * Turns each list item into one bar: x is its position plus one, y is total_pelanggan_bayar.
     * For example counts 4, 0, 7 give bars (1,4), (2,0), (3,7). The "%d" format needs an integer
     * value, or String.format throws.
     */
    fun setChart(newDatas:List<AgregatIuranTotal>){
        // The same list instance is cleared and refilled each time and handed to the data set, so
        // earlier bars never pile up.
        chartBarValues.clear()
        newDatas.forEachIndexed { index, model ->
            chartBarValues.add(
                BarEntry(
                    (index + 1).toFloat(),
                    "${String.format("%d", model.total_pelanggan_bayar)}".toFloat()
                )
            )
        }

        // If the chart already holds a data set, only its values are swapped and the chart is told
        // to refresh; otherwise the data set is built once with colour, text size and highlighting
        // off.
        if (binding.chart.data != null && (binding.chart.data as BarData).dataSetCount > 0){
            (binding.chart.data as BarData).getDataSetByIndex(0).apply {
                this as BarDataSet
                this.values = chartBarValues
                (binding.chart.data as BarData).notifyDataChanged()
                binding.chart.notifyDataSetChanged()
            }
        }else{
            val set1 = BarDataSet(chartBarValues, "Realisasi PerTanggal")
            // Uses the deprecated resource getColor, allowed by the class-level suppression.
            set1.color = resources.getColor(R.color.colorPrimary)
            val dataSets = ArrayList<BarDataSet>()
            dataSets.add(set1)

            val data = BarData(dataSets)
            data.setValueTextSize(12f)
            data.isHighlightEnabled = false

            binding.chart.data = data

            (binding.chart.data as BarData).notifyDataChanged()
            binding.chart.notifyDataSetChanged()
        }
    }

    /**
     * Returns the layout id used by BaseActivity; the content view itself is set from the binding
     * in onCreatex.
     */
    override fun getView(): Int {
        return R.layout.activity_agregat_iuran_main
    }

    /**
     * The intent carries no extras; the screen loads everything itself on start.
     */
    companion object {
        @JvmStatic
        fun getCallingIntent(activity: Activity): Intent =
            Intent(activity, AgregatIuranMainActivity::class.java)
    }
}
