/*
 * Displays the customer detail screen by setting its layout as the content view, with no further
 * setup in the activity.
 */
package com.welladex.mki.presentation.reusable.detail_pelanggan.view

import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import com.welladex.mki.R

class DetailPelangganActivity : AppCompatActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        setContentView(R.layout.activity_detail_pelanggan)
    }
}
