/*
 * Drives the app under Robolectric against the in-process replacement server. start() comes first:
 * it claims the central port, starts the server and prepares the process. signIn then saves the
 * company code and server in preferences and logs in through AuthViewModel as the sign-in screen
 * would. Screens advance only when the main looper is idled, so most helpers go through waitUntil,
 * which alternates idling and polling until a condition holds or its timeout passes. Started
 * activities come from Robolectric's record of started intents, views are found by shown text with
 * the topmost window first, and failures throw AssertionError listing the texts on screen.
 */
package com.welladex.mki.testing

import android.app.Activity
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Color
import android.os.Looper
import android.os.SystemClock
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.lifecycle.LiveData
import androidx.preference.PreferenceManager
import androidx.recyclerview.widget.RecyclerView
import androidx.test.core.app.ApplicationProvider
import com.welladex.mki.App
import com.welladex.mki.R
import com.welladex.mki.api.data.Method
import com.welladex.mki.api.data.Payload
import com.welladex.mki.api.data.PayloadEntry
import com.welladex.mki.common.viewmodel.Resource
import com.welladex.mki.common.viewmodel.Status
import com.welladex.mki.data.provider.PRINT_TESTING
import com.welladex.mki.data.provider.PreferenceProvider
import com.welladex.mki.presentation.auth.AuthViewModel
import com.welladex.mki.presentation.auth.data.Session
import com.google.firebase.FirebaseApp
import com.google.firebase.provider.FirebaseInitProvider
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import org.robolectric.util.ReflectionHelpers
import server.ReplacementServer
import server.Store
import java.io.File
import java.io.IOException
import java.net.InetSocketAddress
import java.net.ServerSocket

/**
 * Shared driver of the Robolectric tests: the replacement server in-process, sign-in as
 * SigninActivity does it, screens launched and followed, the main looper idled while the
 * background work (RxJava, coroutines) runs, views found by text and clicked.
 * Use: `val d = AppDriver().start()` in @Before, `d.stop()` in @After.
 */
class AppDriver(val server: ReplacementServer = ReplacementServer()) {
    val app: App get() = ApplicationProvider.getApplicationContext()
    val store: Store get() = server.store()

    /**
     * Starts the server and does what Android does before the first screen: a default handler of
     * uncaught exceptions (Crashlytics hands on to it, or else exits the JVM) and FirebaseInitProvider.
     */
    fun start(): AppDriver = apply {
        // Repeats until the server's private https field is set after starting. While it stays
        // null the server is stopped and the wait for port 443 starts over, with no limit on
        // tries.
        while (true) {
            awaitCentralPort()
            server.start(0)
            if (ReflectionHelpers.getField<Any?>(server, "https") != null) break
            server.stop()
        }
        // Installed only when no default handler exists, so one set earlier is kept; this one only
        // prints the thread name and exception, and the JVM runs on.
        if (Thread.getDefaultUncaughtExceptionHandler() == null)
            Thread.setDefaultUncaughtExceptionHandler { t, e -> System.err.println("tak tertangkap di ${t.name}: $e") }
        if (FirebaseApp.getApps(app).isEmpty())
            Robolectric.setupContentProvider(FirebaseInitProvider::class.java, "${app.packageName}.firebaseinitprovider")
    }

    fun stop() = server.stop()

    /** central.example is served on 127.0.0.1:443 by one server at a time: waits while another JVM holds it. */
    private fun awaitCentralPort() {
        while (true) {
            try {
                // A throwaway bind, closed at once, shows only that the port was free at that
                // instant; reuseAddress lets it succeed while an earlier connection lingers in
                // TIME_WAIT. Retries every 500 ms with no timeout.
                ServerSocket().use { it.reuseAddress = true; it.bind(InetSocketAddress("127.0.0.1", 443)) }
                return
            } catch (e: IOException) {
                Thread.sleep(500)
            }
        }
    }

