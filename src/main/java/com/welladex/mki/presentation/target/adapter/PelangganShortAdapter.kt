/*
 * Binds a list of Pelanggan records into ItemPelangganShortBinding rows for a RecyclerView. Each
 * row shows the name with id, the customer number, the kolektor name, the last payment date and
 * the paid status. The caller fills lists and query, and onBindViewHolder reads both each time a
 * row is bound. For the name, kolektor and date it builds a RichTextView that bolds and colours
 * the query text, and falls back to plain text when that throws IndexOutOfBoundsException.
 */
package com.welladex.mki.presentation.target.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import com.welladex.mki.R
import com.welladex.mki.common.constant.Var
import com.welladex.mki.common.customView.RichTextView
import com.welladex.mki.common.utils.defaultValue
import com.welladex.mki.common.utils.replaceEmpty
import com.welladex.mki.databinding.ItemPelangganShortBinding
import com.welladex.mki.reusable.model.pelanggan.Pelanggan
import java.util.Locale

class PelangganShortAdapter (private val mContext: Context) : RecyclerView.Adapter<PelangganShortAdapter.ViewHolder>() {

    /**
     * Read on every bind. Replacing or editing it does not refresh visible rows by itself, so the
     * caller must call one of the RecyclerView notify methods afterwards.
     */
    var lists = arrayListOf<Pelanggan>()
    /**
     * Search text highlighted in the bound rows. As with lists, a change shows only after rows are
     * bound again.
     */
    var query = ""

    override fun getItemCount(): Int = lists.size

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        // attachToRoot is false because RecyclerView adds the row view to its parent itself.
        val binding = ItemPelangganShortBinding.inflate(
            LayoutInflater.from(parent.context),
            parent,
            false
        )

        return ViewHolder(binding)
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {

        val pelanggan: Pelanggan = lists[position]
        // Stores the bound record on the holder. Holders are recycled, so it is overwritten on
        // every bind.
        holder.data = pelanggan

        holder.view.tvNama.text = replaceEmpty(pelanggan.nama.defaultValue())
        holder.view.tvNomorPelanggan.text = replaceEmpty(pelanggan.noPelanggan.defaultValue())

        // Name with the id in parentheses, e.g. nama X and id 12 give "X (12)".
        val nama = "${pelanggan.nama} (${pelanggan.id})"
        if (query =="" && !nama.defaultValue().contains(query)) {
            holder.view.tvNama.text = nama
        } else {
            try {
                // setBold receives the lower-cased query while setTextColor receives the query as
                // typed, and both are applied to the combined name text.
                holder.view.tvNama.text = RichTextView(nama)
                    .setBold(query.lowercase(Locale.getDefault()))
                    .setTextColor(
                        query,
                        ContextCompat.getColor(
                            mContext,
                            R.color.colorAccent
                        )
                    )
            }catch (e:IndexOutOfBoundsException){
                // If RichTextView throws IndexOutOfBoundsException while placing the query in the
                // text, the row still shows the unstyled text.
                holder.view.tvNama.text = nama
            }
        }

        // The same highlight-or-plain pattern repeats for the kolektor name and then the payment
        // date, each passing "[KOSONG]" as the second argument to replaceEmpty.
        val kolektor = replaceEmpty(pelanggan.kolektorNama, "[KOSONG]")
        if (query =="" && !kolektor.defaultValue().contains(query)) {
            holder.view.tvKolektor.text = kolektor
        } else {
            try {
                holder.view.tvKolektor.text = RichTextView(kolektor)
                    .setBold(query.lowercase(Locale.getDefault()))
                    .setTextColor(
                        query,
                        ContextCompat.getColor(
                            mContext,
                            R.color.colorAccent
                        )
                    )
            }catch (e:IndexOutOfBoundsException){
                holder.view.tvKolektor.text = kolektor
            }
        }

        val lastdate = replaceEmpty(pelanggan.tanggalBayar, "[KOSONG]")
        if (query =="" && !lastdate.defaultValue().contains(query)) {
            holder.view.tvTanggalBayar.text = lastdate
        } else {
            try {
                holder.view.tvTanggalBayar.text = RichTextView(lastdate)
                    .setBold(query.lowercase(Locale.getDefault()))
                    .setTextColor(
                        query,
                        ContextCompat.getColor(
                            mContext,
                            R.color.colorAccent
                        )
                    )
            }catch (e:IndexOutOfBoundsException){
                holder.view.tvTanggalBayar.text = lastdate
            }
        }

        // Paid status is never highlighted: the lunas value, with "[KOSONG]" passed to
        // replaceEmpty, goes through Var.getStatusLunas to get the shown text.
        holder.view.tvLunas.text = Var.getStatusLunas(replaceEmpty(pelanggan.lunas, "[KOSONG]"))

    }

    /**
     * Exposes the whole binding so onBindViewHolder can reach each TextView directly.
     */
    class ViewHolder(val view: ItemPelangganShortBinding) : RecyclerView.ViewHolder(view.root) {
        var data: Pelanggan? =  null
    }

}
