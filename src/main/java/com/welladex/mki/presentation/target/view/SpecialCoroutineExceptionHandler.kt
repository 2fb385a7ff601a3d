package com.welladex.mki.presentation.target.view

import kotlin.coroutines.AbstractCoroutineContextElement
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.CoroutineExceptionHandler

/**
 * Registered under CoroutineExceptionHandler.Key so that, when added to a launch context, it takes
 * the place of the default uncaught-exception handling.
 */
class SpecialCoroutineExceptionHandler(key: CoroutineExceptionHandler.Key): AbstractCoroutineContextElement(key), CoroutineExceptionHandler {
    override fun handleException(context: CoroutineContext, exception: Throwable) {
        // Kosong ya gan, yang penting aplikasi gk force close slurr
    }
}
