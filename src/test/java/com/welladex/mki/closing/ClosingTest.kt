/*
 * Covers deposit screens for collectors, technicians and billing admins. Data comes from the store
 * behind AppDriver, sometimes with rows inserted first. The menu helper signs in by phone, opens
 * the dashboard and taps a menu title, and callers follow from the returned dashboard to the
 * screen it opens. The texts helper limits lookups to one activity's window, since earlier screens
 * stay in the window list. One test bypasses the UI and drives TagihanViewModel directly to check
 * how one day's payments add up to a single active deposit. A fresh AppDriver is started before
 * and stopped after each test.
 */
package com.welladex.mki.closing

import android.app.Activity
import android.content.Intent
import android.widget.EditText
import android.widget.TextView
import androidx.appcompat.widget.Toolbar
import com.google.android.material.tabs.TabLayout
import com.google.gson.JsonParser
import com.welladex.mki.R
import com.welladex.mki.api.data.Method
import com.welladex.mki.api.data.Payload
import com.welladex.mki.api.data.PayloadEntry
import com.welladex.mki.common.viewmodel.Status
import com.welladex.mki.presentation.admin_billing.view.AdminBillingMainActivity
import com.welladex.mki.presentation.admin_billing.view.SetoranDetailActivity
import com.welladex.mki.presentation.admin_billing.view.SetoranListActivity
import com.welladex.mki.presentation.closing.view.ClosingMainActivity
import com.welladex.mki.presentation.closing.view.permintaan.detail.ClosingDetailPermintaanActivity
import com.welladex.mki.presentation.closing.view.tagihan.ClosingDetailTagihanBulananActivity
import com.welladex.mki.presentation.dashboard.view.MainDashboardActivity
import com.welladex.mki.presentation.spk.view.SpkDetailActivity
import com.welladex.mki.presentation.tagihan.TagihanViewModel
import com.welladex.mki.presentation.tagihan.view.detail.TagihanBulananDetailActivity
import com.welladex.mki.testing.AppDriver
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import server.Store
import java.time.LocalDate

@RunWith(RobolectricTestRunner::class)
class ClosingTest {
    private val d = AppDriver()

    @Before
    fun setUp() { d.start() }

    @After
    fun tearDown() = d.stop()

    /**
     * phone defaults to the role's number but can be overridden, as the suspended-collector test
     * does with employee 12's number.
     */
    private fun menu(role: String, title: String, phone: String = d.phoneOf(role)): Activity {
        d.signIn(phone)
        val dash = d.launch(MainDashboardActivity::class.java)
        d.waitUntil("menu $title") { title in d.texts() }
        d.click(title)
        return dash
    }

    /** Texts shown by [activity] alone (the screens beneath stay in the window list). */
    private fun texts(activity: Activity) = d.views(activity.window.decorView)
        .filter { it is TextView && it.isShown && it.text.isNotBlank() }.map { (it as TextView).text.toString() }

    @Test
    fun setoranScreenOpensForSuspendedKolektorWithTabsAndSearch() {
        // Inserts a payment and a closing for employee 12, so that this collector has deposit data
        // on both tabs before the screen opens.
        d.store.insert("pembayaran", JsonParser.parseString("""{"pelanggan_id": 4, "pegawai_id": 12, "tanggal_bayar": "2026-12-09 10:00:00",
            "total_bayar": 150000, "kode_tagihan": ["100004-202612"], "closing_id": "9"}""").asJsonObject)
        d.store.insert("closing", JsonParser.parseString("""{"id": 9, "jenis": "iuran", "pegawai_id": 12, "admin_id": 3, "tanggal": "2026-12-09"}""").asJsonObject)
        val dash = menu("kolektor", "Setoran Iuran", "081100000012")
        val main = d.follow(dash, ClosingMainActivity::class.java)
        d.waitUntil("tab") { texts(main).containsAll(listOf("Setoran Tagihan", "Aktif", "Riwayat", "Ratna Sari")) }
        // Selects the tab at index 1 before searching. A search for "budi" matches none of the one
        // entry ("0 dari 1"), while "ratna" matches it.
        main.findViewById<TabLayout>(R.id.tabLayout)!!.getTabAt(1)!!.select()
        d.idle()
        val search = main.findViewById<Toolbar>(R.id.toolbar)!!.menu.findItem(R.id.action_search)
        search.expandActionView()
        d.idle()
        val field = search.actionView!!.findViewById<EditText>(R.id.search_src_text)!!
        field.setText("budi")
        d.waitUntil("cari") { "0 dari 1 data ditampilkan" in texts(main) }
        field.setText("ratna")
        d.waitUntil("cari") { "1 data ditampilkan" in texts(main) }
    }

    @Test
    fun kolektorSeesDepositsAndTheirPayments() {
        val main = d.follow(menu("kolektor", "Setoran Iuran"), ClosingMainActivity::class.java)
        d.waitUntil("setoran aktif") { texts(main).containsAll(listOf("Total : Rp 150.000", "Ratna Sari")) }
        d.click("Des")
        val detail = d.follow(main, ClosingDetailTagihanBulananActivity::class.java)
        d.waitUntil("detail setoran") { "Slamet Purnomo" in d.texts() }
        assertTrue("Iuran Desember 2026" in d.texts())
        d.click("Slamet Purnomo")
        // Only the started intent is inspected: the detail screen must be opened with EXTRA_FROM
        // set to "riwayat".
        val intent = shadowOf(detail).nextStartedActivity
        assertEquals(TagihanBulananDetailActivity::class.java.name, intent.component!!.className)
        assertEquals("riwayat", intent.getStringExtra(TagihanBulananDetailActivity.EXTRA_FROM))
    }

