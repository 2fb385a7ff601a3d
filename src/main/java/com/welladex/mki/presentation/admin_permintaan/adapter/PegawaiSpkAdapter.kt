/*
 * Lists Pegawai entries by full name, each row with a delete icon. Tapping the icon removes the
 * entry from lists in place and animates only that row out, so lists always holds the entries
 * still shown.
 */
package com.welladex.mki.presentation.admin_permintaan.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import com.welladex.mki.databinding.ItemPegawaiSpkBinding
import com.welladex.mki.presentation.auth.data.Pegawai

class PegawaiSpkAdapter(private val mContext: Context) :
    RecyclerView.Adapter<PegawaiSpkAdapter.ViewHolder>() {

    class ViewHolder(val view: ItemPegawaiSpkBinding) : RecyclerView.ViewHolder(view.root) {
        var data: Pegawai? = null
    }

    var lists: ArrayList<Pegawai> = arrayListOf()

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val inflater = LayoutInflater.from(parent.context)
        val binding = ItemPegawaiSpkBinding.inflate(inflater, parent, false)
        return ViewHolder(view = binding)
    }

    override fun getItemCount(): Int {
        return lists.size
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        val data = lists[position]
        holder.data = data

        holder.view.tvNama.text = data.namaLengkap

        holder.view.ivDelete.setOnClickListener {
            // The position is read at click time rather than taken from the bind, because earlier
            // removals shift rows without rebinding them. For example, after row 0 is deleted, the
            // row bound at 2 now sits at 1.
            val pos = holder.adapterPosition
            // NO_POSITION means the holder is no longer tied to an item. A quick second tap on a
            // row already being removed is then ignored instead of removing the wrong entry.
            if (pos == RecyclerView.NO_POSITION) return@setOnClickListener
            lists.removeAt(pos)
            // notifyItemRemoved moves the following rows up without rebinding them, which is why
            // the click handler cannot trust the bound position.
            notifyItemRemoved(pos)
        }

    }
}
