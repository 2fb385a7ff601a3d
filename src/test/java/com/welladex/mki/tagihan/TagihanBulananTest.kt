/*
 * Exercises the monthly-bill payment screen for a kolektor in three cases: paying two months
 * reached from the dashboard list, refusing a payment with no month, and printing a receipt to a
 * shadowed Bluetooth printer. Each test drives the UI by its visible text. It then checks both the
 * screen and the rows the in-memory server stored, such as tagihan.lunas and the last pembayaran.
 * The printing test also reads the raw bytes written to the printer's socket.
 */
package com.welladex.mki.tagihan

import android.Manifest
import android.app.Activity
import android.bluetooth.BluetoothAdapter
import android.bluetooth.BluetoothSocket
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.welladex.mki.presentation.dashboard.view.MainDashboardActivity
import com.welladex.mki.presentation.tagihan.view.detail.TagihanBulananDetailActivity
import com.welladex.mki.presentation.tagihan.view.kolektor.TagihanKolektorMainActivity
import com.welladex.mki.testing.AppDriver
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowBluetoothDevice
import org.robolectric.util.ReflectionHelpers
import server.Store
import java.io.ByteArrayOutputStream

@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w411dp-h1200dp")
class TagihanBulananTest {
    private val d = AppDriver()

    @Before
    fun setUp() { d.start() }

    @After
    fun tearDown() = d.stop()

    /**
     * Opens the detail screen directly by intent. A Robolectric activity that is only constructed
     * serves as the context for the calling intent. tanggal and kodes default to empty for the
     * aktif case, where no paid bills are picked.
     */
    private fun detail(from: String, pelangganId: Int, tanggal: String = "", kodes: String = ""): TagihanBulananDetailActivity =
        d.launch(TagihanBulananDetailActivity::class.java, TagihanBulananDetailActivity.getCallingIntent(
            Robolectric.buildActivity(Activity::class.java).get(), from, pelangganId, tanggal, kodes, ""))

    @Test
    fun kolektorPaysTwoMonthsFromListAndSeesThemInRiwayat() {
        d.signIn("081100000005")
        val dash = d.launch(MainDashboardActivity::class.java)
        d.waitUntil("menu") { "Iuran Tagihan" in d.texts() }
        d.tapRow("Iuran Tagihan")
        val list = d.follow(dash, TagihanKolektorMainActivity::class.java)
        d.waitUntil("daftar aktif") { "Wahyuni" in d.texts() }
        d.tapRow("Wahyuni")
        val detail = d.follow(list, TagihanBulananDetailActivity::class.java)
        // One month is loaded at first. Tambah Tagihan then adds the next, and at 250.000 each the
        // two months come to the 500.000 total.
        d.waitUntil("tagihan Desember") { detail.adapter.lists.size == 1 }
        d.click("Tambah Tagihan")
        assertEquals(2, detail.adapter.lists.size)
        assertEquals(500000.0, detail.biayaTotal, 0.0)
        // The month added ahead is priced as charged: the combo's services 80.000 (TV) + 170.000 (Internet).
        d.waitUntil("harga reguler") { d.texts().count { it == "Reguler : 250.000 (TV + Internet)" } == 2 }
        d.click("Bayar Lunas")
        d.click("Bayar Lunas Sekarang")
        d.waitUntil("pelunasan") { "Cetak Kwitansi" in d.texts() }
        // The TV and the Internet receipt (print-testing mode shows their text) add up to what was paid.
        val dicetak = d.cetakKwitansi().mapNotNull { Regex("Biaya Total +([\\d.]+)").find(it)?.groupValues?.get(1) }
        // Each service's receipt covers both months: 2 × 80.000 = 160.000 for TV and 2 × 170.000 =
        // 340.000 for Internet, together the 500.000 paid.
        assertEquals(listOf("160.000", "340.000"), dicetak)

        // Year and month are folded into one number to keep the two paid months. For example,
        // 2026*100+12 = 202612 passes the filter, and so does 2027*100+1 = 202701.
        val bills = d.store.where("tagihan", "pelanggan_id", 2).filter { Store.asLong(it, "tahun_tagihan") * 100 + Store.asLong(it, "bulan_tagihan") >= 202612 }
        assertEquals(listOf(1L, 1L), bills.map { Store.asLong(it, "lunas") })
        val bayar = d.store.table("pembayaran").last()
        assertEquals(500000.0, Store.asDouble(bayar, "total_bayar"), 0.0)
        // The payment is booked to the signed-in employee, whose pegawai_id is 5.
        assertEquals(5L, Store.asLong(bayar, "pegawai_id"))

        d.click("Beranda")
        assertTrue(detail.isFinishing)
        d.click("Riwayat")
        // Only shown TextViews in the list screen's window count, so text on views that are not
        // visible cannot satisfy the check.
        val shown = { d.views(list.window.decorView).filter { it is TextView && it.isShown }.map { (it as TextView).text.toString() } }
        d.waitUntil("riwayat") { shown().any { it.startsWith("Tanggal bayar ") } }
        assertTrue("Wahyuni" in shown() && shown().any { it.contains("500.000") })
    }

