/*
 * Runs a suspending action on a chosen dispatcher and folds its outcome into CoroutineResult, with
 * handlers for the result. The intended order is doCall, then onSuccess, then onError, because
 * onError returns Unit and ends the chain.
 */
@file:JvmName("CoroutineResultKt")

package com.welladex.mki.common.coroutine

import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.withContext

suspend fun <T: Any> doCall(
    dispatcher: CoroutineContext,
    action: suspend () -> T
) : CoroutineResult<T> {
    // withContext runs the block on the dispatcher and resumes the caller with its result.
    return withContext(dispatcher) {
        try {
            when(val data = action.invoke()) {
                // A returned Throwable is reported as an error, not as data
                is Throwable -> {
                    CoroutineResult.Error(data)
                }
                else -> {
                    CoroutineResult.Success(data)
                }
            }
        } catch (e: Throwable) {
            // A thrown failure becomes Error(e), so doCall returns instead of throwing.
            CoroutineResult.Error(e)
        }
    }
}

fun <T> CoroutineResult<T>.onSuccess(action: (T) -> Unit): CoroutineResult<T> {
    // Returns the same instance so onError can follow.
    if (this is CoroutineResult.Success) action(data)
    return this
}

fun <T> CoroutineResult<T>.onError(action: (Throwable) -> Unit) {
    if (this is CoroutineResult.Error) {
        // An Error holding a null exception is skipped without invoking action.
        exception?.let { action(it) }
    }
}
