/*
 * Renders TagihanList entries as RecyclerView rows held in the mutable lists field, colouring each
 * row by its jumlahTagihan count and highlighting the current query inside its text fields.
 * onBindViewHolder reads query, tipe and isSelectable on every bind, and nothing here refreshes
 * rows when those fields change. Data enters through addDatas, which appends everything, or
 * addMoreData, which skips entries whose pelanggan id is already present; both then notify the
 * adapter. Each ViewHolder keeps the TagihanList it last bound, so code holding a holder can reach
 * its item without indexing lists.
 */
package com.welladex.mki.presentation.tagihan.adapter

import android.annotation.SuppressLint
import android.content.Context
import android.graphics.Typeface
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import com.welladex.mki.R
import com.welladex.mki.common.customView.RichTextView
import com.welladex.mki.common.utils.defaultValue
import com.welladex.mki.common.utils.replaceEmpty
import com.welladex.mki.common.utils.toCurrency
import com.welladex.mki.databinding.ItemTagihanBinding
import com.welladex.mki.presentation.tagihan.data.TagihanList
import java.util.Locale

class TagihanAdapter(private val mContext: Context) : RecyclerView.Adapter<TagihanAdapter.ViewHolder>() {
    /**
     * Text to highlight in each row; setBold gets its lowercased form while setTextColor gets it
     * as stored. Setting it does not notify the adapter, so the caller must trigger a rebind.
     */
    var query = ""
    /**
     * Starts as "aktif" from init; onBindViewHolder tests it with contains, so any value holding
     * that substring takes the due-date branch.
     */
    lateinit var tipe: String

    /**
     * Backing list read by getItemCount and onBindViewHolder; the add methods append to it and
     * send the matching notify calls, which direct replacement would not.
     */
    var lists = ArrayList<TagihanList>()

    /**
     * When true, each row shows a checkbox mirroring its item's isSelected flag; when false the
     * checkbox is GONE.
     */
    var isSelectable = false

    override fun getItemCount(): Int {
        return lists.size
    }

    init {
        tipe = "aktif"
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        return ViewHolder(ItemTagihanBinding.inflate(LayoutInflater.from(parent.context), parent, false))
    }

