/*
 * Shows a list of Tagihan rows, each with its code, a name built from the description plus the
 * month and year of the due date, and the total passed through toCurrency. Callers fill the public
 * lists field, and getItemCount and onBindViewHolder read from it.
 */
package com.welladex.mki.presentation.tagihan.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.welladex.mki.common.constant.Var
import com.welladex.mki.common.utils.toCurrency
import com.welladex.mki.databinding.ItemTagihanitemBinding
import com.welladex.mki.presentation.tagihan.data.Tagihan

class AngsuranItemAdapter(private val mContext: Context) : RecyclerView.Adapter<AngsuranItemAdapter
.ViewHolder>() {

    var lists: ArrayList<Tagihan> = arrayListOf()

    override fun getItemCount(): Int {
        return lists.size
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val binding = ItemTagihanitemBinding.inflate(
            LayoutInflater.from(parent.context),
            parent,
            false
        )
        return ViewHolder(binding)
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        val data = lists[position]

        // Keeps the bound item on the holder so it can be read back from the ViewHolder.
        holder.data = data

        println()
        // Date part before the space is year-month-day; month and year are taken from it
        val _date = data.tanggalJatuhTempo.split(" ")[0]
        val _month = _date.split("-")[1].toInt()
        val _year = _date.split("-")[0]
        // Months 1 to 12 map to indexes 0 to 11. For a due date of "2024-03-15 10:00", _date is
        // "2024-03-15", _month is 3 and _year is "2024", so the name is the description, " - ",
        // the third entry of Var.monthFull and then "2024".
        val _nama = "${data.deskripsi} - ${Var.monthFull[_month - 1]} $_year"
        holder.view.tvKodeTagihan.text = data.kode
        holder.view.tvNama.text = _nama
        holder.view.tvBiaya.text = toCurrency(data.total)
    }

    class ViewHolder(val view: ItemTagihanitemBinding) : RecyclerView.ViewHolder(view.root) {
        var data: Tagihan? = null
    }
}
