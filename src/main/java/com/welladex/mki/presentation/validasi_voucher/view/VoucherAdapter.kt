/*
 * Binds each Voucher to a row showing its code, approval state, online or offline use, nominal,
 * validity dates, limit, creation time and the names of the creating and approving admins. The
 * activity fills the public lists directly, and this adapter only reads it. When query is set, the
 * code is highlighted through RichTextView. Missing text and missing admins are shown as "-".
 */
package com.welladex.mki.presentation.validasi_voucher.view

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import com.welladex.mki.R
import com.welladex.mki.common.customView.RichTextView
import com.welladex.mki.common.utils.replaceEmpty
import com.welladex.mki.common.utils.toCurrency
import com.welladex.mki.databinding.ItemVoucherBinding
import com.welladex.mki.presentation.tagihan.data.Voucher
import java.util.ArrayList
import java.util.Locale

class VoucherAdapter(private val mContext: Context) : RecyclerView.Adapter<VoucherAdapter.ViewHolder>() {
    /**
     * The bold highlight uses the lowercased query, while the colour highlight uses the query as
     * typed.
     */
    var query: String = ""
    /**
     * Filled and cleared by the activity, which must call notifyDataSetChanged after changing it.
     */
    var lists: ArrayList<Voucher> = ArrayList()

    override fun getItemCount(): Int = lists.size

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder
            = ViewHolder(ItemVoucherBinding.inflate(LayoutInflater.from(parent.context), parent, false))

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        val data = lists[position]
        holder.data = data

        var kode = replaceEmpty(data.kode, "-")
        if (!query.equals("") || replaceEmpty(kode, "").contains(query)) {
            // If RichTextView throws IndexOutOfBoundsException, the row shows the plain code
            // instead of a highlighted one.
            try {
                holder.view.tvKode.text = RichTextView(kode)
                        .setBold(query.lowercase(Locale.getDefault()))
                        .setTextColor(query, ContextCompat.getColor(mContext, R.color.colorSearch))
            } catch (e: IndexOutOfBoundsException) {
                holder.view.tvKode.text = replaceEmpty(kode, "-")
            }
        } else
            holder.view.tvKode.text = replaceEmpty(kode, "-")

        // 1 reads "Disetujui" and 2 reads "Ditolak"; every other value shows "Belum disetujui".
        if(data.is_approve==1)
            holder.view.tvStatus.text = "Disetujui"
        else if(data.is_approve==2)
            holder.view.tvStatus.text = "Ditolak"
        else
            holder.view.tvStatus.text = "Belum disetujui"

        // Only 1 means online, and every other value shows "Untuk Offline".
        if(data.isOnline==1)
            holder.view.tvKeterangan.text = "Untuk Online"
        else
            holder.view.tvKeterangan.text = "Untuk Offline"

        //set tvNominal
        holder.view.tvNominal.text = data.nominal.toCurrency()
        holder.view.tvBerlakuDari.text = data.berlakuDari
        holder.view.tvBerlakuSampai.text = data.berlaku_sampai
        holder.view.tvLimit.text = data.limit.toString()
        holder.view.tvCreatedAt.text = data.createdAt

        //set nama admin pembuat
        if (data.admin_creator != null)
            // A null admin or an empty name both end up as "-".
            holder.view.tvAdminCreatorName.text = replaceEmpty(data.admin_creator!!.namaLengkap, "-")
        else
            holder.view.tvAdminCreatorName.text = "-"

        //set nama admin approval
        if (data.admin_approval != null)
            holder.view.tvAdminApprovalName.text = replaceEmpty(data.admin_approval!!.namaLengkap, "-")
        else
            holder.view.tvAdminApprovalName.text = "-"
    }

    /**
     * Keeps the bound voucher together with the item binding so that each row's views are reached
     * through view.
     */
    class ViewHolder(binding: ItemVoucherBinding) : RecyclerView.ViewHolder(binding.root) {
        var data: Voucher? = null
        val view = binding
    }
}