    @Test
    fun paymentWithNoMonthIsRefused() {
        d.signIn("081100000005")
        val before = d.store.table("pembayaran").size
        detail("aktif", 7)
        // For customer 7 the bill request ends in an error dialog instead of a month to pay; after
        // OK the list is empty.
        d.waitUntil("jawaban tagihan") { "Terjadi Kesalahan" in d.texts() }
        d.click("OK")
        d.click("Bayar Lunas")
        d.click("Bayar Lunas Sekarang")
        assertTrue("Tagihan tidak boleh kosong" in d.texts())
        // The refused attempt leaves the pembayaran table at the size it had before.
        assertEquals(before, d.store.table("pembayaran").size)
    }

    @Test
    fun receiptBytesReachBluetoothPrinter() {
        shadowOf(d.app).grantPermissions(Manifest.permission.BLUETOOTH_CONNECT)
        val adapter = BluetoothAdapter.getDefaultAdapter()
        shadowOf(adapter).setEnabled(true)
        // The printer exists only as a bonded device of the enabled default adapter. Its name is
        // what the test later taps in the device list.
        val printer = ShadowBluetoothDevice.newInstance("00:11:22:33:44:55")
        shadowOf(printer).setName("P25 Printer")
        shadowOf(adapter).setBondedDevices(setOf(printer))
        d.signIn("081100000005")
        val bayar = detail("aktif", 1)
        d.waitUntil("tagihan bulan berikutnya") { bayar.adapter.lists.size == 1 }
        d.click("Bayar Lunas")
        d.click("Bayar Lunas Sekarang")
        d.waitUntil("pelunasan") { "Cetak Kwitansi" in d.texts() }
        val paid = d.store.table("pembayaran").last()
        val kode = Store.array(paid, "kode_tagihan")[0].asString
        // Reopens the same customer in riwayat mode, picking the just-paid bill by its payment
        // date and a JSON array holding its kode.
        val detail = detail("riwayat", 1, Store.asString(paid, "tanggal_bayar"), "[\"$kode\"]")
        // The receipt texts (settings) are requested only once the bills are shown; printing
        // before they arrive sends a receipt without the bottom text this test looks for.
        d.waitUntil("tagihan lunas dan teks kwitansi") {
            detail.adapter.lists.size == 1 && detail.settingStrukInternetBawah.free_text != null
        }

        d.click("Cetak Kwitansi")
        d.click("P25 Printer")
        d.click("Lanjutkan")
        var socket: BluetoothSocket? = null
        val end = System.currentTimeMillis() + 10_000
        // The socket appears some time after Lanjutkan, so the connector's private socket field is
        // polled every 10 ms for up to 10 seconds.
        while (socket == null && System.currentTimeMillis() < end) {
            socket = ReflectionHelpers.getField<BluetoothSocket?>(detail.connector, "socket")
            Thread.sleep(10)
        }
        assertTrue("printer tidak tersambung; layar: ${d.texts()}", socket != null)
        val sent = ByteArrayOutputStream()
        // Reads on the sink block until bytes arrive, so a separate thread copies them into sent
        // while the test polls. Both threads lock sent, and the daemon flag keeps this endless
        // loop from holding the JVM open.
        Thread {
            val sink = shadowOf(socket!!).outputStreamSink
            val buf = ByteArray(1024)
            while (true) {
                val n = sink.read(buf)
                if (n < 0) break
                synchronized(sent) { sent.write(buf, 0, n) }
            }
        }.apply { isDaemon = true }.start()
        try {
            // ISO-8859-1 maps every byte to exactly one character, so printer control bytes never
            // break the decoding while the text is searched.
            d.waitUntil("struk terkirim") { synchronized(sent) { String(sent.toByteArray(), Charsets.ISO_8859_1) }.contains("tepat waktu") }
        } catch (e: AssertionError) {
            // On timeout, the failure message is extended with everything the printer had received
            // so far.
            throw AssertionError("${e.message}; terkirim: ${synchronized(sent) { String(sent.toByteArray(), Charsets.ISO_8859_1) }}", e)
        }
        val struk = String(sent.toByteArray(), Charsets.ISO_8859_1)
        assertTrue(struk.contains("Struk Tagihan Bulanan Internet"))
        assertTrue(struk.contains(kode))
        assertTrue(struk.contains("Slamet Purnomo"))
    }
}
