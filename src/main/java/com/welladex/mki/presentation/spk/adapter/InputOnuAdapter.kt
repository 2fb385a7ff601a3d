/*
 * Binds each InputOnu in lists to one row and writes the user's input straight back into those
 * same objects, so the caller reads lists afterwards to collect the result. The isTerpasang flag,
 * which the caller sets before binding, chooses between two modes. In one mode the row is
 * read-only and has a button that toggles isDitarik. In the other the row is editable, with
 * router, nama and tipe dropdowns plus text watchers. mContext is cast to
 * FormSpkImplementasiActivity to open the kode picker dialog and the barcode scanner, so the
 * adapter only works when that activity is its context.
 */
package com.welladex.mki.presentation.spk.adapter

import android.content.Context
import android.text.Editable
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ArrayAdapter
import androidx.appcompat.widget.AppCompatButton
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import com.welladex.mki.R
import com.welladex.mki.databinding.ItemInputOnuBinding
import com.welladex.mki.presentation.spk.data.InputOnu
import com.welladex.mki.presentation.spk.data.Router
import com.welladex.mki.presentation.spk.view.FormSpkImplementasiActivity

class InputOnuAdapter(private val mContext: Context) : RecyclerView.Adapter<InputOnuAdapter.ViewHolder>() {
    var query = ""
    /**
     * The items are mutated in place by the listeners below, so this list is also the adapter's
     * output.
     */
    var lists = arrayListOf<InputOnu>()
    /**
     * Router choices for editable rows. When the list is empty, the router section is hidden.
     */
    var routerLists = arrayListOf<Router>()
    /**
     * A value of 0 means no default router. It is only consulted in the check further down.
     */
    var defaultRouterId = 0
    var isTerpasang = false

    override fun getItemCount(): Int = lists.size

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        return ViewHolder(ItemInputOnuBinding.inflate(LayoutInflater.from(parent.context), parent, false))
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        // This must come before the setText calls. Watchers left on a reused holder fire on
        // setText and write into holder.data, so setting it first makes them write the new item's
        // own values back to it rather than into the previously bound item.
        holder.data = lists[position]
        // The label is 1-based, so position 0 shows "Data ONU #1".
        holder.view.tvNama.text = "Data ONU #${position + 1}"

        holder.view.etOnuSerialNumber.setText(lists[position].serialNumber)
        holder.view.etOnuVlan.setText(lists[position].vlan)

