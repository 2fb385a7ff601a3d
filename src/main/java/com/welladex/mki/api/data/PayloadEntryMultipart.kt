/*
 * One file part of a multipart form: field name, filename, content.
 */
package com.welladex.mki.api.data

import okhttp3.RequestBody

data class PayloadEntryMultipart(var name: String = "",
                                 var filename: String = "",
                                 var body: RequestBody)
