/*
 * Lists the goods carried for one job as plain rows of name and quantity, using the same row
 * layout as BarangAdapter. It has no delete handling and sends no change notifications of its own.
 * The owner fills the public lists before attaching the adapter, as BarangSpkAdapter does for each
 * nested list.
 */
package com.welladex.mki.presentation.inventory.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.welladex.mki.common.utils.defaultValue
import com.welladex.mki.databinding.ItemBarangBinding
import com.welladex.mki.presentation.spk.data.response.BarangBawaan

class BarangBawaanAdapter(
    private val mContext: Context
) : RecyclerView.Adapter<BarangBawaanAdapter.ViewHolder>() {

    var lists = ArrayList<BarangBawaan>()

    class ViewHolder(val view: ItemBarangBinding) : RecyclerView.ViewHolder(view.root) {
        var data: BarangBawaan? = null
    }

    override fun getItemCount(): Int {
        return lists.size
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val view = ItemBarangBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        return ViewHolder(view)
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        val bawaan = lists[position]
        holder.data = bawaan
        // The name goes through defaultValue with "-" as its argument, and the quantity shown is
        // jumlahDibawa rather than a requested amount.
        holder.view.tvBarangNama.text = bawaan.barang.nama.defaultValue("-")
        holder.view.tvBarangJumlah.text = "${bawaan.jumlahDibawa}"
    }
}
