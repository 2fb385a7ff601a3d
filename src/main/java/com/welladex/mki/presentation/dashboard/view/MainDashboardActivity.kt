/*
 * Hosts the dashboard and profile screens behind a bottom navigation bar, applies a theme chosen
 * from the stored user session, and asks for runtime permissions one at a time. askPermissions
 * picks the first permission that is missing and not yet asked. requestPermission records it as
 * pending, and onRequestPermissionsResult clears that state and posts askPermissions again, so the
 * chain moves on one result at a time. The notification permission is handled before all others,
 * and a blocked-notifications dialog can follow it. Location and GPS results are passed to the
 * DashboardFragment held in the frame.
 */
package com.welladex.mki.presentation.dashboard.view

import android.Manifest
import android.app.Activity
import android.content.Intent
import android.content.pm.PackageManager
import android.os.Build
import android.os.Bundle
import android.util.Log
import android.widget.Toast
import androidx.appcompat.app.AppCompatActivity
import androidx.core.app.ActivityCompat
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProviders
import com.afollestad.materialdialogs.MaterialDialog
import com.welladex.mki.R
import com.welladex.mki.data.provider.PreferenceProvider
import com.welladex.mki.databinding.ActivityMainDashboardBinding
import com.welladex.mki.di.injector
import com.welladex.mki.presentation.auth.UserSession
import com.welladex.mki.presentation.auth.data.Pegawai
import com.welladex.mki.presentation.auth.view.SigninActivity
import com.welladex.mki.presentation.profile.view.ProfileFragment
import com.welladex.mki.reusable.Navigator
import com.welladex.mki.reusable.ReusableViewModel
import com.welladex.mki.reusable.service.NotificationHelper
import com.bumptech.glide.request.RequestOptions
import com.google.gson.Gson

class MainDashboardActivity : AppCompatActivity() {

    companion object {
        /**
         * Request codes that tie a permission result back to its request; each one in
         * askPermissions's list gets its own code, so the result handler can tell them apart.
         */
        val RP_LOCATION = 300
        val RP_ACCESS_FINE_LOCATION = 301
        val RP_ACCESS_COARSE_LOCATION = 302
        val ACCESS_NOTIFICATION_POLICY = 303
        val READ_EXTERNAL_STORAGE = 304
        val WRITE_EXTERNAL_STORAGE = 305
        val RP_CAMERA = 306
        val RP_CALL_PHONE = 307
        val RP_POST_NOTIFICATIONS = 320

        /**
         * Builds a plain explicit intent for this activity, with no extras or flags.
         */
        @JvmStatic
        fun getCallingIntent(activity: Activity): Intent {
            val intent = Intent(activity, MainDashboardActivity::class.java)
            return intent
        }
    }

    var navigate = Navigator()

    protected var materialDialog: MaterialDialog? = null

    fun startLoading() {}
    fun finishLoading() {}
    fun getView(): Int = R.layout.activity_main_dashboard

    private lateinit var binding: ActivityMainDashboardBinding


    protected lateinit var gson: Gson

    /**
     * Glide options that show the same fallback drawable while an image loads and when it fails.
     */
    protected var requestOptions = RequestOptions()
        .placeholder(R.drawable.img_notavailable)
        .error(R.drawable.img_notavailable)

    lateinit var userSession: UserSession
    protected var dataPegawai = Pegawai()
    var isLocationUpdated: Boolean = false
    var alreadyOpenDashboardFragment: Boolean = false
    /**
     * Makes the notification step run once per activity instance; it is cleared again only when
     * that request comes back with empty results.
     */
    private var notificationPermissionChecked: Boolean = false
    /**
     * Each permission is asked at most once per instance, so a denial is not prompted again; an
     * entry is removed only when its request returns empty results, which lets it be retried.
     */
    private val requestedPermissions: MutableSet<String> = mutableSetOf()
    /**
     * Non-null while a request is in flight; askPermissions returns early in that case, so only
     * one system dialog is open at a time.
     */
    private var pendingRequestCode: Int? = null
    private var pendingPermission: String? = null
    lateinit var preferenceProvider: PreferenceProvider
    /**
     * Created on first access through the injector's factory and scoped to this activity.
     */
    private val viewModelReusable: ReusableViewModel by lazy {
        ViewModelProviders.of(this, injector.reusableVM()).get(ReusableViewModel::class.java)
    }

