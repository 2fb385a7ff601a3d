/*
 * Shows one detailed row per carried item: its status, its name with code, its unit, and the
 * carried, taken, used and returned counts. Like BarangBawaanAdapter, it reads the public lists
 * filled by its owner and keeps the bound item on the holder in data. The checkbox only mirrors
 * each item's is_selected flag.
 */
package com.welladex.mki.presentation.inventory.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.core.view.isVisible
import androidx.recyclerview.widget.RecyclerView
import com.welladex.mki.common.utils.defaultValue
import com.welladex.mki.databinding.ItemBarangDetailBinding
import com.welladex.mki.presentation.spk.data.response.BarangBawaan

class BarangDetailAdapter(
    private val mContext: Context
) : RecyclerView.Adapter<BarangDetailAdapter.ViewHolder>() {

    var lists = ArrayList<BarangBawaan>()

    class ViewHolder(val view: ItemBarangDetailBinding) : RecyclerView.ViewHolder(view.root) {
        var data: BarangBawaan? = null
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val view =
            ItemBarangDetailBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        return ViewHolder(view)
    }

    override fun getItemCount(): Int {
        return lists.size
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        val bawaan = lists[position]
        holder.data = bawaan
        // Builds the label as the name followed by the code in brackets; for example, nama "Kabel"
        // and kode "K01" give "Kabel (K01)". Each part goes through defaultValue with "-".
        val barangNama = "${bawaan.barang.nama.defaultValue("-")} (${bawaan.barang.kode.defaultValue("-")})"
        holder.view.tvStatusBarang.text = bawaan.getStatusBarang()
        holder.view.tvNama.text = barangNama
        // The unit uses "Pcs" as its defaultValue argument, and the four counts are shown as their
        // plain string form.
        holder.view.tvSatuan.text = bawaan.barang.satuan.defaultValue("Pcs")
        holder.view.tvJumlahDibawa.text = "${bawaan.jumlahDibawa}"
        holder.view.tvJumlahTerambil.text = "${bawaan.jumlahAmbil}"
        holder.view.tvJumlahTerpakai.text = "${bawaan.jumlahPakai}"
        holder.view.tvJumlahSisa.text = "${bawaan.jumlahKembali}"
        // Both branches set the visibility, so a recycled row never keeps the checkbox state of
        // the item it showed before.
        if (bawaan.is_selected) {
            holder.view.checkBox.isVisible = true
        } else {
            holder.view.checkBox.isVisible = false
        }
    }
}
