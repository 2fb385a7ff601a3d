/*
 * Lists the items of one PbTeknik request, showing each item's name and requested quantity. The
 * taken quantity is the full jumlah when isDiambil is 1 and 0 otherwise. Items that were not taken
 * have their names in italics.
 */
package com.welladex.mki.presentation.inventory.adapter

import android.content.Context
import android.graphics.Typeface
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.welladex.mki.databinding.ItemPbteknikHasBarangBinding
import com.welladex.mki.presentation.inventory.data.response.PbTeknikHasBarang

class PbTeknikHasBarangAdapter(private val mContext: Context) :
    RecyclerView.Adapter<PbTeknikHasBarangAdapter.ViewHolder>() {

    var lists = arrayListOf<PbTeknikHasBarang>()

    class ViewHolder(val view: ItemPbteknikHasBarangBinding) :
        RecyclerView.ViewHolder(view.root) {

        var data: PbTeknikHasBarang? = null

    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        return ViewHolder(
            ItemPbteknikHasBarangBinding.inflate(
                LayoutInflater.from(
                    parent.context
                ), parent, false
            )
        )
    }

    override fun getItemCount() = lists.size

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        val data = lists[position]

        holder.data = data
        holder.view.tvBarangNama.text = data.barang.nama
        holder.view.tvJumlahDiminta.text = data.jumlah.toString()

        // Only the value 1 counts as taken. Any other value, for example 0, shows "0" taken and an
        // italic name.
        if (data.isDiambil == 1) {
            // The typeface is reset to normal explicitly, because a recycled holder may still
            // carry italics from an item that was not taken.
            holder.view.tvBarangNama.setTypeface(null, Typeface.NORMAL);
            holder.view.tvJumlahDiambil.text = data.jumlah.toString()
        } else {
            holder.view.tvJumlahDiambil.text = "0"

            holder.view.tvBarangNama.setTypeface(null, Typeface.ITALIC)
        }

    }
}