    @SuppressLint("SetTextI18n")
    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        // position indexes lists directly, so lists must not change without a matching notify or
        // this lookup can go out of range.
        val data = lists[position]
        holder.data = data
        // A customer with no package shows an empty initial.
        holder.view.tvInisial.text = data.pelanggan.paket?.jenis_paket
        holder.view.tvNama.text = replaceEmpty(data.pelanggan.nama.defaultValue())
        holder.view.tvBiaya.text = "Rp ${data.total_biaya_tagihan.toCurrency()}"
        holder.view.tvNoPelanggan.text =
            replaceEmpty(data.pelanggan.noPelanggan.defaultValue())
        holder.view.tvCluster.text = data.pelanggan.clusterNama
        holder.view.tvAlamatPenagihan.text =
            replaceEmpty(data.pelanggan.alamatPenagihan.defaultValue())
        holder.view.tvJumlahTagihan.text = "Jumlah tagihan : ${data.jumlahTagihan} bulan"
        if (tipe.contains("aktif")) {
            holder.view.tvJatuhTempo.text = "Jatuh tempo tanggal ${data.hari_jatuh_tempo}"
            // Three colour tiers by jumlahTagihan: 4 or more gives md_red_700 with a bold count, 2
            // or 3 gives md_red_500, 0 or 1 gives colorPrimary. For example 3 fails > 3, passes >
            // 1 and lands in md_red_500. Each tier sets the typeface too, since a recycled view
            // keeps the previous row's style.
            if (data.jumlahTagihan > 3) {
                holder.view.tvNama.setTextColor(mContext.resources.getColor(R.color.md_red_700))
                holder.view.tvJumlahTagihan.setTextColor(mContext.resources.getColor(R.color.md_red_700))
                holder.view.tvJumlahTagihan.setTypeface(null, Typeface.BOLD)
                holder.view.photoRow.setImageResource(R.color.md_red_700)
            } else if (data.jumlahTagihan > 1) {
                holder.view.tvNama.setTextColor(mContext.resources.getColor(R.color.md_red_500))
                holder.view.tvJumlahTagihan.setTextColor(mContext.resources.getColor(R.color.md_red_500))
                holder.view.tvJumlahTagihan.setTypeface(null, Typeface.NORMAL)
                holder.view.photoRow.setImageResource(R.color.md_red_500)
            } else {
                holder.view.tvNama.setTextColor(mContext.resources.getColor(R.color.colorPrimary))
                holder.view.tvJumlahTagihan.setTextColor(mContext.resources.getColor(R.color.colorPrimary))
                holder.view.tvJumlahTagihan.setTypeface(null, Typeface.NORMAL)
                holder.view.photoRow.setImageResource(R.color.colorPrimary)
            }
        } else {
            // Outside the aktif branch the row shows the payment date instead of the due date, and
            // the name is drawn in colorPrimary with a normal typeface.
            holder.view.tvJatuhTempo.text = "Tanggal bayar ${data.tanggalBayar}"
            holder.view.tvNama.setTextColor(mContext.resources.getColor(R.color.colorPrimary))
            holder.view.tvNama.setTypeface(null, Typeface.NORMAL)
        }
        // Highlight the search query in each text field
        val norek = data.pelanggan.nama.defaultValue(nullAs = "-")
        if (query == "" && !norek.contains(query)) {
            holder.view.tvNama.text = norek
        } else {
            try {
                // An IndexOutOfBoundsException thrown while building the highlighted text falls
                // back to the plain name below, so a failed highlight never aborts the bind.
                holder.view.tvNama.text =
                    RichTextView(norek)
                        .setBold(query.lowercase(Locale.getDefault()))
                        .setTextColor(
                            query,
                            ContextCompat.getColor(
                                mContext,
                                R.color.colorAccent
                            )
                        )
            } catch (e: IndexOutOfBoundsException) {
                holder.view.tvNama.text = norek
            }
        }
        // Each remaining field repeats the highlight pattern with "-" standing in for null; the
        // phone field also falls back to plain text on NullPointerException.
        val hp = data.pelanggan.hp.defaultValue(nullAs = "-")
        if (query == "" && !hp.contains(query)) {
            holder.view.tvNoHp.text = hp
        } else {
            try {
                holder.view.tvNoHp.text =
                    RichTextView(hp)
                        .setBold(query.lowercase(Locale.getDefault()))
                        .setTextColor(
                            query,
                            ContextCompat.getColor(
                                mContext,
                                R.color.colorAccent
                            )
                        )
            } catch (e: IndexOutOfBoundsException) {
                holder.view.tvNoHp.text = hp
            } catch (e: NullPointerException) {
                holder.view.tvNoHp.text = hp
            }
        }

        val noPelanggan = data.pelanggan.noPelanggan.defaultValue(nullAs = "-")
        if (query == "" && !noPelanggan.contains(query)) {
            holder.view.tvNoPelanggan.text =
                replaceEmpty(noPelanggan.defaultValue())
        } else {
            try {
                holder.view.tvNoPelanggan.text = RichTextView(noPelanggan)
                    .setBold(query.lowercase(Locale.getDefault()))
                    .setTextColor(query, ContextCompat.getColor(mContext, R.color.colorAccent))
            } catch (e: IndexOutOfBoundsException) {
                holder.view.tvNoPelanggan.text =
                    replaceEmpty(noPelanggan.defaultValue())
            }
        }

