/*
 * Tests the technician's implementation report on an SPK: opening it from the detail screen,
 * choosing a result, note, proof photo and signature, sending it, and the screens that follow.
 * setUp signs in as teknisi before every test. form opens SpkDetailActivity with an SPK id and a
 * type id, waits for the SPK number, taps Implementasi and returns the form; pilihCatatan and
 * buktiDanTandaTangan then fill in what a report needs. Robolectric does not deliver one
 * activity's result to another, so both helpers pass results to the form by hand with
 * receiveResult. Each test then checks the permintaan record in the store, either after the
 * success text or unchanged when the form refuses.
 */
package com.welladex.mki.spk

import android.app.Activity
import android.content.Intent
import android.graphics.Bitmap
import android.net.Uri
import android.os.SystemClock
import android.view.MotionEvent
import android.view.View
import android.widget.TextView
import com.google.gson.JsonParser
import com.welladex.mki.R
import com.welladex.mki.presentation.reusable.edit_pelanggan.view.EditDataPelangganActivity
import com.welladex.mki.presentation.reusable.catatan.view.CatatanPickerActivity
import com.welladex.mki.presentation.spk.view.FormSpkImplementasiActivity
import com.welladex.mki.presentation.spk.view.SpkDetailActivity
import com.welladex.mki.presentation.spk.view.SpkMainActivity
import com.welladex.mki.presentation.tagihan.view.detail.TagihanPermintaanDetailActivity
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
import java.io.File
import java.time.LocalDate

@RunWith(RobolectricTestRunner::class)
class SpkImplementasiTest {
    private val d = AppDriver()

    @Before
    fun setUp() {
        d.start()
        d.signInAs("teknisi")
    }

    @After
    fun tearDown() = d.stop()

    /**
     * Returns the stored permintaan record. Tests read it for assertions and also change it
     * directly to set up a case.
     */
    private fun spk(id: Int) = d.store.find("permintaan", id)

    /**
     * Both extras are needed: the SPK id and the SPK type id. The wait on the SPK number makes
     * sure the detail has loaded before Implementasi is tapped.
     */
    private fun form(id: Int, jenis: Int): FormSpkImplementasiActivity {
        val detail = d.launch(SpkDetailActivity::class.java, Intent(d.app, SpkDetailActivity::class.java)
            .putExtra(SpkDetailActivity.EXTRA_SPK_ID, id).putExtra(SpkDetailActivity.EXTRA_JENIS_SPK_ID, jenis))
        d.waitUntil("detail") { "SPK-2612-0001" in d.texts() }
        d.click("Implementasi")
        return d.follow(detail, FormSpkImplementasiActivity::class.java)
    }

    /**
     * Opens the note picker from the form and waits for the wanted note, then taps the tv_info
     * view in the same row as that text. The intent started for a result and the picker's result
     * are then handed to the form, and idle lets the form handle them.
     */
    private fun pilihCatatan(form: Activity, teks: String) {
        d.click("PILIH CATATAN SPK")
        val picker = d.follow(form, CatatanPickerActivity::class.java)
        d.waitUntil("catatan") { d.texts().contains(teks) }
        (d.byText(teks).parent as View).findViewById<View>(R.id.tv_info)!!.performClick()
        val sent = shadowOf(form).nextStartedActivityForResult
        shadowOf(form).receiveResult(sent.intent, shadowOf(picker).resultCode, shadowOf(picker).resultIntent)
        d.idle()
    }

