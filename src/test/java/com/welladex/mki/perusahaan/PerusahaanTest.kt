/*
 * Robolectric tests that drive the company profile screen through AppDriver as a branch manager.
 * They check the saved branch record in the driver's store. The driver is started before each test
 * and stopped after it. open() signs in, opens the dashboard, taps the Perusahaan menu and waits
 * for the branch name before returning the edit screen, so the fields are there when a test types
 * into them. Assertions read the cabang record with id 1 straight from the store once the success
 * text has appeared.
 */
package com.welladex.mki.perusahaan

import com.google.gson.JsonParser
import com.welladex.mki.R
import com.welladex.mki.presentation.dashboard.view.MainDashboardActivity
import com.welladex.mki.presentation.perusahaan.view.EditPerusahaanActivity
import com.welladex.mki.testing.AppDriver
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import server.Store

@RunWith(RobolectricTestRunner::class)
class PerusahaanTest {
    private val d = AppDriver()

    @Before
    fun setUp() { d.start() }

    @After
    fun tearDown() = d.stop()

    /**
     * Sign-in comes before launch so the dashboard starts with a session. The final wait on the
     * branch name makes sure the screen's data has loaded before any field is typed into.
     */
    private fun open(): EditPerusahaanActivity {
        d.signInAs("branch-manager")
        val dash = d.launch(MainDashboardActivity::class.java)
        d.waitUntil("menu") { "Perusahaan" in d.texts() }
        d.click("Perusahaan")
        val screen = d.follow(dash, EditPerusahaanActivity::class.java)
        d.waitUntil("data cabang") { "Cabang Sukamaju" in d.texts() }
        return screen
    }

    @Test
    fun branchManagerEditsBranchProfile() {
        val screen = open()
        d.type(screen, R.id.fieldNama, "Cabang Sukamaju Baru")
        d.type(screen, R.id.fieldNomorTelepon, "0511999999")
        d.click("SIMPAN")
        d.waitUntil("berhasil") { "Data perusahaan berhasil diperbarui" in d.texts() }
        val cabang = d.store.find("cabang", 1)
        assertEquals("Cabang Sukamaju Baru", Store.asString(cabang, "nama"))
        assertEquals("0511999999", Store.asString(cabang, "telp"))
    }

    @Test
    fun emptyAddressIsNotSent() {
        val screen = open()
        d.type(screen, R.id.fieldAlamat, "")
        d.click("SIMPAN")
        // Idles instead of waiting for a message, because no success text is expected here and
        // waitUntil would only time out.
        d.idle()
        // The address must still be the seeded value and no success text may show, so clearing the
        // field stopped the save.
        assertEquals("Jl. Merdeka No. 1, Sukamaju", Store.asString(d.store.find("cabang", 1), "alamat"))
        assert("Data perusahaan berhasil diperbarui" !in d.texts())
    }

    @Test
    fun hapusFotoClearsBranchLogoOnSave() {
        // Seeds an image record and links its id to branch 1 before the screen opens, so there is
        // a logo to remove. After saving, gambar_id must read as an empty string.
        val logo = d.store.insert("gambar", JsonParser.parseString("""{"folder": "profil", "path": "uploads/profil/1_logo.jpg"}""").asJsonObject)
        d.store.find("cabang", 1).addProperty("gambar_id", Store.asString(logo, "id"))
        open()
        d.click("Hapus Foto")
        d.click("SIMPAN")
        d.waitUntil("berhasil") { "Data perusahaan berhasil diperbarui" in d.texts() }
        assertEquals("", Store.asString(d.store.find("cabang", 1), "gambar_id"))
    }
}
