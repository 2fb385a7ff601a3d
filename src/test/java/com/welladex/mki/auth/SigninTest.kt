/*
 * Covers sign-in for kode, phone and password, followed by branch choice. It tests local form
 * checks and server refusals, the confirmation before taking over a session active elsewhere, and
 * the hidden developer options. In debug mode a user can sign in by employee without a password.
 * masuk opens a new SigninActivity for each attempt and pilihCabang completes the branch step.
 * Each test ends by checking whose session UserSession holds. A fresh AppDriver is started before
 * and stopped after each test.
 */
package com.welladex.mki.auth

import android.app.Activity
import android.view.View
import androidx.preference.PreferenceManager
import android.widget.EditText
import com.google.firebase.firestore.FirebaseFirestore
import com.welladex.mki.R
import com.welladex.mki.data.provider.PreferenceProvider
import com.welladex.mki.BuildConfig
import com.welladex.mki.presentation.auth.UserSession
import com.welladex.mki.presentation.auth.view.SigninActivity
import com.welladex.mki.presentation.dashboard.view.MainDashboardActivity
import com.welladex.mki.presentation.developer_options.view.DeveloperOptionsActivity
import com.welladex.mki.presentation.reusable.search_pegawai.view.CariPegawaiActivity
import com.welladex.mki.testing.AppDriver
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class SigninTest {
    private val d = AppDriver()

    @Before
    fun setUp() { d.start() }

    @After
    fun tearDown() = d.stop()

    /**
     * Returns the sign-in activity so callers can follow from it to the next screen.
     */
    private fun masuk(kode: String, telepon: String, password: String): SigninActivity {
        val s = d.launch(SigninActivity::class.java)
        d.type(s, R.id.fieldKode, kode)
        d.type(s, R.id.fieldPhoneNumber, telepon)
        d.type(s, R.id.fieldPassword, password)
        d.click("Masuk")
        return s
    }

    private fun pilihCabang() {
        d.waitUntil("daftar cabang") { d.texts().contains("Pilih Cabang") }
        d.click("Cabang Sukamaju - Sukamaju")
        d.click("Lanjutkan")
    }

    @Test
    fun codeBranchPhoneAndPasswordOpenTheDashboard() {
        val s = masuk("MKI", "081100000005", "rahasia123")
        pilihCabang()

        d.follow(s, MainDashboardActivity::class.java)
        assertEquals("Joko Susilo", UserSession(d.app).session!!.pegawai.namaLengkap)
    }

    @Test
    fun formChecksAndServerRefusalsAreShown() {
        masuk("MKI", "", "rahasia123")
        assertTrue(d.texts().contains("Nomor hp belum diisi"))

        masuk("TIDAKADA", "081100000005", "rahasia123")
        d.waitUntil("penolakan kode") { d.texts().contains("Kode [TIDAKADA] Tidak Terdaftar.") }

        masuk("MKI", "081100000005", "salah")
        pilihCabang()
        d.waitUntil("penolakan kata sandi") { d.texts().contains("[401]") }
    }

    @Test
    fun loggedInElsewhereAsksBeforeForceLogin() {
        // Gives this phone an existing session first, so the later sign-in with the same number
        // meets the "Konfirmasi Masuk" prompt.
        d.signIn("081100000004")
        val s = masuk("MKI", "081100000004", "rahasia123")
        pilihCabang()
        d.waitUntil("konfirmasi") { d.texts().contains("Konfirmasi Masuk") }
        d.click("Tetap masuk")

        d.follow(s, MainDashboardActivity::class.java)
        assertEquals("Yuni Astuti", UserSession(d.app).session!!.pegawai.namaLengkap)
    }

    @Test
    fun tenLogoTapsAskTheKeyThenDebugModeSignsInByEmployee() {
        val s = d.launch(SigninActivity::class.java)
        repeat(10) { d.click(s.findViewById<View>(R.id.iv_logo)!!) }
        val dev = d.follow(s, DeveloperOptionsActivity::class.java)
        d.waitUntil("kata sandi") { d.texts().contains("Masukkan kata sandi") }
        // The password field sits in a dialog window, so EditTexts of all windows are gathered and
        // the last one is used.
        d.windows().flatMap { d.views(it) }.filterIsInstance<EditText>().last().setText("rahasia123")
        d.click("Lanjutkan")
        d.waitUntil("pengaturan") { d.texts().contains("Mode debug") }
        assertEquals(true, FirebaseFirestore.getInstance().getDocuments("developer_mode_logs").values.last()["status"])

        d.click("Mode debug")
        assertTrue(dev.preferenceProvider.isDebugMode)
        val s2 = d.launch(SigninActivity::class.java)
        assertEquals(View.VISIBLE, s2.findViewById<View>(R.id.btnCariPegawai)!!.visibility)
        d.type(s2, R.id.fieldKode, "MKI")
        d.type(s2, R.id.fieldPhoneNumber, "081100000008")
        d.click("Masuk")
        pilihCabang()
        d.follow(s2, MainDashboardActivity::class.java)
        assertEquals("Eko Prasetyo", UserSession(d.app).session!!.pegawai.namaLengkap)
    }

    @Test
    fun debugModeCariPegawaiSignsInThePickedEmployee() {
        // The app has run since it was installed (a first run wipes the settings), then debug mode was turned on.
        PreferenceProvider(d.app).currentVersionCode = BuildConfig.VERSION_CODE
        PreferenceManager.getDefaultSharedPreferences(d.app).edit().putBoolean("DEBUG_MODE", true).commit()
        val s = d.launch(SigninActivity::class.java)
        d.type(s, R.id.fieldKode, "MKI")
        d.click(s.findViewById<View>(R.id.btnCariPegawai)!!)
        pilihCabang()
        val cari = d.follow(s, CariPegawaiActivity::class.java)
        d.waitUntil("daftar pegawai") { d.texts().contains("Siti Aminah [1]") }
        d.click("Siti Aminah [1]")
        assertTrue(cari.isFinishing)
        // The picker's result is handed to the sign-in screen by hand, since Robolectric does not
        // deliver it, and only then does the dashboard open.
        shadowOf(s).receiveResult(cari.intent, shadowOf(cari).resultCode, shadowOf(cari).resultIntent)
        d.follow(s, MainDashboardActivity::class.java)
        assertEquals("Siti Aminah", UserSession(d.app).session!!.pegawai.namaLengkap)
    }
}
