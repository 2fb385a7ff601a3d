/*
 * Holds a no-op action: invoking this object returns immediately, and the dashboard exception
 * handler calls it.
 */
package com.welladex.mki.presentation.dashboard.view

object DashboardExceptionHandlerAction : () -> Unit {
    override fun invoke() {
        return
    }

}
