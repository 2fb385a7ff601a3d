/*
 * Binds each package to a card showing its name, description, active customer count, TV and
 * internet services, installation fee and monthly fee. Most text fields go through RichTextView's
 * setBold and setTextColor with the current query. An IndexOutOfBoundsException from that step
 * falls back to the plain text, and a missing TV or internet service shows "Tidak Ada". The list
 * and query are public fields read only at bind time, so callers must notify the adapter after
 * changing them.
 */
package com.welladex.mki.presentation.reusable.search_paket.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import com.welladex.mki.R
import com.welladex.mki.common.customView.RichTextView
import com.welladex.mki.common.utils.replaceEmpty
import com.welladex.mki.common.utils.toCurrency
import com.welladex.mki.databinding.ItemPaketBinding
import com.welladex.mki.reusable.model.pelanggan.Paket
import java.util.Locale

class PaketAdapter(private val mContext: Context) : RecyclerView.Adapter<PaketAdapter.ViewHolder>() {
    var lists = ArrayList<Paket>()
    /**
     * The search text used for highlighting is lowercased only for setBold, while setTextColor
     * receives it as typed.
     */
    var query = ""

    override fun getItemCount(): Int {
        return lists.size
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val view = ItemPaketBinding.inflate(LayoutInflater.from(parent.context), parent, false)

        return ViewHolder(view)
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        val paket = lists[position]

        // Keeps the bound package on the holder; nothing in this adapter reads it back.
        holder.data = paket
        // The name is set plainly here and then overwritten below by the highlighting step.
        holder.view.tvNamaPaket.text = paket.nama
        val keterangan = replaceEmpty(paket.keterangan, "")
        // An empty result hides the description view so the card collapses; the text is still set
        // again below by the highlighting step.
        if (keterangan == "") {
            holder.view.tvKeterangan.visibility = View.GONE
        } else {
            holder.view.tvKeterangan.visibility = View.VISIBLE
            holder.view.tvKeterangan.text = keterangan
        }

        // totalPengguna, biayaPemasangan and biayaPerbulan are required: the `!!` throws
        // NullPointerException outside any try if the package lacks one of them.
        val totalPengguna = paket.totalPengguna!!

        val strTotalPengguna = "${totalPengguna.toCurrency()} pelanggan"

        holder.view.tvTotalPenggunaAktif.text = strTotalPengguna

        val namaPaket = replaceEmpty(paket.nama)

        if (query != "" || namaPaket.contains(query)) {
            // If highlighting throws IndexOutOfBoundsException, the view still gets the plain
            // name, so a recycled row never keeps text from the package it showed before.
            try {
                holder.view.tvNamaPaket.text = RichTextView(namaPaket).setBold(query.lowercase(Locale.getDefault())).setTextColor(query, ContextCompat.getColor(mContext, R.color.colorAccent))
            } catch (e: IndexOutOfBoundsException) {
                holder.view.tvNamaPaket.text = replaceEmpty(namaPaket)
            }
        } else {
            holder.view.tvNamaPaket.text = replaceEmpty(namaPaket)
        }

        if (query != "" || keterangan.contains(query)) {
            try {
                holder.view.tvKeterangan.text = RichTextView(keterangan).setBold(query.lowercase(Locale.getDefault())).setTextColor(query, ContextCompat.getColor(mContext, R.color.colorAccent))
            } catch (e: IndexOutOfBoundsException) {
                holder.view.tvKeterangan.text = keterangan
            }
        } else {
            holder.view.tvKeterangan.text = replaceEmpty(keterangan)
        }

        // This is the default when the package has no TV service: if layanan_tv or its nama is
        // null, the `!!` throws NullPointerException, and the catch below writes this value to the
        // view.
        var layananTv = "Tidak Ada"

        try {
            layananTv = replaceEmpty(paket.layanan_tv!!.nama!!, "Tidak Ada")
            if (query != "" || layananTv.contains(query)) {
                try {
                    holder.view.tvLayananTv.text = RichTextView(layananTv).setBold(query.lowercase(Locale.getDefault())).setTextColor(query, ContextCompat.getColor(mContext, R.color.colorAccent))
                } catch (e: IndexOutOfBoundsException) {
                    holder.view.tvLayananTv.text = replaceEmpty(layananTv)
                }
            } else {
                holder.view.tvLayananTv.text = replaceEmpty(layananTv)
            }
        } catch (e: NullPointerException) {
            holder.view.tvLayananTv.text = layananTv
        }

        var layananInternet = "Tidak Ada"

        try {
            // The same fallback as the TV service applies here: a null layanan_internet or nama
            // leaves "Tidak Ada" in the view.
            layananInternet = replaceEmpty(paket.layanan_internet!!.nama!!, "Tidak Ada")

            if (query != "" || layananInternet.contains(query)) {
                try {
                    holder.view.tvLayananInternet.text = RichTextView(layananInternet).setBold(query.lowercase(Locale.getDefault())).setTextColor(query, ContextCompat.getColor(mContext, R.color.colorAccent))
                } catch (e: IndexOutOfBoundsException) {
                    holder.view.tvLayananInternet.text = replaceEmpty(layananInternet)
                }
            } else {
                holder.view.tvLayananInternet.text = replaceEmpty(layananInternet)
            }
        } catch (e: NullPointerException) {
            holder.view.tvLayananInternet.text = layananInternet
        }

        val biayaPemasangan = paket.biayaPemasangan!!

        val strBiayaPemasangan = biayaPemasangan.toCurrency()

        // The NullPointerException catch here covers only the highlighting calls, since the fee
        // itself was already unwrapped above.
        try {
            if (query != "" || strBiayaPemasangan.contains(query)) {
                try {
                    holder.view.tvBiayaPemasangan.text = RichTextView(strBiayaPemasangan).setBold(query.lowercase(Locale.getDefault())).setTextColor(query, ContextCompat.getColor(mContext, R.color.colorAccent))
                } catch (e: IndexOutOfBoundsException) {
                    holder.view.tvBiayaPemasangan.text = replaceEmpty(strBiayaPemasangan)
                }
            } else {
                holder.view.tvBiayaPemasangan.text = replaceEmpty(strBiayaPemasangan)
            }
        } catch (e: NullPointerException) {
            holder.view.tvBiayaPemasangan.text = strBiayaPemasangan
        }

        val biayaPerbulan = paket.biayaPerbulan!!

        val strBiayaPerbulan = biayaPerbulan.toCurrency()

        try {
            if (query != "" || strBiayaPerbulan.contains(query)) {
                try {
                    holder.view.tvBiayaPerbulan.text = RichTextView(strBiayaPerbulan).setBold(query.lowercase(Locale.getDefault())).setTextColor(query, ContextCompat.getColor(mContext, R.color.colorAccent))
                } catch (e: IndexOutOfBoundsException) {
                    holder.view.tvBiayaPerbulan.text = replaceEmpty(strBiayaPerbulan)
                }
            } else {
                holder.view.tvBiayaPerbulan.text = replaceEmpty(strBiayaPerbulan)
            }
        } catch (e: NullPointerException) {
            holder.view.tvBiayaPerbulan.text = strBiayaPerbulan
        }
    }

    /**
     * Holds the view binding for one card; its views are reached through `view`.
     */
    class ViewHolder(val view: ItemPaketBinding) : RecyclerView.ViewHolder(view.root) {
        var data: Paket? = null
    }
}
