/*
 * Mutable holder for an address string and its coordinates, defaulting to empty and 0.0.
 */
package com.welladex.mki.presentation.reusable.pick_lokasi.data

data class Lokasi(
    var alamat: String = "",
    var latitude: Double = 0.0,
    var longitude: Double = 0.0
)
