/*
 * Screen showing the activity_notifikasi layout through BaseActivity's getView hook; its other
 * overridden hooks do nothing.
 */
package com.welladex.mki.presentation.notifikasi.view

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import com.welladex.mki.R
import com.welladex.mki.common.presentation.BaseActivity

class NotifikasiActivity: BaseActivity() {

    override fun getView(): Int {
        return R.layout.activity_notifikasi
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {

    }

    override fun onCreatex() {

    }

    companion object {
        @JvmStatic
        fun getCallingIntent(activity: Activity): Intent {
            return Intent(activity, NotifikasiActivity::class.java)
        }
    }

}
