/*
 * An Activity that only calls super.onCreate and prints a line to standard output, setting no
 * content view.
 */
package com.welladex.mki.reusable.activity

import android.os.Bundle

import androidx.appcompat.app.AppCompatActivity

class ManageSpaceActivity : AppCompatActivity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        println("lols ManageSpaceActivity onCreate")
    }
}
