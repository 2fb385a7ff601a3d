/*
 * Supplies a coroutine exception handler for the dashboard's background jobs; for any uncaught
 * exception it invokes DashboardExceptionHandlerAction, which returns at once, so the failure is
 * dropped without crashing.
 */
package com.welladex.mki.presentation.dashboard.view

import kotlin.coroutines.AbstractCoroutineContextElement
import kotlin.coroutines.CoroutineContext

import kotlinx.coroutines.CoroutineExceptionHandler

class DashboardExceptionHandler(
    key: CoroutineExceptionHandler.Key
) : AbstractCoroutineContextElement(key), CoroutineExceptionHandler {

    // Exceptions from the dashboard coroutines are ignored
    override fun handleException(context: CoroutineContext, exception: Throwable) {
        DashboardExceptionHandlerAction()
    }

}
