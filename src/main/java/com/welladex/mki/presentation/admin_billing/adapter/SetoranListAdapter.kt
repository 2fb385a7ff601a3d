/*
 * Fills RecyclerView rows from SetoranList items in the same way as the detail adapter, with the
 * pegawai name styled by query through RichTextView. Besides the payment count and rupiah total,
 * onBindViewHolder splits tanggal to show the day and a short month name in separate views. lists
 * and query are public and set by the caller.
 */
package com.welladex.mki.presentation.admin_billing.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import com.welladex.mki.R
import com.welladex.mki.common.constant.Var
import com.welladex.mki.common.customView.RichTextView
import com.welladex.mki.common.utils.toCurrency
import com.welladex.mki.common.utils.toCurrencyRupiah
import com.welladex.mki.databinding.ItemListClosingKolektorBinding
import com.welladex.mki.presentation.admin_billing.data.SetoranList
import java.util.Locale

class SetoranListAdapter(private val mContext: Context) : RecyclerView.Adapter<SetoranListAdapter.ViewHolder>() {
    /**
     * getItemCount and onBindViewHolder read this list directly, so callers must notify the
     * adapter after changing it.
     */
    var lists: ArrayList<SetoranList> = ArrayList()
    var query: String = ""

    class ViewHolder(val view: ItemListClosingKolektorBinding) : RecyclerView.ViewHolder(view.root) {
        var data: SetoranList? = null
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): SetoranListAdapter.ViewHolder {
        return ViewHolder(
            ItemListClosingKolektorBinding.inflate(
                LayoutInflater.from(parent.context),
                parent,
                false
            )
        )
    }

    override fun getItemCount(): Int = this.lists.size

    override fun onBindViewHolder(holder: SetoranListAdapter.ViewHolder, position: Int) {
        val item = lists[position]
        holder.data = item

        holder.view.tvJumlahPembayaran.text = item.jumlah_pembayaran.toCurrency()
        holder.view.tvTotal.text = item.total_nominal.toCurrencyRupiah()

        val content = item.pegawai
        if (query != "" || content.contains(query)) {
            try {
                holder.view.tvNama.text = RichTextView(content)
                    .setBold(query.lowercase(Locale.getDefault()))
                    .setTextColor(query, ContextCompat.getColor(mContext, R.color.colorAccent))
            } catch (e: IndexOutOfBoundsException) {
                // If RichTextView throws while styling, the name is shown as plain text.
                holder.view.tvNama.text = content
            }
        } else {
            holder.view.tvNama.text = content
        }

        // tanggal is expected as "yyyy-MM-dd HH:mm:ss"
        val split = item.tanggal.split("-")
        // Splitting on "-" gives year, month and "day time". Splitting the third part on a space
        // yields the day, and the second part drives tvBulan.
        if (split.size > 2) {
            val tgl = split[2].split(" ")
            if (tgl.isNotEmpty()) {
                holder.view.tvTanggal.text = tgl[0]
            }
        }
        if (split.size > 1) {
            // A month of "07" becomes 7 and maps to monthShort index 6, because months count from
            // 1 and the lookup counts from 0.
            val numBulan = split[1].toInt()
            var bulan = "-----"
            // If the index is out of range and the lookup throws ArrayIndexOutOfBoundsException,
            // bulan keeps the dash placeholder.
            try {
                bulan = Var.monthShort[numBulan - 1]
            } catch (e: ArrayIndexOutOfBoundsException) {
            }

            holder.view.tvBulan.text = bulan
        }
    }

}
