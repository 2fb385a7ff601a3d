/*
 * Exercises the teknisi's material screens: material requests, material use, rescheduling of
 * carried material, and the history and draft views. setUp signs in as teknisi and keeps that
 * employee id in me. bawa and bawaan use me to seed and read barang_bawaan rows for one date and
 * item, so the seeded stock and the checked rows belong to the signed-in user. Screens are opened
 * directly with their extras. The test then waits on the LiveData of each screen's own
 * InventoryViewModel, reached through vm, before it taps the now-filled lists and dialogs. Each
 * test checks the store tables the action writes, as well as the history or stock screens that
 * read them back.
 */
package com.welladex.mki.inventory

import android.app.Activity
import android.app.DatePickerDialog
import android.app.Dialog
import android.app.TimePickerDialog
import android.content.DialogInterface
import android.content.Intent
import android.os.SystemClock
import android.view.MotionEvent
import android.view.View
import android.widget.EditText
import androidx.lifecycle.ViewModelProviders
import androidx.recyclerview.widget.RecyclerView
import com.google.gson.JsonObject
import com.google.gson.JsonParser
import com.welladex.mki.R
import com.welladex.mki.SplashScreenActivity
import com.welladex.mki.common.utils.DD_MMM_YYYY_HH_mm_ss
import com.welladex.mki.common.utils.Tools
import com.welladex.mki.common.utils.toViewDate
import com.welladex.mki.di.injector
import com.welladex.mki.presentation.inventory.InventoryViewModel
import com.welladex.mki.presentation.inventory.view.BarangBawaanByTanggalActivity
import com.welladex.mki.presentation.inventory.view.InventoryActivity
import com.welladex.mki.presentation.inventory.view.InventoryBarangBawaanActivity
import com.welladex.mki.presentation.inventory.view.InventoryDibawaActivity
import com.welladex.mki.presentation.inventory.view.InventoryDrafMaterialKeluarActivity
import com.welladex.mki.presentation.inventory.view.InventoryPemakaianBarangActivity
import com.welladex.mki.presentation.inventory.view.InventoryPermintaanBarangActivity
import com.welladex.mki.presentation.inventory.view.RiwayatPemakaianBarangActivity
import com.welladex.mki.presentation.inventory.view.RiwayatPermintaanBarangActivity
import com.welladex.mki.presentation.reusable.search_master_barang.view.SearchMasterBarangActivity
import com.welladex.mki.testing.AppDriver
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import server.Store

@RunWith(RobolectricTestRunner::class)
class InventoryTest {
    private val d = AppDriver()
    /**
     * Set in setUp after the sign-in, so it is still 0 while the class is being built.
     */
    private var me = 0L
    /**
     * Taken once when the test instance is built; pilihTanggal parses it as yyyy-MM-dd, so
     * getDateToday must return that form.
     */
    private val hariIni = Tools().getDateToday()

    @Before
    fun setUp() {
        d.start()
        me = d.signInAs("teknisi").pegawai.id.toLong()
    }

    @After
    fun tearDown() = d.stop()

