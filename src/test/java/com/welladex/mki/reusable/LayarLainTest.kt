/*
 * Robolectric tests for screens reused around the app; each screen is started through AppDriver
 * and checked by what it shows, loads or returns. Some tests first set up the platform with
 * Robolectric shadows: granting Bluetooth or location permissions, enabling the Bluetooth adapter
 * and registering a bonded device. Screens that return a result are checked through the shadow's
 * resultCode and resultIntent, which hold what the activity set as its result. The help-page test
 * also makes real HTTPS requests to the help URLs from Var.
 */
package com.welladex.mki.reusable

import android.Manifest
import android.app.Activity
import android.bluetooth.BluetoothAdapter
import android.content.Intent
import android.view.View
import android.view.ViewGroup
import android.webkit.WebView
import com.google.android.gms.maps.model.LatLng
import com.google.gson.Gson
import com.welladex.mki.R
import com.welladex.mki.common.constant.Var
import com.welladex.mki.common.presentation.TemplateActivity
import com.welladex.mki.permintaan.PermintaanSteps
import com.welladex.mki.presentation.dashboard.view.MainDashboardActivity
import com.welladex.mki.presentation.notifikasi.view.NotifikasiActivity
import com.welladex.mki.presentation.permintaan.view.PermintaanRiwayatActivity
import com.welladex.mki.presentation.reusable.detail_pelanggan.view.DetailPelangganActivity
import com.welladex.mki.presentation.reusable.pick_lokasi.data.Lokasi
import com.welladex.mki.presentation.reusable.pick_lokasi.view.PilihLokasiActivity
import com.welladex.mki.presentation.reusable.scan_barcode.view.ScanBarcodeActivity
import com.welladex.mki.presentation.reusable.search_bluetooth.view.SearchPairedDeviceActivity
import com.welladex.mki.presentation.reusable.search_paket.view.CariPaketActivity
import com.welladex.mki.presentation.reusable.web_view.WebViewActivity
import com.welladex.mki.reusable.activity.ManageSpaceActivity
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
import org.robolectric.shadows.ShadowBluetoothDevice
import java.net.URL
import javax.net.ssl.HttpsURLConnection

@RunWith(RobolectricTestRunner::class)
class LayarLainTest {
    private val d = AppDriver()

    @Before
    fun setUp() { d.start() }

    @After
    fun tearDown() = d.stop()

    /**
     * Each activity is launched without extras. It must not finish at once, and its content root
     * must have at least one child, which shows its layout was inflated. The class name is the
     * assertion message, so a failure names the screen.
     */
    @Test
    fun screensWithEmptyBodyOpenWithTheirLayout() {
        d.signInAs("kolektor")
        listOf(NotifikasiActivity::class.java, PermintaanRiwayatActivity::class.java, ScanBarcodeActivity::class.java,
            DetailPelangganActivity::class.java, TemplateActivity::class.java,
            SearchPairedDeviceActivity::class.java).forEach { cls ->
            val a: Activity = d.launch(cls)
            assertFalse(cls.simpleName, a.isFinishing)
            assertTrue(cls.simpleName, a.findViewById<ViewGroup>(android.R.id.content)!!.childCount > 0)
        }
        // ManageSpaceActivity is only checked to stay open, not for its layout.
        assertFalse(d.launch(ManageSpaceActivity::class.java).isFinishing)
    }

    @Test
    fun cariPaketListsPackagesFromServer() {
        d.signInAs("admin-cs")
        d.launch(CariPaketActivity::class.java)
        d.waitUntil("paket") { "Internet 20 Mbps" in d.texts() }
    }

    @Test
    fun panduanFromDashboardLoadsHelpPageServedAsHtml() {
        d.signInAs("kolektor")
        val dash = d.launch(MainDashboardActivity::class.java)
        d.click("Panduan")
        val web = d.follow(dash, WebViewActivity::class.java)
        // The WebView must have been asked to load Var.url_panduan. Then that page and the page
        // from getPanduanSpk(6) must each answer 200 with an HTML content type and contain the
        // expected heading.
        assertEquals(Var.url_panduan, shadowOf(web.findViewById<WebView>(R.id.webView)).lastLoadedUrl)
        listOf(Var.url_panduan to "<h1>Panduan</h1>", Var.getPanduanSpk(6) to "<h1>Panduan SPK Pengaduan</h1>").forEach { (url, judul) ->
            val con = URL(url).openConnection() as HttpsURLConnection
            assertEquals(200, con.responseCode)
            assertTrue(con.contentType.startsWith("text/html"))
            assertTrue(con.inputStream.reader().readText().contains(judul))
        }
    }

    @Test
    fun pairedPrinterTappedIsReturned() {
        // Permissions and a single bonded device named P25 Printer are set up before launch, so
        // the screen lists that device.
        shadowOf(d.app).grantPermissions(Manifest.permission.BLUETOOTH_CONNECT, Manifest.permission.BLUETOOTH_SCAN)
        val adapter = BluetoothAdapter.getDefaultAdapter()
        shadowOf(adapter).setEnabled(true)
        val printer = ShadowBluetoothDevice.newInstance("00:11:22:33:44:55")
        shadowOf(printer).setName("P25 Printer")
        shadowOf(adapter).setBondedDevices(setOf(printer))
        val a = d.launch(SearchPairedDeviceActivity::class.java)
        PermintaanSteps(d).tapRow("P25 Printer")
        // Tapping the row sets RESULT_OK and puts the device as JSON under EXTRA_DEVICE, and that
        // JSON must include the device's address.
        assertEquals(Activity.RESULT_OK, shadowOf(a).resultCode)
        val json = shadowOf(a).resultIntent.getStringExtra(SearchPairedDeviceActivity.EXTRA_DEVICE)!!
        assertTrue(json, json.contains("00:11:22:33:44:55"))
    }

    @Test
    fun pilihLokasiReturnsTheTappedPoint() {
        shadowOf(d.app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION)
        // The screen receives an empty Lokasi as JSON under KEY_LOKASI and returns the picked
        // point under the same key.
        val a = d.launch(PilihLokasiActivity::class.java, Intent(d.app, PilihLokasiActivity::class.java)
            .putExtra(PilihLokasiActivity.KEY_LOKASI, Gson().toJson(Lokasi())))
        a.googleMap.click(LatLng(-3.32114, 114.52218))
        d.click(a.findViewById<View>(R.id.btnSimpan)!!)
        val lokasi = Gson().fromJson(shadowOf(a).resultIntent.getStringExtra(PilihLokasiActivity.KEY_LOKASI), Lokasi::class.java)
        // The tapped point comes back with four decimals: -3.32114 becomes -3.3211 and 114.52218
        // becomes 114.5222. The zero delta demands exactly these values. Only one marker may
        // remain on the map.
        assertEquals(-3.3211, lokasi.latitude, 0.0)
        assertEquals(114.5222, lokasi.longitude, 0.0)
        assertEquals(1, a.googleMap.markers.size)
    }
}
