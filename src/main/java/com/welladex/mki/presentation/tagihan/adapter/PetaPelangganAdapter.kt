/*
 * Lists customer map markers, one row per MarkerClusterItem, with the customer's name and number,
 * a text label and a marker icon loaded through Glide. The label and the icon come from the same
 * choice made on three facts: old or new customer from isPelangganBaru, the package letter a, d, b
 * or i from paket.jenis_paket in lower case, and paid or unpaid from whether isLunas equals 1.
 * getSnipperMarker and getDrawableMarker each make that choice on their own, so a change to one
 * must be made in the other too, or the label and icon will disagree.
 */
package com.welladex.mki.presentation.tagihan.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.welladex.mki.R
import com.welladex.mki.databinding.ItemPetaPelangganBinding
import com.welladex.mki.presentation.tagihan.data.cluster_map.MarkerClusterItem
import com.welladex.mki.reusable.model.pelanggan.Pelanggan
import com.bumptech.glide.Glide
import java.util.Locale

class PetaPelangganAdapter(private val mContext: Context) : RecyclerView.Adapter<PetaPelangganAdapter
.ViewHolder>() {

    var query: String = ""
    // Filled by the caller; each row of the list is one customer's marker.
    var lists: ArrayList<MarkerClusterItem> = arrayListOf()

    override fun getItemCount(): Int {
        return lists.size
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val binding = ItemPetaPelangganBinding.inflate(
            LayoutInflater.from(parent.context),
            parent,
            false
        )
        return ViewHolder(binding)
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        val data = lists[position]

        holder.data = data

        // A customer with nama "X" and noPelanggan "123" gets the title "X (123)".
        val title = "${data.pelanggan.nama} (${data.pelanggan.noPelanggan})"
        holder.view.tvTitle.text = title

        holder.view.tvSubTitle.text = getSnipperMarker(data.pelanggan)
        // Glide loads the drawable resource id from getDrawableMarker into ivMarker, using the
        // adapter's mContext.
        Glide.with(mContext)
            .load(getDrawableMarker(data.pelanggan))
            .into(holder.view.ivMarker)
    }

    // Builds the subtitle as package type, paid status and old or new customer, for example
    // "Digital - Lunas - Pelanggan Lama". It returns an empty string when the lower-cased package
    // letter is not a, d, b or i. paket and jenis_paket are dereferenced with !!, so a null in
    // either throws NullPointerException.
    fun getSnipperMarker(pelanggan: Pelanggan) : String{
        // Only a false result selects the "Pelanggan Lama" labels; every other result goes to the
        // "Pelanggan Baru" branch below.
        if (pelanggan.isPelangganBaru() == false){
            // The letter is lower-cased with the default locale, so "A" and "a" both match. For
            // jenis_paket "D", isLunas 1 and an old customer, the result is "Digital - Lunas -
            // Pelanggan Lama".
            if (pelanggan.paket!!.jenis_paket!!.lowercase(Locale.getDefault()) == "a"){
                // isLunas?.equals(1) == true holds only when isLunas is not null and equals 1. A
                // null or any other value gives the "Belum Lunas" text.
                if (pelanggan.isLunas?.equals(1) == true){
                    return "Analog - Lunas - Pelanggan Lama"
                }else{
                    return "Analog - Belum Lunas - Pelanggan Lama"
                }
            }else if (pelanggan.paket!!.jenis_paket!!.lowercase(Locale.getDefault()) == "d"){
                if (pelanggan.isLunas?.equals(1) == true){
                    return "Digital - Lunas - Pelanggan Lama"
                }else{
                    return "Digital - Belum Lunas - Pelanggan Lama"
                }
            }else if (pelanggan.paket!!.jenis_paket!!.lowercase(Locale.getDefault()) == "b"){
                if (pelanggan.isLunas?.equals(1) == true){
                    return "Bundling - Lunas - Pelanggan Lama"
                }else{
                    return "Bundling - Belum Lunas - Pelanggan Lama"
                }
            }else if (pelanggan.paket!!.jenis_paket!!.lowercase(Locale.getDefault()) == "i"){
                if (pelanggan.isLunas?.equals(1) == true){
                    return "Internet - Lunas - Pelanggan Lama"
                }else{
                    return "Internet - Belum Lunas - Pelanggan Lama"
                }
            }
        }else{
            // Mirrors the old-customer branch letter by letter, with "Pelanggan Baru" as the
            // suffix.
            if (pelanggan.paket!!.jenis_paket!!.lowercase(Locale.getDefault()) == "a"){
                if (pelanggan.isLunas?.equals(1) == true){
                    return "Analog - Lunas - Pelanggan Baru"
                }else{
                    return "Analog - Belum Lunas - Pelanggan Baru"
                }
            }else if (pelanggan.paket!!.jenis_paket!!.lowercase(Locale.getDefault()) == "d"){
                if (pelanggan.isLunas?.equals(1) == true){
                    return "Digital - Lunas - Pelanggan Baru"
                }else{
                    return "Digital - Belum Lunas - Pelanggan Baru"
                }
            }else if (pelanggan.paket!!.jenis_paket!!.lowercase(Locale.getDefault()) == "b"){
                if (pelanggan.isLunas?.equals(1) == true){
                    return "Bundling - Lunas - Pelanggan Baru"
                }else{
                    return "Bundling - Belum Lunas - Pelanggan Baru"
                }
            }else if (pelanggan.paket!!.jenis_paket!!.lowercase(Locale.getDefault()) == "i"){
                if (pelanggan.isLunas?.equals(1) == true){
                    return "Internet - Lunas - Pelanggan Baru"
                }else{
                    return "Internet - Belum Lunas - Pelanggan Baru"
                }
            }
        }
        return ""
    }

    // Picks the marker drawable through the same branches as getSnipperMarker: lama or baru by
    // customer age, the package letter, and lunas or nunggak by isLunas. For example, package "i",
    // isLunas 0 and a new customer give R.drawable.marker_i_nunggak_baru. The same !! dereferences
    // apply.
    fun getDrawableMarker(pelanggan: Pelanggan) : Int{
        if (pelanggan.isPelangganBaru() == false){
            if (pelanggan.paket!!.jenis_paket!!.lowercase(Locale.getDefault()) == "a"){
                if (pelanggan.isLunas?.equals(1) == true){
                    return R.drawable.marker_a_lunas_lama
                }else{
                    return R.drawable.marker_a_nunggak_lama
                }
            }else if (pelanggan.paket!!.jenis_paket!!.lowercase(Locale.getDefault()) == "d"){
                if (pelanggan.isLunas?.equals(1) == true){
                    return R.drawable.marker_d_lunas_lama
                }else{
                    return R.drawable.marker_d_nunggak_lama
                }
            }else if (pelanggan.paket!!.jenis_paket!!.lowercase(Locale.getDefault()) == "b"){
                if (pelanggan.isLunas?.equals(1) == true){
                    return R.drawable.marker_b_lunas_lama
                }else{
                    return R.drawable.marker_b_nunggak_lama
                }
            }else if (pelanggan.paket!!.jenis_paket!!.lowercase(Locale.getDefault()) == "i"){
                if (pelanggan.isLunas?.equals(1) == true){
                    return R.drawable.marker_i_lunas_lama
                }else{
                    return R.drawable.marker_i_nunggak_lama
                }
            }
        }else{
            // The new-customer branch picks the drawables whose names end in _baru.
            if (pelanggan.paket!!.jenis_paket!!.lowercase(Locale.getDefault()) == "a"){
                if (pelanggan.isLunas?.equals(1) == true){
                    return R.drawable.marker_a_lunas_baru
                }else{
                    return R.drawable.marker_a_nunggak_baru
                }
            }else if (pelanggan.paket!!.jenis_paket!!.lowercase(Locale.getDefault()) == "d"){
                if (pelanggan.isLunas?.equals(1) == true){
                    return R.drawable.marker_d_lunas_baru
                }else{
                    return R.drawable.marker_d_nunggak_baru
                }
            }else if (pelanggan.paket!!.jenis_paket!!.lowercase(Locale.getDefault()) == "b"){
                if (pelanggan.isLunas?.equals(1) == true){
                    return R.drawable.marker_b_lunas_baru
                }else{
                    return R.drawable.marker_b_nunggak_baru
                }
            }else if (pelanggan.paket!!.jenis_paket!!.lowercase(Locale.getDefault()) == "i"){
                if (pelanggan.isLunas?.equals(1) == true){
                    return R.drawable.marker_i_lunas_baru
                }else{
                    return R.drawable.marker_i_nunggak_baru
                }
            }
        }
        // Returned when the package letter matches none of a, d, b or i, so such customers still
        // get an icon.
        return R.drawable.ic_delete
    }

    // data holds the marker item last bound to this holder.
    class ViewHolder(val view: ItemPetaPelangganBinding) : RecyclerView.ViewHolder(view.root) {
        var data: MarkerClusterItem? = null
    }
}
