/*
 * Covers the billing screens for collectors, cashiers and a branch manager: bill detail,
 * instalments, vouchers, payment history, the active and history lists, and the customer map.
 * Tests sign in as a role or with a phone number, and reach screens either from the dashboard menu
 * through buka or directly through bulanan. They wait on adapter lists and texts that load
 * asynchronously. Some tests first insert or edit store rows, such as bills and payments, so that
 * the date-based lists have data for today. Results are checked on screen, in the pembayaran and
 * tagihan rows, and in the intents the screens start. The tall screen qualifier lets more rows of
 * each list be laid out at once and found by their text.
 */
package com.welladex.mki.tagihan

import android.Manifest
import android.app.Activity
import android.app.DatePickerDialog
import android.content.DialogInterface
import android.content.Intent
import android.net.Uri
import android.provider.MediaStore
import android.view.View
import android.view.inputmethod.EditorInfo
import android.widget.EditText
import com.welladex.mki.R
import com.welladex.mki.presentation.dashboard.view.MainDashboardActivity
import com.welladex.mki.presentation.tagihan.view.detail.TagihanAngsuranDetailActivity
import com.welladex.mki.presentation.tagihan.view.detail.TagihanBulananDetailActivity
import com.welladex.mki.presentation.tagihan.view.kasir.TagihanKasirMainActivity
import com.welladex.mki.presentation.tagihan.view.kolektor.ListTagihanFragment
import com.welladex.mki.presentation.tagihan.view.kolektor.TagihanKolektorMainActivity
import com.welladex.mki.presentation.tagihan.view.peta_pelanggan.PelangganBelumTertitikActivity
import com.welladex.mki.presentation.tagihan.view.peta_pelanggan.PetaPelangganActivity
import com.welladex.mki.presentation.tagihan.view.tagihan.RiwayatPelunasanTagihanActivity
import com.welladex.mki.testing.AppDriver
import androidx.appcompat.widget.Toolbar
import com.google.android.material.tabs.TabLayout
import com.google.gson.JsonParser
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowDialog
import server.Store
import java.time.LocalDate

@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w411dp-h1200dp")
class TagihanKolektorTest {
    private val d = AppDriver()

    @Before
    fun setUp() { d.start() }

    @After
    fun tearDown() = d.stop()

    private fun bulanan(pelangganId: Int): TagihanBulananDetailActivity =
        d.launch(TagihanBulananDetailActivity::class.java, TagihanBulananDetailActivity.getCallingIntent(
            Robolectric.buildActivity(Activity::class.java).get(), "aktif", pelangganId))

    /**
     * Hands the "Tambah Voucher" view that is on screen to the driver, which enters the code.
     */
    private fun voucher(kode: String) = d.voucher(d.byText("Tambah Voucher"), kode)

    /** The screen [cls] opened from the dashboard's [menu] entry. */
    private fun <A : Activity> buka(menu: String, cls: Class<A>): A {
        // The dashboard is launched directly, without passing through the splash screen.
        val dash = d.launch(MainDashboardActivity::class.java)
        d.waitUntil("menu") { menu in d.texts() }
        d.tapRow(menu)
        return d.follow(dash, cls)
    }

    /** The text field of [main]'s toolbar search. */
    private fun cariToolbar(main: TagihanKolektorMainActivity): EditText =
        main.findViewById<Toolbar>(R.id.toolbar)!!.menu.findItem(R.id.action_search).actionView!!
            .findViewById<EditText>(androidx.appcompat.R.id.search_src_text)!!

    @Test
    fun kasirSearchesCustomerInCariTabAndOpensBill() {
        d.signInAs("kasir")
        val main = buka("Bayar Iuran", TagihanKolektorMainActivity::class.java)
        // The kasir sees no "Aktif" page; the search has to be run from the Cari page.
        assertFalse("Aktif" in d.texts())
        d.type(main, R.id.et_search, "wahyu")
        d.click(main.findViewById<View>(R.id.btnCariBig)!!)
        // "wahyu" must match both "Wahyuni" and "Sri Wahyuningsih" but not other customers.
        d.waitUntil("hasil cari") { "Wahyuni" in d.texts() && "Sri Wahyuningsih" in d.texts() }
        assertFalse("Slamet Purnomo" in d.texts())
        // The toolbar search filters the Cari page's results (the kasir's first page).
        cariToolbar(main).setText("sri")
        d.waitUntil("saring hasil") { "Wahyuni" !in d.texts() }
        d.tapRow("Sri Wahyuningsih")
        val detail = d.follow(main, TagihanBulananDetailActivity::class.java)
        d.waitUntil("tagihan") { detail.adapter.lists.isNotEmpty() }
        // The detail opens on the tapped customer's bills, and the first bill has this code.
        assertEquals("100003-202612", detail.adapter.lists[0].kode)
    }

