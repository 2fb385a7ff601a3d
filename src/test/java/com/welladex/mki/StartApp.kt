/*
 * Runs the app under Robolectric from its splash screen up to the first screen it settles on. It
 * prints the texts of that screen and saves a screenshot of it. The sign-in branch runs only when
 * the reached screen is SigninActivity and a phone number property was given. It then fills the
 * form, picks the first branch in the list and waits for the dashboard menu. The whole run sits in
 * try/finally so the AppDriver is stopped even when a wait gives up.
 */
package com.welladex.mki

import android.app.Activity
import com.welladex.mki.presentation.auth.view.SigninActivity
import com.welladex.mki.presentation.dashboard.view.MainDashboardActivity
import com.welladex.mki.testing.AppDriver
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.GraphicsMode
import java.io.File

/**
 * Start (README): the replacement server, then App and SplashScreenActivity as Android starts
 * them; prints the texts of the screen reached and writes target/start.png. With -Dstart.kode,
 * -Dstart.telepon and -Dstart.password it signs in on that screen (first branch).
 *   mvn -B test -Dtest=StartApp
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class StartApp {
    @Test
    fun start() {
        val d = AppDriver().start()
        try {
            println("Server pengganti: ${d.server.baseUrl()}")
            // The screen that the splash activity leads to, rather than the splash itself, is what
            // the rest of the run inspects.
            var screen = d.next(d.launch(SplashScreenActivity::class.java))
            val telepon = System.getProperty("start.telepon")
            if (screen is SigninActivity && telepon != null) {
                // Only the phone number is required; kode and password fall back to the given
                // defaults when their properties are absent.
                d.type(screen, R.id.fieldKode, System.getProperty("start.kode", "MKI"))
                d.type(screen, R.id.fieldPhoneNumber, telepon)
                d.type(screen, R.id.fieldPassword, System.getProperty("start.password", "rahasia123"))
                d.click("Masuk")
                d.waitUntil("daftar cabang") { d.texts().contains("Pilih Cabang") }
                // Branch rows read as "name - area" (compare "Cabang Sukamaju - Sukamaju" in
                // SigninTest), so the first text containing " - " is the first branch offered.
                d.click(d.texts().first { it.contains(" - ") })
                d.click("Lanjutkan")
                // screen is reassigned so the texts and screenshot below come from the dashboard,
                // not from the sign-in screen.
                screen = d.follow(screen, MainDashboardActivity::class.java)
                d.waitUntil("menu dasbor") { d.texts().contains("Permintaan") }
            }
            // Keeps the reached screen's own window and any window not owned by an Activity, such
            // as a dialog shown on top. Windows of activities still beneath it are dropped.
            val windows = d.windows().filter { it == screen.window.decorView || it.context !is Activity }
            println("Layar: ${screen.javaClass.simpleName}")
            d.texts(windows).forEach { println("  $it") }
            File("target/start.png").also { d.screenshot(it, windows) }.let { println("Tangkapan layar: ${it.absolutePath}") }
        } finally {
            d.stop()
        }
    }
}
