/*
 * Shows an admin billing screen as a three-column grid of menu tiles and opens the matching
 * deposit list when a tile is tapped. createMenu fills the shared menus list, and
 * setRecycleViewMenu hands that list to MenuAdapter and reads it again on each tap. The list must
 * therefore be filled before the adapter and listener are set up. A tap is matched by tile title
 * and passed to navigate.setoranList with the category "iuran" or "spk". The up arrow in the
 * action bar acts as back.
 */
package com.welladex.mki.presentation.admin_billing.view

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.MenuItem
import android.view.View

import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager

import com.welladex.mki.R
import com.welladex.mki.common.adapter.RecyclerViewClickListener
import com.welladex.mki.common.adapter.RecyclerViewTouchListener
import com.welladex.mki.common.customView.GridSpacingItemDecoration
import com.welladex.mki.common.presentation.BaseActivity
import com.welladex.mki.databinding.ActivityAdminBillingMainBinding
import com.welladex.mki.reusable.adapter.MenuAdapter
import com.welladex.mki.reusable.model.Menu

class AdminBillingMainActivity : BaseActivity() {
    private lateinit var binding : ActivityAdminBillingMainBinding

    var menus = ArrayList<Menu>()
    lateinit var adapter : MenuAdapter

    override fun onCreatex() {
        binding = ActivityAdminBillingMainBinding.inflate(layoutInflater)
        setContentView(binding.root)
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        supportActionBar?.setDisplayHomeAsUpEnabled(true)
        title = "Admin Billing"
        // Must run before setRecycleViewMenu so the adapter receives a filled list.
        createMenu()
        setRecycleViewMenu()
    }

    private fun setRecycleViewMenu()  {
        adapter = MenuAdapter(this, menus)
        binding.recycleView.apply { layoutManager = LinearLayoutManager(this@AdminBillingMainActivity)  }
        binding.recycleView.adapter = adapter
        // This grid manager replaces the one set above, so the list is drawn as three columns.
        binding.recycleView.apply { layoutManager = GridLayoutManager(this@AdminBillingMainActivity,3) }
        // The first argument should stay equal to the grid's span count of 3.
        binding.recycleView.addItemDecoration(GridSpacingItemDecoration(3, this, 4, true))

        binding.recycleView.addOnItemTouchListener(
            RecyclerViewTouchListener(
                this@AdminBillingMainActivity,
                binding.recycleView,
                object : RecyclerViewClickListener {
                    override fun onClick(view: View, position: Int) {
                        // Matching is by exact title text, so these strings must equal those in
                        // createMenu; a title not listed here does nothing. The position indexes
                        // the same list the adapter shows.
                        when (menus[position].title) {
                            "Setoran Iuran" -> navigate.setoranList(this@AdminBillingMainActivity, "iuran")
                            "Setoran SPK" -> navigate.setoranList(this@AdminBillingMainActivity, "spk")
                        }
                    }
                    override fun onLongClick(view: View, position: Int) {}
                })
        )

    }

    private fun createMenu() {
        // Clearing first keeps the tiles from being added twice if this runs again.
        menus.clear()
        menus.add(Menu("Setoran Iuran", R.drawable.menu_setoriuran))
        menus.add(Menu("Setoran SPK", R.drawable.menu_setoranspk))
    }

    companion object {
        @JvmStatic
        fun getCallingIntent(activity: Activity): Intent {
            return Intent(activity, AdminBillingMainActivity::class.java)
        }
    }

    override fun getView(): Int {
        return R.layout.activity_admin_billing_main
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        when (item.itemId) {
            android.R.id.home -> {
                // Returning true marks the up-arrow event as handled so the superclass does not
                // process it.
                onBackPressed()
                return true
            }
        }
        return super.onOptionsItemSelected(item)
    }

}
