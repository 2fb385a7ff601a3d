/*
 * Binds a list of Pelanggan records into item_pelanggan rows for a RecyclerView and marks the text
 * that matches a search query. The caller fills lists and query. onBindViewHolder takes the item
 * at the position, stores it on the ViewHolder and passes both to setupViews, which writes every
 * field of the row. Each text field first gets a plain value and then, where possible, a
 * RichTextView built from that value and the query; if building it throws
 * IndexOutOfBoundsException, the plain value is shown instead. The colour swatch follows isLunas,
 * and the tanggal putus block is hidden when its value comes out as "-".
 */
package com.welladex.mki.presentation.reusable.search_pelanggan.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import com.welladex.mki.R
import com.welladex.mki.common.customView.RichTextView
import com.welladex.mki.common.utils.defaultValue
import com.welladex.mki.common.utils.replaceEmpty
import com.welladex.mki.databinding.ItemPelangganBinding
import com.welladex.mki.reusable.model.pelanggan.Pelanggan
import java.util.Locale

/**
 * mContext is used only to resolve the colorAccent colour for highlights; item views are inflated
 * from the parent's own context.
 */
class PelangganAdapter(
        private val mContext: Context
) : RecyclerView.Adapter<PelangganAdapter.ViewHolder>() {

    /**
     * Backing data read by position. The adapter does not refresh itself when this list or query
     * is replaced or changed, so callers must call a notify method afterwards for rows to redraw.
     */
    var lists: ArrayList<Pelanggan> = ArrayList()
    /**
     * Search text applied to every bound row; setupViews compares it against "" to choose a branch
     * for each field.
     */
    var query = ""

    /**
     * attachToParent is false because RecyclerView attaches the row itself; adding a view that
     * already has a parent would throw.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        return ViewHolder(
                ItemPelangganBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        )
    }

    override fun getItemCount(): Int = lists.size

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        val item = lists[position]
        // Keeps the bound record on the holder so it stays paired with the row as rows are
        // recycled.
        holder.data = item

        setupViews(holder, item)
    }

    private fun setupViews(holder: ViewHolder, item: Pelanggan) {
        // The initials badge shows the package code from getJenisPaketByNama, with "X" passed to
        // replaceEmpty as its fallback.
        val JENIS_PAKET = item.getJenisPaketByNama().replaceEmpty("X")

        holder.view.tvInisial.text = JENIS_PAKET

        // Only an isLunas of exactly 0 paints the swatch red; every other value, such as 1, 2 or
        // -1, uses colorPrimary.
        if (item.isLunas == 0) {
            holder.view.photoRow.setImageResource(R.color.md_red_700)
        } else {
            holder.view.photoRow.setImageResource(R.color.colorPrimary)
        }

        val nama = item.nama
        val noPelanggan = item.noPelanggan
        // The fallbacks chosen here ("[KOSONG]", "-") are what the catch branches below show, and
        // the "-" on tanggalPutus is the value the visibility check for the tanggal putus block
        // tests.
        val jenisPaket = item.getNamaPaket().replaceEmpty("[KOSONG]")
        val tanggalDaftar = item.tanggalDaftar.replaceEmpty("-")
        val alamatPemasangan = item.alamat.replaceEmpty("-")
        val alamatPenagihan = item.alamat.defaultValue().replaceEmpty()
        val tanggalPutus = item.tanggalPutus.replaceEmpty("-")

        // Plain values are written first so each of these fields has text before highlighting
        // runs; tanggalDaftar here uses the raw field and is overwritten further down.
        holder.view.tvNama.text = nama.defaultValue().replaceEmpty()
        holder.view.tvNomorPelanggan.text = noPelanggan.defaultValue().replaceEmpty()
        holder.view.tvTanggalDaftar.text = item.tanggalDaftar.defaultValue().replaceEmpty()
        holder.view.tvAlamatPenagihan.text = alamatPenagihan

        // Whatever the query, nama goes through RichTextView: an empty query passes the contains
        // test for any string, and a non-empty one skips the test. If building the styled text
        // throws IndexOutOfBoundsException, the plain name is shown instead.
        if (query == "") {
            if (nama.defaultValue().contains(query)) {
                try {
                    holder.view.tvNama.text = RichTextView(nama)
                            .setBold(query.lowercase(Locale.getDefault()))
                            .setTextColor(query, ContextCompat.getColor(mContext, R.color.colorAccent))
                } catch (ie: IndexOutOfBoundsException) {
                    holder.view.tvNama.text = nama
                }
            } else {
                holder.view.tvNama.text = nama
            }
        } else {
            try {
                holder.view.tvNama.text = RichTextView(nama)
                        .setBold(query.lowercase(Locale.getDefault()))
                        .setTextColor(query, ContextCompat.getColor(mContext, R.color.colorAccent))
            } catch (ie: IndexOutOfBoundsException) {
                holder.view.tvNama.text = nama
            }
        }


        // Same pattern for the customer number, but its catch fallback applies defaultValue and
        // replaceEmpty again, whereas nama's fallback assigns the raw value.
        if (query == "") {
            if (noPelanggan.defaultValue().contains(query)) {
                try {
                    holder.view.tvNomorPelanggan.text = RichTextView(noPelanggan)
                            .setBold(query.lowercase(Locale.getDefault()))
                            .setTextColor(query, ContextCompat.getColor(mContext, R.color.colorAccent))
                } catch (ie: IndexOutOfBoundsException) {
                    holder.view.tvNomorPelanggan.text = noPelanggan.defaultValue().replaceEmpty()
                }
            } else {
                holder.view.tvNomorPelanggan.text = noPelanggan.defaultValue().replaceEmpty()
            }
        } else {
            try {
                holder.view.tvNomorPelanggan.text = RichTextView(noPelanggan)
                        .setBold(query.lowercase(Locale.getDefault()))
                        .setTextColor(query, ContextCompat.getColor(mContext, R.color.colorAccent))
            } catch (ie: IndexOutOfBoundsException) {
                holder.view.tvNomorPelanggan.text = noPelanggan.defaultValue().replaceEmpty()
            }
        }

        // The package name is first set to its "[KOSONG]"-backed value, and the highlight attempt
        // below then replaces it.
        holder.view.tvPaket.text = jenisPaket
        if (query == "") {
            if (jenisPaket.contains(query)) {
                try {
                    holder.view.tvPaket.text = RichTextView(jenisPaket)
                            .setBold(query.lowercase(Locale.getDefault()))
                            .setTextColor(query, ContextCompat.getColor(mContext, R.color.colorAccent))
                } catch (ie: IndexOutOfBoundsException) {
                    holder.view.tvPaket.text = jenisPaket
                }
            } else {
                holder.view.tvPaket.text = jenisPaket
            }
        } else {
            try {
                holder.view.tvPaket.text = RichTextView(jenisPaket)
                        .setBold(query.lowercase(Locale.getDefault()))
                        .setTextColor(query, ContextCompat.getColor(mContext, R.color.colorAccent))
            } catch (ie: IndexOutOfBoundsException) {
                holder.view.tvPaket.text = jenisPaket
            }
        }

        // Overwrites the earlier plain tanggalDaftar text, here using the "-"-backed value in both
        // the highlight and the fallback.
        if (query == "") {
            if (tanggalDaftar.defaultValue().contains(query)) {
                try {
                    holder.view.tvTanggalDaftar.text = RichTextView(tanggalDaftar)
                            .setBold(query.lowercase(Locale.getDefault()))
                            .setTextColor(query, ContextCompat.getColor(mContext, R.color.colorAccent))
                } catch (ie: IndexOutOfBoundsException) {
                    holder.view.tvTanggalDaftar.text = tanggalDaftar
                }
            } else {
                holder.view.tvTanggalDaftar.text = tanggalDaftar
            }
        } else {
            try {
                holder.view.tvTanggalDaftar.text = RichTextView(tanggalDaftar)
                        .setBold(query.lowercase(Locale.getDefault()))
                        .setTextColor(query, ContextCompat.getColor(mContext, R.color.colorAccent))
            } catch (ie: IndexOutOfBoundsException) {
                holder.view.tvTanggalDaftar.text = tanggalDaftar
            }
        }

        // The installation address is set only by this block; tvAlamatPemasangan gets no plain
        // value earlier in the method.
        if (query == "") {
            if (alamatPemasangan.defaultValue().contains(query)) {
                try {
                    holder.view.tvAlamatPemasangan.text = RichTextView(alamatPemasangan)
                            .setBold(query.lowercase(Locale.getDefault()))
                            .setTextColor(query, ContextCompat.getColor(mContext, R.color.colorAccent))
                } catch (ie: IndexOutOfBoundsException) {
                    holder.view.tvAlamatPemasangan.text = alamatPemasangan
                }
            } else {
                holder.view.tvAlamatPemasangan.text = alamatPemasangan
            }
        } else {
            try {
                holder.view.tvAlamatPemasangan.text = RichTextView(alamatPemasangan)
                        .setBold(query.lowercase(Locale.getDefault()))
                        .setTextColor(query, ContextCompat.getColor(mContext, R.color.colorAccent))
            } catch (ie: IndexOutOfBoundsException) {
                holder.view.tvAlamatPemasangan.text = alamatPemasangan
            }
        }

        // A tanggalPutus equal to "-", the fallback given to replaceEmpty, hides the whole row
        // group. The else branch must set VISIBLE again because a recycled holder may still carry
        // GONE from a previous item.
        if (tanggalPutus == "-") {
            holder.view.llTanggalPutus.visibility = View.GONE
        } else {
            holder.view.llTanggalPutus.visibility = View.VISIBLE
            if (query == "") {
                if (tanggalPutus.defaultValue().contains(query)) {
                    try {
                        holder.view.tvTanggalPutus.text = RichTextView(tanggalPutus)
                                .setBold(query.lowercase(Locale.getDefault()))
                                .setTextColor(query, ContextCompat.getColor(mContext, R.color.colorAccent))
                    } catch (ie: IndexOutOfBoundsException) {
                        holder.view.tvTanggalPutus.text = tanggalPutus
                    }
                } else {
                    holder.view.tvTanggalPutus.text = tanggalPutus
                }
            } else {
                try {
                    holder.view.tvTanggalPutus.text = RichTextView(tanggalPutus)
                            .setBold(query.lowercase(Locale.getDefault()))
                            .setTextColor(query, ContextCompat.getColor(mContext, R.color.colorAccent))
                } catch (ie: IndexOutOfBoundsException) {
                    holder.view.tvTanggalPutus.text = tanggalPutus
                }
            }
        }

    }

    /**
     * Holds the generated binding so setupViews reaches each child view without findViewById.
     */
    class ViewHolder(
            val view: ItemPelangganBinding
    ) : RecyclerView.ViewHolder(view.root) {
        /**
         * Set on each bind to the record shown; null until the holder is first bound.
         */
        var data: Pelanggan? = null
    }

}
