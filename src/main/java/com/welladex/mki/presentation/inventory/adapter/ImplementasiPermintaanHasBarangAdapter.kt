/*
 * Lists the items of one request implementation, each showing the item name and the amount used.
 * ImplementasiPermintaanAdapter creates one instance per row, fills lists before attaching it, and
 * never changes the contents afterwards.
 */
package com.welladex.mki.presentation.inventory.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.welladex.mki.databinding.ItemImplementasiPermintaanHasBarangBinding
import com.welladex.mki.presentation.inventory.data.response.ImplementasiPermintaanHasBarang

class ImplementasiPermintaanHasBarangAdapter(private val mContext: Context):
    RecyclerView.Adapter<ImplementasiPermintaanHasBarangAdapter.ViewHolder>() {

    var lists = arrayListOf<ImplementasiPermintaanHasBarang>()

    class ViewHolder(val view: ItemImplementasiPermintaanHasBarangBinding): RecyclerView.ViewHolder(view.root) {
        // Holds the record last bound to this holder; nothing in this file reads it.
        var data: ImplementasiPermintaanHasBarang? = null
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        return ViewHolder(ItemImplementasiPermintaanHasBarangBinding.inflate(
            LayoutInflater.from(parent.context),parent,false)
        )
    }

    override fun getItemCount(): Int = lists.size

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        val data = lists[position]

        holder.apply {
            this.data = data

            view.apply {

                tvBarangNama.text = data.barang.nama
                // The amount is shown as a bare number with no unit or formatting, e.g. 3 becomes
                // "3".
                tvJumlahDipakai.text = data.jumlah.toString()

            }
        }
    }
}
