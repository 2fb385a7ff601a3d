/*
 * Shows requested goods with an editable quantity field on each row. Every edit is written
 * straight back into the matching Barang in lists, so the owner reads the entered amounts from
 * lists and not from the views. isEnable decides on each bind whether the field can be edited, so
 * a change to it takes effect as rows are rebound.
 */
package com.welladex.mki.presentation.inventory.adapter

import android.content.Context
import android.text.Editable
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.welladex.mki.common.utils.replaceEmpty
import com.welladex.mki.databinding.ItemBarangDimintaBinding
import com.welladex.mki.presentation.spk.data.response.Barang

class BarangDimintaAdapter(
    private val mContext: Context
) : RecyclerView.Adapter<BarangDimintaAdapter.ViewHolder>() {

    var lists = ArrayList<Barang>()
    var isEnable = true

    class ViewHolder(val view: ItemBarangDimintaBinding) : RecyclerView.ViewHolder(view.root) {
        var data: Barang? = null
        var watcher: TextWatcher? = null
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val view =
            ItemBarangDimintaBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        return ViewHolder(view)
    }

    override fun getItemCount(): Int {
        return lists.size
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        val barang = lists[position]
        holder.data = barang
        val namaBarang = "${barang.nama.replaceEmpty("-")} (${barang.satuan})"
        holder.view.tvBarangNama.text = namaBarang
        holder.view.etBarangJumlah.isEnabled = isEnable
        // The previous watcher must be removed before setText; otherwise filling a recycled row
        // would write this item's quantity into the item the row showed before.
        holder.watcher?.let { holder.view.etBarangJumlah.removeTextChangedListener(it) }
        holder.view.etBarangJumlah.setText(barang.jumlah.toString().replaceEmpty("0"))

        // The watcher is added only after setText, so showing the stored value does not trigger a
        // write. It keeps the position from bind time and updates the item at that index.
        val watcher = object : TextWatcher {
            override fun afterTextChanged(p0: Editable?) {
                // An emptied field counts as zero
                lists[position].jumlah = p0.toString().toIntOrNull() ?: 0
                println("qass barang: ${lists[position].nama} | jumlah: ${lists[position].jumlah}")
            }

            override fun beforeTextChanged(p0: CharSequence?, p1: Int, p2: Int, p3: Int) {

            }

            override fun onTextChanged(p0: CharSequence?, p1: Int, p2: Int, p3: Int) {

            }
        }
        holder.watcher = watcher
        holder.view.etBarangJumlah.addTextChangedListener(watcher)
    }
}
