/*
 * Routes app launch: a logged-in session goes to the dashboard or a notification's target screen,
 * otherwise to sign-in.
 */
package com.welladex.mki

import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import com.welladex.mki.databinding.ActivitySplashScreenBinding
import com.welladex.mki.presentation.auth.UserSession
import com.welladex.mki.reusable.Navigator
import com.welladex.mki.reusable.service.NotificationHelper
import com.google.firebase.messaging.FirebaseMessaging

/**
 * Splash Screen
 *
 * Fungsi utama atau modul ini adalah untuk menghandle login, apabila user tersebut sudah login
 * maka akan langsung menuju ke halaman dashboard.
 * Apabila user tidak login, maka akan menuju ke halaman login.
 */
class SplashScreenActivity : AppCompatActivity() {

    private lateinit var binding: ActivitySplashScreenBinding

    lateinit var userSession: UserSession
    var navigator = Navigator()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        binding = ActivitySplashScreenBinding.inflate(layoutInflater)
        setContentView(binding.root)

        FirebaseMessaging.getInstance().isAutoInitEnabled = true

        userSession = UserSession(this)

        if (userSession.isLoggedin()) {
            openFromNotificationOrDashboard()
        } else {
            navigator.goto(this, navigator.signin(this))
        }
    }

    private fun openFromNotificationOrDashboard() {
        // A launch counts as coming from a notification when the intent carries "label" or
        // "google.message_id".
        val hasNotification = intent.hasExtra("label") ||
            intent.hasExtra("google.message_id")

        val notificationTarget = if (!hasNotification) null else NotificationHelper.targetIntent(
            context = this,
            rawLabel = NotificationHelper.labelFrom { key -> intent.getStringExtra(key) }
        )

        // As task root, the dashboard is placed beneath the target, so Back from the target lands
        // on the dashboard.
        if (notificationTarget != null && isTaskRoot()) {
            startActivities(arrayOf(navigator.mainDashboard(this), notificationTarget))
        } else if (notificationTarget != null) {
            navigator.goto(this, notificationTarget)
        } else if (!hasNotification || isTaskRoot()) {
            navigator.goto(this, navigator.mainDashboard(this))
        }

        finish()
    }
}
