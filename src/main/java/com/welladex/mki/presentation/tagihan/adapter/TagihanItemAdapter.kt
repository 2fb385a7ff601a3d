/*
 * Binds a list of bill items into rows of a RecyclerView. Each row shows a title, an optional bill
 * code, a total price and, in some cases, a regular and a premium price breakdown. The caller
 * fills lists and sets isLunas and tipeTagihan before binding, because onBindViewHolder reads all
 * three on every call. tipeTagihan picks which prices go into the total and the breakdown.
 * bulanTagihan picks where the title's month and year come from: the bill fields when it is
 * positive, otherwise tanggalBayar.
 */
package com.welladex.mki.presentation.tagihan.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.welladex.mki.common.constant.Var
import com.welladex.mki.common.utils.replaceEmpty
import com.welladex.mki.common.utils.toCurrency
import com.welladex.mki.databinding.ItemTagihanitemBinding
import com.welladex.mki.presentation.tagihan.data.Tagihan

/**
 * Builds every row from the mutable fields below. Nothing in this adapter calls
 * notifyDataSetChanged, so whoever replaces lists or changes a flag has to notify RecyclerView so
 * the rows rebind.
 */
class TagihanItemAdapter(private val mContext: Context) : RecyclerView.Adapter<TagihanItemAdapter.ViewHolder>() {

    /**
     * Holds the rows shown. getItemCount returns its size and onBindViewHolder indexes it by
     * adapter position, so it must not shrink without a notify.
     */
    var lists = arrayListOf<Tagihan>()
    /**
     * When true, the bill code is shown. In mode 0 it also skips the regular and premium
     * breakdown.
     */
    var isLunas = false
    /**
     * Selects the price mode: 0 adds TV, internet and premium; 1 covers TV only; 2 covers internet
     * only. Any other value leaves the name and price views as they were from an earlier bind or
     * the layout.
     */
    var tipeTagihan = 0

    override fun getItemCount() = lists.size

    /**
     * Keeps the generated binding, plus the item last bound into it in data.
     */
    class ViewHolder(val view: ItemTagihanitemBinding) : RecyclerView.ViewHolder(view.root) {
        var data : Tagihan? = null
    }

