/*
 * Shows draft outgoing-material records as checkable rows in a RecyclerView, and keeps each row's
 * check state on its record so the state survives view recycling. When a row is bound, its text
 * views are filled first. The checkbox listener is then removed, the stored state is restored, and
 * a new listener is attached. That listener writes each change back to the record and, once the
 * activity property is assigned, passes the row position and new state to its centangDraf. Callers
 * fill lists and assign the activity, and resetSelected clears the stored flags without redrawing
 * any rows.
 */
package com.welladex.mki.presentation.inventory.adapter

import android.annotation.SuppressLint
import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.CompoundButton
import android.widget.TextView
import androidx.appcompat.widget.AppCompatCheckBox
import androidx.recyclerview.widget.RecyclerView
import com.welladex.mki.R
import com.welladex.mki.presentation.inventory.data.response.DrafMaterialKeluar
import com.welladex.mki.presentation.inventory.view.InventoryDrafMaterialKeluarActivity

class DrafMaterialKeluarAdapter(private val mContext: Context) :
    RecyclerView.Adapter<DrafMaterialKeluarAdapter.MyViewHolder>() {
    var lists: ArrayList<DrafMaterialKeluar> = arrayListOf()
    /**
     * Optional: until this is assigned, checkbox changes only update the record, and the activity
     * is not called.
     */
    lateinit var inventoryDrafMaterialKeluarActivity: InventoryDrafMaterialKeluarActivity

    /**
     * Sets isChecked to false on every record; rows already on screen keep their old check mark
     * until the caller notifies the adapter. On an empty list the range 0..-1 is empty, so the
     * loop does not run.
     */
    fun resetSelected(){
        for (i in 0..lists.size - 1){
            lists[i].isChecked = false
        }
    }

    inner class MyViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        var tvBarangNama: TextView = view.findViewById(R.id.tvBarangNama)!!
        var tvBarangKuantitasStatus: TextView = view.findViewById(R.id.tvBarangKuantitasStatus)!!
        var tvNamaPegawai: TextView = view.findViewById(R.id.tvNamaPegawai)!!
        var tvInvoiceNumber: TextView = view.findViewById(R.id.tvInvoiceNumber)!!
        var tvTanggalInput: TextView = view.findViewById(R.id.tvTanggalInput)!!
        var tvTanggalKeluar: TextView = view.findViewById(R.id.tvTanggalKeluar)!!
        var checkBox: AppCompatCheckBox = view.findViewById(R.id.checkBox)!!
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): MyViewHolder {
        val inflater = LayoutInflater.from(parent.context)
        val view = inflater.inflate(R.layout.item_draf_material_keluar, parent, false)
        return MyViewHolder(view)
    }

    @SuppressLint("SetTextI18n")
    override fun onBindViewHolder(holder: MyViewHolder, position: Int) {
        val data = lists[position]

        // Joins code and name, e.g. code "A01" and name "Semen" become "[A01] Semen".
        holder.tvBarangNama.text = "[" + data.barang.kode + "] " + data.barang.nama
        // For example, quantity 5, unit "sak" and status "Baik" give "5 sak - Baik".
        holder.tvBarangKuantitasStatus.text =
            data.quantity.toString() + " " + data.barang.satuan + " - " + data.statusBarang.nama
        holder.tvNamaPegawai.text = data.pegawai.namaLengkap
        holder.tvInvoiceNumber.text = data.nomor_invoice
        holder.tvTanggalInput.text = data.created_at
        holder.tvTanggalKeluar.text = data.tanggal

        // The old listener must be detached before setting isChecked. A recycled holder still
        // carries the listener from its previous row, which would otherwise write this row's state
        // into the old record and report it to the activity.
        holder.checkBox.setOnCheckedChangeListener(null)
        holder.checkBox.isChecked = data.isChecked

        holder.checkBox.setOnCheckedChangeListener { buttonView: CompoundButton, isChecked: Boolean ->
            data.isChecked = isChecked
            // The record's flag is already updated before this call, so it keeps the new value
            // even if the callback throws and the exception is only logged.
            try {
                if (this@DrafMaterialKeluarAdapter::inventoryDrafMaterialKeluarActivity.isInitialized) {
                    // adapterPosition is read when the click happens rather than at bind time, so
                    // it reflects any moves made since binding.
                    inventoryDrafMaterialKeluarActivity.centangDraf(
                        holder.adapterPosition,
                        isChecked
                    )
                }
            } catch (e: ClassCastException) {
                e.printStackTrace()
            }
        }
    }

    override fun getItemCount(): Int {
        return lists.size
    }
}
