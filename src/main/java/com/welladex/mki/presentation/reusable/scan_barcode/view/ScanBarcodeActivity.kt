/*
 * Screen that only supplies the activity_scan_barcode layout id through getView, while both of its
 * setup hooks have empty bodies.
 */
package com.welladex.mki.presentation.reusable.scan_barcode.view

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import com.welladex.mki.R
import com.welladex.mki.common.presentation.BaseActivity

class ScanBarcodeActivity : BaseActivity() {
    override fun onCreatex() { }

    override fun getView(): Int {
        return R.layout.activity_scan_barcode
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) { }

    companion object {
        @JvmStatic
        fun getCallingIntent(activity: Activity): Intent {
            val intent = Intent(activity, ScanBarcodeActivity::class.java)
            return intent
        }
    }
}
