/*
 * Binds each ClosingKolektorList to a closing row showing the admin name, bill count, nominal in
 * rupiah, and a day and short month cut out of the tanggal string. The admin block is hidden when
 * the name is empty. The admin name is then redrawn through RichTextView to highlight query. The
 * caller must notify the adapter after changing lists or query.
 */
package com.welladex.mki.presentation.closing.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import com.welladex.mki.R
import com.welladex.mki.common.constant.Var
import com.welladex.mki.common.customView.RichTextView
import com.welladex.mki.common.utils.replaceEmpty
import com.welladex.mki.common.utils.toCurrency
import com.welladex.mki.databinding.ItemClosingKolektorBinding
import com.welladex.mki.presentation.closing.data.ClosingKolektorList
import java.util.Locale

class ClosingListAdapter(private val mContext: Context): RecyclerView.Adapter<ClosingListAdapter.ViewHolder>() {
    var query = ""
    var lists = arrayListOf<ClosingKolektorList>()

    class ViewHolder(val view: ItemClosingKolektorBinding): RecyclerView.ViewHolder(view.root) {
        var data: ClosingKolektorList? = null
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val binding = ItemClosingKolektorBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        return ViewHolder(binding)
    }

    override fun getItemCount(): Int {
        return lists.size
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        val dt = lists[position]
        holder.data = dt

        holder.view.tvAdminClosing.text = dt.admin.namaLengkap.replaceEmpty()

        // Visibility is set in both branches so that a recycled row which hid the block for an
        // empty name shows it again.
        if (dt.admin.namaLengkap == "") {
            holder.view.llAdmin.visibility = View.GONE
        } else holder.view.llAdmin.visibility = View.VISIBLE

        holder.view.tvJumlahTagihan.text = dt.jumlahTagihan.toString()

        "Rp ${dt.nominalClosing.toCurrency()}".apply {
            holder.view.tvNilai.text = this
        }

        // For a value shaped like yyyy-MM-dd HH:mm:ss, part 2 gives the day before the space and
        // part 1 gives the month. Shorter strings leave the previous text in those views.
        dt.tanggal.split("-").apply {
            if (this.size > 2) {
                if (this[2].split(" ").isNotEmpty())
                    holder.view.tvTanggal.text = this[2].split(" ")[0]
            }
            if (this.size > 1) {
                var value: String

                try {
                    // Month numbers are 1-based, so "07" becomes index 6; a lookup that throws
                    // ArrayIndexOutOfBoundsException shows "-----".
                    value = Var.monthShort[this[1].toInt().minus(1)]
                } catch (e: ArrayIndexOutOfBoundsException) {
                    value = "-----"
                }

                holder.view.tvBulan.text = value
            }
        }


        // highlight the search query
        val nama = dt.admin.namaLengkap
        if (query != "" || nama.contains(query)) {
            try {
                holder.view.tvAdminClosing.text = RichTextView(nama)
                    .setBold(query.lowercase(Locale.getDefault()))
                    .setTextColor(query, ContextCompat.getColor(mContext, R.color.colorAccent))
            }catch (e: IndexOutOfBoundsException) {
                holder.view.tvAdminClosing.text = nama
            }
        } else holder.view.tvAdminClosing.text = nama
    }
}
