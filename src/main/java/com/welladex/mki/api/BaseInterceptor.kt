/*
 * Each outgoing OkHttp call passes through intercept. It copies the request, sets three headers on
 * the copy and hands it down the chain. The company code is read from preferences on every call,
 * so a change there applies from the next request on.
 */
package com.welladex.mki.api

import android.content.Context
import com.welladex.mki.data.provider.PreferenceProvider
import javax.inject.Inject
import okhttp3.Interceptor
import okhttp3.Response

/**
 * Adds the common headers to every request: the server answers with the JSON envelope, and is told
 * which company code and which app the request comes from. The token itself travels in the body.
 */
class BaseInterceptor @Inject constructor(
    private val preferenceProvider: PreferenceProvider,
    private val context: Context
) : Interceptor {

    override fun intercept(chain: Interceptor.Chain): Response {
        val request = chain.request().newBuilder()
            .header("Accept", "application/json")
            .header("X-Kode-Mitra", preferenceProvider.kodeMitra)
            .header("X-Application-Id", context.packageName)
            .build()
        return chain.proceed(request)
    }
}
