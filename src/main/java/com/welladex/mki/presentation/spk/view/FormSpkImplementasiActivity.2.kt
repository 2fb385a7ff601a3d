package com.welladex.mki.presentation.spk.view

import android.view.MenuItem
import androidx.lifecycle.ViewModelProvider
import com.welladex.mki.common.presentation.BaseActivity
import com.welladex.mki.presentation.spk.SpkViewModel
import com.welladex.mki.presentation.spk.SpkViewModelFactory
import com.welladex.mki.presentation.spk.adapter.InputOnuAdapter
import com.welladex.mki.presentation.spk.adapter.InputStbAdapter
import com.welladex.mki.presentation.spk.data.Odc
import com.welladex.mki.presentation.spk.data.Odp
import com.welladex.mki.presentation.spk.data.response.Barang
import com.welladex.mki.reusable.data.Catatan
import javax.inject.Inject

class FormSpkImplementasiActivity : BaseActivity() {
    lateinit var tarikOnuAdapter: InputOnuAdapter
    lateinit var tarikStbAdapter: InputStbAdapter

    private var barangTerpasangs: ArrayList<Barang> = ArrayList()

    var isLoading: Boolean = false

    var selectedOdp: Odp = Odp()
    var selectedOdc: Odc = Odc()
    var catatan: Catatan = Catatan()
    var tanggal_reschedule: String = ""
    /**
     * Lazy so the factory is read only on first use, after injection has set it; touching the view
     * model earlier throws because spkViewModelFactory is lateinit.
     */
    private val viewModel: SpkViewModel by lazy {
        ViewModelProvider(
            this,
            spkViewModelFactory
        )[SpkViewModel::class.java]
    }
    @Inject
    lateinit var spkViewModelFactory: SpkViewModelFactory
    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        // The toolbar up arrow behaves like the back button.
        if (item.itemId == android.R.id.home) {
            onBackPressed()
            return true
        }
        return super.onOptionsItemSelected(item)
    }

    // Returns the quantity of the last installed item named "STB"
    fun getJumlahStbTerpasang(): Int {
        // Stays 0 when the list is empty or nothing matches.
        var jumlahStb = 0
        barangTerpasangs.forEach { barangTerpasang ->
            if (barangTerpasang.nama.equals("STB")) {
                jumlahStb = barangTerpasang.jumlah
            }
        }
        return jumlahStb
    }

}
