/*
 * Binds each ClosingPermintaanDetail to a request detail row showing customer name and address,
 * work date and formatted final total. Each bind writes plain values first. It then overwrites the
 * date, total, address and name with RichTextView output that bolds and tints query in
 * colorAccent. Any IndexOutOfBoundsException from the styling leaves that field as plain text. The
 * caller must notify the adapter after replacing lists or query.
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
import com.welladex.mki.databinding.ItemDetailClosingPermintaanBinding
import com.welladex.mki.presentation.closing.data.permintaan.ClosingPermintaanDetail
import com.google.gson.Gson
import java.util.Locale

class ClosingPermintaanDetailAdapter(val mContext: Context): RecyclerView.Adapter<ClosingPermintaanDetailAdapter.ViewHolder>() {

    /**
     * Read only inside onBindViewHolder, so changing it restyles rows only after they are rebound.
     */
    var query = ""
    var lists = arrayListOf<ClosingPermintaanDetail>()

    class ViewHolder(val view: ItemDetailClosingPermintaanBinding): RecyclerView.ViewHolder(view.root) {
        var data: ClosingPermintaanDetail? = null
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val binding = ItemDetailClosingPermintaanBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        return ViewHolder(binding)
    }

    override fun getItemCount(): Int {
        return lists.size
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        val dt = lists[position]
        // Holders are recycled, so the row's item is replaced on every bind.
        holder.data = dt
        println("lol onBindViewHolder value: ${Gson().toJson(dt)}")
        holder.view.tvPelangganNama.text = dt.pelanggan.nama
        holder.view.tvTanggalBayar.text = dt.tanggal_pengerjaan
        // Formatted once and reused for both the plain text and the highlight below, so the query
        // is matched against the formatted text rather than the raw number.
        val jumlahTotal = dt.tagihan.pembayaran.total_akhir.toCurrencyRupiah()
        holder.view.tvJumlaTotal.text = jumlahTotal


        holder.view.tvPelangganAlamat.text = dt.pelanggan.alamat

        // The work date string is shown as received, with no reformatting, so a query must match
        // its raw form.
        val tanggal = dt.tanggal_pengerjaan
        if (query != "" || tanggal.contains(query)) {
            try {
                // setBold receives the lowercased query and setTextColor the query as typed, so
                // for a query with capitals the two styles may cover different spans.
                holder.view.tvTanggalBayar.text = RichTextView(tanggal)
                    .setBold(query.lowercase(Locale.getDefault()))
                    .setTextColor(query, ContextCompat.getColor(mContext, R.color.colorAccent))
            } catch (e: IndexOutOfBoundsException) {
                holder.view.tvTanggalBayar.text = tanggal
            }
        } else holder.view.tvTanggalBayar.text = tanggal

        if (query != "" || jumlahTotal.contains(query)) {
            try {
                holder.view.tvJumlaTotal.text = RichTextView(jumlahTotal)
                    .setBold(query.lowercase(Locale.getDefault()))
                    .setTextColor(query, ContextCompat.getColor(mContext, R.color.colorAccent))
            } catch (e: IndexOutOfBoundsException) {
                holder.view.tvJumlaTotal.text = jumlahTotal
            }
        } else holder.view.tvJumlaTotal.text = jumlahTotal

        // Address and name are styled last, replacing the plain text set above for the same views.
        val alamat = dt.pelanggan.alamat
        if (query != "" || alamat!!.contains(query)) {
            try {
                holder.view.tvPelangganAlamat.text = RichTextView(alamat)
                    .setBold(query.lowercase(Locale.getDefault()))
                    .setTextColor(query, ContextCompat.getColor(mContext, R.color.colorAccent))
            } catch (e: IndexOutOfBoundsException) {
                holder.view.tvPelangganAlamat.text = alamat
            }
        } else holder.view.tvPelangganAlamat.text = alamat

        val nama = dt.pelanggan.nama
        if (query != "" || nama!!.contains(query)) {
            try {
                holder.view.tvPelangganNama.text = RichTextView(nama)
                    .setBold(query.lowercase(Locale.getDefault()))
                    .setTextColor(query, ContextCompat.getColor(mContext, R.color.colorAccent))
            } catch (e: IndexOutOfBoundsException) {
                holder.view.tvPelangganNama.text = nama
            }
        } else holder.view.tvPelangganNama.text = nama
    }
}
