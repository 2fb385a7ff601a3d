/*
 * Pairs a customer's virtual account bank with its account number.
 */
package com.welladex.mki.reusable.model.pelanggan

data class VAPelanggan(
    var va_bank: String? = "",
    var va_number: String? = ""
)
