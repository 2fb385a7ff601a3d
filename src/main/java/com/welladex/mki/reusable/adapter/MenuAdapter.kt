/*
 * Binds Menu entries to rows showing a title and an icon that Glide loads from icon_drawable. The
 * adapter sets no click handling and no Glide placeholder options. It reads the given ArrayList on
 * every bind, so changes to that list show only after a notify call.
 */
package com.welladex.mki.reusable.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import com.welladex.mki.databinding.ItemMenuBinding
import com.welladex.mki.reusable.model.Menu
import com.bumptech.glide.Glide

import java.util.ArrayList

class MenuAdapter(private val mContext : Context, private val list : ArrayList<Menu>) : RecyclerView.Adapter<MenuAdapter.ViewHolder>() {
    /**
     * Keeps the title and icon views from the binding so that onBindViewHolder does no view
     * lookups.
     */
    class ViewHolder constructor(itemView : ItemMenuBinding) : RecyclerView.ViewHolder(itemView.root) {
        var tv_title : TextView
        var iv_icon : ImageView
        val view : ItemMenuBinding
        init {
            view = itemView
            tv_title = view.tvTitle
            iv_icon = view.ivIcon
        }
    }
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): MenuAdapter.ViewHolder {
        val binding = ItemMenuBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        return ViewHolder(binding)
    }
    override fun onBindViewHolder(holder: MenuAdapter.ViewHolder, position: Int) {
        val menu = list[position]
        holder.tv_title.text = menu.title
        // Glide ties the load to the ImageView, so a recycled holder gets the new item's icon.
        Glide.with(mContext).load(menu.icon_drawable).into(holder.iv_icon)
    }
    override fun getItemCount(): Int {
        return list.size
    }
}
