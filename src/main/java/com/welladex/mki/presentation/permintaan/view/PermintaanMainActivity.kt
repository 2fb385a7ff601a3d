/*
 * Shows the request menu as a three-column grid of tiles and opens the matching request screen
 * when a tile is tapped. onCreatex inflates the view binding and sets it as the content view.
 * onActivityCreated then enables the up arrow, fills the menu list and builds the grid, in that
 * order, so the adapter starts with all seven entries. Tap handling looks up the tapped tile's
 * title in the same list and dispatches on that string to a navigate call.
 */
package com.welladex.mki.presentation.permintaan.view

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.MenuItem
import android.view.View

import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView.LayoutManager

import com.welladex.mki.R
import com.welladex.mki.common.adapter.RecyclerViewClickListener
import com.welladex.mki.common.adapter.RecyclerViewTouchListener
import com.welladex.mki.common.customView.GridSpacingItemDecoration
import com.welladex.mki.common.presentation.BaseActivity
import com.welladex.mki.databinding.ActivityPermintaanMainBinding
import com.welladex.mki.reusable.adapter.MenuAdapter
import com.welladex.mki.reusable.model.Menu

class PermintaanMainActivity : BaseActivity() {

    companion object {
        // Static method to create a Calling Intent
        @JvmStatic
        fun getCallingIntent(activity: Activity): Intent {
            return Intent(activity, PermintaanMainActivity::class.java)
        }
    }

    /**
     * Assigned in onCreatex; it must be set before setRecycleViewMenu reads it, or the lateinit
     * access throws.
     */
    private lateinit var binding: ActivityPermintaanMainBinding
    /**
     * Shared by the adapter and the click handler, so a click position indexes the same entry the
     * tile shows.
     */
    var menus = ArrayList<Menu>()
    lateinit var adapter: MenuAdapter

    override fun onCreatex() {
        binding = ActivityPermintaanMainBinding.inflate(layoutInflater)
        val view = binding.root
        setContentView(view)
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        supportActionBar?.setDisplayHomeAsUpEnabled(true)
        title = "Permintaan"
        createMenu()
        setRecycleViewMenu()
    }

    private fun setRecycleViewMenu() {
        adapter = MenuAdapter(this, menus)
        binding.recycleView.apply {
            layoutManager = LinearLayoutManager(this@PermintaanMainActivity)
            adapter = this@PermintaanMainActivity.adapter
        }
        // A span count of 3 gives rows of three tiles; the seven entries fill two full rows and
        // one tile on a third.
        val mLayoutManager : LayoutManager = GridLayoutManager(this@PermintaanMainActivity, 3)
        binding.recycleView.layoutManager = mLayoutManager
        // The first argument, 3, matches the grid span count above, so the spacing lines up with
        // the columns.
        binding.recycleView.addItemDecoration(GridSpacingItemDecoration(3, this, 4, true))
        // Taps are caught by a touch listener on the RecyclerView, which reports the adapter
        // position of the touched tile.
        binding.recycleView.addOnItemTouchListener(RecyclerViewTouchListener(this, binding.recycleView, object : RecyclerViewClickListener {
            override fun onClick(view: View, position: Int) {
                println("lol PermintaanMainActivity onClick position: ${menus[position].title}")
                // Dispatch is by exact title string, so each branch must match a title in
                // createMenu; a title with no branch does nothing. For example, position 3 is
                // "Pemutusan" and opens the disconnection screen.
                when (menus[position].title) {
                    "Pasang Baru" -> {
                        navigate.goto(this@PermintaanMainActivity, navigate.pemasangan(this@PermintaanMainActivity))
                    }
                    "Ubah Paket" -> {
                        navigate.goto(this@PermintaanMainActivity, navigate.ubahpaket(this@PermintaanMainActivity))
                    }
                    "Mutasi" -> {
                        navigate.goto(this@PermintaanMainActivity, navigate.mutasi(this@PermintaanMainActivity))
                    }
                    "Pemutusan" -> {
                        navigate.goto(this@PermintaanMainActivity, navigate.pemutusan(this@PermintaanMainActivity))
                    }
                    "Pengaktifan Kembali" -> {
                        navigate.goto(this@PermintaanMainActivity, navigate.reconnect(this@PermintaanMainActivity))
                    }
                    "Migrasi" -> {
                        navigate.goto(this@PermintaanMainActivity, navigate.migrasi(this@PermintaanMainActivity))
                    }
                    "Pengaduan" -> {
                        navigate.goto(this@PermintaanMainActivity, navigate.pengaduan(this@PermintaanMainActivity))
                    }
                }
            }

            // Long presses are ignored.
            override fun onLongClick(view: View, position: Int) {
            }

        }))
    }

    private fun createMenu() {
        // Clearing first keeps entries from doubling if the menu is built again on this instance.
        menus.clear()
        // The order added here sets the tile positions, from 0 for "Pasang Baru" to 6 for
        // "Pengaduan".
        menus.add(Menu("Pasang Baru", R.drawable.menu_pasangbaru))
        menus.add(Menu("Ubah Paket", R.drawable.menu_ubahpaket))
        menus.add(Menu("Mutasi", R.drawable.menu_mutasi))
        menus.add(Menu("Pemutusan", R.drawable.menu_pemutusan))
        menus.add(Menu("Pengaktifan Kembali", R.drawable.menu_aktifkembali))
        menus.add(Menu("Migrasi", R.drawable.menu_migrasi))
        menus.add(Menu("Pengaduan", R.drawable.menu_pengaduan))
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        // The up arrow enabled in onActivityCreated behaves like the back button.
        if (item.itemId == android.R.id.home) {
            onBackPressed()
            return true
        }
        return super.onOptionsItemSelected(item)
    }

    override fun getView(): Int {
        // This is the same layout that ActivityPermintaanMainBinding is generated from.
        return R.layout.activity_permintaan_main
    }
}
