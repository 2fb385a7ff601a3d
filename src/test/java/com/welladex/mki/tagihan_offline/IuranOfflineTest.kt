/*
 * Tests paying monthly bills while offline. With offline mode on in the Firestore settings, the
 * kolektor's bills are downloaded to files under Var.directory_offline. Payments are then kept on
 * the device instead of reaching the server, and they are uploaded once offline mode is off.
 * offline() flips the setting, and bayarOffline() runs the whole download-and-pay path, returning
 * the dashboard and bill screens. Tests then read the stored payments through
 * Offline.readPelunasanOffline and compare server pembayaran counts. Storage permissions are
 * granted in setUp because the offline data lives in files.
 */
package com.welladex.mki.tagihan_offline

import android.Manifest
import android.app.Activity
import android.widget.TextView
import com.welladex.mki.R
import com.welladex.mki.common.constant.Var
import com.welladex.mki.common.offline.Offline
import com.welladex.mki.common.utils.toCurrencyRupiah
import com.welladex.mki.data.provider.PreferenceProvider
import com.welladex.mki.presentation.auth.UserSession
import com.welladex.mki.presentation.dashboard.view.MainDashboardActivity
import com.welladex.mki.presentation.tagihan.view.kolektor_offline.DetailPelunasanOfflineActivity
import com.welladex.mki.presentation.tagihan.view.kolektor_offline.DetailTagihanOfflineActivity
import com.welladex.mki.presentation.tagihan.view.kolektor_offline.ListPelunasanOfflineActivity
import com.welladex.mki.presentation.tagihan.view.detail.TagihanBulananDetailActivity
import com.welladex.mki.presentation.tagihan.view.kolektor.TagihanKolektorMainActivity
import com.welladex.mki.presentation.tagihan.view.kolektor_offline.ListTagihanOfflineActivity
import com.welladex.mki.presentation.tagihan.view.kolektor_offline.UnduhTagihanOfflineActivity
import com.welladex.mki.testing.AppDriver
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import server.Store
import java.io.File

@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w411dp-h1200dp")
class IuranOfflineTest {
    private val d = AppDriver()

