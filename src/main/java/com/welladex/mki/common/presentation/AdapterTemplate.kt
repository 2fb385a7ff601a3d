/*
 * Shows a list of TagihanList entries in a RecyclerView, one ItemTagihanBinding row per entry with
 * the customer's name. When query is non-empty, the name is styled through RichTextView so the
 * query appears bold and in the accent color. Nothing in this class rebinds rows when query
 * changes, so callers must refresh the adapter themselves.
 */
package com.welladex.mki.common.presentation

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup

import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView

import com.welladex.mki.R
import com.welladex.mki.common.customView.RichTextView
import com.welladex.mki.databinding.ItemTagihanBinding
import com.welladex.mki.presentation.tagihan.data.TagihanList

import java.util.Locale

class AdapterTemplate(
    private val mContext: Context,
    private val lists: ArrayList<TagihanList>,
    private var isSelectable: Boolean = false
) :
    RecyclerView.Adapter<AdapterTemplate.ViewHolder>() {

    var query = ""

    override fun getItemCount() = lists.size

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val binding = ItemTagihanBinding.inflate(
            LayoutInflater.from(parent.context), parent, false
        )
        return ViewHolder(binding)
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        val list = lists[position]
        // Stores the bound entry on the holder so it can be read back from the row later.
        holder.data = list
        holder.view.tvNama.text = list.pelanggan.nama
        val nama = list.pelanggan.nama
        // An empty query or a null name skips styling and shows the name as plain text.
        if (query != "" && nama != null) {
            // Highlight the matched query in the name
            try {
                // Bolding uses the lowercased query, while coloring uses the query as typed.
                holder.view.tvNama.text = RichTextView(nama).setBold(query.lowercase(Locale.ROOT))
                    .setTextColor(query, ContextCompat.getColor(mContext, R.color.colorAccent))
            } catch (e: IndexOutOfBoundsException) {
                // If styling throws, the unstyled name is shown rather than crashing the bind.
                holder.view.tvNama.text = nama
            }
        } else {
            holder.view.tvNama.text = nama
        }
    }

    class ViewHolder(val view: ItemTagihanBinding) :
        RecyclerView.ViewHolder(view.root) {
        var data: TagihanList? = null
    }
}
