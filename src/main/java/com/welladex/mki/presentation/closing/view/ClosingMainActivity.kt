/*
 * Shows a two-tab screen, "Aktif" and "Riwayat", listing closing entries of either the "tagihan"
 * or the "spk" type, chosen by an intent extra. The activity reads that type first, and both the
 * title and the pages the pager gets depend on it. Selecting a tab switches a search-mode flag,
 * and the options menu is rebuilt from that flag. Text typed into the toolbar search box is passed
 * on through searchContent to the fragment on the current page.
 */
package com.welladex.mki.presentation.closing.view

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.KeyEvent
import android.view.Menu
import android.view.MenuItem
import android.view.View
import android.view.inputmethod.EditorInfo
import android.widget.EditText
import android.widget.TextView
import androidx.appcompat.widget.SearchView
import com.welladex.mki.R
import com.welladex.mki.common.adapter.ViewPagerAdapter
import com.welladex.mki.common.presentation.BaseActivity
import com.welladex.mki.common.utils.hideKeyboard
import com.welladex.mki.databinding.ActivityClosingMainBinding
import com.welladex.mki.presentation.closing.view.permintaan.ClosingListPermintaanFragment
import com.welladex.mki.presentation.closing.view.tagihan.ClosingListTagihanBulananFragment
import com.google.android.material.tabs.TabLayout

class ClosingMainActivity : BaseActivity() {
    companion object {
        @JvmStatic
        fun getCallingIntent(activity: Activity, tipeClosing: String = "tagihan"): Intent {
            return Intent(activity, ClosingMainActivity::class.java).apply {
                putExtra(EXTRA_TIPE, tipeClosing)
            }
        }

        val EXTRA_TIPE = ""
    }


    private lateinit var binding: ActivityClosingMainBinding

    private lateinit var viewPagerAdapter: ViewPagerAdapter

    var isSearchMode = false

    var tipeClosing = "tagihan"

    /**
     * The binding has to be inflated here before onActivityCreated runs, because every view access
     * there goes through it.
     */
    override fun onCreatex() {
        binding = ActivityClosingMainBinding.inflate(layoutInflater)
        setContentView(binding.root)
    }

    override fun getView(): Int = R.layout.activity_closing_main

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        setSupportActionBar(binding.toolbar)
        supportActionBar!!.setDisplayHomeAsUpEnabled(true)
        // A missing extra becomes the text "null", which matches neither type. The title then
        // takes the else branch and setupViewPager adds no pages.
        tipeClosing = intent.getStringExtra(EXTRA_TIPE).toString()

        println("lol onActivityCreated tipeClosing: $tipeClosing")
        // The "spk" type starts in search mode, so invalidateOptionsMenu makes the toolbar show
        // the search item at once.
        if (tipeClosing == "spk") {
            binding.tvTitle.text = "Setoran SPK"
            isSearchMode = true
            invalidateOptionsMenu()
        } else {
            binding.tvTitle.text = "Setoran Tagihan"
        }
        binding.tabLayout.setupWithViewPager(binding.viewPager)
        setupViewPager()

