/*
 * Holds the UI steps the request tests share: reaching a dashboard menu or a Permintaan tile,
 * tapping list rows by touch, running pickers that return a result, feeding the camera and
 * signature, and filling the whole Pasang Baru form. pick is the core step. It catches the intent
 * a form started, launches that picker itself, lets the test act in it and hands the picker's
 * result back through the original intent. kamera must run before pasangBaru.
 */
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
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.google.android.gms.maps.model.LatLng
import com.welladex.mki.R
import com.welladex.mki.SplashScreenActivity
import com.welladex.mki.presentation.permintaan.view.PermintaanMainActivity
import com.welladex.mki.presentation.permintaan.view.permintaan.PermintaanPemasanganActivity
import com.welladex.mki.presentation.reusable.pick_lokasi.view.NewPilihLokasiActivity
import com.welladex.mki.presentation.reusable.search_paket.view.NewCariPaketActivity
import com.welladex.mki.presentation.reusable.search_pelanggan.view.CariPelangganActivity
import com.welladex.mki.presentation.reusable.search_wilayah.view.CariKecamatanActivity
import com.welladex.mki.presentation.reusable.search_wilayah.view.CariKelurahanActivity
import com.welladex.mki.testing.AppDriver
import org.robolectric.Shadows.shadowOf

/** Steps shared by the request tests: dashboard menus, list rows, the pickers started for a result. */
class PermintaanSteps(val d: AppDriver) {

