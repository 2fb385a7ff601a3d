/*
 * Drives the app's target, report, SPK and employee-monitoring screens under Robolectric. It
 * checks the figures shown against numbers worked from the seed or read back from the store. Each
 * test starts through menu, which signs in a role, opens the dashboard and taps a menu row. The
 * test then follows each activity that the previous one starts. setUp moves the seed into the
 * current month before any screen opens, because the expected figures are for this month's bills.
 */
package com.welladex.mki.monitoring

import android.Manifest
import android.animation.ValueAnimator
import android.app.Activity
import android.content.Intent
import android.view.View
import android.widget.EditText
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.welladex.mki.R
import com.welladex.mki.common.utils.toCurrencyRupiah
import com.welladex.mki.presentation.dashboard.view.MainDashboardActivity
import com.welladex.mki.presentation.laporan.view.LaporanActivity
import com.welladex.mki.presentation.pantau_permintaan.view.ListPermintaanTeknisiActivity
import com.welladex.mki.presentation.pantau_permintaan.view.PantauPermintaan2MainActivity
import com.welladex.mki.presentation.pantau_permintaan.view.PermintaanMasukPerTeknisiActivity
import com.welladex.mki.presentation.ranking_cabang.RangkingCabangActivity
import com.welladex.mki.presentation.reusable.list_pelanggan.view.ListPelangganActivity
import com.welladex.mki.presentation.reusable.search_pegawai.view.CariPegawaiActivity
import com.welladex.mki.presentation.spk.view.SpkDetailActivity
import com.welladex.mki.presentation.tagihan.view.detail.TagihanBulananDetailActivity
import com.welladex.mki.presentation.tagihan.view.tagihan.RiwayatPelunasanTagihanActivity
import com.welladex.mki.presentation.target.view.AgregatIuranMainActivity
import com.welladex.mki.presentation.target.view.ProgressSemuaKolektorActivity
import com.welladex.mki.presentation.target.view.TargetDetailActivity
import com.welladex.mki.testing.AppDriver
import com.github.mikephil.charting.charts.BarChart
import com.github.mikephil.charting.data.BarData
import com.google.android.gms.maps.model.LatLng
import com.google.gson.JsonObject
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.util.ReflectionHelpers
import org.robolectric.util.ReflectionHelpers.ClassParameter
import server.Store
import java.time.LocalDate
import java.time.YearMonth
import java.time.temporal.ChronoUnit

@RunWith(RobolectricTestRunner::class)
class TargetLaporanTest {
    /**
     * JUnit builds a new instance for each test, so each test has its own AppDriver, started in
     * setUp and stopped in tearDown.
     */
    private val d = AppDriver()

    @Before
    fun setUp() {
        d.start()
        // This runs right after start and before any activity is launched, so every screen reads
        // dates that have already been moved.
        seedIntoThisMonth()
        // Animations off, as on a test device: the story indicators run for years otherwise.
        ReflectionHelpers.callStaticMethod<Any>(ValueAnimator::class.java, "setDurationScale",
            ClassParameter.from(Float::class.javaPrimitiveType, 0f))
    }

    @After
    fun tearDown() = d.stop()