    @Before
    fun setUp() {
        d.start()
        shadowOf(d.app).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE)
    }

    @After
    fun tearDown() = d.stop()

    /** setting_mitras/<server without scheme and slashes>, as ListTagihanOfflineActivity reads it. */
    private fun offline(on: Boolean) {
        val server = PreferenceProvider(d.app).server.replace("http://", "").replace("https://", "").replace("/", "")
        // The seed is keyed by collection and then by document, and only offline_mode is set.
        d.firestoreSeed("""{"setting_mitras": {"$server": {"offline_mode": $on}}}""")
    }

    /**
     * Counts the payments the server has booked, which tells local saving apart from upload.
     */
    private fun pembayaran() = d.store.table("pembayaran").size

    /** Dashboard download (offline mode on), "Iuran Offline", Wahyuni's bill paid offline after [ubah] (one more month). */
    private fun bayarOffline(ubah: () -> Unit = { d.click("Tambah Tagihan") }): Pair<MainDashboardActivity, DetailTagihanOfflineActivity> {
        d.signIn("081100000005")
        offline(true)
        // The session's pegawai id is part of the offline file names, such as tagihan_<id>.
        val id = UserSession(d.app).session!!.pegawai.id
        val dash = d.launch(MainDashboardActivity::class.java)
        // With offline mode on, the dashboard downloads the bills by itself; the two customers'
        // bills land in tagihan_<id>, which is checked next.
        d.waitUntil("unduhan tagihan") { "Data tagihan 2 pelanggan Berhasil disimpan offline." in d.texts() }
        assertTrue(File(Var.directory_offline, "tagihan_$id").readText().contains("Wahyuni"))
        d.click("OK")
        d.tapRow("Iuran Offline")
        val list = d.follow(dash, ListTagihanOfflineActivity::class.java)
        d.waitUntil("tagihan offline") { "Wahyuni" in d.texts() }
        d.tapRow("Wahyuni")
        val detail = d.follow(list, DetailTagihanOfflineActivity::class.java)
        // ubah runs on the open bill screen before paying; the default adds one month to the one
        // loaded.
        ubah()
        d.click("Bayar Lunas")
        d.click("Bayar Lunas Sekarang")
        // Reaching Cetak Kwitansi means the payment was saved.
        d.waitUntil("pelunasan tersimpan") { "Cetak Kwitansi" in d.texts() }
        return dash to detail
    }

    @Test
    fun dashboardDownloadsBillsThenKolektorPaysTwoMonthsOffline() {
        val sebelum = pembayaran()
        val detail = bayarOffline().second
        val simpan = Offline.readPelunasanOffline(detail).pelunasanTagihanOfflines
        assertEquals(1, simpan.size)
        assertEquals(2, simpan[0].tagihanDetails.size)
        // No pembayaran row is added on the server: the payment exists only on the device, as one
        // entry covering two months.
        assertEquals(sebelum, pembayaran())
        // The TV and the Internet receipt (print-testing mode shows their text) add up to the total shown.
        val dicetak = d.cetakKwitansi().mapNotNull { Regex("Biaya Total +([\\d.]+)").find(it) }.sumOf { it.groupValues[1].replace(".", "").toInt() }
        assertEquals(detail.findViewById<TextView>(R.id.tvBiayaTotal)!!.text.toString(), dicetak.toCurrencyRupiah())
    }

    @Test
    fun removingMonthsStopsAtOneAndOnlyRemainingMonthsAreStored() {
        val detail = bayarOffline {
            // Two additions take the single loaded month to three, and two removals bring it back
            // to one, where the remove button is no longer shown.
            repeat(2) { d.click("Tambah Tagihan") }
            repeat(2) { d.click("Hapus Tagihan") }
            assertTrue("Hapus Tagihan" !in d.texts())
        }.second
        assertEquals(1, Offline.readPelunasanOffline(detail).pelunasanTagihanOfflines[0].tagihanDetails.size)
    }

    @Test
    fun offlinePaymentListOpensReceipt() {
        val dash = bayarOffline().first
        d.tapRow("Pelunasan Offline")
        val list = d.follow(dash, ListPelunasanOfflineActivity::class.java)
        // The list row reports the two months held by the stored payment.
        d.waitUntil("daftar pelunasan") { "Jumlah tagihan : 2 bulan" in d.texts() }
        d.tapRow("Wahyuni")
        d.follow(list, DetailPelunasanOfflineActivity::class.java)
        assertTrue(d.texts().containsAll(listOf("Wahyuni", "Cetak Kwitansi", "Kirim Kwitansi")))
    }

    @Test
    fun dashboardUploadsOfflinePaymentsOnceWhenOfflineModeIsOff() {
        val sebelum = pembayaran()
        val detail = bayarOffline().second
        val kodes = Offline.readPelunasanOffline(detail).pelunasanTagihanOfflines[0].tagihanDetails.map { it.kode }
        offline(false)
        d.launch(MainDashboardActivity::class.java)
        // Exactly one payment was stored, and the dashboard uploads it once offline mode is off.
        d.waitUntil("unggah") { "1 data pelunasan offline berhasil dikirim ke pusat" in d.texts() }
        assertEquals(sebelum + 1, pembayaran())
        assertEquals(detail.findViewById<TextView>(R.id.tvBiayaTotal)!!.text.toString(),
            Store.asDouble(d.store.table("pembayaran").last(), "total_bayar").toCurrencyRupiah())
        // Every month of the uploaded payment is now lunas on the server, and the next line checks
        // that the local list was emptied.
        kodes.forEach { assertEquals(1L, Store.asLong(d.store.first("tagihan", "kode", it), "lunas")) }
        assertEquals(0, Offline.readPelunasanOffline(detail).pelunasanTagihanOfflines.size)
        // A second dashboard launch must not upload again, so the count stays at one more than
        // before.
        d.launch(MainDashboardActivity::class.java)
        d.waitUntil("menu") { "Pelunasan Offline" in d.texts() }
        assertEquals(sebelum + 1, pembayaran())
    }

    @Test
    fun iuranOfflineOffUploadsStoredPaymentsOrSaysDisabled() {
        d.signIn("081100000005")
        offline(false)
        d.launch(ListTagihanOfflineActivity::class.java)
        // With offline mode off and nothing stored, the screen only reports that offline billing
        // is disabled.
        d.waitUntil("dialog") { "Iuran Offline di non-aktifkan" in d.texts() }
        val sebelum = pembayaran()
        bayarOffline()
        offline(false)
        d.launch(ListTagihanOfflineActivity::class.java)
        // Once a stored payment exists, the same screen instead offers the button that sends it.
        d.waitUntil("tombol unggah") { "Lihat Riwayat Pelunasan" in d.texts() }
        d.click("Lihat Riwayat Pelunasan")
        d.waitUntil("server menerima") { pembayaran() == sebelum + 1 }
    }

    @Test
    fun offlineTabDownloadsChosenCustomersThenPaysOne() {
        d.signIn("081100000005")
        val id = UserSession(d.app).session!!.pegawai.id
        // "iuranoffline" selects the offline tab of the kolektor main screen, and the same intent
        // is reused to reopen it.
        val tab = TagihanKolektorMainActivity.getCallingIntent(Robolectric.buildActivity(Activity::class.java).get(), "iuranoffline")
        val main = d.launch(TagihanKolektorMainActivity::class.java, tab)
        d.waitUntil("tombol unduh") { "Unduh" in d.texts() }
        d.click("Unduh")
        d.follow(main, UnduhTagihanOfflineActivity::class.java)
        d.waitUntil("daftar unduhan") { "Wahyuni" in d.texts() }
        d.tapRow("Wahyuni")
        assertTrue("1 pelanggan dipilih" in d.texts())
        d.click("Simpan")
        // Downloading through the tab writes the chosen customer to aktif_<id> and the vouchers to
        // their own file, unlike the dashboard path's tagihan_<id>.
        d.waitUntil("tersimpan") { "Data tagihan 1 pelanggan berhasil disimpan offline." in d.texts() }
        assertTrue(File(Var.directory_offline, "voucher").exists())
        assertTrue(File(Var.directory_offline, "aktif_$id").readText().contains("Wahyuni"))
        d.click("OK")
        val lagi = d.launch(TagihanKolektorMainActivity::class.java, tab)
        d.waitUntil("tagihan unduhan") { "Wahyuni" in d.texts() }
        d.tapRow("Wahyuni")
        d.follow(lagi, TagihanBulananDetailActivity::class.java)
        d.waitUntil("tagihan offline") { "Bayar Lunas" in d.texts() }
        d.click("Bayar Lunas")
        d.click("Bayar Lunas Sekarang")
        // The payment made from the offline tab is checked in riwayat_<id>, not on the server.
        d.waitUntil("pembayaran offline") { File(Var.directory_offline, "riwayat_$id").let { it.exists() && "Wahyuni" in it.readText() } }
    }
}
