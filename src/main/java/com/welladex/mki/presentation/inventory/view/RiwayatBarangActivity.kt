/*
 * Declares an activity bound to the activity_riwayat_barang layout whose creation hooks do
 * nothing, so it only shows that layout.
 */
package com.welladex.mki.presentation.inventory.view

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import com.welladex.mki.R
import com.welladex.mki.common.presentation.BaseActivity

class RiwayatBarangActivity: BaseActivity() {

    companion object{
        @JvmStatic
        fun getCallingIntent(activity: Activity): Intent{
            return Intent(activity, RiwayatBarangActivity::class.java)
        }
    }

    override fun getView(): Int = R.layout.activity_riwayat_barang

    override fun onCreatex() {

    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {

    }

}
