/*
 * RecyclerView adapter that shows one row per BluetoothDevice in the public lists field. Each row
 * inflates ItemBluetoothBinding and writes the device name into tvNama. Callers edit lists
 * directly and must call a notify method themselves, since the adapter never changes the list.
 */
package com.welladex.mki.presentation.reusable.search_bluetooth.adapter

import android.bluetooth.BluetoothDevice
import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.welladex.mki.databinding.ItemBluetoothBinding

class PairedDeviceAdapter(private val mContext: Context) :
    RecyclerView.Adapter<PairedDeviceAdapter.ViewHolder>() {

    var lists: ArrayList<BluetoothDevice> = arrayListOf()

    override fun getItemCount(): Int {
        return lists.size
    }

    override fun onCreateViewHolder(viewGroup: ViewGroup, viewType: Int): ViewHolder {
        val view = ItemBluetoothBinding.inflate(LayoutInflater.from(viewGroup.context), viewGroup, false)
        return ViewHolder(view)
    }

    override fun onBindViewHolder(viewHolder: ViewHolder, position: Int) {
        val device = lists[position]
        // The bound device is stored on the holder and overwritten whenever the holder is rebound
        // to another position.
        viewHolder.data = device
        viewHolder.view.tvNama.text = device.name
    }

    class ViewHolder(val view: ItemBluetoothBinding) : RecyclerView.ViewHolder(view.root) {
        var data: BluetoothDevice? = null
    }
}
