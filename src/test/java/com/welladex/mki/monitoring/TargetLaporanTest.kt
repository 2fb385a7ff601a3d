package com.welladex.mki.monitoring

import android.animation.ValueAnimator
import android.app.Activity
import android.content.Intent
import android.os.SystemClock
import android.view.MotionEvent
import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.welladex.mki.R
import com.welladex.mki.presentation.dashboard.view.MainDashboardActivity
import com.welladex.mki.presentation.laporan.view.LaporanActivity
import com.welladex.mki.presentation.pantau_permintaan.view.ListPermintaanTeknisiActivity
import com.welladex.mki.presentation.pantau_permintaan.view.PantauPermintaan2MainActivity
import com.welladex.mki.presentation.pantau_permintaan.view.PermintaanMasukPerTeknisiActivity
import com.welladex.mki.presentation.ranking_cabang.RangkingCabangActivity
import com.welladex.mki.presentation.reusable.list_pelanggan.view.ListPelangganActivity
import com.welladex.mki.presentation.reusable.search_pegawai.view.CariPegawaiActivity
import com.welladex.mki.presentation.spk.view.SpkDetailActivity
import com.welladex.mki.presentation.target.view.AgregatIuranMainActivity
import com.welladex.mki.presentation.target.view.ProgressSemuaKolektorActivity
import com.welladex.mki.presentation.target.view.TargetDetailActivity
import com.welladex.mki.testing.AppDriver
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.util.ReflectionHelpers
import org.robolectric.util.ReflectionHelpers.ClassParameter
import server.Store

@RunWith(RobolectricTestRunner::class)
class TargetLaporanTest {
    private val d = AppDriver()

    @Before
    fun setUp() {
        d.start()
        // Animations off, as on a test device: the story indicators run for years otherwise.
        ReflectionHelpers.callStaticMethod<Any>(ValueAnimator::class.java, "setDurationScale",
            ClassParameter.from(Float::class.javaPrimitiveType, 0f))
    }

    @After
    fun tearDown() = d.stop()

    private fun tapRow(text: String) {
        var row: View = d.byText(text)
        while (row.parent !is RecyclerView) row = row.parent as View
        val rv = row.parent as RecyclerView
        val x = row.left + row.width / 2f
        val y = row.top + row.height / 2f
        val t = SystemClock.uptimeMillis()
        listOf(MotionEvent.ACTION_DOWN, MotionEvent.ACTION_UP).forEach { rv.dispatchTouchEvent(MotionEvent.obtain(t, t, it, x, y, 0)) }
        d.idle()
    }

    private fun menu(role: String, title: String): Activity {
        d.signInAs(role)
        val dash = d.launch(MainDashboardActivity::class.java)
        d.waitUntil("menu $title") { title in d.texts() }
        tapRow(title)
        return dash
    }

    private fun text(a: Activity, id: Int) = a.findViewById<TextView>(id)!!.text.toString()

    private fun waitText(text: String) = d.waitUntil(text) { text in d.texts() }

    @Test
    fun kolektorSeesTargetOfHisBillsAndTheCustomersBehindIt() {
        val a = d.follow(menu("kolektor", "Target Kolektor"), AgregatIuranMainActivity::class.java)
        d.waitUntil("target") { text(a, R.id.tvProsentaseRealisasi) == "31.25%" }
        assertEquals("3", text(a, R.id.tvTotalPelangganTarget))
        assertEquals("2", text(a, R.id.tvTotalPelangganSisaTarget))
        val putus = d.store.where("pelanggan") { Store.asLong(it, "kolektor_id") == 5L && Store.asLong(it, "status_aktif") == 0L }
        assertEquals(putus.size.toString(), text(a, R.id.tvTotalPelangganPutus))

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
        d.click(a.findViewById<View>(R.id.llBulanTahun)!!)
        d.click("Agus Setiawan")
        d.click("Lanjutkan")
        d.waitUntil("Agus") { text(a, R.id.tvFilterPegawai) == "Agus Setiawan" && text(a, R.id.tvProsentaseRealisasi) == "0.00%" }
        assertEquals("1", text(a, R.id.tvTotalPelangganSisaTarget))
    }

    @Test
    fun branchManagerReportAndBranchRanking() {
        val a = d.follow(menu("branch-manager", "Dashboard"), LaporanActivity::class.java)
        d.waitUntil("laporan") { "pelanggan aktif" in d.texts() }
        val i = d.texts().indexOf("pelanggan aktif")
        assertEquals("4", d.texts()[i + 1])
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
        tapRow("Hendra Gunawan")
        val list = d.follow(per, ListPermintaanTeknisiActivity::class.java)
        waitText("Jl. Kenanga No. 3")
        tapRow("Jl. Kenanga No. 3")
        d.follow(list, SpkDetailActivity::class.java)
        waitText("SPK-2612-0002")
    }

    @Test
    fun branchManagerWatchesEmployeesAndChatsOne() {
        val dash = menu("branch-manager", "Pantau Pegawai")
        val a = d.follow(dash, CariPegawaiActivity::class.java)
        waitText("Siti Aminah [1]")
        tapRow("Siti Aminah [1]")
        d.click("Chat")
        val chat = d.nextIntent(a)!!
        assertEquals(Intent.ACTION_VIEW, chat.action)
        assertTrue(chat.dataString!!.contains("phone=+62081100000001"))
    }
}