        val cluster = data.pelanggan.clusterNama.defaultValue(nullAs = "-")
        if (query == "" && !cluster.contains(query)) {
            holder.view.tvCluster.text = cluster
        } else {
            try {
                holder.view.tvCluster.text = RichTextView(cluster)
                    .setBold(query.lowercase(Locale.getDefault()))
                    .setTextColor(query, ContextCompat.getColor(mContext, R.color.colorAccent))
            } catch (e: IndexOutOfBoundsException) {
                holder.view.tvCluster.text = cluster
            }
        }

        val alamat = data.pelanggan.alamatPenagihan.defaultValue(nullAs = "-")
        if (query == "" && !alamat.contains(query)) {
            holder.view.tvAlamatPenagihan.text = alamat
        } else {
            try {
                holder.view.tvAlamatPenagihan.text = RichTextView(alamat)
                    .setBold(query.lowercase(Locale.getDefault()))
                    .setTextColor(query, ContextCompat.getColor(mContext, R.color.colorAccent))
            } catch (e: IndexOutOfBoundsException) {
                holder.view.tvAlamatPenagihan.text = alamat
            }
        }

        val paketNama: String = data.pelanggan.paketNama.defaultValue(nullAs = "-")
        if (query == "" && !paketNama.contains(query)) {
            holder.view.tvPaketNama.text = paketNama
        } else {
            try {
                holder.view.tvPaketNama.text = RichTextView(paketNama)
                    .setBold(query.lowercase(Locale.getDefault()))
                    .setTextColor(query, ContextCompat.getColor(mContext, R.color.colorAccent))
            } catch (e: IndexOutOfBoundsException) {
                holder.view.tvPaketNama.text = paketNama
            }
        }

        // The checkbox is set in both branches so a recycled row never shows a stale visibility or
        // check state.
        if (isSelectable) {
            holder.view.checkBox.visibility = View.VISIBLE
            holder.view.checkBox.isChecked = data.isSelected
        } else {
            holder.view.checkBox.visibility = View.GONE
        }
    }

    /**
     * Appends every item without checking duplicates. With 10 rows and 5 new items, prevSize is 10
     * and notifyItemRangeInserted(10, 5) animates only the new rows; an empty list gets a full
     * notifyDataSetChanged instead.
     */
    fun addDatas(datas: List<TagihanList>) {
        val prevSize = lists.size
        lists.addAll(datas)
        if (prevSize != 0) {
            notifyItemRangeInserted(prevSize, lists.size - prevSize)
        } else {
            notifyDataSetChanged()
        }
    }

    /**
     * Returns only the items actually added, so the caller can tell how many survived the id
     * check.
     */
    fun addMoreData(datas: List<TagihanList>): List<TagihanList> {
        val prevSize = lists.size

        // Only add items whose pelanggan id is not already in the list
        val newDatas = arrayListOf<TagihanList>()
        datas.forEach { newData ->
            var available = false
            // The id check scans the whole list for each incoming item, so the cost grows with
            // both sizes. Items accepted earlier in the same batch are already in lists, so two
            // incoming items sharing a pelanggan id add only the first.
            lists.forEach { oldData ->
                if (newData.pelanggan.id == oldData.pelanggan.id) {
                    available = true
                }
            }
            if (!available) {
                lists.add(newData)
                newDatas.add(newData)
            }
        }

        println("cek addDatas newDatas: ${newDatas.size} | lists.size: ${lists.size}")

        // Accepted items are appended at the end, so the inserted range starts at prevSize. When
        // all were rejected the count is 0 and no row changes.
        if (prevSize != 0) {
            notifyItemRangeInserted(prevSize, lists.size - prevSize)
        } else {
            notifyDataSetChanged()
        }

        return newDatas
    }

    /**
     * Wraps the ItemTagihanBinding for one row.
     */
    class ViewHolder(val view: ItemTagihanBinding) : RecyclerView.ViewHolder(view.root) {
        /**
         * Set on every bind, so it always matches the row on screen; stays null until the holder
         * is first bound.
         */
        var data: TagihanList? = null
    }
}
