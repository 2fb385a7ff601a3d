/*
 * Binds Menu entries to vertical rows with a title, a Glide-loaded icon and a count badge. The
 * badge is hidden when the count is zero and shows the number otherwise. The list is read on every
 * bind, so updated badge counts appear after the caller notifies the adapter.
 */
package com.welladex.mki.reusable.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import com.welladex.mki.databinding.ItemMenuverticalBinding
import com.welladex.mki.reusable.model.Menu
import com.bumptech.glide.Glide

import java.util.ArrayList

class MenuVerticalAdapter(private val mContext : Context, private val list : ArrayList<Menu>) : RecyclerView.Adapter<MenuVerticalAdapter.ViewHolder>() {
    class ViewHolder constructor(itemView : ItemMenuverticalBinding) : RecyclerView.ViewHolder(itemView.root) {
        var tv_title : TextView
        var iv_icon : ImageView
        var tv_badge : TextView
        val view : ItemMenuverticalBinding
        init {
            view = itemView
            tv_title = view.tvTitle
            iv_icon = view.ivIcon
            tv_badge = view.tvBadge
        }
    }
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): MenuVerticalAdapter.ViewHolder {
        val binding = ItemMenuverticalBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        return ViewHolder(binding)
    }
    override fun onBindViewHolder(holder: MenuVerticalAdapter.ViewHolder, position: Int) {
        val menu = list[position]
        holder.tv_title.text = menu.title
        // Visibility is set in both branches because holders are recycled. A row that showed badge
        // 3 may be reused for an item with badge 0. INVISIBLE keeps the badge's layout space,
        // unlike GONE. Any value other than 0, negatives included, is shown as text.
        if (menu.badge == 0){
            holder.tv_badge.visibility = View.INVISIBLE
        } else {
            holder.tv_badge.setText(menu.badge.toString())
            holder.tv_badge.visibility = View.VISIBLE
        }
        Glide.with(mContext).load(menu.icon_drawable).into(holder.iv_icon)
    }
    override fun getItemCount(): Int {
        return list.size
    }
}
