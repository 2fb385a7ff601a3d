@file:JvmName("LazyDeferredKt")

package com.welladex.mki.common.coroutine

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.CoroutineStart
import kotlinx.coroutines.Deferred
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.async

/**
 * Wraps a suspending block in a Deferred that is created only when the Lazy is first read and
 * started only once it is awaited or started. Kotlin's default lazy is synchronized, so concurrent
 * first reads share one Deferred.
 */
fun <T : Any> lazyDeferred(block: suspend CoroutineScope.() -> T): Lazy<Deferred<T>> {
    return lazy {
        GlobalScope.async(start = CoroutineStart.LAZY) {
            block.invoke(this)
        }
    }
}
