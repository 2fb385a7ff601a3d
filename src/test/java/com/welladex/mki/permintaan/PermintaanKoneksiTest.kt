/*
 * Fills the connection-change form in each of its modes, all served by PermintaanKoneksiActivity,
 * and checks the permintaan row each one stores. open reaches the form through a Permintaan tile.
 * kirim types the note, confirms, waits for success and returns the stored row. The expected
 * jenis_spk_id is 2 for Ubah Paket, 3 for Mutasi, 4 for Pengaktifan Kembali, 5 for Pemutusan and 7
 * for Migrasi.
 */
package com.welladex.mki.permintaan

import android.Manifest
import android.app.Activity
import com.google.android.gms.maps.model.LatLng
import com.google.gson.JsonObject
import com.welladex.mki.R
import com.welladex.mki.presentation.permintaan.view.permintaan.PermintaanKoneksiActivity
import com.welladex.mki.presentation.reusable.pick_lokasi.view.NewPilihLokasiActivity
import com.welladex.mki.presentation.reusable.search_pelanggan.view.CariPelangganActivity
import com.welladex.mki.testing.AppDriver
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import server.Store

@RunWith(RobolectricTestRunner::class)
class PermintaanKoneksiTest {
    private val d = AppDriver()
    private val s = PermintaanSteps(d)

    @Before
    fun setUp() { d.start() }

    @After
    fun tearDown() = d.stop()

    private fun open(role: String, tile: String) = s.tile(role, tile, PermintaanKoneksiActivity::class.java)

    /**
     * The row is matched by note suffix because Pemutusan stores its category names in front of
     * the note; single fails if none or several match.
     */
    private fun kirim(a: Activity, catatan: String): JsonObject {
        d.type(a, R.id.fieldCatatan, catatan)
        s.click(a, R.id.btnKirim)
        d.click("Saya yakin")
        s.waitText("Permintaan telah berhasil dikirim")
        return d.store.where("permintaan") { Store.asString(it, "catatan").endsWith(catatan) }.single()
    }

    @Test
    fun ubahPaketHidesTheCurrentPackageAndStoresTheNewOne() {
        val a = open("kolektor", "Ubah Paket")
        // The history button stays hidden until a customer is picked.
        assertFalse(a.findViewById<android.view.View>(R.id.btnRiwayat)!!.isShown)
        s.click(a, R.id.btnPilihPelanggan)
        s.cariPelanggan(a, "Slamet", "Slamet Purnomo")
        s.click(a, R.id.btnPilihPaket)
        s.pick(a, com.welladex.mki.presentation.reusable.search_paket.view.NewCariPaketActivity::class.java) {
            s.waitText("TV Digital")
            // The package picker must leave out the customer's current package, stored below as
            // paket_lama 1.
            assertFalse(d.views(it.window.decorView).any { v -> v is android.widget.TextView && v.text.toString() == "Internet 20 Mbps" })
            s.tapRow("Combo TV + Internet 30 Mbps")
        }
        val r = kirim(a, "Naik ke combo")
        assertEquals(2L, Store.asLong(r, "jenis_spk_id"))
        assertEquals(1L, Store.asLong(r, "pelanggan_id"))
        assertEquals(1L, Store.asLong(r, "paket_lama"))
        assertEquals(3L, Store.asLong(r, "paket_baru"))
        assertEquals(1L, Store.asLong(r, "status_pengerjaan_id"))
    }

    @Test
    fun mutasiStoresTheNewAddressPickedOnTheMap() {
        // The map picker needs location permissions.
        shadowOf(d.app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION)
        val a = open("kolektor", "Mutasi")
        s.click(a, R.id.btnPilihPelanggan)
        s.cariPelanggan(a, "Wahyuni", "Wahyuni")
        s.click(a, R.id.ivAlamatPemasanganMap)
        s.pick(a, NewPilihLokasiActivity::class.java) {
            // The clicked point comes back to the form on save and is stored as strings with the
            // same digits.
            it.googleMap.click(LatLng(-3.3211, 114.5222))
            s.click(it, R.id.btnSimpan)
        }
        d.type(a, R.id.fieldAlamatPemasangan, "Jl. Anggrek No. 9")
        val r = kirim(a, "Pindah ke Anggrek")
        assertEquals(3L, Store.asLong(r, "jenis_spk_id"))
        assertEquals("Jl. Anggrek No. 9", Store.asString(r, "alamat_baru"))
        assertEquals("-3.3211", Store.asString(r, "latitude_baru"))
        assertEquals("114.5222", Store.asString(r, "longitude_baru"))
    }