    /** The seed is dated December 2026; its dates and bill months move by whole months to this month, as if seeded today. */
    private fun seedIntoThisMonth() {
        // bulan is the whole-month gap from December 2026 to now, and it is negative if now is
        // earlier; in February 2027 it is 2.
        val bulan = ChronoUnit.MONTHS.between(YearMonth.of(2026, 12), YearMonth.now())
        // A zero gap means the seed already sits in this month, so no row is touched.
        if (bulan == 0L) return
        // Reads the store's private tables map by reflection and edits its JsonObject rows in
        // place, so later store reads see the shifted values.
        val tables = ReflectionHelpers.getField<Map<String, List<JsonObject>>>(d.store, "tables")
        // A string field that starts with a yyyy-MM-dd date gets its first ten characters moved by
        // bulan months, and the rest, such as a time, is kept. With bulan 2, "2026-12-14 08:00:00"
        // becomes "2027-02-14 08:00:00". plusMonths clamps to the month's last day, so
        // "2026-12-31" becomes "2027-02-28".
        tables.values.flatten().forEach { row ->
            row.entrySet().filter { it.value.isJsonPrimitive && Regex("""^\d{4}-\d{2}-\d{2}""").containsMatchIn(it.value.asString) }.forEach { (k, v) ->
                row.addProperty(k, LocalDate.parse(v.asString.take(10)).plusMonths(bulan).toString() + v.asString.drop(10))
            }
            // Bill month and year are separate numbers, so they are shifted together as a
            // YearMonth to carry across the year end: 12/2026 with bulan 2 becomes 2/2027.
            if (row.has("bulan_tagihan")) {
                val ym = YearMonth.of(Store.asLong(row, "tahun_tagihan").toInt(), Store.asLong(row, "bulan_tagihan").toInt()).plusMonths(bulan)
                row.addProperty("bulan_tagihan", ym.monthValue)
                row.addProperty("tahun_tagihan", ym.year)
            }
        }
    }

    /** The RecyclerView row showing [text]. */
    private fun row(text: String): View {
        // Climbs from the view showing the text to the direct child of a RecyclerView, which is
        // the whole row whose other fields a test can look up; the text must sit inside a
        // RecyclerView.
        var row: View = d.byText(text)
        while (row.parent !is RecyclerView) row = row.parent as View
        return row
    }

    /**
     * Returns the dashboard so the caller can follow the activity that the tapped menu row
     * started.
     */
    private fun menu(role: String, title: String): Activity {
        d.signInAs(role)
        val dash = d.launch(MainDashboardActivity::class.java)
        d.waitUntil("menu $title") { title in d.texts() }
        d.tapRow(title)
        return dash
    }

    /**
     * The !! fails the test at once if the current layout lacks the view.
     */
    private fun text(a: Activity, id: Int) = a.findViewById<TextView>(id)!!.text.toString()

    private fun waitText(text: String) = d.waitUntil(text) { text in d.texts() }

    @Test
    fun kolektorSeesTargetOfHisBillsAndTheCustomersBehindIt() {
        val a = d.follow(menu("kolektor", "Target Kolektor"), AgregatIuranMainActivity::class.java)
        // 31.25% is 150.000 paid of the 480.000 billed to the first collector named in the branch
        // comment below: 150 / 480 = 0.3125.
        d.waitUntil("target") { text(a, R.id.tvProsentaseRealisasi) == "31.25%" }
        assertEquals("3", text(a, R.id.tvTotalPelangganTarget))
        assertEquals("2", text(a, R.id.tvTotalPelangganSisaTarget))
        // The disconnected count comes from the store (customers of kolektor_id 5 with
        // status_aktif 0), so the check follows the seed rather than a fixed number.
        val putus = d.store.where("pelanggan") { Store.asLong(it, "kolektor_id") == 5L && Store.asLong(it, "status_aktif") == 0L }
        assertEquals(putus.size.toString(), text(a, R.id.tvTotalPelangganPutus))

        // Each card opens its own screen: following from a checks that the expected activity was
        // started, and the wait checks that it shows seeded data.
        d.click(a.findViewById<View>(R.id.llPelangganPutus)!!)
        d.follow(a, ListPelangganActivity::class.java)
        waitText("Rahmat Hidayat")

        d.click(a.findViewById<View>(R.id.btnLihatSemuaPelangganSaya)!!)
        d.follow(a, TargetDetailActivity::class.java)
        waitText("Wahyuni (2)")

        d.click(a.findViewById<View>(R.id.tvLihatProgressKolektor)!!)
        d.follow(a, ProgressSemuaKolektorActivity::class.java)
        waitText("2 data kolektor ditampilkan")
    }

