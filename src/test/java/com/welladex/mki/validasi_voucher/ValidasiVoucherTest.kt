/*
 * Checks the branch manager's voucher validation end to end. Each test puts one waiting voucher,
 * BARU50, into the server's store and signs in as the first active branch manager. The driver then
 * walks through dashboard, list and detail. The assertions read the stored voucher afterwards,
 * expecting is_approve 1 after approval and 2 after rejection, and check what the list and its
 * rows show.
 */
package com.welladex.mki.validasi_voucher

import android.app.Activity
import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.google.gson.JsonParser
import com.welladex.mki.R
import com.welladex.mki.presentation.dashboard.view.MainDashboardActivity
import com.welladex.mki.presentation.validasi_voucher.view.ValidasiVoucherDetailActivity
import com.welladex.mki.presentation.validasi_voucher.view.ValidasiVoucherMainActivity
import com.welladex.mki.testing.AppDriver
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import server.Store

@RunWith(RobolectricTestRunner::class)
class ValidasiVoucherTest {
    private val d = AppDriver()

    @Before
    fun setUp() {
        d.start()
        // Inserted after start, because the store belongs to the running server; it begins with
        // is_approve 0, the waiting state the list shows by default.
        d.store.insert("voucher", JsonParser.parseString("""{"kode": "BARU50", "persen": 0, "nominal": 50000, "berlaku_dari": "2026-12-01",
            "berlaku_sampai": "2027-06-30", "is_online": 1, "paket_id": "", "limit": 10, "is_approve": 0, "admin_creator_id": 1, "deleted_at": ""}""").asJsonObject)
    }

    @After
    fun tearDown() = d.stop()

    /** Dashboard "Validasi Voucher" → the waiting voucher → detail → confirm; the server keeps the decision. */
    private fun decide(button: String, confirm: String): Activity {
        d.signInAs("branch-manager")
        val dash = d.launch(MainDashboardActivity::class.java)
        d.waitUntil("menu") { "Validasi Voucher" in d.texts() }
        d.click("Validasi Voucher")
        val list = d.follow(dash, ValidasiVoucherMainActivity::class.java)
        d.waitUntil("voucher menunggu") { "BARU50" in d.texts() }
        d.click("BARU50")
        d.follow(list, ValidasiVoucherDetailActivity::class.java)
        d.click(button)
        d.click(confirm)
        // Berhasil must be a whole shown text, because texts() is searched by equality.
        d.waitUntil("berhasil") { "Berhasil" in d.texts() }
        return list
    }

    private fun voucher() = d.store.first("voucher", "kode", "BARU50")

    @Test
    fun branchManagerApprovesWaitingVoucher() {
        decide("Setujui", "SETUJUI")
        assertEquals(1L, Store.asLong(voucher(), "is_approve"))
        // phoneOf picks the same first matching employee that signInAs used, so this is the
        // signed-in manager's id.
        assertEquals(d.store.first("pegawai", "nomor_telepon", d.phoneOf("branch-manager"))["id"].asLong, Store.asLong(voucher(), "admin_approval_id"))
        assert("Voucher berhasil disetujui" in d.texts())
    }

    @Test
    fun rejectedVoucherLeavesWaitingListAndShowsUnderDitolak() {
        val list = decide("Tolak", "TOLAK")
        assertEquals(2L, Store.asLong(voucher(), "is_approve"))
        list.finish()
        d.idle()
        d.click("Belum Disetujui")
        d.click("Ditolak")
        d.click("Pilih")
        d.waitUntil("filter ditolak") { "BARU50" in d.texts() && "Ditolak" in d.texts() }
    }

    @Test
    fun rejectedVoucherRowReadsDitolak() {
        // Sets is_approve to 2 on the stored voucher before sign-in, so the list begins from a
        // rejected voucher without going through the detail screen.
        voucher().addProperty("is_approve", 2)
        d.signInAs("branch-manager")
        val dash = d.launch(MainDashboardActivity::class.java)
        d.waitUntil("menu") { "Validasi Voucher" in d.texts() }
        d.click("Validasi Voucher")
        d.follow(dash, ValidasiVoucherMainActivity::class.java)
        d.click("Belum Disetujui")
        d.click("Ditolak")
        d.click("Pilih")
        d.waitUntil("filter ditolak") { "BARU50" in d.texts() }
        // tv_status is read from the row holding BARU50, which ties the status to this voucher and
        // not to another row.
        val baris = generateSequence<View>(d.byText("BARU50")) { it.parent as? View }.first { it.parent is RecyclerView }
        assertEquals("Ditolak", baris.findViewById<TextView>(R.id.tv_status)!!.text.toString())
    }
}
