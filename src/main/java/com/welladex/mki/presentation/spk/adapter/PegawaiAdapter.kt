/*
 * Lists Pegawai records in a RecyclerView, drawing each record as a single-text ItemStringBinding
 * row that shows the full name. Callers assign lists and then notify the adapter, because the item
 * count and every bind read that field directly.
 */
package com.welladex.mki.presentation.spk.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import com.welladex.mki.databinding.ItemStringBinding
import com.welladex.mki.presentation.auth.data.Pegawai

import java.util.ArrayList

class PegawaiAdapter(
    private val mContext: Context
) : RecyclerView.Adapter<PegawaiAdapter.ViewHolder>() {

    var lists: ArrayList<Pegawai> = ArrayList()
    var query = ""

    override fun getItemCount(): Int = lists.size

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder =
        ViewHolder(
            ItemStringBinding.inflate(
                LayoutInflater.from(parent.context),
                parent,
                false
            )
        )

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        val data = lists[position]
        // Keeps the bound Pegawai on the holder, so any code that holds the holder can reach that
        // row's record.
        holder.data = data
        val view = holder.view
        view.tvNama.text = data.namaLengkap
    }

    class ViewHolder(val view: ItemStringBinding) : RecyclerView.ViewHolder(view.root) {
        var data: Pegawai? = null
    }

}
