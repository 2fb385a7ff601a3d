/*
 * Drives the complaint (Pengaduan) form as a kolektor and checks its validation messages and the
 * permintaan row it stores. It then walks the request-history lists. Navigation and pickers go
 * through PermintaanSteps. The date and time pickers are confirmed on the value they open with,
 * which is why the stored complaint date is today.
 */
package com.welladex.mki.permintaan

import android.app.DatePickerDialog
import android.app.TimePickerDialog
import android.content.DialogInterface
import android.view.View
import com.welladex.mki.R
import com.welladex.mki.presentation.permintaan.view.permintaan.PengaduanActivity
import com.welladex.mki.presentation.permintaan.view.permintaan.PermintaanKoneksiActivity
import com.welladex.mki.presentation.permintaan.view.permintaan_riwayat.PermintaanHistoryListActivity
import com.welladex.mki.presentation.permintaan.view.riwayat_permintaan_pelanggan.view.RiwayatPermintaanPelangganActivity
import com.welladex.mki.presentation.spk.view.SpkDetailActivity
import com.welladex.mki.testing.AppDriver
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowDialog
import server.Store
import java.time.LocalDate

@RunWith(RobolectricTestRunner::class)
class PengaduanRiwayatTest {
    private val d = AppDriver()
    private val s = PermintaanSteps(d)

    @Before
    fun setUp() { d.start() }

    @After
    fun tearDown() = d.stop()

    private fun confirmPicker() {
        // Presses OK on the newest dialog, which must be a date or time picker; the cast fails the
        // test if some other dialog is on top.
        ShadowDialog.getLatestDialog().let { (it as? DatePickerDialog ?: it as TimePickerDialog).getButton(DialogInterface.BUTTON_POSITIVE).performClick() }
        d.idle()
    }

    @Test
    fun pengaduanNeedsDateAndStoresTheComplaintWithItsCategories() {
        val a = s.tile("kolektor", "Pengaduan", PengaduanActivity::class.java)
        s.click(a, R.id.btnPilihPelanggan)
        s.cariPelanggan(a, "Slamet", "Slamet Purnomo")
        d.type(a, R.id.fieldCatatan, "Lampu LOS merah sejak pagi")
        // Sending before a date is chosen must be refused with the date message.
        s.click(a, R.id.btnKirim)
        s.waitText("Tanggal gangguan belum diisi")
        d.click("OK")
        s.click(a, R.id.btnDatePickeTanggalGangguanr)
        confirmPicker()
        s.click(a, R.id.btnTimePickerWaktuGangguan)
        confirmPicker()
        s.click(a, R.id.btnKategoriGangguan)
        // Categories are chosen in three levels, and each level waits for the next list to appear.
        d.click("internet")
        s.waitText("Internet Mati")
        d.click("Internet Mati")
        s.waitText("Lampu LOS Merah")
        d.click("Lampu LOS Merah")
        s.click(a, R.id.btnKirim)
        d.click("Saya yakin")
        s.waitText("Pengaduan berhasil dikirim")
        // single fails unless exactly one request carries this note.
        val r = d.store.where("permintaan") { Store.asString(it, "catatan") == "Lampu LOS merah sejak pagi" }.single()
        // A complaint is stored as jenis_spk_id 6, with both category names joined by " - " and
        // the subcategory's id.
        assertEquals(6L, Store.asLong(r, "jenis_spk_id"))
        assertEquals(1L, Store.asLong(r, "pelanggan_id"))
        assertEquals(LocalDate.now().toString(), Store.asString(r, "tanggal_gangguan"))
        assertEquals("Internet Mati - Lampu LOS Merah", Store.asString(r, "kategori_pengaduan"))
        assertEquals(1L, Store.asLong(r, "sub_kategori_gangguan_id"))
    }

    @Test
    fun pengaduanWithoutACustomerIsRefusedOnTheForm() {
        val a = s.tile("kolektor", "Pengaduan", PengaduanActivity::class.java)
        // Counts complaints before sending, so the count after the refusal proves nothing was
        // stored.
        val sebelum = d.store.where("permintaan", "jenis_spk_id", 6).size
        s.click(a, R.id.btnDatePickeTanggalGangguanr)
        confirmPicker()
        s.click(a, R.id.btnTimePickerWaktuGangguan)
        confirmPicker()
        d.type(a, R.id.fieldCatatan, "Internet putus")
        s.click(a, R.id.btnKirim)
        s.waitText("Pelanggan belum dipilih")
        d.click("OK")
        assertEquals(sebelum, d.store.where("permintaan", "jenis_spk_id", 6).size)
    }

    @Test
    fun riwayatPermintaanListsMyRequestsSearchesAndOpensTheSpk() {
        val list = d.follow(s.dashboard("kolektor", "Riwayat Permintaan"), PermintaanHistoryListActivity::class.java)
        s.waitText("4 data ditampilkan")
        d.click(list.findViewById<View>(R.id.action_search)!!)
        d.type(list, R.id.search_src_text, "pengaktifan")
        // The search narrows 4 requests to 1, and the Ubah Paket request must drop out.
        s.waitText("1 dari 4 data ditampilkan")
        assertFalse(d.texts().contains("Ubah Paket"))
        s.tapRow("Pengaktifan Kembali")
        // The tap must start SpkDetailActivity with SPK id 7 and jenis 4, the type Pengaktifan
        // Kembali requests are stored under.
        val detail = d.nextIntent(list)!!
        assertEquals(SpkDetailActivity::class.java.name, detail.component!!.className)
        assertEquals(7, detail.getIntExtra(SpkDetailActivity.EXTRA_SPK_ID, 0))
        assertEquals(4, detail.getIntExtra(SpkDetailActivity.EXTRA_JENIS_SPK_ID, 0))
    }

    @Test
    fun riwayatPelangganShowsTheCustomersRequestsFromTheForm() {
        val a = s.tile("kolektor", "Ubah Paket", PermintaanKoneksiActivity::class.java)
        s.click(a, R.id.btnPilihPelanggan)
        s.cariPelanggan(a, "Wahyuni", "Wahyuni")
        // The form's history button lists the picked customer's requests, 2 for this customer.
        s.click(a, R.id.btnRiwayat)
        d.follow(a, RiwayatPermintaanPelangganActivity::class.java)
        s.waitText("2 data ditampilkan")
    }
}