    /** One work photo from the gallery and a signature stroke, as a "Selesai" report needs. */
    private fun buktiDanTandaTangan(form: Activity) {
        // An 8 by 8 PNG is written to a temp file that is deleted when the JVM exits.
        val foto = File.createTempFile("bukti", ".png").apply { deleteOnExit() }
        foto.outputStream().use { Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, it) }
        form.findViewById<View>(R.id.ivTambahBuktiPengerjaan)!!.performClick()
        d.idle()
        // Answers the gallery request started by the add button with RESULT_OK and the file's URI
        // as data.
        shadowOf(form).receiveResult(shadowOf(form).nextStartedActivityForResult.intent, Activity.RESULT_OK, Intent().setData(Uri.fromFile(foto)))
        val sign = form.findViewById<View>(R.id.drawingSign)!!
        val t = SystemClock.uptimeMillis()
        // Down at (5,5), a move to (30,30) and up, all with one timestamp, draw a single stroke on
        // the signature view.
        listOf(MotionEvent.ACTION_DOWN to 5f, MotionEvent.ACTION_MOVE to 30f, MotionEvent.ACTION_UP to 30f).forEach { (a, xy) ->
            sign.dispatchTouchEvent(MotionEvent.obtain(t, t, a, xy, xy, 0))
        }
    }

    @Test
    fun gagalReportMarksSpkFailedAndReturnsToList() {
        val form = form(1, 5)
        d.click("Gagal")
        pilihCatatan(form, "Pelanggan tidak di tempat")
        d.click("KIRIM")
        d.waitUntil("berhasil") { d.texts().contains("Berhasil") }

        // After a Gagal report the test expects status 7, and the stored note is the chosen text
        // followed by " - ".
        assertEquals(7L, Store.asLong(spk(1), "status_pengerjaan_id"))
        assertEquals("Pelanggan tidak di tempat - ", Store.asString(spk(1), "catatan_implementasi"))
        d.click("Ok")
        // Tapping Ok must start SpkMainActivity.
        assertEquals(SpkMainActivity::class.java.name, shadowOf(form).nextStartedActivity.component!!.className)
    }

    @Test
    fun rescheduleSendsSpkBackToAdminTeknikForTomorrow() {
        val form = form(1, 5)
        d.click("Reschedule")
        pilihCatatan(form, "Pelanggan minta ditunda")
        d.click("KIRIM")
        d.waitUntil("berhasil") { d.texts().contains("Berhasil") }

        assertEquals(3L, Store.asLong(spk(1), "status_pengerjaan_id"))
        // Reschedule must set status 3 and move the work date to tomorrow, in the yyyy-MM-dd form
        // that LocalDate.toString gives.
        assertEquals(LocalDate.now().plusDays(1).toString(), Store.asString(spk(1), "tanggal_pengerjaan"))
    }

    @Test
    fun reportWithoutNoteIsRefusedAndAlreadyProcessedSpkCountsAsDone() {
        val form = form(1, 5)
        d.click("Gagal")
        d.click("KIRIM")
        // Without a note the form shows an error and sends nothing, so the status stays 5.
        assertTrue(d.texts().contains("Catatan tidak boleh kosong"))
        assertEquals(5L, Store.asLong(spk(1), "status_pengerjaan_id"))
        d.click("OK")

        // Setting the stored status to 7 before sending again makes the reply say the SPK was
        // already processed, and the message names its number.
        spk(1)!!.addProperty("status_pengerjaan_id", 7)
        pilihCatatan(form, "Pelanggan tidak di tempat")
        d.click("KIRIM")
        d.waitUntil("321") { d.texts().any { it.startsWith("SPK SPK-2612-0001 sudah diproses") } }
    }

    @Test
    fun missingCarriedItemsAreNamedBeforeTheForm() {
        // Adds a carried-stock record for today, for stock owner 6 and item 2, before the check
        // runs. The warning must name STB Android as not carried, and Tetap Lanjutkan must still
        // open the form.
        d.store.insert("barang_bawaan", JsonParser.parseString("""{"id_pegawai_stok": 6, "id_barang": 2, "tanggal": "${LocalDate.now()}",
            "jumlah_ambil": 20, "jumlah_pakai": 5, "jumlah_kembali": 0, "id_status_barang": "1"}""").asJsonObject)
        val detail = d.launch(SpkDetailActivity::class.java, Intent(d.app, SpkDetailActivity::class.java)
            .putExtra(SpkDetailActivity.EXTRA_SPK_ID, 2).putExtra(SpkDetailActivity.EXTRA_JENIS_SPK_ID, 2))
        d.waitUntil("detail") { "SPK-2612-0002" in d.texts() }
        d.click("Implementasi")
        d.waitUntil("cek barang") { "Barang Tak Terbawa" in d.texts() }
        assertTrue(d.texts().any { it.startsWith("Anda tidak membawa : STB Android, .") })
        d.click("Tetap Lanjutkan")
        d.follow(detail, FormSpkImplementasiActivity::class.java)
    }

    @Test
    fun editPelangganFromSpkSavesNewPhone() {
        val detail = d.launch(SpkDetailActivity::class.java, Intent(d.app, SpkDetailActivity::class.java)
            .putExtra(SpkDetailActivity.EXTRA_SPK_ID, 1).putExtra(SpkDetailActivity.EXTRA_JENIS_SPK_ID, 5))
        d.waitUntil("detail") { "SPK-2612-0001" in d.texts() }
        d.click("Edit Pelanggan")
        val edit = d.follow(detail, EditDataPelangganActivity::class.java)
        d.type(edit, R.id.fieldNomorHp, "081299998888")
        d.click("Simpan")
        d.waitUntil("sukses") { "Sukses" in d.texts() }

        assertEquals("081299998888", Store.asString(d.store.find("pelanggan", 3), "hp"))
    }

    @Test
    fun selesaiReportUploadsProofAndSignatureThenOpensTheBill() {
        // The later bill and payment are checked against this biaya of 75000.
        spk(1)!!.addProperty("biaya", 75000)
        val form = form(1, 5)
        d.click("Selesai")
        pilihCatatan(form, "Perangkat sudah ditarik")
        buktiDanTandaTangan(form)
        d.click("KIRIM")
        d.waitUntil("berhasil") { "Berhasil" in d.texts() }

        assertEquals(6L, Store.asLong(spk(1), "status_pengerjaan_id"))
        // After Selesai the test expects status 6 and two stored images: the one proof photo and
        // the signature.
        assertEquals(2, Store.array(spk(1), "gambar").size())
        d.click("Ok")
        d.follow(form, TagihanPermintaanDetailActivity::class.java)
        d.waitUntil("tagihan") { "TP-00001" in d.texts() }
        d.click("Bayar Lunas")
        d.click("IYA")
        d.waitUntil("lunas") { "Sukses" in d.texts() }

        // Paying the bill in full must create a pembayaran for SPK 1 of 75000. Its pegawai_id must
        // belong to the signed-in teknisi, which is checked through that employee's phone number.
        val bayar = d.store.first("pembayaran", "permintaan_id", 1)!!
        assertEquals(75000.0, Store.asDouble(bayar, "total_bayar"), 0.0)
        assertEquals(d.phoneOf("teknisi"), Store.asString(d.store.find("pegawai", Store.asLong(bayar, "pegawai_id")), "nomor_telepon"))
    }

    @Test
    fun selesaiReportStoresChosenInstallmentPayment() {
        val form = form(1, 5)
        d.click("Selesai")
        pilihCatatan(form, "Perangkat sudah ditarik")
        d.click("Jenis Pembayaran")
        d.click("ANGSURAN")
        d.click("Jumlah Angsuran")
        d.click("3 bulan")
        buktiDanTandaTangan(form)
        d.click("KIRIM")
        d.waitUntil("berhasil") { "Berhasil" in d.texts() }

        // Choosing ANGSURAN and 3 bulan must store jenis_pembayaran 2 and jumlah_angsuran 3.
        assertEquals(2L, Store.asLong(spk(1), "jenis_pembayaran"))
        assertEquals(3L, Store.asLong(spk(1), "jumlah_angsuran"))
    }

    @Test
    fun pasangBaruSelesaiWithoutOdcIsRefusedAndNotSent() {
        // Type 1, together with the added note for that type's Selesai case, makes the picker
        // offer "Internet sudah terpasang" for this SPK.
        spk(1)!!.addProperty("jenis_spk_id", 1)
        d.store.insert("catatan", JsonParser.parseString("""{"code": "spk_pasang_baru_selesai", "catatan_tipe_id": 1,
            "description": "Internet sudah terpasang", "parent_id": 0}""").asJsonObject)
        val form = form(1, 1)
        d.click("Selesai")
        pilihCatatan(form, "Internet sudah terpasang")
        buktiDanTandaTangan(form)
        d.click("KIRIM")
        assertTrue(d.texts().contains("Anda belum memilih ODC"))
        // Waits until the progress text is gone so the checks run after any request has ended. The
        // status must still be 5 and no images may be stored.
        d.waitUntil("kirim selesai") { "Mohon Tunggu..." !in d.texts() }

        assertEquals(5L, Store.asLong(spk(1), "status_pengerjaan_id"))
        assertEquals(0, Store.array(spk(1), "gambar").size())
    }

    @Test
    fun typedStbNumberIsKeptWhenAnotherItemIsInstalled() {
        spk(1)!!.addProperty("jenis_spk_id", 2)
        // Stocks two carried items for today, item 1 with 1 taken and item 2 with 20, so items can
        // be added to the report.
        listOf(1 to 1, 2 to 20).forEach { (barang, jumlah) ->
            d.store.insert("barang_bawaan", JsonParser.parseString("""{"id_pegawai_stok": 6, "id_barang": $barang, "tanggal": "${LocalDate.now()}",
                "jumlah_ambil": $jumlah, "jumlah_pakai": 0, "jumlah_kembali": 0, "id_status_barang": "1"}""").asJsonObject)
        }
        val form = form(1, 2)
        d.click("Selesai")
        d.waitUntil("tambah barang") { "Tambah Barang" in d.texts() }
        d.click("Tambah Barang")
        // windows().last() is the dialog just opened by Tambah Barang. Its quantity field is set
        // directly before Tambah is tapped.
        d.windows().last().findViewById<TextView>(R.id.etJumlah)!!.text = "1"
        d.click("Tambah")
        d.type(form, R.id.etNoStb, "STB-778899")
        d.click("Tambah Barang")
        d.windows().last().findViewById<TextView>(R.id.etJumlah)!!.text = "5"
        d.click("Tambah")

        // The STB number typed between the two additions must still be in the field after the
        // second item is added.
        assertEquals("STB-778899", form.findViewById<TextView>(R.id.etNoStb)!!.text.toString())
    }
}