    /** Seeds the Firestore stand-in with [json]; {server}, {host} and {port} name this server. */
    fun firestoreSeed(json: String) {
        // Each call writes a new temporary file and points firestore.seed at it, so the last seed
        // of a run wins; placeholders are filled before writing.
        val file = File.createTempFile("firestore-seed", ".json").apply { deleteOnExit() }
        file.writeText(server.fill(json))
        System.setProperty("firestore.seed", file.path)
    }

    /** Phone number of the first seeded, active employee holding [role] (e.g. "kolektor"). */
    fun phoneOf(role: String): String {
        // The role id is taken from the first roles row with that name. The first employee in
        // store order with suspend 0 and that id in role_ids is returned, so repeated calls give
        // the same phone.
        val roleId = Store.asLong(store.first("roles", "name", role), "id")
        return Store.asString(store.where("pegawai") { p ->
            Store.asLong(p, "suspend") == 0L && Store.array(p, "role_ids").any { it.asLong == roleId }
        }.first(), "nomor_telepon")
    }

    /**
     * Signs in as SigninActivity does: company code (stored with the server it names), the
     * [cabang]-th branch with an address becomes the server, then login (force_login=1, so an
     * earlier session of the same employee does not stop it).
     */
    fun signIn(telepon: String, password: String = "rahasia123", kode: String = "MKI", cabang: Int = 0): Session {
        // A fresh view model per sign-in, so LiveData values left from an earlier sign-in cannot
        // satisfy the awaits below.
        val auth = app.component.authVM().create(AuthViewModel::class.java)
        val pref = PreferenceProvider(app)
        auth.getMitra(Payload().apply {
            url = "https://central.example/api/v1/master/mitra/data/"
            payloads.add(PayloadEntry("kode_mitra", kode))
        })
        // A finished resource without data, such as an error for an unknown code, ends the sign-in
        // with an AssertionError.
        val mitra = await(auth.mitra).data ?: throw AssertionError("kode $kode tidak terdaftar")
        pref.setKodeMitra(kode)
        pref.setServer(mitra.url)
        auth.getDataCabang()
        // Branches with a null or empty ip are dropped before indexing. For [A without ip, B, C],
        // cabang 1 picks C, and an index past the end throws IndexOutOfBoundsException.
        auth.changeServer(await(auth.dataCabang).data!!.filter { !it.ip.isNullOrEmpty() }[cabang].ip!!)
        auth.login(Payload(Method.POST, arrayListOf(
            PayloadEntry("nomor_telepon", telepon),
            PayloadEntry("password", password),
            PayloadEntry("force_login", "1"),
            PayloadEntry("token_firebase", pref.getTokenFirebase())
        )))
        val session = await(auth.sessionResponse)
        if (session.status != Status.SUCCESS) throw AssertionError("masuk gagal: [${session.responseCode}] ${session.message}")
        return session.data!!
    }

    fun signInAs(role: String): Session = signIn(phoneOf(role))

    /** Waits until [live] holds a finished (not LOADING) resource. */
    fun <T> await(live: LiveData<Resource<T>>): Resource<T> {
        var result: Resource<T>? = null
        // waitUntil returns nothing, so the finished value is captured from inside the condition.
        // LOADING or null keeps waiting, but a finished value left by an earlier request on the
        // same LiveData ends the wait at once.
        waitUntil("jawaban server") { live.value?.takeIf { it.status != Status.LOADING }?.also { result = it } != null }
        return result!!
    }

    fun idle() = shadowOf(Looper.getMainLooper()).idle()

    /** Idles the main looper until [done] holds, letting background threads post their results. */
    fun waitUntil(what: String = "kondisi", timeoutMs: Long = 20_000, done: () -> Boolean) {
        // The deadline uses wall-clock time because background work runs on real threads. The
        // condition is checked after each idle and before the deadline, so one met by the last
        // idle still passes; the 20 ms sleep gives those threads time.
        val end = System.currentTimeMillis() + timeoutMs
        while (true) {
            idle()
            if (done()) return
            if (System.currentTimeMillis() > end) throw AssertionError("waktu habis menunggu $what; layar: ${texts()}")
            Thread.sleep(20)
        }
    }

