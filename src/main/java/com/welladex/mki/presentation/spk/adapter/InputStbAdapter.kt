/*
 * Binds each InputStb in lists to a row and keeps the user's edits in those same objects, so the
 * caller reads lists to get the entered STB data. When isTerpasang is true, the row shows stored
 * values read-only and offers a button that toggles isDitarik. Pulling an item requires a
 * non-empty kode, so with an empty kode the button opens the kode picker on
 * FormSpkImplementasiActivity instead. Otherwise the row has STB number and card number fields
 * with text watchers, scan icons, and tipe and nama dropdowns. Because of the activity casts,
 * mContext must be a FormSpkImplementasiActivity.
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
import com.welladex.mki.databinding.ItemInputStbBinding
import com.welladex.mki.presentation.spk.data.InputStb
import com.welladex.mki.presentation.spk.view.FormSpkImplementasiActivity

class InputStbAdapter(private val mContext: Context) : RecyclerView.Adapter<InputStbAdapter.ViewHolder>() {
    var query = ""
    /**
     * The listeners mutate these items directly, so this list holds both the adapter's input and
     * its output.
     */
    var lists = arrayListOf<InputStb>()
    var isTerpasang = false

    override fun getItemCount(): Int = lists.size

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        return ViewHolder(ItemInputStbBinding.inflate(LayoutInflater.from(parent.context), parent, false))
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        // This is set before setText so that watchers still attached to a recycled holder copy the
        // new item's values into the new item.
        holder.data = lists[position]
        // The label is 1-based, so the third row reads "Data STB #3".
        holder.view.tvStbNama.text = "Data STB #${position + 1}"

        holder.view.etNoStb.setText(lists[position].stbNumber)
        holder.view.etStbCardNumber.setText(lists[position].cardNumber)

        if (isTerpasang) {
            holder.view.llKodeStb.visibility = View.VISIBLE
            holder.view.llJenisStb.visibility = View.GONE
            holder.view.spinnerNamastb.visibility = View.GONE
            holder.view.spinnerTipestb.visibility = View.GONE
            holder.view.tvNamastb.visibility = View.VISIBLE
            holder.view.tvTipestb.visibility = View.VISIBLE
            holder.view.btnTarik.visibility = View.VISIBLE

            // The stored STB and card numbers stay visible but cannot be edited.
            holder.view.etNoStb.isEnabled = false
            holder.view.etStbCardNumber.isEnabled = false

            holder.view.tvNamastb.text = lists[position].nama
            holder.view.tvTipestb.text = lists[position].tipeStb

            // The button's look comes from the stored flag. A pulled item shows bg_button and the
            // cancel text, and an item not pulled shows bg_button_red and "TARIK STB".
            if (lists[position].isDitarik) {
                holder.view.btnTarik.background = ContextCompat.getDrawable(mContext, R.drawable.bg_button)
                holder.view.btnTarik.setText("BATALKAN PENARIKAN STB")
            } else {
                holder.view.btnTarik.background = ContextCompat.getDrawable(mContext, R.drawable.bg_button_red)
                holder.view.btnTarik.setText("TARIK STB")
            }
            holder.view.btnTarik.setOnClickListener { v ->
                println("btn_tarik before position: $position | isDitarik: ${lists[position].isDitarik}")
                val vBtn = v as AppCompatButton
                println("btn_tarik after position: $position | isDitarik: ${lists[position].isDitarik}")
                // For example, with isDitarik false and kode "", the dialog opens and the flag
                // stays false. With kode set to a chosen value, the flag becomes true and the
                // button switches to cancel.
                if (!lists[position].isDitarik) {
                    // An item can only be pulled once its kode has been chosen
                    if (lists[position].kode == "") {
                        (mContext as FormSpkImplementasiActivity).showDialogPilihKodeBarang("STB", position)
                    } else {
                        lists[position].isDitarik = !lists[position].isDitarik
                        vBtn.background = ContextCompat.getDrawable(mContext, R.drawable.bg_button)
                        vBtn.setText("BATALKAN PENARIKAN STB")
                    }
                } else {
                    // Reverting clears the flag without checking kode.
                    lists[position].isDitarik = !lists[position].isDitarik
                    vBtn.background = ContextCompat.getDrawable(mContext, R.drawable.bg_button_red)
                    vBtn.setText("TARIK STB")
                }
            }

            // The kode is shown here and picked through the dialog, not typed into the field.
            holder.view.etKodeStb.setText(lists[position].kode)
            holder.view.etKodeStb.setOnClickListener { v ->
                (mContext as FormSpkImplementasiActivity).showDialogPilihKodeBarang("STB", position)
            }

        } else {
            holder.view.llKodeStb.visibility = View.GONE
            holder.view.llJenisStb.visibility = View.VISIBLE
            holder.view.spinnerNamastb.visibility = View.VISIBLE
            holder.view.spinnerTipestb.visibility = View.VISIBLE
            holder.view.tvNamastb.visibility = View.GONE
            holder.view.tvTipestb.visibility = View.GONE
            holder.view.btnTarik.visibility = View.GONE

            // The watchers update holder.data rather than lists[position], so they write to the
            // item currently bound to this holder.
            holder.view.etNoStb.addTextChangedListener(object : TextWatcher {
                override fun afterTextChanged(p0: Editable?) {
                    holder.data?.stbNumber = p0.toString()
                }

                override fun beforeTextChanged(p0: CharSequence?, p1: Int, p2: Int, p3: Int) {}

                override fun onTextChanged(p0: CharSequence?, p1: Int, p2: Int, p3: Int) {}
            })
            holder.view.etStbCardNumber.addTextChangedListener(object : TextWatcher {
                override fun afterTextChanged(p0: Editable?) {
                    holder.data?.cardNumber = p0.toString()
                }

                override fun beforeTextChanged(p0: CharSequence?, p1: Int, p2: Int, p3: Int) {}

                override fun onTextChanged(p0: CharSequence?, p1: Int, p2: Int, p3: Int) {}
            })

            // The row is looked up when the icon is clicked, while the spinner listeners use the
            // position captured at bind time.
            holder.view.ivScanNoStb.setOnClickListener { view ->
                (mContext as FormSpkImplementasiActivity).scanBarcode("stb", "stb_number", holder.adapterPosition)
            }
            holder.view.ivScanStbCardNumber.setOnClickListener { view ->
                (mContext as FormSpkImplementasiActivity).scanBarcode("stb", "card_number", holder.adapterPosition)
            }


            // The chosen type string is stored in tipeStb as text, not as an index into the array.
            val tipeStb = mContext.resources.getStringArray(R.array.tipe_stb)
            val tipeAdapter = ArrayAdapter(mContext, android.R.layout.simple_expandable_list_item_1, tipeStb)
            holder.view.spinnerTipestb.setAdapter(tipeAdapter)
            holder.view.spinnerTipestb.setOnItemClickListener { adapterView, view, i, l ->
                lists[position].tipeStb = adapterView.getItemAtPosition(i) as String
            }


            // Names come from the nama_stb array, and the chosen string is copied into the item's
            // nama.
            val namaStb = mContext.resources.getStringArray(R.array.nama_stb)
            val namaAdapter = ArrayAdapter(mContext, android.R.layout.simple_expandable_list_item_1, namaStb)
            holder.view.spinnerNamastb.setAdapter(namaAdapter)
            holder.view.spinnerNamastb.setOnItemClickListener { adapterView, view, i, l ->
                lists[position].nama = adapterView.getItemAtPosition(i) as String
            }
        }
    }

    class ViewHolder(val view: ItemInputStbBinding) : RecyclerView.ViewHolder(view.root) {
        /**
         * This is the item currently bound to the holder, which the text watchers write into.
         */
        var data: InputStb? = null
    }
}