    /**
     * Reads the session, copies its employee data when a session exists, and returns the theme
     * that UserSession picks for it.
     */
    protected fun getRoleTheme(): Int {
        userSession = UserSession(this)
        if (userSession.session != null) {
            dataPegawai = userSession.session!!.pegawai
        }
        return userSession.getTheme()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        // The theme has to be set before super.onCreate and inflation, or the layout would be
        // built with the default theme.
        setTheme(getRoleTheme())
        super.onCreate(savedInstanceState)
        binding = ActivityMainDashboardBinding.inflate(layoutInflater)
        setContentView(binding.root)
        // Has to be assigned before onActivityCreated, because askPermissions can reach
        // remindIfNotificationsBlocked, which reads it.
        preferenceProvider = PreferenceProvider(this)
        onActivityCreated(savedInstanceState)
    }

    fun onActivityCreated(savedInstanceState: Bundle?) {
        setBottomNavigation()
        askPermissions()
    }

    private fun setBottomNavigation() {
        // Shows the dashboard first; every later tap makes a new fragment instance rather than
        // reusing the old one.
        openFragment(DashboardFragment.newInstance())
        binding.bottomNavigation.setOnNavigationItemSelectedListener { item ->
            when (item.itemId) {
                R.id.action_home -> {
                    openFragment(DashboardFragment.newInstance())
                    return@setOnNavigationItemSelectedListener true
                }
                R.id.action_profile -> {
                    openFragment(ProfileFragment.newInstance())
                    return@setOnNavigationItemSelectedListener true
                }
            }
            // Returning false for any other item leaves the current selection unchanged.
            false
        }

    }

    private fun openFragment(fragment: Fragment) {
        val transaction = supportFragmentManager.beginTransaction()
        transaction.replace(R.id.frameLayout, fragment)
        // Every switch pushes a back-stack entry, but onBackPressed only calls super after a
        // second press, and then closes the whole task.
        transaction.addToBackStack(null)
        transaction.commit()
    }

    override fun onRequestPermissionsResult(
        requestCode: Int,
        permissions: Array<out String>,
        grantResults: IntArray
    ) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        // Pending state is cleared only for the request this activity is tracking. Empty results
        // mean the request was interrupted, so the permission is released to be asked again.
        if (requestCode == pendingRequestCode) {
            if (grantResults.isEmpty()) {
                pendingPermission?.let { requestedPermissions.remove(it) }
                if (requestCode == RP_POST_NOTIFICATIONS) {
                    notificationPermissionChecked = false
                }
            }
            pendingRequestCode = null
            pendingPermission = null
        }
        // Interrupted requests stop here, so no follow-up request is posted for them.
        if (grantResults.isEmpty()) {
            return
        }

        when (requestCode) {
            RP_POST_NOTIFICATIONS -> {
                // Shows the reminder on devices below Android 13, when permission is granted, or
                // when it was denied and no rationale can be shown. A denial that still allows a
                // rationale skips it.
                if (Build.VERSION.SDK_INT < Build.VERSION_CODES.TIRAMISU ||
                    grantResults[0] == PackageManager.PERMISSION_GRANTED ||
                    !ActivityCompat.shouldShowRequestPermissionRationale(
                        this,
                        Manifest.permission.POST_NOTIFICATIONS
                    )
                ) {
                    remindIfNotificationsBlocked()
                }
                // Posted so that the next request starts after this callback has returned.
                binding.root.post { askPermissions() }
            }

            // A granted location result triggers a location fetch in the dashboard fragment before
            // the chain continues.
            DashboardFragment.RP_LOCATION -> {
                if (grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    getCurrentLocation()
                }
                binding.root.post { askPermissions() }
            }

            else -> {
                binding.root.post { askPermissions() }
            }
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Only successful results are handled; for example, the GPS-enable prompt returning
        // RESULT_OK starts a location fetch.
        if (resultCode == RESULT_OK) {
            println("lol MainDashboard onActivityResult resultCode: " + resultCode + " requestCode: " + requestCode)
            when (requestCode) {
                DashboardFragment.RC_TURN_ON_GPS -> {
                    getCurrentLocation()
                }
            }
        }

    }

    fun getCurrentLocation() {
        // The fragment in frameLayout must be a DashboardFragment; the cast throws if the profile
        // screen is showing.
        val frag = supportFragmentManager.findFragmentById(R.id.frameLayout) as DashboardFragment
        frag.getCurrentLocation()
    }

    override fun onResume() {
        super.onResume()
        println("jordan onResume")
    }

