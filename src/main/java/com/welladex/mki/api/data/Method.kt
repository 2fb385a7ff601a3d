/*
 * HTTP verbs a request can name; Payload defaults to POST.
 */
package com.welladex.mki.api.data

enum class Method {
    POST,
    GET,
    PUT,
    DELETE
}
