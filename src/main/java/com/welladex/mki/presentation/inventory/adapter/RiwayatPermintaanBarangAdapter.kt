/*
 * Shows a list of PbTeknikWrapper rows, each holding a nested list of PbTeknik entries that can be
 * expanded or collapsed. Each row's expand state is kept on the item itself, so it survives view
 * recycling. The row's date is highlighted against `query`. Callers fill `lists` and set `query`,
 * then notify the adapter themselves.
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
import com.welladex.mki.presentation.inventory.data.response.PbTeknikWrapper
import com.bumptech.glide.Glide
import java.util.Locale

class RiwayatPermintaanBarangAdapter constructor(private val mContext: Context) :
    RecyclerView.Adapter<RiwayatPermintaanBarangAdapter.ViewHolder>() {
    /**
     * The caller owns and mutates this list. Item positions must match what the adapter was last
     * notified of.
     */
    var lists: ArrayList<PbTeknikWrapper> = ArrayList()
    var query = ""

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val view = ItemBarangBawaanBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        return ViewHolder(view)
    }

    override fun getItemCount(): Int = lists.size

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        val data = lists[position]
        holder.data = data
        // A fresh nested adapter and layout manager are built on every bind, so the inner list
        // always mirrors `data.pbTeknik` for this row.
        val adapter = PbTeknikAdapter(this.mContext)
        adapter.lists.clear()
        adapter.lists.addAll(data.pbTeknik)
        holder.view.rvBarang.layoutManager = LinearLayoutManager(this.mContext)
        holder.view.rvBarang.adapter = adapter
        if (data.isExpand) {
            holder.view.rvBarang.visibility = View.VISIBLE
            Glide.with(mContext).load(R.drawable.ic_expand_less_white_24dp).into(holder.view.ivExpand)
        } else {
            holder.view.rvBarang.visibility = View.GONE
            Glide.with(mContext).load(R.drawable.ic_expand_more_white_24dp).into(holder.view.ivExpand)
        }

        // The listener reads `adapterPosition` when the click happens, not the bound position. If
        // rows shift after binding, the toggle still hits the current item. `notifyItemChanged`
        // then rebinds the row to swap its visibility and icon.
        holder.view.ivExpand.setOnClickListener { v: View ->
            lists[holder.adapterPosition].isExpand = !lists[holder.adapterPosition].isExpand
            notifyItemChanged(holder.adapterPosition)
        }


        val date = data.tanggal.toViewDate()
        if (query == "" && !date.contains(query)) {
            holder.view.tvTanggal.text = date
            return
        }
        // If the highlight spans fall outside the date text, RichTextView can throw
        // IndexOutOfBoundsException. The catch then shows the plain date instead.
        try {
            holder.view.tvTanggal.text = RichTextView(date)
                .setBold(query.lowercase(Locale.getDefault()))
                .setTextColor(query, ContextCompat.getColor(mContext, R.color.colorAccent))
        } catch (e: IndexOutOfBoundsException) {
            holder.view.tvTanggal.text = date
        }
    }

    class ViewHolder(val view: ItemBarangBawaanBinding) : RecyclerView.ViewHolder(view.root) {
        /**
         * Set on each bind to the row's current item.
         */
        var data: PbTeknikWrapper? = null
    }
}
