/*
 * Shows a RecyclerView list of closing requests, one row per ClosingPermintaanList, with its
 * payment date and its total formatted as Rupiah. Callers fill lists and set query. Each bind then
 * runs the date through RichTextView to bold the query and colour it in the accent colour. Each
 * holder keeps the item bound to it.
 */
package com.welladex.mki.presentation.closing.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import com.welladex.mki.R
import com.welladex.mki.common.customView.RichTextView
import com.welladex.mki.common.utils.toCurrencyRupiah
import com.welladex.mki.databinding.ItemClosingPermintaanBinding
import com.welladex.mki.presentation.closing.data.permintaan.ClosingPermintaanList
import java.util.Locale

class ClosingPermintaanListAdapter(
    val mContext: Context
): RecyclerView.Adapter<ClosingPermintaanListAdapter.ViewHolder>() {

    /**
     * Only getItemCount and onBindViewHolder read this list, so replacing it does not redraw any
     * row by itself.
     */
    var lists: ArrayList<ClosingPermintaanList> = arrayListOf()
    var query: String = ""

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val inflater = LayoutInflater.from(parent.context)
        // The false keeps the row out of parent, because RecyclerView attaches each row itself.
        val binding  = ItemClosingPermintaanBinding.inflate(inflater, parent, false)
        return ViewHolder(binding)
    }

    override fun getItemCount(): Int {
        return lists.size
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        lists[position].also { data ->
            holder.data = data
            holder.view.tvTanggalBayar.text = data.tanggal_bayar
            holder.view.tvJumlaTotal.text   = data.total.toCurrencyRupiah()

            // set query search
            data.tanggal_bayar.apply {
                if (query != "" || contains(query)) {
                    // If the highlighting throws IndexOutOfBoundsException, the catch shows the
                    // plain date instead.
                    try {
                        holder.view.tvTanggalBayar.text =
                            RichTextView(this)
                                .setBold(query.lowercase(Locale.getDefault()))
                                .setTextColor(query, ContextCompat.getColor(mContext, R.color.colorAccent))
                    } catch (e: IndexOutOfBoundsException) {
                        holder.view.tvTanggalBayar.text = this
                    }
                } else {
                    holder.view.tvTanggalBayar.text = this
                }
            }
        }
    }

    class ViewHolder(
        val view: ItemClosingPermintaanBinding
    ): RecyclerView.ViewHolder(view.root) {
        var data: ClosingPermintaanList? = null
    }
}