    @Test
    fun instalmentCustomerPaysOneAngsuranAndSendsReceipt() {
        // This number belongs to the collector account used in most of the tests below.
        d.signIn("081100000005")
        val bulanan = bulanan(3)
        val angsuran = d.follow(bulanan, TagihanAngsuranDetailActivity::class.java)
        // The instalment screen is started by the monthly detail of customer 3 and must list two
        // instalments.
        d.waitUntil("angsuran") { angsuran.adapter.lists.size == 2 }
        d.click("Hapus Tagihan")
        voucher("TVDISKON")
        d.click("BAYAR")
        d.click("Bayar Lunas Sekarang")
        // Only the instalment that was paid becomes lunas; the next one stays unpaid, and the
        // payment total is 30000 after the voucher.
        d.waitUntil("pembayaran angsuran") { Store.asLong(d.store.first("tagihan_angsuran", "kode", "100003-A1-2"), "lunas") == 1L }
        assertEquals(0L, Store.asLong(d.store.first("tagihan_angsuran", "kode", "100003-A1-3"), "lunas"))
        assertEquals(30000.0, Store.asDouble(d.store.table("pembayaran").last(), "total_bayar"), 0.0)
        // Kirim Kwitansi: the receipt drawn to a picture in the media store, then shared.
        shadowOf(d.app).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE)
        d.waitUntil("kwitansi") { "Kirim Kwitansi" in d.texts() }
        d.click("Kirim Kwitansi")
        var chooser: Intent? = null
        // Keeps polling until the share intent is started; the receipt picture is written before
        // the intent is sent.
        d.waitUntil("pilihan kirim") { chooser = d.nextIntent(angsuran); chooser != null }
        assertEquals(Intent.ACTION_CHOOSER, chooser!!.action)
        // The chooser wraps an ACTION_SEND of a PNG whose stream uri lies under the external
        // images collection.
        val send = chooser!!.getParcelableExtra<Intent>(Intent.EXTRA_INTENT)!!
        assertEquals(Intent.ACTION_SEND to "image/png", send.action to send.type)
        val gambar = send.getParcelableExtra<Uri>(Intent.EXTRA_STREAM)!!
        assertTrue(gambar.toString(), gambar.toString().startsWith(MediaStore.Images.Media.EXTERNAL_CONTENT_URI.toString()))
        // The receipt (print-testing mode shows its text) carries the voucher's discount and the total charged.
        val struk = d.cetakKwitansi().first()
        assertTrue(struk, Regex("Diskon +-20\\.000\n").containsMatchIn(struk) && Regex("Biaya Total +30\\.000\n").containsMatchIn(struk))
    }

    @Test
    fun riwayatBayarShowsPaidBillsOfTheYear() {
        d.signIn("081100000005")
        // Moves customer 1's bills into the current year so that the history of the year includes
        // them.
        d.store.where("tagihan", "pelanggan_id", 1).forEach { it.addProperty("tahun_tagihan", LocalDate.now().year) }
        val detail = bulanan(1)
        d.waitUntil("tagihan") { detail.adapter.lists.isNotEmpty() }
        d.click("Riwayat Bayar")
        val riwayat = d.follow(detail, RiwayatPelunasanTagihanActivity::class.java)
        d.waitUntil("riwayat") { "100001-202612" in d.texts() }
        assertTrue(listOf("100001-202610", "100001-202611").all { it in d.texts() })
        d.click(riwayat.findViewById<View>(R.id.action_search)!!)
        riwayat.findViewById<EditText>(R.id.search_src_text)!!.setText("100001-202611")
        // Searching a single code leaves exactly one bill, and the others disappear from the list.
        d.waitUntil("pencarian") { "1 data tagihan ditampilkan" in d.texts() && "100001-202612" !in d.texts() }
    }

    @Test
    fun voucherLowersTotalOnlyWhenValidForTheBill() {
        d.signIn("081100000005")
        val detail = bulanan(2)
        d.waitUntil("tagihan") { detail.adapter.lists.size == 1 }
        voucher("TVDISKON")
        // TVDISKON, accepted on the instalment above, is refused for this bill, and the total
        // stays at 250000.
        d.waitUntil("voucher ditolak") { "Kode voucher tidak valid" in d.texts() }
        assertEquals(250000.0, detail.biayaTotal, 0.0)
        d.click("OK")
        voucher("hemat10")
        // The lowercase "hemat10" is accepted: 250000 less 25000 gives 225000, and the 25000 is
        // stored as the payment's discount.
        d.waitUntil("voucher dipakai") { detail.biayaTotal == 225000.0 }
        d.click("Bayar Lunas")
        d.click("Bayar Lunas Sekarang")
        d.waitUntil("pelunasan") { "Cetak Kwitansi" in d.texts() }
        assertEquals(25000.0, Store.asDouble(d.store.table("pembayaran").last(), "diskon"), 0.0)
    }

    @Test
    fun aktifSearchAndRiwayatDateFilterNarrowTheListsOnTheServer() {
        val hariIni = LocalDate.now()
        val kemarin = hariIni.minusDays(1)
        // Each seeded payment copies the total and code of one paid bill: customer 2's payment is
        // dated today, customer 3's yesterday.
        listOf(2 to hariIni, 3 to kemarin).forEach { (pelanggan, hari) ->
            val t = d.store.where("tagihan", "pelanggan_id", pelanggan).first { Store.asLong(it, "lunas") == 1L }
            d.store.insert("pembayaran", JsonParser.parseString("""{"pelanggan_id": $pelanggan, "pegawai_id": 5, "tanggal_bayar": "$hari 09:00:00",
                "jumlah_terbayar": 1, "total_bayar": ${Store.asDouble(t, "total")}, "kode_tagihan": ["${Store.asString(t, "kode")}"]}""").asJsonObject)
        }
        d.signIn("081100000005")
        val main = buka("Iuran Tagihan", TagihanKolektorMainActivity::class.java)
        val (aktif, riwayat) = listOf("aktif", "riwayat").map { tipe ->
            main.supportFragmentManager.fragments.filterIsInstance<ListTagihanFragment>().first { it.tipe == tipe } }
        d.waitUntil("aktif") { aktif.lists.any { it.pelanggan.nama == "Wahyuni" } }
        // The day of the month the bills fall due (the seed's customers are due on the 10th).
        d.waitUntil("jatuh tempo") { d.texts().any { it.startsWith("Jatuh tempo tanggal") } }
        assertEquals(setOf("Jatuh tempo tanggal 10"), d.texts().filter { it.startsWith("Jatuh tempo tanggal") }.toSet())
        val cari = cariToolbar(main)
        cari.setText("sri")
        // The IME search action sends the query to the server, so the active list holds only the
        // customers that match.
        cari.onEditorAction(EditorInfo.IME_ACTION_SEARCH)
        d.waitUntil("cari aktif") { aktif.lists.isNotEmpty() }
        assertEquals(listOf("Sri Wahyuningsih"), aktif.lists.map { it.pelanggan.nama })
        // The second tab holds the history; by default it shows today's payments, so only Wahyuni
        // appears.
        main.findViewById<TabLayout>(R.id.tabLayout)!!.getTabAt(1)!!.select()
        fun nama() = riwayat.adapter.lists.map { it.pelanggan.nama }
        d.waitUntil("riwayat hari ini") { "Wahyuni" in nama() }
        assertFalse("Sri Wahyuningsih" in nama())
        // The date button shows today as LocalDate.toString() prints it (yyyy-MM-dd).
        d.click(hariIni.toString())
        val picker = ShadowDialog.getLatestDialog() as DatePickerDialog
        // The picker counts months from zero, so the month value is lowered by one.
        picker.updateDate(kemarin.year, kemarin.monthValue - 1, kemarin.dayOfMonth)
        picker.getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        // After the date is changed, the history shows only yesterday's payer.
        d.waitUntil("riwayat kemarin") { "Sri Wahyuningsih" in nama() }
        assertFalse("Wahyuni" in nama())
    }

    @Test
    fun aktifLocalSearchWithCapitalLetterFindsCustomer() {
        d.signIn("081100000005")
        val main = buka("Iuran Tagihan", TagihanKolektorMainActivity::class.java)
        val aktif = main.supportFragmentManager.fragments.filterIsInstance<ListTagihanFragment>().first { it.tipe == "aktif" }
        d.waitUntil("aktif") { aktif.lists.any { it.pelanggan.nama == "Wahyuni" } }
        // Typed without the IME search action: the loaded list is filtered locally.
        cariToolbar(main).setText("Wahyuni")
        d.idle()
        // Reads the adapter, not the fragment list, because the local filter changes only what the
        // adapter shows.
        val nama = aktif.adapter.lists.map { it.pelanggan.nama }
        assertTrue("hasil: $nama", "Wahyuni" in nama)
    }

    @Test
    fun petaPelangganCountsMyCustomersAndOpensBillFromList() {
        // Location permissions are granted first, so the map screen can load without asking.
        shadowOf(d.app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION)
        d.signIn("081100000005")
        val peta = buka("Peta Pelanggan", PetaPelangganActivity::class.java)
        d.waitUntil("peta") { "3 dari 3 pelanggan sudah tertitik" in d.texts() }
        // googleMap may not be ready yet; runCatching counts it as zero markers until it is.
        d.waitUntil("penanda peta") { runCatching { peta.googleMap.markers.size }.getOrDefault(0) == 3 }
        // Marker titles join the customer number and the name with " | "; the snippet carries the
        // package type, the payment state and the customer kind.
        assertEquals("Bundling - Belum Lunas - Pelanggan Lama", peta.googleMap.markers.single { it.title == "100002 | Wahyuni |2" }.snippet)
        // After fabToggle, the customer row "Wahyuni" must be tappable in a list.
        d.click(peta.findViewById<View>(R.id.fabToggle)!!)
        d.tapRow("Wahyuni")
        val detail = d.follow(peta, TagihanBulananDetailActivity::class.java)
        d.waitUntil("tagihan") { detail.adapter.lists.isNotEmpty() }
        assertEquals("100002-202612", detail.adapter.lists[0].kode)
    }

    @Test
    fun customerWithoutBillingLocationListedAndOpensBill() {
        val bulan = LocalDate.now()
        // %02d pads the month to two digits, so the code always ends in six digits, for example
        // "03" for March.
        val kode = "200003-%d%02d".format(bulan.year, bulan.monthValue)
        d.store.insert("tagihan", JsonParser.parseString("""{"kode": "$kode", "pelanggan_id": 9, "paket_id": 1,
            "bulan_tagihan": ${bulan.monthValue}, "tahun_tagihan": ${bulan.year}, "total": 150000, "denda": 0, "lunas": 0,
            "tanggal_jatuh_tempo": "${bulan.withDayOfMonth(10)}"}""").asJsonObject)
        // A branch manager sees the branch's customers.
        d.signIn("081200000011", cabang = 1)
        val peta = buka("Peta Pelanggan", PetaPelangganActivity::class.java)
        // The inserted customer has no location, so only two of the branch's three customers are
        // on the map.
        d.waitUntil("peta") { "2 dari 3 pelanggan sudah tertitik" in d.texts() }
        d.click("Lihat Pelanggan Belum Tertitik")
        val belum = d.follow(peta, PelangganBelumTertitikActivity::class.java)
        d.waitUntil("belum tertitik") { "Lukman Hakim" in d.texts() }
        // The list of unlocated customers must hold just this customer.
        assertEquals(listOf("Lukman Hakim"), belum.adapter.lists.map { it.nama })
        d.tapRow("Lukman Hakim")
        val detail = d.follow(belum, TagihanBulananDetailActivity::class.java)
        d.waitUntil("tagihan") { detail.adapter.lists.isNotEmpty() }
        // The detail opens on the bill inserted at the start.
        assertEquals(kode, detail.adapter.lists[0].kode)
    }

    @Test
    fun kasirTagihanKasirMenuOpensItsEmptyScreen() {
        d.signInAs("kasir")
        val kasir = buka("Tagihan Kasir", TagihanKasirMainActivity::class.java)
        // The kasir's "Tagihan Kasir" menu must open its screen without closing it straight away.
        assertFalse(kasir.isFinishing)
    }
}
