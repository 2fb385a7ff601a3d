/*
 * Shows usage history as a list of ImplementasiPermintaanWrapper rows. Each row has a date header,
 * an expand toggle and a nested ImplementasiPermintaanAdapter list of its pemakaian entries. The
 * expanded state is stored on each wrapper, so it survives scrolling and recycling. A toggle
 * rebinds only the tapped row. The date header is built with highlighting against query, and the
 * nested entries have no tap handling.
 */
package com.welladex.mki.presentation.inventory.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.welladex.mki.R
import com.welladex.mki.common.customView.RichTextView
import com.welladex.mki.common.utils.toViewDate
import com.welladex.mki.databinding.ItemBarangBawaanBinding
import com.welladex.mki.presentation.inventory.data.response.ImplementasiPermintaanWrapper
import com.bumptech.glide.Glide
import java.util.Locale

class RiwayatPemakaianBarangAdapter(private val mContext: Context) :
    RecyclerView.Adapter<RiwayatPemakaianBarangAdapter.ViewHolder>() {

    /**
     * The caller fills this list and must notify the adapter after changing it, because the
     * adapter never observes it.
     */
    var lists = arrayListOf<ImplementasiPermintaanWrapper>()
    /**
     * This search text is highlighted in bold and the accent colour inside each row's date.
     */
    var query = ""

    class ViewHolder(val view: ItemBarangBawaanBinding) :
        RecyclerView.ViewHolder(view.root) {

        var data: ImplementasiPermintaanWrapper? = null

    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        return ViewHolder(
            ItemBarangBawaanBinding.inflate(
                LayoutInflater.from(
                    parent.context
                ), parent, false
            )
        )
    }

    override fun getItemCount() = lists.size

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        holder.data = lists[position]

        // A fresh nested adapter is built on every bind, so a recycled row never shows another
        // wrapper's entries.
        val adapter = ImplementasiPermintaanAdapter(mContext)
        adapter.lists.clear()
        adapter.lists.addAll(lists[position].pemakaian)
        holder.view.rvBarang.layoutManager = LinearLayoutManager(mContext)
        holder.view.rvBarang.adapter = adapter

        // Visibility and icon are both set in each branch, so a recycled row never keeps the
        // previous wrapper's state.
        if (lists[position].isExpand) {
            holder.view.rvBarang.visibility = View.VISIBLE
            Glide.with(mContext).load(R.drawable.ic_expand_less_white_24dp)
                .into(holder.view.ivExpand)
        } else {
            holder.view.rvBarang.visibility = View.GONE
            Glide.with(mContext).load(R.drawable.ic_expand_more_white_24dp)
                .into(holder.view.ivExpand)
        }

        // holder.adapterPosition is read at tap time because the row may have moved since it was
        // bound. notifyItemChanged then reruns this bind for that row alone.
        holder.view.ivExpand.setOnClickListener {
            lists[holder.adapterPosition].isExpand = !lists[holder.adapterPosition].isExpand
            notifyItemChanged(holder.adapterPosition)
        }

        val viewDate = lists[position].tanggal.toViewDate()

        if (query == "" && !viewDate.contains(query)) {
            holder.view.tvTanggal.text = viewDate
        } else {
            // If building the highlighted text throws IndexOutOfBoundsException, the plain date is
            // shown instead.
            try {
                // Bold is applied with the lowercased query, while the colour uses query as typed.
                holder.view.tvTanggal.text = RichTextView(viewDate).setBold(query.lowercase(Locale.getDefault()))
                    .setTextColor(query, ContextCompat.getColor(mContext, R.color.colorAccent))
            } catch (e: IndexOutOfBoundsException) {
                holder.view.tvTanggal.text = viewDate
            }
        }
    }
}
