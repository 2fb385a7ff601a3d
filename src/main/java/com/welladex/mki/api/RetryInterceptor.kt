/*
 * Retries an OkHttp call after I/O failures, pausing initialDelayMillis longer each time, unless
 * the request carries the No-Retry header. That header is stripped, and the call then goes through
 * exactly once.
 */
package com.welladex.mki.api

import java.io.IOException
import java.net.SocketTimeoutException

import okhttp3.Interceptor
import okhttp3.Response

class RetryInterceptor(
    private val maxRetries: Int = 2,
    private val initialDelayMillis: Long = 500L
) : Interceptor {

    companion object {
        const val HEADER_NO_RETRY = "No-Retry"
    }

    override fun intercept(chain: Interceptor.Chain): Response {
        var request = chain.request()

        // 1. Check apakah diberi header No-Retry
        val noRetry = request.header(HEADER_NO_RETRY) != null

        // 2. Hapus header custom tersebut agar tidak terkirim ke server
        if (noRetry) {
            request = request.newBuilder()
                .removeHeader(HEADER_NO_RETRY)
                .build()
        }

        // 3. Jika diset No-Retry, lakukan request tanpa error handler khusus (Langsung mentok ke error jika gagal)
        if (noRetry) {
            return chain.proceed(request)
        }

        var attempt = 0
        var lastException: IOException? = null

        while (true) {
            try {
                return chain.proceed(request)
            } catch (e: SocketTimeoutException) {
                throw e
            } catch (e: IOException) {
                lastException = e
                attempt++
                if (attempt > maxRetries) {
                    throw lastException
                }
                try {
                    // With the defaults: fail, sleep 500 ms; fail, sleep 1000 ms; a third failure
                    // makes attempt 3 > 2 and throws. A returned response of any status ends the
                    // loop.
                    Thread.sleep(initialDelayMillis * attempt)
                } catch (ie: InterruptedException) {
                    Thread.currentThread().interrupt()
                    throw lastException
                }
            }
        }
    }
}