    fun <A : Activity> launch(cls: Class<A>, intent: Intent = Intent(app, cls)): A =
        Robolectric.buildActivity(cls, intent).setup().get().also { idle() }

    /** The activity [from] started (or the application, when [from] is null), launched in turn. */
    fun next(from: Activity? = null): Activity {
        // nextStartedActivity removes the intent it returns, so calls take started activities in
        // order; an intent without a component fails at the !! below.
        val intent = nextIntent(from) ?: throw AssertionError("tidak ada activity yang dimulai; layar: ${texts()}")
        @Suppress("UNCHECKED_CAST")
        return launch(Class.forName(intent.component!!.className) as Class<Activity>, intent)
    }

    fun nextIntent(from: Activity? = null): Intent? =
        if (from != null) shadowOf(from).nextStartedActivity else shadowOf(app).nextStartedActivity

    /** Waits for [from] to start an activity of class [cls], then launches it. */
    fun <A : Activity> follow(from: Activity, cls: Class<A>): A {
        var intent: Intent? = null
        waitUntil("${cls.simpleName} dimulai") {
            // Each poll takes one intent off the queue, and one of another class is lost for good.
            // Once a match is found, the elvis keeps it when later polls find the queue empty. If
            // a screen starts a dialog activity and then the wanted one, the dialog's intent is
            // discarded first.
            intent = nextIntent(from)?.takeIf { it.component?.className == cls.name } ?: intent
            intent != null
        }
        return launch(cls, intent!!)
    }

    /** Root views of all windows shown (activities, dialogs, popups), the topmost last. */
    fun windows(): List<View> {
        // WindowManagerGlobal is hidden API, so its singleton and its root-view list, ordered as
        // windows were added, are reached by reflection.
        val global = ReflectionHelpers.callStaticMethod<Any>(Class.forName("android.view.WindowManagerGlobal"), "getInstance")
        return ReflectionHelpers.getField<List<View>>(global, "mViews").filter { it.isShown }
    }

    fun views(root: View): List<View> =
        if (root is ViewGroup) listOf(root) + (0 until root.childCount).flatMap { views(root.getChildAt(it)) } else listOf(root)

    /** Visible texts of all shown windows, the topmost window last. */
    fun texts(roots: List<View> = windows()): List<String> = roots.flatMap { views(it) }
        .filter { it is TextView && it.isShown && it.text.isNotBlank() }.map { (it as TextView).text.toString() }

    /** The shown TextView (button, label, field) reading [text], in the topmost window first. */
    fun byText(text: String): TextView = windows().reversed().flatMap { views(it) }
        .firstOrNull { it is TextView && it.isShown && it.text.toString() == text } as TextView?
        ?: throw AssertionError("\"$text\" tidak ada di layar: ${texts()}")

    /** Clicks the view reading [text] (or its nearest ancestor that listens for clicks). */
    fun click(text: String) = click(byText(text))

    /** performClick on the nearest listening view; where none listens (rows of a RecyclerView
     * with an item-touch listener), a tap as touch events at the view's centre. */
    fun click(view: View) {
        var v: View = view
        // Climbs from the view itself to the nearest ancestor with an OnClickListener, stopping at
        // the window root. When none listens all the way up, the original view is tapped at its
        // centre instead.
        while (!v.hasOnClickListeners() && v.parent is View) v = v.parent as View
        if (v.hasOnClickListeners()) v.performClick() else tap(view)
        idle()
    }