        binding.tabLayout.addOnTabSelectedListener(object : TabLayout.OnTabSelectedListener {
            override fun onTabSelected(tab: TabLayout.Tab) {
                binding.viewPager.currentItem = tab.position
                // Search mode is on for every tab except the first. For example, moving from tab 0
                // to tab 1 turns it on, and moving back turns it off.
                val isSearchMode = (binding.viewPager.currentItem != 0)
                // The menu is rebuilt only when the flag actually changes, not on every tab
                // selection.
                if (this@ClosingMainActivity.isSearchMode != isSearchMode) {
                    this@ClosingMainActivity.isSearchMode = isSearchMode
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
        println("lol tipeClosing: $tipeClosing")
        // Each type gets the same two pages in the same order: position 0 is "aktif" and position
        // 1 is "riwayat".
        if (tipeClosing == "tagihan") {
            viewPagerAdapter.addFragment(ClosingListTagihanBulananFragment.newInstance("aktif"), "Aktif")
            viewPagerAdapter.addFragment(ClosingListTagihanBulananFragment.newInstance("riwayat"), "Riwayat")
        } else if (tipeClosing == "spk") {


            // The "spk" fragments receive their mode as a "tipe" argument in a Bundle rather than
            // through a newInstance parameter.
            val bundle1 = Bundle()
            bundle1.putString("tipe", "aktif")
            viewPagerAdapter.addFragment(ClosingListPermintaanFragment.newInstance().apply { arguments = bundle1 }, "Aktif")

            val bundle2 = Bundle()
            bundle2.putString("tipe", "riwayat")
            viewPagerAdapter.addFragment(ClosingListPermintaanFragment.newInstance().apply { arguments = bundle2 }, "Riwayat")

        }

        binding.viewPager.adapter = viewPagerAdapter
    }


    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        if (item.itemId == android.R.id.home) {
            onBackPressed()
            return true
        }
        return super.onOptionsItemSelected(item)
    }

    /**
     * Search views and listeners are set up only in search mode; otherwise no menu is inflated.
     * Returning true still lets the menu be shown.
     */
    override fun onCreateOptionsMenu(menu: Menu?): Boolean {
        if (isSearchMode) {
            menuInflater.inflate(R.menu.toolbar_menu_search, menu)

            val searchMenuItem = menu!!.findItem(R.id.action_search)
            val searchView = searchMenuItem.actionView as SearchView
            val searchEditText =
                searchView.findViewById<View>(R.id.search_src_text) as EditText
            searchMenuItem.setOnActionExpandListener(object : MenuItem.OnActionExpandListener {
                override fun onMenuItemActionExpand(item: MenuItem): Boolean {
                    return true
                }

                // Closing the search box resets the current page's filter by searching with an
                // empty query.
                override fun onMenuItemActionCollapse(item: MenuItem): Boolean {
                    searchContent("")
                    return true
                }

            })
            searchEditText.addTextChangedListener(object : TextWatcher {
                // Every edit re-runs the search, so the list filters while the user types.
                override fun afterTextChanged(query: Editable?) {
                    searchContent(query.toString())
                }

                override fun beforeTextChanged(
                    p0: CharSequence?,
                    p1: Int,
                    p2: Int,
                    p3: Int
                ) {
                }

                override fun onTextChanged(p0: CharSequence?, p1: Int, p2: Int, p3: Int) {
                }

            })

            searchEditText.setOnEditorActionListener(object : TextView.OnEditorActionListener {
                override fun onEditorAction(
                    view: TextView,
                    actionId: Int,
                    event: KeyEvent?
                ): Boolean {
                    // Pressing the keyboard's search key re-runs the search. The keyboard is
                    // hidden for any editor action, and returning false leaves the default
                    // handling in place.
                    if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                        searchContent(view.text.toString())
                    }
                    hideKeyboard(searchEditText)
                    return false
                }
            })

        }

        return true
    }

    fun searchContent(query: String) {
        println("lol Activity searchContent query: $query")

        // Finds the visible page's fragment by a tag built from the pager's id and current
        // position. For example, page 1 of a pager with id X gives "android:switcher:X:1".
        val fragment1 =
            supportFragmentManager.findFragmentByTag("android:switcher:${binding.viewPager.id}:${binding.viewPager.currentItem}")
        // The cast depends on the type: "tagihan" pages are ClosingListTagihanBulananFragment and
        // "spk" pages are ClosingListPermintaanFragment.
        if (tipeClosing == "tagihan") {
            if (binding.viewPager.currentItem == 0) {
                (fragment1 as ClosingListTagihanBulananFragment).searchContent(query)
            } else if (binding.viewPager.currentItem == 1) {
                (fragment1 as ClosingListTagihanBulananFragment).searchContent(query)
            } else if (binding.viewPager.currentItem == 2) {
                (fragment1 as ClosingListTagihanBulananFragment).searchContent(query)
            }
        } else if (tipeClosing == "spk") {
            (fragment1 as ClosingListPermintaanFragment).searchContent(query)

        }
    }

}
