/*
 * Shows the preference screen from R.xml.developer_preferences. When hosted by an
 * AppCompatActivity, it sets the action bar title to "Developer Options" and clears the subtitle.
 */
package com.welladex.mki.presentation.developer_options.view

import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import androidx.preference.PreferenceFragmentCompat
import com.welladex.mki.R

class DeveloperOptionsFragment constructor() : PreferenceFragmentCompat() {
    override fun onCreatePreferences(savedInstanceState: Bundle?, rootKey: String?) {
        addPreferencesFromResource(R.xml.developer_preferences)

    }

    /**
     * If the host is not an AppCompatActivity, the cast gives null and the action bar is left
     * unchanged.
     */
    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        (activity as? AppCompatActivity)?.supportActionBar?.title = "Developer Options"
        (activity as? AppCompatActivity)?.supportActionBar?.subtitle = null
    }
}
