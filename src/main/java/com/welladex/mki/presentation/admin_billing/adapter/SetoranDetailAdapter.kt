/*
 * Fills RecyclerView rows from SetoranDetail items. onCreateViewHolder inflates the item layout,
 * and onBindViewHolder writes the bill count, the rupiah total and a customer label. The caller
 * sets lists and query directly. query styles the label through RichTextView, with plain text as a
 * fallback.
 */
package com.welladex.mki.presentation.admin_billing.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import com.welladex.mki.R
import com.welladex.mki.common.customView.RichTextView
import com.welladex.mki.common.utils.toCurrencyRupiah
import com.welladex.mki.databinding.ItemDetailClosingIuranBinding
import com.welladex.mki.presentation.admin_billing.data.SetoranDetail
import java.util.Locale

class SetoranDetailAdapter(private val mContext: Context) : RecyclerView.Adapter<SetoranDetailAdapter.ViewHolder>() {
    /**
     * getItemCount reads this list directly, so after replacing or changing it the caller must
     * notify the adapter before RecyclerView shows the new rows.
     */
    var lists: ArrayList<SetoranDetail> = ArrayList()
    var query: String = ""

    class ViewHolder(val view: ItemDetailClosingIuranBinding) :
        RecyclerView.ViewHolder(view.root) {
        /**
         * Set on every bind, so it refers to the item the holder currently displays.
         */
        var data: SetoranDetail? = null
    }


    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): SetoranDetailAdapter.ViewHolder {
        return ViewHolder(
            ItemDetailClosingIuranBinding.inflate(
                LayoutInflater.from(parent.context),
                parent,
                false
            )
        )
    }

    override fun getItemCount(): Int = this.lists.size

    override fun onBindViewHolder(holder: SetoranDetailAdapter.ViewHolder, position: Int) {
        val item = lists[position]
        holder.data = item

        // For a jumlah_tagihan of 3 this reads "3 Tagihan".
        holder.view.tvTotalTagihan.text = "${item.jumlah_tagihan} Tagihan"
        holder.view.tvTotal.text = item.nominal.toCurrencyRupiah()

        // The name is followed by the customer number in brackets, for example "Name [123]", and
        // this whole string is what gets styled.
        val content = "${item.nama_pelanggan} [${item.no_pelanggan}]"
        if (query != "" || content.contains(query)) {
            try {
                holder.view.tvNama.text = RichTextView(content)
                    .setBold(query.lowercase(Locale.getDefault()))
                    .setTextColor(query, ContextCompat.getColor(mContext, R.color.colorAccent))
            } catch (e: IndexOutOfBoundsException) {
                // If RichTextView throws IndexOutOfBoundsException while styling, the label falls
                // back to the unstyled text.
                holder.view.tvNama.text = content
            }
        } else {
            holder.view.tvNama.text = content
        }

    }
}
