/*
 * Lists the premium services given to the constructor, one row each, with the name, the service
 * type in brackets and the fee. The adapter keeps the list reference it was given and reads it for
 * the count and for each bind.
 */
package com.welladex.mki.presentation.tagihan.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.welladex.mki.common.utils.toCurrency
import com.welladex.mki.databinding.ItemLayananPremiumBinding
import com.welladex.mki.reusable.model.pelanggan.LayananPremium

class LayananPremiumAdapter(private val mContext: Context, private val lists: ArrayList<LayananPremium>) : RecyclerView.Adapter<LayananPremiumAdapter
.ViewHolder>() {

    override fun getItemCount(): Int {
        return lists.size
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val binding = ItemLayananPremiumBinding.inflate(
            LayoutInflater.from(parent.context),
            parent,
            false
        )
        return ViewHolder(binding)
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        val data = lists[position]

        holder.data = data

        // A service with nama "X" and jenis_layanan "Y" is shown as "X (Y)".
        holder.view.tvNama.text = "${data.nama} (${data.jenis_layanan})"
        // iuran can be null; a missing fee shows "-" rather than a currency string, and the !! is
        // reached only after this null check.
        if (data.iuran != null){
            holder.view.tvBiaya.text = toCurrency(data.iuran!!)
        }else{
            holder.view.tvBiaya.text = "-"
        }
    }

    class ViewHolder(val view: ItemLayananPremiumBinding) : RecyclerView.ViewHolder(view.root) {
        var data: LayananPremium? = null
    }
}
