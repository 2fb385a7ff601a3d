/*
 * Binds a list of TagihanDetail entries to RecyclerView rows, one row per entry, using the
 * ItemTagihanitemBinding layout. The owner fills lists and sets isLunas before the list is shown.
 * onBindViewHolder reads both on every bind, so later changes need a notify call to appear.
 */
package com.welladex.mki.presentation.tagihan.view.kolektor_offline

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.welladex.mki.common.constant.Var
import com.welladex.mki.common.utils.toCurrency
import com.welladex.mki.databinding.ItemTagihanitemBinding
import com.welladex.mki.presentation.tagihan.data.TagihanDetail

class DetailTagihanAdapter(private val mContext: Context) :
    RecyclerView.Adapter<DetailTagihanAdapter.ViewHolder>() {
    var lists : ArrayList<TagihanDetail> = ArrayList()
    /**
     * When true every row shows its code view; when false the code view is GONE, though its text
     * is still set.
     */
    var isLunas = false

    override fun getItemCount(): Int {
        return lists.size
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val inflater = LayoutInflater.from(parent.context)
        return ViewHolder(
            ItemTagihanitemBinding.inflate(
                inflater,
                parent,
                false
            )
        )
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        val model = lists[position]
        holder.data = model

        println("")
        if (isLunas) {
            holder.view.tvKodeTagihan.visibility = View.VISIBLE
        } else {
            holder.view.tvKodeTagihan.visibility = View.GONE
        }

        // A positive bulanTagihan is used as a 1-based month index. For bulanTagihan 3 the label
        // is the package name, then Var.monthFull[2], then tahunTagihan; zero or less shows only
        // the package name.
        if (model.bulanTagihan > 0){
            val namaPaket = "${model.paket.nama} - ${Var.monthFull[model.bulanTagihan - 1]} ${model.tahunTagihan}"
            holder.view.tvKodeTagihan.text = model.kode
            holder.view.tvNama.text = namaPaket
            holder.view.tvBiaya.text = model.total.toCurrency()
        } else {
            holder.view.tvKodeTagihan.text = model.kode
            holder.view.tvNama.text = model.paket.nama
            holder.view.tvBiaya.text = model.total.toCurrency()
        }
    }

    /**
     * Holds the row binding and, in data, the entry last bound to it.
     */
    class ViewHolder(val view : ItemTagihanitemBinding) : RecyclerView.ViewHolder(view.root) {
        var data : TagihanDetail? = null
    }
}
