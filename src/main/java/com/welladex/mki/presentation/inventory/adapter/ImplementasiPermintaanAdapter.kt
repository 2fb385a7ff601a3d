/*
 * Shows request implementations as rows, and each row holds a nested vertical list of its items.
 * Binding formats the creation date and copies the text fields. It then gives the row's inner
 * RecyclerView a new ImplementasiPermintaanHasBarangAdapter filled with the record's items. When a
 * record has no items, an info text replaces the nested list. Callers fill lists directly and
 * notify the adapter themselves.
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
import com.welladex.mki.databinding.ItemImplementasiPermintaanBinding
import com.welladex.mki.presentation.inventory.data.response.ImplementasiPermintaan

class ImplementasiPermintaanAdapter(private val mContext: Context):
    RecyclerView.Adapter<ImplementasiPermintaanAdapter.ViewHolder>() {

    var lists = arrayListOf<ImplementasiPermintaan>()

    class ViewHolder(val view: ItemImplementasiPermintaanBinding): RecyclerView.ViewHolder(view.root) {
        // Set on every bind to the record shown; not read anywhere in this file.
        var data: ImplementasiPermintaan? = null
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        return ViewHolder(ItemImplementasiPermintaanBinding.inflate(
            LayoutInflater.from(parent.context),parent,false)
        )
    }

    override fun getItemCount(): Int = lists.size

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        val data = lists[position]
        holder.apply {
            this.data = data

            view.apply {

                // When createdAt is null the safe call yields null, so no formatted date is shown.
                tvCreatedAt.text = data.createdAt?.toViewDate(DD_MMM_YYYY_HH_mm_ss)
                tvKategori.text = data.kategori
                tvTanggalPengambilan.text = data.tanggalPengambilan
                tvAlasan.text = data.alasan

                // A fresh adapter and layout manager are created on every bind, so a recycled row
                // never keeps the previous record's items.
                val mAdapter = ImplementasiPermintaanHasBarangAdapter(mContext)
                mAdapter.lists.clear()
                mAdapter.lists.addAll(data.implementasiPermintaanHasBarangs)
                recycleView.layoutManager = LinearLayoutManager(mContext)
                recycleView.adapter = mAdapter

                // For example, a record with zero items shows tvInfo and hides the list, while one
                // or more items do the reverse.
                if (mAdapter.lists.size == 0) {
                    tvInfo.visibility = View.VISIBLE
                    recycleView.visibility = View.GONE
                } else {
                    tvInfo.visibility = View.GONE
                    recycleView.visibility = View.VISIBLE
                }
            }
        }
    }
}
