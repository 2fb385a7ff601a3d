/*
 * Binds SpkEntity work orders to ItemSpkBinding rows: customer name and address, description,
 * creation and work dates, type with its icon, and work and payment status. When query is
 * non-empty and a name, address or type contains it, that field is set again with RichTextView
 * styling in colorAccent. Binding only reads lists and query, so callers set them and then notify
 * the adapter.
 */
package com.welladex.mki.presentation.spk.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView

import com.welladex.mki.R
import com.welladex.mki.common.constant.Var
import com.welladex.mki.common.customView.RichTextView
import com.welladex.mki.common.utils.defaultValue
import com.welladex.mki.common.utils.replaceEmpty
import com.welladex.mki.common.utils.toViewDate
import com.welladex.mki.databinding.ItemSpkBinding
import com.welladex.mki.presentation.spk.data.response.SpkEntity
import com.bumptech.glide.Glide

import java.util.ArrayList
import java.util.Locale

class SpkAdapter(
    private val mContext: Context
) : RecyclerView.Adapter<SpkAdapter.ViewHolder>() {

    var lists: ArrayList<SpkEntity> = ArrayList()
    var query = ""

    override fun getItemCount(): Int = lists.size

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder =
        ViewHolder(
            ItemSpkBinding.inflate(
                LayoutInflater.from(parent.context),
                parent,
                false
            )
        )

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        val data = lists[position]
        holder.data = data
        val view = holder.view
        view.tvNama.text = data.pelanggan.nama
        view.tvAlamat.text = data.pelanggan.alamat
        view.tvDeskripsi.text = data.deskripsi.replaceEmpty("-")
        view.tvTanggalSpk.text = data.createdAt.defaultValue().toViewDate("dd MMM yyyy HH:mm:ss")
        // Joins the work date and time with one space and formats them as a single value, using
        // the same pattern as the creation date.
        var dateStr = (data.tanggalPengerjaan + " " + data.waktuPengerjaan).toViewDate("dd MMM yyyy HH:mm:ss")
        // Shows "-" only when the formatted text is exactly "null null", the text produced when
        // both parts print as null.
        view.tvTanggalPengerjaan.text = if (dateStr != "null null") dateStr else "-"
        view.tvJenis.text = data.jenisSpk
        Glide.with(mContext)
            .load(Var.getIconJenisSpk(data.jenisSpk.defaultValue("pemasangan")))
            .into(view.ivIcon)
        // Set on every bind because holders are reused across rows.
        view.tvStatusPengerjaan.visibility = View.VISIBLE
        view.tvStatusPengerjaan.text = Var.getStatusPengerjaanNama(data.statusPengerjaanId, data.isApprove)
        view.tvStatusTagihan.text = Var.getStatusPembayaran(data.statusPembayaran)
        // nama
        val nama = data.pelanggan.nama
        // This block runs after the plain assignment of tvNama above, so it decides the final
        // text. Plain text is used when query is empty or the name does not contain it.
        if (query == "" || !nama.defaultValue().contains(query))
            view.tvNama.text = nama.defaultValue().replaceEmpty()
        else {
            // If styling throws IndexOutOfBoundsException, the row falls back to plain text
            // instead of failing the bind.
            try {
                val sb = RichTextView(nama)
                view.tvNama.text = sb.setBold(query.lowercase(Locale.getDefault())).setTextColor(
                    query,
                    ContextCompat.getColor(
                        mContext,
                        R.color.colorAccent
                    )
                )
            } catch (ex: IndexOutOfBoundsException) {
                view.tvNama.text = nama.defaultValue().replaceEmpty()
            }
        }
        // alamat
        val alamat = data.pelanggan.alamat
        // Uses the same rule as the name. With query "jalan", an address containing "jalan" is
        // highlighted but one containing only "Jalan" is not, because contains is case-sensitive.
        if (query == "" || !alamat.defaultValue().contains(query))
            view.tvAlamat.text = alamat.defaultValue().replaceEmpty()
        else {
            try {
                val sb = RichTextView(alamat)
                view.tvAlamat.text = sb.setBold(query.lowercase(Locale.getDefault())).setTextColor(
                    query,
                    ContextCompat.getColor(
                        mContext,
                        R.color.colorAccent
                    )
                )
            } catch (ex: IndexOutOfBoundsException) {
                view.tvAlamat.text = alamat.defaultValue().replaceEmpty()
            }
        }
        // jenis
        val jenis = data.jenisSpk
        // Type text is highlighted the same way. The icon above was already loaded from the
        // unstyled jenisSpk.
        if (query == "" || !jenis.defaultValue().contains(query))
            view.tvJenis.text = jenis.defaultValue().replaceEmpty()
        else {
            try {
                val sb = RichTextView(jenis)
                view.tvJenis.text = sb.setBold(query.lowercase(Locale.getDefault())).setTextColor(
                    query,
                    ContextCompat.getColor(
                        mContext,
                        R.color.colorAccent
                    )
                )
            } catch (ex: IndexOutOfBoundsException) {
                view.tvJenis.text = jenis.defaultValue().replaceEmpty()
            }
        }
    }

    /**
     * Holds the bound SpkEntity, so any code that holds the holder can read that row's work order.
     */
    class ViewHolder(val view: ItemSpkBinding) : RecyclerView.ViewHolder(view.root) {
        var data: SpkEntity? = null
    }

}
