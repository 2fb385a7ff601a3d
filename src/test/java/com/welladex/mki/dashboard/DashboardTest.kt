/*
 * Drives the main dashboard under Robolectric for each role. Every test signs in, launches the
 * dashboard, waits for the menu to render, then clicks tiles by their visible text. It then checks
 * whether a screen was started by reading queued intents. The gate tests change the driver's store
 * first, by raising the minimum version or installing a listed package. They then verify that menu
 * clicks start nothing, or that the warning is shown and synced back.
 */
package com.welladex.mki.dashboard

import android.content.pm.PackageInfo
import com.welladex.mki.R
import com.welladex.mki.presentation.auth.UserSession
import com.welladex.mki.presentation.dashboard.view.MainDashboardActivity
import com.welladex.mki.testing.AppDriver
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import server.Store

@RunWith(RobolectricTestRunner::class)
class DashboardTest {
    private val d = AppDriver()

    @Before
    fun setUp() { d.start() }

    @After
    fun tearDown() = d.stop()

    /**
     * Waits on "Permintaan" because every role used here must show that tile, which marks the menu
     * as loaded.
     */
    private fun dasbor(role: String): MainDashboardActivity {
        d.signInAs(role)
        val a = d.launch(MainDashboardActivity::class.java)
        d.waitUntil("menu dasbor") { d.texts().contains("Permintaan") }
        return a
    }

    @Test
    fun kolektorMenuEntriesEachOpenTheirScreen() {
        val a = dasbor("kolektor")
        val judul = listOf("Target Kolektor", "Iuran Tagihan", "SPK", "Peta Pelanggan", "Setoran Iuran",
            "Setoran SPK", "Iuran Offline", "Pelunasan Offline", "Permintaan", "Riwayat Permintaan")
        assertTrue(d.texts().containsAll(judul))
        judul.forEach { t ->
            while (d.nextIntent(a) != null) { }
            d.click(t)
            assertNotNull("$t membuka layar", d.nextIntent(a))
        }
    }

    @Test
    fun eachRoleGetsItsMenu() {
        // Several roles sign in one after another in the same test; each only has to show its
        // listed titles, not an exact menu.
        mapOf(
            "kasir" to listOf("Bayar Iuran", "Setoran Iuran", "Tagihan Kasir"),
            "admin-billing" to listOf("Admin Billing", "Tagihan Pelanggan"),
            "branch-manager" to listOf("Dashboard", "Pantau Pegawai", "Validasi Voucher", "Perusahaan"),
            "admin-cs" to listOf("Verifikasi Permintaan"),
            "teknisi" to listOf("Laporan SPK", "Material")
        ).forEach { (role, judul) ->
            dasbor(role)
            assertTrue("$role: ${d.texts()}", d.texts().containsAll(judul))
            judul.forEach { t ->
                while (d.nextIntent() != null) { }
                d.click(t)
                assertNotNull("$role: $t membuka layar", d.nextIntent())
            }
        }
    }

    @Test
    fun profileShowsTheEmployeeAndLeaveSignsOut() {
        dasbor("kolektor")
        // The token is read before leaving so the store can afterwards be checked for the removed
        // session.
        val token = UserSession(d.app).session!!.token
        d.click("Profil")
        d.waitUntil("profil") { d.texts().contains("Joko Susilo") }
        d.click("Leave")
        d.waitUntil("konfirmasi keluar") { d.texts().contains("Keluar") }
        d.click("Keluar")
        d.waitUntil("keluar") { !UserSession(d.app).isLoggedin() }
        assertNull(d.store.session(token))
    }

    @Test
    fun versionBelowTheMinimumAsksForUpdateAndBlocksTheMenu() {
        // A minimum version code far above any installed build forces the update gate for this
        // package name.
        d.store.first("app_version", "application_id", d.app.packageName).addProperty("minimum_version_code", 999999)
        val a = dasbor("kolektor")
        d.waitUntil("gerbang versi") { d.texts().contains("Update Aplikasi") }
        while (d.nextIntent(a) != null) { }
        d.click("Permintaan")
        // While the gate is shown, a menu click must not start any screen.
        assertNull(d.nextIntent(a))
    }

    @Test
    fun suspendedKolektorOnlyReachesClosing() {
        // Signs in by this seeded phone number, which belongs to the suspended account the test
        // expects.
        d.signIn("081100000012")
        val a = d.launch(MainDashboardActivity::class.java)
        d.waitUntil("gerbang penangguhan") { d.texts().contains("Akun Anda Ditangguhkan") }
        while (d.nextIntent(a) != null) { }
        d.click("Permintaan")
        assertNull(d.nextIntent(a))
        assertFalse(d.texts().contains("Update Aplikasi"))
        // The suspension notice appears twice and the update prompt not at all, while "Setoran
        // Iuran" stays reachable even though "Permintaan" is blocked.
        assertEquals(2, d.texts().count { it == "Akun Anda Ditangguhkan" })
        d.click("Setoran Iuran")
        assertNotNull(d.nextIntent(a))
    }

    @Test
    fun installedForbiddenAppIsShownAndSynced() {
        // Registering the package with the shadow package manager makes it appear installed before
        // the dashboard checks for it.
        shadowOf(d.app.packageManager).installPackage(PackageInfo().apply { packageName = "com.mobile.legends" })
        dasbor("kolektor")
        d.waitUntil("aplikasi terlarang") { d.texts().contains("Aplikasi tidak dapat digunakan jika Mobile Legends terinstall.") }
        // The upload is awaited separately from the on-screen warning, by polling the employee
        // record's forbiddenapps array for the package id.
        d.waitUntil("sinkron") {
            Store.array(d.store.first("pegawai", "nomor_telepon", d.phoneOf("kolektor")), "forbiddenapps")
                .any { Store.asString(it.asJsonObject, "application_id") == "com.mobile.legends" }
        }
    }
}
