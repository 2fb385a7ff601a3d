/*
 * Keeps one socket and, once connected, its output stream; isConnected reports whether that stream
 * exists. connect does the blocking socket work on a new thread and posts the result back through
 * mainHandler. disconnect and sendData run on the caller's thread and may tear the connection
 * down. A disconnect during a pending connect closes the socket under the worker, and isCancelled
 * turns the outcome into a cancellation.
 */
package com.welladex.mki.common.p25

import android.annotation.SuppressLint
import android.bluetooth.BluetoothAdapter
import android.bluetooth.BluetoothDevice
import android.bluetooth.BluetoothSocket
import android.os.Handler
import android.os.Looper
import java.io.IOException
import java.io.OutputStream
import java.util.UUID

/**
 * Connection to a Bluetooth receipt printer over an RFCOMM (Serial Port Profile) socket. connect
 * opens the socket on a background thread; every listener callback runs on the main thread.
 */
@SuppressLint("MissingPermission")
class P25Connector(private val listener: P25ConnectionListener) {

    interface P25ConnectionListener {
        fun onStartConnecting()
        fun onConnectionSuccess()
        fun onConnectionFailed(error: String?)
        fun onConnectionCancelled()
        fun onDisconnected()
    }

    private val mainHandler = Handler(Looper.getMainLooper())
    /**
     * Volatile because the worker thread writes it while disconnect reads and closes it from
     * another thread.
     */
    @Volatile
    private var socket: BluetoothSocket? = null
    private var outputStream: OutputStream? = null
    /**
     * Cleared only inside blocks posted to the main thread.
     */
    private var isConnecting = false
    @Volatile
    private var isCancelled = false

    val isConnected: Boolean
        get() = outputStream != null

    /**
     * The device must already be bonded. The outcome arrives through onConnectionSuccess or
     * onConnectionFailed; a disconnect while connecting ends in onConnectionCancelled.
     */
    fun connect(device: BluetoothDevice) {
        // A second call while one is pending is ignored.
        if (isConnecting) return
        isConnecting = true
        isCancelled = false
        listener.onStartConnecting()
        Thread {
            try {
                BluetoothAdapter.getDefaultAdapter()?.cancelDiscovery()
                val newSocket = device.createRfcommSocketToServiceRecord(SPP_UUID)
                // Stored before the blocking connect so that disconnect can close it. The connect
                // then fails with IOException, and the catch reports a cancellation.
                socket = newSocket
                newSocket.connect()
                val stream = newSocket.outputStream
                mainHandler.post {
                    isConnecting = false
                    // This also covers a disconnect that landed after connect returned but before
                    // this block ran.
                    if (isCancelled) {
                        closeSocket()
                        listener.onConnectionCancelled()
                    } else {
                        outputStream = stream
                        listener.onConnectionSuccess()
                    }
                }
            } catch (e: IOException) {
                closeSocket()
                mainHandler.post {
                    isConnecting = false
                    if (isCancelled) listener.onConnectionCancelled()
                    else listener.onConnectionFailed(e.message ?: "Gagal terhubung ke ${device.name}")
                }
            }
        }.start()
    }

    @Throws(P25ConnectionException::class)
    fun disconnect() {
        if (isConnecting) isCancelled = true
        // onDisconnected fires only when a stream existed. Cancelling a pending connect reports
        // onConnectionCancelled through the posted block instead.
        val wasConnected = isConnected
        outputStream = null
        try {
            socket?.close()
        } catch (e: IOException) {
            // A failed close is rethrown after finally clears socket, and onDisconnected is then
            // skipped.
            throw P25ConnectionException(e.message)
        } finally {
            socket = null
        }
        if (wasConnected) listener.onDisconnected()
    }

    @Throws(P25ConnectionException::class)
    fun sendData(data: ByteArray) {
        val stream = outputStream ?: throw P25ConnectionException("Printer belum terhubung")
        try {
            stream.write(data)
            stream.flush()
        } catch (e: IOException) {
            // A write failure drops the connection before rethrowing, so isConnected turns false.
            // onDisconnected here runs on the thread that called sendData.
            outputStream = null
            closeSocket()
            listener.onDisconnected()
            throw P25ConnectionException(e.message)
        }
    }

    private fun closeSocket() {
        try {
            socket?.close()
        } catch (e: IOException) {
            e.printStackTrace()
        }
        socket = null
    }

    companion object {
        private val SPP_UUID: UUID = UUID.fromString("00001101-0000-1000-8000-00805F9B34FB")
    }
}