    /** Touch down and up at the centre of [view], sent to its RecyclerView (or window root). */
    fun tap(view: View) {
        var target: View = view
        while (target !is RecyclerView && target.parent is View) target = target.parent as View
        val at = IntArray(2).also { view.getLocationInWindow(it) }
        val origin = IntArray(2).also { target.getLocationInWindow(it) }
        // Positions are made relative to the target by subtracting window locations. A 200×50 view
        // at (100, 300) inside a target at (0, 250) is tapped at (200, 75).
        val x = at[0] - origin[0] + view.width / 2f
        val y = at[1] - origin[1] + view.height / 2f
        // Down and up share one timestamp, a zero-length tap. Each event is recycled after
        // dispatch, and no idle follows here.
        val time = SystemClock.uptimeMillis()
        listOf(MotionEvent.ACTION_DOWN, MotionEvent.ACTION_UP).forEach { action ->
            MotionEvent.obtain(time, time, action, x, y, 0).also { target.dispatchTouchEvent(it) }.recycle()
        }
    }

    /** Taps the centre of the list row showing [text], as RecyclerViewTouchListener sees a finger. */
    fun tapRow(text: String) {
        lateinit var row: View
        waitUntil("baris \"$text\" tertata") {
            // The row is the ancestor whose parent is the RecyclerView. byText throws instead of
            // waiting, so the text must already be shown. Only layout is waited for, since left
            // and top are meaningless until it completes.
            row = generateSequence<View>(byText(text)) { it.parent as? View }.first { it.parent is RecyclerView }
            row.isLaidOut && !row.isLayoutRequested && !row.parent.isLayoutRequested
        }
        val time = SystemClock.uptimeMillis()
        listOf(MotionEvent.ACTION_DOWN, MotionEvent.ACTION_UP).forEach {
            (row.parent as RecyclerView).dispatchTouchEvent(MotionEvent.obtain(time, time, it, row.left + row.width / 2f, row.top + row.height / 2f, 0))
        }
        idle()
    }

    /** Fills the voucher dialog that [tambah] opens with [kode] and [catatan], then uses the voucher. */
    fun voucher(tambah: View, kode: String, catatan: String = "promo") {
        click(tambah)
        // The dialog is taken to be the topmost shown window right after the click.
        val dialog = windows().last()
        dialog.findViewById<TextView>(R.id.fieldKodeVoucher)!!.text = kode
        dialog.findViewById<TextView>(R.id.etCatatanVoucher)!!.text = catatan
        click("Gunakan voucher")
    }

    /** "Cetak Kwitansi" in the app's print-testing mode: the texts of the receipts shown, the first printed first. */
    fun cetakKwitansi(): List<String> {
        // commit writes synchronously, so the flag is stored before the button's handler runs.
        PreferenceManager.getDefaultSharedPreferences(app).edit().putBoolean(PRINT_TESTING, true).commit()
        click("Cetak Kwitansi")
        waitUntil("struk") { texts().any { "Biaya Total" in it } }
        return texts().filter { "Biaya Total" in it }
    }

    fun type(activity: Activity, id: Int, text: String) {
        activity.findViewById<TextView>(id)!!.text = text
        idle()
    }

    /** Draws the shown windows into a PNG (needs @GraphicsMode(GraphicsMode.Mode.NATIVE)). */
    fun screenshot(file: File, roots: List<View> = windows()) {
        // Sized to the largest root view and kept at least 1 pixel each way, because createBitmap
        // rejects a zero size.
        val width = roots.maxOf { it.rootView.width }.coerceAtLeast(1)
        val height = roots.maxOf { it.rootView.height }.coerceAtLeast(1)
        val bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888)
        val canvas = Canvas(bitmap)
        canvas.drawColor(Color.WHITE)
        // Painted in list order onto white, each root moved to its screen position, so the topmost
        // window ends up over the others.
        roots.forEach { root ->
            val at = IntArray(2).also { root.getLocationOnScreen(it) }
            canvas.save()
            canvas.translate(at[0].toFloat(), at[1].toFloat())
            root.draw(canvas)
            canvas.restore()
        }
        file.parentFile?.mkdirs()
        file.outputStream().use { bitmap.compress(Bitmap.CompressFormat.PNG, 100, it) }
    }
}
