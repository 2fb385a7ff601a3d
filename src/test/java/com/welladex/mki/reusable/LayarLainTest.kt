package com.welladex.mki.reusable

import android.app.Activity
import android.view.ViewGroup
import com.welladex.mki.common.presentation.TemplateActivity
import com.welladex.mki.presentation.notifikasi.view.NotifikasiActivity
import com.welladex.mki.presentation.permintaan.view.PermintaanRiwayatActivity
import com.welladex.mki.presentation.reusable.detail_pelanggan.view.DetailPelangganActivity
import com.welladex.mki.presentation.reusable.scan_barcode.view.ScanBarcodeActivity
import com.welladex.mki.presentation.reusable.search_bluetooth.view.SearchPairedDeviceActivity
import com.welladex.mki.presentation.reusable.search_paket.view.CariPaketActivity
import com.welladex.mki.reusable.activity.ManageSpaceActivity
import com.welladex.mki.testing.AppDriver
import org.junit.After
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class LayarLainTest {
    private val d = AppDriver()

    @Before
    fun setUp() { d.start() }

    @After
    fun tearDown() = d.stop()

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
        assertFalse(d.launch(ManageSpaceActivity::class.java).isFinishing)
    }

    @Test
    fun cariPaketListsPackagesFromServer() {
        d.signInAs("admin-cs")
        d.launch(CariPaketActivity::class.java)
        d.waitUntil("paket") { "Internet 20 Mbps" in d.texts() }
    }
}
