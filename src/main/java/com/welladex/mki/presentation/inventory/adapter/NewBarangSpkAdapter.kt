/*
 * Shows a list of BarangSpk groups. Each row has a date header, an expand toggle and a nested
 * BarangDetailAdapter list of the group's barangBawaan items. Expansion and selection are stored
 * on the data objects rather than on the views, so they survive row recycling and rebinding.
 * Tapping a nested item flips its is_selected flag and rebinds the whole list. If an activity has
 * been assigned, the tap also asks it to update the selection. The date header is built with
 * highlighting against query.
 */
package com.welladex.mki.presentation.inventory.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.welladex.mki.R
import com.welladex.mki.common.adapter.RecyclerViewClickListener
import com.welladex.mki.common.adapter.RecyclerViewTouchListener
import com.welladex.mki.common.customView.RichTextView
import com.welladex.mki.common.utils.toViewDate
import com.welladex.mki.databinding.ItemBarangBawaanBinding
import com.welladex.mki.presentation.inventory.view.InventoryDibawaActivity
import com.welladex.mki.presentation.spk.data.response.BarangSpk
import com.bumptech.glide.Glide
import java.util.Locale

class NewBarangSpkAdapter(private val mContext: Context) :
    RecyclerView.Adapter<NewBarangSpkAdapter.ViewHolder>() {

    /**
     * The caller replaces or fills this list and must notify the adapter afterwards, because the
     * adapter never observes it.
     */
    var lists = arrayListOf<BarangSpk>()
    /**
     * This search text is highlighted in bold and the accent colour inside each row's date.
     */
    var query = ""

    /**
     * Clears is_selected on every nested item of every group. It does not notify the adapter, so
     * the caller must refresh the list for the change to show.
     */
    fun resetSelected() {
        for (spkIndex in lists.indices) {
            for (barangIndex in lists[spkIndex].barangBawaan.indices) {
                lists[spkIndex].barangBawaan[barangIndex].is_selected = false
            }
        }
    }

    class ViewHolder(val view: ItemBarangBawaanBinding) :
        RecyclerView.ViewHolder(view.root) {

        var data: BarangSpk? = null
        /**
         * Holds the listener last attached to this holder's nested list, so a rebind can detach it
         * before adding a new one.
         */
        var touchListener: RecyclerView.OnItemTouchListener? = null

    }

    /**
     * Assigning this is optional; while it is unassigned, selection changes are not reported back.
     */
    lateinit var inventoryDibawaActivity: InventoryDibawaActivity

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        return ViewHolder(
            ItemBarangBawaanBinding.inflate(
                LayoutInflater.from(
                    parent.context
                ), parent, false
            )
        )
    }

    override fun getItemCount() = lists.size

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        holder.data = lists[position]

        // A fresh nested adapter is built on every bind, so each bind draws the current
        // is_selected flags and list contents.
        val adapter = BarangDetailAdapter(mContext)
        adapter.lists.clear()
        adapter.lists.addAll(lists[position].barangBawaan)
        holder.view.rvBarang.layoutManager = LinearLayoutManager(mContext)
        holder.view.rvBarang.adapter = adapter
        // Tapping an item in the nested list toggles its selection
        holder.touchListener?.let { holder.view.rvBarang.removeOnItemTouchListener(it) }
        // The previous listener is detached first. Otherwise recycled holders would pile up
        // listeners, and one tap would toggle an item once per stacked listener.
        holder.view.rvBarang.addOnItemTouchListener(
            RecyclerViewTouchListener(
                mContext,
                holder.view.rvBarang,
                object : RecyclerViewClickListener {
                    override fun onLongClick(view: View, position: Int) {

                    }

                    // Here position is the index inside the nested list. holder.adapterPosition
                    // gives the group's current index, which can differ from the position captured
                    // at bind time.
                    override fun onClick(view: View, position: Int) {
                        lists[holder.adapterPosition].barangBawaan[position].is_selected =
                            !lists[holder.adapterPosition].barangBawaan[position].is_selected

                        // Rebinds every row, which rebuilds the nested adapters so the toggled
                        // state is drawn.
                        notifyDataSetChanged()

                        // The lateinit field may never have been set, so it is checked before use
                        // to avoid an exception.
                        if (::inventoryDibawaActivity.isInitialized)
                            inventoryDibawaActivity.updateBarangDipilih()
                    }
                }).also { holder.touchListener = it }
        )

        // For example, a group with isExpand false shows only its header and the expand-more icon.
        // One tap sets the flag to true, and the rebound row shows the nested list and the
        // expand-less icon.
        if (lists[position].isExpand) {
            holder.view.rvBarang.visibility = View.VISIBLE
            Glide.with(mContext).load(R.drawable.ic_expand_less_white_24dp)
                .into(holder.view.ivExpand)
        } else {
            holder.view.rvBarang.visibility = View.GONE
            Glide.with(mContext).load(R.drawable.ic_expand_more_white_24dp)
                .into(holder.view.ivExpand)
        }

        // The tap reads holder.adapterPosition so it acts on the row's current index.
        // notifyItemChanged then reruns this bind for that row only.
        holder.view.ivExpand.setOnClickListener {
            lists[holder.adapterPosition].isExpand = !lists[holder.adapterPosition].isExpand
            notifyItemChanged(holder.adapterPosition)
        }

        val viewDate = lists[position].tanggal.toViewDate()

        if (query == "" && !viewDate.contains(query)) {
            holder.view.tvTanggal.text = viewDate
        } else {
            // If building the highlighted text throws IndexOutOfBoundsException, the plain date is
            // shown instead.
            try {
                // Bold is applied with the lowercased query, while the colour uses query as typed.
                holder.view.tvTanggal.text = RichTextView(viewDate).setBold(query.lowercase(Locale.getDefault()))
                    .setTextColor(query, ContextCompat.getColor(mContext, R.color.colorAccent))
            } catch (e: IndexOutOfBoundsException) {
                holder.view.tvTanggal.text = viewDate
            }
        }
    }
}
