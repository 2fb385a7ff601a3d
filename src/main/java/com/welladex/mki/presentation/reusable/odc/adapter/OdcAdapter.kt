/*
 * Shows a list of Odc items in a RecyclerView, one row per item, filling each row's name, code and
 * address through setTextWithQuery together with the shared query string. The owner sets context
 * and query, and changes lists either with updateLists or by editing lists directly and then
 * notifying the adapter, as PickOdcActivity does.
 */
package com.welladex.mki.presentation.reusable.odc.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.welladex.mki.common.utils.replaceEmpty
import com.welladex.mki.common.utils.setTextWithQuery
import com.welladex.mki.databinding.ItemOdpBinding
import com.welladex.mki.presentation.spk.data.Odc

class OdcAdapter : RecyclerView.Adapter<OdcAdapter.ViewHolder>() {

    /**
     * This is lateinit and onBindViewHolder reads it, so it must be assigned before the first row
     * is bound or the bind throws.
     */
    lateinit var context: Context
    var lists: ArrayList<Odc> = ArrayList()
    var query = ""

    /**
     * The contents are copied into the existing list, not swapped for a new one, so anyone holding
     * a reference to lists sees the new items.
     */
    fun updateLists(newDatas: ArrayList<Odc>) {
        this.lists.clear()
        this.lists.addAll(newDatas)
        notifyDataSetChanged()
    }

    override fun getItemCount(): Int = lists.size

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        return ViewHolder(ItemOdpBinding.inflate(LayoutInflater.from(parent.context), parent, false))
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        val data = lists[position]

        holder.view.tvNama.setTextWithQuery(
            context, replaceEmpty(data.nama, "-"), query
        )

        holder.view.tvKode.setTextWithQuery(
            context, replaceEmpty(data.kode, "-"), query
        )

        holder.view.tvAlamat.setTextWithQuery(
            context, replaceEmpty(data.alamat, "-"), query
        )

    }

    class ViewHolder(val view: ItemOdpBinding) : RecyclerView.ViewHolder(view.root) {
        var data: Odc? = null
    }
}
