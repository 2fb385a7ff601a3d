/*
 * Describes one outgoing request: its method, text fields, file parts and target URL. The text
 * fields feed both a multipart form body and a plain key-value map, so one payload serves either
 * style of call.
 */
package com.welladex.mki.api.data

import com.welladex.mki.common.constant.Var
import okhttp3.MultipartBody
import okhttp3.RequestBody

data class Payload(val method: Method = Method.POST, val payloads: ArrayList<PayloadEntry> = arrayListOf(), val payloadsMultipart: ArrayList<PayloadEntryMultipart> = arrayListOf(), var url: String = "") {
    /**
     * Both properties are rebuilt on each read, so entries added after construction still appear.
     */
    val requestBody: RequestBody @JvmName("requestBody") get() = getRequestBody()
    val maps: Map<String, String> @JvmName("maps") get() = getMaps()
    fun getRequestBody(): RequestBody {
        val builder = MultipartBody.Builder().setType(MultipartBody.FORM)

        payloads.forEach { pl ->
            // Characters matched by the shared pattern are replaced with "?"
            val body = Var.regexPattern.replace(pl.value, "?")
            println("lols getRequestBody value before: ${pl.value} | after: $body")
            builder.addFormDataPart(pl.key, body)
        }

        payloadsMultipart.forEach { pl ->
            builder.addFormDataPart(pl.name, pl.filename, pl.body)
        }

        return builder.build()
    }

    /**
     * Unlike the form body, values go in unchanged, and a repeated key keeps only its last value.
     */
    fun getMaps(): Map<String, String> {
        return HashMap<String, String>().apply {
            payloads.forEach { pl ->
                put(pl.key, pl.value)
            }
        }
    }
}
