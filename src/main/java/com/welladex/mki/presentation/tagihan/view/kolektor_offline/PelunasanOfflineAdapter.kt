/*
 * Shows offline settlement records as RecyclerView rows, one per PelunasanTagihanOfflineModel in
 * lists. Each bind fills the customer fields, the bill total summed by getNominal, the number of
 * detail entries and the settlement time. It then rewrites the name, phone, customer number,
 * cluster, address and package fields through RichTextView, so that text matching query is bolded
 * and coloured with colorAccent. If that highlighting throws an index error, the field falls back
 * to its plain value. lists and query are read only at bind time, so the owner changes them and
 * then notifies the adapter.
 */
package com.welladex.mki.presentation.tagihan.view.kolektor_offline

import android.content.Context
import android.graphics.Typeface
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import com.welladex.mki.R
import com.welladex.mki.common.customView.RichTextView
import com.welladex.mki.common.utils.defaultValue
import com.welladex.mki.common.utils.replaceEmpty
import com.welladex.mki.common.utils.toCurrency
import com.welladex.mki.databinding.ItemTagihanBinding
import com.welladex.mki.presentation.tagihan.view.kolektor_offline.data.PelunasanTagihanOfflineModel
import java.util.Locale

class PelunasanOfflineAdapter(private val mContext: Context) :
    RecyclerView.Adapter<PelunasanOfflineAdapter.ViewHolder>() {
    var lists: ArrayList<PelunasanTagihanOfflineModel> = ArrayList()
    var isSelectable = false
    /**
     * Search text to highlight, empty by default; it is passed lowercased to setBold and unchanged
     * to setTextColor.
     */
    var query : String = ""

    override fun getItemCount(): Int {
        return lists.size
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val inflater = LayoutInflater.from(parent.context)
        return ViewHolder(
            ItemTagihanBinding.inflate(
                inflater,
                parent,
                false
            )
        )
    }

    /**
     * Sums total over every detail entry of one record, and an empty list gives 0.0. For totals of
     * 50000 and 75000 the result is 125000.0, which onBindViewHolder formats with toCurrency
     * behind an "Rp " prefix.
     */
    fun getNominal(pelunasan : PelunasanTagihanOfflineModel) : Double {
        var result = 0.0

        for (item in pelunasan.tagihanDetails) {
            result += item.total
        }

        return result
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {

        val model = lists[position]

        model.let {
            holder.data = it
            // A customer with no package shows an empty initial.
            holder.view.tvInisial.text = it.pelanggan.paket?.jenis_paket
            // This first name text is replaced by the highlighted name set further down, as are
            // the customer number, cluster and address set here.
            holder.view.tvNama.text = it.pelanggan.nama.defaultValue().replaceEmpty()
            holder.view.tvBiaya.text = "Rp ${getNominal(it).toCurrency()}"
            holder.view.tvNoPelanggan.text = it.pelanggan.noPelanggan.defaultValue().replaceEmpty()
            holder.view.tvCluster.text = it.pelanggan.clusterNama
            holder.view.tvAlamatPenagihan.text = it.pelanggan.alamatPenagihan.defaultValue().replaceEmpty()

            // Counts detail entries and labels them as months, so three entries show as 3 bulan.
            holder.view.tvJumlahTagihan.text = "Jumlah tagihan : ${model.tagihanDetails.size} bulan"
            holder.view.tvJatuhTempo.text = "Tanggal bayar ${model.waktuPelunasan}"

            // Rows are recycled, so the colour, typeface and checkbox visibility are reset on
            // every bind rather than kept from the previous record.
            holder.view.tvNama.setTextColor(mContext.resources.getColor(R.color.colorPrimary))
            holder.view.tvNama.setTypeface(null, Typeface.NORMAL)
            holder.view.rlCheckBox.visibility = View.GONE

            // set text if query to highlight
            val nama = it.pelanggan.nama
                .defaultValue("-")

            if (query == "" && !nama.contains(query)) {
                holder.view.tvNama.text = nama
            } else {
                // RichTextView bolds and colours the query inside the value; an
                // IndexOutOfBoundsException from it leaves the plain name instead of failing the
                // bind.
                try {
                    holder.view.tvNama.text = RichTextView(nama)
                        .setBold("${query.lowercase(Locale.getDefault())}")
                        .setTextColor("$query", ContextCompat.getColor(mContext, R.color.colorAccent))
                } catch (e: IndexOutOfBoundsException){
                    holder.view.tvNama.text = nama
                }
            }

            // set text if query to highlight
            val hp = it.pelanggan.hp.defaultValue("-")

            if (query == "" && !hp.contains(query)) {
                holder.view.tvNoHp.text = hp
            } else {
                // The phone number is highlighted the same way, but here a NullPointerException is
                // also caught and falls back to the plain number.
                try {
                    holder.view.tvNoHp.text =
                        RichTextView(hp)
                            .setBold("${query.lowercase(Locale.getDefault())}")
                            .setTextColor("$query", ContextCompat.getColor(mContext, R.color.colorAccent))
                } catch (e: IndexOutOfBoundsException) {
                    holder.view.tvNoHp.text = hp
                } catch (e: NullPointerException) {
                    holder.view.tvNoHp.text = hp
                }
            }

            // set text if query to highlight
            val noPelanggan = it.pelanggan.noPelanggan.defaultValue("-")

            if (query == "" && !noPelanggan.contains(query)) {
                holder.view.tvNoPelanggan.text = noPelanggan.defaultValue().replaceEmpty()
            } else {
                // Unlike the other fields, the plain customer number in both branches is passed
                // through defaultValue and replaceEmpty before display.
                try {
                    holder.view.tvNoPelanggan.text =
                        RichTextView(noPelanggan)
                            .setBold("${query.lowercase(Locale.getDefault())}")
                            .setTextColor("$query", ContextCompat.getColor(mContext, R.color.colorAccent))
                } catch (e: IndexOutOfBoundsException) {
                    holder.view.tvNoPelanggan.text = noPelanggan.defaultValue().replaceEmpty()
                }
            }

            // set text if query to highlight
            val cluster = it.pelanggan.clusterNama.defaultValue("-")

            if (query == "" && !cluster.contains(query)) {
                holder.view.tvCluster.text = cluster
            } else {
                try {
                    // Cluster and billing address follow the same pattern: highlighted text, or
                    // the plain value if RichTextView throws an index error.
                    holder.view.tvCluster.text = RichTextView(cluster)
                        .setBold("${query.lowercase(Locale.getDefault())}")
                        .setTextColor("$query", ContextCompat.getColor(mContext, R.color.colorAccent))
                } catch (e: IndexOutOfBoundsException){
                    holder.view.tvCluster.text = cluster
                }
            }

            // set text if query to highlight
            val alamatPenagihan = it.pelanggan.alamatPenagihan.defaultValue("-")

            if (query == "" && !alamatPenagihan.contains(query)) {
                holder.view.tvAlamatPenagihan.text = alamatPenagihan
            } else {
                try {
                    holder.view.tvAlamatPenagihan.text = RichTextView(alamatPenagihan)
                        .setBold("${query.lowercase(Locale.getDefault())}")
                        .setTextColor("$query", ContextCompat.getColor(mContext, R.color.colorAccent))
                } catch (e: IndexOutOfBoundsException){
                    holder.view.tvAlamatPenagihan.text = alamatPenagihan
                }
            }

            // set text if query to highlight
            val paketNama = it.pelanggan.paketNama.defaultValue("-")

            if (query == "" && !paketNama.contains(query)) {
                holder.view.tvPaketNama.text = paketNama
            } else {

                // tvPaketNama is set only in this block, unlike the fields above, which first get
                // a plain value near the top of the bind.
                try {
                    holder.view.tvPaketNama.text =
                        RichTextView(paketNama)
                            .setBold("${query.lowercase(Locale.getDefault())}")
                            .setTextColor("$query", ContextCompat.getColor(mContext, R.color.colorAccent))
                } catch (e: IndexOutOfBoundsException) {
                    holder.view.tvPaketNama.text = paketNama
                }
            }
        }
    }

    /**
     * Holds the row binding and, in data, the record bound to it; data is replaced on each bind.
     */
    class ViewHolder(val view: ItemTagihanBinding) : RecyclerView.ViewHolder(view.root) {
        var data : PelunasanTagihanOfflineModel? = null
    }
}
