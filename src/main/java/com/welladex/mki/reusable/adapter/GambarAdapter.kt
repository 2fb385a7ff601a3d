/*
 * Displays Gambar images in a RecyclerView, loading each from the URL that getUrl(mContext) gives,
 * with a fallback drawable. It reuses the photo item layout but hides its delete button, and it
 * has no removal. Tapping an image opens it only when the adapter was created with an
 * SpkDetailActivity context.
 */
package com.welladex.mki.reusable.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageButton
import android.widget.ImageView

import androidx.recyclerview.widget.RecyclerView

import com.welladex.mki.R
import com.welladex.mki.databinding.ItemFotoBinding
import com.welladex.mki.presentation.auth.data.Gambar
import com.welladex.mki.presentation.spk.view.SpkDetailActivity
import com.bumptech.glide.Glide
import com.bumptech.glide.request.RequestOptions

import java.util.ArrayList

class GambarAdapter (private val mContext: Context, private val list: ArrayList<Gambar>, private val server: String) : RecyclerView.Adapter<GambarAdapter.ViewHolder>() {

    protected val requestOptions = RequestOptions()
        .placeholder(R.drawable.user_male)
        .error(R.drawable.user_male)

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

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): GambarAdapter.ViewHolder {
        val binding = ItemFotoBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        return ViewHolder(binding)
    }

    override fun onBindViewHolder(holder: GambarAdapter.ViewHolder, position: Int) {
        val photo = list[position]
        // The URL is resolved once per bind and used both for Glide and for the tap handler below.
        val url = photo.getUrl(mContext)

        Glide.with(mContext).applyDefaultRequestOptions(requestOptions).load(url).into(holder.ivFoto)
        // The shared layout's delete button is hidden on every bind, so the list cannot be edited
        // here.
        holder.ibFoto.visibility = View.GONE

        // mContext is a private val, so the type check smart-casts it. With any other context the
        // tap does nothing.
        holder.ivFoto.setOnClickListener{
            if (mContext is SpkDetailActivity) {
                mContext.showPhoto(url)
            }
        }
    }

    override fun getItemCount(): Int {
        return list.size
    }
}
