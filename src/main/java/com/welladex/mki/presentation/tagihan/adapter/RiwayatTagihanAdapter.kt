/*
 * Shows billing history rows from the public lists field, with a month-and-year heading, the
 * description, code, due and payment dates, percepatan_bayar, the receiver's name and the total
 * formatted as rupiah. Two steps have fallbacks: an ArrayIndexOutOfBoundsException during the
 * month lookup gives the heading "Tagihan SPK" plus the year, and an IllegalArgumentException from
 * toCurrencyRupiah shows the raw total instead.
 */
package com.welladex.mki.presentation.tagihan.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.welladex.mki.common.constant.Var
import com.welladex.mki.common.utils.replaceEmpty
import com.welladex.mki.common.utils.toCurrencyRupiah
import com.welladex.mki.databinding.ItemTagihanRiwayatBinding
import com.welladex.mki.presentation.tagihan.data.Tagihan

class RiwayatTagihanAdapter(private val mContext: Context) : RecyclerView.Adapter<RiwayatTagihanAdapter
.ViewHolder>() {

    var query: String = ""
    var lists: ArrayList<Tagihan> = arrayListOf()

    override fun getItemCount(): Int {
        return lists.size
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val binding = ItemTagihanRiwayatBinding.inflate(
            LayoutInflater.from(parent.context),
            parent,
            false
        )
        return ViewHolder(binding)
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        val data = lists[position]

        holder.data = data

        try {
            // bulanTagihan counts from 1, so 3 reads monthFull[2]. A month of 0 gives index -1,
            // which lands in the catch below.
            val title = "${Var.monthFull[data.bulanTagihan-1]} ${data.tahunTagihan}"
            holder.view.tvBulanTahun.text = title
        }catch (e: ArrayIndexOutOfBoundsException){
            e.printStackTrace()
            // With tahunTagihan 2024, the heading becomes "Tagihan SPK 2024".
            val title = "Tagihan SPK ${data.tahunTagihan}"
            holder.view.tvBulanTahun.text = title
        }
        holder.view.tvDeskripsi.text = data.deskripsi
        holder.view.tvKodeTagihan.text = data.kode
        holder.view.tvTanggalJatuhTempo.text = data.tanggalJatuhTempo
        holder.view.tvTanggalBayar.text = data.tanggalBayar
        holder.view.tvPercepatanBayar.text = data.percepatan_bayar.toString()
        // replaceEmpty is given "-" as the substitute for the receiver's name.
        holder.view.tvPenerimaPembayaran.text = replaceEmpty(data.penerima_pembayaran_nama, "-")
        println("lol cek total: ${data.total}")
        try {
            // If formatting throws IllegalArgumentException, the catch below puts total.toString()
            // in the same field.
            val _total = toCurrencyRupiah(data.total)
            holder.view.tvTotal.text = _total
        }catch (e: IllegalArgumentException){
            e.printStackTrace()
            holder.view.tvTotal.text = data.total.toString()
        }
    }

    class ViewHolder(val view: ItemTagihanRiwayatBinding) : RecyclerView.ViewHolder(view.root) {
        var data: Tagihan? = null
    }
}
