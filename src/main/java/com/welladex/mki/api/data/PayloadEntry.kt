package com.welladex.mki.api.data

/**
 * One text field of a form body: field name and its value.
 */
data class PayloadEntry(var key: String = "",
                        var value: String = "")
