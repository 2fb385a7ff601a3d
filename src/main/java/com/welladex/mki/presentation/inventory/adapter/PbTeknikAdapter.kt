/*
 * Binds each PbTeknik record to a card showing its creation time, category, pickup time, reason
 * and a nested PbTeknikHasBarangAdapter list of its items. The pickup time is built from separate
 * date and time fields. When a record has no items, an info text replaces the nested list.
 */
package com.welladex.mki.presentation.inventory.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.welladex.mki.common.utils.DD_MMM_YYYY_HH_mm_ss
import com.welladex.mki.common.utils.toViewDate
import com.welladex.mki.databinding.ItemPbTeknikBinding
import com.welladex.mki.presentation.inventory.data.response.PbTeknik

class PbTeknikAdapter(private val mContext: Context) :
    RecyclerView.Adapter<PbTeknikAdapter.ViewHolder>() {

    var lists = arrayListOf<PbTeknik>()

    class ViewHolder(val view: ItemPbTeknikBinding) :
        RecyclerView.ViewHolder(view.root) {

        var data: PbTeknik? = null

    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        return ViewHolder(
            ItemPbTeknikBinding.inflate(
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

        // createdAt is nullable. When it is null, the safe call yields null and the field shows no
        // text.
        holder.view.tvCreatedAt.text = data.createdAt?.toViewDate(
            DD_MMM_YYYY_HH_mm_ss
        )

        holder.view.tvKategori.text = data.kategori

        // The date and time are joined with a space so that toViewDate can format them together
        // using the DD_MMM_YYYY_HH_mm_ss pattern.
        holder.view.tvWaktuPengambilan.text = (data.tanggalPengerjaan + " " + data.waktuPengerjaan)
            .toViewDate(DD_MMM_YYYY_HH_mm_ss)

        holder.view.tvAlasan.text = data.alasan

        // A new nested adapter is built on every bind, so a recycled row never shows a previous
        // record's items.
        val adapter = PbTeknikHasBarangAdapter(mContext)

        adapter.lists.clear()
        adapter.lists.addAll(data.pbteknikHasBarangs)
        holder.view.recycleView.layoutManager = LinearLayoutManager(mContext)
        holder.view.recycleView.adapter = adapter

        // Both views are set in each branch because a recycled holder keeps whatever visibility
        // the last record left.
        if (adapter.lists.size == 0) {
            holder.view.tvInfo.visibility = View.VISIBLE
            holder.view.recycleView.visibility = View.GONE
        } else {
            holder.view.tvInfo.visibility = View.GONE
            holder.view.recycleView.visibility = View.VISIBLE
        }

    }
}
