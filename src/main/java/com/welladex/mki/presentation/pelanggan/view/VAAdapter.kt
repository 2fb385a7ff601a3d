/*
 * Binds virtual account entries to RecyclerView rows, each showing bank and number through an
 * ItemVaBinding. The activity replaces lists and calls notifyDataSetChanged itself.
 */
package com.welladex.mki.presentation.pelanggan.view

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import com.welladex.mki.databinding.ItemVaBinding
import com.welladex.mki.reusable.model.pelanggan.VAPelanggan

class VAAdapter(private val mContext: Context) :
    RecyclerView.Adapter<VAAdapter.ViewHolder>() {


    /**
     * Callers replace this list whole, and the plain setter does not notify, so they must refresh
     * the adapter themselves.
     */
    var lists: ArrayList<VAPelanggan> = arrayListOf()

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): VAAdapter.ViewHolder {
        return ViewHolder(
            ItemVaBinding.inflate(
                LayoutInflater.from(parent.context),
                parent,
                false
            )
        )
    }

    override fun getItemCount() = lists.size

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        val data = lists[position]

        // The holder keeps its bound item, but taps are resolved by position in the activity's
        // touch listener.
        holder.data = data

        holder.view.tvBank.text = data.va_bank
        holder.view.tvNumber.text = data.va_number
    }

    class ViewHolder(val view: ItemVaBinding) : RecyclerView.ViewHolder(view.root) {
        var data: VAPelanggan? = null
    }
}
