/*
 * Shows a list of SPK entries, each with its date and a nested list of carried goods. Every bind
 * builds a new BarangBawaanAdapter from the entry's barangBawaan and gives the inner RecyclerView
 * a new LinearLayoutManager. The owner sets query, and the adapter highlights matching text in the
 * formatted date.
 */
package com.welladex.mki.presentation.inventory.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.welladex.mki.R
import com.welladex.mki.common.customView.RichTextView
import com.welladex.mki.common.utils.toViewDate
import com.welladex.mki.databinding.ItemBarangBawaanBinding
import com.welladex.mki.presentation.spk.data.response.BarangSpk
import java.util.Locale

class BarangSpkAdapter(
    private val mContext: Context
) : RecyclerView.Adapter<BarangSpkAdapter.ViewHolder>() {

    var lists = ArrayList<BarangSpk>()
    var query = ""

    class ViewHolder(val view: ItemBarangBawaanBinding) : RecyclerView.ViewHolder(view.root) {
        var data: BarangSpk? = null
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val view = ItemBarangBawaanBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        return ViewHolder(view)
    }

    override fun getItemCount(): Int {
        return lists.size
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        val spk = lists[position]
        holder.data = spk
        // The nested adapter is filled before it is attached, because BarangBawaanAdapter sends no
        // change notifications of its own.
        val adapter = BarangBawaanAdapter(mContext)
        adapter.lists.clear()
        adapter.lists.addAll(spk.barangBawaan)
        holder.view.rvBarang.layoutManager = LinearLayoutManager(mContext)
        holder.view.rvBarang.adapter = adapter
        // The date is formatted once through toViewDate, and both the plain and the highlighted
        // text come from it.
        val tanggal = spk.tanggal.toViewDate()
        if (query.equals("") && !tanggal.contains(query)) {
            holder.view.tvTanggal.text = tanggal
        } else {
            // Highlights query in the formatted date through RichTextView, in bold for the
            // lowercased query and in the accent colour for the query as typed. If RichTextView
            // throws IndexOutOfBoundsException, the plain date is shown instead.
            try {
                holder.view.tvTanggal.text = RichTextView(tanggal)
                    .setBold(query.lowercase(Locale.getDefault()))
                    .setTextColor(query, ContextCompat.getColor(mContext, R.color.colorAccent))
            } catch (e: IndexOutOfBoundsException) {
                holder.view.tvTanggal.text = tanggal
            }
        }
    }
}
