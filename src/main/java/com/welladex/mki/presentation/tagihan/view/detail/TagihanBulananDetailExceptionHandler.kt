/*
 * Supplies a coroutine context element that receives uncaught coroutine exceptions and does
 * nothing with them, so they are neither rethrown nor reported.
 */
package com.welladex.mki.presentation.tagihan.view.detail

import kotlin.coroutines.AbstractCoroutineContextElement
import kotlin.coroutines.CoroutineContext

import kotlinx.coroutines.CoroutineExceptionHandler

/**
 * The parameter's type is the singleton key object, so this element always registers under
 * CoroutineExceptionHandler.Key.
 */
class TagihanBulananDetailExceptionHandler(
    key: CoroutineExceptionHandler.Key
) : AbstractCoroutineContextElement(key), CoroutineExceptionHandler {
    override fun handleException(context: CoroutineContext, exception: Throwable) {
        // Exceptions are deliberately ignored.
    }
}
