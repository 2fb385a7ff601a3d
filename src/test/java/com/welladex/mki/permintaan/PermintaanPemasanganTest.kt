/*
 * Runs the Pasang Baru form end to end through PermintaanSteps.pasangBaru and checks the customer
 * and request rows it creates. setUp installs a camera app and grants permissions first, because
 * the form's photo steps need them. validasi is handed to pasangBaru, so at each point where the
 * form is still incomplete, Kirim is pressed and the expected message dismissed.
 */
package com.welladex.mki.permintaan

import android.app.Activity
import android.widget.AutoCompleteTextView
import com.welladex.mki.R
import com.welladex.mki.testing.AppDriver
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import server.Store

@RunWith(RobolectricTestRunner::class)
class PermintaanPemasanganTest {
    private val d = AppDriver()
    private val s = PermintaanSteps(d)

    @Before
    fun setUp() {
        d.start()
        // Must run before pasangBaru, which takes its photos through the camera app.
        s.kamera()
    }

    @After
    fun tearDown() = d.stop()

    private fun validasi(a: Activity, pesan: String) {
        s.click(a, R.id.btnKirim)
        s.waitText(pesan)
        d.click("OK")
    }

    @Test
    fun pasangBaruRegistersTheCustomerWithPhotosSignatureAndInstalments() {
        s.pasangBaru(::validasi)

        val p = d.store.first("pelanggan", "nama", "Dewi Lestari")!!
        // The new customer's number must exceed every other branch 1 customer's number.
        assertTrue(d.store.where("pelanggan", "cabang_id", 1).all { it === p || Store.asLong(it, "no_pelanggan") < Store.asLong(p, "no_pelanggan") })
        assertEquals(0L, Store.asLong(p, "status_aktif"))
        assertEquals("1", Store.asString(p, "kecamatan_id"))
        assertEquals("2", Store.asString(p, "kelurahan_id"))
        assertEquals("Jl. Mawar No. 1", Store.asString(p, "alamat_penagihan"))
        assertEquals("-3.3301", Store.asString(p, "latitude_penagihan"))
        assertEquals("Perempuan", Store.asString(p, "jenis_kelamin"))
        assertEquals(1L, Store.asLong(p, "jenis_pemasangan"))
        // The KTP photo and the signature both point to gambar rows in the pelanggan folder;
        // distinct reduces them to that one name.
        assertEquals(listOf("pelanggan"), listOf(Store.asString(p, "foto_ktp"), Store.asString(p, "tanda_tangan"))
            .map { Store.asString(d.store.find("gambar", it)!!, "folder") }.distinct())
        assertEquals(1, Store.array(p, "lampiran").size())
        val r = d.store.first("permintaan", "pelanggan_id", Store.asLong(p, "id"))!!
        assertEquals(1L, Store.asLong(r, "jenis_spk_id"))
        assertEquals(1L, Store.asLong(r, "status_pengerjaan_id"))
        // ANGSURAN is stored as jenis_pembayaran 2, with 3 instalments and bank 1.
        assertEquals(2L, Store.asLong(r, "jenis_pembayaran"))
        assertEquals(3L, Store.asLong(r, "jumlah_angsuran"))
        assertEquals("1", Store.asString(r, "master_bank_id"))
        assertEquals(250000L, Store.asLong(r, "biaya"))
    }

    @Test
    fun pickingTheBuildingTypeKeepsTheChosenInstallationType() {
        // Opens the dropdown, waits until it offers the item, selects that item's index and
        // completes, as picking from the list would.
        fun pilih(a: Activity, id: Int, item: String) = a.findViewById<AutoCompleteTextView>(id)!!.run {
            performClick()
            d.waitUntil("pilihan $item") { isPopupShowing && (0 until adapter.count).any { adapter.getItem(it) == item } }
            listSelection = (0 until adapter.count).first { adapter.getItem(it) == item }
            performCompletion()
            d.idle()
        }
        // Pasang Baru chosen, then Ruko, the 2nd building type: the form's position must not become the installation type.
        s.pasangBaru { a, _ -> pilih(a, R.id.spinner_jenispasang, "Pasang Baru"); pilih(a, R.id.spinner_jenisbangunan, "Ruko") }

        val p = d.store.first("pelanggan", "nama", "Dewi Lestari")!!
        assertEquals("Ruko", Store.asString(p, "jenis_bangunan"))
        assertEquals(1L, Store.asLong(p, "jenis_pemasangan"))
    }
}
