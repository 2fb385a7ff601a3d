package com.welladex.mki.permintaan

import android.Manifest
import android.app.Activity
import android.content.ComponentName
import android.content.Intent
import android.content.IntentFilter
import android.graphics.Bitmap
import android.graphics.Color
import android.os.SystemClock
import android.provider.MediaStore
import android.view.MotionEvent
import android.view.View
import com.google.android.gms.maps.model.LatLng
import com.welladex.mki.R
import com.welladex.mki.presentation.permintaan.view.permintaan.PermintaanPemasanganActivity
import com.welladex.mki.presentation.reusable.pick_lokasi.view.NewPilihLokasiActivity
import com.welladex.mki.presentation.reusable.search_wilayah.view.CariKecamatanActivity
import com.welladex.mki.presentation.reusable.search_wilayah.view.CariKelurahanActivity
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

@RunWith(RobolectricTestRunner::class)
class PermintaanPemasanganTest {
    private val d = AppDriver()
    private val s = PermintaanSteps(d)

    @Before
    fun setUp() {
        d.start()
        shadowOf(d.app).grantPermissions(Manifest.permission.CAMERA, Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION)
        val kamera = ComponentName("com.kamera", "com.kamera.Kamera")
        shadowOf(d.app.packageManager).addActivityIfNotPresent(kamera)
        shadowOf(d.app.packageManager).addIntentFilterForActivity(kamera, IntentFilter(MediaStore.ACTION_IMAGE_CAPTURE).apply { addCategory(Intent.CATEGORY_DEFAULT) })
    }

    @After
    fun tearDown() = d.stop()

    /** Takes a photo with the camera app for the button [id]. */
    private fun foto(a: Activity, id: Int, color: Int) {
        s.click(a, id)
        d.click("Camera")
        var intent: Intent? = null
        d.waitUntil("kamera") { intent = d.nextIntent(a)?.takeIf { it.action == MediaStore.ACTION_IMAGE_CAPTURE } ?: intent; intent != null }
        val bitmap = Bitmap.createBitmap(40, 30, Bitmap.Config.ARGB_8888).apply { eraseColor(color) }
        shadowOf(a).receiveResult(intent!!, Activity.RESULT_OK, Intent().putExtra("data", bitmap))
        d.idle()
    }

    private fun sign(v: View) {
        val t = SystemClock.uptimeMillis()
        v.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 10f, 10f, 0))
        v.dispatchTouchEvent(MotionEvent.obtain(t, t + 20, MotionEvent.ACTION_MOVE, 60f, 40f, 0))
        v.dispatchTouchEvent(MotionEvent.obtain(t, t + 40, MotionEvent.ACTION_UP, 90f, 30f, 0))
        d.idle()
    }

    private fun validasi(a: Activity, pesan: String) {
        s.click(a, R.id.btnKirim)
        s.waitText(pesan)
        d.click("OK")
    }

    @Test
    fun pasangBaruRegistersTheCustomerWithPhotosSignatureAndInstalments() {
        val a = s.tile("kolektor", "Pasang Baru", PermintaanPemasanganActivity::class.java)
        validasi(a, "Isian Nomor KTP harus diisi")
        d.type(a, R.id.fieldNik, "6371000000000042")
        d.type(a, R.id.fieldNama, "Dewi Lestari")
        d.type(a, R.id.fieldNoKk, "6371000000000142")
        d.type(a, R.id.fieldNomorTelepon, "0511000042")
        d.type(a, R.id.fieldNomorHp, "081300000042")
        d.type(a, R.id.fieldEmail, "dewi@surel")
        d.type(a, R.id.fieldPekerjaan, "Guru")
        s.click(a, R.id.rbWanita)
        validasi(a, "Isian Email tidak valid")
        d.type(a, R.id.fieldEmail, "dewi@surel.example")
        s.click(a, R.id.ivAlamatPemasanganMap)
        s.pick(a, NewPilihLokasiActivity::class.java) {
            it.googleMap.click(LatLng(-3.3301, 114.5301))
            s.click(it, R.id.btnSimpan)
        }
        d.type(a, R.id.fieldAlamatPemasangan, "Jl. Mawar No. 1")
        s.click(a, R.id.rbYes)
        s.click(a, R.id.btnKecamatan)
        s.pick(a, CariKecamatanActivity::class.java) { s.waitText("Sukamaju Utara"); s.tapRow("Sukamaju Utara") }
        s.click(a, R.id.btnKelurahan)
        s.pick(a, CariKelurahanActivity::class.java) { s.waitText("Melati"); s.tapRow("Melati") }
        s.click(a, R.id.btnPilihPaket)
        s.cariPaket(a, "Internet 20 Mbps")
        foto(a, R.id.ivTambahFotoKtp, Color.BLUE)
        foto(a, R.id.ivTambahLampiran, Color.GREEN)
        s.click(a, R.id.btn_jenis_pembayaran)
        d.click("ANGSURAN")
        validasi(a, "Jumlah angsuran belum dipilih")
        s.click(a, R.id.btn_jumlah_angsuran)
        d.click("3 bulan")
        s.click(a, R.id.btn_bank_pembayaran)
        d.click("Bank Rakyat Indonesia")
        validasi(a, "Anda belum tanda tangan pada form persetujuan")
        sign(a.findViewById(R.id.drawingSign)!!)
        s.click(a, R.id.btnKirim)
        d.click("Saya yakin")
        s.waitText("Pendaftaran pelanggan Dewi Lestari berhasil")

        val p = d.store.first("pelanggan", "nama", "Dewi Lestari")!!
        assertTrue(d.store.where("pelanggan", "cabang_id", 1).all { it === p || Store.asLong(it, "no_pelanggan") < Store.asLong(p, "no_pelanggan") })
        assertEquals(0L, Store.asLong(p, "status_aktif"))
        assertEquals("1", Store.asString(p, "kecamatan_id"))
        assertEquals("2", Store.asString(p, "kelurahan_id"))
        assertEquals("Jl. Mawar No. 1", Store.asString(p, "alamat_penagihan"))
        assertEquals("-3.3301", Store.asString(p, "latitude_penagihan"))
        assertEquals("Perempuan", Store.asString(p, "jenis_kelamin"))
        assertEquals(listOf("pelanggan"), listOf(Store.asString(p, "foto_ktp"), Store.asString(p, "tanda_tangan"))
            .map { Store.asString(d.store.find("gambar", it)!!, "folder") }.distinct())
        assertEquals(1, Store.array(p, "lampiran").size())
        val r = d.store.first("permintaan", "pelanggan_id", Store.asLong(p, "id"))!!
        assertEquals(1L, Store.asLong(r, "jenis_spk_id"))
        assertEquals(1L, Store.asLong(r, "status_pengerjaan_id"))
        assertEquals(2L, Store.asLong(r, "jenis_pembayaran"))
        assertEquals(3L, Store.asLong(r, "jumlah_angsuran"))
        assertEquals("1", Store.asString(r, "master_bank_id"))
        assertEquals(250000L, Store.asLong(r, "biaya"))
    }
}
