/*
 * Lets the user pick a Bluetooth device and returns it to the caller as a Gson JSON string under
 * EXTRA_DEVICE. On start it fills the list with bonded devices. Once Bluetooth is on, it registers
 * mReceiver and starts discovery, asking the user through ACTION_REQUEST_ENABLE and
 * onActivityResult first if Bluetooth is off. Discovery start clears the list, named devices that
 * are found are appended unless their address is already listed, and a bond reaching BOND_BONDED
 * finishes with that device. Tapping a row also finishes with that row's device, and setData
 * switches between the list and the empty-state text after each change.
 */
package com.welladex.mki.presentation.reusable.search_bluetooth.view

import android.app.Activity
import android.bluetooth.BluetoothAdapter
import android.bluetooth.BluetoothDevice
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.os.Bundle
import android.os.Parcelable
import android.view.MenuItem
import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import com.afollestad.materialdialogs.MaterialDialog
import com.welladex.mki.R
import com.welladex.mki.common.adapter.RecyclerViewClickListener
import com.welladex.mki.common.adapter.RecyclerViewTouchListener
import com.welladex.mki.common.constant.Var
import com.welladex.mki.common.presentation.BaseActivity
import com.welladex.mki.databinding.ActivitySearchPairedDeviceBinding
import com.welladex.mki.presentation.reusable.search_bluetooth.adapter.PairedDeviceAdapter

class SearchPairedDeviceActivity : BaseActivity() {
    private lateinit var binding: ActivitySearchPairedDeviceBinding
    var bluetoothAdapter: BluetoothAdapter = BluetoothAdapter.getDefaultAdapter()
    lateinit var adapter: PairedDeviceAdapter

    /**
     * Every other method reads binding, so this inflation has to happen before them.
     */
    override fun onCreatex() {
        binding = ActivitySearchPairedDeviceBinding.inflate(layoutInflater)
        setContentView(binding.root)
    }

    override fun getView(): Int {
        return R.layout.activity_search_paired_device
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        title = "Pilih Device Tersimpan"
        supportActionBar?.setDisplayHomeAsUpEnabled(true)

        // The adapter is created here first, so it exists before any broadcast or setData call
        // reads adapter.lists.
        setRecyleView()
        // When Bluetooth is off, discovery is deferred until onActivityResult reports RESULT_OK
        // for RC_ENABLE_BLUETOOTH.
        if (!bluetoothAdapter.isEnabled) {
            val enableBT = Intent(BluetoothAdapter.ACTION_REQUEST_ENABLE)
            startActivityForResult(enableBT, RC_ENABLE_BLUETOOTH)
        } else {
            getBluetoothInformation()
        }
    }

    /**
     * Runs directly when Bluetooth is already on, or from onActivityResult after the enable
     * request succeeds. It subscribes mReceiver and then starts discovery.
     */
    fun getBluetoothInformation() {
        val intentFilter = IntentFilter()
        intentFilter.addAction(BluetoothAdapter.ACTION_STATE_CHANGED)
        intentFilter.addAction(BluetoothDevice.ACTION_FOUND)
        intentFilter.addAction(BluetoothAdapter.ACTION_DISCOVERY_STARTED)
        intentFilter.addAction(BluetoothAdapter.ACTION_DISCOVERY_FINISHED)
        intentFilter.addAction(BluetoothDevice.ACTION_BOND_STATE_CHANGED)
        registerReceiver(mReceiver, intentFilter)
        // The Boolean result is ignored, and the list changes later through the DISCOVERY_STARTED
        // and ACTION_FOUND broadcasts.
        bluetoothAdapter.startDiscovery()
        setData()
    }

    fun setRecyleView() {
        adapter = PairedDeviceAdapter(this@SearchPairedDeviceActivity)
        binding.recycleView.layoutManager = LinearLayoutManager(this@SearchPairedDeviceActivity)
        binding.recycleView.adapter = adapter

        // Tapping a row serialises adapter.lists[position] with gson and returns it under
        // EXTRA_DEVICE with RESULT_OK, then closes the screen.
        binding.recycleView.addOnItemTouchListener(RecyclerViewTouchListener(
            this@SearchPairedDeviceActivity,
            binding.recycleView,
            object : RecyclerViewClickListener {
                override fun onClick(view: View, position: Int) {
                    val result = Intent()
                    println("lol onClick name: ${adapter.lists[position].name} | address: ${adapter.lists[position].address} | device: ${gson.toJson(adapter.lists[position])}")
                    result.putExtra(
                        EXTRA_DEVICE,
                        gson.toJson(adapter.lists[position])
                    )
                    setResult(Activity.RESULT_OK, result)
                    finish()
                }

                // Long presses do nothing.
                override fun onLongClick(view: View, position: Int) {

                }
            }
        ))

        // Seeds the list with already-bonded devices, and clearing first means repeated calls
        // replace rather than append.
        bluetoothAdapter = BluetoothAdapter.getDefaultAdapter()
        for (device in bluetoothAdapter.bondedDevices) {
            println("lol cek bondedDevices name: ${device.name} | address: ${device.address}")
            println("lol cek bondedDevices: ${gson.toJson(device)}")
        }
        adapter.lists.clear()
        adapter.lists.addAll(bluetoothAdapter.bondedDevices)
        adapter.notifyDataSetChanged()
        setData()
    }

