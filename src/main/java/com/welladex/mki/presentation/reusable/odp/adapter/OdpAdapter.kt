/*
 * Feeds a RecyclerView with Odp rows: each holder wraps one inflated ItemOdpBinding, and binding
 * reads the row at that position from lists and hands its name, code and address, with the current
 * query, to setTextWithQuery. The owning screen edits lists and query directly, so it must call
 * notifyDataSetChanged itself.
 */
package com.welladex.mki.presentation.reusable.odp.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.welladex.mki.common.utils.replaceEmpty
import com.welladex.mki.common.utils.setTextWithQuery
import com.welladex.mki.databinding.ItemOdpBinding
import com.welladex.mki.presentation.spk.data.Odp

class OdpAdapter : RecyclerView.Adapter<OdpAdapter.ViewHolder>() {
    /**
     * Must be assigned before the first bind, because onBindViewHolder passes it to
     * setTextWithQuery and an unset lateinit throws.
     */
    lateinit var context: Context
    var lists: ArrayList<Odp> = ArrayList()
    var query = ""

    class ViewHolder(val view: ItemOdpBinding) : RecyclerView.ViewHolder(view.root) {
        var data: Odp? = null
    }

    override fun getItemCount(): Int = lists.size

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val layoutInflater = LayoutInflater.from(parent.context)
        val binding = ItemOdpBinding.inflate(layoutInflater, parent, false)
        return ViewHolder(binding)
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        holder.view.apply {
            val odp = lists[position]

            tvNama.setTextWithQuery(context, odp.nama.replaceEmpty("-"), query)
            tvKode.setTextWithQuery(context, odp.kode.replaceEmpty("-"), query)
            tvAlamat.setTextWithQuery(context, odp.alamat.replaceEmpty("-"), query)
        }
    }

    /**
     * Copies the given rows into the existing list rather than keeping the caller's list, then
     * redraws every row.
     */
    fun updateLists(newDatas: ArrayList<Odp>) {
        this.lists.clear()
        this.lists.addAll(newDatas)
        notifyDataSetChanged()
    }

}