    @Test
    fun teknisiSeesSpkDepositsByDate() {
        val main = d.follow(menu("teknisi", "Setoran SPK"), ClosingMainActivity::class.java)
        d.waitUntil("setoran SPK") { "Total: Rp 25.000" in d.texts() }
        d.click("2026-11-20")
        val detail = d.follow(main, ClosingDetailPermintaanActivity::class.java)
        d.waitUntil("detail setoran SPK") { "Wahyuni" in d.texts() }
        assertTrue("Total: Rp 25.000" in d.texts())
        d.click("Wahyuni")
        assertEquals(SpkDetailActivity::class.java.name, shadowOf(detail).nextStartedActivity.component!!.className)
    }

    @Test
    fun adminBillingAcceptsDepositWhichMovesToRiwayat() {
        val billing = d.follow(menu("admin-billing", "Admin Billing"), AdminBillingMainActivity::class.java)
        d.waitUntil("menu billing") { "Setoran Iuran" in d.texts() }
        d.click("Setoran Iuran")
        val list = d.follow(billing, SetoranListActivity::class.java)
        d.waitUntil("daftar setoran") { "Joko Susilo" in d.texts() }
        d.click("Joko Susilo")
        val detail = d.follow(list, SetoranDetailActivity::class.java)
        d.waitUntil("detail") { d.texts().any { it.startsWith("Slamet Purnomo") } }
        d.click("TERIMA SETORAN - Rp 150.000")
        d.click("OK")
        d.waitUntil("diterima") { "Proses terima setoran telah berhasil" in d.texts() }
        assertEquals("2", Store.asString(d.store.find("pembayaran", 2), "status_pembayaran_id"))

        shadowOf(list).clickMenuItem(R.id.menu_history)
        val riwayat = d.follow(list, SetoranListActivity::class.java)
        d.waitUntil("riwayat billing") { riwayat.title == "Setoran Iuran riwayat" && "Total: Rp 300.000" in d.texts() }

        d.signInAs("kolektor")
        // detail only serves as the Context for the calling intent, after the session has been
        // switched to the collector.
        val main = d.launch(ClosingMainActivity::class.java, ClosingMainActivity.getCallingIntent(detail, "tagihan"))
        d.waitUntil("riwayat kolektor") { texts(main).count { it == "Ratna Sari" } == 2 && "Total : Rp 150.000" !in texts(main) }
    }

    @Test
    fun paymentsOfOneDayAddUpToOneDeposit() {
        d.signInAs("kolektor")
        val vm = d.app.component.tagihanVM().create(TagihanViewModel::class.java)
        listOf("100002" to "100002-202612", "100003" to "100003-202612").forEach { (no, kode) ->
            vm.lunasiTagihan(Payload(Method.POST, arrayListOf(
                PayloadEntry("no_pelanggan", no),
                PayloadEntry("jumlah_terbayar", "1"),
                PayloadEntry("array_tagihan", "[{\"kode_tagihan\":\"$kode\",\"id\":\"\",\"tanggal_bayar\":\"${Store.now()}\"}]")
            )))
            assertEquals(Status.SUCCESS, d.await(vm.responseLunasiTagihan).status)
            // Clearing the LiveData makes the next await wait for the second payment's answer
            // instead of returning the first one's.
            vm.responseLunasiTagihan.value = null
        }
        vm.getClosingAktif()
        // single fails if today has no entry or more than one, so the two payments must merge into
        // one deposit.
        val today = d.await(vm.listClosingList).data!!.single { it.tanggal == LocalDate.now().toString() }
        assertEquals(330000.0, today.nominalClosing, 0.0)
        assertEquals(2, today.jumlahTagihan)
        assertEquals(0, today.id)
        vm.getClosingDetailAktif(Payload(Method.POST, arrayListOf(PayloadEntry("tanggal", today.tanggal))))
        assertEquals(listOf("Wahyuni", "Sri Wahyuningsih"), d.await(vm.closingDetail).data!!.detail.map { it.pelanggan.nama })
    }

    @Test
    fun acceptingAnAcceptedDepositAgainIsRefused() {
        d.signInAs("admin-billing")
        val list = d.launch(SetoranListActivity::class.java,
            Intent(d.app, SetoranListActivity::class.java).putExtra(SetoranListActivity.EXTRA_TIPE, "iuran riwayat"))
        d.waitUntil("riwayat") { "Joko Susilo" in d.texts() }
        d.click("Joko Susilo")
        d.follow(list, SetoranDetailActivity::class.java)
        d.waitUntil("detail") { d.texts().any { it.startsWith("Slamet Purnomo") } }
        d.click("TERIMA SETORAN - Rp 150.000")
        d.click("OK")
        d.waitUntil("ditolak") { d.texts().any { it.contains("Tidak ada setoran yang belum diterima") } }
        assertEquals(1, d.store.table("closing").size)
    }
}
