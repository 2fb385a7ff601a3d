/*
 * Shows in-memory Bitmaps in a RecyclerView and lets the user delete each one with its button.
 * Each image is loaded through Glide with the same drawable as placeholder and error image. The
 * adapter keeps the ArrayList reference it was given, so deletions also change the caller's list.
 */
package com.welladex.mki.reusable.adapter

import android.content.Context
import android.graphics.Bitmap
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.ImageButton
import android.widget.ImageView

import androidx.recyclerview.widget.RecyclerView

import com.welladex.mki.R
import com.welladex.mki.databinding.ItemFotoBinding
import com.bumptech.glide.Glide
import com.bumptech.glide.request.RequestOptions

import java.util.ArrayList

class FotoAdapter (private val mContext: Context, private val list: ArrayList<Bitmap>) : RecyclerView.Adapter<FotoAdapter.ViewHolder>() {

    protected val requestOptions = RequestOptions()
        .placeholder(R.drawable.user_male)
        .error(R.drawable.user_male)

    /**
     * Looks up the binding's views once per holder, so binding only reads fields.
     */
    class ViewHolder constructor(itemView: ItemFotoBinding) : RecyclerView.ViewHolder(itemView.root) {
        var ivFoto : ImageView
        var ibFoto : ImageButton
        val view : ItemFotoBinding

        init {
            view = itemView
            ivFoto = view.ivFoto
            ibFoto = view.ibFoto
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): FotoAdapter.ViewHolder {
        val binding = ItemFotoBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        return ViewHolder(binding)
    }

    override fun onBindViewHolder(holder: FotoAdapter.ViewHolder, position: Int) {
        val photo: Bitmap = list[position]

        Glide.with(mContext).applyDefaultRequestOptions(requestOptions).load(photo).into(holder.ivFoto)

        // The position is read at click time, not taken from the bound position, because earlier
        // removals shift indexes. With three photos, removing index 0 moves the last one to index
        // 1, so a stale 2 would overrun. NO_POSITION, seen while a holder is being removed, is
        // ignored.
        holder.ibFoto.setOnClickListener{
            val pos = holder.adapterPosition
            if (pos == RecyclerView.NO_POSITION) return@setOnClickListener
            list.removeAt(pos)
            // Only the removed row is announced, and RecyclerView renumbers the rows after it.
            notifyItemRemoved(pos)
        }
    }

    override fun getItemCount(): Int {
        return list.size
    }
}
