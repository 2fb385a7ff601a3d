/*
 * Binds a list of Barang records into rows that show code and name, unit, quantity and category,
 * and highlights the search query inside the title and category. Callers assign query and lists
 * directly. Neither property refreshes rows when set, so callers must notify the adapter after
 * changing them. Each bind tries the styled text first and falls back to plain text if
 * RichTextView throws IndexOutOfBoundsException.
 */
package com.welladex.mki.presentation.reusable.search_master_barang.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import com.welladex.mki.R
import com.welladex.mki.common.customView.RichTextView
import com.welladex.mki.common.utils.defaultValue
import com.welladex.mki.common.utils.replaceEmpty
import com.welladex.mki.common.utils.toCurrency
import com.welladex.mki.databinding.ItemBarangMasterBinding
import com.welladex.mki.presentation.spk.data.response.Barang
import java.util.Locale

class BarangMasterAdapter(
    private val mContext: Context,
) : RecyclerView.Adapter<BarangMasterAdapter.ViewHolder>() {

    /**
     * Search text to highlight; it is read on every bind, so a change shows only on rows bound
     * afterwards.
     */
    var query: String = ""
    var lists = ArrayList<Barang>()

    override fun getItemCount(): Int = lists.size

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val binding = ItemBarangMasterBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        return ViewHolder(binding)
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        val data = lists[position]
        // Holds the current record on the holder; it is overwritten whenever the holder is reused
        // for another position.
        holder.data = data

        // For example, kode "A01" and nama "Baut" give "A01 - Baut".
        val title = "${data.kode} - ${data.nama}"
        holder.view.tvNama.text = title
        holder.view.tvSatuan.text = data.satuan.replaceEmpty("")
        holder.view.tvQuantity.text = data.quantity.toCurrency()

        // Any non-empty query enters the highlight branch; bold uses the lowercased query while
        // the colour uses it unchanged.
        if (query != "" || title.defaultValue().contains(query)) {
            try {
                val text =
                    RichTextView(title).setBold(query.lowercase(Locale.getDefault()))
                        .setTextColor(query, ContextCompat.getColor(mContext, R.color.colorAccent))
                holder.view.tvNama.text = text
            } catch (e: IndexOutOfBoundsException) {
                holder.view.tvNama.text = title
            }
        } else {
            holder.view.tvNama.text = title
        }

        // An empty category shows as "-" and gets the same highlight-and-fallback handling as the
        // title.
        val kategori = data.kategori.replaceEmpty("-")
        if (query != "" || kategori.defaultValue().contains(query)) {
            try {
                val text =
                    RichTextView(kategori).setBold(query.lowercase(Locale.getDefault()))
                        .setTextColor(query, ContextCompat.getColor(mContext, R.color.colorAccent))
                holder.view.tvKategori.text = text
            } catch (e: IndexOutOfBoundsException) {
                holder.view.tvKategori.text = kategori
            }
        } else {
            holder.view.tvKategori.text = kategori
        }

    }

    class ViewHolder(val view: ItemBarangMasterBinding) : RecyclerView.ViewHolder(view.root) {
        var data: Barang? = null
    }

}
