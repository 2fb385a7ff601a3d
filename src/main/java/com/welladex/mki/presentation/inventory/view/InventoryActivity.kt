/*
 * Shows a vertical list of inventory menu entries and opens a different screen for each tapped
 * entry. When the activity is created, createMenu fills the shared menus list with nine title and
 * icon pairs. setRecycleViewMenu then wraps that same list in a MenuVerticalAdapter and attaches a
 * touch listener. A tap's position indexes back into menus, and the entry's title, not its
 * position, picks which navigate call is made.
 */
package com.welladex.mki.presentation.inventory.view

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.MenuItem
import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import com.welladex.mki.R
import com.welladex.mki.common.adapter.RecyclerViewClickListener
import com.welladex.mki.common.adapter.RecyclerViewTouchListener
import com.welladex.mki.common.presentation.BaseActivity
import com.welladex.mki.databinding.ActivityInventoryBinding
import com.welladex.mki.reusable.adapter.MenuVerticalAdapter
import com.welladex.mki.reusable.model.Menu

class InventoryActivity : BaseActivity() {

    companion object {
        @JvmStatic
        fun getCallingIntent(activity: Activity) = Intent(activity, InventoryActivity::class.java)
    }

    /**
     * Shared by the adapter and the click handler. A tap's position is looked up here, so this
     * list's order must match what the adapter displays.
     */
    var menus = ArrayList<Menu>()
    lateinit var adapter : MenuVerticalAdapter
    private lateinit var binding : ActivityInventoryBinding

    override fun getView() = R.layout.activity_inventory

    override fun onCreatex() {
        // The binding is created here. Every later use of binding, such as in setRecycleViewMenu,
        // relies on this lateinit field already being set.
        binding = ActivityInventoryBinding.inflate(layoutInflater)
        setContentView(binding.root)
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        title = "Material"
        supportActionBar?.setDisplayHomeAsUpEnabled(true)

        // The menu is built before the RecyclerView is wired, so the adapter and click handler
        // start from a filled list.
        createMenu()
        setRecycleViewMenu()
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        // The up arrow enabled in onActivityCreated arrives as android.R.id.home and is treated as
        // a back press. Any other item is passed to the superclass.
        if (item.itemId == android.R.id.home) {
            onBackPressed()
            return true
        }
        return super.onOptionsItemSelected(item)
    }

    private fun setRecycleViewMenu() {
        adapter = MenuVerticalAdapter(this, menus)
        binding.recycleView.apply {
            layoutManager = LinearLayoutManager(this@InventoryActivity)
            adapter = this@InventoryActivity.adapter
        }

        binding.recycleView.addOnItemTouchListener(
            RecyclerViewTouchListener(
                context = this,
                recyclerView = binding.recycleView,
                clickListener = object : RecyclerViewClickListener {
                    override fun onClick(view: View, position: Int) {
                        // Dispatch is by exact title string, so renaming a title in createMenu
                        // without changing it here leaves that entry doing nothing when tapped.
                        // For example, tapping position 6 reads menus[6], "Material Saya", and
                        // requests inventoryBarangBawaan with "bawaan"; "Setoran Material" reaches
                        // the same call with "closing". Two branches call navigate helpers
                        // directly instead of passing their result to navigate.goto.
                        when(menus[position].title) {
                            "Material Saya" -> navigate.goto(this@InventoryActivity, navigate.inventoryBarangBawaan(this@InventoryActivity, "bawaan"))
                            "Permintaan Material" -> navigate.goto(this@InventoryActivity, navigate.inventoryKeluarMasukBarang(this@InventoryActivity))
                            "Pemakaian Material" -> navigate.goto(this@InventoryActivity, navigate.inventoryPemakaianBarang(this@InventoryActivity))
                            "Draf Material Keluar" -> navigate.inventoryDrafMaterialKeluar(this@InventoryActivity)
                            "Riwayat Permintaan Material" -> navigate.goto(this@InventoryActivity, navigate.riwayatPermintaanBarang(this@InventoryActivity))
                            "Riwayat Pemakaian Material" -> navigate.goto(this@InventoryActivity, navigate.riwayatPemakaianBarang(this@InventoryActivity))
                            "Material PerTanggal" -> navigate.goto(this@InventoryActivity, navigate.inventoryBarangBawaanByTanggal(this@InventoryActivity,
                                BarangBawaanByTanggalActivity.TIPE_BARANGBAWAAN))
                            "Setoran Material" -> navigate.goto(this@InventoryActivity, navigate.inventoryBarangBawaan(this@InventoryActivity,
                                "closing"))
                            "Material Dibawa" -> navigate.inventoryDibawa(this@InventoryActivity)
                        }
                    }

                    // Long presses are received but ignored.
                    override fun onLongClick(view: View, position: Int) {

                    }
                }
            )
        )

    }

    private fun createMenu() {
        // Clearing first means calling this again replaces the nine entries rather than appending
        // duplicates.
        menus.clear()
        // Entries appear in the order they are added, and each title here matches one branch of
        // the when in setRecycleViewMenu.
        menus.add(Menu(title = "Material Dibawa", image = R.drawable.menu_barang))
        menus.add(Menu(title = "Material PerTanggal", image = R.drawable.menu_barangpertanggal))
        menus.add(Menu(title = "Permintaan Material", image = R.drawable.menu_permintaan_barang))
        menus.add(Menu(title = "Riwayat Permintaan Material", image = R.drawable.menu_riwayat_permintaan_barang))
        menus.add(Menu(title = "Pemakaian Material", image = R.drawable.menu_pemakaian_barang))
        menus.add(Menu(title = "Riwayat Pemakaian Material", image = R.drawable.menu_riwayat_pemakaian_barang))
        menus.add(Menu(title = "Material Saya", image = R.drawable.menu_barang))
        menus.add(Menu(title = "Draf Material Keluar", image = R.drawable.menu_permintaan_barang))
        menus.add(Menu(title = "Setoran Material", image = R.drawable.menu_setoranspk))
    }


}
