/*
 * Gates the developer options screen behind a password stored in Firestore. getKataSandi reads
 * setting_apps/developer_mode and then shows either the password dialog or an error dialog that
 * closes the activity. The password dialog compares the typed text with the stored key. A match
 * shows DeveloperOptionsFragment in R.id.frameLayout, while a mismatch or the negative button
 * finishes the activity. insertLog records every outcome, including backing out, in
 * developer_mode_logs.
 */
package com.welladex.mki.presentation.developer_options.view

import android.app.Activity
import android.content.Intent
import android.os.Build
import android.os.Bundle
import android.text.InputType
import androidx.fragment.app.FragmentManager
import com.afollestad.materialdialogs.MaterialDialog
import com.afollestad.materialdialogs.input.input
import com.welladex.mki.R
import com.welladex.mki.common.constant.RoleManager
import com.welladex.mki.common.presentation.BaseActivity
import com.welladex.mki.databinding.ActivityDeveloperOptionsBinding
import com.google.firebase.Timestamp
import com.google.firebase.firestore.ktx.firestore
import com.google.firebase.ktx.Firebase
import java.util.Date

class DeveloperOptionsActivity : BaseActivity() {
    private lateinit var binding: ActivityDeveloperOptionsBinding


    override fun onCreatex() {
        binding = ActivityDeveloperOptionsBinding.inflate(layoutInflater)
        setContentView(binding.root)
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        supportActionBar?.setDisplayHomeAsUpEnabled(true)
        title = "Settings"
        setContentView(R.layout.activity_developer_options)

        getKataSandi()
    }

    fun getKataSandi() {
        val db = Firebase.firestore
        val com = db.collection("setting_apps")
        val doc = com.document("developer_mode")
        doc.get().addOnSuccessListener {
            // A snapshot for a missing document has null data, so this branch tells a missing
            // document apart from a missing key field.
            if (it != null && it.data != null) {
                // An absent key field yields null here and leads to the "key not found" dialog.
                val password = it.data!!.get("key") as String?
                if ( password != null){
                    showDialogConfirmation(password)
                }
                else{
                    showDialogError("key not found")
                }
            } else {
                showDialogError("document not found")
            }
        }.addOnFailureListener { ex ->
            showDialogError(ex.localizedMessage)
        }
    }

    fun insertLog(key : String, status : Boolean) {
        val db = Firebase.firestore
        val col = db.collection("developer_mode_logs")
        val version = packageManager.getPackageInfo(packageName,0).versionName
        // Parts are joined with single spaces, e.g. manufacturer "Acme", model "P1" and release
        // "13" give "Acme P1 13".
        val deviceName = Build.MANUFACTURER + " " +
                        Build.MODEL + " "  + android.os.Build.VERSION.RELEASE
                val map = hashMapOf(
                    "timestamp" to Timestamp(Date()),
                    "app_role" to RoleManager.ROLE_NAME,
                    "app_version" to version,
                    "device_info" to deviceName,
                    "key" to key,
                    "status" to status
                )
        // The add task gets no listeners, so insertLog returns at once and the dialog flow
        // continues whether or not the write lands.
        col.add(map)

    }

    /**
     * Because the dialog cannot be cancelled, OK is the only way out, and it always closes the
     * activity too.
     */
    fun showDialogError(error: String) {
        val dialog = MaterialDialog(this)
        dialog.title(null, ("Hai"))
        dialog.message(
            text = "Sedang terjadi kesalahan ya, silahkan laporkan isu ini ke " +
                    "Admin (080000000000) \n" + error
        )
        dialog.positiveButton(null, ("OK")) {
            it.dismiss()
            finish()
        }
        dialog.cancelable(false)
        dialog.show()
    }


    fun showFragment() {
        val fragManager: FragmentManager = supportFragmentManager
        val t = fragManager.beginTransaction()
        t.replace(R.id.frameLayout, DeveloperOptionsFragment())
        t.commit()
    }


    fun showDialogConfirmation(key: String) {
        val dialog = MaterialDialog(this)
        dialog.title(null, ("Konfirmasi"))
        dialog.message(text = "Masukkan kata sandi")
        // allowEmpty = false keeps the positive button disabled while the field is empty. The
        // callback runs when Lanjutkan is pressed, with at most 50 characters typed.
        dialog.input(
            hint = "Kata sandi anda",
            inputType = InputType.TYPE_CLASS_TEXT or InputType.TYPE_TEXT_VARIATION_PASSWORD,
            maxLength = 50,
            allowEmpty = false
        ) { dialog, text ->
            if (text.toString() != key) {
                // On a wrong password the attempt is logged as failed and the activity closes, so
                // a retry means reopening the screen.
                insertLog(text.toString(), false)
                dialog.dismiss()

                finish()
            } else {
                insertLog(text.toString(), true)
                dialog.dismiss()
                showFragment()
            }
        }
        dialog.positiveButton(text = "Lanjutkan")
        dialog.negativeButton(null, ("Kembali")) {
            // Backing out is logged with an empty key, so it appears as a failed attempt.
            insertLog("", false)
            it.dismiss()
            finish()
        }
        dialog.cancelable(false)
        dialog.show()
    }


    override fun getView(): Int = R.layout.activity_developer_options

    companion object {
        @JvmStatic
        fun getCallingIntent(activity: Activity): Intent {
            return Intent(activity, DeveloperOptionsActivity::class.java)
        }
    }
}