    @Test
    fun branchManagerSeesAllCollectorsThenPicksOne() {
        val a = d.follow(menu("branch-manager", "Target Kolektor"), AgregatIuranMainActivity::class.java)
        // Branch: Dec bills 480.000 (Joko) + 150.000 (Agus); paid 150.000.
        d.waitUntil("semua") { text(a, R.id.tvFilterPegawai) == "Semua Kolektor" && text(a, R.id.tvProsentaseRealisasi) == "23.81%" }
        // The month-year filter also lists collectors, and confirming one reloads the figures for
        // that collector alone.
        d.click(a.findViewById<View>(R.id.llBulanTahun)!!)
        d.click("Agus Setiawan")
        d.click("Lanjutkan")
        // The picked collector has only the unpaid 150.000 bill, so 0 paid gives 0.00% with one
        // customer left.
        d.waitUntil("Agus") { text(a, R.id.tvFilterPegawai) == "Agus Setiawan" && text(a, R.id.tvProsentaseRealisasi) == "0.00%" }
        assertEquals("1", text(a, R.id.tvTotalPelangganSisaTarget))
    }

    @Test
    fun branchManagerReportAndBranchRanking() {
        val a = d.follow(menu("branch-manager", "Dashboard"), LaporanActivity::class.java)
        d.waitUntil("laporan") { "pelanggan aktif" in d.texts() }
        // The count is read as the text right after its label in screen order, so the label and
        // value must be adjacent.
        val i = d.texts().indexOf("pelanggan aktif")
        assertEquals("4", d.texts()[i + 1])

        // A day picked: the receipts total is that day's payments only, as stored.
        val today = LocalDate.now()
        // Adds two paid old bills of customer 4, one today and one on another day of this month
        // (the 1st, or the 2nd when today is the 1st), so the day filter has a payment to leave
        // out.
        listOf(today, today.withDayOfMonth(if (today.dayOfMonth == 1) 2 else 1)).forEach { paidBill(4, it.toString()) }
        // The expected total is summed from the store: paid bills of branch 1 customers whose
        // payment time starts with today's date. That takes in the inserted 70.000 and any seeded
        // payment shifted onto today.
        val cabang1 = d.store.where("pelanggan", "cabang_id", 1).map { Store.asString(it, "id") }
        val hariIni = d.store.where("tagihan") { Store.asString(it, "pelanggan_id") in cabang1 && Store.asLong(it, "lunas") == 1L
            && Store.asString(it, "tanggal_bayar").startsWith(today.toString()) }.sumOf { Store.asLong(it, "total") }
        d.click(a.findViewById<View>(R.id.ll_filter_tanggal)!!)
        // Scrolls the day list in the newest window, the date filter just opened, so today's entry
        // is laid out before it is clicked by its text.
        d.views(d.windows().last()).filterIsInstance<RecyclerView>().single().scrollToPosition(today.dayOfMonth)
        d.idle()
        d.click(today.dayOfMonth.toString())
        d.click("Filter")
        val nominal = { a.findViewById<View>(R.id.dataTransaksi2)!!.findViewById<TextView>(R.id.tvValue)!!.text.toString() }
        // The expected sum goes through toCurrencyRupiah, so the check holds whatever format that
        // helper produces.
        d.waitUntil("nominal hari ini") { nominal() == hariIni.toCurrencyRupiah() }

        d.click(a.findViewById<View>(R.id.tvLihatRangkingCabang)!!)
        d.follow(a, RangkingCabangActivity::class.java)
        waitText("CABANG SUKADAMAI")
        val t = d.texts()
        // Each branch answers on its own server: Sukamaju 150.000 of 630.000, Sukadamai 250.000 of 400.000.
        assertTrue(t.indexOf("23.81%") > t.indexOf("CABANG SUKAMAJU") && t.indexOf("62.50%") > t.indexOf("CABANG SUKADAMAI"))
    }

    @Test
    fun teknisiFollowsSpkReportDownToOneSpk() {
        val a = d.follow(menu("teknisi", "Laporan SPK"), PantauPermintaan2MainActivity::class.java)
        d.waitUntil("SPK") { "Lihat Data Per Teknisi" in d.texts() && "SEMUA" in d.texts() }
        d.click(a.findViewById<View>(R.id.tvLihatDataPerTeknisi)!!)
        val per = d.follow(a, PermintaanMasukPerTeknisiActivity::class.java)
        waitText("Hendra Gunawan")
        // Each tap opens the next level (technician, their requests, one SPK), ending on the
        // detail that shows the SPK code.
        d.tapRow("Hendra Gunawan")
        val list = d.follow(per, ListPermintaanTeknisiActivity::class.java)
        waitText("Jl. Kenanga No. 3")
        d.tapRow("Jl. Kenanga No. 3")
        d.follow(list, SpkDetailActivity::class.java)
        waitText("SPK-2612-0002")
    }