    // Requests the first missing permission; the next one is asked once its result arrives.
    fun askPermissions() {
        Log.d("mainDashboardActivity", "askPermissions")
        // Stops while a request is pending or the activity is going away, so late callbacks don't
        // start new dialogs.
        if (pendingRequestCode != null || isFinishing || isDestroyed) {
            return
        }
        // The notification permission goes first; the others wait until its result arrives.
        if (requestNotificationPermissionIfNeeded()) {
            return
        }
        // List order is the order of asking. For example, if fine location is granted but coarse
        // is not, coarse is requested next with code 302.
        val permissions = mutableListOf(
            Manifest.permission.ACCESS_FINE_LOCATION to RP_ACCESS_FINE_LOCATION,
            Manifest.permission.ACCESS_COARSE_LOCATION to RP_ACCESS_COARSE_LOCATION
        )
        // Entries depend on the API level: storage reads only below Android 13, storage writes
        // only up to Android 9.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            permissions.add(
                Manifest.permission.ACCESS_NOTIFICATION_POLICY to ACCESS_NOTIFICATION_POLICY
            )
        }
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.TIRAMISU) {
            permissions.add(
                Manifest.permission.READ_EXTERNAL_STORAGE to READ_EXTERNAL_STORAGE
            )
        }
        if (Build.VERSION.SDK_INT <= Build.VERSION_CODES.P) {
            permissions.add(
                Manifest.permission.WRITE_EXTERNAL_STORAGE to SigninActivity.WRITE_EXTERNAL_STORAGE
            )
        }

        permissions.add(Manifest.permission.CAMERA to RP_CAMERA)
        permissions.add(Manifest.permission.CALL_PHONE to RP_CALL_PHONE)

        // Returns when everything is granted or already asked, which ends the chain.
        val next = permissions.firstOrNull { item ->
            !requestedPermissions.contains(item.first) &&
                ActivityCompat.checkSelfPermission(this, item.first) != PackageManager.PERMISSION_GRANTED
        } ?: return
        requestPermission(next.first, next.second)
    }

    private fun requestPermission(permission: String, requestCode: Int) {
        // State is recorded before the system call, so any askPermissions that runs meanwhile sees
        // the pending request and returns.
        requestedPermissions.add(permission)
        pendingPermission = permission
        pendingRequestCode = requestCode
        ActivityCompat.requestPermissions(this, arrayOf(permission), requestCode)
    }

    /**
     * Returns true only when it started a request, which tells askPermissions to stop for now.
     */
    private fun requestNotificationPermissionIfNeeded(): Boolean {
        if (notificationPermissionChecked) {
            return false
        }
        notificationPermissionChecked = true
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            val granted = ActivityCompat.checkSelfPermission(
                this,
                Manifest.permission.POST_NOTIFICATIONS
            ) == PackageManager.PERMISSION_GRANTED
            if (!granted) {
                requestPermission(
                    Manifest.permission.POST_NOTIFICATIONS,
                    RP_POST_NOTIFICATIONS
                )
                return true
            }
        }
        // Reached when the permission is already granted or not needed on this API level, so the
        // blocked check runs right away.
        remindIfNotificationsBlocked()
        return false
    }

    /**
     * Needs three things: the activity is alive, notifications are blocked, and the preference
     * allows another reminder.
     */
    private fun remindIfNotificationsBlocked() {
        if (isFinishing || isDestroyed) return
        if (!NotificationHelper.isBlocked(this)) return
        if (!preferenceProvider.shouldRemindNotificationBlocked()) return
        // Marked before the dialog shows, so the throttle applies even if the user dismisses it.
        preferenceProvider.setNotificationBlockedReminded()
        MaterialDialog(this)
            .title(text = "Notifikasi Tidak Aktif")
            .message(
                text = "Notifikasi aplikasi sedang dimatikan, sehingga info penting seperti SPK baru dan permintaan masuk tidak akan muncul. Aktifkan notifikasi di pengaturan?"
            )
            .positiveButton(text = "Aktifkan") {
                NotificationHelper.openSettings(this)
            }
            .negativeButton(text = "Nanti")
            .show()
    }

    /**
     * Time of the last unconfirmed back press, in milliseconds; zero means none yet.
     */
    private var backPressedTime: Long = 0
    override fun onBackPressed() {
        // Exits on a second press within 2000 ms. For example, a press at 10000 stores that time;
        // a press at 11500 exits because 12000 > 11500, while a press at 12500 shows the toast
        // again.
        if (backPressedTime + 2000 > System.currentTimeMillis()) {
            super.onBackPressed()
            finishAffinity()
        } else {
            Toast.makeText(this, "Press back again to exit", Toast.LENGTH_SHORT).show()
            backPressedTime = System.currentTimeMillis()
        }
    }
}
