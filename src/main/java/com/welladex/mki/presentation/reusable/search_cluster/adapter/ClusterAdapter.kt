/*
 * Binds a list of Cluster records to RecyclerView rows, filling nine text fields per row and
 * styling the search text in each one. The caller assigns lists and query directly, and neither
 * property tells the adapter about the change, so rows only show new values after the caller
 * triggers a refresh. onCreateViewHolder inflates one ItemClusterBinding per holder.
 * onBindViewHolder reads the Cluster at the position, stores it on the holder, and passes each
 * field through replaceEmpty with defaultEmpty. It then styles the result with RichTextView, using
 * the accent color resolved through mContext.
 */
package com.welladex.mki.presentation.reusable.search_cluster.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import com.welladex.mki.R
import com.welladex.mki.common.customView.RichTextView
import com.welladex.mki.common.utils.replaceEmpty
import com.welladex.mki.databinding.ItemClusterBinding
import com.welladex.mki.reusable.model.pelanggan.Cluster
import java.util.Locale

/**
 * mContext is used only to resolve R.color.colorAccent for the highlight color.
 */
class ClusterAdapter(private val mContext: Context) :
    RecyclerView.Adapter<ClusterAdapter.ViewHolder>() {
    /**
     * Search text to mark in every field; the bold step gets it lowercased with the default
     * locale, while the color step gets it as stored.
     */
    var query = ""
    /**
     * getItemCount reports this list's size and onBindViewHolder indexes it by position, so
     * changing it without notifying the adapter can leave positions out of step and make
     * lists[position] throw.
     */
    var lists = arrayListOf<Cluster>()
    /**
     * Passed to replaceEmpty for every field, so this is the fallback text shared by all nine
     * views.
     */
    var defaultEmpty = "(belum diisi)"

    override fun getItemCount(): Int {
        return lists.size
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        // attachToParent is false because RecyclerView adds the row itself; parent is still passed
        // so the root gets layout params from it.
        val binding = ItemClusterBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        return ViewHolder(binding)
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        val item = lists[position]
        // Overwritten on every bind because holders are recycled across positions, so data always
        // matches the row currently shown.
        holder.data = item

        // Each field highlights the query; plain text is shown if highlighting fails
        val nama = replaceEmpty(item.nama, defaultEmpty)
        if(query == "" && !nama.contains(query)){
            holder.view.tvNama.text = nama
        }else{
            try{
                // The two calls can receive different strings: a query of "Blok" gives "blok" to
                // setBold but "Blok" to setTextColor.
                val newFilter = RichTextView(nama).setBold(query.lowercase(Locale.getDefault()))
                    .setTextColor(query, ContextCompat.getColor(mContext, R.color.colorAccent))
                holder.view.tvNama.text = newFilter

            }catch (e: IndexOutOfBoundsException){
                holder.view.tvNama.text = nama
            }
        }
        val noCluster = replaceEmpty(item.no_cluster, defaultEmpty)
        if(query == "" && !noCluster.contains(query)){
            holder.view.tvNoCluster.text = noCluster
        }else{
            try{
                val newFilter = RichTextView(noCluster).setBold(query.lowercase(Locale.getDefault()))
                    .setTextColor(query, ContextCompat.getColor(mContext, R.color.colorAccent))
                holder.view.tvNoCluster.text = newFilter

            }catch (e: IndexOutOfBoundsException){
                holder.view.tvNoCluster.text = noCluster
            }
        }
        val kontraktor = replaceEmpty(item.kontraktor, defaultEmpty)
        if(query == "" && !kontraktor.contains(query)){
            holder.view.tvKontraktor.text = kontraktor
        }else{
            try{
                val newFilter = RichTextView(kontraktor).setBold(query.lowercase(Locale.getDefault()))
                    .setTextColor(query, ContextCompat.getColor(mContext, R.color.colorAccent))
                holder.view.tvKontraktor.text = newFilter

            }catch (e: IndexOutOfBoundsException){
                holder.view.tvKontraktor.text = kontraktor
            }
        }
        // jumlah_tiang is turned into text with toString() first, while the other fields go to
        // replaceEmpty as they are.
        val jumlahTiang = replaceEmpty(item.jumlah_tiang.toString(), defaultEmpty)
        if(query == "" && !jumlahTiang.contains(query)){
            holder.view.tvJumlahTiang.text = jumlahTiang
        }else{
            try{
                val newFilter = RichTextView(jumlahTiang).setBold(query.lowercase(Locale.getDefault()))
                    .setTextColor(query, ContextCompat.getColor(mContext, R.color.colorAccent))
                holder.view.tvJumlahTiang.text = newFilter

            }catch (e: IndexOutOfBoundsException){
                holder.view.tvJumlahTiang.text = jumlahTiang
            }
        }
        val alamat = replaceEmpty(item.alamat, defaultEmpty)
        if(query == "" && !alamat.contains(query)){
            holder.view.tvAlamat.text = alamat
        }else{
            try{
                val newFilter = RichTextView(alamat).setBold(query.lowercase(Locale.getDefault()))
                    .setTextColor(query, ContextCompat.getColor(mContext, R.color.colorAccent))
                holder.view.tvAlamat.text = newFilter

            }catch (e: IndexOutOfBoundsException){
                holder.view.tvAlamat.text = alamat
            }
        }
        val kelurahan = replaceEmpty(item.kelurahan, defaultEmpty)
        if(query == "" && !kelurahan.contains(query)){
            holder.view.tvKelurahan.text = kelurahan
        }else{
            try{
                val newFilter = RichTextView(kelurahan).setBold(query.lowercase(Locale.getDefault()))
                    .setTextColor(query, ContextCompat.getColor(mContext, R.color.colorAccent))
                holder.view.tvKelurahan.text = newFilter

            }catch (e: IndexOutOfBoundsException){
                holder.view.tvKelurahan.text = kelurahan
            }
        }
        val kecamatan = replaceEmpty(item.kecamatan, defaultEmpty)
        if(query == "" && !kecamatan.contains(query)){
            holder.view.tvKecamatan.text = kecamatan
        }else{
            try{
                val newFilter = RichTextView(kecamatan).setBold(query.lowercase(Locale.getDefault()))
                    .setTextColor(query, ContextCompat.getColor(mContext, R.color.colorAccent))
                holder.view.tvKecamatan.text = newFilter

            }catch (e: IndexOutOfBoundsException){
                holder.view.tvKecamatan.text = kecamatan
            }
        }
        val area = replaceEmpty(item.area, defaultEmpty)
        if(query == "" && !area.contains(query)){
            holder.view.tvArea.text = area
        }else{
            try{
                val newFilter = RichTextView(area).setBold(query.lowercase(Locale.getDefault()))
                    .setTextColor(query, ContextCompat.getColor(mContext, R.color.colorAccent))
                holder.view.tvArea.text = newFilter

            }catch (e: IndexOutOfBoundsException){
                holder.view.tvArea.text = area
            }
        }
        val keterangan = replaceEmpty(item.keterangan, defaultEmpty)
        if(query == "" && !keterangan.contains(query)){
            holder.view.tvKeterangan.text = keterangan
        }else{
            try{
                val newFilter = RichTextView(keterangan).setBold(query.lowercase(Locale.getDefault()))
                    .setTextColor(query, ContextCompat.getColor(mContext, R.color.colorAccent))
                holder.view.tvKeterangan.text = newFilter

            }catch (e: IndexOutOfBoundsException){
                holder.view.tvKeterangan.text = keterangan
            }
        }
    }

    /**
     * Keeps the generated binding so onBindViewHolder reaches each TextView without findViewById.
     */
    class ViewHolder(val view: ItemClusterBinding) : RecyclerView.ViewHolder(view.root) {
        /**
         * Null until the holder's first bind, then the Cluster most recently bound to it.
         */
        var data: Cluster? = null
    }
}
