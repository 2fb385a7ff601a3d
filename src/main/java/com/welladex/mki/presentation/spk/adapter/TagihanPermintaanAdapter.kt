/*
 * Lists TagihanDetail charge lines in a RecyclerView, each as a row with a label and a
 * currency-formatted total. Callers fill lists and notify the adapter. Binding reads only
 * deskripsi, jumlah and total.
 */
package com.welladex.mki.presentation.spk.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import com.welladex.mki.common.utils.toCurrency
import com.welladex.mki.databinding.ItemTagihanitemPermintaanBinding
import com.welladex.mki.presentation.tagihan.data.TagihanDetail

import java.util.ArrayList

class TagihanPermintaanAdapter(
    private val mContext: Context
) : RecyclerView.Adapter<TagihanPermintaanAdapter.ViewHolder>() {

    var lists: ArrayList<TagihanDetail> = ArrayList()
    var isDebugMode = false

    override fun getItemCount(): Int = lists.size

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder =
        ViewHolder(
            ItemTagihanitemPermintaanBinding.inflate(
                LayoutInflater.from(parent.context),
                parent,
                false
            )
        )

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        val data = lists[position]
        holder.data = data
        val view = holder.view
        // The label appends the quantity, so deskripsi "Kabel" with jumlah 3 reads "Kabel (3x)".
        val nama = data.deskripsi + " (${data.jumlah}x)"
        // total is shown as given, not recomputed from jumlah, and toCurrency formats it.
        val biaya = data.total
        view.tvBiaya.text = toCurrency(biaya)
        view.tvNama.text = nama
    }

    class ViewHolder(val view: ItemTagihanitemPermintaanBinding) :
        RecyclerView.ViewHolder(view.root) {
        /**
         * Keeps the bound TagihanDetail on the holder for any code that holds the holder.
         */
        var data: TagihanDetail? = null
    }

}
