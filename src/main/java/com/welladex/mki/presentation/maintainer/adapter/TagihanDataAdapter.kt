/*
 * Shows a list of Tagihan records in a RecyclerView, one ItemTagihanDataBinding row per record.
 * The caller assigns lists, and getItemCount and onBindViewHolder both read it by index, so row
 * position follows list order. Each bind copies every field of the record into its own TextView
 * and keeps the record on the ViewHolder.
 */
package com.welladex.mki.presentation.maintainer.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.welladex.mki.common.utils.replaceEmpty
import com.welladex.mki.databinding.ItemTagihanDataBinding
import com.welladex.mki.presentation.tagihan.data.Tagihan

class TagihanDataAdapter constructor(private val mContext: Context): RecyclerView.Adapter<TagihanDataAdapter.ViewHolder>() {
    /**
     * Backing list read by getItemCount and onBindViewHolder; the setter stores the new list as
     * given.
     */
    var lists: ArrayList<Tagihan> = arrayListOf()
        set(result) {
            kotlin.run {
                field = result
            }
        }
    var query: String = ""

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        // attachToRoot is false because RecyclerView adds the row view to the parent itself.
        val binding = ItemTagihanDataBinding.inflate(LayoutInflater.from(parent.context), parent, false)

        return ViewHolder(binding)
    }

    override fun getItemCount(): Int {
        return lists.size
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        val data = lists[position]
        holder.data = data
        // String fields, and numbers turned into text, go through replaceEmpty with "-";
        // bulanTagihan, tahunTagihan and lunas are shown with toString alone.
        holder.view.tvKode.text = data.kode.replaceEmpty("-")
        holder.view.tvDeskripsi.text = data.deskripsi.replaceEmpty("-")
        holder.view.tvBulanTagihan.text = data.bulanTagihan.toString()
        holder.view.tvTahunTagihan.text = data.tahunTagihan.toString()
        holder.view.tvTotal.text = data.total.toString().replaceEmpty("-")
        holder.view.tvTanggalBayar.text = data.tanggalBayar.replaceEmpty("-")
        holder.view.tvTanggalJatuhTempo.text = data.tanggalJatuhTempo.replaceEmpty("-")
        holder.view.tvCreatedAt.text = data.createdAt.replaceEmpty("-")
        holder.view.tvUpdatedAt.text = data.updatedAt.replaceEmpty("-")
        holder.view.tvLunas.text = data.lunas.toString()
        holder.view.tvHargaLayananTv.text = data.hargaLayananTv.replaceEmpty("-")
        holder.view.tvHargaLayananInternet.text = data.hargaLayananInternet.replaceEmpty("-")
        holder.view.tvPembayaranId.text = data.pembayaranId.replaceEmpty("-")
        holder.view.tvKolektorId.text = data.kolektorId.toString().replaceEmpty("-")
        holder.view.tvLayananId.text = data.layananId.toString().replaceEmpty("-")
        holder.view.tvPelangganId.text = data.pelangganId.toString().replaceEmpty("-")
    }

    class ViewHolder(val view: ItemTagihanDataBinding): RecyclerView.ViewHolder(view.root) {
        /**
         * Tagihan last bound to this row; null until onBindViewHolder first runs for it.
         */
        var data: Tagihan? = null
    }
}
