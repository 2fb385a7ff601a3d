/*
 * Renders SpkEntity rows: a type icon loaded with Glide, then eight text fields (type, work
 * status, payment status, customer name, customer number, node, sender and team leader). Each
 * field follows one pattern. The code builds its string, then either sets it plain or runs it
 * through RichTextView to bold and tint the current query. If highlighting throws
 * IndexOutOfBoundsException, it falls back to the plain string. query and isDebugMode are read
 * only inside onBindViewHolder, so changing them shows only once the rows are bound again.
 */
package com.welladex.mki.presentation.admin_permintaan.adapter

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
import com.welladex.mki.databinding.ItemPermintaanBinding
import com.welladex.mki.presentation.spk.data.response.SpkEntity
import com.bumptech.glide.Glide

import java.util.Locale

class PermintaanAdapter(private val mContext: Context) :
    RecyclerView.Adapter<PermintaanAdapter.ViewHolder>() {

    class ViewHolder(val view: ItemPermintaanBinding) : RecyclerView.ViewHolder(view.root) {
        var data: SpkEntity? = null
    }

    var lists: ArrayList<SpkEntity> = arrayListOf()
    /**
     * When true, the type label carries the SPK id, as traced at the jenis field.
     */
    var isDebugMode: Boolean = false
    /**
     * Search text to highlight in every field of every row. Setting it does not notify the
     * adapter, so the caller must rebind the rows for it to show.
     */
    var query = ""

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val inflater = LayoutInflater.from(parent.context)
        val binding = ItemPermintaanBinding.inflate(inflater, parent, false)
        return ViewHolder(view = binding)
    }

    override fun getItemCount(): Int {
        return lists.size
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        val data = lists[position]
        holder.data = data

        // The icon is chosen from jenisSpk, with "pemasangan" passed as the default for that
        // lookup.
        Glide.with(mContext)
            .load(Var.getIconJenisSpk(data.jenisSpk.defaultValue("pemasangan")))
            .into(holder.view.ivIcon)

        // jenis
        val stringJenis = if (isDebugMode) "${data.jenisSpk}[${data.id}]" else data.jenisSpk
        // In debug mode the label gets the id in brackets. For example, type "pemasangan" with id
        // 12 shows "pemasangan[12]", and the id then takes part in the query highlight too.
        val queryStringJenis = stringJenis.defaultValue()

        if (query == "" && !queryStringJenis.contains(query)) {
            holder.view.tvJenis.text = stringJenis.replaceEmpty("-")
        } else {
            try {
                // setBold receives the lowercased query while setTextColor receives it as typed.
                // If either throws IndexOutOfBoundsException, the catch below still sets plain
                // text, so a recycled view never keeps the previous row's label.
                holder.view.tvJenis.text = RichTextView(stringJenis).setBold(query.lowercase(Locale.getDefault()))
                    .setTextColor(query, ContextCompat.getColor(mContext, R.color.colorAccent))
            } catch (e: IndexOutOfBoundsException) {
                holder.view.tvJenis.text = stringJenis.replaceEmpty("-")
            }
        }

        // status pengerjaan
        val stringStatusPengerjaan = Var
            .getStatusPengerjaanNama(data.statusPengerjaanId, data.isApprove)
        // Var derives the work-status label from statusPengerjaanId together with isApprove, so
        // the same id can show a different label depending on approval.
        val queryStatusPengerjaan = stringStatusPengerjaan.defaultValue()

        if (query == "" && !queryStatusPengerjaan.contains(query)) {
            holder.view.tvStatusPengerjaan.text = stringStatusPengerjaan.replaceEmpty("-")
        } else {
            try {
                holder.view.tvStatusPengerjaan.text =
                    RichTextView(stringStatusPengerjaan).setBold(query.lowercase(Locale.getDefault()))
                        .setTextColor(
                            query,
                            ContextCompat.getColor(mContext, R.color.colorAccent)
                        )
            } catch (e: IndexOutOfBoundsException) {
                holder.view.tvStatusPengerjaan.text = stringStatusPengerjaan.replaceEmpty("-")
            }
        }

        // status pembayaran
        val stringStatusPembayaran = Var.getStatusPembayaran(data.statusPembayaran)
        // The payment label comes from Var's mapping of statusPembayaran and goes through the same
        // highlight-or-plain step.
        val queryStatusPembayaran = stringStatusPembayaran.defaultValue()

        if (query == "" && !queryStatusPembayaran.contains(query)) {
            holder.view.tvStatusTagihan.text = stringStatusPembayaran.replaceEmpty("-")
        } else {
            try {
                holder.view.tvStatusTagihan.text =
                    RichTextView(stringStatusPembayaran).setBold(query.lowercase(Locale.getDefault()))
                        .setTextColor(
                            query,
                            ContextCompat.getColor(mContext, R.color.colorAccent)
                        )
            } catch (e: IndexOutOfBoundsException) {
                holder.view.tvStatusTagihan.text = stringStatusPembayaran.replaceEmpty("-")
            }
        }

        // nama pelanggan
        val stringNamaPelanggan = data.pelanggan.nama.replaceEmpty("-")
        // For this and the next two customer fields, replaceEmpty("-") runs before highlighting.
        // The highlight branch therefore works on the already substituted text.
        val queryNamaPelanggan = stringNamaPelanggan.defaultValue()

        if (query == "" && !queryNamaPelanggan.contains(query)) {
            holder.view.tvPelangganNama.text = stringNamaPelanggan.replaceEmpty("-")
        } else {
            try {
                holder.view.tvPelangganNama.text =
                    RichTextView(stringNamaPelanggan).setBold(query.lowercase(Locale.getDefault()))
                        .setTextColor(
                            query,
                            ContextCompat.getColor(mContext, R.color.colorAccent)
                        )
            } catch (e: IndexOutOfBoundsException) {
                holder.view.tvPelangganNama.text = stringNamaPelanggan.replaceEmpty("-")
            }
        }

        // nomor pelanggan
        val stringNomorPelanggan = data.pelanggan.noPelanggan.replaceEmpty("-")
        // Same pattern as the customer name, applied to noPelanggan.
        val queryNomorPelanggan = stringNomorPelanggan.defaultValue()

        if (query == "" && !queryNomorPelanggan.contains(query)) {
            holder.view.tvNoPelanggan.text = stringNomorPelanggan.replaceEmpty("-")
        } else {
            try {
                holder.view.tvNoPelanggan.text =
                    RichTextView(stringNomorPelanggan).setBold(query.lowercase(Locale.getDefault()))
                        .setTextColor(
                            query,
                            ContextCompat.getColor(mContext, R.color.colorAccent)
                        )
            } catch (e: IndexOutOfBoundsException) {
                holder.view.tvNoPelanggan.text = stringNomorPelanggan.replaceEmpty("-")
            }
        }

        // node pelanggan
        val stringNamaNode = data.pelanggan.clusterNama.replaceEmpty("-")
        // The node column shows the customer's clusterNama.
        val queryNamaNode = stringNamaNode.defaultValue()

        if (query == "" && !queryNamaNode.contains(query)) {
            holder.view.tvPelangganNode.text = stringNamaNode.replaceEmpty("-")
        } else {
            try {
                holder.view.tvPelangganNode.text =
                    RichTextView(stringNamaNode).setBold(query.lowercase(Locale.getDefault()))
                        .setTextColor(
                            query,
                            ContextCompat.getColor(mContext, R.color.colorAccent)
                        )
            } catch (e: IndexOutOfBoundsException) {
                holder.view.tvPelangganNode.text = stringNamaNode.replaceEmpty("-")
            }
        }

        // pengirim spk
        val stringNamaPengirim = data.pegawai?.namaLengkap.replaceEmpty("-")
        // An SPK without a sender shows "-".
        val queryNamaPengirim = stringNamaPengirim.defaultValue()

        if (query == "" && !queryNamaPengirim.contains(query)) {
            holder.view.tvPengirimNama.text = stringNamaPengirim.replaceEmpty("-")
        } else {
            try {
                holder.view.tvPengirimNama.text =
                    RichTextView(stringNamaPengirim).setBold(query.lowercase(Locale.getDefault()))
                        .setTextColor(
                            query,
                            ContextCompat.getColor(mContext, R.color.colorAccent)
                        )
            } catch (e: IndexOutOfBoundsException) {
                holder.view.tvPengirimNama.text = stringNamaPengirim.replaceEmpty("-")
            }
        }

        // ketua tim
        try {
            // Unlike the sender, the kelompokTeknisi.ketua.namaLengkap chain is read without safe
            // calls. A NullPointerException anywhere in this block therefore falls to the outer
            // catch rather than crashing the bind.
            val stringKetua = data.kelompokTeknisi.ketua.namaLengkap.replaceEmpty("-")
            val queryKetua = stringKetua.defaultValue()

            if (query == "" && !queryKetua.contains(query)) {
                holder.view.tvKetuaNama.text = stringKetua.replaceEmpty("-")
            } else {
                try {
                    holder.view.tvKetuaNama.text =
                        RichTextView(stringKetua)
                            .setBold(query.lowercase(Locale.getDefault()))
                            .setTextColor(
                                query,
                                ContextCompat.getColor(mContext, R.color.colorAccent)
                            )
                } catch (e: IndexOutOfBoundsException) {
                    // This inner catch handles only highlight failures. A missing team leader is
                    // handled by the outer catch.
                    holder.view.tvKetuaNama.text = stringKetua.replaceEmpty("-")
                }
            }
        } catch (e: NullPointerException) {
            e.printStackTrace()

            // Setting "-" here also overwrites a leader name left in a recycled holder by an
            // earlier row.
            holder.view.tvKetuaNama.text = "-"
        }

    }
}
