/*
 * Drives the app from its splash screen through an AppDriver and checks which activity the splash
 * hands over to. Without a session it goes to sign-in, with one to the dashboard, and for a tapped
 * notification to that notification's screen stacked over the dashboard. The last test follows a
 * push token and a message through the messaging service. The token ends up in the store, the
 * message becomes a notification on its channel, and the notification's content intent leads back
 * into the splash.
 */
package com.welladex.mki.start

import android.app.NotificationManager
import android.content.Intent
import android.os.Bundle
import com.google.firebase.messaging.RemoteMessage
import com.welladex.mki.SplashScreenActivity
import com.welladex.mki.presentation.spk.view.SpkMainActivity
import com.welladex.mki.reusable.service.MyFirebaseMessagingService
import com.welladex.mki.reusable.service.NotificationHelper
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import com.welladex.mki.presentation.auth.view.SigninActivity
import com.welladex.mki.presentation.dashboard.view.MainDashboardActivity
import com.welladex.mki.testing.AppDriver
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class StartTest {
    /**
     * JUnit 4 makes a new instance for every test method, so each test gets its own driver,
     * started before it and stopped after it.
     */
    private val d = AppDriver()

    @Before
    fun setUp() { d.start() }

    @After
    fun tearDown() = d.stop()

    @Test
    fun withoutSessionSplashOpensSignin() {
        val splash = d.launch(SplashScreenActivity::class.java)
        val signin = d.next(splash)
        // The exact class is compared, so a subclass of SigninActivity would not pass.
        assertEquals(SigninActivity::class.java, signin.javaClass)
    }

    @Test
    fun withSessionSplashOpensDashboard() {
        // Signing in before the launch gives the splash a session, which is the only difference
        // from the test above.
        d.signInAs("kolektor")
        val splash = d.launch(SplashScreenActivity::class.java)
        val dash = d.next(splash)
        assertEquals(MainDashboardActivity::class.java, dash.javaClass)
        d.waitUntil("dashboard") { d.texts().contains("Permintaan") }
    }

    /** The two activities the splash started, the last started first. */
    private fun started() = listOf(d.nextIntent()!!, d.nextIntent()!!).map { it.component!!.className }

    @Test
    fun notificationOpensItsScreenOverTheDashboard() {
        d.signInAs("teknisi")
        // The two extras give the launch intent the shape of a tapped push message whose category
        // is new_spk.
        d.launch(SplashScreenActivity::class.java, Intent(d.app, SplashScreenActivity::class.java)
            .putExtra("google.message_id", "1").putExtra("category", "new_spk"))

        // started() lists the last-started activity first, so this order means SpkMainActivity was
        // started after the dashboard and sits on top of it.
        assertEquals(listOf(SpkMainActivity::class.java.name, MainDashboardActivity::class.java.name), started())
    }

    @Test
    fun newTokenIsSentAndAMessageIsShownOnItsChannel() {
        d.signInAs("teknisi")
        shadowOf(d.app).grantPermissions(android.Manifest.permission.POST_NOTIFICATIONS)
        Robolectric.buildService(MyFirebaseMessagingService::class.java).create().get().apply {
            onNewToken("token-baru")
            // The token reaches the store some time after onNewToken, so the test waits for it in
            // the row of the employee with this phone number before sending the message.
            d.waitUntil("token terkirim") { d.store.first("pegawai", "nomor_telepon", "081100000006").get("token_firebase")?.asString == "token-baru" }
            onMessageReceived(RemoteMessage(Bundle().apply {
                putString("title", "SPK baru"); putString("body", "Pemasangan 100001"); putString("category", "new_spk")
            }))
        }
        // The notification list is read only after d.idle(), so any work left queued by the
        // message handling has had its turn.
        d.idle()
        val shown = shadowOf(d.app.getSystemService(NotificationManager::class.java)).allNotifications.single()
        assertEquals(NotificationHelper.spkChannelId(d.app), shown.channelId)
        // Replaying the intent saved in the notification's PendingIntent through the splash must
        // start the same two activities as the hand-built intent in the previous test.
        d.launch(SplashScreenActivity::class.java, shadowOf(shown.contentIntent).savedIntent)
        assertEquals(listOf(SpkMainActivity::class.java.name, MainDashboardActivity::class.java.name), started())
    }
}
