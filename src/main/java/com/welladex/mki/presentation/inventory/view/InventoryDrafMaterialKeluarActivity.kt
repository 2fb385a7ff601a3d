/*
 * Shows a refreshable list of draf material keluar items with per-item checkboxes, loaded through
 * InventoryViewModel. onCreatex inflates the view binding, onActivityCreated builds the adapter
 * and starts the fetch, and observeVM maps each LOADING, SUCCESS or ERROR result to startLoading
 * or finishLoading. The adapter calls back into centangDraf and notifyDataSetChanged through its
 * activity reference. Those calls keep the "shown" counter and the bottom selection bar in step
 * with the list's checked flags.
 */
package com.welladex.mki.presentation.inventory.view

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.View
import androidx.lifecycle.ViewModelProviders
import androidx.recyclerview.widget.LinearLayoutManager
import com.welladex.mki.R
import com.welladex.mki.common.constant.Var
import com.welladex.mki.common.presentation.BaseActivity
import com.welladex.mki.common.utils.Tools
import com.welladex.mki.common.viewmodel.Status
import com.welladex.mki.databinding.ActivityInventoryDrafMaterialKeluarBinding
import com.welladex.mki.di.injector
import com.welladex.mki.presentation.inventory.InventoryViewModel
import com.welladex.mki.presentation.inventory.adapter.DrafMaterialKeluarAdapter

class InventoryDrafMaterialKeluarActivity: BaseActivity() {

    /**
     * Built lazily on first access, using the injector's factory, so it is only created once the
     * activity touches viewModel.
     */
    private val viewModel: InventoryViewModel by lazy { ViewModelProviders.of(this, this.injector.inventoryVM()).get(InventoryViewModel::class.java) }
    private lateinit var binding: ActivityInventoryDrafMaterialKeluarBinding
    override fun getView(): Int = R.layout.activity_inventory_draf_material_keluar
    /**
     * lateinit: any method reading adapter before setRecycleView has run throws
     * UninitializedPropertyAccessException.
     */
    lateinit var adapter: DrafMaterialKeluarAdapter

    companion object{
        @JvmStatic
        fun getCallingIntent(activity: Activity): Intent {
            return Intent(activity, InventoryDrafMaterialKeluarActivity::class.java)
        }
    }

    override fun onCreatex() {
        binding = ActivityInventoryDrafMaterialKeluarBinding.inflate(layoutInflater)
        setContentView(binding.root)
    }

    /**
     * Only flips the flag on the backing list and does not redraw anything, so callers must follow
     * with notifyDataSetChanged to update the bottom bar; an index outside the list throws.
     */
    fun centangDraf(index: Int, isChecked: Boolean){
        adapter.lists[index].isChecked = isChecked
    }

    /**
     * Counts items whose isChecked is true, for example 5 items with 2 ticked returns 2; an empty
     * list returns 0.
     */
    fun getTotalSelectedIds(): Int {
        var total = 0
        for (item in adapter.lists){
            if (item.isChecked){
                total++
            }
        }
        return total
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        setTitle("Draf Material Keluar")
        val actionBar = supportActionBar
        actionBar?.setDisplayHomeAsUpEnabled(true)
        // The adapter must exist before the fetch is started, because the SUCCESS branch of
        // observeVM writes into adapter.lists.
        setRecycleView()
        viewModel.getListDrafMaterialKeluar_2()
    }

    override fun observeVM() {
        super.observeVM()
        viewModel.listDrafMaterialKeluar.observe(this){
            it?.let {
                when(it.status){
                    Status.LOADING -> {
                        println("Status.LOADING")
                        startLoading()
                    }
                    Status.SUCCESS -> {
                        println("Status.SUCCESS lists : ${it.data!!}")
                        // Selection is reset and the list is replaced wholesale, so checks made
                        // before a reload do not carry over; a null data payload throws at the !!
                        // operator.
                        adapter.resetSelected()
                        adapter.lists.clear()
                        adapter.lists.addAll(it.data!!)
                        adapter.notifyDataSetChanged()
                        finishLoading()
                    }
                    Status.ERROR -> {
                        println("Status.ERROR")
                        // Loading UI is closed before the error is handled, so the screen leaves
                        // the loading state even on failure.
                        finishLoading()
                        Tools().handleError(this, it)
                    }
                }

            }
        }
    }

    private fun setRecycleView(){
        /* setup adapter recycle view */
        adapter = DrafMaterialKeluarAdapter(this)
        adapter.inventoryDrafMaterialKeluarActivity = this
        binding.recycleView.layoutManager = LinearLayoutManager(this)
        binding.recycleView.adapter = adapter
    }

    override fun finishLoading() {
        super.finishLoading()
        println("lol cek finishLoading lists.size: ${adapter.lists.size}")

        // With items the list replaces the info text; with none the list is hidden and the empty
        // message is shown instead.
        if (adapter.lists.size > 0) {
            binding.tvInfo.visibility = View.GONE
            binding.recycleView.visibility = View.VISIBLE
        } else {
            binding.recycleView.visibility = View.GONE
            binding.tvInfo.visibility = View.VISIBLE
            binding.tvInfo.text = Var.INFO_EMPTY
        }
        binding.refreshLayout.finishRefresh()
        // Runs last so the counter and selection bar reflect the list that was just loaded.
        notifyDataSetChanged()
    }

    override fun startLoading() {
        super.startLoading()
        // Hides the selection bar and counter while data is in flight, so stale counts are not
        // shown.
        binding.llBottom.visibility = View.GONE
        binding.tvInfo.text = Var.INFO_LOADING
        binding.tvInfoPencarian.visibility = View.GONE
        binding.tvInfo.visibility = View.VISIBLE
        binding.recycleView.visibility = View.GONE
        invalidateOptionsMenu()
        println("lol cek startLoading")
    }

    fun notifyDataSetChanged(){
        binding.tvInfoPencarian.text = "${adapter.lists.size} data ditampilkan"
        binding.tvInfoPencarian.visibility = View.VISIBLE
        // The counter is hidden when the list is empty, for example with 0 items "0 data
        // ditampilkan" is never visible.
        if (adapter.lists.size == 0){
            binding.tvInfoPencarian.visibility = View.GONE
        }

        val totalSelected = getTotalSelectedIds()
        // Example: 3 items with 1 checked shows "1" in the bottom bar and makes it visible; 0
        // checked hides the bar.
        if (totalSelected == 0){
            binding.llBottom.visibility = View.GONE
        }else{
            binding.tvDrafMaterialDipilih.text = "$totalSelected"
            binding.llBottom.visibility = View.VISIBLE
        }
        adapter.notifyDataSetChanged()
    }

}
