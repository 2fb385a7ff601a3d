/*
 * Builds a dialog that lists the customers behind a set of map markers, with counts of paid,
 * unpaid and all customers. The constructor does all of the setup, so callers only need showDialog
 * afterwards. The setup inflates the layout into a new Dialog, looks up its views, fills a
 * PetaPelangganAdapter and computes the counts, then wires the dismiss button. The counts are
 * taken from the list passed in, and the adapter holds its own copy of those elements.
 */
package com.welladex.mki.presentation.tagihan.dialog

import android.app.Dialog
import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.widget.Button
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.welladex.mki.R
import com.welladex.mki.common.utils.toCurrency
import com.welladex.mki.presentation.tagihan.adapter.PetaPelangganAdapter
import com.welladex.mki.presentation.tagihan.data.cluster_map.MarkerClusterItem

class RecycleViewDialog(
    private val context: Context,
    private val list: List<MarkerClusterItem>
) {
    private var dialog: Dialog? = null
    private var view: View? = null

    lateinit var tvTotalLunas: TextView
    lateinit var tvTotalBelumLunas: TextView
    lateinit var tvTotal: TextView
    private var buttonDismiss: Button? = null
    lateinit var recycleView: RecyclerView

    /**
     * Order matters: setupUI reads the view that setupDialog inflates, and hitungData writes to
     * TextViews that setupUI assigns.
     */
    init {
        setupDialog()
        setupUI()
        setupListView()
        setButtonClickListener()
    }

    fun showDialog() {
        dialog!!.show()
    }

    private fun setupDialog() {
        dialog = Dialog(context)
        view = LayoutInflater.from(context).inflate(R.layout.dialog_recycleview, null)
        dialog!!.setContentView(view!!)
    }

    private fun setupUI() {
        recycleView = view!!.findViewById(R.id.recycleView)!!
        buttonDismiss = view!!.findViewById(R.id.buttonDismiss)
        tvTotalLunas = view!!.findViewById(R.id.tvTotalLunas)!!
        tvTotalBelumLunas = view!!.findViewById(R.id.tvTotalBelumLunas)!!
        tvTotal = view!!.findViewById(R.id.tvTotal)!!
    }

    private fun setupListView() {
        val adapter = PetaPelangganAdapter(context)
        adapter.lists.clear()
        adapter.lists.addAll(list)
        recycleView.layoutManager = LinearLayoutManager(context)
        recycleView.adapter = adapter
        hitungData()
    }

    // Counts paid and unpaid customers and shows the totals
    fun hitungData(){
        // Any isLunas value other than 1 counts as unpaid, so the two counts always add up to
        // list.size. For example, the values 1, 0 and 2 give 1 paid and 2 unpaid.
        var totalLunas = 0
        var totalBelumLunas = 0
        list.forEach {
            if (it.pelanggan.isLunas == 1){
                totalLunas++
            } else {
                totalBelumLunas++
            }
        }
        tvTotalLunas.text = totalLunas.toCurrency()
        tvTotalBelumLunas.text = totalBelumLunas.toCurrency()
        tvTotal.text = list.size.toCurrency()
    }

    private fun setButtonClickListener() {
        // The button only dismisses the dialog and keeps the Dialog instance, so showDialog can
        // show it again.
        buttonDismiss!!.setOnClickListener {
            dialog!!.dismiss()
        }
    }
}
