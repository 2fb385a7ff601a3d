/*
 * A coroutine exception handler registered under the key the caller supplies. It handles every
 * exception by calling a no-op action, so failures are neither logged nor rethrown.
 */
package com.welladex.mki.presentation.tagihan.view.detail

import kotlin.coroutines.AbstractCoroutineContextElement
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.CoroutineExceptionHandler

class TagihanAngsuranDetailExceptionHandler(key: CoroutineExceptionHandler.Key) :
    AbstractCoroutineContextElement(key),
    CoroutineExceptionHandler {
    override fun handleException(context: CoroutineContext, exception: Throwable) =
        TagihanAngsuranDetailExceptionHandlerAction()
}
