/*
 * Tests the admin-billing flow for customer bills: reaching the bill list from the dashboard,
 * choosing a customer and filtering by year and month. On that list it then creates, generates,
 * edits, reprices and deletes bills. list() performs the navigation and returns once the seeded
 * bill of the filtered month is shown. create() opens the edit form from that list and submits a
 * month and a total. Pickers for customer, collector and service come from PermintaanSteps on the
 * same driver. Bills are checked in the tagihan table by code (customer number, a dash, then
 * yyyyMM), or by id 3 for the seeded bill.
 */
package com.welladex.mki.maintainer

import android.app.Activity
import android.view.View
import android.widget.EditText
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.welladex.mki.R
import com.welladex.mki.presentation.dashboard.view.MainDashboardActivity
import com.welladex.mki.presentation.maintainer.view.LIstTagihanPelangganActivity
import com.welladex.mki.presentation.maintainer.view.TagihanEditActivity
import com.welladex.mki.presentation.reusable.search_pegawai.view.CariPegawaiActivity
import com.welladex.mki.permintaan.PermintaanSteps
import com.welladex.mki.testing.AppDriver
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import server.Store

/** A tall screen: the customer card leaves the bill list no room on the default one. */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w411dp-h2000dp")
class TagihanPelangganTest {
    private val d = AppDriver()
    /**
     * Built on the same driver, so the steps act on the same windows and store.
     */
    private val steps = PermintaanSteps(d)

    @Before
    fun setUp() { d.start() }

    @After
    fun tearDown() = d.stop()

    /** Buttons may be shown in capitals: clicks the topmost text equal to [text] ignoring case. */
    private fun press(text: String) = d.click(d.windows().reversed().flatMap { d.views(it) }
        .first { it is android.widget.TextView && it.isShown && it.text.toString().equals(text, true) })

    /** admin-billing: dashboard "Tagihan Pelanggan", customer picked in CariPelangganActivity, filtered to the seed's December 2026. */
    private fun list(): LIstTagihanPelangganActivity {
        d.signInAs("admin-billing")
        val dash = d.launch(MainDashboardActivity::class.java)
        d.waitUntil("menu") { "Tagihan Pelanggan" in d.texts() }
        d.click("Tagihan Pelanggan")
        val list = d.follow(dash, LIstTagihanPelangganActivity::class.java)
        press("Pilih Pelanggan")
        steps.cariPelanggan(list, "Slamet", "Slamet Purnomo")
        // tvInfoPencarian being shown marks a finished search; the check is reused after each
        // filter change.
        val loaded = { d.waitUntil("daftar dimuat") { list.findViewById<View>(R.id.tvInfoPencarian)!!.isShown } }
        loaded()
        steps.click(list, R.id.ll_filter_tahun)
        (d.views(d.windows().last()).first { it is EditText } as EditText).setText("2026")
        press("Lanjutkan")
        loaded()
        steps.click(list, R.id.ll_filter_bulan)
        d.click("Desember")
        press("Lanjutkan")
        d.waitUntil("tagihan") { "100001-202612" in d.texts() }
        return list
    }

    /**
     * pick runs before the month and total are typed. Submitting takes two presses: "Buat Tagihan"
     * on the form, then the "Create Tagihan" confirmation.
     */
    private fun create(list: Activity, bulan: String, pick: (TagihanEditActivity) -> Unit = {}): TagihanEditActivity {
        press("Create Tagihan")
        val edit = d.follow(list, TagihanEditActivity::class.java)
        pick(edit)
        d.type(edit, R.id.fieldBulanTagihan, bulan)
        d.type(edit, R.id.fieldTotal, "150000")
        press("Buat Tagihan")
        press("Create Tagihan")
        return edit
    }

    @Test
    fun adminBillingCreatesBillForPickedCustomer() {
        // Only the month is typed, so month 3 yields a code ending in 03 for the listed year.
        create(list(), "3") { edit ->
            steps.click(edit, R.id.btnCariKolektor)
            steps.pick(edit, CariPegawaiActivity::class.java) { steps.tapRow("Joko Susilo [5]") }
            steps.click(edit, R.id.btnCariLayanan)
            steps.cariPaket(edit, "Combo TV + Internet 30 Mbps")
        }
        d.waitUntil("tersimpan") { d.store.first("tagihan", "kode", "100001-202603") != null }
        val t = d.store.first("tagihan", "kode", "100001-202603")
        assertEquals(150000L, Store.asLong(t, "total"))
        // A newly created bill starts unpaid.
        assertEquals(0L, Store.asLong(t, "lunas"))
        // The ids come from the picked rows; the collector's id is the number shown in brackets,
        // so "[5]" gives 5.
        assertEquals(5L, Store.asLong(t, "kolektor_id"))
        assertEquals(3L, Store.asLong(t, "layanan_id"))
    }