    @Test
    fun branchManagerWatchesEmployeesAndChatsOne() {
        // The monitoring screen's map needs location permissions, so they are granted before it
        // opens.
        shadowOf(d.app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION)
        // Last position as the collector's dashboard reported it (dashboard-info).
        d.store.find("pegawai", 5)!!.apply { addProperty("latitude", -3.31); addProperty("longitude", 114.59); addProperty("terakhir_pakai_app", "2026-12-14 08:00:00") }
        val dash = menu("branch-manager", "Pantau Pegawai")
        val a = d.follow(dash, CariPegawaiActivity::class.java)
        waitText("Siti Aminah [1]")
        // Switches to the map; pressing it again further down returns to the list.
        d.click(a.findViewById<View>(R.id.fabToggle)!!)
        // runCatching counts 0 while reading the map's markers fails, so polling goes on until
        // there is one marker per pegawai row.
        d.waitUntil("penanda peta") { runCatching { a.googleMap.markers.size }.getOrDefault(0) == d.store.table("pegawai").size }
        // single fails unless exactly one marker has this title; its position and snippet must be
        // the values set on pegawai 5.
        val joko = a.googleMap.markers.single { it.title == "Joko Susilo" }
        assertEquals(LatLng(-3.31, 114.59), joko.position)
        assertEquals("2026-12-14 08:00:00", joko.snippet)
        d.click(a.findViewById<View>(R.id.fabToggle)!!)
        d.tapRow("Siti Aminah [1]")
        d.click("Chat")
        // Chat must start an ACTION_VIEW intent whose data carries the employee's phone parameter.
        val chat = d.nextIntent(a)!!
        assertEquals(Intent.ACTION_VIEW, chat.action)
        assertTrue(chat.dataString!!.contains("phone=+62081100000001"))
        d.click(a.findViewById<View>(R.id.action_search)!!)
        a.findViewById<EditText>(R.id.search_src_text)!!.setText("Eko")
        // The filter must both show the match and hide the entry that was listed before.
        d.waitUntil("cari \"Eko\"") { "Eko Prasetyo [8]" in d.texts() && "Siti Aminah [1]" !in d.texts() }
    }

    /** An old bill of the customer paid on [tanggal]. */
    private fun paidBill(pelangganId: Int, tanggal: String) = d.store.insert("tagihan", JsonObject().apply {
        // Billed for January 2020, so it never counts towards this month's target; the date in
        // kode keeps the two bills of one customer apart.
        addProperty("kode", "UJI-$tanggal"); addProperty("pelanggan_id", pelangganId); addProperty("bulan_tagihan", 1)
        addProperty("tahun_tagihan", 2020); addProperty("total", 70000); addProperty("lunas", 1); addProperty("tanggal_bayar", "$tanggal 09:00:00")
    })

    /** Realised amount, customers left and the daily chart's bars (customers paid per day) of the loaded target. */
    private fun figures(a: AgregatIuranMainActivity): List<Long> {
        // A non-zero year in the screen's filter is taken as the sign that the target has loaded.
        d.waitUntil("target") { a.agregatIuranWrapper.filter.tahun != 0 }
        // Sums the y values of the chart's first data set, or 0 when the chart has no data.
        val bars = (a.findViewById<BarChart>(R.id.chart)!!.data as BarData?)?.getDataSetByIndex(0)?.values?.sumOf { it.y.toLong() } ?: 0L
        // Keeps only the digits of each label, so 150.000 becomes 150000; the list is realised
        // amount, customers left and the bar total, in that order.
        return listOf(R.id.tvTotalNominalRealisasi, R.id.tvTotalPelangganSisaTarget).map { text(a, it).filter(Char::isDigit).toLong() } + bars
    }

