/*
 * Wraps a result as a Status with optional data, a message and a response code; the factories set
 * 200 for success and 0 for loading, and error has null data and defaults to 0.
 */
package com.welladex.mki.common.viewmodel

data class Resource<out T>(val status: Status, val data: T?, val message: String = "", val responseCode: Int) {
    companion object {
        fun <T> success(data: T?, message: String = ""): Resource<T> {
            return Resource(Status.SUCCESS, data, message, 200)
        }

        fun <T> error(message: String, code: Int = 0): Resource<T> {
            return Resource(Status.ERROR, null, message, code)
        }

        fun <T> loading(data: T? = null): Resource<T> {
            return Resource(Status.LOADING, data, "", 0)
        }
    }
}
