/*
 * Screen for request history that supplies only its layout id and a launch intent. Both lifecycle
 * hooks are empty, so it loads no data and sets up no listeners.
 */
package com.welladex.mki.presentation.permintaan.view

import android.app.Activity
import android.content.Intent
import android.os.Bundle

import com.welladex.mki.R
import com.welladex.mki.common.presentation.BaseActivity

class PermintaanRiwayatActivity : BaseActivity() {

    companion object {
        @JvmStatic
        fun getCallingIntent(activity: Activity): Intent {
            // Explicit intent that starts this screen from the given activity.
            return Intent(activity, PermintaanRiwayatActivity::class.java)
        }
    }

    override fun onCreatex() {
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
    }

    override fun getView(): Int {
        return R.layout.activity_permintaan_riwayat
    }
}
