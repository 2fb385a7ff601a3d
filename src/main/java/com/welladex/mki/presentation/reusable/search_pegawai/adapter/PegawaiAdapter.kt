/*
 * Shows a list of Pegawai records in a RecyclerView and highlights the current search text in each
 * row. The screen that owns the adapter fills lists and sets query. RecyclerView then calls
 * onCreateViewHolder to inflate an ItemPegawaiBinding and onBindViewHolder to fill it. For each
 * displayed field, the bind step builds a string and tries to style it with RichTextView. If that
 * styling throws IndexOutOfBoundsException, the field falls back to plain text.
 */
package com.welladex.mki.presentation.reusable.search_pegawai.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import com.welladex.mki.R
import com.welladex.mki.common.customView.RichTextView
import com.welladex.mki.common.utils.replaceEmpty
import com.welladex.mki.common.utils.toString
import com.welladex.mki.databinding.ItemPegawaiBinding
import com.welladex.mki.presentation.auth.data.Pegawai
import java.util.Locale

/**
 * mContext is used only to resolve the colorSearch colour for highlighted text. It is kept for the
 * adapter's whole lifetime.
 */
class PegawaiAdapter(private val mContext: Context) : RecyclerView.Adapter<PegawaiAdapter.ViewHolder>() {

    /**
     * Holds the rows that are shown, and getItemCount reports its size. Because RecyclerView is
     * not told when this list is replaced or mutated, the owner must call a notify method after
     * changing it.
     */
    var lists = ArrayList<Pegawai>()
    /**
     * Holds the search text that is highlighted on each bind. A new value only appears in rows
     * that are bound again after it is set.
     */
    var query: String = ""

    override fun getItemCount(): Int {
        return lists.size
    }

