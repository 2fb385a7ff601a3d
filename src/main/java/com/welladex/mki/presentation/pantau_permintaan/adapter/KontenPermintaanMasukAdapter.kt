/*
 * Binds a list of PermintaanMasuk records to RecyclerView rows, one row per entry. The owner
 * assigns lists; getItemCount reads its size, onCreateViewHolder inflates
 * ItemPermintaanMasukBinding, and onBindViewHolder fills the uppercased label, a success
 * percentage and six counts formatted through toCurrency.
 */
package com.welladex.mki.presentation.pantau_permintaan.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.welladex.mki.common.utils.toCurrency
import com.welladex.mki.databinding.ItemPermintaanMasukBinding
import com.welladex.mki.presentation.pantau_permintaan.data.PermintaanMasuk
import java.util.Locale

class KontenPermintaanMasukAdapter(private val mContext: Context) : RecyclerView.Adapter<KontenPermintaanMasukAdapter.ViewHolder>() {
    /**
     * Rows shown by the adapter; nothing here notifies on change, so callers must call a notify
     * method after replacing or editing it.
     */
    var lists: ArrayList<PermintaanMasuk> = arrayListOf()
    var query = ""

    class ViewHolder(val view : ItemPermintaanMasukBinding)
        : RecyclerView.ViewHolder(view.root) {
        /**
         * Reassigned on every bind, so it refers to the record currently shown by this holder.
         */
        var data: PermintaanMasuk? = null
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val binding = ItemPermintaanMasukBinding
            .inflate(
                LayoutInflater.from(parent.context),
                parent,
                false
            )

        return ViewHolder(binding)
    }

    override fun getItemCount(): Int {
        return lists.size
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        val data = lists[position]
        holder.data = data

        holder.view.tvJenisPermintaan.text = data.label.uppercase(Locale.getDefault())

        // Successful implementations as a share of all requests, rounded to a whole percent; for
        // example 3 of 8 gives 37.5, which Math.round turns into 38, shown as 38%.
        val persen = Math.round(data.implementasi_berhasil / data.semua.toDouble() * 100).toString() + "%"
        holder.view.tvProsentasePermintaanMasuk.text = persen

        holder.view.tvTotalSemua.text = data.semua.toCurrency()
        holder.view.tvTotalImplementasiBerhasil.text = data.implementasi_berhasil.toCurrency()
        holder.view.tvTotalImplementasiGagal.text = data.implementasi_gagal.toCurrency()
        holder.view.tvTotalBelumDikerjakan.text = data.menunggu_pengerjaan.toCurrency()
        holder.view.tvTotalMenungguCS.text = data.menunggu_disetujui_cs.toCurrency()
        holder.view.tvTotalMenungguAdminTeknik.text = data.menunggu_jadwal_admin_teknik.toCurrency()
    }
}
