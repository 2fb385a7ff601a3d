/*
 * Drives the request-handling screens end to end for the admin-cs, admin-teknik and teknisi roles,
 * against the in-memory store held by the AppDriver. Each test signs in as a role and reaches a
 * screen from the dashboard, a notification or a direct launch. It then acts on the UI through
 * touches, dialogs and pickers, and checks both the rows written to the store and the counters and
 * lists shown afterwards. The private helpers build on one another: tapRow and badge read
 * RecyclerView rows; counters, pemasangan and openEdit reach an edit screen; pick, setujui and
 * jadwalkan fill it in. pick, setujui and jadwalkan act on the edit screen that the earlier
 * helpers return.
 */
package com.welladex.mki.admin_permintaan

import android.app.Activity
import android.app.DatePickerDialog
import android.app.TimePickerDialog
import android.content.DialogInterface
import android.content.Intent
import android.os.SystemClock
import android.view.MotionEvent
import android.view.View
import android.widget.EditText
import android.widget.TextView
import androidx.appcompat.widget.Toolbar
import androidx.recyclerview.widget.RecyclerView
import com.afollestad.materialdialogs.MaterialDialog
import com.welladex.mki.R
import com.welladex.mki.SplashScreenActivity
import com.welladex.mki.permintaan.PermintaanSteps
import com.welladex.mki.presentation.admin_permintaan.view.AdminPermintaanEditActivity
import com.welladex.mki.presentation.admin_permintaan.view.AdminPermintaanListActivity
import com.welladex.mki.presentation.admin_permintaan.view.AdminPermintaanMainActivity
import com.welladex.mki.presentation.reusable.odc.view.PickOdcActivity
import com.welladex.mki.presentation.reusable.odp.view.PickOdpActivity
import com.welladex.mki.presentation.reusable.search_cluster.view.SearchClusterActivity
import com.welladex.mki.presentation.reusable.search_load_pegawai.view.SearchLoadPegawaiActivity
import com.welladex.mki.presentation.reusable.search_master_barang.view.SearchMasterBarangActivity
import com.welladex.mki.presentation.spk.view.SpkMainActivity
import com.welladex.mki.testing.AppDriver
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import org.robolectric.util.ReflectionHelpers
import server.Store.asLong
import server.Store.asString

@RunWith(RobolectricTestRunner::class)
class AdminPermintaanTest {
    private val d = AppDriver()

    @Before
    fun setUp() { d.start() }

    @After
    fun tearDown() = d.stop()

    private fun permintaan(id: Int) = d.store.find("permintaan", id)!!

