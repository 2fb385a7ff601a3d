/*
 * Binds each ClosingKolektorDetail in lists to one detail row showing customer name and address,
 * payment code, description, bill count and final total. The owner replaces lists or query and
 * must then notify the adapter, because setting these fields does not trigger a redraw.
 * onBindViewHolder first writes plain values. It then rebuilds the name, address and description
 * through RichTextView so the query is emboldened and tinted in colorAccent, falling back to plain
 * text when the styling throws IndexOutOfBoundsException.
 */
package com.welladex.mki.presentation.closing.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import com.welladex.mki.R
import com.welladex.mki.common.customView.RichTextView
import com.welladex.mki.common.utils.getSplits
import com.welladex.mki.common.utils.replaceEmpty
import com.welladex.mki.common.utils.toCurrencyRupiah
import com.welladex.mki.databinding.ItemDetailClosingKolektorBinding
import com.welladex.mki.presentation.closing.data.ClosingKolektorDetail
import java.util.Locale

class ClosingDetailTagihanBulananAdapter(private val mContext: Context): RecyclerView.Adapter<ClosingDetailTagihanBulananAdapter.ViewHolder>() {

    /**
     * Search text to highlight. It is read only at bind time, so rows already on screen keep their
     * old highlight until they are rebound.
     */
    var query = ""
    var lists = arrayListOf<ClosingKolektorDetail>()

    class ViewHolder(val view: ItemDetailClosingKolektorBinding): RecyclerView.ViewHolder(view.root) {
        var data: ClosingKolektorDetail? = null
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val binding = ItemDetailClosingKolektorBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        return ViewHolder(binding)
    }

    override fun getItemCount(): Int {
        return lists.size
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        val dt = lists[position]
        // Holders are recycled, so the bound item is reassigned on every bind.
        holder.data = dt

        holder.view.tvNamaPelanggan.text = dt.pelanggan.nama
        holder.view.tvAlamatPelanggan.text = dt.pelanggan.alamat
        holder.view.tvKodePembayaran.text = dt.pembayaran.kode
        dt.pembayaran.tanggal_bayar.getSplits( 0, " ")

        // Shows how many kode_tagihan entries the payment covers, not an amount; an empty list
        // shows 0.
        holder.view.tvJumlahTagihan.text = dt.kode_tagihan.size.toString()
        holder.view.tvDeskripsi.text = dt.pembayaran.deskripsi
        // Formatted total, with replaceEmpty supplying "Rp 0" as the fallback text.
        holder.view.tvTotal.text = dt.pembayaran.total_akhir.toCurrencyRupiah().replaceEmpty("Rp 0")

        // highlight the search query
        val nama = dt.pelanggan.nama
        if (query != "" || nama!!.contains(query)) {
            try {
                // setBold gets the lowercased query while setTextColor gets it as typed, so the
                // two styles may match different spans when the query has capitals.
                holder.view.tvNamaPelanggan.text = RichTextView(nama)
                    .setBold(query.lowercase(Locale.getDefault()))
                    .setTextColor(query, ContextCompat.getColor(mContext, R.color.colorAccent))
            }catch (e: IndexOutOfBoundsException) {
                holder.view.tvNamaPelanggan.text = nama
            }
        } else holder.view.tvNamaPelanggan.text = nama

        // An empty address is replaced by "-" before styling, so the dash is the text the query is
        // searched in.
        val alamat = dt.pelanggan.alamat.replaceEmpty("-")
        if (query != "" || alamat!!.contains(query)) {
            try {
                holder.view.tvAlamatPelanggan.text = RichTextView(alamat)
                    .setBold(query.lowercase(Locale.getDefault()))
                    .setTextColor(query, ContextCompat.getColor(mContext, R.color.colorAccent))
            }catch (e: IndexOutOfBoundsException) {
                holder.view.tvAlamatPelanggan.text = alamat
            }
        } else holder.view.tvAlamatPelanggan.text = alamat


        val deskripsi = dt.pembayaran.deskripsi.replaceEmpty("-")
        if (query != "" || deskripsi.contains(query)) {
            try {
                holder.view.tvDeskripsi.text = RichTextView(deskripsi)
                    .setBold(query.lowercase(Locale.getDefault()))
                    .setTextColor(query, ContextCompat.getColor(mContext, R.color.colorAccent))
            }catch (e: IndexOutOfBoundsException) {
                holder.view.tvDeskripsi.text = deskripsi
            }
        } else holder.view.tvDeskripsi.text = deskripsi


    }
}
