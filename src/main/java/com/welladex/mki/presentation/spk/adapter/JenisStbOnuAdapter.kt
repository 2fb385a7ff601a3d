/*
 * Shows JenisStbOnu entries in a RecyclerView, with one ItemJenisStbonuBinding row per entry
 * holding its kode and nama. The adapter keeps the list it was given at construction, so after a
 * caller notifies it, each rebind reads that list's current contents.
 */
package com.welladex.mki.presentation.spk.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import com.welladex.mki.databinding.ItemJenisStbonuBinding
import com.welladex.mki.presentation.spk.data.JenisStbOnu

import java.util.ArrayList

class JenisStbOnuAdapter(private val mContext: Context, private val list: ArrayList<JenisStbOnu>) :
    RecyclerView.Adapter<JenisStbOnuAdapter.ViewHolder>() {
    override fun getItemCount(): Int = list.size

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder = ViewHolder(
        ItemJenisStbonuBinding.inflate(LayoutInflater.from(parent.context), parent, false)
    )

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        val data = list[position]
        holder.tvKode.text = data.kode
        holder.tvNama.text = data.nama
    }

    /**
     * Caches both TextViews from the binding once per holder, so each bind sets the text without
     * looking the views up again.
     */
    class ViewHolder(val view: ItemJenisStbonuBinding) : RecyclerView.ViewHolder(view.root) {
        var tvNama: TextView = view.tvNama
        var tvKode: TextView = view.tvKode
    }
}
