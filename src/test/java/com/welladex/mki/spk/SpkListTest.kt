/*
 * Tests the SPK list as a technician sees it, on the first tab and on the riwayat tab. The first
 * test goes from the splash screen to the dashboard and into SpkMainActivity. It then filters the
 * list through the toolbar search view and opens one SPK's detail. The second test seeds another
 * technician team and a finished SPK before sign-in, then checks which rows the riwayat tab shows.
 */
package com.welladex.mki.spk

import android.widget.EditText
import androidx.appcompat.widget.Toolbar
import com.google.android.material.tabs.TabLayout
import com.google.gson.JsonParser
import com.welladex.mki.R
import com.welladex.mki.SplashScreenActivity
import com.welladex.mki.presentation.spk.view.SpkDetailActivity
import com.welladex.mki.presentation.spk.view.SpkMainActivity
import com.welladex.mki.testing.AppDriver
import org.junit.After
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class SpkListTest {
    private val d = AppDriver()

    @Before
    fun setUp() { d.start() }

    @After
    fun tearDown() = d.stop()

    @Test
    fun teknisiOpensSpkFromDashboardSearchesAndOpensDetail() {
        d.signInAs("teknisi")
        // d.next takes the activity the splash screen started, and that activity is where the SPK
        // menu row is looked for.
        val dash = d.next(d.launch(SplashScreenActivity::class.java))
        d.waitUntil("menu SPK") { "SPK" in d.texts() }
        d.tapRow("SPK")
        val main = d.follow(dash, SpkMainActivity::class.java)
        d.waitUntil("daftar SPK") { "2 data spk ditampilkan" in d.texts() }
        d.waitUntil("baris SPK") { "Sri Wahyuningsih" in d.texts() }

        // Expanding the search item and setting text in its search_src_text field filters the
        // list. The count line then changes to "1 dari 2", and rows that don't match must
        // disappear.
        val search = main.findViewById<Toolbar>(R.id.toolbar)!!.menu.findItem(R.id.action_search)
        search.expandActionView()
        search.actionView!!.findViewById<EditText>(R.id.search_src_text)!!.setText("pemutusan")
        d.waitUntil("cari") { "1 dari 2 data spk ditampilkan" in d.texts() }
        assertFalse("Slamet Purnomo" in d.texts())

        d.tapRow("Sri Wahyuningsih")
        d.follow(main, SpkDetailActivity::class.java)
        d.waitUntil("detail SPK") { "SPK-2612-0001" in d.texts() }
        assertTrue("Pemutusan" in d.texts())
    }

    @Test
    fun riwayatHoldsFinishedSpkOfMyTeamOnly() {
        // Team 9 has pegawai 7 as its leader and only member. The inserted SPK with id 9 is
        // assigned to that team, with status 6 and is_approve 1.
        d.store.insert("kelompok_teknisi", JsonParser.parseString("""{"id": 9, "ketua_id": 7, "pegawai_ids": [7]}""").asJsonObject)
        d.store.insert("permintaan", JsonParser.parseString("""{"id": 9, "no_spk": "SPK-LAIN", "jenis_spk_id": 5, "pelanggan_id": 4,
            "kelompok_teknisi_id": "9", "tanggal_pengerjaan": "2026-11-02", "status_pengerjaan_id": 6, "is_approve": 1}""").asJsonObject)
        d.signInAs("teknisi")
        val main = d.launch(SpkMainActivity::class.java)
        // Tab index 1 is the riwayat tab. It must show exactly one SPK, with Wahyuni listed and
        // Teguh Santoso absent.
        main.findViewById<TabLayout>(R.id.tabLayout)!!.getTabAt(1)!!.select()
        d.waitUntil("riwayat") { "1 data spk ditampilkan" in d.texts() }
        assertTrue("Wahyuni" in d.texts())
        assertFalse("Teguh Santoso" in d.texts())
    }
}