    /**
     * Shows the list when it holds at least one device, otherwise hides it and shows the
     * empty-state text, and it is called after every list change.
     */
    fun setData() {
        if (adapter.lists.size > 0) {
            binding.tvInfo.visibility = View.GONE
            binding.recycleView.visibility = View.VISIBLE
        } else {
            binding.tvInfo.visibility = View.VISIBLE
            binding.tvInfo.text = "Tidak ada device terpasang"
            binding.recycleView.visibility = View.GONE
        }
    }

    private val mReceiver: BroadcastReceiver = object : BroadcastReceiver() {
        override fun onReceive(context: Context, intent: Intent) {
            val action = intent.action
            println("lol cek onReceive action: " + action)

            // Discovery start also wipes the bonded devices loaded in setRecyleView, so afterwards
            // only devices found in this scan are listed.
            if (BluetoothAdapter.ACTION_DISCOVERY_STARTED == action) {
                adapter.lists.clear()
                adapter.notifyDataSetChanged()
                setData()
            } else if (BluetoothAdapter.ACTION_DISCOVERY_FINISHED == action) {
                setData()
            } else if (BluetoothDevice.ACTION_FOUND == action) {
                val device = intent.getParcelableExtra<BluetoothDevice>(BluetoothDevice.EXTRA_DEVICE)
                // Devices without a name are skipped
                if (!isDeviceExist(device!!) && !device.name.isNullOrEmpty()) {
                    adapter.lists.add(device)
                    // Only the newly appended last position is notified, not the whole list.
                    adapter.notifyItemInserted(adapter.lists.size - 1)
                    setData()
                }
            } else if (BluetoothDevice.ACTION_BOND_STATE_CHANGED == action) {
                // Falls back to BluetoothDevice.ERROR when the extra is absent, a value that never
                // equals BOND_BONDED.
                val bondState = intent.getIntExtra(BluetoothDevice.EXTRA_BOND_STATE, BluetoothDevice.ERROR)
                val device = intent.getParcelableExtra<Parcelable>(BluetoothDevice.EXTRA_DEVICE) as BluetoothDevice?
                println("lol found ACTION_BOND_STATE_CHANGED device name: ${device!!.name} | address: ${device.address}")
                // A freshly paired device is returned to the caller
                if (bondState == BluetoothDevice.BOND_BONDED) {
                    val result = Intent()
                    result.putExtra(EXTRA_DEVICE, gson.toJson(device))
                    setResult(Activity.RESULT_OK, result)
                    finish()
                }
            }
        }
    }

    /**
     * Scans the whole list comparing addresses and returns true if any entry matches. For example,
     * with entries at addresses A and B, a found device at A gives true and ACTION_FOUND skips it.
     */
    fun isDeviceExist(bluetoothDevice: BluetoothDevice): Boolean {
        var result = false
        for (device in adapter.lists) {
            println("lol isDeviceExist bluetoothDevice.address: ${bluetoothDevice.address} | device.address: ${device.address}")
            if (device.address == bluetoothDevice.address) result = true
        }
        return result
    }

    @Deprecated("Deprecated in Java")
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        println("lol TEST onActivityResult REQUESTCODE: $requestCode | resultCode: $resultCode")
        if (resultCode == Activity.RESULT_OK) {
            when (requestCode) {
                RC_ENABLE_BLUETOOTH -> getBluetoothInformation()
            }
        } else {
            createDialogBluetooth()
        }
    }

    /**
     * OK resends the enable request only while Bluetooth is still off, so a second refusal comes
     * back through onActivityResult to this dialog again.
     */
    fun createDialogBluetooth() {
        val dialog = MaterialDialog(this)
        dialog.title(null, Var.DEFAULT_TITLE)
        dialog.message(null, "Anda harus mengaktifkan bluetooth")
        dialog.positiveButton(null, "OK")
        dialog.positiveButton {
            if (!bluetoothAdapter.isEnabled) {
                val enableBT = Intent(BluetoothAdapter.ACTION_REQUEST_ENABLE)
                startActivityForResult(enableBT, RC_ENABLE_BLUETOOTH)
            }
            it.dismiss()
        }
        dialog.show()
    }

    override fun onDestroy() {
        super.onDestroy()
        // unregisterReceiver throws IllegalArgumentException if the receiver was never registered,
        // for example when the screen closes before Bluetooth was enabled, and that case is caught
        // and logged.
        try {
            unregisterReceiver(mReceiver)
        } catch (e: IllegalArgumentException) {
            e.printStackTrace()
        }
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        when (item.itemId) {
            // The toolbar up arrow acts like back and leaves without setting a result here.
            android.R.id.home -> {
                onBackPressed()
                return true
            }
        }

        return super.onOptionsItemSelected(item)
    }

    companion object {
        @JvmStatic
        fun getCallingIntent(activity: Activity): Intent {
            val intent = Intent(activity, SearchPairedDeviceActivity::class.java)
            return intent
        }

        /**
         * Intent key under which the JSON-serialised device is returned.
         */
        val EXTRA_DEVICE = "EXTRA_DEVICE"
        /**
         * Request code for the system enable-Bluetooth prompt, matched in onActivityResult.
         */
        val RC_ENABLE_BLUETOOTH = 101
    }

}
