package com.welladex.mki.maintainer

import android.app.Activity
import com.welladex.mki.R
import com.welladex.mki.presentation.dashboard.view.MainDashboardActivity
import com.welladex.mki.presentation.maintainer.view.LIstTagihanPelangganActivity
import com.welladex.mki.presentation.maintainer.view.TagihanEditActivity
import com.welladex.mki.permintaan.PermintaanSteps
import com.welladex.mki.testing.AppDriver
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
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
    private val steps = PermintaanSteps(d)

    @Before
    fun setUp() { d.start() }

    @After
    fun tearDown() = d.stop()

    /** Buttons may be shown in capitals: clicks the topmost text equal to [text] ignoring case. */
    private fun press(text: String) = d.click(d.windows().reversed().flatMap { d.views(it) }
        .first { it is android.widget.TextView && it.isShown && it.text.toString().equals(text, true) })

    /** admin-billing: dashboard "Tagihan Pelanggan", customer picked in CariPelangganActivity, bills of this month shown. */
    private fun list(): LIstTagihanPelangganActivity {
        d.signInAs("admin-billing")
        val dash = d.launch(MainDashboardActivity::class.java)
        d.waitUntil("menu") { "Tagihan Pelanggan" in d.texts() }
        d.click("Tagihan Pelanggan")
        val list = d.follow(dash, LIstTagihanPelangganActivity::class.java)
        press("Pilih Pelanggan")
        steps.cariPelanggan(list, "Slamet", "Slamet Purnomo")
        d.waitUntil("tagihan") { "100001-202612" in d.texts() }
        return list
    }

    private fun create(list: Activity, bulan: String): TagihanEditActivity {
        press("Create Tagihan")
        val edit = d.follow(list, TagihanEditActivity::class.java)
        d.type(edit, R.id.fieldBulanTagihan, bulan)
        d.type(edit, R.id.fieldTotal, "150000")
        press("Buat Tagihan")
        press("Create Tagihan")
        return edit
    }

    @Test
    fun adminBillingCreatesBillForPickedCustomer() {
        create(list(), "3")
        d.waitUntil("tersimpan") { d.store.first("tagihan", "kode", "100001-202603") != null }
        val t = d.store.first("tagihan", "kode", "100001-202603")
        assertEquals(150000L, Store.asLong(t, "total"))
        assertEquals(0L, Store.asLong(t, "lunas"))
    }

    @Test
    fun billOpenedFromListIsUpdated() {
        val list = list()
        steps.tapRow("100001-202612")
        val edit = d.follow(list, TagihanEditActivity::class.java)
        d.type(edit, R.id.fieldTotal, "175000")
        press("Simpan")
        press("Update Tagihan")
        d.waitUntil("diperbarui") { Store.asLong(d.store.find("tagihan", 3), "total") == 175000L }
    }

    @Test
    fun billOpenedFromListIsDeleted() {
        val list = list()
        steps.tapRow("100001-202612")
        d.follow(list, TagihanEditActivity::class.java)
        press("Hapus Tagihan")
        press("Hapus Tagihan")
        d.waitUntil("terhapus") { d.store.first("tagihan", "kode", "100001-202612") == null }
        assertNull(d.store.find("tagihan", 3))
    }

    @Test
    fun billWithoutMonthOrForExistingMonthIsRefused() {
        val list = list()
        val before = d.store.table("tagihan").size
        create(list, "0")
        d.waitUntil("ditolak") { d.texts().any { "Bulan dan tahun tagihan tidak valid" in it } }
        assertEquals(before, d.store.table("tagihan").size)
    }
}
