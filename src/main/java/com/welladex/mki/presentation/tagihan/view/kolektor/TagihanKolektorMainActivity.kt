/*
 * Shows the dues screen as a tabbed ViewPager. Its pages depend on the EXTRA_FROM value ("iuran"
 * or "iuranoffline") and on whether the session roles contain "kasir". The toolbar search action
 * is rebuilt through invalidateOptionsMenu whenever isSearchMode changes. Typed and submitted
 * queries go to the fragment on the current page, which is found by the pager's fragment tag and
 * cast by page position. updateSearchMode and updateInfoDataOfflineKosong are public and rebuild
 * the menu only on a real change.
 */
package com.welladex.mki.presentation.tagihan.view.kolektor

import com.welladex.mki.presentation.tagihan.view.kolektor_offline.ListTagihanOfflineFragment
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

import com.welladex.mki.R
import com.welladex.mki.common.adapter.ViewPagerAdapter
import com.welladex.mki.common.presentation.BaseActivity
import com.welladex.mki.common.utils.hideKeyboard
import com.welladex.mki.databinding.ActivityTagihanKolektorMainBinding
import com.welladex.mki.presentation.dashboard.view.MainDashboardActivity
import com.welladex.mki.presentation.tagihan.view.kasir.SearchPelangganTagihanFragment
import com.google.android.material.tabs.TabLayout

import java.util.Locale

class TagihanKolektorMainActivity : BaseActivity() {

    /**
     * Read by almost every method here, so onCreatex must have run before any of them touches it.
     */
    private lateinit var binding: ActivityTagihanKolektorMainBinding

    /**
     * Inflates the view binding and makes its root the content view.
     */
    override fun onCreatex() {
        binding = ActivityTagihanKolektorMainBinding.inflate(layoutInflater)
        setContentView(binding.root)
    }

    /**
     * Built in setupViewPager. Its insertion order defines the page positions that the tab
     * listener, onResume, searchContent and searchContentOnline rely on.
     */
    private lateinit var viewPagerAdapter: ViewPagerAdapter

    /**
     * True when the lowercased session roles contain "kasir". It selects the two-page Cari/Riwayat
     * layout and shifts which position holds which fragment.
     */
    var isKasir = false
    /**
     * Starts true, so the first menu build for "iuran" includes the search action. While it is
     * false the "iuran" toolbar gets no menu items.
     */
    var isSearchMode = true

    /**
     * Overwritten from the intent in onActivityCreated. A missing extra becomes the text "null"
     * through toString, which matches neither branch in setupViewPager, so no pages are added.
     */
    var from: String = "iuran"
    /**
     * Holds the last value passed to updateInfoDataOfflineKosong and starts true.
     */
    var isDataOfflineKosong = true

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        from = intent.getStringExtra(EXTRA_FROM).toString()

        // roles is searched as a substring, so any role text containing kasir counts; the session
        // is asserted non-null here.
        if (userSession.session!!.roles.lowercase(Locale.getDefault()).contains("kasir")) {
            isKasir = true
        }

        binding.tvTitle.text =  if(from.equals("iuranoffline")) "Iuran Offline" else "Iuran"
        setSupportActionBar(binding.toolbar)
        supportActionBar!!.setDisplayHomeAsUpEnabled(true)

        binding.tabLayout.setupWithViewPager(binding.viewPager)

        // Must follow the from and isKasir assignments above, since both choose which pages are
        // added.
        setupViewPager()

