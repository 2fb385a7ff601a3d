/*
 * Covers the profile screens reached from the dashboard's profile dialog: editing details with a
 * gallery photo, viewing them read-only, and changing the password. profil signs in the kolektor
 * account, keeps its phone number in telepon, and clicks through to the chosen entry. Each test
 * then follows the started activity and drives it by view id. Results are checked on the employee
 * record in the driver's store, found by that phone number.
 */
package com.welladex.mki.dashboard

import android.Manifest
import android.app.Activity
import android.content.Intent
import android.content.pm.ActivityInfo
import android.content.pm.ResolveInfo
import android.net.Uri
import android.view.View
import com.welladex.mki.R
import com.welladex.mki.presentation.dashboard.view.MainDashboardActivity
import com.welladex.mki.presentation.profile.view.ProfileDetailActivity
import com.welladex.mki.presentation.profile.view.UbahPasswordActivity
import com.welladex.mki.testing.AppDriver
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import server.Store.asString
import java.awt.image.BufferedImage
import java.io.ByteArrayInputStream
import java.io.ByteArrayOutputStream
import javax.imageio.ImageIO

@RunWith(RobolectricTestRunner::class)
class ProfileTest {
    private val d = AppDriver()
    /**
     * Assigned by profil before any test body reads it; it is the key for finding the employee
     * record afterwards.
     */
    private lateinit var telepon: String

    @Before
    fun setUp() { d.start() }

    @After
    fun tearDown() = d.stop()

    private fun profil(menu: String): MainDashboardActivity {
        telepon = d.phoneOf("kolektor")
        d.signIn(telepon)
        val a = d.launch(MainDashboardActivity::class.java)
        d.waitUntil("menu dasbor") { d.texts().contains("Permintaan") }
        d.click("Profil")
        d.click(menu)
        return a
    }

    @Test
    fun editSavesNameAddressEmailAndGalleryPhoto() {
        val p = d.follow(profil("Edit"), ProfileDetailActivity::class.java)
        // Waits for the save button to become enabled, which serves as the sign that loading has
        // finished, before any field is typed.
        d.waitUntil("profil dimuat") { p.findViewById<View>(R.id.btnSimpan)!!.isEnabled }
        d.type(p, R.id.fieldNama, "Joko Santoso")
        d.type(p, R.id.fieldAlamat, "Jl. Kenanga No. 3")
        d.type(p, R.id.fieldEmail, "joko.s@mitra.example")

        // The storage permission and a registered handler for the image GET_CONTENT intent let the
        // photo picker offer a gallery in the test.
        shadowOf(d.app).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE)
        shadowOf(d.app.packageManager).addResolveInfoForIntent(Intent(Intent.ACTION_GET_CONTENT).setType("image/*"),
            ResolveInfo().apply { activityInfo = ActivityInfo().apply { packageName = "galeri"; name = "galeri.Pilih" } })
        d.click(p.findViewById<View>(R.id.btn_takephoto)!!)
        d.click("Gallery")
        // The intent the picker started is captured and later answered with RESULT_OK and a
        // content URI.
        val pilih = shadowOf(p).nextStartedActivityForResult
        val uri = Uri.parse("content://galeri/foto.png")
        // ImageIO writes a real 8x8 PNG, so the bytes served for the URI can be decoded as an
        // image.
        val png = ByteArrayOutputStream().also { ImageIO.write(BufferedImage(8, 8, BufferedImage.TYPE_INT_RGB), "png", it) }
        shadowOf(d.app.contentResolver).registerInputStream(uri, ByteArrayInputStream(png.toByteArray()))
        shadowOf(p).receiveResult(pilih.intent, Activity.RESULT_OK, Intent().setData(uri))

        d.click(p.findViewById<View>(R.id.btnSimpan)!!)
        d.waitUntil("tersimpan") { d.texts().contains("Profil berhasil diperbarui") }
        val pegawai = d.store.first("pegawai", "nomor_telepon", telepon)
        assertEquals("Joko Santoso", asString(pegawai, "nama_lengkap"))
        assertEquals("Jl. Kenanga No. 3", asString(pegawai, "alamat"))
        assertEquals("joko.s@mitra.example", asString(pegawai, "email"))
        val foto = asString(pegawai, "foto")
        // The stored photo path must contain the profile upload folder. The file must also exist
        // in the store under the part of the path starting at "uploads/".
        assertTrue(foto, foto.contains("uploads/profil/"))
        assertNotNull(d.store.file(foto.substring(foto.indexOf("uploads/"))))
    }

    @Test
    fun detailKeepsFieldsReadOnlyAfterProfileLoads() {
        val p = d.follow(profil("Detail"), ProfileDetailActivity::class.java)
        d.waitUntil("profil dimuat") { p.findViewById<View>(R.id.btnSimpan)!!.isEnabled }
        // The resource entry name serves as the failure message, so a failing check names the
        // field that is still enabled.
        listOf(R.id.fieldNama, R.id.fieldEmail, R.id.fieldAlamat).forEach { assertFalse(p.resources.getResourceEntryName(it), p.findViewById<View>(it)!!.isEnabled) }
    }

    @Test
    fun changePasswordChecksConfirmationThenTheOldPassword() {
        val u = d.follow(profil("Ubah Password"), UbahPasswordActivity::class.java)
        // Fills all three password fields and presses save; each call replaces the text typed by
        // the previous one.
        fun ubah(lama: String, baru: String, konfirmasi: String) {
            d.type(u, R.id.fieldPasswordLama, lama)
            d.type(u, R.id.fieldPasswordBaru, baru)
            d.type(u, R.id.fieldKonfirmasiPasswordBaru, konfirmasi)
            d.click(u.findViewById<View>(R.id.btnSimpan)!!)
        }
        // A mismatched confirmation is rejected on the device, so the message is checked at once
        // without waiting.
        ubah("rahasia123", "baru456", "baru457")
        assertTrue(d.texts().contains("Password baru tidak cocok"))

        ubah("salah", "baru456", "baru456")
        // A wrong old password is refused by the server, and its 422 reply is shown with the
        // status code in front.
        d.waitUntil("penolakan") { d.texts().any { it.startsWith("[422] Password lama salah") } }

        ubah("rahasia123", "baru456", "baru456")
        d.waitUntil("sukses") { d.texts().contains("Password berhasil diubah") }
        // The stored password must then equal the new plain value.
        assertEquals("baru456", asString(d.store.first("pegawai", "nomor_telepon", telepon), "password"))
    }
}
