/*
 * Two-case result, where Success wraps a non-null value and Error wraps an optional Throwable.
 */
package com.welladex.mki.common.coroutine

sealed class CoroutineResult<out T> {
    data class Success<out T: Any>(val data: T): CoroutineResult<T>()
    data class Error(val exception: Throwable? = null): CoroutineResult<Nothing>()
}