    private fun tapRow(text: String, root: View? = null) {
        // Without a root, the lookup goes through d.byText; with one, it takes the first shown
        // TextView under that root whose whole text matches. The text must sit inside a
        // RecyclerView row, because the loop below climbs to the list's direct child and the cast
        // fails once it passes the window root.
        var row: View = if (root == null) d.byText(text) else d.views(root).first { it is TextView && it.isShown && it.text.toString() == text }
        while (row.parent !is RecyclerView) row = row.parent as View
        // row.left and row.top are in the RecyclerView's coordinates, so the centre point is right
        // for events sent to the RecyclerView itself.
        val x = row.left + row.width / 2f
        val y = row.top + row.height / 2f
        // Sending a DOWN and then an UP 50 ms later through the RecyclerView's own
        // dispatchTouchEvent reaches the row the same way a real tap does.
        val t = SystemClock.uptimeMillis()
        (row.parent as RecyclerView).dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, y, 0))
        (row.parent as RecyclerView).dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_UP, x, y, 0))
        // Lets the click handlers, and any screen or dialog they start, run before the caller
        // looks at the result.
        d.idle()
    }

    private fun badge(title: String): String {
        // Gives "" when no row carries the title, and "0" when the row exists but its tvBadge is
        // hidden. Otherwise it gives the badge text, for example "2" for "Semua Jenis Permintaan"
        // before the admin-cs approval.
        var row: View = runCatching { d.byText(title) }.getOrNull() ?: return ""
        while (row.parent !is RecyclerView) row = row.parent as View
        return row.findViewById<TextView>(R.id.tvBadge)!!.let { if (it.visibility == View.VISIBLE) it.text.toString() else "0" }
    }

    /**
     * Returns the Robolectric controller rather than the activity, so a test can call
     * pause().resume() on it to make the counters load again.
     */
    private fun counters(role: String, menu: String) = d.run {
        signInAs(role)
        // next() moves from the splash screen to the dashboard that it opens, and the menu is
        // looked for there.
        val dash = next(launch(SplashScreenActivity::class.java))
        waitUntil("menu $menu") { texts().contains(menu) }
        tapRow(menu)
        var intent: Intent? = null
        // Keeps the first intent captured, because a later poll may return null after the intent
        // has been taken; the menu tap only records the intent and does not start the counters
        // screen.
        waitUntil("layar $menu") { intent = nextIntent(dash) ?: intent; intent != null }
        // The counters screen is built by hand from the captured intent, and setup() takes it
        // through create, start and resume.
        Robolectric.buildActivity(AdminPermintaanMainActivity::class.java, intent).setup().also { idle() }
    }

    /**
     * Writes into the last EditText of the newest window, which is the input of the dialog that
     * was just opened.
     */
    private fun dialogInput(text: String) = d.views(d.windows().last()).filterIsInstance<EditText>().last().setText(text)

    /**
     * Matches substrings, so a message that carries extra text around the expected phrase still
     * passes.
     */
    private fun waitText(text: String) = d.waitUntil("\"$text\"") { d.texts().any { it.contains(text) } }

    private fun pick(edit: Activity, button: Int, cls: Class<out Activity>, row: String) {
        // The picker opens for a result; Robolectric does not run it, so follow picks it up as the
        // next started activity.
        d.click(edit.findViewById<View>(button)!!)
        val picker = d.follow(edit, cls)
        val root = picker.window.decorView
        // Waits only on the picker's own window, so the same text on the edit screen underneath
        // cannot end the wait early.
        d.waitUntil("\"$row\"") { d.texts(listOf(root)).contains(row) }
        tapRow(row, root)
        // The result code and data set by the row tap are handed back to the edit screen by hand,
        // together with the intent that started the picker.
        shadowOf(edit).receiveResult(picker.intent, shadowOf(picker).resultCode, shadowOf(picker).resultIntent)
        d.idle()
    }

    private fun openEdit(role: String, id: Int, jenis: Int): AdminPermintaanEditActivity {
        d.signInAs(role)
        // The calling intent is built with a splash activity as its context, and "Kelola
        // Permintaan" is passed as the screen title together with the role, the request id and its
        // type.
        val edit = d.launch(AdminPermintaanEditActivity::class.java, AdminPermintaanEditActivity.getCallingIntent(
            d.launch(SplashScreenActivity::class.java), role, "Kelola Permintaan", id, jenis))
        // Waits until the name field is filled and both detail loads have finished (see dimuat),
        // so later picks are not overwritten.
        d.waitUntil("detail") { edit.findViewById<EditText>(R.id.fieldNama)!!.text.isNotEmpty() && dimuat(edit) }
        return edit
    }

    /**
     * The screen loads the detail once at start and again when the employee list has come: both
     * answers are in once the list is filled and the loading dialog is closed, so a pick made
     * afterwards is not overwritten by the second detail.
     */
    private fun dimuat(edit: AdminPermintaanEditActivity) =
        ReflectionHelpers.getField<List<*>>(edit, "listPegawai").isNotEmpty() &&
            ReflectionHelpers.getField<MaterialDialog?>(edit, "materialDialog")?.isShowing != true

    /** Opens [nama] from the list "Pemasangan" of the counters screen [main]. */
    private fun pemasangan(main: Activity, nama: String): AdminPermintaanEditActivity {
        // Every wait and tap here is limited to one screen's window, because the counters, list
        // and edit screens stay stacked and can show the same texts.
        d.waitUntil("menu Pemasangan") { d.texts(listOf(main.window.decorView)).contains("Pemasangan") }
        tapRow("Pemasangan", main.window.decorView)
        val list = d.follow(main, AdminPermintaanListActivity::class.java)
        d.waitUntil("\"$nama\"") { d.texts(listOf(list.window.decorView)).contains(nama) }
        tapRow(nama, list.window.decorView)
        val edit = d.follow(list, AdminPermintaanEditActivity::class.java)
        // Waiting for the exact name, not just a non-empty field, ensures that the detail shown
        // belongs to the row that was tapped.
        d.waitUntil("detail") { edit.findViewById<EditText>(R.id.fieldNama)!!.text.toString() == nama && dimuat(edit) }
        return edit
    }

    /** Admin CS: two instalments of 125000, then "Simpan & Setujui" with a reason. */
    private fun setujui(edit: Activity) {
        // Choosing ANGSURAN and then "2 bulan" produces exactly two instalment rows, which the
        // wait below relies on before it fills them.
        d.click(edit.findViewById<View>(R.id.btnJenisPembayaran)!!)
        d.click("ANGSURAN")
        d.click(edit.findViewById<View>(R.id.btnJumlahAngsuran)!!)
        d.click("2 bulan")
        val rows = edit.findViewById<RecyclerView>(R.id.rvAngsuran)!!
        d.waitUntil("baris angsuran") { rows.childCount == 2 }
        // Two rows of 125000 make a total of 250000, the same cost that the approval without
        // instalments expects to be stored.
        for (i in 0 until 2) rows.getChildAt(i).findViewById<EditText>(R.id.fieldNominalAngsuran)!!.setText("125000")

        d.click("Simpan & Setujui")
        // The reason dialog opens on "Simpan & Setujui" and is confirmed with "Setujui"; the
        // reason goes into alasan_setujui.
        dialogInput("Data sudah dicek")
        d.click("Setujui")
        waitText("Perubahan berhasil disimpan")
    }

    /** Admin teknik: team, ODP, 20 m of cable, 2030-01-15 09:30, then "Simpan". */
    private fun jadwalkan(edit: Activity) {
        // The same employee is chosen as team leader and as member;
        // adminTeknikSaveNeedsTeamThenDate shows that saving without a member is refused.
        pick(edit, R.id.btnPilihKetuaTeknisi, SearchLoadPegawaiActivity::class.java, "Hendra Gunawan")
        pick(edit, R.id.btnTambahAnggotaTeknisi, SearchLoadPegawaiActivity::class.java, "Hendra Gunawan")
        pick(edit, R.id.btnPilihOdc, PickOdcActivity::class.java, "ODC-SKM-01")
        pick(edit, R.id.btnPilihOdp, PickOdpActivity::class.java, "ODP-01-B")
        pick(edit, R.id.btnTambahBarang, SearchMasterBarangActivity::class.java, "KBL-01 - Kabel Drop Core")
        // Picking the cable opens a quantity dialog; 20 is typed there and then stored with the
        // item in barang_diminta.
        dialogInput("20")
        d.click("Tambahkan")
        d.click(edit.findViewById<View>(R.id.btnTanggalPengerjaan)!!)
        (ShadowDialog.getLatestDialog() as DatePickerDialog).apply { updateDate(2030, 0, 15); getButton(DialogInterface.BUTTON_POSITIVE).performClick() }
        d.click(edit.findViewById<View>(R.id.btnWaktuPengerjaan)!!)
        (ShadowDialog.getLatestDialog() as TimePickerDialog).apply { updateTime(9, 30); getButton(DialogInterface.BUTTON_POSITIVE).performClick() }
        // Lets the date and time callbacks reach the screen before the save reads them.
        d.idle()

        d.click(edit.findViewById<View>(R.id.btnSimpan)!!)
        waitText("Perubahan berhasil disimpan")
    }

    @Test
    fun adminCsCountsApprovesInstalmentsAndCountersFollow() {
        val main = counters("admin-cs", "Verifikasi Permintaan")
        // The counters load asynchronously, so the total is waited for; the two per-type counters
        // are checked only after it appears.
        d.waitUntil("jumlah") { badge("Semua Jenis Permintaan") == "2" }
        assertEquals("1", badge("Pemasangan"))
        assertEquals("1", badge("Ubah Paket"))

        val edit = pemasangan(main.get(), "Rahmat Hidayat")

        // The first save is made while the phone number is missing and must be refused with a
        // message before the number is typed.
        d.click("Simpan & Setujui")
        waitText("Nomor telepon tidak boleh kosong")
        d.click("OK")
        d.type(edit, R.id.fieldNomorTelepon, "0511000007")
        setujui(edit)
        val p = permintaan(4)
        // Approval must set this status id, store the reason, create one tagihan_angsuran row per
        // instalment and write the phone number to customer 7.
        assertEquals(3L, asLong(p, "status_pengerjaan_id"))
        assertEquals("Data sudah dicek", asString(p, "alasan_setujui"))
        assertEquals(2, d.store.where("tagihan_angsuran", "permintaan_id", 4).size)
        assertEquals("0511000007", asString(d.store.find("pelanggan", 7)!!, "telp"))

        // Pausing and resuming makes the counters load again; the approved request leaves the
        // queue, so the total drops from 2 to 1 and Pemasangan from 1 to 0.
        main.pause().resume()
        d.waitUntil("jumlah baru") { badge("Semua Jenis Permintaan") == "1" }
        assertEquals("0", badge("Pemasangan"))
    }

    @Test
    fun adminTeknikSchedulesTeamOdpItemsAndDate() {
        val main = counters("admin-teknik", "Kelola SPK")
        d.waitUntil("jumlah") { badge("Semua Jenis Permintaan") == "1" }
        jadwalkan(pemasangan(main.get(), "Fitri Handayani"))
        val p = permintaan(6)
        assertEquals(5L, asLong(p, "status_pengerjaan_id"))
        // Date and time are stored in separate fields and are joined here for one comparison.
        assertEquals("2030-01-15 09:30", asString(p, "tanggal_pengerjaan") + " " + asString(p, "waktu_pengerjaan"))
        // The team is found through the id that the request now refers to, and its leader must be
        // employee 6.
        val team = d.store.find("kelompok_teknisi", asString(p, "kelompok_teknisi_id"))!!
        assertEquals(6L, asLong(team, "ketua_id"))
        assertEquals("[{\"barang_id\":2,\"jumlah\":20}]", p.get("barang_diminta").toString())
        // The ODP choice is written to the customer row, not to the request.
        assertEquals("2", asString(d.store.find("pelanggan", 8)!!, "odp_id"))
        assertEquals("2", asString(p, "pegawai_teknik"))

        main.pause().resume()
        d.waitUntil("jumlah baru") { badge("Semua Jenis Permintaan") == "0" }
    }

    @Test
    fun pasangBaruFromTheFormIsVerifiedScheduledAndReachesTheTeknisi() {
        // Creates Dewi Lestari's installation request through the customer form before either
        // admin sees it.
        PermintaanSteps(d).apply { kamera(); pasangBaru() }
        val verifikasi = pemasangan(counters("admin-cs", "Verifikasi Permintaan").get(), "Dewi Lestari")
        // The verification screen must show the form's four choices; the spinner fields are read
        // as EditText text.
        assertEquals(listOf("Pasang Baru", "Fast Connector", "Milik Sendiri", "Rumah"), listOf(R.id.spinner_jenispasang,
            R.id.spinner_jeniskonektor, R.id.spinner_status_bangunan, R.id.spinner_jenisbangunan).map { verifikasi.findViewById<EditText>(it)!!.text.toString() })
        setujui(verifikasi)
        // Closes the success message so that the next sign-in starts from a clear screen.
        d.click("OK")
        val edit = pemasangan(counters("admin-teknik", "Kelola SPK").get(), "Dewi Lestari")
        // For this new customer the cluster and the collector are chosen and confirmed with
        // "Lanjutkan" before the schedule can be filled.
        pick(edit, R.id.btnCluster, SearchClusterActivity::class.java, "Node Kenanga")
        d.click(edit.findViewById<View>(R.id.btnKolektor)!!)
        d.click("Joko Susilo (Kolektor)")
        d.click("Lanjutkan")
        jadwalkan(edit)
        d.signInAs("teknisi")
        val spk = d.launch(SpkMainActivity::class.java)
        // The teknisi's SPK list must hold three entries; the lowercase search "dewi" then has to
        // find "Dewi Lestari".
        d.waitUntil("daftar SPK") { "3 data spk ditampilkan" in d.texts(listOf(spk.window.decorView)) }
        spk.findViewById<Toolbar>(R.id.toolbar)!!.menu.findItem(R.id.action_search).apply { expandActionView() }
            .actionView!!.findViewById<EditText>(R.id.search_src_text)!!.setText("dewi")
        d.waitUntil("SPK Dewi Lestari") { d.texts(listOf(spk.window.decorView)).contains("Dewi Lestari") }
    }

    @Test
    fun listFiltersByStatusAndSearchOpensEdit() {
        val main = counters("admin-teknik", "Kelola SPK")
        waitText("Semua Jenis Permintaan")
        tapRow("Semua Jenis Permintaan")
        val list = d.follow(main.get(), AdminPermintaanListActivity::class.java)
        // Without a filter, the admin-teknik list holds one request; choosing "Menunggu Teknisi"
        // in the status filter gives two.
        waitText("1 data spk ditampilkan")
        assertTrue(d.texts().contains("Fitri Handayani"))

        d.click(list.findViewById<View>(R.id.ll_status_pengerjaan)!!)
        d.click("Menunggu Teknisi")
        d.click("Pilih")
        waitText("2 data spk ditampilkan")
        assertTrue(d.texts().contains("Slamet Purnomo"))

        d.click(list.findViewById<View>(R.id.action_search)!!)
        list.findViewById<EditText>(R.id.search_src_text)!!.setText("slamet")
        d.idle()
        // The count line shows matches out of the loaded total, "1 dari 2", once "slamet" narrows
        // the list.
        waitText("1 dari 2 data spk ditampilkan")
        // tapRow without a root searches all windows; only the list shows this name at this point.
        tapRow("Slamet Purnomo")
        val edit = d.follow(list, AdminPermintaanEditActivity::class.java)
        d.waitUntil("detail") { edit.findViewById<EditText>(R.id.fieldNama)!!.text.toString() == "Slamet Purnomo" }
    }

    @Test
    fun notificationsOpenTheListOfTheirRequestType() {
        d.signInAs("admin-cs")
        // The first launch carries the payload as one JSON string in "label"; the second carries
        // the same fields as separate extras next to "google.message_id".
        val label = "{\"category\":\"new_permintaan_masuk\",\"secondary_id\":2}"
        var splash = d.launch(SplashScreenActivity::class.java, Intent(d.app, SplashScreenActivity::class.java).putExtra("label", label))
        d.follow(splash, AdminPermintaanListActivity::class.java)
        waitText("Teguh Santoso")
        // secondary_id 2 must open the list titled "Verifikasi Permintaan" with the subtitle "Ubah
        // Paket", showing one request.
        assertTrue(d.texts().containsAll(listOf("Verifikasi Permintaan", "Ubah Paket", "1 data spk ditampilkan")))

        d.signInAs("admin-teknik")
        splash = d.launch(SplashScreenActivity::class.java, Intent(d.app, SplashScreenActivity::class.java)
            .putExtra("google.message_id", "0:1").putExtra("category", "new_permintaan_verified").putExtra("secondary_id", "1"))
        d.follow(splash, AdminPermintaanListActivity::class.java)
        waitText("Fitri Handayani")
        // For admin-teknik, secondary_id "1", sent as a string, must open "Kelola SPK" filtered to
        // "Pasang Baru".
        assertTrue(d.texts().containsAll(listOf("Kelola SPK", "Pasang Baru", "1 data spk ditampilkan")))
    }

    @Test
    fun adminCsRejectsWithReasonAndTheRequestLeavesTheQueue() {
        val edit = openEdit("admin-cs", 5, 2)
        // The reject button opens the same reason dialog as the approval, and it is also confirmed
        // with "Setujui".
        d.click("Tolak")
        dialogInput("Paket tidak tersedia")
        d.click("Setujui")
        waitText("Perubahan berhasil disimpan")
        val p = permintaan(5)
        // A rejected request gets status id 9 and is_approve 0, keeps the reason in alasan_hapus
        // and gets a deleted_at value.
        assertEquals(listOf(9L, 0L), listOf(asLong(p, "status_pengerjaan_id"), asLong(p, "is_approve")))
        assertEquals("Paket tidak tersedia", asString(p, "alasan_hapus"))
        assertTrue(asString(p, "deleted_at").isNotEmpty())
        d.click("OK")
        // Dismissing the success message closes the edit screen.
        assertTrue(edit.isFinishing)
    }

    @Test
    fun adminCsApprovesWithTheExtraChargeFieldCleared() {
        val edit = openEdit("admin-cs", 4, 1)
        d.type(edit, R.id.fieldNomorTelepon, "0511000007")
        // Emptying the extra-charge field must not stop the save, and the stored cost must come
        // out as 250000.
        d.type(edit, R.id.fieldBiayaTambahan, "")
        d.click("Simpan & Setujui")
        dialogInput("Data sudah dicek")
        d.click("Setujui")
        waitText("Perubahan berhasil disimpan")
        val p = permintaan(4)
        assertEquals(3L, asLong(p, "status_pengerjaan_id"))
        assertEquals(250000L, asLong(p, "biaya"))
    }

    @Test
    fun adminTeknikSaveNeedsTeamThenDate() {
        val edit = openEdit("admin-teknik", 6, 1)
        d.click(edit.findViewById<View>(R.id.btnSimpan)!!)
        // The save checks the team before the date: first the missing member is reported, then the
        // missing date once the team is set.
        waitText("Anggota teknisi belum ditambahkan")
        d.click("OK")
        pick(edit, R.id.btnPilihKetuaTeknisi, SearchLoadPegawaiActivity::class.java, "Hendra Gunawan")
        pick(edit, R.id.btnTambahAnggotaTeknisi, SearchLoadPegawaiActivity::class.java, "Hendra Gunawan")
        d.click(edit.findViewById<View>(R.id.btnSimpan)!!)
        waitText("Tanggal pengerjaan wajib diisi")
        // Neither refused save writes anything: the status id stays 3 and no team id is stored.
        assertEquals(3L, asLong(permintaan(6), "status_pengerjaan_id"))
        assertEquals("", asString(permintaan(6), "kelompok_teknisi_id"))
    }
}
