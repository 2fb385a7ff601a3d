/*
 * Fills each row of a branch ranking list from one SummaryCabang in lists. onCreateViewHolder
 * inflates the row binding, and onBindViewHolder writes the growth figure, the customer count, the
 * realisation text and the uppercased branch and manager names into it. The rank shown comes from
 * the row's position, not from any field, so it follows whatever order lists is in.
 */
package com.welladex.mki.presentation.ranking_cabang.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.welladex.mki.R
import com.welladex.mki.common.utils.toCurrency
import com.welladex.mki.databinding.ItemRangkingCabangBinding
import com.welladex.mki.presentation.ranking_cabang.data.SummaryCabang
import java.util.Locale

class RangkingCabangAdapter(private val mContext: Context) : RecyclerView.Adapter<RangkingCabangAdapter.ViewHolder>() {

    class ViewHolder(val view: ItemRangkingCabangBinding) : RecyclerView.ViewHolder(view.root) {
        var data: SummaryCabang? = null
    }

    var query: String = ""
    /**
     * The adapter never calls a notify method itself, so whoever replaces or edits this list must
     * do so.
     */
    var lists = ArrayList<SummaryCabang>()

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val binding = ItemRangkingCabangBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        return ViewHolder(binding)
    }

    override fun getItemCount(): Int {
        return lists.size
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        val data = lists[position]
        holder.data = data
        var pertumbuhan = data.pertumbuhan.toCurrency()
        // A growth of exactly zero takes the else branch and shows red with no sign. For example,
        // 1500.0 gets a "+" prefix and green text, while 0.0 and -200.0 both show red.
        if(data.pertumbuhan > 0){
            pertumbuhan = "+$pertumbuhan"
            holder.view.tvPertumbuhan.setTextColor(mContext.resources.getColor(R.color.md_green_300))
        }else{
            holder.view.tvPertumbuhan.setTextColor(mContext.resources.getColor(R.color.md_red_300))
        }
        holder.view.tvPertumbuhan.text = pertumbuhan
        holder.view.tvRealisasiKolektor.text = data.prosentase_realisasi
        holder.view.tvTotalPelanggan.text = data.pelanggan_aktif.toCurrency()
        holder.view.tvNamaCabang.text = data.cabang_nama.uppercase(Locale.getDefault())
        holder.view.tvNamaPimpinan.text = data.branch_manager.uppercase(Locale.getDefault())
        // Position 0 shows "#1" and position 4 shows "#5".
        holder.view.tvRanking.text = "#${position+1}"
    }
}
