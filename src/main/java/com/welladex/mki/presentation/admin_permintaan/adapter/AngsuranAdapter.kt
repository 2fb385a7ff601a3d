/*
 * Shows a list of AngsuranModel rows, each a date label with an editable nominal field, and writes
 * every edit back into the nominal of the matching entry in lists. Each holder remembers the
 * watcher it last attached, so a rebind can detach it before loading the new row's text and
 * attaching a fresh one.
 */
package com.welladex.mki.presentation.admin_permintaan.adapter

import android.content.Context
import android.text.Editable
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import com.welladex.mki.databinding.ItemAngsuranBinding
import com.welladex.mki.presentation.admin_permintaan.data.AngsuranModel

class AngsuranAdapter(private val mContext: Context) :
    RecyclerView.Adapter<AngsuranAdapter.ViewHolder>() {

    class ViewHolder(val view: ItemAngsuranBinding) : RecyclerView.ViewHolder(view.root) {
        var data: AngsuranModel? = null
        /**
         * Watcher attached at the last bind. It is kept so the next bind of this reused view can
         * detach it before the view shows a different row.
         */
        var watcher: TextWatcher? = null
    }

    var lists: ArrayList<AngsuranModel> = arrayListOf()
    var isDebugMode: Boolean = false
    var query = ""

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val inflater = LayoutInflater.from(parent.context)
        val binding = ItemAngsuranBinding.inflate(inflater, parent, false)
        return ViewHolder(view = binding)
    }

    override fun getItemCount(): Int {
        return lists.size
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        val data = lists[position]
        holder.data = data

        holder.view.tvTanggalAngsuran.text = data.bulanTahunTampil
        // Detaching first matters because the old watcher writes to the position it was bound
        // with. Without this, the setText below would overwrite that other entry's nominal with
        // this row's value.
        holder.watcher?.let { holder.view.fieldNominalAngsuran.removeTextChangedListener(it) }
        holder.view.fieldNominalAngsuran.setText(data.nominal)

        val watcher = object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {}

            override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {
                // The write uses the position captured at bind time. For example, typing in the
                // row bound at position 2 sets lists[2].nominal on every keystroke.
                lists[position].nominal = s.toString()
            }

            override fun afterTextChanged(s: Editable) {}
        }
        holder.watcher = watcher
        // The watcher is added only after setText, so loading the stored value does not itself
        // trigger a write-back into lists.
        holder.view.fieldNominalAngsuran.addTextChangedListener(watcher)

    }
}
