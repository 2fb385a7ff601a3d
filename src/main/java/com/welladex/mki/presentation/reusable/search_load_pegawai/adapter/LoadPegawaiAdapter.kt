/*
 * Binds a list of employees and their SPK counts into RecyclerView rows, highlighting the search
 * query in each name and role label. Callers assign query and lists directly and must notify the
 * adapter afterwards, since neither property refreshes rows on its own. Each bind reads one
 * LoadPegawai and writes its eight counts as text. It then styles the name and roles through
 * RichTextView in bold and the accent color.
 */
package com.welladex.mki.presentation.reusable.search_load_pegawai.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import com.welladex.mki.R
import com.welladex.mki.common.customView.RichTextView
import com.welladex.mki.common.utils.defaultValue
import com.welladex.mki.databinding.ItemLoadPegawaiBinding
import com.welladex.mki.presentation.reusable.search_load_pegawai.data.LoadPegawai
import java.util.Locale

class LoadPegawaiAdapter(private val mContext: Context) :
    RecyclerView.Adapter<LoadPegawaiAdapter.ViewHolder>() {

    /**
     * Text highlighted in each row; it is lowercased for bolding but passed unchanged for
     * coloring.
     */
    var query = ""
    /**
     * Rows are read straight from this list, so its size is the item count.
     */
    var lists = ArrayList<LoadPegawai>()

    override fun getItemCount() = lists.size

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        return ViewHolder(
            ItemLoadPegawaiBinding.inflate(
                LayoutInflater.from(
                    parent.context
                ), parent, false
            )
        )
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        val data = lists[position]
        // Kept on the holder so code with the ViewHolder can reach the bound item.
        holder.data = data

        // Only the total carries a unit, so 5 becomes "5 spk"; the other counts show as bare
        // numbers.
        holder.view.tvTotal.text = "${data.load_spk.spk_total} spk"
        holder.view.tvSelesaiTotal.text = data.load_spk.spk_selesai_total.toString()
        holder.view.tvSelesaiBerhasil.text = data.load_spk.spk_selesai_berhasil.toString()
        holder.view.tvSelesaiGagal.text = data.load_spk.spk_selesai_gagal.toString()
        holder.view.tvBelumSelesai.text = data.load_spk.spk_ongoing_total.toString()
        holder.view.tvOngoingToday.text = data.load_spk.spk_ongoing_today.toString()
        holder.view.tvOngoingUnfinish.text = data.load_spk.spk_ongoing_unfinish.toString()
        holder.view.tvOngoingUpcoming.text = data.load_spk.spk_ongoing_upcoming.toString()

        // Highlight the search query inside the name; fall back to plain text if highlighting fails
        val namaLengkap = data.pegawai.namaLengkap
        if (query != "" || namaLengkap.defaultValue().contains(query)) {
            try {
                holder.view.tvNama.text =
                    RichTextView(namaLengkap)
                        .setBold(query.lowercase(Locale.getDefault()))
                        .setTextColor(
                            query, ContextCompat.getColor(mContext, R.color.colorAccent)
                        )
            } catch (e: IndexOutOfBoundsException) {
                holder.view.tvNama.text = namaLengkap
            }
        } else {
            holder.view.tvNama.text = namaLengkap
        }

        // Roles are wrapped in parentheses before highlighting, so any highlight is applied to
        // "(Admin)" rather than "Admin".
        val namaRoles = "(" + data.pegawai.getRoles_2() + ")"
        if (query != "" || namaRoles.defaultValue().contains(query)) {
            try {
                holder.view.tvRolesName.text =
                    RichTextView(namaRoles)
                        .setBold(query.lowercase(Locale.getDefault()))
                        .setTextColor(
                            query, ContextCompat.getColor(mContext, R.color.colorAccent)
                        )
            } catch (e: IndexOutOfBoundsException) {
                // Same fallback as the name: a failed highlight leaves the unstyled roles text.
                holder.view.tvRolesName.text = namaRoles
            }
        } else {
            holder.view.tvRolesName.text = namaRoles
        }
    }

    class ViewHolder(val view: ItemLoadPegawaiBinding) : RecyclerView.ViewHolder(view.root) {
        /**
         * Null until the holder is first bound.
         */
        var data: LoadPegawai? = null
    }
}