    @Test
    fun pemutusanNeedsNoteAndCategoriesWhichPrecedeTheNote() {
        val a = open("kolektor", "Pemutusan")
        s.click(a, R.id.btnPilihPelanggan)
        s.cariPelanggan(a, "100003", "Sri Wahyuningsih")
        // Validation order is the note first, then the category.
        s.click(a, R.id.btnKirim)
        s.waitText("Catatan belum diisi")
        d.click("OK")
        d.type(a, R.id.fieldCatatan, "Ikut suami")
        s.click(a, R.id.btnKirim)
        s.waitText("Kategori putus belum dipilih")
        d.click("OK")
        // Waits for the categories to load before opening their picker.
        d.waitUntil("sub kategori") { a.subkategori_pemutusans.isNotEmpty() }
        s.click(a, R.id.btnKategoriPemutusan)
        d.click("Pindah Rumah")
        d.click("Luar Kota")
        val r = kirim(a, "Ikut suami")
        assertEquals(5L, Store.asLong(r, "jenis_spk_id"))
        // The stored note joins category, subcategory and the typed note with " - ".
        assertEquals("Pindah Rumah - Luar Kota - Ikut suami", Store.asString(r, "catatan"))
    }

    @Test
    fun pengaktifanKembaliOffersOnlyNonActiveCustomersWithTheirPackage() {
        val a = open("kolektor", "Pengaktifan Kembali")
        s.click(a, R.id.btnPilihPelanggan)
        s.pick(a, CariPelangganActivity::class.java) {
            // In this mode the customer picker is titled for non-active customers and must not
            // list an active one.
            assertEquals("Cari Pelanggan Non-Aktif", it.title)
            d.type(it, R.id.etQuery, "Jl. Kenanga")
            d.click("Cari")
            s.waitText("Rahmat Hidayat")
            assertFalse(d.texts().contains("Slamet Purnomo"))
            s.tapRow("Rahmat Hidayat")
        }
        val r = kirim(a, "Sudah bayar tunggakan")
        assertEquals(4L, Store.asLong(r, "jenis_spk_id"))
        assertEquals(7L, Store.asLong(r, "pelanggan_id"))
        // paket_baru is taken from the reactivated customer's own package, 1.
        assertEquals(1L, Store.asLong(r, "paket_baru"))
    }

    @Test
    fun migrasiByTeknisiBypassesWithPackageAndFee() {
        val a = open("teknisi", "Migrasi")
        s.click(a, R.id.btnPilihPelanggan)
        s.cariPelanggan(a, "Teguh", "Teguh Santoso")
        // Once bypass is ticked, the form demands a migration fee before it sends.
        a.findViewById<android.widget.CheckBox>(R.id.cbByPass)!!.performClick()
        s.click(a, R.id.btnPilihPaket)
        s.cariPaket(a, "TV Digital")
        d.type(a, R.id.fieldCatatan, "Ganti ke fiber")
        s.click(a, R.id.btnKirim)
        s.waitText("Biaya migrasi harus diisi")
        d.click("OK")
        d.type(a, R.id.fieldBiayaMigrasi, "75000")
        val r = kirim(a, "Ganti ke fiber")
        assertEquals(7L, Store.asLong(r, "jenis_spk_id"))
        assertEquals(2L, Store.asLong(r, "paket_baru"))
        assertEquals(75000L, Store.asLong(r, "biaya"))
        assertEquals(1L, Store.asLong(r, "bypass"))
    }
}
