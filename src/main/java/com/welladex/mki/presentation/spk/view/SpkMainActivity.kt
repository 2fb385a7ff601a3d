/*
 * Hosts two SPK list fragments in tabs (the Aktif list at position 0 and the Riwayat list at
 * position 1) with a toolbar search box. Text typed in the box goes to searchContent, which finds
 * the fragment on the current page and calls its own searchContent. isSearchMode decides whether
 * onCreateOptionsMenu inflates the search menu. updateSearchMode and tab selection change that
 * flag and call invalidateOptionsMenu so the menu is rebuilt.
 */
package com.welladex.mki.presentation.spk.view

import android.content.Intent
import android.app.Activity
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.Menu
import android.view.MenuItem
import android.view.View
import android.view.inputmethod.EditorInfo
import android.widget.EditText
import androidx.appcompat.widget.SearchView
import com.welladex.mki.R
import com.welladex.mki.common.adapter.ViewPagerAdapter
import com.welladex.mki.common.presentation.BaseActivity
import com.welladex.mki.common.utils.hideKeyboard
import com.welladex.mki.databinding.ActivitySpkMainBinding
import com.welladex.mki.presentation.dashboard.view.MainDashboardActivity
import com.google.android.material.tabs.TabLayout

class SpkMainActivity : BaseActivity() {

    companion object {
        @JvmStatic
        fun getCallingIntent(activity: Activity): Intent {
            return Intent(activity, SpkMainActivity::class.java)
        }
    }

    private lateinit var binding: ActivitySpkMainBinding
    private lateinit var viewPagerAdapter: ViewPagerAdapter

    /**
     * Read only by onCreateOptionsMenu. A change takes effect on screen only after
     * invalidateOptionsMenu rebuilds the menu.
     */
    var isSearchMode = true

    override fun getView(): Int {
        return R.layout.activity_spk_main
    }

    /**
     * onActivityCreated reads binding, so it relies on this assignment happening first.
     */
    override fun onCreatex() {
        binding = ActivitySpkMainBinding.inflate(layoutInflater)
        setContentView(binding.root)
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        setSupportActionBar(binding.toolbar)
        supportActionBar!!.setDisplayHomeAsUpEnabled(true)

        val tabLayout = binding.tabLayout
        tabLayout.setupWithViewPager(binding.viewPager)

        setupViewPager()

        binding.tabLayout.addOnTabSelectedListener(object : TabLayout.OnTabSelectedListener {
            override fun onTabSelected(tab: TabLayout.Tab) {
                binding.viewPager.currentItem = tab.position
                // Switching tabs always restores the search menu if something had turned it off.
                if (!isSearchMode) {
                    isSearchMode = true
                    invalidateOptionsMenu()
                }
            }

            override fun onTabReselected(tab: TabLayout.Tab) {
            }

            override fun onTabUnselected(tab: TabLayout.Tab) {
            }
        })
    }

    private fun setupViewPager() {
        viewPagerAdapter = ViewPagerAdapter(supportFragmentManager)
        // The order of addFragment calls fixes the page positions that searchContent casts by, so
        // reordering the tabs requires changing both places.
        viewPagerAdapter.addFragment(ListSpkAktifFragment(), "Aktif")
        viewPagerAdapter.addFragment(ListSpkRiwayatFragment(), "Riwayat")
        binding.viewPager.adapter = viewPagerAdapter
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        return when (item.itemId) {
            android.R.id.home -> {
                onBackPressed()
                true
            }
            else -> super.onOptionsItemSelected(item)
        }
    }

    /**
     * Back, and the toolbar Up button that routes here, start the dashboard activity instead of
     * using the default back behaviour.
     */
    override fun onBackPressed() {
        startActivity(Intent(this, MainDashboardActivity::class.java))
    }

    fun updateSearchMode(isNeedSearch: Boolean) {
        println("lol onTabSelected isNeedSearch: $isNeedSearch | isSearchMode: $isSearchMode")
        // Rebuilds the menu only when the flag actually changes, which avoids needless menu
        // rebuilds on repeated calls.
        if (isSearchMode != isNeedSearch) {
            isSearchMode = isNeedSearch
            println("lol onTabSelected invalidateOptionsMenu")
            invalidateOptionsMenu()
        }
    }

    override fun onCreateOptionsMenu(menu: Menu?): Boolean {
        // Outside search mode, nothing is inflated, but returning true still lets the menu show,
        // now without a search item.
        if (isSearchMode) {
            menuInflater.inflate(R.menu.toolbar_menu_search, menu)
            val searchItem = menu!!.findItem(R.id.action_search)
            val searchView = searchItem.actionView as SearchView
            val searchEditText =
                searchView.findViewById<View>(R.id.search_src_text) as EditText

            searchItem.setOnActionExpandListener(object : MenuItem.OnActionExpandListener {
                override fun onMenuItemActionExpand(item: MenuItem): Boolean {
                    return true
                }

                override fun onMenuItemActionCollapse(item: MenuItem): Boolean {
                    // Collapsing the search view sends an empty query, which makes the current
                    // page show all of its rows again.
                    searchContent("")
                    return true
                }
            })

            searchEditText.addTextChangedListener(object : TextWatcher {
                override fun beforeTextChanged(
                    charSequence: CharSequence?,
                    i: Int,
                    i1: Int,
                    i2: Int,
                ) {
                }

                override fun onTextChanged(
                    charSequence: CharSequence?,
                    i: Int,
                    i1: Int,
                    i2: Int,
                ) {
                }

                override fun afterTextChanged(editable: Editable?) {
                    // Filters on every edit, so the list follows the text as it is typed.
                    searchContent(editable.toString())
                }
            })

            searchEditText.setOnEditorActionListener { textView, actionId, _ ->
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    searchContent(textView.text.toString())
                }
                // The keyboard is hidden for any editor action, not only search. Returning false
                // leaves the default action handling in place.
                searchEditText.hideKeyboard()
                false
            }
        }
        return true
    }

    fun searchContent(query: String) {
        // Finds the fragment by the "android:switcher:<pager id>:<position>" tag, so this lookup
        // depends on the pager adapter registering its fragments under that tag.
        val tag: String = "android:switcher:" + R.id.view_pager + ":" + binding.viewPager.currentItem
        val currentFragment = supportFragmentManager.findFragmentByTag(tag)
        if (binding.viewPager.currentItem == 0) {
            (currentFragment as ListSpkAktifFragment).searchContent(query)
        } else if (binding.viewPager.currentItem == 1) {
            (currentFragment as ListSpkRiwayatFragment).searchContent(query)
        }
    }
}
