/*
 * Gson-mapped envelope for a server reply: a generic payload in data, plus a response code, a
 * message and an error list, each with a default.
 */
package com.welladex.mki.api.data

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

class DataResponse<T> {
    @SerializedName("data")
    @Expose
    var data: T? = null

    @SerializedName("response_code")
    @Expose
    var responseCode = 0

    @SerializedName("message")
    @Expose
    var message: String = ""

    @SerializedName("errors")
    @Expose
    var errors: List<String> = emptyList()
}