    /**
     * attachToParent is false because RecyclerView attaches the item view itself.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val view = ItemPegawaiBinding.inflate(
            LayoutInflater.from(parent.context),
            parent,
            false
        )


        return ViewHolder(view)
    }

    /**
     * Every field below follows the same pattern: build the text, try to render it through
     * RichTextView with query highlighted, and on IndexOutOfBoundsException set the plain string.
     */
    override fun onBindViewHolder(holder: ViewHolder, position: Int) {

        val item = lists[position]
        // Stores the bound record on the holder, so the holder carries the Pegawai that is
        // currently shown in its row.
        holder.data = item

        // Nama Lengkap
        val namaLengkap = item.namaLengkap.replaceEmpty("-")
        // The id is appended in brackets so that searching by id also highlights. For example,
        // name "Budi" with id 42 gives "Budi [42]".
        val idPegawai = "[${item.id}]"
        val nama = "$namaLengkap $idPegawai"

        if (query != "" || nama.replaceEmpty("").contains(query)) {

            // setBold receives the query lowercased with the default locale, while setTextColor
            // receives the query as typed. The two styling steps can therefore match different
            // substrings when the case differs.
            try {

                holder.view.tvNama.text = RichTextView(
                    nama
                ).setBold(query.lowercase(Locale.getDefault()))
                    .setTextColor(query, ContextCompat.getColor(mContext, R.color.colorSearch))
            } catch (e  : IndexOutOfBoundsException){
                // If highlighting fails partway, this fallback replaces the text with the unstyled
                // string, so no partial styling remains.
                holder.view.tvNama.text = nama.replaceEmpty("-")
            }
        } else {
            holder.view.tvNama.text = nama.replaceEmpty("-")
        }


        // Roles Name
        val rolesName = item.roles_name.toString(", ").replaceEmpty("-")

        if (query !="" || rolesName.replaceEmpty("").contains(query)) {
            try {
                holder.view.tvRolesName.text = RichTextView(
                    rolesName
                ).setBold(query.lowercase(Locale.getDefault()))
                    .setTextColor(query, ContextCompat.getColor(mContext, R.color.colorSearch))
            } catch (e: IndexOutOfBoundsException){
                holder.view.tvRolesName.text = rolesName.replaceEmpty("-")
            }

        } else {
            holder.view.tvRolesName.text = rolesName.replaceEmpty("-")
        }

        // Nomor HP
        val nomorHp = item.nomorTelepon.replaceEmpty("-")
        // The phone number is highlighted like the other fields, so a digit search marks matching
        // digits here.
        if (query !="" || nomorHp.replaceEmpty("").contains(query)) {
            try {
                holder.view.tvNomorHp.text = RichTextView(
                    nomorHp
                ).setBold(query.lowercase(Locale.getDefault()))
                    .setTextColor(query, ContextCompat.getColor(mContext, R.color.colorSearch))
            } catch (e: IndexOutOfBoundsException){
                holder.view.tvNomorHp.text =  nomorHp.replaceEmpty("-")
            }

        } else {
            holder.view.tvNomorHp.text =  nomorHp.replaceEmpty("-")
        }

        // Status Suspend
        val statusSuspen = item.getStatusSuspen()
        if (query !="" || statusSuspen.replaceEmpty("").contains(query)) {
            try {
                holder.view.tvSuspend.text = RichTextView(
                    statusSuspen
                ).setBold(query.lowercase(Locale.getDefault()))
                    .setTextColor(query, ContextCompat.getColor(mContext, R.color.colorSearch))
            } catch (e: IndexOutOfBoundsException){
                holder.view.tvSuspend.text = statusSuspen.replaceEmpty("-")
            }

        } else {
            holder.view.tvSuspend.text = statusSuspen.replaceEmpty("-")
        }

        // Apk Version
        val apkVersion = item.current_apk_version_name.replaceEmpty("-")
        if (query !="" || apkVersion.replaceEmpty("").contains(query)) {
            try {
                holder.view.tvApkVersion.text = RichTextView(
                    apkVersion
                ).setBold(query.lowercase(Locale.getDefault()))
                    .setTextColor(query, ContextCompat.getColor(mContext, R.color.colorSearch))
            } catch (e: IndexOutOfBoundsException){
                holder.view.tvApkVersion.text = apkVersion.replaceEmpty("-")
            }

        } else {
            holder.view.tvApkVersion.text = apkVersion.replaceEmpty("-")
        }

        // Terakhir Pakai
        val terakhirPakai = item.terakhir_pakai_app.replaceEmpty("-")
        if (query !="" || terakhirPakai.replaceEmpty("").contains(query)) {
            try {
                holder.view.tvTerakhirPakai.text = RichTextView(
                    terakhirPakai
                ).setBold(query.lowercase(Locale.getDefault()))
                    .setTextColor(query, ContextCompat.getColor(mContext, R.color.colorSearch))
            } catch (e: IndexOutOfBoundsException){
                holder.view.tvTerakhirPakai.text = terakhirPakai.replaceEmpty("-")
            }

        } else {
            holder.view.tvTerakhirPakai.text = terakhirPakai.replaceEmpty("-")
        }

        // Posisi
        val posisi = item.getPosisi().replaceEmpty("-")
        if (query !="" || posisi.replaceEmpty("").contains(query)) {
            try {
                holder.view.tvPosisi.text = RichTextView(
                    posisi
                ).setBold(query.lowercase(Locale.getDefault()))
                    .setTextColor(
                        query,
                        ContextCompat.getColor(mContext, R.color.colorSearch)
                    )
            } catch (e: IndexOutOfBoundsException){
                holder.view.tvPosisi.text = posisi.replaceEmpty("-")
            }

        } else {
            holder.view.tvPosisi.text = posisi.replaceEmpty("-")
        }

        // Device Info
        val deviceInfo = item.device_info.replaceEmpty("-")
        if (query !="" || deviceInfo.replaceEmpty("").contains(query)) {
            try {
                holder.view.tvDeviceInfo.text = RichTextView(
                    deviceInfo
                ).setBold(query.lowercase(Locale.getDefault()))
                    .setTextColor(
                        query,
                        ContextCompat.getColor(mContext, R.color.colorSearch)
                    )
            } catch (e: IndexOutOfBoundsException){
                holder.view.tvDeviceInfo.text = deviceInfo.replaceEmpty("-")
            }

        } else {
            holder.view.tvDeviceInfo.text = deviceInfo.replaceEmpty("-")
        }

        // Kondisi Baterai
        val kondisiBaterai = item.battery_percentage.replaceEmpty("-")
        if (query !="" || kondisiBaterai.replaceEmpty("").contains(query)) {
            try {
                holder.view.tvKondisiBaterai.text = RichTextView(
                    kondisiBaterai
                ).setBold(query.lowercase(Locale.getDefault()))
                    .setTextColor(
                        query,
                        ContextCompat.getColor(mContext, R.color.colorSearch)
                    )
            } catch (e : IndexOutOfBoundsException){
                holder.view.tvKondisiBaterai.text = kondisiBaterai.replaceEmpty("-")
            }

        } else {
            holder.view.tvKondisiBaterai.text = kondisiBaterai.replaceEmpty("-")
        }


    }

    /**
     * Wraps the item binding so that onBindViewHolder can reach every text view without calling
     * findViewById.
     */
    class ViewHolder(val view: ItemPegawaiBinding) : RecyclerView.ViewHolder(view.root) {
        /**
         * Holds null until the first bind. After that it is overwritten each time the holder is
         * reused for another position.
         */
        var data: Pegawai? = null
    }
}
