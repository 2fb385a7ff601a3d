/*
 * Lists the items carried for today, in either a "bawaan" or a "closing" mode chosen by the
 * launching intent's EXTRA_FROM value. onActivityCreated reads the mode, builds the adapter over
 * the barangs list and registers an observer on viewModel.barangSpk. Only then does it request
 * today's data, so a listener is in place before the response arrives. Each LOADING, ERROR or
 * SUCCESS state drives startLoading or finishLoading, which switch the screen between the tvInfo
 * message and the RecyclerView.
 */
package com.welladex.mki.presentation.inventory.view

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.MenuItem
import android.view.View
import androidx.lifecycle.ViewModelProviders
import androidx.recyclerview.widget.LinearLayoutManager
import com.welladex.mki.R
import com.welladex.mki.api.data.Method
import com.welladex.mki.api.data.Payload
import com.welladex.mki.api.data.PayloadEntry
import com.welladex.mki.common.constant.Var
import com.welladex.mki.common.presentation.BaseActivity
import com.welladex.mki.common.utils.Tools
import com.welladex.mki.common.viewmodel.Status
import com.welladex.mki.databinding.ActivityInventoryBarangBawaanBinding
import com.welladex.mki.di.getInjector
import com.welladex.mki.presentation.inventory.InventoryViewModel
import com.welladex.mki.presentation.inventory.adapter.BarangAdapter
import com.welladex.mki.presentation.spk.data.response.Barang

class InventoryBarangBawaanActivity : BaseActivity() {

    companion object {
        val EXTRA_FROM = "EXTRA_FROM"
        @JvmStatic
        fun getCallingIntent(activity: Activity, from : String) : Intent {
            val intent = Intent(activity, InventoryBarangBawaanActivity::class.java)
            intent.putExtra(EXTRA_FROM, from)
            return intent
        }
    }

    lateinit var from: String
    /**
     * Built on first use from the injector's inventoryVM factory and scoped to this activity.
     */
    private val viewModel : InventoryViewModel by lazy {
        ViewModelProviders.of(this, getInjector(this).inventoryVM()).get(InventoryViewModel::class.java)
    }

    private var barangs = arrayListOf<Barang>()
    lateinit var barangAdapter: BarangAdapter
    private lateinit var binding : ActivityInventoryBarangBawaanBinding

    override fun getView() = R.layout.activity_inventory_barang_bawaan

    override fun onCreatex() {
        binding = ActivityInventoryBarangBawaanBinding.inflate(layoutInflater)
        setContentView(binding.root)
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        // A missing extra yields null, and Kotlin's nullable toString turns it into the text
        // "null", which falls through to the back-press branch.
        from = intent.getStringExtra(EXTRA_FROM).toString()
        if (from == "bawaan") title = "Barang Saya"
        else if (from == "closing") title = "Setoran Barang"
        else onBackPressed()

        supportActionBar?.setDisplayHomeAsUpEnabled(true)
        setRecycleView()

        viewModel.barangSpk.observe(this) {
            it ?: return@observe
            when(it.status) {
                Status.LOADING -> startLoading()
                // On error finishLoading still runs, so the screen shows whatever barangs held
                // from an earlier success, or the empty message.
                Status.ERROR -> {
                    finishLoading()
                    Tools().handleError(this, it)
                }
                Status.SUCCESS -> {
                    barangs.clear()
                    // The list is cleared first, so a repeated result replaces it rather than
                    // extending it. Each entry's jumlahDibawa is copied into its barang's jumlah
                    // before the barang is kept, so the adapter shows the carried amount.
                    for (barang in it.data!!.barangBawaan) {
                        barang.barang.jumlah = barang.jumlahDibawa
                        barangs.add(barang.barang)
                    }
                    // Notifying comes before finishLoading, which decides visibility from
                    // barangs.size.
                    barangAdapter.notifyDataSetChanged()
                    finishLoading()
                }
            }
        }

        getBarangSpkHariIni()
    }

    fun getBarangSpkHariIni() {
        val now = Tools().getDateToday()
        // Sends a POST with a single tanggal entry holding today's date from Tools. The result
        // comes back through the barangSpk observer registered in onActivityCreated.
        viewModel.getBarangSpkHariIni(Payload(
            method = Method.POST,
            payloads = arrayListOf(PayloadEntry("tanggal", now))
        ))
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        val id = item.itemId
        if (id == android.R.id.home) {
            onBackPressed()
            return true
        }
        return super.onOptionsItemSelected(item)
    }

    private fun setRecycleView() {
        barangAdapter = BarangAdapter(this, barangs)
        binding.recycleView.apply {
            layoutManager = LinearLayoutManager(this@InventoryBarangBawaanActivity)
            adapter = barangAdapter
        }
    }

    override fun startLoading() {
        super.startLoading()
        // While loading, the list is hidden and tvInfo shows Var.INFO_LOADING.
        binding.tvInfo.visibility = View.VISIBLE
        binding.tvInfo.text = Var.INFO_LOADING
        binding.recycleView.visibility = View.GONE
    }

    override fun finishLoading() {
        super.finishLoading()
        // For example, three items hide tvInfo and show the list, while zero items show
        // Var.INFO_EMPTY and hide the list.
        when {
            barangs.size > 0 -> {
                binding.tvInfo.visibility = View.GONE
                binding.recycleView.visibility = View.VISIBLE
            }
            else -> {
                binding.tvInfo.visibility = View.VISIBLE
                binding.tvInfo.text = Var.INFO_EMPTY
                binding.recycleView.visibility = View.GONE
            }
        }
    }



}
