/*
 * Supplies a coroutine exception handler registered under the standard CoroutineExceptionHandler
 * key; each uncaught exception just invokes the no-op action object, so nothing is logged or
 * rethrown.
 */
package com.welladex.mki.presentation.tagihan.view.kasir

import kotlin.coroutines.AbstractCoroutineContextElement
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.CoroutineExceptionHandler

// Exceptions from the search coroutines are ignored
class SearchPelangganTagihanFragmentExceptionHandler(key: CoroutineExceptionHandler.Key) : AbstractCoroutineContextElement(key), CoroutineExceptionHandler {
    override fun handleException(context: CoroutineContext, exception: Throwable) {
        SearchPelangganTagihanFragmentExceptionHandlerAction()
    }
}
