/*
 * Activity whose only content is the activity_tagihan_kasir_main layout returned by getView, with
 * both override hooks left empty.
 */
package com.welladex.mki.presentation.tagihan.view.kasir

import android.app.Activity
import android.content.Intent
import android.os.Bundle

import com.welladex.mki.R
import com.welladex.mki.common.presentation.BaseActivity

class TagihanKasirMainActivity : BaseActivity() {
    companion object {
        @JvmStatic
        fun getCallingIntent(activity: Activity): Intent {
            return Intent(activity, TagihanKasirMainActivity::class.java)
        }
    }

    override fun onCreatex() {

    }

    override fun getView() = R.layout.activity_tagihan_kasir_main

    override fun onActivityCreated(savedInstanceState: Bundle?) {

    }

}