    @Test
    @Config(qualifiers = "w411dp-h1200dp")
    fun paymentOfATargetBillMovesCustomerToPaidAndRaisesTheFigures() {
        val today = LocalDate.now()
        // Clones customer 2 under a new name and number; removing id lets insert assign a fresh
        // one, which is read back into id.
        val p = d.store.insert("pelanggan", d.store.find("pelanggan", 2)!!.deepCopy().apply {
            remove("id"); addProperty("nama", "Pelanggan Uji"); addProperty("no_pelanggan", "100901")
        })
        val id = Store.asLong(p, "id")
        // Clones bill 6 as this month's unpaid 120.000 bill of the clone, coded from number and
        // month, for example 100901-202703 in March 2027.
        d.store.insert("tagihan", d.store.find("tagihan", "6")!!.deepCopy().apply {
            remove("id"); addProperty("kode", "100901-%d%02d".format(today.year, today.monthValue)); addProperty("pelanggan_id", id)
            addProperty("bulan_tagihan", today.monthValue); addProperty("tahun_tagihan", today.year); addProperty("total", 120000)
        })
        val a = d.follow(menu("kolektor", "Target Kolektor"), AgregatIuranMainActivity::class.java)
        val before = figures(a)

        d.click(a.findViewById<View>(R.id.btnLihatSemuaPelangganSaya)!!)
        val detail = d.follow(a, TargetDetailActivity::class.java)
        waitText("Pelanggan Uji ($id)")
        assertEquals("Belum Lunas", row("Pelanggan Uji ($id)").findViewById<TextView>(R.id.tvLunas)!!.text.toString())
        d.tapRow("Pelanggan Uji ($id)")
        d.click("Tagih")
        val bayar = d.follow(detail, TagihanBulananDetailActivity::class.java)
        // Waits until the billing screen lists exactly one bill, this month's.
        d.waitUntil("tagihan bulan ini") { bayar.adapter.lists.size == 1 }
        d.click("Bayar Lunas")
        d.click("Bayar Lunas Sekarang")
        waitText("Cetak Kwitansi")

        // A fresh target screen must show the realised amount up by 120.000, one fewer customer
        // left and one more on the daily chart.
        assertEquals(listOf(before[0] + 120000, before[1] - 1, before[2] + 1), figures(d.launch(AgregatIuranMainActivity::class.java)))
        // Reopens the customer list with the earlier intent so it loads again after the payment.
        val again = d.launch(TargetDetailActivity::class.java, detail.intent)
        // runCatching treats a row not yet on screen as unpaid and keeps polling.
        d.waitUntil("lunas") { runCatching { row("Pelanggan Uji ($id)").findViewById<TextView>(R.id.tvLunas)!!.text == "Lunas" }.getOrDefault(false) }
        d.tapRow("Pelanggan Uji ($id)")
        d.click("Riwayat pelunasan")
        d.follow(again, RiwayatPelunasanTagihanActivity::class.java)
        waitText("1 data tagihan ditampilkan")
    }

    @Test
    fun searchForAnAbsentCustomerShowsNothingFoundThenAllAgain() {
        val a = d.follow(menu("kolektor", "Target Kolektor"), AgregatIuranMainActivity::class.java)
        d.click(a.findViewById<View>(R.id.btnLihatSemuaPelangganSaya)!!)
        val detail = d.follow(a, TargetDetailActivity::class.java)
        d.waitUntil("daftar") { text(detail, R.id.tvInfoPencarian).endsWith("data pelanggan ditampilkan") }
        // The full-list summary is kept so that clearing the search can be checked against it.
        val semua = text(detail, R.id.tvInfoPencarian)
        d.click(detail.findViewById<View>(R.id.action_search)!!)
        val cari = detail.findViewById<EditText>(R.id.search_src_text)!!
        cari.setText("tidak ada")
        waitText("Data tidak ditemukan")
        cari.setText("")
        // The list must come back with the same summary once the empty query restores every
        // customer.
        d.waitUntil("semua lagi") { text(detail, R.id.tvInfoPencarian) == semua && detail.findViewById<View>(R.id.recycleView)!!.isShown }
    }
}
