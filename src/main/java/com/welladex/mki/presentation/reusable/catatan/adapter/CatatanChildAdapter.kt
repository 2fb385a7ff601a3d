/*
 * Shows a flat list of Catatan items in a RecyclerView, one description per row. The caller fills
 * lists directly and then notifies the adapter.
 */
package com.welladex.mki.presentation.reusable.catatan.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.welladex.mki.databinding.ItemCatatanChildBinding
import com.welladex.mki.reusable.data.Catatan

class CatatanChildAdapter(private val mContext: Context) :
    RecyclerView.Adapter<CatatanChildAdapter.ViewHolder>() {

    /**
     * The caller clears and refills this list. Rows are read only by position, so its size must
     * match what the adapter was last told.
     */
    var lists: ArrayList<Catatan> = ArrayList()

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val binding = ItemCatatanChildBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        return ViewHolder(
            binding
        )
    }

    override fun getItemCount(): Int {
        return lists.size
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        val item = lists[position]
        // Stores the bound item on the holder; a recycled holder has its old item overwritten
        // here.
        holder.data = item

        holder.view.tvDescription.text = item.description
    }

    class ViewHolder(val view: ItemCatatanChildBinding) : RecyclerView.ViewHolder(view.root) {
        var data: Catatan? = null
    }
}
