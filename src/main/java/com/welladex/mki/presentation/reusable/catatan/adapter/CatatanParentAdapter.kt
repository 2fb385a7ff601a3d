/*
 * Lists parent Catatan rows. A parent with children shows them in a nested horizontal list, and a
 * childless parent shows an info view instead. Tapping a child, or the info view of a childless
 * parent, calls CatatanPickerActivity.select with the parent's adapter position and either the
 * child index or -1. The activity must assign catatanPickerActivity and fill lists before rows are
 * tapped.
 */
package com.welladex.mki.presentation.reusable.catatan.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.welladex.mki.common.adapter.RecyclerViewClickListener
import com.welladex.mki.common.adapter.RecyclerViewTouchListener
import com.welladex.mki.databinding.ItemCatatanParentBinding
import com.welladex.mki.presentation.reusable.catatan.view.CatatanPickerActivity
import com.welladex.mki.reusable.data.Catatan

class CatatanParentAdapter(private val mContext: Context) :
    RecyclerView.Adapter<CatatanParentAdapter.ViewHolder>() {

    /**
     * Assigned by the activity right after construction; child taps check that it is initialized
     * before using it.
     */
    lateinit var catatanPickerActivity: CatatanPickerActivity
    var lists: ArrayList<Catatan> = ArrayList()
    var query: String = ""

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val binding = ItemCatatanParentBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        return ViewHolder(binding)
    }

    override fun getItemCount(): Int {
        return lists.size
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        val item = lists[position]
        holder.data = item

        holder.view.tvDescription.text = item.description

        println("childs.size: ${item.childs.size}")
        // A fresh child adapter is built on every bind, so a recycled holder never shows the
        // previous parent's children.
        if(item.childs.size > 0){
            val childAdapter = CatatanChildAdapter(mContext)
            childAdapter.lists.clear()
            childAdapter.lists.addAll(item.childs)
            holder.view.rvChild.layoutManager = LinearLayoutManager(mContext, LinearLayoutManager.HORIZONTAL, false)
            holder.view.rvChild.adapter = childAdapter
            // Removes the listener attached at an earlier bind of this recycled holder. Without
            // this, each rebind would stack another listener and one tap would call select several
            // times.
            holder.touchListener?.let { holder.view.rvChild.removeOnItemTouchListener(it) }
            val touchListener = RecyclerViewTouchListener(mContext, holder.view.rvChild, object: RecyclerViewClickListener{
                override fun onClick(view: View, position: Int) {
                    if(::catatanPickerActivity.isInitialized)
                        // adapterPosition is read at tap time rather than bind time, so it still
                        // names the right parent if rows moved since binding; position here is the
                        // child's index inside rvChild.
                        catatanPickerActivity.select(holder.adapterPosition, position)
                }

                override fun onLongClick(view: View, position: Int) {
                }

            })
            // Kept on the holder so the next bind of this holder can detach it.
            holder.touchListener = touchListener
            holder.view.rvChild.addOnItemTouchListener(touchListener)
            holder.view.rvChild.visibility = View.VISIBLE
            holder.view.tvInfo.visibility = View.GONE
        }else{
            holder.view.rvChild.visibility = View.GONE
            holder.view.tvInfo.visibility = View.VISIBLE

            // A parent without children is selected as a whole
            holder.view.tvInfo.setOnClickListener {
                catatanPickerActivity.select(holder.adapterPosition, -1)
            }
        }
    }

    class ViewHolder(val view: ItemCatatanParentBinding) : RecyclerView.ViewHolder(view.root) {
        var data: Catatan? = null
        var touchListener: RecyclerViewTouchListener? = null
    }
}