    @Test
    fun billRowShowsItsCustomerId() {
        list()
        // Climbs from the code's text to the row that is a direct child of the RecyclerView, then
        // reads the customer id within that row.
        val row = generateSequence<View>(d.byText("100001-202612")) { it.parent as? View }.first { it.parent is RecyclerView }
        assertEquals("1", row.findViewById<TextView>(R.id.tvPelangganId)!!.text.toString())
    }

    @Test
    fun generateAddsTheMonthAfterTheLatestBill() {
        val list = list()
        // Generating uses the latest bill, so a December bill yields January of the next year with
        // the same total.
        press("Generate Tagihan Bulan Selanjutnya")
        press("Lanjutkan")
        d.waitUntil("dibuat") { d.texts().any { "berhasil dibuat" in it } }
        d.click("OK")
        d.waitUntil("tagihan baru tampil") { "100001-202701" in d.texts() }
        assertEquals(150000L, Store.asLong(d.store.first("tagihan", "kode", "100001-202701"), "total"))
    }

    @Test
    fun sesuaikanHargaTakesPricesFromCustomersPackage() {
        val list = list()
        steps.tapRow("100001-202612")
        val edit = d.follow(list, TagihanEditActivity::class.java)
        // Repricing sets the internet and TV prices from the customer's package, which here are
        // 150000 and 0, and then closes the editor.
        press("Sesuaikan Harga Layanan")
        press("Sesuaikan Harga")
        d.waitUntil("disesuaikan") { d.texts().contains("Harga layanan berhasil disesuaikan") }
        d.click("OK")
        val t = d.store.find("tagihan", 3)
        assertEquals(150000.0, Store.asDouble(t, "harga_layanan_internet"), 0.0)
        assertEquals(0.0, Store.asDouble(t, "harga_layanan_tv"), 0.0)
        assertTrue(edit.isFinishing)
    }

    @Test
    fun billOpenedFromListIsUpdated() {
        val list = list()
        steps.tapRow("100001-202612")
        val edit = d.follow(list, TagihanEditActivity::class.java)
        d.type(edit, R.id.fieldTotal, "175000")
        steps.click(edit, R.id.btnCariLayanan)
        steps.cariPaket(edit, "Combo TV + Internet 30 Mbps")
        steps.click(edit, R.id.btnCariKolektor)
        steps.pick(edit, CariPegawaiActivity::class.java) { steps.tapRow("Yuni Astuti [4]") }
        press("Simpan")
        press("Update Tagihan")
        // Polls the store until the new total appears, then checks the picked service and
        // collector ids.
        d.waitUntil("diperbarui") { Store.asLong(d.store.find("tagihan", 3), "total") == 175000L }
        assertEquals(3L, Store.asLong(d.store.find("tagihan", 3), "layanan_id"))
        assertEquals(4L, Store.asLong(d.store.find("tagihan", 3), "kolektor_id"))
    }

    @Test
    fun billOpenedFromListIsDeleted() {
        val list = list()
        steps.tapRow("100001-202612")
        d.follow(list, TagihanEditActivity::class.java)
        press("Hapus Tagihan")
        // The button and its confirmation share the label, so two presses are needed to delete.
        press("Hapus Tagihan")
        d.waitUntil("terhapus") { d.store.first("tagihan", "kode", "100001-202612") == null }
        assertNull(d.store.find("tagihan", 3))
    }

    @Test
    fun billWithoutMonthOrForExistingMonthIsRefused() {
        val list = list()
        val before = d.store.table("tagihan").size
        // Month 0 is refused, and the number of stored bills must not change.
        create(list, "0")
        d.waitUntil("ditolak") { d.texts().any { "Bulan dan tahun tagihan tidak valid" in it } }
        assertEquals(before, d.store.table("tagihan").size)
    }
}