    /** Taps the RecyclerView row showing [text], as a finger would (the lists use touch listeners). */
    fun tapRow(text: String) {
        // Set inside the wait, so the view found on the last poll is kept.
        var found: View? = null
        d.waitUntil("baris \"$text\"") {
            // Windows are searched newest first, so a row in a dialog wins over one beneath it;
            // only shown TextViews inside some RecyclerView count.
            found = d.windows().reversed().flatMap { d.views(it) }.firstOrNull { v ->
                v is TextView && v.isShown && v.text.toString() == text && generateSequence(v.parent) { it.parent }.any { it is RecyclerView }
            }
            found != null
        }
        var row: View = found!!
        while (row.parent !is RecyclerView) row = row.parent as View
        val rv = row.parent as RecyclerView
        // Row bounds are relative to the RecyclerView, so this centre is in the coordinates its
        // touch events use.
        val x = row.left + row.width / 2f
        val y = row.top + row.height / 2f
        val t = SystemClock.uptimeMillis()
        // DOWN and UP come 50 ms apart at one point, which registers as a tap, not a long press.
        rv.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, y, 0))
        rv.dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_UP, x, y, 0))
        d.idle()
    }

    fun waitText(text: String) = d.waitUntil("\"$text\"") { d.texts().contains(text) }

    fun click(a: Activity, id: Int) = d.click(a.findViewById<View>(id)!!)

    /** Signs in as [role] and opens the dashboard menu [menu]; returns the dashboard. */
    fun dashboard(role: String, menu: String): Activity {
        d.signInAs(role)
        // Starts at the splash screen and follows on to the screen it opens, the dashboard.
        val dash = d.next(d.launch(SplashScreenActivity::class.java))
        waitText(menu)
        tapRow(menu)
        return dash
    }

    /** Dashboard "Permintaan", then its tile [tile], which opens [cls]. */
    fun <A : Activity> tile(role: String, tile: String, cls: Class<A>): A {
        val main = d.follow(dashboard(role, "Permintaan"), PermintaanMainActivity::class.java)
        tapRow(tile)
        return d.follow(main, cls)
    }

    /** Runs the picker [from] started, lets [pick] choose, hands its result back. */
    fun <A : Activity> pick(from: Activity, cls: Class<A>, pick: (A) -> Unit) {
        var intent: Intent? = null
        d.waitUntil("${cls.simpleName} dimulai") {
            // A matching intent is kept once seen; a later poll returning nothing, or another
            // activity's intent, does not clear it.
            intent = d.nextIntent(from)?.takeIf { it.component?.className == cls.name } ?: intent
            intent != null
        }
        // Launching with the captured intent gives the picker the extras the form put in.
        val picker = d.launch(cls, intent!!)
        pick(picker)
        // Delivered only after pick has acted, so the picker's result is set; the original intent
        // lets the form match it to its request.
        shadowOf(from).receiveResult(intent, shadowOf(picker).resultCode, shadowOf(picker).resultIntent)
        d.idle()
    }

    fun cariPelanggan(from: Activity, query: String, nama: String) = pick(from, CariPelangganActivity::class.java) {
        d.type(it, R.id.etQuery, query)
        d.click("Cari")
        waitText(nama)
        tapRow(nama)
    }

    fun cariPaket(from: Activity, nama: String) = pick(from, NewCariPaketActivity::class.java) {
        waitText(nama)
        tapRow(nama)
    }

    /** Grants the form's permissions and installs a camera app. */
    fun kamera() {
        shadowOf(d.app).grantPermissions(Manifest.permission.CAMERA, Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION)
        val kamera = ComponentName("com.kamera", "com.kamera.Kamera")
        shadowOf(d.app.packageManager).addActivityIfNotPresent(kamera)
        shadowOf(d.app.packageManager).addIntentFilterForActivity(kamera, IntentFilter(MediaStore.ACTION_IMAGE_CAPTURE).apply { addCategory(Intent.CATEGORY_DEFAULT) })
    }

    /** Takes a photo with the camera app for the button [id]. */
    private fun foto(a: Activity, id: Int, color: Int) {
        click(a, id)
        // Camera is chosen in the dialog the photo button opens.
        d.click("Camera")
        var intent: Intent? = null
        d.waitUntil("kamera") { intent = d.nextIntent(a)?.takeIf { it.action == MediaStore.ACTION_IMAGE_CAPTURE } ?: intent; intent != null }
        // A 40×30 bitmap filled with one colour goes back as the "data" extra, where
        // ACTION_IMAGE_CAPTURE puts its thumbnail; each photo uses its own colour.
        val bitmap = Bitmap.createBitmap(40, 30, Bitmap.Config.ARGB_8888).apply { eraseColor(color) }
        shadowOf(a).receiveResult(intent!!, Activity.RESULT_OK, Intent().putExtra("data", bitmap))
        d.idle()
    }

    private fun sign(v: View) {
        val t = SystemClock.uptimeMillis()
        // One stroke: down, a move and up within 40 ms, giving the signature pad a drawing.
        v.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 10f, 10f, 0))
        v.dispatchTouchEvent(MotionEvent.obtain(t, t + 20, MotionEvent.ACTION_MOVE, 60f, 40f, 0))
        v.dispatchTouchEvent(MotionEvent.obtain(t, t + 40, MotionEvent.ACTION_UP, 90f, 30f, 0))
        d.idle()
    }

    /**
     * A kolektor registers Dewi Lestari through the Pasang Baru form (needs [kamera]); [cek] runs with
     * the message Kirim gives at each point where the form still lacks something.
     */
    fun pasangBaru(cek: (Activity, String) -> Unit = { _, _ -> }) {
        val a = tile("kolektor", "Pasang Baru", PermintaanPemasanganActivity::class.java)
        // Each cek call marks a state the form must refuse; the default cek does nothing, so the
        // form is simply completed.
        cek(a, "Isian Nomor KTP harus diisi")
        d.type(a, R.id.fieldNik, "6371000000000042")
        d.type(a, R.id.fieldNama, "Dewi Lestari")
        d.type(a, R.id.fieldNoKk, "6371000000000142")
        d.type(a, R.id.fieldNomorTelepon, "0511000042")
        d.type(a, R.id.fieldNomorHp, "081300000042")
        d.type(a, R.id.fieldEmail, "dewi@surel")
        d.type(a, R.id.fieldPekerjaan, "Guru")
        click(a, R.id.rbWanita)
        // The email typed so far has no dot in its domain, which the form rejects; a valid address
        // then replaces it.
        cek(a, "Isian Email tidak valid")
        d.type(a, R.id.fieldEmail, "dewi@surel.example")
        click(a, R.id.ivAlamatPemasanganMap)
        pick(a, NewPilihLokasiActivity::class.java) {
            it.googleMap.click(LatLng(-3.3301, 114.5301))
            click(it, R.id.btnSimpan)
        }
        d.type(a, R.id.fieldAlamatPemasangan, "Jl. Mawar No. 1")
        click(a, R.id.rbYes)
        click(a, R.id.btnKecamatan)
        pick(a, CariKecamatanActivity::class.java) { waitText("Sukamaju Utara"); tapRow("Sukamaju Utara") }
        click(a, R.id.btnKelurahan)
        pick(a, CariKelurahanActivity::class.java) { waitText("Melati"); tapRow("Melati") }
        click(a, R.id.btnPilihPaket)
        cariPaket(a, "Internet 20 Mbps")
        foto(a, R.id.ivTambahFotoKtp, Color.BLUE)
        foto(a, R.id.ivTambahLampiran, Color.GREEN)
        click(a, R.id.btn_jenis_pembayaran)
        d.click("ANGSURAN")
        // Choosing ANGSURAN without an instalment count is a refusal point.
        cek(a, "Jumlah angsuran belum dipilih")
        click(a, R.id.btn_jumlah_angsuran)
        d.click("3 bulan")
        click(a, R.id.btn_bank_pembayaran)
        d.click("Bank Rakyat Indonesia")
        // At this point everything but the signature is filled.
        cek(a, "Anda belum tanda tangan pada form persetujuan")
        sign(a.findViewById(R.id.drawingSign)!!)
        click(a, R.id.btnKirim)
        d.click("Saya yakin")
        waitText("Pendaftaran pelanggan Dewi Lestari berhasil")
    }
}