    /**
     * Same row tap as in the other tests, but it always searches all windows through d.byText. The
     * text must sit inside a RecyclerView row.
     */
    private fun tapRow(text: String) {
        var row: View = d.byText(text)
        while (row.parent !is RecyclerView) row = row.parent as View
        val x = row.left + row.width / 2f
        val y = row.top + row.height / 2f
        val t = SystemClock.uptimeMillis()
        (row.parent as RecyclerView).dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, y, 0))
        (row.parent as RecyclerView).dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_UP, x, y, 0))
        d.idle()
    }

    /**
     * Every extra is put as a String, so screens that read an extra of another type do not get it
     * from here.
     */
    private fun <A : Activity> open(cls: Class<A>, vararg extras: Pair<String, String>) =
        d.launch(cls, Intent(d.app, cls).apply { extras.forEach { putExtra(it.first, it.second) } })

    /**
     * Uses the same factory the screen uses. ViewModelProviders returns the instance already held
     * by the activity, so the LiveData awaited is the one the screen observes.
     */
    private fun vm(a: Activity) = ViewModelProviders.of(a as androidx.fragment.app.FragmentActivity, a.injector.inventoryVM()).get(InventoryViewModel::class.java)

    /** Presses OK on the date/time picker just shown, after [adjust]. */
    private fun pickerOk(adjust: (Dialog) -> Unit = {}) {
        // DatePickerDialog and TimePickerDialog both extend AlertDialog, so one cast covers both
        // pickers.
        val dialog = ShadowDialog.getLatestDialog() as android.app.AlertDialog
        adjust(dialog)
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        d.idle()
    }

    /** Sets the date picker just shown to [tanggal] (yyyy-MM-dd) and presses OK. */
    private fun pilihTanggal(tanggal: String) =
        pickerOk { (it as DatePickerDialog).updateDate(tanggal.take(4).toInt(), tanggal.substring(5, 7).toInt() - 1, tanggal.takeLast(2).toInt()) }

    /**
     * Each call adds a fresh carried-stock row for me with nothing used or returned yet; calling
     * it twice for the same date and item gives two rows.
     */
    private fun bawa(barangId: Int, jumlah: Int, tanggal: String = hariIni) = d.store.insert("barang_bawaan", JsonParser.parseString(
        """{"id_pegawai_stok": $me, "tanggal": "$tanggal", "id_barang": $barangId, "id_status_barang": "1", "jumlah_ambil": $jumlah,
           "jumlah_pakai": 0, "jumlah_kembali": 0, "waktu_kembali": 0}""").asJsonObject)

    /**
     * Returns null when no row matches; a test that passes that null to Store.asLong depends on
     * the row existing.
     */
    private fun bawaan(tanggal: String, barangId: Int): JsonObject? = d.store.where("barang_bawaan") {
        Store.eq(it, "tanggal", tanggal) && Store.eq(it, "id_barang", barangId) && Store.eq(it, "id_pegawai_stok", me)
    }.firstOrNull()

    private fun expandAll(a: Activity) {
        // Clicks every expand arrow so that texts inside collapsed rows are shown and visible to
        // d.texts().
        d.views(a.window.decorView).filter { it.id == R.id.ivExpand }.forEach { it.performClick() }
        d.idle()
    }

    @Test
    fun materialMenuHasNineTilesEachOpeningItsScreen() {
        val dash = d.next(d.launch(SplashScreenActivity::class.java))
        d.waitUntil("menu Material") { d.texts().contains("Material") }
        tapRow("Material")
        val menu = d.follow(dash, InventoryActivity::class.java)
        // "Material Saya" and "Setoran Material" both lead to InventoryBarangBawaanActivity, so
        // that screen is checked twice.
        val tiles = mapOf(
            "Material Dibawa" to InventoryDibawaActivity::class.java,
            "Material PerTanggal" to BarangBawaanByTanggalActivity::class.java,
            "Permintaan Material" to InventoryPermintaanBarangActivity::class.java,
            "Riwayat Permintaan Material" to RiwayatPermintaanBarangActivity::class.java,
            "Pemakaian Material" to InventoryPemakaianBarangActivity::class.java,
            "Riwayat Pemakaian Material" to RiwayatPemakaianBarangActivity::class.java,
            "Material Saya" to InventoryBarangBawaanActivity::class.java,
            "Draf Material Keluar" to InventoryDrafMaterialKeluarActivity::class.java,
            "Setoran Material" to InventoryBarangBawaanActivity::class.java)
        for ((title, screen) in tiles) {
            // RecyclerView lays out only the rows near the viewport, so the list scrolls to the
            // tile's index first; otherwise tapRow might not find the title.
            menu.findViewById<RecyclerView>(R.id.recycleView)!!.scrollToPosition(menu.menus.indexOfFirst { it.title == title })
            d.idle()
            tapRow(title)
            // nextStartedActivity takes the intent that was started, so each loop turn checks only
            // the screen opened by its own tap; the tile title is the failure message.
            assertEquals(title, screen.name, shadowOf(menu).nextStartedActivity?.component?.className)
        }
    }

    private fun permintaan(): InventoryPermintaanBarangActivity {
        val a = open(InventoryPermintaanBarangActivity::class.java, "EXTRA_TIPE" to InventoryPermintaanBarangActivity.TIPE_PERMINTAAN)
        // The categories must be loaded before "Pilih Kategori" can offer "Lainnya".
        d.await(vm(a).kategoriPemakaians)
        return a
    }

    private fun tambahBarang(a: Activity, nama: String, jumlah: String) {
        d.click("Tambah Barang")
        val search = d.follow(a, SearchMasterBarangActivity::class.java)
        d.waitUntil(nama) { d.texts().contains(nama) }
        tapRow(nama)
        // The result goes back with the exact intent the request screen started, taken from
        // nextStartedActivityForResult, together with the search screen's result code and data.
        shadowOf(a).receiveResult(shadowOf(a).nextStartedActivityForResult.intent, shadowOf(search).resultCode, shadowOf(search).resultIntent)
        d.idle()
        // After the item is chosen, a quantity dialog is the newest window; its last EditText
        // takes the amount.
        d.views(d.windows().last()).filterIsInstance<EditText>().last().setText(jumlah)
        d.click("Tambahkan")
    }

    @Test
    fun requestIsStoredAndShownInItsHistoryAndDrafts() {
        val a = permintaan()
        tambahBarang(a, "KBL-01 - Kabel Drop Core", "20")
        // OK without any change keeps the picker's starting date, which the store check expects to
        // be today.
        d.click("Pilih Tanggal Pengambilan"); pickerOk()
        // 14:30 shows up in the history as hariIni plus "14:30:00", formatted by toViewDate.
        d.click("Pilih Waktu Pengambilan"); pickerOk { (it as TimePickerDialog).updateTime(14, 30) }
        d.click("Pilih Kategori"); d.click("Lainnya")
        d.type(a, R.id.fieldCatatan, "Stok harian")
        a.findViewById<View>(R.id.btnKirim)!!.performClick()
        d.waitUntil("berhasil") { d.texts().contains("Berhasil") }

        val pb = d.store.table("pb_teknik").single()
        assertEquals(listOf(hariIni, "Lainnya", "Stok harian"), listOf("tanggal_pengerjaan", "kategori", "alasan").map { Store.asString(pb, it) })
        assertEquals(20L, Store.asLong(Store.array(pb, "pb_teknik_has_barangs")[0].asJsonObject, "jumlah"))
        // Sending the request also writes the requested 20 into the carried-stock row for today
        // and item 2.
        assertEquals(20L, Store.asLong(bawaan(hariIni, 2), "jumlah_diminta"))

        val riwayat = d.launch(RiwayatPermintaanBarangActivity::class.java)
        d.await(vm(riwayat).pbTeknikWrapper)
        expandAll(riwayat)
        assertTrue(d.texts().containsAll(listOf("Kabel Drop Core", "Stok harian", "$hariIni 14:30:00".toViewDate(DD_MMM_YYYY_HH_mm_ss))))

        val draf = open(InventoryDrafMaterialKeluarActivity::class.java)
        d.waitUntil("draf") { d.texts().contains("[KBL-01] Kabel Drop Core") }
        draf.findViewById<View>(R.id.checkBox)!!.performClick()
        // Ticking the single draft row must give exactly one selected id.
        assertEquals(1, draf.getTotalSelectedIds())
    }

    @Test
    fun requestRefusesEmptyListAndQuantityOverStock() {
        val a = permintaan()
        a.findViewById<View>(R.id.btnKirim)!!.performClick()
        // An empty list is refused at once, before any request is written.
        assertTrue(d.texts().contains("Daftar barang belum ditambahkan"))
        d.click("OK")
        // 400 is more than the stock shown for the cable, so the add is refused and no pb_teknik
        // row appears.
        tambahBarang(a, "KBL-01 - Kabel Drop Core", "400")
        assertTrue(d.texts().contains("Jumlah barang yang diinputkan melebihi stok"))
        assertTrue(d.store.table("pb_teknik").isEmpty())
    }

    @Test
    fun requestRefusesAmountTooLongForANumber() {
        val a = permintaan()
        // 99999999999 has 11 digits and is beyond Int's maximum of 2147483647. It must give the
        // same over-stock message while the screen stays open, with nothing stored.
        tambahBarang(a, "KBL-01 - Kabel Drop Core", "99999999999")
        assertTrue(d.texts().contains("Jumlah barang yang diinputkan melebihi stok"))
        assertFalse(a.isFinishing)
        assertTrue(d.store.table("pb_teknik").isEmpty())
    }

    private fun pemakaian(kategori: String, jumlah: String, tanggal: String = hariIni): InventoryPemakaianBarangActivity {
        val a = open(InventoryPemakaianBarangActivity::class.java)
        // The item list and the categories both have to be loaded before the date, category and
        // item dialogs can be used.
        d.await(vm(a).listBarangSpk); d.await(vm(a).kategoriPemakaians)
        d.click("Pilih Tanggal Pemakaian")
        pilihTanggal(tanggal)
        d.click("Pilih Kategori"); d.click(kategori)
        d.click("Tambah Barang")
        // The add-item dialog is the newest window, and its etJumlah field takes the amount.
        d.views(d.windows().last()).first { it.id == R.id.etJumlah }.let { (it as EditText).setText(jumlah) }
        d.click("Tambah")
        d.type(a, R.id.fieldCatatan, "Perbaikan kabel")
        // Returns with the form filled but not sent, so each test chooses when to press btnKirim.
        return a
    }

    @Test
    fun useLowersCarriedStockAndShowsInHistory() {
        bawa(2, 50)
        // Using 15 of the 50 carried must leave jumlah_pakai at 15 and the remaining stock shown
        // as 35.
        val a = pemakaian("Lainnya", "15")
        a.findViewById<View>(R.id.btnKirim)!!.performClick()
        d.waitUntil("berhasil") { d.texts().contains("Berhasil") }
        assertEquals(15L, Store.asLong(bawaan(hariIni, 2), "jumlah_pakai"))

        val riwayat = d.launch(RiwayatPemakaianBarangActivity::class.java)
        d.await(vm(riwayat).implementasiPermintaanWrapper)
        expandAll(riwayat)
        assertTrue(d.texts().containsAll(listOf("Kabel Drop Core", "Perbaikan kabel")))

        // Only this screen's own texts: the history screen under it also shows "Kabel Drop Core",
        // so waiting on all windows could return before this list has loaded.
        val saya = open(InventoryBarangBawaanActivity::class.java, "EXTRA_FROM" to "bawaan")
        d.await(vm(saya).barangSpk)
        d.waitUntil("material saya") { d.texts(listOf(saya.window.decorView)).contains("Kabel Drop Core") }
        // 35 is the 50 carried minus the 15 used.
        assertTrue(d.texts(listOf(saya.window.decorView)).contains("35"))
    }

    @Test
    fun usingMoreThanCarriedCountsItemsAlreadyAdded() {
        val kemarin = Tools().getDateToday(-1)
        bawa(2, 50, kemarin)
        // The first add puts 30 of the 50 carried yesterday on the list, and then a second 30 is
        // added.
        val a = pemakaian("Lainnya", "30", kemarin)
        d.click("Tambah Barang")
        d.views(d.windows().last()).first { it.id == R.id.etJumlah }.let { (it as EditText).setText("30") }
        d.click("Tambah")
        // Together the two adds would reach 60, more than the 50 carried, so the second add is
        // refused because the amount already listed is counted.
        assertTrue(d.texts().contains("Jumlah barang melebihi dari yang anda bawa"))
        a.findViewById<View>(R.id.btnKirim)!!.performClick()
        d.waitUntil("berhasil") { d.texts().contains("Berhasil") }
        // Only the first 30 is stored, and the use is dated yesterday as picked, not today.
        assertEquals(30L, Store.asLong(bawaan(kemarin, 2), "jumlah_pakai"))
        assertEquals(kemarin, Store.asString(d.store.table("implementasi_permintaan").last(), "tanggal_pemakaian"))
    }

    @Test
    fun categoryNeedingCustomerNumberRefusesEmptyOne() {
        bawa(2, 50)
        val a = pemakaian("Pelanggan", "5")
        a.findViewById<View>(R.id.btnKirim)!!.performClick()
        // The "Pelanggan" category needs a customer number; without one the send is refused and
        // nothing is written.
        assertTrue(d.texts().contains("Nomor pelanggan wajib diisi"))
        assertTrue(d.store.table("implementasi_permintaan").isEmpty())
        d.click("OK")

        d.type(a, R.id.fieldNoPelanggan, "100001")
        a.findViewById<View>(R.id.btnKirim)!!.performClick()
        d.waitUntil("berhasil") { d.texts().contains("Berhasil") }
        // After the number is typed, the same form sends it, and exactly one use row holds it.
        assertEquals("100001", Store.asString(d.store.table("implementasi_permintaan").single(), "no_pelanggan"))
    }

    @Test
    fun categoryNeedingOdcRefusesUsageWithoutOne() {
        bawa(2, 50)
        val a = pemakaian("Perbaikan Jaringan", "5")
        a.findViewById<View>(R.id.btnKirim)!!.performClick()
        // The "Perbaikan Jaringan" category needs an ODC, and the refusal comes as a "Validasi"
        // dialog.
        assertTrue(d.texts().containsAll(listOf("Validasi", "ODC wajib diisi")))
        assertTrue(d.store.table("implementasi_permintaan").isEmpty())
    }

    @Test
    fun carriedMaterialIsRescheduledToAnotherDate() {
        // Two items are carried today: 50 of item 2, which is moved, and 2 of item 1, which stays.
        bawa(2, 50); bawa(1, 2)
        val besok = Tools().getDateToday(1)
        val a = open(InventoryDibawaActivity::class.java)
        d.await(vm(a).listBarangSpk)
        expandAll(a)
        tapRow("Kabel Drop Core (KBL-01)")
        a.findViewById<View>(R.id.btn_bawapulang)!!.performClick()
        pilihTanggal(besok)
        d.waitUntil("berhasil") { d.texts().contains("Material berhasil di reschedule ke tanggal $besok") }
        // Moving the cable sets today's taken amount to 0 and carries the full 50 under tomorrow's
        // date.
        assertEquals(listOf(0L, 50L), listOf(hariIni, besok).map { Store.asLong(bawaan(it, 2), "jumlah_ambil") })

        val perTanggal = open(BarangBawaanByTanggalActivity::class.java, "EXTRA_TIPE" to BarangBawaanByTanggalActivity.TIPE_BARANGBAWAAN)
        d.await(vm(perTanggal).listBarangSpk)
        // After the move, the by-date screen must show exactly two entries.
        assertEquals(2, perTanggal.findViewById<RecyclerView>(R.id.recycleView)!!.adapter!!.itemCount)

        open(InventoryBarangBawaanActivity::class.java, "EXTRA_FROM" to "bawaan")
        // "STB Android" must still be listed on the stock screen after the cable has been moved.
        d.waitUntil("material saya") { d.texts().contains("STB Android") }
    }
}
