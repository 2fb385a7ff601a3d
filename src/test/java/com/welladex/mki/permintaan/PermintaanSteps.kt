package com.welladex.mki.permintaan

import android.app.Activity
import android.content.Intent
import android.os.SystemClock
import android.view.MotionEvent
import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.welladex.mki.R
import com.welladex.mki.SplashScreenActivity
import com.welladex.mki.presentation.permintaan.view.PermintaanMainActivity
import com.welladex.mki.presentation.reusable.search_paket.view.NewCariPaketActivity
import com.welladex.mki.presentation.reusable.search_pelanggan.view.CariPelangganActivity
import com.welladex.mki.testing.AppDriver
import org.robolectric.Shadows.shadowOf

/** Steps shared by the request tests: dashboard menus, list rows, the pickers started for a result. */
class PermintaanSteps(val d: AppDriver) {

    /** Taps the RecyclerView row showing [text], as a finger would (the lists use touch listeners). */
    fun tapRow(text: String) {
        var found: View? = null
        d.waitUntil("baris \"$text\"") {
            found = d.windows().reversed().flatMap { d.views(it) }.firstOrNull { v ->
                v is TextView && v.isShown && v.text.toString() == text && generateSequence(v.parent) { it.parent }.any { it is RecyclerView }
            }
            found != null
        }
        var row: View = found!!
        while (row.parent !is RecyclerView) row = row.parent as View
        val rv = row.parent as RecyclerView
        val x = row.left + row.width / 2f
        val y = row.top + row.height / 2f
        val t = SystemClock.uptimeMillis()
        rv.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, y, 0))
        rv.dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_UP, x, y, 0))
        d.idle()
    }

    fun waitText(text: String) = d.waitUntil("\"$text\"") { d.texts().contains(text) }

    fun click(a: Activity, id: Int) = d.click(a.findViewById<View>(id)!!)

    /** Signs in as [role] and opens the dashboard menu [menu]; returns the dashboard. */
    fun dashboard(role: String, menu: String): Activity {
        d.signInAs(role)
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
            intent = d.nextIntent(from)?.takeIf { it.component?.className == cls.name } ?: intent
            intent != null
        }
        val picker = d.launch(cls, intent!!)
        pick(picker)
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
}