        if (isTerpasang) {
            // The router section is hidden in this mode whatever routerLists contains.
            holder.view.llRouter.visibility = View.GONE
            holder.view.llKodeOnu.visibility = View.VISIBLE
            // Serial number and VLAN are shown for reference only and cannot be edited in this
            // mode.
            holder.view.etOnuSerialNumber.isEnabled = false
            holder.view.etOnuVlan.isEnabled = false
            holder.view.llJenis.visibility = View.GONE
            holder.view.spinnerNamaonu.visibility = View.GONE
            holder.view.spinnerTipeonu.visibility = View.GONE
            holder.view.tvNamaonu.visibility = View.VISIBLE
            holder.view.tvTipeonu.visibility = View.VISIBLE
            holder.view.tvNamaonu.text = lists[position].nama
            holder.view.tvTipeonu.text = lists[position].tipeOnu
            holder.view.btnTarik.visibility = View.VISIBLE
            // The bind-time label follows the stored flag, so a rebound row shows the pull state
            // kept in the item.
            if (lists[position].isDitarik) {
                holder.view.btnTarik.background = ContextCompat.getDrawable(mContext, R.drawable.bg_button)
                holder.view.btnTarik.setText("BATALKAN PENARIKAN ONU")
            } else {
                holder.view.btnTarik.background = ContextCompat.getDrawable(mContext, R.drawable.bg_button_red)
                holder.view.btnTarik.setText("TARIK ONU")
            }
            holder.view.btnTarik.setOnClickListener { v ->
                val vBtn = v as AppCompatButton
                // The flag is read at click time, so the action follows the item's current state
                // rather than the label set at bind.
                if (!lists[position].isDitarik) {
                    // An item can only be pulled once its kode has been chosen
                    if (lists[position].kode == "") {
                        (mContext as FormSpkImplementasiActivity).showDialogPilihKodeBarang("ONU", position)
                    } else {
                        // The flag is false on this path, so the negation sets it to true.
                        lists[position].isDitarik = !lists[position].isDitarik
                        vBtn.background = ContextCompat.getDrawable(mContext, R.drawable.bg_button)
                        vBtn.setText("BATALKAN PENARIKAN ONU")
                    }
                } else {
                    // Cancelling needs no kode check, so any pulled item can be reverted with one
                    // tap.
                    lists[position].isDitarik = !lists[position].isDitarik
                    vBtn.background = ContextCompat.getDrawable(mContext, R.drawable.bg_button_red)
                    vBtn.setText("TARIK ONU")
                }
            }
            // Tapping the kode field opens the same picker dialog the pull button opens when kode
            // is empty.
            holder.view.etKodeOnu.setText(lists[position].kode)
            holder.view.etKodeOnu.setOnClickListener { v ->
                (mContext as FormSpkImplementasiActivity).showDialogPilihKodeBarang("ONU", position)
            }

        } else {
            holder.view.llKodeOnu.visibility = View.GONE
            holder.view.llJenis.visibility = View.VISIBLE
            holder.view.spinnerNamaonu.visibility = View.VISIBLE
            holder.view.spinnerTipeonu.visibility = View.VISIBLE
            holder.view.tvNamaonu.visibility = View.GONE
            holder.view.tvTipeonu.visibility = View.GONE
            holder.view.btnTarik.visibility = View.GONE

            if (routerLists.size > 0) {
                holder.view.llRouter.visibility = View.VISIBLE
                // The names are built in routerLists order, so dropdown index i maps to
                // routerLists[i] in the click listener.
                val namaRouters = arrayListOf<String>()
                routerLists.forEach { router ->
                    namaRouters.add(router.nama)
                }
                val routerAdapter = ArrayAdapter(mContext, android.R.layout.simple_expandable_list_item_1, namaRouters)
                println("InputOnuAdapter spinner_router namaRouters $namaRouters")
                holder.view.spinnerRouter.setAdapter(routerAdapter)
                holder.view.spinnerRouter.setOnItemClickListener { parent, view, i, id ->
                    lists[position].router = routerLists[i].id
                }

                // Every bind sets the item's router to the first entry, so a choice made earlier
                // is replaced when the row is rebound.
                lists[position].router = routerLists[0].id
                holder.view.spinnerRouter.setText(routerLists[0].nama)

                // The router was just set to the first entry's id, so this branch runs only when
                // that id is 0 and defaultRouterId is non-zero. It changes only the text shown,
                // not the stored router.
                if (lists[position].router == 0 && defaultRouterId != 0) {
                    var defaultRouterName = ""
                    routerLists.forEach { router ->
                        if (router.id == defaultRouterId) {
                            defaultRouterName = router.nama
                        }
                    }
                    if (defaultRouterName != "") {
                        holder.view.spinnerRouter.setText(defaultRouterName)
                    }
                    println("InputOnuAdapter defaultRouterName:  namaRouters $namaRouters")
                }
            } else {
                holder.view.llRouter.visibility = View.GONE
            }

            val namaOnu = mContext.resources.getStringArray(R.array.nama_onu)
            val namaAdapter = ArrayAdapter(mContext, android.R.layout.simple_expandable_list_item_1, namaOnu)
            holder.view.spinnerNamaonu.setAdapter(namaAdapter)
            // The selected string itself is stored in nama, not its index in nama_onu.
            holder.view.spinnerNamaonu.setOnItemClickListener { adapterView, view, i, l ->
                lists[position].nama = adapterView.getItemAtPosition(i) as String
            }


            // The watchers write through holder.data, so they follow whichever item the holder is
            // bound to at the time the text changes.
            holder.view.etOnuSerialNumber.addTextChangedListener(object : TextWatcher {
                override fun afterTextChanged(p0: Editable?) {
                    holder.data?.serialNumber = p0.toString()
                }

                override fun beforeTextChanged(p0: CharSequence?, p1: Int, p2: Int, p3: Int) {}

                override fun onTextChanged(p0: CharSequence?, p1: Int, p2: Int, p3: Int) {}
            })
            holder.view.etOnuVlan.addTextChangedListener(object : TextWatcher {
                override fun afterTextChanged(p0: Editable?) {
                    holder.data?.vlan = p0.toString()
                }

                override fun beforeTextChanged(p0: CharSequence?, p1: Int, p2: Int, p3: Int) {}

                override fun onTextChanged(p0: CharSequence?, p1: Int, p2: Int, p3: Int) {}
            })

            // The ONU type choices are loaded from the tipe_stb array, the same array
            // InputStbAdapter uses for STB types.
            val tipeOnu = mContext.resources.getStringArray(R.array.tipe_stb)
            val tipeAdapter = ArrayAdapter(mContext, android.R.layout.simple_expandable_list_item_1, tipeOnu)
            holder.view.spinnerTipeonu.setAdapter(tipeAdapter)
            holder.view.spinnerTipeonu.setOnItemClickListener { adapterView, view, i, l ->
                lists[position].tipeOnu = adapterView.getItemAtPosition(i) as String
            }

            // The position is read when the icon is clicked, unlike the spinner listener, which uses
            // the position captured at bind time.
            holder.view.ivScanSerialNumber.setOnClickListener { view ->
                (mContext as FormSpkImplementasiActivity).scanBarcode("onu", "serial_number", holder.adapterPosition)
            }
        }
    }

    class ViewHolder(val view: ItemInputOnuBinding) : RecyclerView.ViewHolder(view.root) {
        /**
         * This is set on every bind. The text watchers depend on it to find the item to update.
         */
        var data: InputOnu? = null
    }
}
