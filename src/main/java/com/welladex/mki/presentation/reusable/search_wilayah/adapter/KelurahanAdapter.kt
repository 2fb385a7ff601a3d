/*
 * Shows Kelurahan records with the same row layout as the Kecamatan list, where each bound row
 * gets the entry's nama and id plus a fixed type label.
 */
package com.welladex.mki.presentation.reusable.search_wilayah.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import com.welladex.mki.databinding.ItemWilayahBinding
import com.welladex.mki.presentation.reusable.search_wilayah.data.Kelurahan

class KelurahanAdapter(
    private val mContext: Context,
    private val list: ArrayList<Kelurahan>
) : RecyclerView.Adapter<KelurahanAdapter.ViewHolder>() {
    /**
     * A constant label written into every row during binding.
     */
    val jenisWilayah = "Kelurahan"
    class ViewHolder(val view: ItemWilayahBinding) : RecyclerView.ViewHolder(view.root) {
        var tvNama: TextView = view.tvNama
        var tvId: TextView = view.tvId
        var tvJenisWilayah: TextView = view.tvJenisWilayah
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        // The row is inflated against the parent for layout params but left unattached for
        // RecyclerView to add.
        val binding = ItemWilayahBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        return ViewHolder(binding)
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        // This reads the caller's list directly, so edits to it need a notify call on the adapter
        // before the rows change.
        val kelurahan = list[position]
        holder.tvNama.text = kelurahan.nama
        holder.tvId.text = kelurahan.id
        holder.tvJenisWilayah.text = jenisWilayah
    }

    override fun getItemCount(): Int = list.size
}
