/*
 * Builds two ListPaketFragment pages on a tabbed ViewPager in onActivityCreated, both given the
 * same package id to leave out. The toolbar search box is wired to whichever page is current. A
 * fragment ends the flow by calling returnData, which sets the result and closes the screen.
 * binding is inflated in onCreatex and is used by onActivityCreated and by the search listener, so
 * it must exist before either runs.
 */
package com.welladex.mki.presentation.reusable.search_paket.view

import android.content.Intent
import android.os.Bundle
import android.view.Menu
import androidx.appcompat.widget.SearchView
import com.welladex.mki.R
import com.welladex.mki.common.adapter.ViewPagerAdapter
import com.welladex.mki.common.presentation.BaseActivity
import com.welladex.mki.databinding.ActivityNewCariPaketBinding
import java.util.Locale

/**
 * Package picker with one ListPaketFragment tab per payment type. The tapped package goes back to
 * the caller as JSON under EXTRA_PAKET with RESULT_OK, as in CariPaketActivity.
 */
class NewCariPaketActivity : BaseActivity() {

    private lateinit var binding: ActivityNewCariPaketBinding
    private lateinit var viewPagerAdapter: ViewPagerAdapter

    companion object {
        /**
         * The caller reads the chosen package back under this key; it holds the JSON string that a
         * fragment hands to returnData.
         */
        val EXTRA_PAKET = "EXTRA_PAKET"
        val EXTRA_INVISIBLE_PAKET_ID = "EXTRA_INVISIBLE_PAKET_ID"
    }

    override fun getView(): Int = R.layout.activity_new_cari_paket

    override fun onCreatex() {
        binding = ActivityNewCariPaketBinding.inflate(layoutInflater)
        setContentView(binding.root)
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        title = "Cari Paket"

        // A missing extra reads as 0, which hides nothing.
        val invisiblePaketId = intent.getIntExtra(EXTRA_INVISIBLE_PAKET_ID, 0)

        // ListPaketFragment asks for prepaid packages with "pra" and postpaid ones otherwise.
        viewPagerAdapter = ViewPagerAdapter(supportFragmentManager)
        // Both tabs get the same id, so the excluded package stays out of whichever list it would
        // belong to.
        viewPagerAdapter.addFragment(ListPaketFragment.newInstance("pra", invisiblePaketId), "Prabayar")
        viewPagerAdapter.addFragment(ListPaketFragment.newInstance("pasca", invisiblePaketId), "Pascabayar")
        binding.viewPager.adapter = viewPagerAdapter
        binding.tabLayout.setupWithViewPager(binding.viewPager)
    }

    /**
     * Called by ListPaketFragment when a package is tapped.
     */
    fun returnData(json: String) {
        val intent = Intent()
        intent.putExtra(EXTRA_PAKET, json)
        // RESULT_OK with this intent is the only result this screen sets, and it closes right
        // after.
        setResult(RESULT_OK, intent)
        finish()
    }

    // The query filters the tab that is showing, on every edit.
    override fun onCreateOptionsMenu(menu: Menu?): Boolean {
        menuInflater.inflate(R.menu.toolbar_menu_search, menu)
        // The menu must contain action_search with a SearchView as its action view, or this cast
        // fails.
        val searchView = menu!!.findItem(R.id.action_search).actionView as SearchView
        searchView.setOnQueryTextListener(object : SearchView.OnQueryTextListener {
            // Returning false leaves submit to SearchView; the filtering has already happened on
            // each change.
            override fun onQueryTextSubmit(query: String?): Boolean = false

            override fun onQueryTextChange(newText: String?): Boolean {
                // The cast holds because only ListPaketFragment pages are added in
                // onActivityCreated.
                val fragment = viewPagerAdapter.getItem(binding.viewPager.currentItem) as ListPaketFragment
                // A cleared box sends an empty string, and every query is lowercased with the
                // default locale.
                fragment.searchContent(newText.orEmpty().lowercase(Locale.getDefault()))
                return true
            }
        })
        return true
    }
}
