/*
 * A bare screen on BaseActivity that shows activity_spk_main and does nothing in its creation
 * hooks; other screens open it with the Intent from getCallingIntent.
 */
package com.welladex.mki.common.presentation

import android.app.Activity
import android.content.Intent
import android.os.Bundle

import com.welladex.mki.R

import kotlin.jvm.JvmStatic

class TemplateActivity : BaseActivity() {
    companion object {
        /**
         * Java callers can call getCallingIntent directly on TemplateActivity.
         */
        @JvmStatic
        fun getCallingIntent(activity: Activity): Intent =
            Intent(activity, TemplateActivity::class.java)
    }

    override fun getView(): Int = R.layout.activity_spk_main

    override fun onActivityCreated(savedInstanceState: Bundle?) {
    }

    override fun onCreatex() {
    }
}