        binding.tabLayout.addOnTabSelectedListener(object : TabLayout.OnTabSelectedListener {
            override fun onTabSelected(tab: TabLayout.Tab) {
                // Only the "iuran" layout toggles search mode; the offline menu keeps its search
                // action on every tab.
                if(from.equals("iuran")){
                    binding.viewPager.currentItem = tab.position

                    // Example: a non-kasir on Cari (position 2) with no result list shown gets
                    // false, so the search action is dropped; every other page asks for it. A
                    // kasir's Cari page sits at position 0, so it always counts as needing search.
                    val isNeedSearch = if(binding.viewPager.currentItem == 2){
                        // FragmentPagerAdapter tags its fragments "android:switcher:<pager id>:<position>"
                        val fragment = supportFragmentManager.findFragmentByTag("android:switcher:" + binding.viewPager.getId() + ":" + binding.viewPager.getCurrentItem());
                        (fragment as SearchPelangganTagihanFragment).isSearchResultVisible()
                    }else{
                        true
                    }
                    println("lol onTabSelected isNeedSearch: ${isNeedSearch} | isSearchMode: ${isSearchMode}")
                    // Comparing first keeps the menu from being rebuilt on every tab change.
                    if(isSearchMode != isNeedSearch){
                        isSearchMode = isNeedSearch
                        println("lol onTabSelected invalidateOptionsMenu")
                        invalidateOptionsMenu()
                    }
                }
            }

            override fun onTabReselected(tab: TabLayout.Tab) {

            }

            override fun onTabUnselected(tab: TabLayout.Tab) {

            }
        })
    }

    override fun onResume() {
        super.onResume()
        // Re-checks the roles instead of reading isKasir. For a non-kasir in "iuran", coming back
        // to page 0 (Aktif) reloads its data through getDataTarget.
        if(!userSession.session!!.roles.lowercase(Locale.getDefault()).contains("kasir")){
            val fragment = supportFragmentManager.findFragmentByTag("android:switcher:" + binding.viewPager.getId() + ":" + binding.viewPager.getCurrentItem());
            // The tagged fragment is absent until the pager has created that page, so nothing runs
            // then.
            if(fragment!=null){
                if(binding.viewPager.getCurrentItem() == 0){
                    println("cekkw onResume getDataTarget")
                    if(from.equals("iuran")){
                        (fragment as ListTagihanFragment).getDataTarget()
                    }
                }
            }
        }
    }

    /**
     * Page order per case: non-kasir iuran is 0 Aktif, 1 Riwayat, 2 Cari; kasir iuran is 0 Cari, 1
     * Riwayat; iuranoffline is 0 Aktif, 1 Riwayat.
     */
    private fun setupViewPager() {
        viewPagerAdapter = ViewPagerAdapter(supportFragmentManager)
        if(from.equals("iuran")){
            if(!isKasir){
                viewPagerAdapter.addFragment(ListTagihanFragment.newInstance("aktif"), "Aktif")
                viewPagerAdapter.addFragment(ListTagihanFragment.newInstance("riwayat"), "Riwayat")
                viewPagerAdapter.addFragment(SearchPelangganTagihanFragment(), "Cari")
            }else{
                viewPagerAdapter.addFragment(SearchPelangganTagihanFragment(), "Cari")
                viewPagerAdapter.addFragment(ListTagihanFragment.newInstance("riwayat"), "Riwayat")
            }
        } else if(from.equals("iuranoffline")){
            viewPagerAdapter.addFragment(ListTagihanOfflineFragment.newInstance("offlineaktif"), "Aktif")
            viewPagerAdapter.addFragment(ListTagihanOfflineFragment.newInstance("offlineriwayat"), "Riwayat")
        }
        binding.viewPager.adapter = viewPagerAdapter
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        // The toolbar's up arrow takes the same path as the back key.
        if (item.itemId == android.R.id.home) {
            onBackPressed()
            return true
        }
        return super.onOptionsItemSelected(item)
    }

    /**
     * Adds a loading dialog on top of the base loading behaviour; finishLoading closes it.
     */
    override fun startLoading() {
        super.startLoading()
        showLoadingDialog()
    }

    override fun finishLoading() {
        super.finishLoading()
        closeLoadingDialog()
    }

    /**
     * Rebuilds the menu only when the flag actually changes.
     */
    fun updateInfoDataOfflineKosong(isDataOfflineKosong: Boolean) {
        if(this.isDataOfflineKosong != isDataOfflineKosong){
            this.isDataOfflineKosong = isDataOfflineKosong
            invalidateOptionsMenu()
        }
    }

    /**
     * Does not call super, so this activity stays in place; back and up both start
     * MainDashboardActivity instead.
     */
    override fun onBackPressed() {
        startActivity(
            Intent(this, MainDashboardActivity::class.java))
    }

    companion object{
        val EXTRA_FROM = "EXTRA_FROM"

        @JvmStatic
        fun getCallingIntent(activity: Activity, from: String = "iuran"): Intent {
            val intent =  Intent(activity, TagihanKolektorMainActivity::class.java)
            intent.putExtra(EXTRA_FROM, from)
            return intent
        }
    }



    /**
     * Same change-only rule as the tab listener, for callers that decide later whether the search
     * action should show.
     */
    fun updateSearchMode(isNeedSearch: Boolean) {
        println("lol updateSearchMode: $isNeedSearch")
        if(isSearchMode != isNeedSearch){
            isSearchMode = isNeedSearch
            invalidateOptionsMenu()
        }
    }

    /**
     * Runs again after each invalidateOptionsMenu, so the search view and its listeners are
     * created anew every time. Offline always gets the search action, "iuran" only while
     * isSearchMode is true. Returning true shows the menu even when nothing was inflated.
     */
    override fun onCreateOptionsMenu(menu: Menu?): Boolean {

        if(from.equals("iuranoffline")){
            menuInflater.inflate(R.menu.menu_iuranoffline_search, menu)
            val menuItem = menu!!.findItem(R.id.action_search)
            val searchView = menuItem.actionView as androidx.appcompat.widget.SearchView
            val searchEditText = searchView.findViewById<View>(androidx.appcompat.R.id.search_src_text) as EditText

            menuItem.setOnActionExpandListener(object : MenuItem.OnActionExpandListener {
                override fun onMenuItemActionExpand(item: MenuItem): Boolean {
                    return true
                }

                // Collapsing the search action sends an empty query so the page drops its filter;
                // typed text never sends one.
                override fun onMenuItemActionCollapse(item: MenuItem): Boolean {
                    searchContent("")
                    return true
                }
            })



            searchEditText.addTextChangedListener(object : TextWatcher {
                override fun beforeTextChanged(
                    s: CharSequence?,
                    start: Int,
                    count: Int,
                    after: Int
                ) {
                }

                override fun onTextChanged(
                    s: CharSequence?,
                    start: Int,
                    before: Int,
                    count: Int
                ) = Unit

                override fun afterTextChanged(s: Editable?) {
                    // Clearing the box by hand therefore leaves the last filter in place until the
                    // action collapses.
                    if (s.toString().equals("")) return

                    searchContent(s.toString())

                }

            })


            searchEditText.setOnEditorActionListener(object : TextView.OnEditorActionListener {
                override fun onEditorAction(v: TextView, actionId: Int, event: KeyEvent?): Boolean {
                    // The IME search key runs the online search for the current page. Any editor
                    // action hides the keyboard, and returning false leaves the default handling
                    // in place.
                    if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                        searchContentOnline(v.text.toString())
                    }
                    searchEditText.hideKeyboard()

                    return false
                }
            })

        }else{
            // With isSearchMode false nothing is inflated, and the toolbar has no actions.
            if (isSearchMode) {
                menuInflater.inflate(R.menu.toolbar_menu_search, menu)
                val menuItem = menu!!.findItem(R.id.action_search)
                val searchView = menuItem.actionView as androidx.appcompat.widget.SearchView
                val searchEditText = searchView.findViewById<View>(androidx.appcompat.R.id.search_src_text) as EditText

                menuItem.setOnActionExpandListener(object : MenuItem.OnActionExpandListener {
                    override fun onMenuItemActionExpand(item: MenuItem): Boolean {
                        return true
                    }

                    override fun onMenuItemActionCollapse(item: MenuItem): Boolean {
                        searchContent("")
                        return true
                    }
                })



                searchEditText.addTextChangedListener(object : TextWatcher {
                    override fun beforeTextChanged(
                        s: CharSequence?,
                        start: Int,
                        count: Int,
                        after: Int
                    ) {
                    }

                    override fun onTextChanged(
                        s: CharSequence?,
                        start: Int,
                        before: Int,
                        count: Int
                    ) = Unit

                    override fun afterTextChanged(s: Editable?) {
                        if (s.toString().equals("")) return

                        searchContent(s.toString())

                    }

                })


                searchEditText.setOnEditorActionListener(object : TextView.OnEditorActionListener {
                    override fun onEditorAction(
                        v: TextView,
                        actionId: Int,
                        event: KeyEvent?
                    ): Boolean {
                        if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                            searchContentOnline(v.text.toString())
                        }
                        searchEditText.hideKeyboard()

                        return false
                    }
                })

            }
        }


        return true
    }

    /**
     * Entry point for the live filter as the user types. Example: a kasir on page 0 fails the
     * first test because of !isKasir and is not on page 1, so the query reaches
     * SearchPelangganTagihanFragment. A non-kasir on page 2 reaches it the same way.
     */
    fun searchContent(query: String) {
        // The tag lookup gives null while the current page's fragment has not been created.
        val fragment = supportFragmentManager.findFragmentByTag("android:switcher:" + binding.viewPager.getId() + ":" + binding.viewPager.getCurrentItem());
        if(from.equals("iuran")){
            // The position-to-fragment casts here follow the order built by setupViewPager; the
            // kasir's first page is the Cari page.
            if (binding.viewPager.getCurrentItem() == 0 && !isKasir) {
                (fragment as ListTagihanFragment).searchContent(query)
            } else if (binding.viewPager.getCurrentItem() == 1) {
                (fragment as ListTagihanFragment).searchContent(query)
            } else if (fragment is SearchPelangganTagihanFragment) {
                fragment.searchContent(query)
            }
        } else if(from.equals("iuranoffline")){
            (fragment as ListTagihanOfflineFragment).searchContent(query)
        }

    }

    fun searchContentOnline(query: String) {
        val fragment = supportFragmentManager.findFragmentByTag("android:switcher:" + binding.viewPager.getId() + ":" + binding.viewPager.getCurrentItem());

        // The Cari page has no online search; for any from other than "iuran" nothing runs.
        if(from.equals("iuran")){
            // A kasir on page 0 matches neither ListTagihanFragment branch, so the Cari page gets
            // no call.
            if (binding.viewPager.getCurrentItem() == 0 && !isKasir) {
                (fragment as ListTagihanFragment).searchContentOnline(query)
            } else if (binding.viewPager.getCurrentItem() == 1) {
                (fragment as ListTagihanFragment).searchContentOnline(query)
            } else if (binding.viewPager.getCurrentItem() == 2) {

            }
        }
    }

    /**
     * Layout resource handed to BaseActivity; it is the same layout that the binding class used in
     * onCreatex is generated from.
     */
    override fun getView(): Int {
        return R.layout.activity_tagihan_kolektor_main
    }
}
