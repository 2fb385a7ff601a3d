/*
 * Shows per-technician SPK aggregates as RecyclerView rows. lists supplies the AgregatSpkMasuk
 * records and query the text to emphasise in each technician name. onBindViewHolder copies counts
 * and nominal amounts through toCurrency, then sets the name styled by RichTextView, falling back
 * to plain text when that styling throws. getPermintaanMasukByName is a separate lookup over
 * PermintaanMasuk lists.
 */
package com.welladex.mki.presentation.pantau_permintaan.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import com.welladex.mki.R
import com.welladex.mki.common.customView.RichTextView
import com.welladex.mki.common.utils.replaceEmpty
import com.welladex.mki.common.utils.toCurrency
import com.welladex.mki.databinding.ItemPermintaanPerTeknisiBinding
import com.welladex.mki.presentation.pantau_permintaan.data.PermintaanMasuk
import com.welladex.mki.presentation.pantau_permintaan.data.agregat_spk.AgregatSpkMasuk
import java.util.Locale

class PermintaanPerTeknisiAdapter(private val mContext: Context) : RecyclerView.Adapter<PermintaanPerTeknisiAdapter.ViewHolder>() {
    var lists: ArrayList<AgregatSpkMasuk> = arrayListOf()
    /**
     * Text to emphasise in names; rows already on screen keep their old styling until they are
     * rebound.
     */
    var query = ""

    class ViewHolder(val view : ItemPermintaanPerTeknisiBinding)
        : RecyclerView.ViewHolder(view.root) {
        var data: AgregatSpkMasuk? = null
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val binding = ItemPermintaanPerTeknisiBinding
            .inflate(
                LayoutInflater.from(parent.context),
                parent,
                false
            )

        return ViewHolder(binding)
    }

    override fun getItemCount(): Int {
        return lists.size
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        // An IndexOutOfBoundsException during binding, such as from lists[position] on a shorter
        // list, is only printed, and the row keeps whatever it showed before.
        try {
            val data = lists[position]
            holder.data = data

            holder.view.tvTotalBerhasil.text = data.spk_berhasil.toCurrency()
            holder.view.tvTotalBelumDikerjakan.text = data.spk_gagal.toCurrency()
            holder.view.tvTotalPermintaanMasuk.text = data.spk_diterima.toCurrency()

            holder.view.tvNominal.text = data.nominal.toCurrency()
            holder.view.tvTotalNominalBelumSetor.text = data.nominal_belum_setor.toCurrency()
            holder.view.tvTotalNominalSudahSetor.text = data.nominal_sudah_setor.toCurrency()

            val teknisiNama = data.pegawai_nama.replaceEmpty("-")

            // Set Nama Teknisi, highlighting the query
            if (query != "" || teknisiNama.contains(query)) {
                try {
                    // Passes the lowercased query for bold and the query as typed with colorAccent
                    // for colour; if RichTextView throws IndexOutOfBoundsException, the unstyled
                    // name is shown instead.
                    holder.view.tvNama.text = RichTextView(teknisiNama)
                        .setBold(query.lowercase(Locale.getDefault()))
                        .setTextColor(query, ContextCompat.getColor(mContext, R.color.colorAccent))
                } catch (e: IndexOutOfBoundsException) {
                    holder.view.tvNama.text = teknisiNama
                }
            } else {
                holder.view.tvNama.text = teknisiNama
            }
        } catch (e: IndexOutOfBoundsException) {
            e.printStackTrace()
        }
    }

    fun getPermintaanMasukByName(permintaanMasuks: List<PermintaanMasuk>, name: String): PermintaanMasuk {
        // Linear scan returning the first entry whose name equals the given one; with no match or
        // an empty list it returns a new default PermintaanMasuk, never null.
        for (permintaanMasuk in permintaanMasuks) if (permintaanMasuk.name == name) return permintaanMasuk
        return PermintaanMasuk()
    }
}
