/*
 * Shows a list of goods as rows of name and quantity, optionally with a delete icon on each row.
 * The adapter changes the caller's ArrayList directly: tapping delete first passes the item to the
 * hosting FormSpkImplementasiActivity through deleteBarang. It then removes the entry from the
 * list and reports the removal, so only that row disappears.
 */
package com.welladex.mki.presentation.inventory.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.welladex.mki.databinding.ItemBarangBinding
import com.welladex.mki.presentation.spk.data.response.Barang
import com.welladex.mki.presentation.spk.view.FormSpkImplementasiActivity

class BarangAdapter(
    private val mContext: Context,
    private val list: ArrayList<Barang>,
    private var isDeletable: Boolean = false
) : RecyclerView.Adapter<BarangAdapter.ViewHolder>() {

    class ViewHolder(val view: ItemBarangBinding) : RecyclerView.ViewHolder(view.root) {
        var tvBarangNama: TextView = view.tvBarangNama
        var tvBarangJumlah: TextView = view.tvBarangJumlah
        var ivDelete: ImageView = view.ivDelete
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val view = ItemBarangBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        return ViewHolder(view)
    }

    override fun getItemCount(): Int {
        return list.size
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        if (isDeletable) {
            holder.ivDelete.visibility = View.VISIBLE
            holder.ivDelete.setOnClickListener {
                // Ends the tap when the holder is no longer bound to a position, for example
                // during a removal animation, so a second tap cannot index the list with -1.
                if (holder.adapterPosition == RecyclerView.NO_POSITION) return@setOnClickListener
                println("lol deleteBarang id: ${list[holder.adapterPosition].id} | name: ${list[holder.adapterPosition].nama}")
                // If the context is any other type, the cast fails and the stack trace is printed,
                // but the item is still removed from the local list below.
                try {
                    (mContext as FormSpkImplementasiActivity).deleteBarang(list[holder.adapterPosition])
                } catch (e: ClassCastException) {
                    e.printStackTrace()
                }
                // The holder's position still points at the removed index here, because the
                // removal is only reported to RecyclerView on the next line.
                list.removeAt(holder.adapterPosition)
                this@BarangAdapter.notifyItemRemoved(holder.adapterPosition)
            }
        } else {
            holder.ivDelete.visibility = View.GONE
        }

        val barang = list[position]
        // Status ids "1" and "2" show the item's toString() text; any other status shows only
        // nama.
        when {
            barang.id_status_barang.equals("1") -> {
                holder.tvBarangNama.text = barang.toString()
            }
            barang.id_status_barang.equals("2") -> {
                holder.tvBarangNama.text = barang.toString()
            }
            else -> {
                holder.tvBarangNama.text = barang.nama
            }
        }
        holder.tvBarangJumlah.text = barang.jumlah.toString()
    }
}