    /**
     * Passes false for attachToRoot because RecyclerView attaches the row itself; attaching here
     * would add the view twice.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): TagihanItemAdapter.ViewHolder {
        val binding = ItemTagihanitemBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        return ViewHolder(binding)
    }

    /**
     * Sets visibility explicitly on both branches of each check where possible, because recycled
     * holders keep whatever an earlier row left on them.
     */
    override fun onBindViewHolder(holder: TagihanItemAdapter.ViewHolder, position: Int) {
        val data = lists[position]
        holder.data = data
        println("")

        if (isLunas){
            holder.view.tvKodeTagihan.visibility = View.VISIBLE
        } else {
            holder.view.tvKodeTagihan.visibility = View.GONE
        }
        // A positive bulanTagihan takes month and year from the bill. Zero or less falls back to
        // parsing tanggalBayar in the else branch.
        if (data.bulanTagihan > 0){
            // Var.monthFull is indexed from zero, so bulanTagihan 3 reads monthFull[2]. A month
            // beyond that list's size throws.
            var title = "${(data.paket.nama)} - ${(Var.monthFull[data.bulanTagihan-1])} ${data.tahunTagihan}"
            holder.view.tvKodeTagihan.text = data.kode

            var hargaTagihan = 0.0

            when (tipeTagihan) {
                // tipe tagihan : 0 = Semua, 1 = Tv, 2 = Internet

                0 -> { // Tagihan Semua
                    holder.view.tvNama.text = title

                    hargaTagihan =
                        data.hargaLayananTv.replaceEmpty("0.0").toDouble() +
                                data.hargaLayananInternet.replaceEmpty("0.0").toDouble() +
                                data.hargaLayananPremium

                    holder.view.tvBiaya.text = hargaTagihan.toCurrency()

                    // When isLunas is true, this branch never touches tvBiayaReguler or
                    // tvBiayaPremium. They keep the visibility and text from the layout or a
                    // previous bind.
                    if (!isLunas){
                        val hargaRegTv = mutableListOf<String>()
                        var paramRegTv = "Reguler :"
                        if (data.hargaLayananTv.replaceEmpty("0.0").toDouble() > 0)
                            hargaRegTv.add("TV")
                        if (data.hargaLayananInternet.replaceEmpty("0.0").toDouble() > 0)
                            hargaRegTv.add("Internet")

                        val hargaReguler =
                            data.hargaLayananTv.replaceEmpty("0.0").toDouble() +
                                    data.hargaLayananInternet.replaceEmpty("0.0").toDouble()
                        // Lists which regular services have a positive price. For example, TV
                        // parsed as 50000 and internet as 0 give "Reguler : " plus the formatted
                        // 50000, followed by "(TV)".
                        paramRegTv = "$paramRegTv ${(hargaReguler).toCurrency()} (${hargaRegTv.joinToString(" + ")})"

                        // With no positive service, this drops the empty parentheses that the line
                        // above would leave.
                        if (hargaRegTv.size == 0)
                            paramRegTv = "Reguler : ${(hargaReguler).toCurrency()}"

                        holder.view.tvBiayaReguler.visibility = View.VISIBLE
                        holder.view.tvBiayaReguler.text = paramRegTv

                        // Premium
                        val hargaPrem = mutableListOf<String>()
                        var hargaPremTv = "Premium :"

                        if (data.hargaLayananPremiumTv.replaceEmpty("0.0").toDouble() > 0)
                            hargaPrem.add("TV")

                        if (data.hargaLayananPremiumInternet.replaceEmpty("0.0").toDouble() > 0)
                            hargaPrem.add("Internet")

                        // The TV and internet labels come from the premium strings, but the amount
                        // shown is the separate hargaLayananPremium value, so the two can
                        // disagree.
                        hargaPremTv = "$hargaPremTv ${data.hargaLayananPremium.toCurrency()} (${hargaPrem.joinToString(" + ")})"

                        if (hargaPrem.size == 0)
                            hargaPremTv = "Premium : ${data.hargaLayananPremium.toCurrency()}"

                        // Jika Ada Harga Premium
                        if (data.hargaLayananPremium > 0){
                            // Shown only when hargaLayananPremium is positive; otherwise the view
                            // is hidden, even if a label was built.
                            holder.view.tvBiayaPremium.visibility = View.VISIBLE
                            holder.view.tvBiayaPremium.text = hargaPremTv
                        } else {
                            // Sembunyikan jika tidak ada harga Premium
                            holder.view.tvBiayaPremium.visibility = View.GONE
                        }
                    }
                }

                // The !! requires paket.layanan_tv to be non-null for every item bound in mode 1,
                // or binding throws NullPointerException.
                1 -> { // Tagihan TV
                    // Membuat judul "Nama Layanan TV" - Bulan Tagihan
                    title = "${(data.paket.layanan_tv!!.nama)} - ${(Var.monthFull[data.bulanTagihan-1])} ${data.tahunTagihan}"
                    holder.view.tvNama.text = title

                    // The total is the TV regular price plus the TV premium price. The premium
                    // string passes through two replaceEmpty calls before parsing.
                    hargaTagihan =
                        data.hargaLayananTv.replaceEmpty("0.0").toDouble() +
                                data.hargaLayananPremiumTv.replaceEmpty(".000.00").replaceEmpty("0.0").toDouble()

                    holder.view.tvBiaya.text = hargaTagihan.toCurrency()

                    // The breakdown appears only when the premium part is positive. With no
                    // premium, both breakdown views are hidden and only the total shows.
                    if (data.hargaLayananPremiumTv.replaceEmpty("0.0").toDouble() > 0){
                        holder.view.tvBiayaPremium.visibility = View.VISIBLE
                        val premiumText = "Premiun : ${(data.hargaLayananPremiumTv.replaceEmpty(".000.00").replaceEmpty("0.0").toDouble()).toCurrency()}"
                        holder.view.tvBiayaPremium.text = premiumText

                        val regulerText = "Reguler : ${(data.hargaLayananTv.replaceEmpty(".000.00").replaceEmpty("0.0").toDouble()).toCurrency()}"
                        holder.view.tvBiayaReguler.visibility = View.VISIBLE
                        holder.view.tvBiayaReguler.text = regulerText
                    } else {
                        // Sembunyikan jika tidak ada harga Premium
                        holder.view.tvBiayaPremium.visibility = View.GONE
                        holder.view.tvBiayaReguler.visibility = View.GONE
                    }
                }

                // Mirrors mode 1 for internet. paket.layanan_internet must be non-null here, or
                // the !! throws.
                2 -> { // Tagihan Internet
                    // Membuat judul "Nama Layanan Internet" - Bulan Tagihan
                    title = "${(data.paket.layanan_internet!!.nama)} - ${(Var.monthFull[data.bulanTagihan-1])} ${data.tahunTagihan}"
                    holder.view.tvNama.text = title

                    // The total is the internet regular price plus the internet premium price,
                    // both parsed after replaceEmpty("0.0").
                    hargaTagihan =
                        data.hargaLayananInternet.replaceEmpty("0.0").toDouble() +
                                data.hargaLayananPremiumInternet.replaceEmpty("0.0").toDouble()

                    holder.view.tvBiaya.text = hargaTagihan.toCurrency()

                    // Shows or hides both breakdown views together, keyed on the internet premium
                    // price alone.
                    if (data.hargaLayananPremiumInternet.replaceEmpty("0.0").toDouble() > 0){
                        holder.view.tvBiayaPremium.visibility = View.VISIBLE
                        val premiumText = "Premiun : ${(data.hargaLayananPremiumInternet.replaceEmpty("0.0").toDouble()).toCurrency()}"
                        holder.view.tvBiayaPremium.text = premiumText

                        val regulerText = "Reguler : ${(data.hargaLayananInternet.replaceEmpty("0.0").toDouble()).toCurrency()}"
                        holder.view.tvBiayaReguler.visibility = View.VISIBLE
                        holder.view.tvBiayaReguler.text = regulerText
                    } else {
                        // Sembunyikan jika tidak ada harga Premium
                        holder.view.tvBiayaPremium.visibility = View.GONE
                        holder.view.tvBiayaReguler.visibility = View.GONE
                    }
                }
            }
        } else {
            // Tanpa bulan tagihan: tahun dan bulan diambil dari tanggal bayar
            val strTgl = data.tanggalBayar.split(" ")
            // The first space-separated token of tanggalBayar is used as the year text in the
            // title. split always returns at least one element, so this takes strTgl[0].
            val tgl = if (strTgl.size > 0) strTgl[0] else ""
            // The second token is the month number. When it is missing the month defaults to 1,
            // giving monthFull[0]. A non-numeric token makes toInt throw.
            val bln = if (strTgl.size > 1) strTgl[1].toInt() else 1
            // The title starts from deskripsi here rather than the package name. For example,
            // tanggalBayar "X 7" gives deskripsi, then monthFull[6], then "X".
            var title = "${data.deskripsi} - ${(Var.monthFull[bln-1])} $tgl"
            holder.view.tvKodeTagihan.text = data.kode

            var hargaTagihan = 0.0

            // Same three modes as the branch above. Only the title's month and year source differ.
            when (tipeTagihan) {
                // tipe tagihan : 0 = Semua, 1 = Tv, 2 = Internet

                0 -> { // Tagihan Semua
                    holder.view.tvNama.text = title

                    hargaTagihan =
                        data.hargaLayananTv.replaceEmpty("0.0").toDouble() +
                                data.hargaLayananInternet.replaceEmpty("0.0").toDouble() +
                                data.hargaLayananPremium

                    holder.view.tvBiaya.text = hargaTagihan.toCurrency()

                    // As in the branch above, nothing here changes the breakdown views when
                    // isLunas is true.
                    if (!isLunas){
                        val hargaRegTv = mutableListOf<String>()
                        var paramRegTv = "Reguler :"
                        if (data.hargaLayananTv.replaceEmpty("0.0").toDouble() > 0)
                            hargaRegTv.add("TV")
                        if (data.hargaLayananInternet.replaceEmpty("0.0").toDouble() > 0)
                            hargaRegTv.add("Internet")

                        val hargaReguler =
                            data.hargaLayananTv.replaceEmpty("0.0").toDouble() +
                                    data.hargaLayananInternet.replaceEmpty("0.0").toDouble()
                        paramRegTv = "$paramRegTv ${(hargaReguler).toCurrency()} (${hargaRegTv.joinToString(" + ")})"

                        if (hargaRegTv.size == 0)
                            paramRegTv = "Reguler : ${(hargaReguler).toCurrency()}"

                        holder.view.tvBiayaReguler.visibility = View.VISIBLE
                        holder.view.tvBiayaReguler.text = paramRegTv

                        // Premium
                        val hargaPrem = mutableListOf<String>()
                        var hargaPremTv = "Premium :"

                        if (data.hargaLayananPremiumTv.replaceEmpty("0.0").toDouble() > 0)
                            hargaPrem.add("TV")

                        if (data.hargaLayananPremiumInternet.replaceEmpty("0.0").toDouble() > 0)
                            hargaPrem.add("Internet")

                        hargaPremTv = "$hargaPremTv ${data.hargaLayananPremium.toCurrency()} (${hargaPrem.joinToString(" + ")})"

                        if (hargaPrem.size == 0)
                            hargaPremTv = "Premium : ${data.hargaLayananPremium.toCurrency()}"

                        // Jika Ada Harga Premium
                        if (data.hargaLayananPremium > 0){
                            holder.view.tvBiayaPremium.visibility = View.VISIBLE
                            holder.view.tvBiayaPremium.text = hargaPremTv
                        } else {
                            // Sembunyikan jika tidak ada harga Premium
                            holder.view.tvBiayaPremium.visibility = View.GONE
                        }
                    }
                }

                // Needs paket.layanan_tv to be non-null, as in the mode 1 branch above. The month
                // and year come from the parsed tanggalBayar instead.
                1 -> { // Tagihan TV
                    // Membuat judul "Nama Layanan TV" - Bulan Tagihan
                    title = "${(data.paket.layanan_tv!!.nama)} - ${(Var.monthFull[bln-1])} $tgl"
                    holder.view.tvNama.text = title

                    // Unlike the bulanTagihan branch, the TV premium string is parsed after only
                    // replaceEmpty("0.0").
                    hargaTagihan = data.hargaLayananTv.replaceEmpty("0.0").toDouble() + data.hargaLayananPremiumTv.replaceEmpty("0.0").toDouble()
                    holder.view.tvBiaya.text = hargaTagihan.toCurrency()

                    if (data.hargaLayananPremiumTv.replaceEmpty("0.0").toDouble() > 0){
                        holder.view.tvBiayaPremium.visibility = View.VISIBLE
                        val premiumText = "Premiun : ${(data.hargaLayananPremiumTv.replaceEmpty("0.0").toDouble()).toCurrency()}"
                        holder.view.tvBiayaPremium.text = premiumText

                        val regulerText = "Reguler : ${(data.hargaLayananTv.replaceEmpty("0.0").toDouble()).toCurrency()}"
                        holder.view.tvBiayaReguler.visibility = View.VISIBLE
                        holder.view.tvBiayaReguler.text = regulerText
                    } else {
                        // Sembunyikan jika tidak ada harga Premium
                        holder.view.tvBiayaPremium.visibility = View.GONE
                        holder.view.tvBiayaReguler.visibility = View.GONE
                    }
                }

                // Needs paket.layanan_internet to be non-null. The title uses the month and year
                // parsed from tanggalBayar.
                2 -> { // Tagihan Internet
                    // Membuat judul "Nama Layanan Internet" - Bulan Tagihan
                    title = "${(data.paket.layanan_internet!!.nama)} - ${(Var.monthFull[bln-1])} $tgl"
                    holder.view.tvNama.text = title

                    // The total is internet regular plus internet premium. It is computed the same
                    // way as the mode 2 case in the bulanTagihan branch.
                    hargaTagihan = data.hargaLayananInternet.replaceEmpty("0.0").toDouble() + data.hargaLayananPremiumInternet.replaceEmpty("0.0").toDouble()
                    holder.view.tvBiaya.text = hargaTagihan.toCurrency()

                    // Both breakdown views follow the internet premium price: shown together when
                    // it is positive, hidden together otherwise.
                    if (data.hargaLayananPremiumInternet.replaceEmpty("0.0").toDouble() > 0){
                        holder.view.tvBiayaPremium.visibility = View.VISIBLE
                        val premiumText = "Premiun : ${(data.hargaLayananPremiumInternet.replaceEmpty("0.0").toDouble()).toCurrency()}"
                        holder.view.tvBiayaPremium.text = premiumText

                        val regulerText = "Reguler : ${(data.hargaLayananInternet.replaceEmpty("0.0").toDouble()).toCurrency()}"
                        holder.view.tvBiayaReguler.visibility = View.VISIBLE
                        holder.view.tvBiayaReguler.text = regulerText
                    } else {
                        // Sembunyikan jika tidak ada harga Premium
                        holder.view.tvBiayaPremium.visibility = View.GONE
                        holder.view.tvBiayaReguler.visibility = View.GONE
                    }
                }
            }
        }

    }
}
